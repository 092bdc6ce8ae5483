// Stand-in for the XianWan game-wall SDK's XWADPageConfig (com.xianwan.sdklibrary.helper): the
// page settings, built by its Builder.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    public final String userId;
    public final String oaid;

    XWADPageConfig(Builder builder) {
        userId = builder.userId;
        oaid = builder.oaid;
    }

    public static class Builder {
        private final String userId;
        private String oaid;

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
            this.oaid = oaid;
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(this);
        }
    }
}
