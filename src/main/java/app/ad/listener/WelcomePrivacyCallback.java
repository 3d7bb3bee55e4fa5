/*
 * Implements PrivacyDialogListener and keeps the WelcomeActivity and PrivacyDialog passed to its
 * constructor; it declares no methods of its own.
 */
package app.ad.listener;

import app.ui.PrivacyDialog;

import com.dratevex.qrcode.activity.WelcomeActivity;

public class WelcomePrivacyCallback implements PrivacyDialog.PrivacyDialogListener {

    public final WelcomeActivity activity;

    public final PrivacyDialog dialog;

    public WelcomePrivacyCallback(WelcomeActivity activity, PrivacyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
