/*
 * Agree button of the privacy dialog: records consent as private_agree in the "app" preferences,
 * runs the application's init, closes the dialog, and lets the welcome activity continue through
 * checkFirstOpen.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.ad.listener.WelcomePrivacyCallback;

import com.dratevex.qrcode.MApplication;

public class PrivacyAgreeListener implements View.OnClickListener{

    public final PrivacyDialog privacyDialog;
    public PrivacyAgreeListener(PrivacyDialog privacyDialog){
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyDialog.PrivacyDialogListener listener = privacyDialog.listener;
        if(listener != null){
            // The cast assumes a WelcomePrivacyCallback; with no listener set, the click does
            // nothing.
            WelcomePrivacyCallback callback = (WelcomePrivacyCallback) listener;
            SharedPreferences.Editor editor = callback.activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
            editor.putBoolean("private_agree", true);
            // apply writes to disk in the background, but in-process reads already see true.
            editor.apply();
            MApplication.instance.init();
            callback.dialog.dismiss();
            callback.activity.checkFirstOpen();
        }
    }
}
