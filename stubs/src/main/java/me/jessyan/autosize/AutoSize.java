// Stand-in for AndroidAutoSize: undoes screen adaptation by restoring the system density.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation helpers.
 */
public final class AutoSize {
    private AutoSize() {
    }

    /** Puts the system's density back on the activity's resources. */
    public static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = system.density;
        metrics.densityDpi = system.densityDpi;
        metrics.scaledDensity = system.scaledDensity;
        metrics.xdpi = system.xdpi;
        metrics.ydpi = system.ydpi;
    }
}
