// Stand-in for the Baidu ads SDK's interstitial ad: a placeholder ad, no network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial ad. load answers on the main looper with onADLoaded, or with onNoAd when
 * noFill is set; show raises onADExposed (posted).
 */
public class ExpressInterstitialAd {
    /** Set by tests: every load answers with onNoAd. */
    public static boolean noFill;

    public final Context context;
    public final String placeId;
    public ExpressInterstitialListener loadListener;
    public InterAdDownloadWindowListener downloadListener;
    public boolean loaded;
    public boolean shown;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Privacy, permission and download window events of a download ad. */
    public interface InterAdDownloadWindowListener {
        void onADPrivacyClick();

        void onADPrivacyClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void adDownloadWindowShow();

        void adDownloadWindowClose();
    }

    public ExpressInterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        loadListener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
        downloadListener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null) {
                    return;
                }
                if (noFill) {
                    loadListener.onNoAd(3040, "no fill");
                    return;
                }
                loaded = true;
                loadListener.onADLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onADExposed();
                }
            }
        });
    }

    public String getECPMLevel() {
        return "";
    }
}
