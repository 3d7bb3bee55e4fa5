package com.dratevex.qrcode.bean;

import java.io.Serializable;

/**
 * Scanner settings handed to CaptureActivity as the "zxingConfig" extra. By default bar codes are
 * decoded too and only the scan frame is searched.
 */
public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Bar codes are decoded as well as QR and Data Matrix codes.
     */
    public boolean decodeBarCode = true;
    /**
     * The whole preview frame is searched instead of the scan frame alone.
     */
    public boolean fullScreenScan = false;

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
