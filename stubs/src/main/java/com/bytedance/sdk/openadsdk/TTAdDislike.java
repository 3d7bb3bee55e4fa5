// Stand-in for the CSJ (Pangle) ads SDK's dislike types.
package com.bytedance.sdk.openadsdk;

/**
 * Holds the dislike callback type.
 */
public interface TTAdDislike {
    /** Dislike dialog events: shown, a reason selected, cancelled. */
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
