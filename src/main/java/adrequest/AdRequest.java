package adrequest;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    /**
     * A network's entry of the ad config: its app id and the extra init parameters.
     */
    public static class PlatformConfig {
        public final String params;
        private final Map<String, Object> extra;

        public PlatformConfig(String appId, Map<String, Object> extra) {
            this.params = appId;
            this.extra = extra;
        }

        public Map<String, Object> getExtra() {
            return extra;
        }
    }

    private AdRequest() {
    }
}
