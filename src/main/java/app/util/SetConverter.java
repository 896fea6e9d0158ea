/*
 * Builds a new Integer set from a raw set, truncating each Double toward zero (3.9 becomes 3) and
 * casting every other item to Integer.
 */
package app.util;

import java.util.HashSet;
import java.util.Iterator;

//set 转换器 将给的HashSet类型的放Double类型的值 全部转换成Integer
public class SetConverter {
    public static HashSet<Integer> toIntegerSet(HashSet sourceSet) {
        HashSet<Integer> dst = new HashSet<Integer>();
        Iterator it = sourceSet.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof Double) {
                dst.add(((Double) item).intValue());
            } else {
                // An item of any other type throws ClassCastException; Doubles that truncate to
                // the same value, such as 3.0 and 3.5, collapse into one entry.
                dst.add((Integer) item);
            }

        }

        return dst;
    }
}
