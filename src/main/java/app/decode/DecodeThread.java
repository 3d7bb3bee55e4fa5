/*
 * Starts a thread with its own Looper, on which a DecodeHandler receives preview frames. The
 * constructor builds the decode hints from the activity's ZxingConfig. run creates the handler on
 * this thread and releases the latch, so getHandler blocks its callers until the handler exists.
 */
package app.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.dratevex.qrcode.android.CaptureActivity;
import com.dratevex.qrcode.bean.ZxingConfig;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/*
 * =============================================================================
 * 类／接口名称： 解码线程
 * 类说明：带Looper的解码线程
 *=============================================================================
 */
public final class DecodeThread extends Thread {


    public final CaptureActivity activity;
    public final CountDownLatch latch;
    public Handler handler;
    public final Hashtable<DecodeHintType, Object> hints;

    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {

        this.activity = activity;
        latch = new CountDownLatch(1);
        hints = new Hashtable<DecodeHintType, Object>();
        // 解码的参考格式
        Vector<Object> decodeFormats = new Vector<Object>();

        ZxingConfig config = activity.config;
        // The BARCODE_FORMATS group is added only when the config asks for it; Data Matrix and QR
        // Code are always searched.
        if (config.isDecodeBarCode()) {
            decodeFormats.addAll(DecodeFormatManager.BARCODE_FORMATS);
        }

        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        // 设置继续的字符编码格式为UTF8
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // 设置二维码回调
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // If the wait is interrupted, the current handler is returned, and it may still be
            // null.
            latch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created after Looper.prepare so that it binds to this thread's looper;
        // countDown comes next so that waiters find it set.
        handler = new DecodeHandler(activity, hints);
        latch.countDown();
        Looper.loop();
    }

}
