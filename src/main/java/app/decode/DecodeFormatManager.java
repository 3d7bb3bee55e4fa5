/*
 * Holds fixed groups of zxing barcode formats that a decoder can combine into the set it searches
 * for.
 */
package app.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * The code formats the decoders look for, in three groups.
 */
public final class DecodeFormatManager {

    /**
     * One-dimensional bar codes (product codes and the industrial ones).
     */
    public static final Collection<BarcodeFormat> BARCODE_FORMATS = Collections.unmodifiableSet(
            EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR));
    /**
     * Holds QR_CODE alone, kept apart from the linear formats above.
     */
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(
            EnumSet.of(BarcodeFormat.QR_CODE));
    /**
     * Each group is an EnumSet wrapped as unmodifiable, so it can be shared, but any add or remove
     * throws UnsupportedOperationException.
     */
    public static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = Collections.unmodifiableSet(
            EnumSet.of(BarcodeFormat.DATA_MATRIX));

    /**
     * The constructor is private because only the static sets are used and no instance is made.
     */
    private DecodeFormatManager() {
    }
}
