/*
 * Ties CaptureActivity's camera to the preview surface. The camera opens when the surface is
 * created, and hasSurface records whether a surface exists so that onResume can open the camera at
 * once.
 */
package app.scan;

import android.view.SurfaceHolder;

import com.dratevex.qrcode.android.CaptureActivity;

/**
 * Opens the scanner's camera once its preview surface exists.
 */
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    public final CaptureActivity activity;

    public PreviewSurfaceCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps one surface from opening the camera twice.
        if (!activity.hasSurface) {
            activity.hasSurface = true;
            activity.initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for a new surface rather than using the destroyed
        // one.
        activity.hasSurface = false;
    }
}
