package app.util2;

/**
 * String utils
 */

public class StringUtils {

    /**
     * Checks if the CharSequence is empty ("") or null.
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(final CharSequence cs) {
        // Same check as TextUtils.isEmpty, without an Android dependency.
        return cs == null || cs.length() == 0;
    }
}
