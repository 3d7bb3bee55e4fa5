// Stand-in for UMeng analytics: logs events instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records custom events in the log.
 */
public final class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + ": " + label);
    }
}
