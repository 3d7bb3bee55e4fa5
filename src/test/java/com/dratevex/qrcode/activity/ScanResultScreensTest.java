/*
 * Checks that each scan-result screen opened with a scanned payload under the QR_DATA extra parses
 * it into its own fields. Each screen must show the scan-result title, hide its create or submit
 * button, and leave every field read-only. The text screen's button must also copy the text to the
 * clipboard and show a toast. Every screen is started through open, and assertShown checks each
 * field.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.db.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanResultScreensTest {

    @Before
    public void freshDatabase() {
        // Drops the static database singleton so the next use builds a new one, rather than
        // reusing one bound to an earlier test's application.
        DatabaseManager.instance = null;
    }

    /**
     * Builds the activity with the payload under the extra key the screens read. setup() drives it
     * through create, start and resume, so its fields are already filled when it returns.
     */
    private static <T extends Activity> T open(Class<T> type, String qrData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("QR_DATA", qrData);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows text and cannot be edited. */
    private static void assertShown(String text, TextView field) {
        assertEquals(text, field.getText().toString());
        // A field counts as read-only if it is disabled or has no key listener. Only a view that
        // is both enabled and typeable fails.
        assertFalse(field.isEnabled() && field.getKeyListener() != null);
    }

    @Test
    public void resultScreensShowTheScannedFieldsReadOnlyAndTextCanBeCopied() {
        // ORG holds "Acme;Sales", and the screen must split it at the semicolon into company and
        // department.
        CardActivity card = open(CardActivity.class, "BEGIN:VCARD\nVERSION:4.0\nPRODID:ez-vcard 0.10.5\nFN:李雷\n"
                + "TEL;TYPE=work:13800000000\nEMAIL;TYPE=work:li@example.com\nORG:Acme;Sales\nEND:VCARD");
        assertEquals("扫描结果", card.binding.title.getText().toString());
        assertEquals(View.GONE, card.binding.generate.getVisibility());
        assertShown("李雷", card.binding.name);
        assertShown("13800000000", card.binding.phone);
        assertShown("li@example.com", card.binding.email);
        assertShown("Acme", card.binding.company);
        assertShown("Sales", card.binding.department);

        WifiActivity wifi = open(WifiActivity.class, "WIFI:T:WPA;P:abc123;S:home;H:false;");
        assertEquals("扫描结果", wifi.binding.titleView.getText().toString());
        assertEquals(View.GONE, wifi.binding.createButton.getVisibility());
        assertShown("home", wifi.binding.wifiNameInput);
        assertShown("abc123", wifi.binding.wifiPasswordInput);
        // the usual order of other generators, escaped characters and no hidden flag
        wifi = open(WifiActivity.class, "WIFI:S:my\\;net;T:WPA;P:a\\;b\\:c;;");
        // The Java literal carries my\;net and a\;b\:c, so the parser must drop each backslash and
        // keep the escaped character rather than splitting the field there.
        assertShown("my;net", wifi.binding.wifiNameInput);
        assertShown("a;b:c", wifi.binding.wifiPasswordInput);

        PhoneActivity phone = open(PhoneActivity.class, "姓名:李雷\n手机:13800000000\n");
        assertEquals("扫描结果", phone.binding.title.getText().toString());
        assertEquals(View.GONE, phone.binding.submit.getVisibility());
        assertShown("李雷", phone.binding.name);
        assertShown("13800000000", phone.binding.phone);

        MessageActivity message = open(MessageActivity.class, "手机:13800000000\n短信内容:晚上见\n");
        assertEquals("扫描结果", message.binding.title.getText().toString());
        assertEquals(View.GONE, message.binding.submit.getVisibility());
        assertShown("13800000000", message.binding.phone);
        assertShown("晚上见", message.binding.content);
        message = open(MessageActivity.class, "手机:13800000000\n短信内容:晚上见\n别迟到\n");
        // Lines after the content label belong to the content. Only the final newline is dropped,
        // giving "晚上见\n别迟到".
        assertShown("晚上见\n别迟到", message.binding.content);

        TextActivity text = open(TextActivity.class, "hello 世界");
        assertEquals("扫描结果", text.binding.title.getText().toString());
        assertShown("hello 世界", text.binding.content);
        text.binding.submit.performClick();
        // The main looper is idled so any work the click posts runs before the clipboard and toast
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) text.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello 世界", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制内容成功", ShadowToast.getTextOfLatestToast());
    }
}
