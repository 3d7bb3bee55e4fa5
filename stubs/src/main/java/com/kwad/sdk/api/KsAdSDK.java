// Stand-in for the Kuaishou ads SDK's entry point: placeholder ads, no network.
package com.kwad.sdk.api;

/**
 * Gives the load manager. {@link #noFill} switches every Kuaishou load to its onError callback.
 */
public final class KsAdSDK {
    /** Set by tests: every Kuaishou load (splash, interstitial, feed) answers with onError. */
    public static boolean noFill;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
