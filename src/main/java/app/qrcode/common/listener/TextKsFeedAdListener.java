package app.qrcode.common.listener;

import android.view.View;

import app.ad.listener.TextExpressInteractionListener;

import com.dratevex.qrcode.activity.TextActivity;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Kuaishou feed ad callback for the text screen. The first ad's view goes into the ad container;
 * an error or an empty result tries another ad source while any remain enabled.
 */
public class TextKsFeedAdListener implements KsLoadManager.FeedAdListener {

    public final TextActivity activity;

    public TextKsFeedAdListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        if (activity.enabledAdTypes.size() != 0) {
            activity.pickAndLoadAd();
        }
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        if (adList == null || adList.isEmpty()) {
            if (activity.enabledAdTypes.size() != 0) {
                activity.pickAndLoadAd();
            }
            return;
        }
        activity.ksFeedAd = adList.get(0);
        View view = activity.ksFeedAd.getFeedView(activity);
        if (view == null || activity.isFinishing()) {
            return;
        }
        TextExpressInteractionListener.showInContainer(activity, view);
    }
}
