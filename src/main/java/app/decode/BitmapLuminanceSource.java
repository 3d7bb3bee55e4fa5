package app.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/*
 * =============================================================================
 * 类／接口名称： Bitmap 亮度源
 * 类说明：取每个像素的低8位作为亮度数据
 *=============================================================================
 */
public class BitmapLuminanceSource extends LuminanceSource {
    /**
     * Holds one byte per pixel, row after row; the constructor fills it and getMatrix() hands out
     * this same array, so callers that write to it change the source.
     */
    public byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // Only the low 8 bits of each ARGB pixel are kept, which is the blue channel.
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(),
                getHeight());
        for (int i = 0; i < data.length; i++) {
            this.bitmapPixels[i] = (byte) data[i];
        }
    }

    /**
     * Copies row y; a missing or too short row array is replaced by a new one.
     */
    @Override
    public byte[] getRow(int y, byte[] row) {
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }
        System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return bitmapPixels;
    }
}
