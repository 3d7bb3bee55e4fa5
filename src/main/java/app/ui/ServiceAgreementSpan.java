/*
 * Clickable range in the privacy dialog's message that opens the service agreement page through
 * PrivacyDialog.openWebPage.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

public class ServiceAgreementSpan extends ClickableSpan {

    public final PrivacyDialog privacyDialog;

    public ServiceAgreementSpan(PrivacyDialog privacyDialog){
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View widget) {
        // The page title passed along is 服务协议.
        String url = "https://legal.example/service.html";
        PrivacyDialog.openWebPage(privacyDialog, url, "服务协议");
    }
}
