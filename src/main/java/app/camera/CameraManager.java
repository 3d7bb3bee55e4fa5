package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.bean.ZxingConfig;

import java.io.IOException;
import java.util.List;

/**
 * The back camera (android.hardware.Camera): opens it on a preview surface, hands single preview
 * frames to a decoder and switches the torch. Frames arrive in landscape; the decoder turns them
 * 90 degrees, so the framing rect is measured in the turned frame (previewHeight wide,
 * previewWidth high).
 */
public class CameraManager {

    public final Context context;
    public ZxingConfig config;
    public Camera camera;
    public int cameraId = -1;
    /**
     * Preview size as the camera delivers it (landscape).
     */
    public int previewWidth;
    public int previewHeight;
    public boolean previewing;
    public boolean torchOn;
    public Rect framingRect;
    public final PreviewFrameCallback previewCallback;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
        this.previewCallback = new PreviewFrameCallback(this);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the first back-facing camera (else camera 0), sets its preview size and focus mode
     * and shows its preview on holder.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new IOException("no camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        Camera opened = Camera.open(id);
        if (opened == null) {
            throw new IOException("camera " + id + " did not open");
        }
        camera = opened;
        cameraId = id;
        try {
            configure();
            camera.setDisplayOrientation(displayOrientation(info));
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            closeDriver();
            throw e;
        }
    }

    /**
     * Picks the preview size and the focus mode; a camera that refuses them keeps its own.
     */
    private void configure() {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // 部分机型不接受这些参数，保持相机默认值
        }
        Camera.Size actual = camera.getParameters().getPreviewSize();
        previewWidth = actual.width;
        previewHeight = actual.height;
        framingRect = null;
    }

    /**
     * The largest size up to 1920x1080 whose shape is close to the screen's, or null to keep the
     * camera's default.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        float screenRatio = (float) Math.max(screenWidth, screenHeight)
                / Math.max(1, Math.min(screenWidth, screenHeight));
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            int area = size.width * size.height;
            float ratio = (float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            if (area > 1920 * 1080 || Math.abs(ratio - screenRatio) > 0.15f) {
                continue;
            }
            if (best == null || area > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Turns the preview upright on the current display rotation.
     */
    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        if (rotation == Surface.ROTATION_90) {
            degrees = 90;
        } else if (rotation == Surface.ROTATION_180) {
            degrees = 180;
        } else if (rotation == Surface.ROTATION_270) {
            degrees = 270;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            cameraId = -1;
            torchOn = false;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewCallback.handler = null;
    }

    /**
     * Asks for the next preview frame; it goes to handler as message what (see
     * PreviewFrameCallback).
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.handler = handler;
            previewCallback.what = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Height of the scanner's top bar in pixels; the scan frame is centred in the area below it,
     * so the decoder moves the framing rect down by this much.
     */
    public int getTopOffset() {
        return context.getResources().getDimensionPixelSize(R.dimen.toolBarHeight);
    }

    /**
     * The scan frame in the turned preview frame, not counting the top bar: a square of 5/8 of
     * the free width or height, centred below the bar. Moved down by getTopOffset() it always
     * lies inside the frame. Null while no camera is open.
     */
    public synchronized Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        if (framingRect == null) {
            int width = previewHeight;
            int height = previewWidth - getTopOffset();
            int side = Math.min(width, height) * 5 / 8;
            if (side <= 0) {
                return null;
            }
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * Turns the torch on or off; returns false when the camera is closed or has no torch.
     */
    public synchronized boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && !flashModes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            return false;
        }
        torchOn = on;
        return true;
    }
}
