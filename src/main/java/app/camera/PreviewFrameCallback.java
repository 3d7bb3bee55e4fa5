package app.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler that asked for it: message what, obj the NV21 bytes,
 * arg1/arg2 the preview width and height. Later frames are dropped until the next request.
 */
public class PreviewFrameCallback implements Camera.PreviewCallback {

    public final CameraManager cameraManager;
    public Handler handler;
    public int what;

    public PreviewFrameCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler target = handler;
        if (target != null && data != null) {
            handler = null;
            target.obtainMessage(what, cameraManager.previewWidth, cameraManager.previewHeight, data)
                    .sendToTarget();
        }
    }
}
