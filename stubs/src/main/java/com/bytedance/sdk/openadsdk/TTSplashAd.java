// Stand-in for the CSJ (Pangle) ads SDK's splash ad: shows a placeholder view, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash ad whose view is a placeholder "AD" block. Once the interaction listener is set and
 * the view is in a container, it raises onAdShow (posted) and, after {@link #SHOW_MILLIS},
 * onAdTimeOver.
 */
public class TTSplashAd {
    /** How long a shown splash stays before its time is over. */
    public static final long SHOW_MILLIS = 5000L;

    public final Context context;
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    /** 3: opens a landing page; set to TTAdConstant.INTERACTION_TYPE_DOWNLOAD for a download ad. */
    public int interactionType = 3;
    public TextView splashView;
    public boolean started;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Events of a shown splash ad. */
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new TextView(context);
            splashView.setText("AD");
            splashView.setTextSize(32);
            splashView.setTextColor(Color.WHITE);
            splashView.setBackgroundColor(0xFF455A64);
            splashView.setGravity(Gravity.CENTER);
            splashView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    /** Starts the shown ad's clock, once, if its view has been put into a container. */
    private void start() {
        if (started || interactionListener == null || splashView == null || splashView.getParent() == null) {
            return;
        }
        started = true;
        interactionListener.onAdShow(splashView, interactionType);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity
                        && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return;
                }
                interactionListener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
