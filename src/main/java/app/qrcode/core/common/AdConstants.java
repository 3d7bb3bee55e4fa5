package app.qrcode.core.common;

/**
 * Ad constants.
 */
public class AdConstants {

    /**
     * Splash ad timeout in milliseconds.
     */
    public static int value = 3000;
}
