/*
 * Formats byte counts as short strings in 1024-based K, M and G units with two decimals, and
 * reports the device's total RAM from ActivityManager as a rounded count of 10^9-byte units.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryFormat {
    public static String formatBytesWithRaw(long bytes) {
        return bytes + "(" + formatBytes(bytes) + ")";
    }

    public static String formatBytes(long bytes) {
        long a = 0, b = bytes;
        int c = 0;
        long next;
        // Shifts by 10 bits at most three times, keeping in a the 10 bits dropped last; 1536 gives
        // a=512, b=1, c=1, and a becomes 50, so the result is 1.50K.
        while (c < 3 && (next = b >> 10) != 0) {
            a = (0x003FF & b);
            b = next;
            c++;
        }
        a = a * 100 / 1024;  // for 2 decimal points
        if (c == 0 || c >= 4) { // below 1K, just return the raw number
            return String.format("%d", bytes);
        }
        return String.format("%d.%02d%c", b, a, " KMG".charAt(c));
    }

    public static String getTotalMemory(Context ct) {
        String strRAM = "0";
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

        ActivityManager activityManager = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return strRAM;
        }

        activityManager.getMemoryInfo(memInfo);

        long total = memInfo.totalMem;
        // Divides by 10^9 rather than 2^30 and rounds to a whole number, so 3,900,000,000 bytes
        // gives "4"; "0" comes back when the service is unavailable.
        double f = total * 1.0f / 1000000000.0f;

        strRAM = String.valueOf(Math.round(f));

        return strRAM;
    }
}
