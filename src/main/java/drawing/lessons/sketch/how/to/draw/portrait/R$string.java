/*
 * Maps 26 string names to the consecutive int constants 2131886843 through 2131886868, in ASCII
 * order of the names. They are compile-time constants inlined into their callers, and the class
 * holds nothing else.
 */
package drawing.lessons.sketch.how.to.draw.portrait;

public final class R$string {
 public static final int mbridge_cm_feedback_btn_text = 2131886843;
 public static final int mbridge_cm_feedback_dialog_close_close = 2131886844;
 public static final int mbridge_cm_feedback_dialog_close_submit = 2131886845;
 public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886846;
 public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886847;
 public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886848;
 public static final int mbridge_cm_feedback_dialog_content_other = 2131886849;
 public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886850;
 public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886851;
 public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886852;
 public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886853;
 public static final int mbridge_cm_feedback_dialog_title = 2131886854;
 public static final int mbridge_reward_appdesc = 2131886855;
 public static final int mbridge_reward_apptitle = 2131886856;
 public static final int mbridge_reward_clickable_cta_btntext = 2131886857;
 public static final int mbridge_reward_endcard_ad = 2131886858;
 public static final int mbridge_reward_endcard_vast_notice = 2131886859;
 public static final int mbridge_reward_heat_count_unit = 2131886860;
 public static final int mbridge_reward_install = 2131886861;
 public static final int mbridge_reward_video_view_reward_time_complete = 2131886862;
 public static final int mbridge_reward_video_view_reward_time_left = 2131886863;
 public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131886864;
 public static final int mbridge_reward_viewed_text_str = 2131886865;
 /**
  * The three skip-countdown entries stay together. The plain _can_skip gets 2131886866, then
  * _can_skip_not and _can_skip_s take 2131886867 and 2131886868, because 'n' sorts before 's'.
  */
 public static final int mbridge_splash_count_time_can_skip = 2131886866;
 public static final int mbridge_splash_count_time_can_skip_not = 2131886867;
 public static final int mbridge_splash_count_time_can_skip_s = 2131886868;

 /**
  * The constructor is private, so no instance can be created from outside.
  */
 private R$string() {
  super();
 }
}
