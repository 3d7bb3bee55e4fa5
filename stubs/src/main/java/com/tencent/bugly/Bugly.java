// Stands in for Tencent Bugly's entry point (com.tencent.bugly.Bugly), whose server cannot be had.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

/**
 * Starts the upgrade stand-in: it only needs the application context.
 */
public final class Bugly {

    private Bugly() {
    }

    /**
     * Gives Beta the context whose version code an upgrade strategy is compared with; the app id
     * and debug flag are not used here.
     */
    public static void init(Context context, String appId, boolean isDebug) {
        Context app = context.getApplicationContext();
        Beta.context = app != null ? app : context;
    }
}
