// Stands in for AndPermission's activity source (com.yanzhenjie.permission.source.AppActivitySource), which is not served.
package b.m.a.h;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity a permission request runs through.
 */
public class a_2 {
    public final FragmentActivity activity;

    public a_2(FragmentActivity activity) {
        this.activity = activity;
    }
}
