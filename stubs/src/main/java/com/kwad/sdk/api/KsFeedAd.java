// Stand-in for the Kuaishou ads SDK's feed ad: a placeholder view, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A feed ad whose view is a solid "AD" block.
 */
public class KsFeedAd {
    /** The view made by the last getFeedView call. */
    public TextView feedView;

    KsFeedAd() {
    }

    public View getFeedView(Context context) {
        feedView = new TextView(context);
        feedView.setText("AD");
        feedView.setTextSize(28);
        feedView.setTextColor(Color.WHITE);
        feedView.setBackgroundColor(0xFF455A64);
        feedView.setGravity(Gravity.CENTER);
        feedView.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return feedView;
    }
}
