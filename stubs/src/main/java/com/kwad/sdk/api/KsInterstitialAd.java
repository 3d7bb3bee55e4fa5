// Stand-in for the Kuaishou ads SDK's interstitial ad: a placeholder ad, no network.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial ad. showInterstitialAd raises onAdShow (posted).
 */
public class KsInterstitialAd {
    public AdInteractionListener interactionListener;
    public boolean shown;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Events of a shown interstitial ad. */
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }
        });
    }
}
