/*
 * Edit row of the history popup: closes the popup and opens CreateQrCodeActivity with the selected
 * HistoryBean under the QR_BEAN extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.listener.HistoryMenuCallback;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;
import com.dratevex.qrcode.bean.HistoryBean;

public final class HistoryEditListener implements View.OnClickListener {
    public final HistoryPopup popup;

    public HistoryEditListener(HistoryPopup historyPopup) {
        this.popup = historyPopup;
    }

    @Override
    public final void onClick(View view) {
        HistoryBean bean = popup.historyBean;
        // Like the delete row, this assumes the popup's listener is a HistoryMenuCallback.
        HistoryMenuCallback callback = (HistoryMenuCallback) popup.listener;
        callback.fragment.popup.dismiss();
        Intent intent = new Intent(callback.fragment.getActivity(), CreateQrCodeActivity.class);
        intent.putExtra("QR_BEAN", bean);
        callback.fragment.startActivity(intent);
    }
}
