// Stand-in for the CSJ (Pangle) ads SDK's entry point: placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

/**
 * Gives the ad manager. {@link #noFill} switches every CSJ load to its onError callback.
 */
public final class TTAdSdk {
    /** Set by tests: every CSJ load (splash, full-screen video, express) answers with onError. */
    public static boolean noFill;

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
