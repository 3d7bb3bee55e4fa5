/*
 * Gives the interstitial ad's download window a listener whose callbacks all do nothing; the
 * MainActivity passed to the constructor is not kept.
 */
package app.ad.listener;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.dratevex.qrcode.activity.MainActivity;

public class DownloadWindowListener implements ExpressInterstitialAd.InterAdDownloadWindowListener {

    public DownloadWindowListener(MainActivity mainActivity) {
    }

    @Override
    public void onADPrivacyClick() {

    }

    @Override
    public void onADPrivacyClose() {

    }

    @Override
    public void onADPermissionShow() {

    }

    @Override
    public void onADPermissionClose() {

    }

    @Override
    public void adDownloadWindowShow() {

    }

    @Override
    public void adDownloadWindowClose() {

    }
}
