package app.ad.listener;

import com.dratevex.qrcode.activity.MainActivity;

import java.util.List;

/**
 * Answer to the first scan tap's permission request when some permission was denied.
 */
public final class PermissionDeniedListener implements b.m.a.a {

    public final MainActivity activity;

    public PermissionDeniedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(List<String> permissions) {
        // A later tap finds the missing ones and offers PermissionDialog.
    }
}
