/*
 * Receives the result of a splash ad request for WelcomeActivity; the annotations mark each
 * callback as running on the main thread. An error, a timeout and a loaded ad with no usable view
 * share one fallback: jump on at once when guideTypes is empty, otherwise ask the activity to load
 * another splash ad. A loaded ad cancels the activity's timer, is stored in csjSplashAd, and its
 * view is shown alone in splashContainer. The interaction listener given at construction is
 * attached to every non-null loaded ad. Errors are also reported as an analytics event before the
 * fallback runs.
 */
package app.ad.listener;

import android.view.View;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.WelcomeActivity;
import com.umeng.analytics.MobclickAgent;

public class WelcomeSplashAdListener implements TTAdNative.SplashAdListener {

    public final WelcomeActivity activity;

    public final TTSplashAd.AdInteractionListener listener;

    public WelcomeSplashAdListener(WelcomeActivity activity, TTSplashAd.AdInteractionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        // The event carries the SDK's error message, so failures can be told apart in analytics.
        MobclickAgent.onEvent(MApplication.context, "CSJ_SPLASH_HIGH_ERROR", message);
        if (activity.guideTypes.size() == 0) {
            activity.jumpToMainDelayed(0L);
        } else {
            activity.loadSplashAd();
        }
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad returns without any fallback and leaves the activity's timer running.
        if (ad == null) {
            return;
        }
        // The timer is cancelled before the view check, so on the fallback path below it no longer
        // acts and that fallback is the only step that moves the screen on.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.csjSplashAd = ad;
        View splashView = this.activity.csjSplashAd.getSplashView();
        // A missing view or a finishing activity takes the same fallback as an error.
        if (splashView != null && !this.activity.isFinishing()) {
            activity.binding.splashContainer.setVisibility(View.VISIBLE);
            activity.binding.splashContainer.removeAllViews();
            activity.binding.splashContainer.addView(splashView);
        } else if (activity.guideTypes.size() == 0) {
            activity.jumpToMainDelayed(0L);
        } else {
            activity.loadSplashAd();
        }
        // The interaction listener and download listener are attached even when the view was not
        // shown and the fallback already ran.
        ad.setSplashInteractionListener(listener);
        // Only download-type ads get a download listener; its callbacks only note in
        // downloadActive that a download has started.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                public boolean downloadActive = false;

                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!downloadActive) {
                        downloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {


                }

                @Override
                public void onInstalled(String fileName, String appName) {


                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {


                }
            });
        }
    }

    @MainThread
    @Override
    public void onTimeout() {
        // A timeout takes the same fallback as an error but sends no analytics event.
        if (activity.guideTypes.size() == 0) {
            activity.jumpToMainDelayed(0L);
        } else {
            activity.loadSplashAd();
        }
    }
}
