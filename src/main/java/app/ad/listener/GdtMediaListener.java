package app.ad.listener;

import com.dratevex.qrcode.activity.MainActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Video events of the GDT interstitial on the main screen. None of them has an effect: the load
 * and show flow is driven by UnifiedInterstitialListener.
 */
public class GdtMediaListener implements UnifiedInterstitialMediaListener {

    public final MainActivity activity;

    public GdtMediaListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long videoDuration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError error) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }
}
