// Stand-in for the GDT ads SDK's interstitial ad: a placeholder ad, no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * An interstitial ad. loadAD answers on the main looper with onADReceive and onRenderSuccess, or
 * with onNoAD when noFill is set. show raises onADOpened and onADExposure (posted); close raises
 * onADClosed for a shown ad.
 */
public class UnifiedInterstitialAD {
    /** Set by tests: every load answers with onNoAD. */
    public static boolean noFill;

    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public NegativeFeedbackListener negativeFeedbackListener;
    public UnifiedInterstitialMediaListener mediaListener;
    public boolean loaded;
    public boolean shown;
    public boolean closed;
    public boolean destroyed;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        negativeFeedbackListener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onNoAD(new AdError(5004, "no fill"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                if (!destroyed) {
                    listener.onRenderSuccess();
                }
            }
        });
    }

    /** True while a loaded ad has been neither shown nor destroyed. */
    public boolean isValid() {
        return loaded && !shown && !destroyed;
    }

    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (shown && !closed && !destroyed) {
            closed = true;
            listener.onADClosed();
        }
    }

    /** Drops the ad; callbacks not yet delivered are dropped too. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("mp", "");
        info.put("request_id", "");
        return info;
    }
}
