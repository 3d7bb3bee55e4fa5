/*
 * Receives playback and interaction events of a Ks interstitial ad for MainActivity. Only a video
 * play error does anything, moving on to loadInsertAd while pendingAdTypes still has entries.
 */
package app.ad.listener;

import com.kwad.sdk.api.KsInterstitialAd;
import com.dratevex.qrcode.activity.MainActivity;

public class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {

    public final MainActivity activity;

    public KsInteractionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // The what and extra codes are not used; any play error triggers the same fallback.
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }

    @Override
    public void onVideoPlayStart() {

    }
}
