package splash.ks;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Keeps the last loaded Kuaishou splash ad.
 */
public final class KsSplashHolder {
    public static KsSplashScreenAd splashAd;

    private KsSplashHolder() {
    }
}
