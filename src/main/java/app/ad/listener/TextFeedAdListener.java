/*
 * Receives the result of a feed ad request made by TextActivity. A failure or a no-ad result makes
 * the activity pick and load another ad type while enabledAdTypes is non-empty. A successful load
 * stores the first response in activity.baiduResponse, wraps it in a FeedNativeView and shows that
 * view alone in the ad container on the page colour.
 */
package app.ad.listener;

import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.TextActivity;

import java.util.List;

public class TextFeedAdListener implements BaiduNativeManager.FeedAdListener {
    public final TextActivity activity;

    public TextFeedAdListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeFail(int code, String message) {
        if (activity.enabledAdTypes.size() != 0) {
            activity.pickAndLoadAd();
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list does nothing at all, unlike onNoAd, so no other ad type is tried.
        if (list != null && list.size() > 0) {
            activity.baiduResponse = list.get(0);
            if (activity.baiduResponse != null) {
                // Earlier views are cleared first so repeated loads never stack several ads in the
                // container.
                activity.binding.adContainer.removeAllViews();
                FeedNativeView feedView = new FeedNativeView(activity.activity);
                // The dislike listener is only available on XAdNativeResponse, so a response of
                // another NativeResponse type would throw ClassCastException here.
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) activity.baiduResponse;
                xAdNativeResponse.setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                    @Override
                    public void onDislikeClick() {
                        // A dislike only hides the container; the view and the stored response are
                        // kept.
                        activity.binding.adContainer.setVisibility(View.GONE);
                    }
                });
                feedView.setAdData(xAdNativeResponse);
                activity.binding.adContainer.addView(feedView);
                activity.binding.adContainer.setVisibility(View.VISIBLE);
                activity.binding.adContainer.setBackgroundColor(activity.activity.getResources().getColor(R.color.page_color));
            }
        }
    }

    /**
     * Landing-page close and video download results need no action here.
     */
    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNoAd(int code, String message) {
        if (activity.enabledAdTypes.size() != 0) {
            activity.pickAndLoadAd();
        }
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }
}
