/*
 * Dismiss row of the scan popup; it only closes the popup it was built with.
 */
package app.ui;

import android.view.View;

public final class ScanPopupDismissListener implements View.OnClickListener {
    public final ScanPopup scanPopup;

    public ScanPopupDismissListener(ScanPopup popup) {
        this.scanPopup = popup;
    }

    @Override
    public final void onClick(View view) {
        this.scanPopup.dismiss();
    }
}
