// Stand-in for the Baidu ads SDK's interstitial ad listener.
package com.baidu.mobads.sdk.api;

/**
 * Interstitial ad events. A load raises onADLoaded, or onNoAd when there is no ad; show raises
 * onADExposed.
 */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onADExposed();

    void onADExposureFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onLpClosed();
}
