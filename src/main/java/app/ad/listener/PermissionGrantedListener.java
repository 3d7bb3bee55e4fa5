package app.ad.listener;

import com.dratevex.qrcode.activity.MainActivity;

import java.util.List;

/**
 * Answer to the first scan tap's permission request when everything was granted.
 */
public final class PermissionGrantedListener implements b.m.a.a {

    public final MainActivity activity;

    public PermissionGrantedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(List<String> permissions) {
        // The first tap only asks; the scanner opens on a later tap.
    }
}
