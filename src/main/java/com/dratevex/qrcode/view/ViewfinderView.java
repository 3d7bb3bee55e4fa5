package com.dratevex.qrcode.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import app.camera.CameraManager;
import app.scan.ScanLineUpdater;

import com.dratevex.qrcode.R;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens everything outside the scan frame, outlines the frame,
 * moves a scan line through it and marks the result points the decoder reports. It lies over the
 * whole preview surface, which shows the turned preview frame stretched to its size, so frame
 * coordinates are scaled to the view's.
 */
public class ViewfinderView extends View {

    /**
     * Possible result points from the decoder (PointCollector), relative to the searched part of
     * the frame. The list is also the lock for reading and writing it.
     */
    public final List<ResultPoint> resultPoints = new ArrayList<>();
    /**
     * Scan line position in frame coordinates, from the frame's top to its bottom (ScanLineUpdater).
     */
    public int scanLinePosition;
    public CameraManager cameraManager;
    public ValueAnimator scanLineAnimator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the scan line running down the frame every two seconds; needs an open camera.
     */
    public void startScanLine() {
        stopScanLine();
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        scanLinePosition = frame.top;
        scanLineAnimator = ValueAnimator.ofInt(frame.top, frame.bottom);
        scanLineAnimator.setDuration(2000);
        scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanLineAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanLineAnimator.setInterpolator(new LinearInterpolator());
        scanLineAnimator.addUpdateListener(new ScanLineUpdater(this));
        scanLineAnimator.start();
    }

    public void stopScanLine() {
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScanLine();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null || cameraManager.previewWidth == 0 || cameraManager.previewHeight == 0) {
            return;
        }
        // the turned frame is previewHeight wide and previewWidth high
        float scaleX = getWidth() / (float) cameraManager.previewHeight;
        float scaleY = getHeight() / (float) cameraManager.previewWidth;
        int offset = cameraManager.getTopOffset();
        RectF box = new RectF(frame.left * scaleX, (frame.top + offset) * scaleY,
                frame.right * scaleX, (frame.bottom + offset) * scaleY);
        int width = getWidth();
        int height = getHeight();

        // 扫描框外的遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.scan_mask));
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        // 扫描框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.scan_frame));
        canvas.drawRect(box, paint);

        // 扫描线
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.scan_line));
        float lineY = (scanLinePosition + offset) * scaleY;
        canvas.drawRect(box.left + 8, lineY - 2, box.right - 8, lineY + 2, paint);

        // 可能的结果点：相对于被搜索的区域（全屏扫描时是整帧）
        boolean fullScreen = cameraManager.config != null && cameraManager.config.isFullScreenScan();
        int originX = fullScreen ? 0 : frame.left;
        int originY = fullScreen ? 0 : frame.top + offset;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.scan_point));
        synchronized (resultPoints) {
            for (ResultPoint point : resultPoints) {
                canvas.drawCircle((originX + point.getX()) * scaleX, (originY + point.getY()) * scaleY,
                        6, paint);
            }
        }
    }
}
