/*
 * Receives candidate points from the ZXing decoder and appends them to the viewfinder's shared
 * resultPoints list, trimming the list so it holds at most 20.
 */
package app.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.dratevex.qrcode.view.ViewfinderView;

import java.util.List;

public final class PointCollector implements ResultPointCallback {

    public final ViewfinderView viewfinderView;

    public PointCollector(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = viewfinderView.resultPoints;
        // The lock is the list itself, so any reader of resultPoints should lock the same list.
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // When a 21st point arrives, subLength is 11 and indices 0 to 10 are cleared, leaving
            // the 10 newest.
            if (size > 20) {
                int subLength = size - 10;
                points.subList(0, subLength).clear();
            }
        }

    }
}
