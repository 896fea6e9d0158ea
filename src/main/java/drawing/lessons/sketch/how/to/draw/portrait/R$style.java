/*
 * Maps four style names to the consecutive int constants 2131952631 through 2131952634, in name
 * order.
 */
package drawing.lessons.sketch.how.to.draw.portrait;

public final class R$style {
 public static final int mbridge_common_activity_style = 2131952631;
 public static final int mbridge_reward_theme = 2131952632;
 public static final int mbridge_transparent_common_activity_style = 2131952633;
 public static final int mbridge_transparent_theme = 2131952634;

 private R$style() {
  super();
 }
}
