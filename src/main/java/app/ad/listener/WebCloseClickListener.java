/*
 * Click handler that finishes the WebActivity passed to its constructor, closing that screen when
 * the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.WebActivity;

public final class WebCloseClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
