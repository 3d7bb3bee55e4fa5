// Stands in for Tencent Bugly's download callback (com.tencent.bugly.beta.download.DownloadListener).
package com.tencent.bugly.beta.download;

/**
 * Progress of the apk download, told on the main thread.
 */
public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String message);
}
