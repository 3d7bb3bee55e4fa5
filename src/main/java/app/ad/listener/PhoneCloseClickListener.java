/*
 * Click handler that finishes the PhoneActivity passed to its constructor, closing that screen
 * when the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.PhoneActivity;

public final class PhoneCloseClickListener implements View.OnClickListener {

    public final PhoneActivity activity;

    public PhoneCloseClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
