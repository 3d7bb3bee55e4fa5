package app.qrcode.common.listener;

import android.view.View;

import app.ad.listener.TextExpressInteractionListener;

import com.dratevex.qrcode.activity.TextActivity;
import com.library.sdklibrary.core.listener.NativeListener;

import java.util.List;

/**
 * Native ad list callback (GDT through the ad-aggregation library) for the text screen. The
 * first ad view goes into the ad container; when every provider failed, another ad source is
 * tried while any remain enabled.
 */
public class TextListCallback implements NativeListener {

    public final TextActivity activity;

    public TextListCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStartRequest(String providerType) {

    }

    @Override
    public void onAdLoaded(String providerType, List<Object> adList) {
        // Only a view can be placed; anything else leaves the container as it is.
        if (adList == null || adList.isEmpty() || !(adList.get(0) instanceof View) || activity.isFinishing()) {
            return;
        }
        View view = (View) adList.get(0);
        TextExpressInteractionListener.showInContainer(activity, view);
    }

    @Override
    public void onAdFailed(String providerType, String failedMsg) {

    }

    @Override
    public void onAdFailedAll() {
        if (activity.enabledAdTypes.size() != 0) {
            activity.pickAndLoadAd();
        }
    }
}
