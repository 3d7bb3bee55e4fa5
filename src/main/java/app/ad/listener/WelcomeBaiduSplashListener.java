/*
 * Reacts to splash ad events on WelcomeActivity. A failure clears baiduSplashAd and then either
 * jumps on at once when guideTypes is empty or asks the activity to load another splash ad.
 * Presenting the ad cancels the activity's timer, and dismissal or a closed landing page moves on.
 */
package app.ad.listener;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.dratevex.qrcode.activity.WelcomeActivity;

import java.util.Objects;
import java.util.Timer;

public class WelcomeBaiduSplashListener implements SplashInteractionListener {

    public final WelcomeActivity activity;

    public WelcomeBaiduSplashListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(String message) {
        Objects.requireNonNull(activity);
        activity.baiduSplashAd = null;
        if (activity.guideTypes.size() == 0) {
            activity.jumpToMainDelayed(0);
        } else {
            activity.loadSplashAd();
        }
    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdDismissed() {
        // Dismissal goes through tryJumpToMain, while a closed landing page calls
        // jumpToMainDelayed with no delay.
        activity.tryJumpToMain();
    }

    @Override
    public void onAdPresent() {
        Timer timer = activity.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onLpClosed() {
        activity.jumpToMainDelayed(0);
    }
}
