// Stand-in for the CSJ (Pangle) ads SDK's ad request description.
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for. The stand-in reads only the ad count and the express size.
 */
public class AdSlot {
    public final String codeId;
    public final float expressViewWidth;
    public final float expressViewHeight;
    public final int imageWidth;
    public final int imageHeight;
    public final boolean supportDeepLink;
    public final int adCount;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        supportDeepLink = builder.supportDeepLink;
        adCount = builder.adCount;
    }

    /** Builds an {@link AdSlot}. */
    public static class Builder {
        public String codeId;
        public float expressViewWidth;
        public float expressViewHeight;
        public int imageWidth;
        public int imageHeight;
        public boolean supportDeepLink;
        public int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
