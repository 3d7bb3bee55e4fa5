package app.decode;

import android.graphics.Bitmap;

/*
 * =============================================================================
 * 类／接口名称： Bitmap 亮度源
 * 类说明：取每个像素的低8位作为亮度数据
 *=============================================================================
 */
public class BitmapLuminanceSource extends b.f.c.d_2 {
    /**
     * Holds one byte per pixel, row after row; the constructor fills it and a() hands out this
     * same array, so callers that write to it change the source.
     */
    public byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // Only the low 8 bits of each ARGB pixel are kept, which is the blue channel.
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, a, 0, 0, a,
                b);
        for (int i = 0; i < data.length; i++) {
            this.bitmapPixels[i] = (byte) data[i];
        }
    }

    /**
     * Copies a contiguous run starting at y * a, so row must already hold at least a bytes.
     */
    @Override
    public byte[] b(int y, byte[] row) {
        System.arraycopy(bitmapPixels, y * a, row, 0, a);
        return row;
    }

    @Override
    public byte[] a() {
        return bitmapPixels;
    }
}
