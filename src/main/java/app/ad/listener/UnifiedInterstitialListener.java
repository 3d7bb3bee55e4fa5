/*
 * Handles the unified interstitial ad's callbacks for MainActivity. Receiving an ad sets
 * gdtAdLoaded, marks the insert ad as handled, adds one to the stored show count and shows it. No
 * ad, or a failed render, falls back to loadInsertAd while pendingAdTypes still has entries.
 */
package app.ad.listener;

import app.util.AppUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.MainActivity;

import java.util.Locale;


public class UnifiedInterstitialListener implements UnifiedInterstitialADListener {

    public final MainActivity activity;

    public UnifiedInterstitialListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onADReceive() {
        // Relies on activity.gdtAd being set before this callback, since the getters below are
        // called on it directly.
        activity.gdtAdLoaded = true;
        new StringBuilder("onADReceive eCPMLevel = ").append(activity.gdtAd.getECPMLevel()).append(", ECPM: ")
                .append(activity.gdtAd.getECPM()).append(", videoduration=").append(activity.gdtAd.getVideoDuration())
                .append(", testExtraInfo:").append(activity.gdtAd.getExtraInfo().get("mp")).append(", request_id:")
                .append(activity.gdtAd.getExtraInfo().get("request_id")).toString();
        activity.insertAdHandled = true;
        AppUtils.setAdShowCount(MApplication.instance, AppUtils.getAdShowCount(MApplication.instance) + 1);
        MainActivity.showInsertAd(activity);
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        //拉取失败
        String message = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        // Same fallback as a render failure, without touching gdtAdClosed.
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {
        // A render failure also sets gdtAdClosed on the activity before the fallback is tried.
        activity.gdtAdClosed = true;
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }
}
