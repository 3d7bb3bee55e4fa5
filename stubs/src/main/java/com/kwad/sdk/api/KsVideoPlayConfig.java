// Stand-in for the Kuaishou ads SDK's video play settings.
package com.kwad.sdk.api;

/**
 * How an ad's video plays. The stand-in keeps the settings and reads none.
 */
public class KsVideoPlayConfig {
    public final boolean videoSoundEnable;
    public final boolean showLandscape;

    KsVideoPlayConfig(Builder builder) {
        videoSoundEnable = builder.videoSoundEnable;
        showLandscape = builder.showLandscape;
    }

    /** Builds a {@link KsVideoPlayConfig}. */
    public static class Builder {
        public boolean videoSoundEnable;
        public boolean showLandscape;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
