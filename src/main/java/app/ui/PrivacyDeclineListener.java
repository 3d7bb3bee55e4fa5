/*
 * Decline button of the privacy dialog: it only shows a toast saying use can continue after
 * agreeing, and leaves the dialog open.
 */
package app.ui;

import android.view.View;

import app.ad.listener.WelcomePrivacyCallback;
import app.util.AppUtils;

public class PrivacyDeclineListener implements View.OnClickListener{

    public final PrivacyDialog privacyDialog;

    public PrivacyDeclineListener(PrivacyDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyDialog.PrivacyDialogListener listener = privacyDialog.listener;
        // With no listener set, the click does nothing at all.
        if(listener != null){
            // Assumes the listener is always a WelcomePrivacyCallback.
            AppUtils.showToast(((WelcomePrivacyCallback) listener).activity, "同意后可继续使用");
        }
    }
}
