/*
 * Shares the picture in the activity's qrImage view through the system share sheet. onClick reuses
 * the view's own bitmap when it holds a BitmapDrawable, otherwise draws the view onto a white
 * bitmap, inserts the bitmap into the media store, and opens a chooser for a SEND intent carrying
 * the returned content URI.
 */
package app.ad.listener;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;

import java.util.Objects;

public final class CreateShareClickListener implements View.OnClickListener {

    public final CreateQrCodeActivity activity;

    public CreateShareClickListener(CreateQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        ContentResolver contentResolver = activity.getContentResolver();
        ImageView qrImage = activity.binding.qrImage;
        Drawable drawable;
        Bitmap bitmap;
        // The drawable check decides between reusing the bitmap already shown and rendering the
        // view as it currently looks.
        if (qrImage instanceof ImageView && (drawable = qrImage.getDrawable()) instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Render the view into a bitmap on a white background
            qrImage.clearFocus();
            // The bitmap takes the view's current size; createBitmap throws
            // IllegalArgumentException if the width or height is zero, as it is before layout.
            bitmap = Bitmap.createBitmap(qrImage.getWidth(), qrImage.getHeight(), Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                qrImage.draw(canvas);
            }
        }
        // insertImage returns the new item's URI as a string, or null when the insert fails; no
        // title or description is given.
        String stored = MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null);
        if (stored == null) {
            AppUtils.showToast(activity, "二维码保存错误");
            return;
        }
        Uri uri = Uri.parse(stored);
        intent.setAction("android.intent.action.SEND");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
