/*
 * Click handler that finishes the CreateQrCodeActivity passed to its constructor, closing that
 * screen when the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;

public final class CreateCloseClickListener implements View.OnClickListener {

    public final CreateQrCodeActivity activity;

    public CreateCloseClickListener(CreateQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
