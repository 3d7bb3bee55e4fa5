/*
 * Receives the result of a Ks interstitial load request for MainActivity. Either outcome clears
 * ksAdLoading. An error falls back to loadInsertAd while pendingAdTypes is not empty, and a
 * non-empty list is stored, counted and shown.
 */
package app.ad.listener;

import androidx.annotation.Nullable;

import app.util.AppUtils;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.MainActivity;

import java.util.List;

public class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {

    public final MainActivity activity;

    public KsInterstitialListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.ksAdLoading = false;
        if (activity.pendingAdTypes.size() != 0) {
            activity.loadInsertAd();
        }
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        activity.ksAdLoading = false;
        // Only the first ad of the list is used; a null or empty list shows nothing and starts no
        // fallback.
        if (adList != null && adList.size() > 0) {
            activity.ksAd = adList.get(0);
            activity.insertAdHandled = true;
            AppUtils.setAdShowCount(MApplication.instance, AppUtils.getAdShowCount(MApplication.instance) + 1);
            MainActivity.showInsertAd(activity);
        }
    }

    @Override
    public void onRequestResult(int requestResult) {

    }
}
