// Stands in for Tencent Bugly's download task (com.tencent.bugly.beta.download.DownloadTask).
package com.tencent.bugly.beta.download;

/**
 * State of the apk download of the current upgrade strategy.
 */
public class DownloadTask {
    public static final int INIT = 0;
    public static final int COMPLETE = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSED = 3;
    public static final int FAILED = 4;
    public static final int DELETED = 5;

    /** One of the codes above. */
    public volatile int status = INIT;
    /** Bytes in the apk file so far. */
    public volatile long savedLength;

    public int getStatus() {
        return status;
    }

    public long getSavedLength() {
        return savedLength;
    }
}
