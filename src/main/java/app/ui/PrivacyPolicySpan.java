/*
 * Clickable range in the privacy dialog's message that opens the privacy policy page through
 * PrivacyDialog.openWebPage.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

public class PrivacyPolicySpan extends ClickableSpan {

    public final PrivacyDialog privacyDialog;

    public PrivacyPolicySpan(PrivacyDialog privacyDialog){
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View widget) {
        // The page title passed along is 隐私协议.
        String url = "https://legal.example/private.html";
        PrivacyDialog.openWebPage(privacyDialog, url, "隐私协议");
    }
}
