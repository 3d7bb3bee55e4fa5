/*
 * Click handler that finishes the MessageActivity passed to its constructor, closing that screen
 * when the bound view is clicked.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.MessageActivity;

public final class MessageCloseClickListener implements View.OnClickListener {

    public final MessageActivity activity;

    public MessageCloseClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
