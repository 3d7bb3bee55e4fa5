/*
 * Click handler that finishes the TextActivity passed to its constructor, closing that screen when
 * the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.TextActivity;

public final class TextCloseClickListener implements View.OnClickListener {

    public final TextActivity activity;

    public TextCloseClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
