// Stand-in for the Baidu ads SDK's feed ad data.
package com.baidu.mobads.sdk.api;

/**
 * One feed ad as loaded by {@link BaiduNativeManager}.
 */
public interface NativeResponse {
    /** Told when the user dismisses the ad. */
    interface AdDislikeListener {
        void onDislikeClick();
    }
}
