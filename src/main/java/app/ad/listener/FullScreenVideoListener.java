/*
 * Handles the load result of a full-screen video ad for MainActivity. On error it asks
 * loadInsertAd for the next platform while pendingAdTypes is not empty. On load it stores the ad
 * in fullScreenAd and attaches interaction and download listeners whose callbacks are all empty.
 * It then marks the insert ad as handled, adds one to the stored show count and shows it.
 */
package app.ad.listener;

import app.util.AppUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.MainActivity;

public class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {

    public final MainActivity activity;

    public FullScreenVideoListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onError(int code, String message) {
        // fall back to the next ad platform, if any is left
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Kept on the activity so the loaded ad stays reachable after this callback returns.
        activity.fullScreenAd = ad;
        //设置全屏视频广告交互回调
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });

        // Download progress and install events are received but not acted on.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });

        // Unlike the exposure-based counting of the other interstitial listener, the show is
        // counted here at load time, before the ad is displayed.
        activity.insertAdHandled = true;
        AppUtils.setAdShowCount(MApplication.instance, AppUtils.getAdShowCount(MApplication.instance) + 1);
        MainActivity.showInsertAd(activity);
    }

    @Override
    public void onFullScreenVideoCached() {

    }
}
