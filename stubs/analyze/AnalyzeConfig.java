// Stand-in for the attribution SDK's configuration (an SDK no registry serves).
package analyze;

import android.content.Context;

import analyzecallback.ConversionCallback;
import analyzelog.LogLevel;

public class AnalyzeConfig {

    final Context context;
    final ConversionCallback conversionCallback;

    private AnalyzeConfig(Builder builder) {
        context = builder.context;
        conversionCallback = builder.conversionCallback;
    }

    public static class Builder {
        private final Context context;
        private ConversionCallback conversionCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLogLevel(LogLevel level) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setConversionCallback(ConversionCallback callback) {
            this.conversionCallback = callback;
            return this;
        }

        public Builder setVersion(String version) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public AnalyzeConfig build() {
            return new AnalyzeConfig(this);
        }
    }
}
