// Stand-in for the Baidu ads SDK's feed ad data class: a placeholder ad, no network.
package com.baidu.mobads.sdk.api;

/**
 * The feed ad the stand-in loads. Its view is made by {@link FeedNativeView}; a click on that
 * view's close mark raises the dislike listener.
 */
public class XAdNativeResponse implements NativeResponse {
    public AdDislikeListener dislikeListener;

    public void setAdDislikeListener(AdDislikeListener listener) {
        dislikeListener = listener;
    }
}
