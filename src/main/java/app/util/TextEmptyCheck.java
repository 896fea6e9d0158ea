/*
 * Blank means StringUtils.isEmpty reports empty, or the text equals a single space.
 */
package app.util;

import app.util2.StringUtils;

public class TextEmptyCheck {
    public static boolean isBlank(CharSequence target) {

        return StringUtils.isEmpty(target) || target.equals(" ");
    }
}
