// Stand-in for the Baidu ads SDK's feed ad view: shows a placeholder, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a feed ad as a solid "AD" block with a small close mark that raises the ad's dislike
 * listener.
 */
public class FeedNativeView extends FrameLayout {
    public XAdNativeResponse adData;
    /** The close mark, once the ad data is set. */
    public TextView closeView;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(final XAdNativeResponse data) {
        adData = data;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView adView = new TextView(getContext());
        adView.setText("AD");
        adView.setTextSize(28);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF455A64);
        adView.setGravity(Gravity.CENTER);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * density)));
        closeView = new TextView(getContext());
        closeView.setText("\u00d7");
        closeView.setTextSize(18);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.dislikeListener != null) {
                    data.dislikeListener.onDislikeClick();
                }
            }
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }
}
