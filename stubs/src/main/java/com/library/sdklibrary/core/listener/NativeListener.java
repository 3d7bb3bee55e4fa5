// Stand-in for the ad-aggregation library's native ad list listener.
package com.library.sdklibrary.core.listener;

import java.util.List;

/**
 * Events of one native ad list request: started, then loaded, or failed and failed on all
 * providers.
 */
public interface NativeListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType, List<Object> adList);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();
}
