/*
 * Click handler that finishes the WifiActivity passed to its constructor, closing that screen when
 * the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.WifiActivity;

public final class WifiCloseClickListener implements View.OnClickListener {

    public final WifiActivity activity;

    public WifiCloseClickListener(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
