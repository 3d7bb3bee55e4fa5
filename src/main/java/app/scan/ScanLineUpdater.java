/*
 * Copies each animation frame's value into the viewfinder as the scan line position and asks the
 * view to redraw.
 */
package app.scan;

import android.animation.ValueAnimator;

import com.dratevex.qrcode.view.ViewfinderView;

public class ScanLineUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ViewfinderView viewfinderView;

    public ScanLineUpdater(ViewfinderView viewfinderView){
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Integer values; a float animator would throw
        // ClassCastException.
        viewfinderView.scanLinePosition = (int) animation.getAnimatedValue();
        viewfinderView.invalidate();
    }
}
