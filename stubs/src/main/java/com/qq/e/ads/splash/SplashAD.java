// Stand-in for the GDT ads SDK's splash ad: shows a placeholder view, no network.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad. fetchAndShowIn answers on the main looper: with noFill set it raises onNoAD,
 * otherwise it puts a placeholder "AD" view into the container and raises onADLoaded,
 * onADPresent, onADExposure, then onADTick once a second and onADDismissed after
 * {@link #SHOW_MILLIS}.
 */
public class SplashAD {
    /** Set by tests: every load answers with onNoAD. */
    public static boolean noFill;
    /** How long a shown splash stays before it is dismissed. */
    public static final long SHOW_MILLIS = 5000L;

    public final Activity activity;
    public final String posId;
    public final SplashADListener listener;
    public final int fetchDelay;
    public int developerLogo;
    /** The placeholder view once shown. */
    public TextView adView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void setDeveloperLogo(int resId) {
        developerLogo = resId;
    }

    /** Loads the ad and, once it is had, shows it in the container. */
    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onNoAD(new AdError(5004, "no fill"));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
                adView = new TextView(activity);
                adView.setText("AD");
                adView.setTextSize(32);
                adView.setTextColor(Color.WHITE);
                adView.setBackgroundColor(0xFF455A64);
                adView.setGravity(Gravity.CENTER);
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                tick(SHOW_MILLIS);
            }
        });
    }

    private void tick(final long left) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(left - 1000L);
            }
        }, 1000L);
    }

    public String getECPMLevel() {
        return "";
    }
}
