/*
 * Handles events of a splash ad shown on WelcomeActivity. When the ad starts, the activity's timer
 * is cancelled, the skip view is shown, a countdown starts and a tap on the skip view jumps on.
 * The end of the show, a skip from the ad itself or a skip tap all call jumpToMainDelayed(0); a
 * show error hides the skip view and then either jumps on or, while guideTypes is non-empty, loads
 * another splash ad.
 */
package app.ad.listener;

import android.view.View;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.dratevex.qrcode.activity.WelcomeActivity;

import java.util.Objects;

public class WelcomeKsInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final WelcomeActivity activity;

    public WelcomeKsInteractionListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShowEnd() {
        activity.jumpToMainDelayed(0L);
    }

    @Override
    public void onAdShowError(int code, String msg) {
        Objects.requireNonNull(activity);
        // The skip view is hidden before the fallback, so it is not left on screen over a failed
        // ad.
        activity.binding.skipLayout.setVisibility(View.GONE);
        // An empty guideTypes means no other splash source is left to try, so the screen moves on
        // at once.
        if (activity.guideTypes.size() == 0) {
            activity.jumpToMainDelayed(0L);
        } else {
            activity.loadSplashAd();
        }
    }

    @Override
    public void onAdShowStart() {
        // Once the ad shows, the 3 s fallback timer must not cut it short.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.binding.skipLayout.setVisibility(View.VISIBLE);
        Objects.requireNonNull(activity);
        // Five second countdown, ticking every second
        new WelcomeCountdownTimer(activity, 5000L, 1000L).start();
        // A tap jumps on immediately without waiting for the countdown.
        activity.binding.skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(activity);
                activity.jumpToMainDelayed(0L);
            }
        });
    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onSkippedAd() {
        activity.jumpToMainDelayed(0L);
    }
}
