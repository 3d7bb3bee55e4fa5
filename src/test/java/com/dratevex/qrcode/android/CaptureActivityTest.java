/*
 * Drives the scanner screen end to end under Robolectric. scanner() opens it the way the main
 * screen's scan button does and fires the surface callbacks so the camera starts. frame() draws a
 * code into a white NV21 preview frame where the decoder reads it, and feed() pushes that frame
 * through the preview callback, the decode thread's looper and then the main looper. scan() and
 * pick() wrap these into a camera scan and an album pick. The tests check the screen that opened,
 * the result intent and the rows stored through DatabaseManager.
 */
package com.dratevex.qrcode.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.camera.CameraManager;
import app.db.DatabaseManager;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.CardActivity;
import com.dratevex.qrcode.activity.CreateActivity;
import com.dratevex.qrcode.activity.MainActivity;
import com.dratevex.qrcode.activity.MessageActivity;
import com.dratevex.qrcode.activity.PhoneActivity;
import com.dratevex.qrcode.activity.TextActivity;
import com.dratevex.qrcode.activity.WifiActivity;
import com.dratevex.qrcode.bean.ScanBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * A Wi-Fi QR payload; scanned, it opens WifiActivity and is stored with type 3.
     */
    private static final String WIFI = "WIFI:T:WPA;P:abc123;S:home;H:false;";
    /**
     * Thirteen digits, encoded below as EAN-13; scanned, it opens TextActivity and is stored with
     * type 4.
     */
    private static final String EAN = "6901234567892";
    /**
     * A vCard; picked from the album, it opens CardActivity and is stored with type 2.
     */
    private static final String CARD = "BEGIN:VCARD\nVERSION:4.0\nFN:Li Lei\nTEL;TYPE=work:13800000000\nEND:VCARD";

    @Before
    public void setUp() {
        // Resets the database singleton before each test; the exact row counts and indexes
        // asserted below rely on this.
        DatabaseManager.instance = null;
        // Registers camera 0 as back-facing with a 90-degree sensor orientation, the camera the
        // scanner opens.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    @After
    public void tearDown() {
        // Clears the registered cameras so the next setUp adds camera 0 to an empty list.
        ShadowCamera.clearCameraInfo();
    }

    /** The scanner as the main screen's scan button opens it (permissions granted, asked before). */
    private ActivityController<CaptureActivity> scanner() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both permissions and marks them as asked before, so the scan button goes straight
        // to the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("ask_permission", true).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.scan.performClick();
        // Builds the scanner from the intent the click started, so it gets the same extras the app
        // would pass.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CaptureActivity activity = controller.get();
        // The preview view's fake holder carries the callbacks the scanner registered on it.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.binding.previewSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Robolectric never creates the surface; the scanner opens its camera here
            callback.surfaceCreated(holder);
        }
        return controller;
    }

    /**
     * A white NV21 preview frame as the camera sees it, with code drawn at the bottom of the scan
     * frame (so the frame's move below the top bar counts).
     */
    private static byte[] frame(CameraManager cameraManager, BitMatrix code) {
        int width = cameraManager.previewWidth;
        int height = cameraManager.previewHeight;
        // NV21 is width*height luma bytes followed by half as many chroma bytes; a 640x480 preview
        // takes 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        Rect rect = cameraManager.getFramingRect();
        // Centers the code on the framing rect and sets its bottom edge on the rect's bottom moved
        // down by the top offset. With rect bottom 700, offset 100 and a 200-high code, drawing
        // starts at row 600.
        int left = rect.centerX() - code.getWidth() / 2;
        int top = rect.bottom + cameraManager.getTopOffset() - code.getHeight();
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // the decoder turns the landscape frame 90 degrees clockwise
                    nv21[(top + y) + (height - 1 - left - x) * width] = 0;
                }
            }
        }
        return nv21;
    }

    /** Feeds one frame to the camera's preview callback and lets the decoder and the screen answer. */
    private static void feed(CaptureActivity activity, byte[] frame) {
        // The order is needed: the camera callback hands the frame on, the decode looper must run
        // to decode it, and only then can the main looper act on the outcome.
        shadowOf(activity.cameraManager.camera).invokePreviewCallback(frame);
        shadowOf(activity.handler.decodeThread.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans code with a new scanner (after a blank frame) and returns the screen it opened. */
    private Intent scan(BitMatrix code, String content) {
        ActivityController<CaptureActivity> controller = scanner();
        CaptureActivity activity = controller.get();
        // The preview and the scan line animation run once the surface callbacks have fired.
        assertTrue(activity.cameraManager.previewing);
        assertTrue(activity.binding.viewfinder.scanLineAnimator.isRunning());
        // A 1x1 empty matrix draws nothing, so this frame is all white; the scanner must stay open
        // after it and keep taking frames.
        byte[] blank = frame(activity.cameraManager, new BitMatrix(1));
        feed(activity, blank);
        assertFalse(activity.isFinishing());
        feed(activity, frame(activity.cameraManager, code));

        // A decoded code finishes the scanner with RESULT_OK and the content as codedContent, and
        // also starts the screen for that content.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(content, shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(content, screen.getStringExtra("QR_DATA"));
        // Pauses the finished scanner before the next call builds a new one.
        controller.pause();
        return screen;
    }

    @Test
    public void cameraFramesWithAQrCodeAndABarCodeOpenTheirScreensAndAreStored() throws Exception {
        // Both codes pass through scan(), each with its own new scanner, into the same database.
        Intent wifi = scan(new MultiFormatWriter().encode(WIFI, BarcodeFormat.QR_CODE, 200, 200), WIFI);
        assertEquals(WifiActivity.class.getName(), wifi.getComponent().getClassName());
        Intent text = scan(new MultiFormatWriter().encode(EAN, BarcodeFormat.EAN_13, 240, 200), EAN);
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());

        // Rows come back in scan order: the Wi-Fi code, then the EAN code.
        List<ScanBean> rows = DatabaseManager.getDaoSession().getScanBeanDao().loadAll();
        assertEquals(2, rows.size());
        assertEquals(WIFI, rows.get(0).getContent());
        assertEquals(3, rows.get(0).getType());
        assertEquals(EAN, rows.get(1).getContent());
        assertEquals(4, rows.get(1).getType());
        assertTrue(rows.get(0).getTime() > 0);
    }

    @Test
    public void decodedContentOpensTheScreenTheScanListRulesGiveIt() {
        // Each case holds the content, the expected screen class (null means a browser
        // ACTION_VIEW) and the stored type as text.
        String[][] cases = {
                {"https://example.com/a", null, "1"},
                {"姓名:李雷\n手机:13800000000\n短信内容:晚上见\n", PhoneActivity.class.getName(), "5"},
                {"手机:13800000000\n短信内容:晚上见\n", MessageActivity.class.getName(), "6"},
                {"手机:13800000000\n", TextActivity.class.getName(), "4"},
        };
        for (String[] c : cases) {
            // Built without an intent or surface; handleDecode is called directly with a Result
            // that has no raw bytes or points.
            CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
            activity.handleDecode(new Result(c[0], null, null, BarcodeFormat.QR_CODE));
            Intent screen = shadowOf(activity).getNextStartedActivity();
            if (c[1] == null) {
                assertEquals(Intent.ACTION_VIEW, screen.getAction());
                assertEquals(c[0], screen.getDataString());
            } else {
                assertEquals(c[1], screen.getComponent().getClassName());
                assertEquals(c[0], screen.getStringExtra("QR_DATA"));
            }
            List<ScanBean> rows = DatabaseManager.getDaoSession().getScanBeanDao().loadAll();
            // Rows build up across cases within this test, so the last row is the one just stored.
            assertEquals(c[0], rows.get(rows.size() - 1).getContent());
            assertEquals(Integer.parseInt(c[2]), rows.get(rows.size() - 1).getType());
        }
    }

    /** Writes code as a PNG picture and picks it through the album button; returns the scanner. */
    private CaptureActivity pick(BitMatrix code) throws Exception {
        CaptureActivity activity = scanner().get();
        // Black for set modules and opaque white elsewhere, so the picture matches the matrix
        // pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                bitmap.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.binding.albumLayout.performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickIntent.intent.getAction());
        // Returns the file's URI as the picked image. Decoding runs on imageDecodeThread; join
        // waits for it, and idling the main looper delivers its outcome.
        shadowOf(activity).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        activity.imageDecodeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPickedPictureWithACodeOpensItsScreenAndIsStored() throws Exception {
        CaptureActivity activity = pick(new MultiFormatWriter().encode(CARD, BarcodeFormat.QR_CODE, 400, 400));

        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(CARD, screen.getStringExtra("QR_DATA"));
        assertEquals(CARD, shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
        ScanBean row = DatabaseManager.getDaoSession().getScanBeanDao().loadAll().get(0);
        assertEquals(CARD, row.getContent());
        assertEquals(2, row.getType());
    }

    @Test
    public void scannerButtonsSwitchTheTorchOpenCreateAndCloseAndABlankPictureIsReported() throws Exception {
        // An all-white 400x400 picture holds no code, so the scanner shows the failure toast and
        // stays open.
        CaptureActivity activity = pick(new BitMatrix(400));
        assertEquals(activity.getString(R.string.scan_failed_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Camera camera = activity.cameraManager.camera;
        Camera.Parameters params = camera.getParameters();
        // Declares off and torch as supported flash modes so the flash button has a torch mode to
        // switch to.
        shadowOf(params).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
        activity.binding.flashImage.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.scan_flash_on, shadowOf(activity.binding.flashImage.getDrawable()).getCreatedFromResId());
        activity.binding.flashImage.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        activity.binding.btnCreate.performClick();
        assertEquals(CreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The title bar's back view finishes the scanner.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
