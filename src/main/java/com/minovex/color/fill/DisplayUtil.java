/*
 * Static helpers that read the default display's width and height in pixels through WindowManager
 * metrics; both return 0 for a null context.
 */
package com.minovex.color.fill;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

  public static int getScreenHeight(Context context) {
    if (context == null) {
      return 0;
    }
    DisplayMetrics metrics = getDisplayMetrics(context);
    return metrics.heightPixels;
  }

  /**
   * Without a WindowManager or a default display the metrics keep their zero defaults, so callers
   * then also get 0.
   */
  private static DisplayMetrics getDisplayMetrics(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null && wm.getDefaultDisplay() != null) {
      wm.getDefaultDisplay().getMetrics(metrics);
    }
    return metrics;
  }

  public static int getScreenWidth(Context context) {
    if (context == null) {
      return 0;
    }
    DisplayMetrics metrics = getDisplayMetrics(context);
    return metrics.widthPixels;
  }
}
