package app.pushconfig;

import app.util2.PrefsUtils;
import ie.PushData;

/**
 * The user's push switch (on until turned off), and the push keys a device token is sent with.
 */
public class PushConfigManager {

    private static final String KEY_PUSH_ENABLED = "key_push_enabled";

    private static final PushConfigManager INSTANCE = new PushConfigManager();

    public static PushConfigManager getInstance() {
        return INSTANCE;
    }

    private PushData requestData;

    /**
     * The push keys a device token is sent with; null while remote push is not enabled.
     */
    public PushData getRequestData() {
        return requestData;
    }

    public void setRequestData(PushData requestData) {
        this.requestData = requestData;
    }

    public boolean isPushEnabled() {
        return PrefsUtils.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean enabled) {
        PrefsUtils.putBoolean(KEY_PUSH_ENABLED, enabled);
    }
}
