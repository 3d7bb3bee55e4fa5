package app.ad.listener;

import app.ui.PrivacyDialog;

import com.dratevex.qrcode.activity.WelcomeActivity;

/**
 * Holds the welcome activity and the privacy dialog together for the dialog callback.
 */
public class WelcomeAdCallback implements PrivacyDialog.PrivacyDialogListener {

    public final WelcomeActivity activity;

    public final PrivacyDialog loader;

    public WelcomeAdCallback(WelcomeActivity activity, PrivacyDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }
}
