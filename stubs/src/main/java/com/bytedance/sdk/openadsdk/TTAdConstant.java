// Stand-in for the CSJ (Pangle) ads SDK's constants.
package com.bytedance.sdk.openadsdk;

/**
 * Constants the app reads.
 */
public interface TTAdConstant {
    /** Interaction type of an ad that downloads an app. */
    int INTERACTION_TYPE_DOWNLOAD = 4;

    /** Where in the app a full-screen video is shown. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
