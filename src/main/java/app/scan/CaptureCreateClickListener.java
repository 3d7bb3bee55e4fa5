/*
 * Starts CreateActivity from the scanner without finishing it. The scanner pauses and closes its
 * camera, and its onResume opens the camera again when the user comes back.
 */
package app.scan;

import android.content.Intent;
import android.view.View;

import com.dratevex.qrcode.activity.CreateActivity;
import com.dratevex.qrcode.android.CaptureActivity;

/**
 * The scanner's create button: opens CreateActivity.
 */
public class CaptureCreateClickListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public CaptureCreateClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateActivity.class));
    }
}
