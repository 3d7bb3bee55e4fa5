package com.dratevex.qrcode.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.decode.DecodeThread;
import app.scan.PointCollector;

import com.google.zxing.Result;

/**
 * Runs the scan on the main thread: starts the decode thread and the preview, feeds the decoder
 * one frame at a time and takes its answers (what 3: decoded, obj the Result; what 2: nothing
 * found, so the next frame is requested).
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Message to the DecodeHandler: decode this frame (obj bytes, arg1 width, arg2 height).
     */
    public static final int DECODE = 1;
    public static final int DECODE_FAILED = 2;
    public static final int DECODE_SUCCEEDED = 3;
    /**
     * Message to the DecodeHandler: stop the decode thread.
     */
    public static final int QUIT = 5;

    public final CaptureActivity activity;
    public final DecodeThread decodeThread;
    public boolean running;

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, new PointCollector(activity.binding.viewfinder));
        decodeThread.start();
        running = true;
        activity.cameraManager.startPreview();
        requestFrame();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case DECODE_SUCCEEDED:
                running = false;
                activity.handleDecode((Result) message.obj);
                break;
            case DECODE_FAILED:
                requestFrame();
                break;
        }
    }

    /**
     * Has the camera send its next preview frame to the decode thread.
     */
    public void requestFrame() {
        activity.cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
    }

    /**
     * Stops the preview and the decode thread and drops answers still queued.
     */
    public void quitSynchronously() {
        running = false;
        activity.cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // 等待解码线程结束，最多半秒
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
