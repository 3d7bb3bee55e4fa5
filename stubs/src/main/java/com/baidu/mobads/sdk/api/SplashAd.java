// Stand-in for the Baidu ads SDK's splash ad: shows a placeholder view, no network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash ad. loadAndShow answers on the main looper: with noFill set it raises onAdFailed,
 * otherwise it raises onADLoaded, puts a placeholder "AD" view into the container, raises
 * onAdPresent and, after {@link #SHOW_MILLIS}, onAdDismissed.
 */
public class SplashAd {
    /** Set by tests: every load answers with onAdFailed. */
    public static boolean noFill;
    /** How long a shown splash stays before it is dismissed. */
    public static final long SHOW_MILLIS = 5000L;

    public final Context context;
    public final String placeId;
    public final RequestParameters parameters;
    public final SplashInteractionListener listener;
    /** The placeholder view once shown. */
    public TextView adView;
    public boolean destroyed;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Called by {@link #finishAndJump} once the next screen is started. */
    public interface OnFinishListener {
        void onFinishActivity();
    }

    public SplashAd(Context context, String placeId, RequestParameters parameters,
            SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onAdFailed("no fill");
                    return;
                }
                listener.onADLoaded();
                adView = new TextView(container.getContext());
                adView.setText("AD");
                adView.setTextSize(32);
                adView.setTextColor(Color.WHITE);
                adView.setBackgroundColor(0xFF455A64);
                adView.setGravity(Gravity.CENTER);
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context instanceof Activity
                                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                            return;
                        }
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    /** Starts the next screen, then lets the caller finish the splash screen. */
    public void finishAndJump(Intent intent, OnFinishListener onFinish) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (onFinish != null) {
            onFinish.onFinishActivity();
        }
    }

    /** Drops the ad; callbacks not yet delivered are dropped too. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
