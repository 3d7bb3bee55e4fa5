// Stand-in for the Kuaishou ads SDK's ad request description.
package com.kwad.sdk.api;

/**
 * What an ad request asks for: the placement and how many ads.
 */
public class KsScene {
    public final long posId;
    public final int adNum;

    KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
    }

    /** Builds a {@link KsScene}. */
    public static class Builder {
        public final long posId;
        public int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
