package app.ad.listener;

import android.content.Context;
import android.content.Intent;

import com.dratevex.qrcode.activity.LeadActivity;
import com.dratevex.qrcode.activity.MainActivity;
import com.dratevex.qrcode.activity.WelcomeActivity;

/**
 * Opens the lead screen on first launch and the main screen after that, then finishes the welcome
 * screen.
 */
public final class WelcomeRedirectTask
        implements Runnable {

    public final WelcomeActivity activity;

    public WelcomeRedirectTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The 3 s timer and an ad's own end can both ask for the jump; only the first one starts
        // the next screen.
        if (activity.isFinishing()) {
            return;
        }
        // A missing "first" flag counts as a first launch.
        if (activity.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("first", true)) {
            activity.startActivity(new Intent(activity, LeadActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Finish so that back navigation does not return to the splash.
        activity.finish();
    }
}
