/*
 * Handles a tap on one logo item, with three cases. The empty item redraws the code without a logo
 * and clears the stored logo. The picker item opens the system chooser for an image. Any other
 * item becomes the logo: its drawable is encoded as PNG bytes, a logo bitmap is made from those
 * bytes, the code is redrawn at 188 dp square with it, and the bytes are stored as the history
 * record's logo. Each redraw replaces activity.qrBitmap and saves the history record only when a
 * bitmap was produced.
 */
package app.qrcode.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.ad.listener.CreateQrCodeAddLogoCallback;
import app.db.DatabaseManager;
import app.net.QrBitmapUtils;
import app.util.AppUtils;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.CreateQrCodeActivity;
import com.dratevex.qrcode.adapter.AddLogoAdapter;
import com.dratevex.qrcode.bean.AddLogoBean;

import java.io.ByteArrayOutputStream;

public class AddLogoItemClickListener implements View.OnClickListener {
    public final AddLogoAdapter adapter;
    public final int position;

    public AddLogoItemClickListener(AddLogoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            AddLogoBean bean = adapter.beans.get(position);
            // The cast is outside the try, so a click listener of another type throws
            // ClassCastException instead of being printed.
            CreateQrCodeActivity activity = ((CreateQrCodeAddLogoCallback) adapter.clickListener).activity;
            try {
                if (bean.getImgId() == R.drawable.addlogo_null_but) {
                    // redraw the code without a logo
                    Bitmap bitmap = QrBitmapUtils.createQrBitmap(activity.qrContent, AppUtils.dp2px(activity, 188.0), AppUtils.dp2px(activity, 188.0), null);
                    // This is set before the null check, so a failed render leaves
                    // activity.qrBitmap null while the image view keeps the previous code and the
                    // record is not saved.
                    activity.qrBitmap = bitmap;
                    if (bitmap != null) {
                        activity.binding.qrImage.setImageBitmap(bitmap);
                        activity.history.setLogo(null);
                        DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(activity.history);
                    }
                } else if (bean.getImgId() == R.drawable.addlogo_yltt_but) {
                    // let the user pick an image as logo
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser lets the user pick which app supplies the image. The result
                    // comes back to the activity's onActivityResult under request code 101, so
                    // this code must match the one the activity checks for.
                    activity.startActivityForResult(Intent.createChooser(intent, "Browser Image..."), 101);
                } else {
                    // decodeResource returns null for a drawable it cannot decode as a bitmap;
                    // compress would then throw, and the catch below only prints the error.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), bean.getImgId());
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect here. These bytes
                    // are both the source of the logo and the value saved in the history record.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] bytes = stream.toByteArray();
                    Bitmap logo = QrBitmapUtils.makeLogoBitmap(QrBitmapUtils.bytesToImage(bytes));
                    // Both sides use the same 188 dp as the no-logo branch, so switching logos
                    // does not change the size of the code.
                    Bitmap qrBitmap = QrBitmapUtils.createQrBitmap(activity.qrContent, AppUtils.dp2px(activity, 188.0), AppUtils.dp2px(activity, 188.0), logo);
                    activity.qrBitmap = qrBitmap;
                    if (qrBitmap != null) {
                        activity.binding.qrImage.setImageBitmap(qrBitmap);
                        activity.history.setLogo(bytes);
                        DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(activity.history);
                    }
                }
            } catch (Exception e) {
                // Any failure in decoding, rendering or saving is printed and ignored. The preview
                // may already be updated even if the save failed.
                e.printStackTrace();
            }
        }
    }
}
