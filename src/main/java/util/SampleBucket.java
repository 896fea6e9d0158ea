package util;

import com.minovex.adsdk.common.AdUuid;
import com.minovex.adsdk.common.AppStatus;

/**
 * The install's sample bucket, 0 to 99, fixed for the install.
 */
public class SampleBucket {

    public static int getSampleNumber() {
        String uuid = AdUuid.get().getUuid(AppStatus.getInstance().getApplication());
        return Math.abs(uuid.hashCode() % 100);
    }
}
