package com.ss.android.im;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds compile-time resource id constants grouped by resource type. Each field is static final
 * and set from a literal, so Java inlines its value into every class that reads it. Such a class
 * keeps the old number until it is recompiled, and every value here has to match the resource
 * table the app is packaged with. Because they are constant expressions, these fields can also be
 * used as annotation values and as switch case labels.
 */
public final class R2 {
    /**
     * Every drawable id here uses type byte 0x09. The nested class name matches the resource type
     * name, so references read R2.drawable.name. Entries run from 0x0001 to 0x0103 with no gaps
     * and follow the names' text order. Adding or renaming a drawable can therefore move the entry
     * index of every name that sorts after it.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090004;
        /**
         * Digit suffixes are compared as text, so _000 sorts before _015. Each animation-frame
         * pair here keeps that order in its consecutive entries.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f090007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f090008;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f090009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000a;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000b;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000c;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000d;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f09000e;
        /**
         * The suffix _00012 follows _00001 by text order, which puts these two switch frames at
         * consecutive entries 0x000e and 0x000f.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000f;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f090010;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f090011;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f090012;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f090013;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f090014;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f090015;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f090016;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f090017;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f090018;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f090019;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001a;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f09001b;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f09001c;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001d;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f09001e;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f09001f;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090020;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090021;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090022;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f090023;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090024;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090025;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090026;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f090027;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f090028;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f090029;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f09002a;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f09002b;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f09002c;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f09002d;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f09002e;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f09002f;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090030;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f090031;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f090032;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f090033;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f090034;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f090035;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f090036;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f090037;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f090038;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f090039;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f09003a;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f09003b;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f09003c;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f09003d;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f09003e;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f09003f;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f090040;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f090041;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f090042;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f090043;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090044;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f090045;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f090046;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f090047;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f090048;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f090049;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f09004a;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f09004b;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f09004c;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f09004d;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f09004e;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f09004f;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f090050;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f090051;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f090052;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090053;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090054;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090055;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090056;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f090058;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f090059;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f09005a;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f09005d;
        @DrawableRes
        public static final int abc_vector_test = 0x7f09005e;
        /**
         * At this point the names move from the abc_ prefix to account_, and entries keep counting
         * from 0x005e to 0x005f. A prefix does not start a new numbering range.
         */
        @DrawableRes
        public static final int account_btn_disable_bg = 0x7f09005f;
        @DrawableRes
        public static final int account_btn_red_selector = 0x7f090060;
        @DrawableRes
        public static final int account_follow_progressbar = 0x7f090061;
        @DrawableRes
        public static final int account_follow_progressbar_selector = 0x7f090062;
        @DrawableRes
        public static final int account_handle_bg = 0x7f090063;
        @DrawableRes
        public static final int account_login_close = 0x7f090064;
        @DrawableRes
        public static final int account_quick_login_bg = 0x7f090065;
        @DrawableRes
        public static final int account_quick_login_close = 0x7f090066;
        @DrawableRes
        public static final int account_quick_login_douyin = 0x7f090067;
        @DrawableRes
        public static final int account_quick_login_douyin_login = 0x7f090068;
        @DrawableRes
        public static final int account_quick_login_huoshan = 0x7f090069;
        @DrawableRes
        public static final int account_quick_login_huoshan_login = 0x7f09006a;
        @DrawableRes
        public static final int account_quick_login_mobile = 0x7f09006b;
        @DrawableRes
        public static final int account_quick_login_mobile_login = 0x7f09006c;
        @DrawableRes
        public static final int account_quick_login_qq = 0x7f09006d;
        @DrawableRes
        public static final int account_quick_login_qq_login = 0x7f09006e;
        @DrawableRes
        public static final int account_quick_login_third_platform_login = 0x7f09006f;
        @DrawableRes
        public static final int account_quick_login_weibo = 0x7f090070;
        @DrawableRes
        public static final int account_quick_login_weibo_login = 0x7f090071;
        @DrawableRes
        public static final int account_quick_login_weixin = 0x7f090072;
        @DrawableRes
        public static final int account_quick_login_weixin_login = 0x7f090073;
        @DrawableRes
        public static final int account_rect_input_bg = 0x7f090074;
        @DrawableRes
        public static final int account_rect_input_error_bg = 0x7f090075;
        @DrawableRes
        public static final int account_round_input_bg = 0x7f090076;
        @DrawableRes
        public static final int account_round_input_error_bg = 0x7f090077;
        @DrawableRes
        public static final int action_ad_progress_bar_horizontal = 0x7f090078;
        @DrawableRes
        public static final int action_ad_progress_bar_horizontal_aikan = 0x7f090079;
        @DrawableRes
        public static final int action_bg = 0x7f09007a;
        @DrawableRes
        public static final int action_dialog_cancel_btn_bg = 0x7f09007b;
        @DrawableRes
        public static final int action_dialog_cancel_btn_bg_new = 0x7f09007c;
        @DrawableRes
        public static final int ad_action_btn_begin_bg = 0x7f09007d;
        @DrawableRes
        public static final int ad_action_btn_begin_bg_aikan = 0x7f09007e;
        @DrawableRes
        public static final int ad_action_btn_open_bg = 0x7f09007f;
        @DrawableRes
        public static final int ad_action_btn_open_bg_aikan = 0x7f090080;
        @DrawableRes
        public static final int ad_action_btn_pause_bg = 0x7f090081;
        @DrawableRes
        public static final int ad_action_btn_running_bg = 0x7f090082;
        @DrawableRes
        public static final int ad_download_icon_bg = 0x7f090083;
        @DrawableRes
        public static final int ad_download_icon_bg_aikan = 0x7f090084;
        @DrawableRes
        public static final int ad_download_progress_bar_horizontal = 0x7f090085;
        @DrawableRes
        public static final int ad_phone_icon_bg = 0x7f090086;
        @DrawableRes
        public static final int ad_phone_icon_bg_aikan = 0x7f090087;
        @DrawableRes
        public static final int add_all_dynamic = 0x7f090088;
        @DrawableRes
        public static final int add_textpage_normal = 0x7f090089;
        @DrawableRes
        public static final int add_textpage_pressed = 0x7f09008a;
        @DrawableRes
        public static final int addicon_repost_normal = 0x7f09008b;
        @DrawableRes
        public static final int addicon_repost_pressed = 0x7f09008c;
        @DrawableRes
        public static final int addpgc_subscribe = 0x7f09008d;
        /**
         * Underscores and lowercase letters are compared by character code. addpgc_ sorts before
         * addvolume_ because 'p' comes before 'v'.
         */
        @DrawableRes
        public static final int addvolume_video = 0x7f09008e;
        @DrawableRes
        public static final int aikan_action_repost_white = 0x7f09008f;
        @DrawableRes
        public static final int aikan_comment_count_bg = 0x7f090090;
        @DrawableRes
        public static final int aikan_comment_like_icon_press = 0x7f090091;
        @DrawableRes
        public static final int aikan_detail_dislike = 0x7f090092;
        @DrawableRes
        public static final int aikan_details_like_grey = 0x7f090093;
        @DrawableRes
        public static final int aikan_details_like_icon = 0x7f090094;
        @DrawableRes
        public static final int aikan_emotion_digger_bg = 0x7f090095;
        @DrawableRes
        public static final int aikan_ic_action_comment = 0x7f090096;
        @DrawableRes
        public static final int aikan_ic_action_comment_white = 0x7f090097;
        @DrawableRes
        public static final int aikan_ic_action_repost = 0x7f090098;
        @DrawableRes
        public static final int aikan_palyicon_video_righttext = 0x7f090099;
        @DrawableRes
        public static final int aikan_palyicon_video_textpage = 0x7f09009a;
        @DrawableRes
        public static final int aikan_picture_group_icon = 0x7f09009b;
        @DrawableRes
        public static final int aikan_play_video_time_length_bg = 0x7f09009c;
        @DrawableRes
        public static final int aikan_profile_follow_vyellow = 0x7f09009d;
        @DrawableRes
        public static final int aikan_sub_comment_bg = 0x7f09009e;
        @DrawableRes
        public static final int aikan_video_time_length_bg = 0x7f09009f;
        @DrawableRes
        public static final int aikan_write_comment_emoji = 0x7f0900a0;
        @DrawableRes
        public static final int alert_image_cancel_btn = 0x7f0900a1;
        @DrawableRes
        public static final int alert_image_cancel_btn_normal = 0x7f0900a2;
        @DrawableRes
        public static final int alert_image_cancel_btn_pressed = 0x7f0900a3;
        @DrawableRes
        public static final int alert_image_confirm_btn = 0x7f0900a4;
        @DrawableRes
        public static final int alert_image_confirm_btn_normal = 0x7f0900a5;
        @DrawableRes
        public static final int alert_image_confirm_btn_pressed = 0x7f0900a6;
        @DrawableRes
        public static final int alert_image_dlg_bg = 0x7f0900a7;
        @DrawableRes
        public static final int alert_notify_dialog_btn_bg = 0x7f0900a8;
        @DrawableRes
        public static final int all_arrow_unlike = 0x7f0900a9;
        @DrawableRes
        public static final int all_arrow_unlike_press = 0x7f0900aa;
        @DrawableRes
        public static final int all_arrow_unlike_selector = 0x7f0900ab;
        @DrawableRes
        public static final int all_card_arrow = 0x7f0900ac;
        /**
         * all_newv, all_newv_middle and all_newv_small show the shorter name first. Adding a name
         * that is exactly all_newv_ plus a letter before 'm' would land between the first two.
         */
        @DrawableRes
        public static final int all_newv = 0x7f0900ad;
        @DrawableRes
        public static final int all_newv_middle = 0x7f0900ae;
        @DrawableRes
        public static final int all_newv_small = 0x7f0900af;
        @DrawableRes
        public static final int anim_right = 0x7f0900b0;
        @DrawableRes
        public static final int anim_right_large = 0x7f0900b1;
        @DrawableRes
        public static final int appadv18_action_bg = 0x7f0900b2;
        @DrawableRes
        public static final int appadv18_action_open_bg = 0x7f0900b3;
        @DrawableRes
        public static final int appadv18_action_pause_bg = 0x7f0900b4;
        @DrawableRes
        public static final int appadv18_action_success_bg = 0x7f0900b5;
        @DrawableRes
        public static final int appbrand_close_popup_textpage = 0x7f0900b6;
        @DrawableRes
        public static final int appbrand_game_icon_default = 0x7f0900b7;
        @DrawableRes
        public static final int appbrand_switch_thumb = 0x7f0900b8;
        @DrawableRes
        public static final int appbrand_switch_track = 0x7f0900b9;
        @DrawableRes
        public static final int appbrand_titlebar_dot_dark = 0x7f0900ba;
        @DrawableRes
        public static final int appbrand_titlebar_dot_light = 0x7f0900bb;
        @DrawableRes
        public static final int appbrand_titlebar_more_dark = 0x7f0900bc;
        @DrawableRes
        public static final int appbrand_titlebar_more_light = 0x7f0900bd;
        @DrawableRes
        public static final int appointment_ad_textpage = 0x7f0900be;
        @DrawableRes
        public static final int arrow_down_popup_textpage = 0x7f0900bf;
        @DrawableRes
        public static final int arrow_imgdetails = 0x7f0900c0;
        @DrawableRes
        public static final int arrow_right_black = 0x7f0900c1;
        @DrawableRes
        public static final int arrow_right_setup = 0x7f0900c2;
        @DrawableRes
        public static final int arrow_top = 0x7f0900c3;
        @DrawableRes
        public static final int arrow_up_popup_textpage = 0x7f0900c4;
        @DrawableRes
        public static final int article_detail_download_area_bg = 0x7f0900c5;
        @DrawableRes
        public static final int article_list_selector = 0x7f0900c6;
        @DrawableRes
        public static final int author_details_all = 0x7f0900c7;
        @DrawableRes
        public static final int auto_play_cancel = 0x7f0900c8;
        @DrawableRes
        public static final int avatar_bg = 0x7f0900c9;
        @DrawableRes
        public static final int avd_hide_password = 0x7f0900ca;
        @DrawableRes
        public static final int avd_show_password = 0x7f0900cb;
        @DrawableRes
        public static final int back_video = 0x7f0900cc;
        @DrawableRes
        public static final int background_narrow = 0x7f0900cd;
        @DrawableRes
        public static final int background_permission_dialog_2 = 0x7f0900ce;
        @DrawableRes
        public static final int background_tab = 0x7f0900cf;
        @DrawableRes
        public static final int base_discover_new_input = 0x7f0900d0;
        @DrawableRes
        public static final int base_discover_old_input = 0x7f0900d1;
        /**
         * Entries are numbered in text order of their names, not numeric order, so
         * battery_level_100 sorts between _10 and _30 and gets entry 0x00d3. Code that picks one
         * of these by battery level has to map each level to its name and cannot add an offset to
         * battery_level_10.
         */
        @DrawableRes
        public static final int battery_level_10 = 0x7f0900d2;
        @DrawableRes
        public static final int battery_level_100 = 0x7f0900d3;
        @DrawableRes
        public static final int battery_level_30 = 0x7f0900d4;
        @DrawableRes
        public static final int battery_level_50 = 0x7f0900d5;
        @DrawableRes
        public static final int battery_level_70 = 0x7f0900d6;
        @DrawableRes
        public static final int battery_level_90 = 0x7f0900d7;
        /**
         * The bg_ names begin at entry 0x00d8, right after battery_level_90 at 0x00d7, because
         * "bg" sorts after "ba".
         */
        @DrawableRes
        public static final int bg_action_item = 0x7f0900d8;
        @DrawableRes
        public static final int bg_anonymous_avatar_default = 0x7f0900d9;
        @DrawableRes
        public static final int bg_anonymous_avatar_female = 0x7f0900da;
        @DrawableRes
        public static final int bg_anonymous_avatar_male = 0x7f0900db;
        @DrawableRes
        public static final int bg_captcha_edit = 0x7f0900dc;
        @DrawableRes
        public static final int bg_category_bar = 0x7f0900dd;
        @DrawableRes
        public static final int bg_category_border = 0x7f0900de;
        @DrawableRes
        public static final int bg_comment_bar = 0x7f0900df;
        @DrawableRes
        public static final int bg_container_onedot = 0x7f0900e0;
        @DrawableRes
        public static final int bg_date = 0x7f0900e1;
        @DrawableRes
        public static final int bg_detail_action = 0x7f0900e2;
        @DrawableRes
        public static final int bg_detail_action_like = 0x7f0900e3;
        @DrawableRes
        public static final int bg_detail_comment_btn = 0x7f0900e4;
        @DrawableRes
        public static final int bg_detail_label = 0x7f0900e5;
        @DrawableRes
        public static final int bg_detail_progress_textview = 0x7f0900e6;
        @DrawableRes
        public static final int bg_detail_progress_textview_finish = 0x7f0900e7;
        @DrawableRes
        public static final int bg_detail_progress_textview_idle_video = 0x7f0900e8;
        @DrawableRes
        public static final int bg_detail_search_item = 0x7f0900e9;
        @DrawableRes
        public static final int bg_dialog_input_user_info = 0x7f0900ea;
        @DrawableRes
        public static final int bg_entry_group_item = 0x7f0900eb;
        @DrawableRes
        public static final int bg_feedback_contact = 0x7f0900ec;
        @DrawableRes
        public static final int bg_feedback_content = 0x7f0900ed;
        @DrawableRes
        public static final int bg_feedback_tab_day = 0x7f0900ee;
        @DrawableRes
        public static final int bg_feedback_tab_normal_day = 0x7f0900ef;
        @DrawableRes
        public static final int bg_feedback_tab_pressed_day = 0x7f0900f0;
        @DrawableRes
        public static final int bg_full_image = 0x7f0900f1;
        @DrawableRes
        public static final int bg_im_friend_text = 0x7f0900f2;
        @DrawableRes
        public static final int bg_im_game_cover = 0x7f0900f3;
        @DrawableRes
        public static final int bg_im_my_text = 0x7f0900f4;
        @DrawableRes
        public static final int bg_im_system_html = 0x7f0900f5;
        @DrawableRes
        public static final int bg_im_system_html_bottom = 0x7f0900f6;
        @DrawableRes
        public static final int bg_im_white_card = 0x7f0900f7;
        @DrawableRes
        public static final int bg_large_image_overlay = 0x7f0900f8;
        @DrawableRes
        public static final int bg_loading_dialog = 0x7f0900f9;
        @DrawableRes
        public static final int bg_notify = 0x7f0900fa;
        @DrawableRes
        public static final int bg_pic_recom = 0x7f0900fb;
        @DrawableRes
        public static final int bg_purple_task_checkbox = 0x7f0900fc;
        @DrawableRes
        public static final int bg_purple_task_round = 0x7f0900fd;
        @DrawableRes
        public static final int bg_redpacket = 0x7f0900fe;
        @DrawableRes
        public static final int bg_redpacket_icon = 0x7f0900ff;
        @DrawableRes
        public static final int bg_row_head = 0x7f090100;
        @DrawableRes
        public static final int bg_row_sole = 0x7f090101;
        @DrawableRes
        public static final int bg_save_picture_dialog = 0x7f090102;
        /**
         * This is the last drawable entry. Index 0x0103 is 259 in decimal, which matches the 259
         * drawable fields from 0x0001 onward. A new drawable that sorts after this name would take
         * 0x0104.
         */
        @DrawableRes
        public static final int bg_search_bar_fake = 0x7f090103;
    }

    /**
     * Every view id here uses type byte 0x0c, so an id constant can never equal a drawable
     * constant, which uses 0x09. The entries run from 0x06a7 to 0x06ba with no gaps, which is 20
     * constants, one per field below.
     */
    public static final class id {
        @IdRes
        public static final int web_container = 0x7f0c06a7;
        /**
         * webcontainer has no underscore and sorts after web_container, because '_' (0x5f) has a
         * lower character code than 'c' (0x63).
         */
        @IdRes
        public static final int webcontainer = 0x7f0c06a8;
        @IdRes
        public static final int webview = 0x7f0c06a9;
        /**
         * Ids whose names end in _key use the same id type byte as view ids. Like any other view
         * id here, they are unique within this table.
         */
        @IdRes
        public static final int webview_clear_history_key = 0x7f0c06aa;
        @IdRes
        public static final int webview_client_transform_key = 0x7f0c06ab;
        @IdRes
        public static final int webview_history_key = 0x7f0c06ac;
        @IdRes
        public static final int webview_layout = 0x7f0c06ad;
        @IdRes
        public static final int webview_support_js = 0x7f0c06ae;
        @IdRes
        public static final int webview_transform_key = 0x7f0c06af;
        @IdRes
        public static final int wei_tou_tiao_new_support_digg_lay = 0x7f0c06b0;
        @IdRes
        public static final int weibo_login = 0x7f0c06b1;
        @IdRes
        public static final int weixin_login = 0x7f0c06b2;
        @IdRes
        public static final int wenda_logo = 0x7f0c06b3;
        /**
         * The mixed-case name withText still sorts by character code. "wi" comes after "we" and
         * before "wr", so it lands between wenda_logo and wrap.
         */
        @IdRes
        public static final int withText = 0x7f0c06b4;
        /**
         * A name that is a prefix of another sorts first, so wrap (0x06b5) comes directly before
         * wrap_content (0x06b6).
         */
        @IdRes
        public static final int wrap = 0x7f0c06b5;
        /**
         * This is a view id named wrap_content, not a size. Its value is 0x7f0c06b6, a large
         * positive int, while ViewGroup.LayoutParams.WRAP_CONTENT is -2. Passing this constant as
         * a width or height would not give wrap-content sizing.
         */
        @IdRes
        public static final int wrap_content = 0x7f0c06b6;
        @IdRes
        public static final int write_btn = 0x7f0c06b7;
        @IdRes
        public static final int write_comment_layout = 0x7f0c06b8;
        /**
         * The id named year is an ordinary view id, entry 0x06b9. It holds no date value.
         */
        @IdRes
        public static final int year = 0x7f0c06b9;
        /**
         * This is the last id entry. Index 0x06ba is 1722 in decimal, 19 above the first id at
         * 0x06a7, which gives 20 ids in all.
         */
        @IdRes
        public static final int zoomimageview = 0x7f0c06ba;
    }
}
