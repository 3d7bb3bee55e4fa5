// Stand-in for the CSJ (Pangle) ads SDK's express (template) ad: a placeholder view, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An express ad. render raises onRenderSuccess with a placeholder "AD" view (posted), then
 * onAdShow if the listener put the view into a container. The view's close mark raises the
 * dislike callback's onShow and onSelected.
 */
public class TTNativeExpressAd {
    public final Context context;
    public final float expressWidth;
    public final float expressHeight;
    public ExpressAdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    /** 3: opens a landing page; set to TTAdConstant.INTERACTION_TYPE_DOWNLOAD for a download ad. */
    public int interactionType = 3;
    /** The rendered view, once render has answered. */
    public FrameLayout expressView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Render and interaction events of an express ad. */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float expressWidth, float expressHeight) {
        this.context = context;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * The activity argument is ignored, unlike the real SDK, which uses it to show its own dislike
     * dialog when the close mark is pressed.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener == null) {
                    return;
                }
                // Rendering here never fails and never raises onRenderFail, unlike the real SDK. A
                // height of 0 or less falls back to 120 dp, so an unset express height gives a 120
                // dp block.
                float height = expressHeight > 0 ? expressHeight : 120f;
                expressView = makeView(height);
                interactionListener.onRenderSuccess(expressView, expressWidth, height);
                if (expressView.getParent() != null) {
                    interactionListener.onAdShow(expressView, interactionType);
                }
            }
        });
    }

    private FrameLayout makeView(float heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        TextView adView = new TextView(context);
        adView.setText("AD");
        adView.setTextSize(28);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF455A64);
        adView.setGravity(Gravity.CENTER);
        view.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
        TextView closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextSize(18);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets a fixed first reason straight away, without the dialog in
                // which the real SDK lets the user pick one.
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "not interested", false);
                }
            }
        });
        view.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }
}
