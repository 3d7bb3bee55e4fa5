// Stands in for Tencent Bugly's upgrade strategy (com.tencent.bugly.beta.UpgradeInfo).
package com.tencent.bugly.beta;

/**
 * An upgrade strategy as the upgrade URL serves it (JSON with these field names).
 */
public class UpgradeInfo {
    public String title;
    public String versionName;
    public int versionCode;
    /** Size of the apk in bytes. */
    public long fileSize;
    /** Publish time in milliseconds. */
    public long publishTime;
    public String newFeature;
    public String apkUrl;
    /** 2 is a forced upgrade (no cancel). */
    public int upgradeType;
}
