/*
 * Receives interstitial ad callbacks for MainActivity. A failure or an empty fill returns control
 * to loadInsertAd while pendingAdTypes still holds entries. A load shows the ad, and exposure
 * marks the insert ad as handled and adds one to the stored show count.
 */
package app.ad.listener;

import app.util.AppUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.MainActivity;

public class BaiduInterstitialListener implements ExpressInterstitialListener {

    public final MainActivity activity;

    public BaiduInterstitialListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdFailed(int errorCode, String message) {
        // With pendingAdTypes empty there is no platform left to try, so the failure ends the
        // chain here.
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }

    @Override
    public void onADLoaded() {
        // Shows only when the activity already holds expressAd; the show is counted later, at
        // exposure, not here.
        if (activity.expressAd != null) {
            activity.expressAd.getECPMLevel();
            MainActivity.showInsertAd(activity);
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onADExposed() {
        activity.insertAdHandled = true;
        AppUtils.setAdShowCount(MApplication.instance, AppUtils.getAdShowCount(MApplication.instance) + 1);
    }

    @Override
    public void onADExposureFailed() {

    }

    @Override
    public void onNoAd(int errorCode, String message) {
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
