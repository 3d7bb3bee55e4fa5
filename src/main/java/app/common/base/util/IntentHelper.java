package app.common.base.util;

import android.content.Intent;

import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.fragment.ScanFragment;

/**
 * Opens a screen for a scanned code from the scan history.
 */
public class IntentHelper {

    /**
     * Puts the bean's content under key and lets the fragment start the intent.
     */
    public static void startWithExtra(ScanBean bean, Intent intent, String key, ScanFragment fragment) {
        intent.putExtra(key, bean.getContent());
        fragment.startActivity(intent);
    }
}
