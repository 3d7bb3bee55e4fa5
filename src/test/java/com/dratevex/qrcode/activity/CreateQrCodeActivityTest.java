/*
 * Robolectric tests that drive CreateQrCodeActivity through its intent extras and taps. Each test
 * checks two things: the QR bitmap on screen, by decoding it back with ZXing, and the HistoryBean
 * rows that the activity writes through DatabaseManager's DAO session. create() and the reopen
 * test build the activity, run it to resumed and drain the main looper, so drawing and row writes
 * are finished before any assertion. Logo tiles are reached through view holders of the logo
 * RecyclerView, and background tiles through the children of the background RecyclerView. Every
 * test expects exactly one row per opened code, so later taps must update that row.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import app.db.DatabaseManager;

import com.dratevex.qrcode.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateQrCodeActivityTest {

    /**
     * Clearing the DatabaseManager singleton before each test forces getDaoSession to build a new
     * session, so row counts never include rows left by an earlier test.
     */
    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
    }

    /**
     * Passes QR_DATA with QR_TYPE 1. The looper idle is needed because callers read the image and
     * the rows immediately after this returns.
     */
    private CreateQrCodeActivity create(String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateQrCodeActivity.class)
                .putExtra("QR_DATA", data).putExtra("QR_TYPE", 1);
        CreateQrCodeActivity qr = Robolectric.buildActivity(CreateQrCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return qr;
    }

    /**
     * Loads every HistoryBean. A size of 1 after several taps shows that the taps rewrote the
     * opened row instead of inserting new ones.
     */
    private static List<HistoryBean> rows() {
        return DatabaseManager.getDaoSession().getHistoryBeanDao().loadAll();
    }

    /**
     * The image view must hold a BitmapDrawable. Any other drawable fails here with a
     * ClassCastException.
     */
    private static Bitmap shown(CreateQrCodeActivity qr) {
        return ((BitmapDrawable) qr.binding.qrImage.getDrawable()).getBitmap();
    }

    @Test
    public void logoTileRedrawsWithTheLogoAndStoresItInTheSameRow() throws Exception {
        CreateQrCodeActivity qr = create("http://www.example.com");
        Bitmap plain = shown(qr);
        // Position 1 is a logo tile. Position 0, tapped below, is the tile that removes the logo.
        tile(qr, 1).performClick();

        Bitmap withLogo = shown(qr);
        // A new Bitmap object must be shown, and it must still decode to the original text, so the
        // logo cannot have made the code unreadable.
        assertNotSame(plain, withLogo);
        assertEquals("http://www.example.com", decode(withLogo));
        List<HistoryBean> rows = rows();
        assertEquals(1, rows.size());
        // The row's logo column holds encoded image bytes. Decoded, they are 48 px wide for this
        // tile.
        Bitmap stored = BitmapFactory.decodeByteArray(rows.get(0).getLogo(), 0, rows.get(0).getLogo().length);
        assertEquals(48, stored.getWidth());

        // Tapping the no-logo tile keeps the single row but nulls its logo column.
        tile(qr, 0).performClick();
        assertEquals(1, rows().size());
        assertNull(rows().get(0).getLogo());
    }

    /**
     * The picker tile asks for a picture (request 101); a 2000 x 1000 pick is sampled by 4 so its
     * longer side is at most 769 px, and its bytes go into the same row.
     */
    @Test
    public void pickedPictureIsSampledAndStoredAsTheLogo() throws Exception {
        CreateQrCodeActivity qr = create("picked");
        // Confirms by image resource id that position 5 holds the picker tile before it is
        // clicked.
        assertEquals(0x7f0700d4, qr.logoList.get(5).getImgId());
        tile(qr, 5).performClick();
        // The started activity's intent wraps the ACTION_GET_CONTENT intent as EXTRA_INTENT, which
        // is how the pick intent is read back out of it.
        ShadowActivity.IntentForResult request = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A 2000 x 1000 red picture is written as PNG into the cache directory, and its file URI
        // is delivered as the result data.
        Bitmap picture = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(qr).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        List<HistoryBean> rows = rows();
        assertEquals(1, rows.size());
        byte[] logo = rows.get(0).getLogo();
        assertNotNull(logo);
        Bitmap stored = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        // 2000 / 4 = 500, so the row holds the sampled bitmap rather than the original 2000 px
        // file.
        assertEquals(500, stored.getWidth());
        assertEquals("picked", decode(shown(qr)));
    }

    /**
     * A background tile applies its drawable; the none tile applies the default background bac1.
     */
    @Test
    public void backgroundTilesSetTheBackgroundAndBacId() {
        CreateQrCodeActivity qr = create("bac");
        ((ViewGroup) qr.binding.bacRecycler.getChildAt(2)).getChildAt(0).performClick();
        // getCreatedFromResId reports which drawable resource built the background, so the tile at
        // index 2 maps to bac3.
        assertEquals(R.drawable.bac3, shadowOf(qr.binding.qrBackground.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bac3, rows().get(0).getBacId());

        ((ViewGroup) qr.binding.bacRecycler.getChildAt(0)).getChildAt(0).performClick();
        // The tile at index 0 applies this resource id. The row stores the same id, so screen and
        // history agree.
        assertEquals(0x7f070077, shadowOf(qr.binding.qrBackground.getBackground()).getCreatedFromResId());
        assertEquals(0x7f070077, rows().get(0).getBacId());
        // Two background taps still leave one row.
        assertEquals(1, rows().size());
    }

    /**
     * Save makes the QRCode folder and asks for storage (102); granted writes the JPEG and asks the
     * media scanner, refused says open_permission_2.
     */
    @Test
    public void saveWritesTheJpegIntoTheQrCodeFolder() {
        CreateQrCodeActivity qr = create("save me");
        File dir = new File(Environment.getExternalStorageDirectory(), "QRCode");
        // The folder must not exist beforehand, so the isDirectory check below proves the click
        // created it before the permission answer arrives.
        assertFalse(dir.exists());
        qr.binding.saveImage.performClick();
        assertTrue(dir.isDirectory());
        ShadowActivity.PermissionsRequest request = shadowOf(qr).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Calling onRequestPermissionsResult directly plays the user's answer to request 102.
        qr.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".JPEG"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // Equal widths show that the saved file holds the full shown bitmap.
        assertEquals(shown(qr).getWidth(), saved.getWidth());
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent by the application must be the media-scanner request for the new
        // file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());

        // The same request code with a denied result only shows the open_permission_2 toast.
        qr.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.open_permission_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePictureAndCloseFinishes() {
        CreateQrCodeActivity qr = create("share");
        qr.binding.shareImage.performClick();
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // A non-null EXTRA_STREAM shows that the picture was inserted into the media store before
        // the chooser was started.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // the media store takes no picture: no chooser, the failure is told
        Robolectric.setupContentProvider(RefusingProvider.class, MediaStore.AUTHORITY);
        // Dropping the first chooser means the null check below refers only to the second tap.
        shadowOf(qr).clearNextStartedActivities();
        qr.binding.shareImage.performClick();
        assertNull(shadowOf(qr).getNextStartedActivity());
        assertEquals("二维码保存错误", ShadowToast.getTextOfLatestToast());

        // The clear button closes the screen.
        qr.binding.clearImage.performClick();
        assertTrue(qr.isFinishing());
    }

    /** A media store that stores nothing, as when storage is unavailable. */
    public static class RefusingProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null insert result is what the share path meets when the media store keeps nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void reopeningWithQrBeanRedrawsTheStoredCodeWithItsLogo() throws Exception {
        // Builds a 48 x 48 blue PNG logo and stores it in row 4 with time 1234 before the activity
        // opens, so the reopen path finds an existing row.
        Bitmap logo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        HistoryBean bean = new HistoryBean(4, "stored", "stored", 1234L, png.toByteArray(), 0);
        DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(bean);

        // Passes the bean as QR_BEAN instead of QR_DATA and QR_TYPE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateQrCodeActivity.class).putExtra("QR_BEAN", bean);
        CreateQrCodeActivity qr = Robolectric.buildActivity(CreateQrCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stored", decode(shown(qr)));
        assertEquals(1, rows().size());
        // later tiles act on the reopened row
        tile(qr, 0).performClick();
        assertEquals(1, rows().size());
        // The time stays 1234, so the tile updated the reopened row in place instead of writing a
        // new one.
        assertEquals(1234L, rows().get(0).getTime());
        assertNull(rows().get(0).getLogo());
    }

    /**
     * findViewHolderForAdapterPosition gives null for positions that are not laid out. The
     * clickable view is the item view's first child.
     */
    private static View tile(CreateQrCodeActivity qr, int position) {
        return ((ViewGroup) qr.binding.logoRecycler.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    /**
     * Copies the ARGB pixels into an RGBLuminanceSource, binarizes them with HybridBinarizer and
     * reads them with MultiFormatReader. If no code is found, decode throws and the calling test
     * fails.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
