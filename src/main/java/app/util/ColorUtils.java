package app.util;

/**
 * Checks on color strings from the server.
 */
public class ColorUtils {

    /**
     * True for "#RRGGBB" and "#AARRGGBB".
     */
    public static boolean isValidColor(String color) {
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}
