package app.net2;

/*
 * =============================================================================
 * 类／接口名称： 编码探测
 * 类说明：根据字节内容猜测网页编码
 *=============================================================================
 */
public class CharsetDetector {

    private static final int UTF_8 = 0;
    private static final int UNICODE = 1;
    private static final int UTF_16LE = 2;
    private static final int UTF_16BE = 3;
    private static final int GB18030 = 4;
    private static final int BIG5 = 5;
    private static final int SHIFT_JIS = 6;
    private static final int EUC_JP = 7;
    private static final int WINDOWS_1252 = 8;

    /**
     * Java charset names, indexed by the result of detect. "Unicode" is UTF-16 read by its byte
     * order mark (big-endian without one).
     */
    public static final String[] charsets = {"UTF-8", "Unicode", "UTF-16LE", "UTF-16BE", "GB18030", "Big5",
            "Shift_JIS", "EUC-JP", "windows-1252"};

    /**
     * Guesses the encoding of the bytes and returns its index in charsets. In order: a byte order
     * mark, UTF-16 without one (zero high bytes), valid UTF-8 (plain ASCII included), then the
     * double-byte encoding whose bytes all fit and most often land on its frequent characters,
     * and windows-1252 when none does. A sequence cut off by the end of the bytes is not held
     * against an encoding.
     */
    public int detect(byte[] data) {
        int n = data.length;
        if (n >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb && (data[2] & 0xff) == 0xbf) {
            return UTF_8;
        }
        if (n >= 2 && ((data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff
                || (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe)) {
            return UNICODE;
        }
        int utf16 = detectUtf16(data);
        if (utf16 >= 0) {
            return utf16;
        }
        if (isUtf8(data)) {
            return UTF_8;
        }
        // Ties go to the earlier candidate, so GB18030 wins over the others.
        int best = WINDOWS_1252;
        int bestCommon = 0;
        for (int charset : new int[]{GB18030, BIG5, SHIFT_JIS, EUC_JP}) {
            int pairs = 0;
            int common = 0;
            int errors = 0;
            int i = 0;
            while (i < n) {
                int b = data[i] & 0xff;
                if (b < 0x80) {
                    i++;
                    continue;
                }
                int len = charLength(data, i, charset);
                if (len == 0) {
                    break;
                }
                if (len < 0) {
                    errors++;
                    i++;
                    continue;
                }
                if (len > 1) {
                    pairs++;
                    if (isCommon(b, data[i + 1] & 0xff, charset)) {
                        common++;
                    }
                }
                i += len;
            }
            // More than one bad sequence in twenty, or fewer than half the characters frequent
            // ones, rules the candidate out.
            if (errors * 20 > pairs || common * 2 < pairs) {
                continue;
            }
            if (common > bestCommon) {
                best = charset;
                bestCommon = common;
            }
        }
        return best;
    }

    /**
     * UTF-16 without a byte order mark: Latin text has a zero high byte in nearly every unit,
     * and the low bytes are seldom zero.
     */
    private static int detectUtf16(byte[] data) {
        int units = data.length / 2;
        if (units < 2) {
            return -1;
        }
        int evenZeros = 0;
        int oddZeros = 0;
        for (int i = 0; i + 1 < data.length; i += 2) {
            if (data[i] == 0) {
                evenZeros++;
            }
            if (data[i + 1] == 0) {
                oddZeros++;
            }
        }
        if (oddZeros * 10 >= units * 3 && evenZeros * 10 < units) {
            return UTF_16LE;
        }
        if (evenZeros * 10 >= units * 3 && oddZeros * 10 < units) {
            return UTF_16BE;
        }
        return -1;
    }

    /**
     * Strict UTF-8: no overlong forms, no surrogates, nothing above U+10FFFF.
     */
    private static boolean isUtf8(byte[] data) {
        int n = data.length;
        int i = 0;
        while (i < n) {
            int b = data[i] & 0xff;
            if (b < 0x80) {
                i++;
                continue;
            }
            int len;
            int min = 0x80;
            int max = 0xbf;
            if (b >= 0xc2 && b <= 0xdf) {
                len = 2;
            } else if (b >= 0xe0 && b <= 0xef) {
                len = 3;
                if (b == 0xe0) {
                    min = 0xa0;
                } else if (b == 0xed) {
                    max = 0x9f;
                }
            } else if (b >= 0xf0 && b <= 0xf4) {
                len = 4;
                if (b == 0xf0) {
                    min = 0x90;
                } else if (b == 0xf4) {
                    max = 0x8f;
                }
            } else {
                return false;
            }
            for (int k = 1; k < len; k++) {
                if (i + k >= n) {
                    return true;
                }
                int c = data[i + k] & 0xff;
                if (c < (k == 1 ? min : 0x80) || c > (k == 1 ? max : 0xbf)) {
                    return false;
                }
            }
            i += len;
        }
        return true;
    }

    /**
     * Length of the character starting with the non-ASCII byte at i: its byte count, 0 when the
     * bytes end inside it, -1 when it is not valid in the charset.
     */
    private static int charLength(byte[] data, int i, int charset) {
        int n = data.length;
        int b = data[i] & 0xff;
        if (charset == SHIFT_JIS && b >= 0xa1 && b <= 0xdf) {
            // half-width katakana
            return 1;
        }
        boolean lead;
        switch (charset) {
            case GB18030:
                lead = b >= 0x81 && b <= 0xfe;
                break;
            case BIG5:
                lead = b >= 0xa1 && b <= 0xf9;
                break;
            case SHIFT_JIS:
                lead = b >= 0x81 && b <= 0x9f || b >= 0xe0 && b <= 0xef;
                break;
            default:
                lead = b >= 0xa1 && b <= 0xfe || b == 0x8e || b == 0x8f;
                break;
        }
        if (!lead) {
            return -1;
        }
        if (i + 1 >= n) {
            return 0;
        }
        int b2 = data[i + 1] & 0xff;
        switch (charset) {
            case GB18030:
                if (b2 >= 0x40 && b2 <= 0xfe && b2 != 0x7f) {
                    return 2;
                }
                if (b2 >= 0x30 && b2 <= 0x39) {
                    // four-byte form: lead, digit, lead, digit
                    if (i + 3 >= n) {
                        return 0;
                    }
                    int b3 = data[i + 2] & 0xff;
                    int b4 = data[i + 3] & 0xff;
                    return b3 >= 0x81 && b3 <= 0xfe && b4 >= 0x30 && b4 <= 0x39 ? 4 : -1;
                }
                return -1;
            case BIG5:
                return b2 >= 0x40 && b2 <= 0x7e || b2 >= 0xa1 && b2 <= 0xfe ? 2 : -1;
            case SHIFT_JIS:
                return b2 >= 0x40 && b2 <= 0xfc && b2 != 0x7f ? 2 : -1;
            default:
                if (b == 0x8e) {
                    return b2 >= 0xa1 && b2 <= 0xdf ? 2 : -1;
                }
                if (b2 < 0xa1 || b2 > 0xfe) {
                    return -1;
                }
                if (b == 0x8f) {
                    // JIS X 0212: three bytes
                    if (i + 2 >= n) {
                        return 0;
                    }
                    int b3 = data[i + 2] & 0xff;
                    return b3 >= 0xa1 && b3 <= 0xfe ? 3 : -1;
                }
                return 2;
        }
    }

    /**
     * Whether a multi-byte character lies in the charset's frequent area: GB2312 level-1 hanzi,
     * Big5 frequent hanzi, or kana and level-1 kanji for Shift_JIS and EUC-JP.
     */
    private static boolean isCommon(int b1, int b2, int charset) {
        switch (charset) {
            case GB18030:
                return b1 >= 0xb0 && b1 <= 0xd7 && b2 >= 0xa1;
            case BIG5:
                return b1 >= 0xa4 && b1 < 0xc6 || b1 == 0xc6 && b2 <= 0x7e;
            case SHIFT_JIS:
                return b1 == 0x82 && b2 >= 0x9f && b2 <= 0xf1 || b1 == 0x83 && b2 >= 0x40 && b2 <= 0x96
                        || b1 >= 0x88 && b1 <= 0x98;
            default:
                return b1 == 0xa4 || b1 == 0xa5 || b1 >= 0xb0 && b1 <= 0xcf;
        }
    }
}
