/*
 * Receives the result of an express ad request made by TextActivity. An error or an empty list
 * makes the activity pick and load another ad type while enabledAdTypes is non-empty; once it is
 * empty the failure ends there and the container is left as it was. On success the ad is stored in
 * activity.csjExpressAd, gets its listeners, is rendered, and the ad container is shown on the
 * page colour.
 */
package app.ad.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.TextActivity;

import java.util.List;

public class TextExpressAdListener implements TTAdNative.NativeExpressAdListener {

    public final TextActivity activity;

    public TextExpressAdListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        if (activity.enabledAdTypes.size() != 0) {
            activity.pickAndLoadAd();
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list.isEmpty()) {
            if (activity.enabledAdTypes.size() != 0) {
                activity.pickAndLoadAd();
            }
            return;
        }
        // Only the first ad in the list is kept; any others are dropped.
        activity.csjExpressAd = list.get(0);
        TTNativeExpressAd expressAd = activity.csjExpressAd;
        expressAd.setExpressInteractionListener(new TextExpressInteractionListener(activity));
        activity.bindDislikeCallback(expressAd);
        // The download listener is attached only to download-type ads.
        if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            expressAd.setDownloadListener(new TextAdDownloadListener(activity));
        }
        activity.csjExpressAd.render();
        if (activity.csjExpressAd != null) {
            activity.binding.adContainer.setVisibility(View.VISIBLE);
            activity.binding.adContainer.setBackgroundColor(activity.activity.getResources().getColor(R.color.page_color));
        }
    }

}
