package com.dratevex.qrcode;

import android.content.Context;
import android.content.SharedPreferences;

import app.listener.UpgradeStartListener;
import app.util.AppUtils;

import com.dratevex.qrcode.base.BaseApplication;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * The application: shared static handles to itself and the deferred SDK set-up that runs once
 * privacy consent exists.
 */
public class MApplication extends BaseApplication {
    public static MApplication instance;
    public static Context context;
    public static Context appContext;
    /**
     * The "app" preferences file.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = this;
        preferences = getSharedPreferences("app", MODE_PRIVATE);
        // Later starts: consent was given before, so the SDKs start at once.
        if (AppUtils.isPrivacyAgreed(this)) {
            init();
        }
    }

    /**
     * Starts the upgrade check SDK; runs after the privacy dialog is accepted and on every later
     * start.
     */
    public void init() {
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        Beta.upgradeListener = new UpgradeStartListener(this);
    }
}
