// Stand-in for the GDT ads SDK's interstitial ad listener.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * Interstitial ad events. A load raises onADReceive then onRenderSuccess, or onNoAD; show raises
 * onADOpened then onADExposure; close raises onADClosed.
 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
