package app.util;

import app.util2.PrefsUtils;

import com.minovex.abtest.AbTestManager;

public class AbTestFlags {
    /**
     * Reads the A/B config's value; without one, on first use picks 0 or 1 from the parity of
     * the current millisecond and stores it, so the
     * user stays in the same group. A negative stored value means unassigned.
     */
    private static int getOrCreateRandomFlag(String flagName) {
        int variant = PrefsUtils.getInt(flagName, -1); // 先在存储里面获取当前的版本
        if (variant < 0) {
            // The A/B config's value for this flag, when the A/B test has a result.
            variant = AbTestManager.getInstance().getInt(flagName, -1);
        }
        if (variant < 0) {   //没找到生成一个随机数
            long timeValue = System.currentTimeMillis();
            if (timeValue % 2 == 0) {
                variant = 0;
            } else {
                variant = 1;
            }
            PrefsUtils.putInt(flagName, variant);
        }
        return variant;

    }

    public static int getFixedVariant(){
        return 0;
    }

    //是否自动到下一页
    public static boolean isAutoNextEnabled() {
        // Variant 0 means enabled.
        return getOrCreateRandomFlag("isAutoNext") == 0;
    }

    public static boolean isDrawingProgressEnabled() {
        return getOrCreateRandomFlag("drawingProgress") == 0;
    }

    public static boolean isAlwaysOn() {
        return true;
    }


    public static boolean isAlwaysOff() {
        return false;
    }

}
