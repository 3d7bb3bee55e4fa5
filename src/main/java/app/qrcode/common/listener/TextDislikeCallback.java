package app.qrcode.common.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.dratevex.qrcode.activity.TextActivity;

/**
 * Dislike events of the CSJ express ad on the text screen. Choosing a reason removes the ad and
 * hides its container.
 */
public class TextDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final TextActivity activity;

    public TextDislikeCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {

    }
}
