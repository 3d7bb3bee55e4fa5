/*
 * Runs on the decode thread's looper and turns camera preview frames into barcode results. A
 * DECODE message carries one frame; decode rotates it a quarter turn, crops it to the
 * CameraManager framing rectangle unless full-screen scanning is on, and runs the shared
 * MultiFormatReader. The outcome goes back to the activity's CaptureActivityHandler as
 * DECODE_SUCCEEDED with the Result, or as DECODE_FAILED.
 */
package app.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.android.CaptureActivity;
import com.dratevex.qrcode.android.CaptureActivityHandler;
import com.dratevex.qrcode.bean.ZxingConfig;

import app.camera.CameraManager;

import java.util.Map;

/*
 * =============================================================================
 * 类／接口名称： 解码Handler
 * 类说明：在解码线程中解析预览帧
 *=============================================================================
 */
final public class DecodeHandler extends Handler {

    public final CaptureActivity activity;
    public final MultiFormatReader decoder;
    public boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.decoder = new MultiFormatReader();
        this.decoder.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Once QUIT has cleared this flag, every later message is dropped.
        if (!running) {
            return;
        }
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                // obj carries the frame bytes, and arg1 and arg2 carry its width and height.
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                running = false;
                Looper.myLooper().quit();
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        // 将预览数据旋转90度
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the first width*height bytes clockwise: pixel (x, y) moves to row x,
                // column height-1-y. With width 4 and height 2, pixel (0,0) lands at index 1 and
                // pixel (3,1) at index 6.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The swap makes width and height describe the rotated frame, which the crop below relies
        // on.
        int tmp = width;
        width = height;
        height = tmp;

        Result rawResult = null;
        CameraManager cameraManager = activity.cameraManager;
        Rect rect = cameraManager.getFramingRect();
        PlanarYUVLuminanceSource source;
        // With no framing rectangle there is no source, so the frame is reported as DECODE_FAILED.
        if (rect == null) {
            source = null;
        } else {
            // A missing config is replaced by a default ZxingConfig, which then decides
            // full-screen scanning.
            if (cameraManager.config == null) {
                cameraManager.config = new ZxingConfig();
            }
            if (cameraManager.config.isFullScreenScan()) {
                source = new PlanarYUVLuminanceSource(rotatedData, width, height, 0, 0, width, height, false);
            } else {
                // The crop moves down by the toolbar height in pixels; the rectangle must lie
                // inside the rotated frame, since PlanarYUVLuminanceSource rejects one that runs
                // past its edges.
                int offset = cameraManager.context.getResources().getDimensionPixelSize(R.dimen.toolBarHeight);
                source = new PlanarYUVLuminanceSource(rotatedData, width, height, rect.left, rect.top + offset, rect.width(),
                        rect.height(), false);
            }
        }
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // A ReaderException means no code was found in this frame, and rawResult stays
                // null.
                rawResult = decoder.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // reset runs after success and failure alike, clearing the reader's state before
                // the next frame.
                decoder.reset();
            }
        }

        // If the activity has no handler, the outcome is dropped and no message is sent.
        CaptureActivityHandler handler = activity.handler;
        if (rawResult != null) {
            if (handler != null) {
                Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED);
                message.sendToTarget();
            }
        }
    }

}
