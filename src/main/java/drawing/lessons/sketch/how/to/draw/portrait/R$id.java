/*
 * Maps 182 names to fixed int ids and has no logic. Every field is a public static final int set
 * to a literal, so javac treats it as a compile-time constant and copies the number into any class
 * that reads it. The values run without gaps from 2131362758 to 2131362939, one per field, in
 * ASCII order of the field names. No two fields here share a value, and this range does not
 * overlap the ranges in the layout, string and style classes.
 */
package drawing.lessons.sketch.how.to.draw.portrait;

/**
 * Readers get these numbers inlined at compile time. If a value here changes, callers compiled
 * against the old value keep using it until they are rebuilt, so this class and its readers must
 * be compiled together.
 */
public final class R$id {
 /**
  * The three names with an uppercase letter straight after the prefix come first because uppercase
  * letters sort before the underscore in ASCII. That is why this field holds the lowest value,
  * 2131362758, and the next two take 2131362759 and 2131362760.
  */
 public static final int mbridgeAttached = 2131362758;
 public static final int mbridgeClicked = 2131362759;
 public static final int mbridgeDetached = 2131362760;
 /**
  * The underscore names start here and the numbering carries on with no gap: 2131362760 + 1 =
  * 2131362761.
  */
 public static final int mbridge_animation_click_view = 2131362761;
 public static final int mbridge_bottom_finger_bg = 2131362762;
 public static final int mbridge_bottom_icon_iv = 2131362763;
 public static final int mbridge_bottom_item_rl = 2131362764;
 public static final int mbridge_bottom_iv = 2131362765;
 public static final int mbridge_bottom_play_bg = 2131362766;
 public static final int mbridge_bottom_ration = 2131362767;
 public static final int mbridge_bottom_title_tv = 2131362768;
 public static final int mbridge_bt_container = 2131362769;
 public static final int mbridge_bt_container_root = 2131362770;
 public static final int mbridge_center_view = 2131362771;
 public static final int mbridge_choice_frl = 2131362772;
 public static final int mbridge_choice_one_countdown_tv = 2131362773;
 public static final int mbridge_cta_layout = 2131362774;
 public static final int mbridge_ec_layout_center = 2131362775;
 public static final int mbridge_ec_layout_top = 2131362776;
 public static final int mbridge_full_animation_content = 2131362777;
 public static final int mbridge_full_animation_player = 2131362778;
 public static final int mbridge_full_iv_close = 2131362779;
 public static final int mbridge_full_pb_loading = 2131362780;
 public static final int mbridge_full_player_parent = 2131362781;
 public static final int mbridge_full_rl_close = 2131362782;
 public static final int mbridge_full_rl_playcontainer = 2131362783;
 public static final int mbridge_full_tv_display_content = 2131362784;
 public static final int mbridge_full_tv_display_description = 2131362785;
 public static final int mbridge_full_tv_display_icon = 2131362786;
 public static final int mbridge_full_tv_display_title = 2131362787;
 public static final int mbridge_full_tv_feeds_star = 2131362788;
 public static final int mbridge_full_tv_install = 2131362789;
 public static final int mbridge_interstitial_iv_close = 2131362790;
 public static final int mbridge_interstitial_pb = 2131362791;
 public static final int mbridge_interstitial_wv = 2131362792;
 public static final int mbridge_iv_adbanner = 2131362793;
 public static final int mbridge_iv_adbanner_bg = 2131362794;
 public static final int mbridge_iv_appicon = 2131362795;
 public static final int mbridge_iv_close = 2131362796;
 public static final int mbridge_iv_flag = 2131362797;
 public static final int mbridge_iv_icon = 2131362798;
 public static final int mbridge_iv_iconbg = 2131362799;
 public static final int mbridge_iv_link = 2131362800;
 public static final int mbridge_iv_logo = 2131362801;
 public static final int mbridge_iv_pause = 2131362802;
 public static final int mbridge_iv_play = 2131362803;
 public static final int mbridge_iv_playend_pic = 2131362804;
 /**
  * When one name is a prefix of another, the shorter name sorts first: mbridge_iv_sound is
  * 2131362805 and mbridge_iv_sound_animation is the next value, 2131362806.
  */
 public static final int mbridge_iv_sound = 2131362805;
 public static final int mbridge_iv_sound_animation = 2131362806;
 public static final int mbridge_iv_vastclose = 2131362807;
 public static final int mbridge_iv_vastok = 2131362808;
 public static final int mbridge_layout_bottomLayout = 2131362809;
 public static final int mbridge_ll_loading = 2131362810;
 public static final int mbridge_ll_playerview_container = 2131362811;
 public static final int mbridge_lv_desc_tv = 2131362812;
 public static final int mbridge_lv_icon_iv = 2131362813;
 public static final int mbridge_lv_item_rl = 2131362814;
 public static final int mbridge_lv_iv = 2131362815;
 public static final int mbridge_lv_iv_bg = 2131362816;
 public static final int mbridge_lv_iv_burl = 2131362817;
 public static final int mbridge_lv_iv_cover = 2131362818;
 public static final int mbridge_lv_sv_starlevel = 2131362819;
 public static final int mbridge_lv_title_tv = 2131362820;
 public static final int mbridge_lv_tv_install = 2131362821;
 /**
  * The underscore (0x5F) sorts before 'o' (0x6F), so mbridge_more_offer_ll_item gets 2131362822
  * and mbridge_moreoffer_hls gets 2131362823, even though the two names read almost the same.
  */
 public static final int mbridge_more_offer_ll_item = 2131362822;
 public static final int mbridge_moreoffer_hls = 2131362823;
 public static final int mbridge_my_big_img = 2131362824;
 public static final int mbridge_native_ec_controller = 2131362825;
 public static final int mbridge_native_ec_layer_layout = 2131362826;
 public static final int mbridge_native_ec_layout = 2131362827;
 public static final int mbridge_native_endcard_feed_btn = 2131362828;
 public static final int mbridge_native_order_camp_controller = 2131362829;
 public static final int mbridge_native_order_camp_feed_btn = 2131362830;
 public static final int mbridge_native_pb = 2131362831;
 public static final int mbridge_native_rl_root = 2131362832;
 public static final int mbridge_nativex_webview_layout = 2131362833;
 public static final int mbridge_nativex_webview_layout_webview = 2131362834;
 public static final int mbridge_order_view_h_lv = 2131362835;
 public static final int mbridge_order_view_iv_close = 2131362836;
 public static final int mbridge_order_view_lv = 2131362837;
 public static final int mbridge_order_viewed_tv = 2131362838;
 public static final int mbridge_playercommon_ll_loading = 2131362839;
 public static final int mbridge_playercommon_ll_sur_container = 2131362840;
 public static final int mbridge_playercommon_rl_root = 2131362841;
 /**
  * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three separate ids,
  * 2131362842, 2131362843 and 2131362844. They differ only in their suffix, so using one in place
  * of another yields a different id.
  */
 public static final int mbridge_progress = 2131362842;
 public static final int mbridge_progressBar = 2131362843;
 public static final int mbridge_progressBar1 = 2131362844;
 public static final int mbridge_reward_bottom_layout = 2131362845;
 public static final int mbridge_reward_bottom_widget = 2131362846;
 public static final int mbridge_reward_choice_one_like_iv = 2131362847;
 public static final int mbridge_reward_click_tv = 2131362848;
 public static final int mbridge_reward_cta_layout = 2131362849;
 public static final int mbridge_reward_desc_tv = 2131362850;
 public static final int mbridge_reward_end_card_item_iv = 2131362851;
 public static final int mbridge_reward_end_card_item_title_tv = 2131362852;
 public static final int mbridge_reward_end_card_like_tv = 2131362853;
 public static final int mbridge_reward_end_card_more_offer_rl = 2131362854;
 public static final int mbridge_reward_end_card_offer_title_rl = 2131362855;
 public static final int mbridge_reward_header_layout = 2131362856;
 public static final int mbridge_reward_icon_riv = 2131362857;
 public static final int mbridge_reward_logo_iv = 2131362858;
 public static final int mbridge_reward_popview = 2131362859;
 public static final int mbridge_reward_root_container = 2131362860;
 public static final int mbridge_reward_scale_webview_layout = 2131362861;
 public static final int mbridge_reward_segment_progressbar = 2131362862;
 public static final int mbridge_reward_stars_mllv = 2131362863;
 public static final int mbridge_reward_title_tv = 2131362864;
 public static final int mbridge_rl_content = 2131362865;
 public static final int mbridge_rl_mediaview_root = 2131362866;
 public static final int mbridge_rl_playing_close = 2131362867;
 public static final int mbridge_sound_switch = 2131362868;
 public static final int mbridge_splash_feedback = 2131362869;
 public static final int mbridge_splash_iv_foregroundimage = 2131362870;
 public static final int mbridge_splash_iv_icon = 2131362871;
 public static final int mbridge_splash_iv_image = 2131362872;
 public static final int mbridge_splash_iv_image_bg = 2131362873;
 public static final int mbridge_splash_iv_link = 2131362874;
 public static final int mbridge_splash_landscape_foreground = 2131362875;
 public static final int mbridge_splash_layout_appinfo = 2131362876;
 public static final int mbridge_splash_layout_foreground = 2131362877;
 public static final int mbridge_splash_topcontroller = 2131362878;
 public static final int mbridge_splash_tv_adcircle = 2131362879;
 public static final int mbridge_splash_tv_adrect = 2131362880;
 public static final int mbridge_splash_tv_app_desc = 2131362881;
 public static final int mbridge_splash_tv_appinfo = 2131362882;
 public static final int mbridge_splash_tv_click = 2131362883;
 public static final int mbridge_splash_tv_permission = 2131362884;
 public static final int mbridge_splash_tv_privacy = 2131362885;
 public static final int mbridge_splash_tv_skip = 2131362886;
 public static final int mbridge_splash_tv_title = 2131362887;
 public static final int mbridge_sv_starlevel = 2131362888;
 public static final int mbridge_tag_icon = 2131362889;
 public static final int mbridge_tag_title = 2131362890;
 public static final int mbridge_temp_container = 2131362891;
 /**
  * The order uses raw character codes, not case-insensitive order. 'T' (0x54) sorts before '_'
  * (0x5F), which sorts before 'u' (0x75), so mbridge_textView, mbridge_text_layout and
  * mbridge_textureview get 2131362892, 2131362893 and 2131362894.
  */
 public static final int mbridge_textView = 2131362892;
 public static final int mbridge_text_layout = 2131362893;
 public static final int mbridge_textureview = 2131362894;
 public static final int mbridge_title_layout = 2131362895;
 public static final int mbridge_top_control = 2131362896;
 public static final int mbridge_top_finger_bg = 2131362897;
 public static final int mbridge_top_icon_iv = 2131362898;
 public static final int mbridge_top_item_rl = 2131362899;
 public static final int mbridge_top_iv = 2131362900;
 public static final int mbridge_top_play_bg = 2131362901;
 public static final int mbridge_top_ration = 2131362902;
 public static final int mbridge_top_title_tv = 2131362903;
 public static final int mbridge_tv_appdesc = 2131362904;
 public static final int mbridge_tv_apptitle = 2131362905;
 public static final int mbridge_tv_count = 2131362906;
 public static final int mbridge_tv_cta = 2131362907;
 public static final int mbridge_tv_desc = 2131362908;
 public static final int mbridge_tv_flag = 2131362909;
 public static final int mbridge_tv_install = 2131362910;
 public static final int mbridge_tv_number = 2131362911;
 public static final int mbridge_tv_number_layout = 2131362912;
 public static final int mbridge_tv_reward_status = 2131362913;
 public static final int mbridge_tv_title = 2131362914;
 public static final int mbridge_tv_vasttag = 2131362915;
 public static final int mbridge_tv_vasttitle = 2131362916;
 public static final int mbridge_vec_btn = 2131362917;
 public static final int mbridge_vec_iv_close = 2131362918;
 public static final int mbridge_vec_iv_icon = 2131362919;
 public static final int mbridge_vec_tv_desc = 2131362920;
 public static final int mbridge_vec_tv_title = 2131362921;
 public static final int mbridge_vfpv = 2131362922;
 public static final int mbridge_vfpv_fl = 2131362923;
 /**
  * The six alert-view ids share a long common prefix and sit side by side, from 2131362924 to
  * 2131362929. Their relative order is set by the first character after the shared prefix: c, c,
  * c, c, p, t.
  */
 public static final int mbridge_video_common_alertview_cancel_button = 2131362924;
 public static final int mbridge_video_common_alertview_confirm_button = 2131362925;
 public static final int mbridge_video_common_alertview_contentview = 2131362926;
 public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362927;
 public static final int mbridge_video_common_alertview_private_action_button = 2131362928;
 public static final int mbridge_video_common_alertview_titleview = 2131362929;
 public static final int mbridge_video_progress_bar = 2131362930;
 public static final int mbridge_video_templete_container = 2131362931;
 public static final int mbridge_video_templete_progressbar = 2131362932;
 public static final int mbridge_video_templete_videoview = 2131362933;
 public static final int mbridge_video_templete_webview_parent = 2131362934;
 public static final int mbridge_videoview_bg = 2131362935;
 public static final int mbridge_view_cover = 2131362936;
 public static final int mbridge_viewgroup_ctaroot = 2131362937;
 public static final int mbridge_windwv_close = 2131362938;
 /**
  * This is the last and highest value: 2131362758 + 181 = 2131362939, which matches 182 fields
  * with no gaps and no repeats.
  */
 public static final int mbridge_windwv_content_rl = 2131362939;

 /**
  * Because the constructor is private, and no code here calls it, no other class can create an
  * instance, so the class only holds its static constants. The explicit super() just runs Object's
  * constructor.
  */
 private R$id() {
  super();
 }
}
