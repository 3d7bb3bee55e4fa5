/*
 * Decodes a barcode from an image file off the main thread and hands the result to the activity's
 * callback. run needs a non-empty path and a callback. scanImage loads a downsampled bitmap and
 * passes it through BitmapLuminanceSource and a HybridBinarizer to a MultiFormatReader, then
 * returns the Result or null.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dratevex.qrcode.android.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;

/*
 * =============================================================================
 * 类／接口名称： 图片解析
 * 类说明：图片解析的子线程
 *=============================================================================
 */
public class ImageDecodeThread extends Thread {

    //图片路径
    public String filePath;
    //结果回调
    public ResultCallback callback;

    public ImageDecodeThread(String filePath, ResultCallback resultCallback) {
        this.filePath = filePath;
        this.callback = resultCallback;
    }


    @Override
    public void run() {
        super.run();
        if (TextUtils.isEmpty(filePath))
            return;

        if (null == callback)
            return;
        // The callback must be a CaptureActivity.ImageDecodeCallback, since run stores the result
        // in it and uses its activity; any other type throws ClassCastException.
        CaptureActivity.ImageDecodeCallback resultCallback = (CaptureActivity.ImageDecodeCallback) callback;
        resultCallback.result = scanImage(this.filePath);
        // handleDecode and the failure toast touch the UI, so the callback runs them on the main
        // thread.
        resultCallback.activity.runOnUiThread(resultCallback);
    }

    private Result scanImage(String path) {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<Object> decodeFormats = new Vector<Object>();
        decodeFormats.addAll(DecodeFormatManager.BARCODE_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 获取待解析图片
        Bitmap scanBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        // With inJustDecodeBounds set, decodeFile only reads the size into options and returns no
        // bitmap.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize = 1;
        // 宽高每次减半，任一边小于400时停止
        while (true) {
            outWidth >>= 1;
            if (outWidth < 400) {
                break;
            }
            outHeight >>= 1;
            if (outHeight < 400) {
                break;
            }
            sampleSize <<= 1;
        }
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        MultiFormatReader qrcodeReader = new MultiFormatReader();
        qrcodeReader.setHints(hints);
        try {
            // A null bitmap from an unreadable file, or a failed decode, ends in the catch, so the
            // method returns null.
            BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
            HybridBinarizer binarizer = new HybridBinarizer(
                    source);
            BinaryBitmap bitmap = new BinaryBitmap(
                    binarizer);
            return qrcodeReader.decodeWithState(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
