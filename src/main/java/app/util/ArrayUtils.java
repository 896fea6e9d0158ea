/*
 * Turns a varargs list into a typed array by returning the varargs array itself.
 */
package app.util;

public class ArrayUtils {

    @SafeVarargs
    public static <T> T[] asArray(T... ts) {
        return ts;
    }
}
