package app.qrcode.core.listener;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;

import java.io.File;

/**
 * Save button: makes sure the QRCode folder exists, then asks for storage permission; the
 * activity writes the picture when request 102 is answered.
 */
public final class CreateSaveClickListener implements View.OnClickListener {

    public final CreateQrCodeActivity activity;

    public CreateSaveClickListener(CreateQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        File dir = new File(Environment.getExternalStorageDirectory(), "QRCode");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }
}
