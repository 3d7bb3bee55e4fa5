// Stand-in for the ad-aggregation library's GDT provider: holds the native express ad size.
package com.library.sdklibrary.gdt.provider;

/**
 * The GDT provider of the ad-aggregation library.
 */
public class GdtProvider {

    /** Settings of GDT native express ads. */
    public static final class NativeExpress {
        public static final NativeExpress INSTANCE = new NativeExpress();

        /** Ad width in dp; -1 fills the width. */
        public int adWidth = -1;
        /** Ad height in dp; -2 wraps the content. */
        public int adHeight = -2;

        private NativeExpress() {
        }

        public void setAdSize(int width, int height) {
            adWidth = width;
            adHeight = height;
        }
    }
}
