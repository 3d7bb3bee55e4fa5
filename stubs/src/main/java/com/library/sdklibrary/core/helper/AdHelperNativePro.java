// Stand-in for the ad-aggregation library's native ad list helper: placeholder views, no network.
package com.library.sdklibrary.core.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.library.sdklibrary.core.listener.NativeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests a list of native ads. getList answers on the main looper: onAdStartRequest, then
 * onAdLoaded with maxCount placeholder "AD" views (android.widget.TextView), or, when noFill is
 * set, onAdFailed and onAdFailedAll.
 */
public class AdHelperNativePro {
    /** Set by tests: every request answers with onAdFailed and onAdFailedAll. */
    public static boolean noFill;
    /** The provider the stand-in reports. */
    public static final String PROVIDER = "gdt";

    public final Activity activity;
    public final String alias;
    public final int maxCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdHelperNativePro(Activity activity, String alias, int maxCount) {
        this.activity = activity;
        this.alias = alias;
        this.maxCount = maxCount;
    }

    public void getList(final NativeListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdStartRequest(PROVIDER);
                if (noFill) {
                    listener.onAdFailed(PROVIDER, "no fill");
                    listener.onAdFailedAll();
                    return;
                }
                float density = activity.getResources().getDisplayMetrics().density;
                List<Object> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, maxCount); i++) {
                    TextView view = new TextView(activity);
                    view.setText("AD");
                    view.setTextSize(28);
                    view.setTextColor(Color.WHITE);
                    view.setBackgroundColor(0xFF455A64);
                    view.setGravity(Gravity.CENTER);
                    view.setMinHeight((int) (120 * density));
                    ads.add(view);
                }
                listener.onAdLoaded(PROVIDER, ads);
            }
        });
    }
}
