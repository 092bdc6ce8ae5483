// Stand-in for Kuaishou's KsVideoPlayConfig.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean landscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
