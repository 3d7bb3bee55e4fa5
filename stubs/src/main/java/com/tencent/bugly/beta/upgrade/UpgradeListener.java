// Stands in for Tencent Bugly's upgrade callback (com.tencent.bugly.beta.upgrade.UpgradeListener).
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

/**
 * Told on the main thread when Beta.checkUpgrade() finds a newer version.
 */
public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence);
}
