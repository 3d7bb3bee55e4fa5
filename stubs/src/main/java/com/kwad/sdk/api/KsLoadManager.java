// Stand-in for the Kuaishou ads SDK's ad loader: placeholder ads, no network.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. Every load answers on the main looper: onRequestResult (where the listener has it)
 * and its load callback with placeholder ads, or onError when {@link KsAdSDK#noFill} is set.
 */
public class KsLoadManager {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Interstitial load events. */
    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    /** Splash load events. */
    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    /** Feed load events. */
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    KsLoadManager() {
    }

    /**
     * The scene is not read here. Exactly one ad always comes back, and no network request is made
     * as in the real SDK.
     */
    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.noFill) {
                    listener.onError(40003, "no fill");
                    return;
                }
                List<KsInterstitialAd> ads = new ArrayList<>();
                ads.add(new KsInterstitialAd());
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.noFill) {
                    listener.onError(40003, "no fill");
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadFeedAd(final KsScene scene, final FeedAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.noFill) {
                    listener.onError(40003, "no fill");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                // Only adNum is read from the scene. A value of 0 or less still yields one ad.
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsFeedAd());
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
