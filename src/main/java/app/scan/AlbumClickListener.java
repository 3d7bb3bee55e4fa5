package app.scan;

import android.view.View;

import com.dratevex.qrcode.android.CaptureActivity;

/**
 * The scanner's album button: picks a picture to decode.
 */
public class AlbumClickListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public AlbumClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAlbum();
    }
}
