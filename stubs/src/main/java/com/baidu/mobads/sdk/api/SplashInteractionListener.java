// Stand-in for the Baidu ads SDK's splash ad listener.
package com.baidu.mobads.sdk.api;

/**
 * Splash ad events. A shown ad raises onADLoaded, onAdPresent, then onAdDismissed when its time
 * is over; a failed load raises only onAdFailed.
 */
public interface SplashInteractionListener {
    void onAdFailed(String reason);

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdPresent();

    void onLpClosed();
}
