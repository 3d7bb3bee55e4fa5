package app.ad.listener;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.TextActivity;

/**
 * Render and interaction events of the CSJ express ad on the text screen. A rendered ad is put
 * into the ad container; a failed render tries another ad source while any remain enabled.
 */
public class TextExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final TextActivity activity;

    public TextExpressInteractionListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        if (activity.enabledAdTypes.size() != 0) {
            activity.pickAndLoadAd();
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (view == null || activity.isFinishing()) {
            return;
        }
        showInContainer(activity, view);
    }

    /**
     * Puts a loaded page ad into the text screen's ad container; the page-ad listeners share it.
     * A view still held by an earlier parent is moved, not added twice.
     */
    public static void showInContainer(TextActivity activity, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.addView(view);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setBackgroundColor(activity.getResources().getColor(R.color.page_color));
    }
}
