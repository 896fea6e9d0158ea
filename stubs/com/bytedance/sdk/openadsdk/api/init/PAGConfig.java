/* Stand-in for the Pangle (PAG) SDK (a service SDK no registry serves): only the members the app calls. */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {

    final String appId;

    private PAGConfig(Builder builder) {
        appId = builder.appId;
    }

    public static class Builder {
        private String appId;
        private int appIcon;
        private boolean debugLog;
        private int childDirected;
        private int doNotSell;
        private int gdprConsent;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder setDoNotSell(int doNotSell) {
            this.doNotSell = doNotSell;
            return this;
        }

        public Builder setGDPRConsent(int gdprConsent) {
            this.gdprConsent = gdprConsent;
            return this;
        }

        /**
         * Only the app id reaches the built config, and the other builder settings are dropped,
         * whereas Pangle's real config hands them to SDK init.
         */
        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
