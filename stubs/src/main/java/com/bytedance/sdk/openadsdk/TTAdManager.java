// Stand-in for the CSJ (Pangle) ads SDK's ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Makes ad loaders.
 */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
