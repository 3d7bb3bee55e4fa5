/*
 * Dismiss row of the history popup; it only closes the popup it was built with.
 */
package app.ui;

import android.view.View;

public final class PopupDismissListener implements View.OnClickListener {
    public final HistoryPopup popup;

    public PopupDismissListener(HistoryPopup historyPopup) {
        this.popup = historyPopup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
