/*
 * Robolectric tests for the code-creating flow. CreateActivity's buttons start editor activities;
 * each editor checks its fields with toasts and starts CreateQrCodeActivity with QR_DATA and
 * QR_TYPE extras, and that screen draws a bitmap that zxing decodes back and stores a history row.
 * Robolectric only records started activities, so the helper open builds each editor from the next
 * started intent and created checks the intent sent to the QR screen. The database singleton is
 * cleared before each test.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.db.DatabaseManager;
import app.util.AppUtils;

import com.dratevex.qrcode.bean.HistoryBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    @Before
    public void freshDatabase() {
        // Forces the next getDaoSession call to open the database again, so the row count below
        // only reflects this test.
        DatabaseManager.instance = null;
    }

    @Test
    public void textEditorMakesACodeThatDecodesBackAndIsStored() throws Exception {
        CreateActivity menu = Robolectric.buildActivity(CreateActivity.class).setup().get();
        TextActivity text = open(menu, menu.binding.text, TextActivity.class);
        text.binding.content.setText("Hello QR 你好");
        // The counter shows characters typed against a 5000 limit; the test text is 11 characters
        // long.
        assertEquals("11/5000", text.binding.count.getText().toString());
        text.binding.submit.performClick();

        Intent next = shadowOf(text).getNextStartedActivity();
        // Built from the editor's intent so that its QR_DATA and QR_TYPE extras reach the screen.
        CreateQrCodeActivity qr = Robolectric.buildActivity(CreateQrCodeActivity.class, next).setup().get();
        Bitmap bitmap = ((BitmapDrawable) qr.binding.qrImage.getDrawable()).getBitmap();
        // The bitmap is 188 dp wide, converted to pixels by AppUtils.dp2px.
        assertEquals(AppUtils.dp2px(qr, 188.0), bitmap.getWidth());
        // Round trip: the text scanned from the bitmap matches what was typed, Chinese characters
        // included.
        assertEquals("Hello QR 你好", decode(bitmap));

        List<HistoryBean> rows = DatabaseManager.getDaoSession().getHistoryBeanDao().loadAll();
        assertEquals(1, rows.size());
        HistoryBean row = rows.get(0);
        assertEquals("Hello QR 你好", row.getContent());
        // For text codes, the remark stored is the content itself.
        assertEquals("Hello QR 你好", row.getRemark());
        // 4 is the text editor's type; the other editors below use 1, 2, 3, 5 and 6.
        assertEquals(4, row.getType());
        assertTrue(row.getTime() > 0);
        assertNull(row.getLogo());
    }

    /**
     * The six buttons open the editors; each reports the first missing field, then builds its
     * content and type; the web editor's quick buttons insert at the cursor under a 500 cap.
     */
    @Test
    public void editorsCheckTheirFieldsInOrderAndBuildTheirContent() {
        CreateActivity menu = Robolectric.buildActivity(CreateActivity.class).setup().get();

        WebActivity web = open(menu, menu.binding.web, WebActivity.class);
        // Submitting with an empty field shows the URL editor's own missing-input toast.
        refused(web.binding.submit, "请输入要生成二维码图片的字符串");
        // Sets 600 'a' characters; the field keeps 500 and shows the limit toast.
        web.binding.urlInput.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals(500, web.binding.urlInput.length());
        assertEquals("最多只能输入500个字", ShadowToast.getTextOfLatestToast());
        web.binding.urlInput.setText("baidu");
        // With the cursor at 0, the http and www buttons insert in front of the typed text.
        web.binding.urlInput.setSelection(0);
        web.binding.http.performClick();
        web.binding.www.performClick();
        // With the cursor at the end, the com and cn buttons append, giving 7 + 4 + 5 + 4 + 3 = 23
        // characters.
        web.binding.urlInput.setSelection(web.binding.urlInput.length());
        web.binding.com.performClick();
        web.binding.cn.performClick();
        assertEquals("23/500", web.binding.count.getText().toString());
        web.binding.submit.performClick();
        created(web, "http://www.baidu.com.cn", 1);

        CardActivity card = open(menu, menu.binding.card, CardActivity.class);
        // Required fields are checked in order, name, then phone, then email, and only the first
        // missing one is reported; company is optional.
        refused(card.binding.generate, "请先填写姓名");
        card.binding.name.setText("Li");
        refused(card.binding.generate, "请先填写手机号码");
        card.binding.phone.setText("138");
        refused(card.binding.generate, "请先填写邮箱");
        card.binding.email.setText("li@a.cn");
        card.binding.company.setText("Co");
        card.binding.generate.performClick();
        // The card editor's content is a vCard in which company becomes the ORG line with a
        // trailing semicolon.
        created(card, "BEGIN:VCARD\nVERSION:4.0\nPRODID:ez-vcard 0.10.5\nFN:Li\nTEL;TYPE=work:138\n"
                + "EMAIL;TYPE=work:li@a.cn\nORG:Co;\nEND:VCARD", 2);

        WifiActivity wifi = open(menu, menu.binding.wifi, WifiActivity.class);
        refused(wifi.binding.createButton, "请先填写WiFi名字");
        wifi.binding.wifiNameInput.setText("home");
        refused(wifi.binding.createButton, "请先填写WiFi密码");
        wifi.binding.wifiPasswordInput.setText("pw");
        wifi.binding.createButton.performClick();
        created(wifi, "WIFI:T:WPA;P:pw;S:home;H:false;", 3);
        wifi.binding.wifiPasswordInput.setText("a;b:c");
        wifi.binding.createButton.performClick();
        // Semicolons and colons in the password are escaped with backslashes in the WIFI string.
        created(wifi, "WIFI:T:WPA;P:a\\;b\\:c;S:home;H:false;", 3);

        TextActivity text = open(menu, menu.binding.text, TextActivity.class);
        refused(text.binding.submit, "请输入要生成二维码图片的文字");

        PhoneActivity phone = open(menu, menu.binding.phone, PhoneActivity.class);
        refused(phone.binding.submit, "请先填写姓名");
        phone.binding.name.setText("Li");
        refused(phone.binding.submit, "请先填写手机号码");
        phone.binding.phone.setText("138");
        phone.binding.submit.performClick();
        created(phone, "姓名:Li\n手机:138\n", 5);

        MessageActivity message = open(menu, menu.binding.message, MessageActivity.class);
        refused(message.binding.submit, "请先填写手机号码");
        message.binding.phone.setText("138");
        // Content that is only spaces counts as missing.
        message.binding.content.setText("  ");
        refused(message.binding.submit, "请输入要生成二维码图片的短信内容");
        message.binding.content.setText(" hi ");
        // The counter counts the untrimmed four characters, but the built content below holds the
        // trimmed text.
        assertEquals("4/5000", message.binding.count.getText().toString());
        message.binding.submit.performClick();
        Intent sms = created(message, "手机:138\n短信内容:hi\n", 6);
        // Building the QR screen for the message intent is what stores its history row, checked
        // right after.
        Robolectric.buildActivity(CreateQrCodeActivity.class, sms).setup();
        List<HistoryBean> rows = DatabaseManager.getDaoSession().getHistoryBeanDao().loadAll();
        assertEquals(6, rows.get(rows.size() - 1).getType());

        // Each editor's back or close button, and the menu's own back button, finishes its
        // activity.
        web.binding.close.performClick();
        card.binding.back.performClick();
        wifi.binding.backButton.performClick();
        text.binding.close.performClick();
        phone.binding.back.performClick();
        message.binding.back.performClick();
        menu.binding.back.performClick();
        for (Activity a : new Activity[]{web, card, wifi, text, phone, message, menu}) {
            assertTrue(a.isFinishing());
        }
    }

    /**
     * Clicks the button, checks that the started intent targets the expected editor and builds
     * that editor from the intent.
     */
    private static <T extends Activity> T open(CreateActivity menu, View button, Class<T> editor) {
        button.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    private static void refused(View submit, String toast) {
        // Clears earlier toasts so that the assertion sees only the toast from this click.
        ShadowToast.reset();
        submit.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Intent created(Activity editor, String data, int type) {
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreateQrCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(data, intent.getStringExtra("QR_DATA"));
        // The default of -1 makes a missing QR_TYPE extra fail the comparison.
        assertEquals(type, intent.getIntExtra("QR_TYPE", -1));
        return intent;
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source, binarizes it and lets
     * MultiFormatReader find and decode the code; it throws if no code is found.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
