// Stand-in for the Kuaishou ads SDK's splash ad: shows a placeholder view, no network.
package com.kwad.sdk.api;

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
 * A splash ad. getView gives a placeholder "AD" view; once that view is in a container it raises
 * onAdShowStart (posted) and, after {@link #SHOW_MILLIS}, onAdShowEnd unless the screen is
 * finishing by then.
 */
public class KsSplashScreenAd {
    /**
     * How long a shown splash stays. A little over the welcome screen's own 5 s countdown, which
     * normally ends the screen first.
     */
    public static final long SHOW_MILLIS = 6000L;

    public SplashScreenAdInteractionListener interactionListener;
    public TextView splashView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Events of a shown splash ad. */
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd() {
    }

    public View getView(final Context context, final SplashScreenAdInteractionListener listener) {
        interactionListener = listener;
        final TextView view = new TextView(context);
        view.setText("AD");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF455A64);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView = view;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() == null || listener == null) {
                    return;
                }
                listener.onAdShowStart();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context instanceof Activity
                                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                            return;
                        }
                        listener.onAdShowEnd();
                    }
                }, SHOW_MILLIS);
            }
        });
        return view;
    }
}
