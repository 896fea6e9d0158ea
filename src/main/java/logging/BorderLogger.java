package logging;

import android.util.Log;

/**
 * Prints the top or bottom line of a boxed log block.
 */
public class BorderLogger {

    public static void printBorder(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
