/*
 * Click handler that finishes the HistoryActivity passed to its constructor, closing that screen
 * when the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.HistoryActivity;

public final class HistoryCloseClickListener implements View.OnClickListener {

    public final HistoryActivity activity;

    public HistoryCloseClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
