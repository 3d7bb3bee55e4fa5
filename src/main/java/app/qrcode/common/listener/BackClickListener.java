/*
 * A click listener that finishes the CardActivity it was built with, which closes that screen.
 */
package app.qrcode.common.listener;

import android.view.View;

import com.dratevex.qrcode.activity.CardActivity;

/**
 * Closes the business card screen.
 */
public final class BackClickListener implements View.OnClickListener {

    public final CardActivity activity;

    public BackClickListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
