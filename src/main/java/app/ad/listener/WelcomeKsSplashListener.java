/*
 * Receives the result of a splash ad request for WelcomeActivity. On error it hides the skip view
 * and then either jumps on at once when guideTypes is empty or loads another splash ad. On success
 * it builds the ad view with a WelcomeKsInteractionListener, which handles the show, skip and end
 * events, and keeps the ad in KsSplashHolder.splashAd.
 */
package app.ad.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.dratevex.qrcode.activity.WelcomeActivity;

import java.util.Objects;

import splash.ks.KsSplashHolder;

public class WelcomeKsSplashListener implements KsLoadManager.SplashScreenAdListener {

    public final WelcomeActivity activity;

    public WelcomeKsSplashListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        Objects.requireNonNull(activity);
        activity.binding.skipLayout.setVisibility(View.GONE);
        if (activity.guideTypes.size() == 0) {
            activity.jumpToMainDelayed(0L);
        } else {
            activity.loadSplashAd();
        }
    }

    /**
     * The number of returned ads is not needed; loading continues in onSplashScreenAdLoad.
     */
    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
        View view = ksSplashScreenAd.getView(activity, new WelcomeKsInteractionListener(activity));
        // Adding views to a finishing activity is skipped. The ad goes into the ad container, so
        // the skip view above it stays on screen.
        if (!activity.isFinishing()) {
            activity.binding.adContainer.removeAllViews();
            activity.binding.adContainer.addView(view);
        }
        // The ad is kept in the static holder even when the activity is finishing and its view was
        // not added.
        KsSplashHolder.splashAd = ksSplashScreenAd;
    }
}
