package app.scan;

import android.view.View;

import com.dratevex.qrcode.android.CaptureActivity;

/**
 * The scanner's flash button: switches the torch and its image; nothing changes when the camera
 * has no torch.
 */
public class FlashClickListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public FlashClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraManager.setTorch(!activity.cameraManager.torchOn);
        activity.updateFlashImage();
    }
}
