// Stand-in for the GDT ads SDK's splash ad listener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Splash ad events, in the order a shown ad raises them: loaded, present, exposure, ticks,
 * dismissed. A failed load raises only onNoAD.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
