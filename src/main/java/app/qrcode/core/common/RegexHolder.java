package app.qrcode.core.common;

import java.util.regex.Pattern;

/**
 * A shared compiled pattern.
 */
public class RegexHolder {

    /**
     * Matches an http or https web address.
     */
    public static Pattern pattern = Pattern.compile("https?://[^\\s]+", Pattern.CASE_INSENSITIVE);
}
