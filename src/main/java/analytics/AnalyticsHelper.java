package analytics;

/**
 * State the analytics facade shares: the LUID once generated, and the debug switch (off in this
 * build).
 */
public class AnalyticsHelper {

    private static String sLuid;

    public static void setLuid(String luid) {
        sLuid = luid;
    }

    public static boolean isDebug() {
        return false;
    }
}
