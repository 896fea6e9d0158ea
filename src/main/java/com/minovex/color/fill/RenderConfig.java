/*
 * Static render settings: a 1024 default canvas size, a quality flag with no setter, and the scale
 * factor chosen by that flag.
 */
package com.minovex.color.fill;

public class RenderConfig {

  private static float normalScale = 1;

  //高画质的画布大小为默认大小的倍数
  private static int highScale = 4;

  private static int defaultSize = 1024;

  //此字段强硬地定下渲染模式
  private static boolean highQuality = false;

  public static int getDefaultSize() {
    return defaultSize;
  }

  /**
   * Returns 1 in normal mode and 4 in high quality mode.
   */
  public static float getScale() {
    if (highQuality) {
      return highScale;
    } else {
      return normalScale;
    }
  }

  public static boolean isHighQuality() {
    return highQuality;
  }

}
