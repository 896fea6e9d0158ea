/*
 * Reads ANDROID_ID on the first call and caches it in a process-wide singleton.
 */
package app.ids;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id: the system's ANDROID_ID, read once.
 */
public class DeviceIdProvider {

    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private String mDeviceId;

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceId(Context context) {
        if (mDeviceId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null id is stored as "", so later calls return "" without reading settings again.
            // The context passed in later calls is not used.
            mDeviceId = id == null ? "" : id;
        }
        return mDeviceId;
    }
}
