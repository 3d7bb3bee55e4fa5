// Stand-in for the Baidu ads SDK's feed ad loader: a placeholder ad, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads. loadFeedAd answers on the main looper with onNativeLoad and one
 * {@link XAdNativeResponse}, or with onNoAd when noFill is set.
 */
public class BaiduNativeManager {
    /** Set by tests: every load answers with onNoAd. */
    public static boolean noFill;

    public final Context context;
    public final String placeId;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Feed ad load events. */
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onNoAd(3040, "no fill");
                    return;
                }
                List<NativeResponse> list = new ArrayList<>();
                list.add(new XAdNativeResponse());
                listener.onNativeLoad(list);
            }
        });
    }
}
