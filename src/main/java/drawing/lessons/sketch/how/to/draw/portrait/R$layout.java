/*
 * Maps 45 layout names to int constants from 2131558719 to 2131558763, one apart and in ASCII
 * order of the names, with no other behavior. Each field is a compile-time constant that is
 * inlined into its readers, so changing a value needs those readers rebuilt. The range overlaps
 * none of the other three classes, so a value here cannot equal one of theirs.
 */
package drawing.lessons.sketch.how.to.draw.portrait;

public final class R$layout {
 public static final int mbridge_bt_container = 2131558719;
 public static final int mbridge_cm_alertview = 2131558720;
 public static final int mbridge_cm_feedback_notice_layout = 2131558721;
 public static final int mbridge_cm_feedbackview = 2131558722;
 public static final int mbridge_cm_loading_layout = 2131558723;
 public static final int mbridge_interstitial_activity = 2131558724;
 public static final int mbridge_more_offer_activity = 2131558725;
 public static final int mbridge_nativex_fullbasescreen = 2131558726;
 public static final int mbridge_nativex_fullscreen_top = 2131558727;
 public static final int mbridge_nativex_mbmediaview = 2131558728;
 public static final int mbridge_nativex_playerview = 2131558729;
 public static final int mbridge_order_layout_item = 2131558730;
 public static final int mbridge_order_layout_list_landscape = 2131558731;
 public static final int mbridge_order_layout_list_portrait = 2131558732;
 public static final int mbridge_playercommon_player_view = 2131558733;
 public static final int mbridge_reward_activity_video_templete = 2131558734;
 public static final int mbridge_reward_activity_video_templete_transparent = 2131558735;
 public static final int mbridge_reward_clickable_cta = 2131558736;
 public static final int mbridge_reward_end_card_layout_landscape = 2131558737;
 /**
  * A name ending in digits follows its plain form: mbridge_reward_end_card_layout_landscape is
  * 2131558737 and the _1302 variant is 2131558738. The value comes from the name's place in the
  * sequence, not from its digits.
  */
 public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558738;
 public static final int mbridge_reward_end_card_layout_portrait = 2131558739;
 public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558740;
 public static final int mbridge_reward_end_card_more_offer_item = 2131558741;
 public static final int mbridge_reward_endcard_h5 = 2131558742;
 public static final int mbridge_reward_endcard_native_half_landscape = 2131558743;
 public static final int mbridge_reward_endcard_native_half_portrait = 2131558744;
 public static final int mbridge_reward_endcard_native_hor = 2131558745;
 public static final int mbridge_reward_endcard_native_land = 2131558746;
 public static final int mbridge_reward_endcard_vast = 2131558747;
 public static final int mbridge_reward_layer_floor = 2131558748;
 /**
  * The floor variants sort by character, not by the number in their suffix. _302, _5002010, _802,
  * _902 and _904 take 2131558749 to 2131558753 because '3' < '5' < '8' < '9', and _904 comes after
  * _902 on its last digit.
  */
 public static final int mbridge_reward_layer_floor_302 = 2131558749;
 public static final int mbridge_reward_layer_floor_5002010 = 2131558750;
 public static final int mbridge_reward_layer_floor_802 = 2131558751;
 public static final int mbridge_reward_layer_floor_902 = 2131558752;
 public static final int mbridge_reward_layer_floor_904 = 2131558753;
 public static final int mbridge_reward_layer_floor_bottom = 2131558754;
 public static final int mbridge_reward_layer_floor_half_portrait = 2131558755;
 public static final int mbridge_reward_more_offer_view = 2131558756;
 public static final int mbridge_reward_videoend_cover = 2131558757;
 public static final int mbridge_reward_videoview_item = 2131558758;
 public static final int mbridge_reward_view_tag_item = 2131558759;
 public static final int mbridge_same_choice_one_layout_landscape = 2131558760;
 public static final int mbridge_same_choice_one_layout_portrait = 2131558761;
 public static final int mbridge_splash_landscape = 2131558762;
 public static final int mbridge_splash_portrait = 2131558763;

 /**
  * The private constructor leaves the class as a holder for its static constants only.
  */
 private R$layout() {
  super();
 }
}
