// Stand-in for the XianWan game-wall SDK's XWADPageConfig (com.xianwan.sdklibrary.helper): the
// page settings, built by its Builder.
package com.xianwan.sdklibrary.helper;

/**
 * Every Builder setter ignores its argument, so the built config keeps only the user id, unlike
 * the SDK's config.
 */
public class XWADPageConfig {
    public final String userId;

    XWADPageConfig(Builder builder) {
        userId = builder.userId;
    }

    public static class Builder {
        private final String userId;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int type) {
            return this;
        }

        public Builder actionBarBgColor(String color) {
            return this;
        }

        public Builder actionBarBackImageRes(int res) {
            return this;
        }

        public Builder actionBarTitle(String title) {
            return this;
        }

        public Builder actionBarTitleColor(String color) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(this);
        }
    }
}
