/*
 * Implements the CSJ SDK's app-download listener for one ad on the text screen; the SDK calls
 * these methods as a promoted app moves from idle through downloading to installed, and the text
 * screen itself takes no part in that flow.
 */
package app.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.dratevex.qrcode.activity.TextActivity;

/**
 * Download events of a download-type express ad on the text screen. All are ignored.
 */
public class TextAdDownloadListener implements TTAppDownloadListener {

    public final TextActivity activity;

    public TextAdDownloadListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdle() {

    }

    /**
     * Progress arrives as currBytes out of totalBytes; nothing here turns it into a shown progress
     * value.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
