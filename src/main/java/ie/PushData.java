/*
 * Immutable holder of the three push values, set once through the constructor and read back
 * through the getters. Each one is kept exactly as passed, null included.
 */
package ie;

/**
 * The app's push keys, sent along with a device token.
 */
public class PushData {

    private final String appId;
    private final String appKey;
    private final String appToken;

    public PushData(String appId, String appKey, String appToken) {
        this.appId = appId;
        this.appKey = appKey;
        this.appToken = appToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppToken() {
        return appToken;
    }
}
