/*
 * Receives Bugly's upgrade check result and, when a strategy comes back, starts UpgradeActivity
 * from the application context with the upgrade type as an extra.
 */
package app.listener;

import android.content.Intent;

import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.activity.UpgradeActivity;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

/**
 * Opens the upgrade dialog when the upgrade check finds a newer version.
 */
public final class UpgradeStartListener implements UpgradeListener {
    public final MApplication application;

    public UpgradeStartListener(MApplication application) {
        this.application = application;
    }

    @Override
    public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
        // With no strategy there is nothing to show, so the call does nothing.
        if (strategy != null) {
            Intent intent = new Intent(application, UpgradeActivity.class);
            intent.putExtra("upgradeType", strategy.upgradeType);
            // Android needs NEW_TASK to start an activity from a context that is not an activity,
            // such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
