/*
 * The scanner's back button. Finishing CaptureActivity runs its onPause, which stops decoding and
 * closes the camera.
 */
package app.scan;

import android.view.View;

import com.dratevex.qrcode.android.CaptureActivity;

/**
 * The scanner's back button: closes the scanner.
 */
public class CaptureBackClickListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public CaptureBackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
