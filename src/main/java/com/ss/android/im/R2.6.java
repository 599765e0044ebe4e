package com.ss.android.im;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * An accessor for the app's resources.
 */
public final class R2 {

    /**
     * Resources used in application.
     */
    public static final class bool {

        /**
         * Each id packs three fields: the top byte is the package, the next byte is the resource
         * type, and the low 16 bits are the entry. For 0x7F050001 that gives package 0x7F, type
         * 0x05 and entry 0x0001. Every field in this class shares the 0x7F05 prefix, so a value
         * here with any other prefix would name a different kind of resource.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7F050001;
        /**
         * These are compile-time constants, so any code that reads them gets the literal value
         * copied in when it is compiled. If a value changes, every user must be recompiled, or it
         * keeps looking up the old integer.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7F050002;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7F050003;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7F050004;
        /**
         * Because the value is a constant expression, it can be used where Java requires one, such
         * as an annotation argument or a switch case label. A field that is not final, or is set
         * at run time, could not be used there.
         */
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7F050005;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7F050006;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7F050007;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7F050008;
        /**
         * Entry numbers in this class run upward in name order with no gaps. A new name sorted
         * into the middle moves every later entry, so values must come from the same build that
         * assigns the resource table ids rather than be edited by hand.
         */
        @BoolRes
        public static final int account2_allow_night_mode = 0x7F050009;
        @BoolRes
        public static final int account2_avatar_make_circular = 0x7F05000A;
        @BoolRes
        public static final int account2_show_layout_avatar = 0x7F05000B;
        @BoolRes
        public static final int account2_show_layout_desc = 0x7F05000C;
        @BoolRes
        public static final int account2_show_layout_name = 0x7F05000D;
        @BoolRes
        public static final int comment_adapter2_register_content_click_event = 0x7F05000E;
        @BoolRes
        public static final int comment_adapter2_show_last_hot_cell_divider = 0x7F05000F;
        @BoolRes
        public static final int daily_sign_dialog_style = 0x7F050010;
        @BoolRes
        public static final int default_circle_indicator_centered = 0x7F050011;
        @BoolRes
        public static final int default_circle_indicator_snap = 0x7F050012;
        @BoolRes
        public static final int default_line_indicator_centered = 0x7F050013;
        @BoolRes
        public static final int default_title_indicator_selected_bold = 0x7F050014;
        @BoolRes
        public static final int default_underline_indicator_fades = 0x7F050015;
        @BoolRes
        public static final int enable_recommend_upon_auth = 0x7F050016;
        @BoolRes
        public static final int feedback_avatar_make_circular = 0x7F050017;
        @BoolRes
        public static final int feedback_use_really_night_mode = 0x7F050018;
        /**
         * The id is fixed whatever the resource resolves to. Any choice between values for
         * different device configurations is made when the id is looked up, not here.
         */
        @BoolRes
        public static final int is_large_screen = 0x7F050019;
        @BoolRes
        public static final int splash_fit_xy = 0x7F05001A;
        @BoolRes
        public static final int splash_full_screen = 0x7F05001B;
    }


    /**
     * Resources used in application.
     */
    public static final class color {

        /**
         * Colors use type byte 0x06. For example, 0x7F06037F splits into package 0x7F, type 0x06
         * and entry 0x037F. Entries continue to rise one by one in name order through the end of
         * this class.
         */
        @ColorRes
        public static final int ssxinzi1_press = 0x7F06037F;
        /**
         * A name and its _night partner are two separate ids that are resolved independently.
         * Nothing in this class links them, so code that wants either one has to pick that id
         * itself.
         */
        @ColorRes
        public static final int ssxinzi1_press_night = 0x7F060380;
        @ColorRes
        public static final int ssxinzi1_selected = 0x7F060381;
        @ColorRes
        public static final int ssxinzi1_selected_night = 0x7F060382;
        @ColorRes
        public static final int ssxinzi1_selector = 0x7F060383;
        @ColorRes
        public static final int ssxinzi2 = 0x7F060384;
        @ColorRes
        public static final int ssxinzi2_disable = 0x7F060385;
        @ColorRes
        public static final int ssxinzi2_disable_night = 0x7F060386;
        @ColorRes
        public static final int ssxinzi2_night = 0x7F060387;
        @ColorRes
        public static final int ssxinzi2_press = 0x7F060388;
        @ColorRes
        public static final int ssxinzi2_press_night = 0x7F060389;
        @ColorRes
        public static final int ssxinzi2_selected = 0x7F06038A;
        @ColorRes
        public static final int ssxinzi2_selected_night = 0x7F06038B;
        @ColorRes
        public static final int ssxinzi2_selector = 0x7F06038C;
        @ColorRes
        public static final int ssxinzi3 = 0x7F06038D;
        @ColorRes
        public static final int ssxinzi3_night = 0x7F06038E;
        @ColorRes
        public static final int ssxinzi3_press = 0x7F06038F;
        @ColorRes
        public static final int ssxinzi3_press_night = 0x7F060390;
        @ColorRes
        public static final int ssxinzi3_selected = 0x7F060391;
        @ColorRes
        public static final int ssxinzi3_selected_night = 0x7F060392;
        @ColorRes
        public static final int ssxinzi3_selector = 0x7F060393;
        @ColorRes
        public static final int ssxinzi4 = 0x7F060394;
        @ColorRes
        public static final int ssxinzi4_night = 0x7F060395;
        @ColorRes
        public static final int ssxinzi4_press = 0x7F060396;
        @ColorRes
        public static final int ssxinzi4_press_night = 0x7F060397;
        @ColorRes
        public static final int ssxinzi4_selected = 0x7F060398;
        @ColorRes
        public static final int ssxinzi4_selected_night = 0x7F060399;
        @ColorRes
        public static final int ssxinzi4_selector = 0x7F06039A;
        @ColorRes
        public static final int ssxinzi5 = 0x7F06039B;
        @ColorRes
        public static final int ssxinzi5_night = 0x7F06039C;
        @ColorRes
        public static final int ssxinzi5_press = 0x7F06039D;
        @ColorRes
        public static final int ssxinzi5_press_night = 0x7F06039E;
        @ColorRes
        public static final int ssxinzi5_selector = 0x7F06039F;
        @ColorRes
        public static final int ssxinzi6 = 0x7F0603A0;
        @ColorRes
        public static final int ssxinzi6_night = 0x7F0603A1;
        @ColorRes
        public static final int ssxinzi6_press = 0x7F0603A2;
        @ColorRes
        public static final int ssxinzi6_press_night = 0x7F0603A3;
        @ColorRes
        public static final int ssxinzi6_selector = 0x7F0603A4;
        @ColorRes
        public static final int ssxinzi6_selector_2 = 0x7F0603A5;
        @ColorRes
        public static final int ssxinzi7 = 0x7F0603A6;
        @ColorRes
        public static final int ssxinzi7_night = 0x7F0603A7;
        @ColorRes
        public static final int ssxinzi7_press = 0x7F0603A8;
        @ColorRes
        public static final int ssxinzi7_press_night = 0x7F0603A9;
        @ColorRes
        public static final int ssxinzi7_selector = 0x7F0603AA;
        @ColorRes
        public static final int ssxinzi8 = 0x7F0603AB;
        @ColorRes
        public static final int ssxinzi8_night = 0x7F0603AC;
        @ColorRes
        public static final int ssxinzi8_press = 0x7F0603AD;
        @ColorRes
        public static final int ssxinzi8_press_night = 0x7F0603AE;
        @ColorRes
        public static final int ssxinzi8_selector = 0x7F0603AF;
        @ColorRes
        public static final int ssxinzi9 = 0x7F0603B0;
        @ColorRes
        public static final int ssxinzi9_night = 0x7F0603B1;
        @ColorRes
        public static final int ssxinzi9_press = 0x7F0603B2;
        @ColorRes
        public static final int ssxinzi9_press_night = 0x7F0603B3;
        @ColorRes
        public static final int ssxinzi9_selector = 0x7F0603B4;
        /**
         * The field name must be a legal Java identifier, and it becomes the lookup key only
         * through the integer value. Renaming the field alone does not change which color the id
         * resolves to.
         */
        @ColorRes
        public static final int startColor = 0x7F0603B5;
        @ColorRes
        public static final int status_bar_color_black = 0x7F0603B6;
        @ColorRes
        public static final int status_bar_color_gallery = 0x7F0603B7;
        @ColorRes
        public static final int status_bar_color_mask = 0x7F0603B8;
        @ColorRes
        public static final int status_bar_color_new_black = 0x7F0603B9;
        @ColorRes
        public static final int status_bar_color_red = 0x7F0603BA;
        @ColorRes
        public static final int status_bar_color_transparent = 0x7F0603BB;
        @ColorRes
        public static final int status_bar_color_white = 0x7F0603BC;
        @ColorRes
        public static final int sub_channel_bg_stroke = 0x7F0603BD;
        @ColorRes
        public static final int submit_feedback_fragment_bg = 0x7F0603BE;
        @ColorRes
        public static final int subscribe_btn_text = 0x7F0603BF;
        @ColorRes
        public static final int subscribe_empty_view_hint_text_color = 0x7F0603C0;
        @ColorRes
        public static final int subscribe_empty_view_hint_text_color_night = 0x7F0603C1;
        @ColorRes
        public static final int subscribe_head_text_color = 0x7F0603C2;
        @ColorRes
        public static final int subscribe_head_text_color_night = 0x7F0603C3;
        @ColorRes
        public static final int subscribe_text_color = 0x7F0603C4;
        @ColorRes
        public static final int subscribe_text_color_night = 0x7F0603C5;
        @ColorRes
        public static final int switch_source_infos_bg = 0x7F0603C6;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7F0603C7;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7F0603C8;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7F0603C9;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7F0603CA;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7F0603CB;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7F0603CC;
        @ColorRes
        public static final int tabDark = 0x7F0603CD;
        @ColorRes
        public static final int tabMedium = 0x7F0603CE;
        @ColorRes
        public static final int tabTransparent = 0x7F0603CF;
        @ColorRes
        public static final int tab_bg_color = 0x7F0603D0;
        @ColorRes
        public static final int tab_indicator_text = 0x7F0603D1;
        @ColorRes
        public static final int tab_text_highlight = 0x7F0603D2;
        @ColorRes
        public static final int tab_text_highlight_night = 0x7F0603D3;
        @ColorRes
        public static final int tab_text_normal = 0x7F0603D4;
        @ColorRes
        public static final int tab_text_normal_night = 0x7F0603D5;
        @ColorRes
        public static final int thumb_preview_save_btn_selector = 0x7F0603D6;
        @ColorRes
        public static final int title_text_color = 0x7F0603D7;
        @ColorRes
        public static final int title_text_color_night = 0x7F0603D8;
        @ColorRes
        public static final int tma_black = 0x7F0603D9;
        @ColorRes
        public static final int tma_btn_light_red = 0x7F0603DA;
        @ColorRes
        public static final int tma_btn_red = 0x7F0603DB;
        @ColorRes
        public static final int tma_dark_divider = 0x7F0603DC;
        @ColorRes
        public static final int tma_dark_white = 0x7F0603DD;
        @ColorRes
        public static final int tma_default_text_color = 0x7F0603DE;
        @ColorRes
        public static final int tma_dialog_bg = 0x7F0603DF;
        /**
         * This entry and tma_divider_color below have different values, so they are two separate
         * resources, not two names for one. Changing one has no effect on the other.
         */
        @ColorRes
        public static final int tma_divder_color = 0x7F0603E0;
        @ColorRes
        public static final int tma_divider = 0x7F0603E1;
        @ColorRes
        public static final int tma_divider_color = 0x7F0603E2;
        @ColorRes
        public static final int tma_host_ssxinbaise1 = 0x7F0603E3;
        @ColorRes
        public static final int tma_host_ssxinheihui1 = 0x7F0603E4;
        @ColorRes
        public static final int tma_host_ssxinheihui3 = 0x7F0603E5;
        @ColorRes
        public static final int tma_host_ssxinlanse2 = 0x7F0603E6;
        @ColorRes
        public static final int tma_material_black_12 = 0x7F0603E7;
        @ColorRes
        public static final int tma_material_black_87 = 0x7F0603E8;
        @ColorRes
        public static final int tma_material_default_window_bg = 0x7F0603E9;
        @ColorRes
        public static final int tma_material_red2 = 0x7F0603EA;
        @ColorRes
        public static final int tma_material_white = 0x7F0603EB;
        @ColorRes
        public static final int tma_material_white_50 = 0x7F0603EC;
        @ColorRes
        public static final int tma_menu_divder_color = 0x7F0603ED;
        @ColorRes
        public static final int tma_red = 0x7F0603EE;
        @ColorRes
        public static final int tma_ss_alert_dialog_item_color = 0x7F0603EF;
        @ColorRes
        public static final int tma_ssxianzi3 = 0x7F0603F0;
        @ColorRes
        public static final int tma_ssxinbaise1 = 0x7F0603F1;
        @ColorRes
        public static final int tma_ssxinbaise1_press = 0x7F0603F2;
        @ColorRes
        public static final int tma_ssxinheihui1 = 0x7F0603F3;
        @ColorRes
        public static final int tma_ssxinheihui1_press = 0x7F0603F4;
        @ColorRes
        public static final int tma_ssxinheihui2 = 0x7F0603F5;
        @ColorRes
        public static final int tma_ssxinheihui3 = 0x7F0603F6;
        @ColorRes
        public static final int tma_ssxinheihui3_press = 0x7F0603F7;
        @ColorRes
        public static final int tma_ssxinlanse2 = 0x7F0603F8;
        @ColorRes
        public static final int tma_ssxinlanse2_press = 0x7F0603F9;
        @ColorRes
        public static final int tma_ssxinmian4 = 0x7F0603FA;
        @ColorRes
        public static final int tma_ssxinmian4_press = 0x7F0603FB;
        @ColorRes
        public static final int tma_ssxinzi1 = 0x7F0603FC;
        @ColorRes
        public static final int tma_ssxinzi3 = 0x7F0603FD;
        @ColorRes
        public static final int tma_ssxinzi3_press = 0x7F0603FE;
        @ColorRes
        public static final int tma_ssxinzi6 = 0x7F0603FF;
        @ColorRes
        public static final int tma_ssxinzi6_press = 0x7F060400;
        @ColorRes
        public static final int tma_status_bar_color = 0x7F060401;
        @ColorRes
        public static final int tma_text_focus = 0x7F060402;
        @ColorRes
        public static final int tma_text_normal = 0x7F060403;
        @ColorRes
        public static final int tma_trans_black = 0x7F060404;
        @ColorRes
        public static final int tma_trans_half_black = 0x7F060405;
        @ColorRes
        public static final int tma_transparent = 0x7F060406;
        @ColorRes
        public static final int tma_transparent_30 = 0x7F060407;
        @ColorRes
        public static final int tma_video_player_text = 0x7F060408;
        @ColorRes
        public static final int tma_video_playerbg_color = 0x7F060409;
        @ColorRes
        public static final int tma_video_time_color = 0x7F06040A;
        @ColorRes
        public static final int tma_video_title_shadow = 0x7F06040B;
        @ColorRes
        public static final int tma_white = 0x7F06040C;
        @ColorRes
        public static final int tma_zi6 = 0x7F06040D;
        @ColorRes
        public static final int tooltip_background_dark = 0x7F06040E;
        @ColorRes
        public static final int tooltip_background_light = 0x7F06040F;
        @ColorRes
        public static final int top_category_bar_background = 0x7F060410;
        @ColorRes
        public static final int top_category_bar_background_night = 0x7F060411;
        @ColorRes
        public static final int trans_5_percent = 0x7F060412;
        @ColorRes
        public static final int trans_black = 0x7F060413;
        @ColorRes
        public static final int trans_half_black = 0x7F060414;
        @ColorRes
        public static final int translucency_color = 0x7F060415;
        @ColorRes
        public static final int translucency_color_70 = 0x7F060416;
        @ColorRes
        public static final int translucency_color_zero = 0x7F060417;
        @ColorRes
        public static final int transparent = 0x7F060418;
        @ColorRes
        public static final int tv_no_data_action = 0x7F060419;
        @ColorRes
        public static final int tv_no_data_action_night = 0x7F06041A;
        @ColorRes
        public static final int ugc_src_text_read_selector = 0x7F06041B;
        @ColorRes
        public static final int ugc_src_text_unread_selector = 0x7F06041C;
        @ColorRes
        public static final int update_activity_bg = 0x7F06041D;
        @ColorRes
        public static final int update_activity_bg_night = 0x7F06041E;
        @ColorRes
        public static final int update_comment_dialog_bg = 0x7F06041F;
        @ColorRes
        public static final int update_comment_dialog_bg_night = 0x7F060420;
        @ColorRes
        public static final int update_comment_dialog_divider_line_color = 0x7F060421;
        @ColorRes
        public static final int update_comment_dialog_divider_line_color_night = 0x7F060422;
        @ColorRes
        public static final int update_comment_dialog_hint_text = 0x7F060423;
        @ColorRes
        public static final int update_comment_dialog_hint_text_night = 0x7F060424;
        @ColorRes
        public static final int update_comment_more_text_selector = 0x7F060425;
        @ColorRes
        public static final int update_comment_user_text = 0x7F060426;
        @ColorRes
        public static final int update_comment_user_text_night = 0x7F060427;
        @ColorRes
        public static final int update_content_empty_text = 0x7F060428;
        @ColorRes
        public static final int update_content_empty_text_night = 0x7F060429;
        @ColorRes
        public static final int update_content_text = 0x7F06042A;
        @ColorRes
        public static final int update_content_text_night = 0x7F06042B;
        @ColorRes
        public static final int update_detail_tab_text_color = 0x7F06042C;
        @ColorRes
        public static final int update_divider = 0x7F06042D;
        @ColorRes
        public static final int update_divider_night = 0x7F06042E;
        @ColorRes
        public static final int update_new = 0x7F06042F;
        @ColorRes
        public static final int update_new_night = 0x7F060430;
        @ColorRes
        public static final int update_reason_text = 0x7F060431;
        @ColorRes
        public static final int update_reason_text_night = 0x7F060432;
        @ColorRes
        public static final int update_user_list_item_bg_color = 0x7F060433;
        @ColorRes
        public static final int update_user_list_item_bg_color_night = 0x7F060434;
        @ColorRes
        public static final int update_user_text = 0x7F060435;
        @ColorRes
        public static final int update_user_text_night = 0x7F060436;
        @ColorRes
        public static final int update_username_text = 0x7F060437;
        @ColorRes
        public static final int user_info_cancel = 0x7F060438;
        @ColorRes
        public static final int user_info_float_close = 0x7F060439;
        @ColorRes
        public static final int video_capture_btn_disable = 0x7F06043A;
        @ColorRes
        public static final int video_capture_red_dot = 0x7F06043B;
        @ColorRes
        public static final int video_comments_info = 0x7F06043C;
        @ColorRes
        public static final int video_cover_layout_background = 0x7F06043D;
        @ColorRes
        public static final int video_cover_layout_background_night = 0x7F06043E;
        @ColorRes
        public static final int video_player_bottom_bg_color = 0x7F06043F;
        @ColorRes
        public static final int video_player_text = 0x7F060440;
        @ColorRes
        public static final int video_player_text_night = 0x7F060441;
        @ColorRes
        public static final int video_playerbg_color = 0x7F060442;
        @ColorRes
        public static final int video_preview_bg = 0x7F060443;
        @ColorRes
        public static final int video_time_color = 0x7F060444;
        @ColorRes
        public static final int video_time_color_night = 0x7F060445;
        /**
         * This id differs from tma_white, 0x7F06040C. Resources are found by the integer, so two
         * similar names never share a value unless the numbers match.
         */
        @ColorRes
        public static final int white = 0x7F060446;
        @ColorRes
        public static final int write_comment_hint_text = 0x7F060447;
        @ColorRes
        public static final int write_comment_hint_text_night = 0x7F060448;
        @ColorRes
        public static final int yejiandise1 = 0x7F060449;
        @ColorRes
        public static final int yejiandise2 = 0x7F06044A;
        @ColorRes
        public static final int yejianfengexian1 = 0x7F06044B;
        @ColorRes
        public static final int yejianhongse1 = 0x7F06044C;
        @ColorRes
        public static final int yejianlanse1 = 0x7F06044D;
        @ColorRes
        public static final int yejiantongyong1 = 0x7F06044E;
        @ColorRes
        public static final int zi1 = 0x7F06044F;
        @ColorRes
        public static final int zi2 = 0x7F060450;
        @ColorRes
        public static final int zi3 = 0x7F060451;
        @ColorRes
        public static final int zi5 = 0x7F060452;
        @ColorRes
        public static final int zi6 = 0x7F060453;
        @ColorRes
        public static final int zi9 = 0x7F060454;
        @ColorRes
        public static final int zz_high_light_blue = 0x7F060455;
        @ColorRes
        public static final int zz_high_light_weak_blue = 0x7F060456;
        /**
         * This is the highest color entry here, 0x0457. Any entry that sorts after this name would
         * take 0x0458 and shift nothing before it.
         */
        @ColorRes
        public static final int zzcomment_text = 0x7F060457;
    }

    /**
     * Resources used in application.
     */
    public static final class attr {
        /**
         * Attributes use type byte 0x04. This entry, 0x7F040001, has the same entry number as the
         * first bool, 0x7F050001, but the type bytes differ, so the two ids never collide.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7F040001;
        @AttrRes
        public static final int actionBarItemBackground = 0x7F040002;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7F040003;
        @AttrRes
        public static final int actionBarSize = 0x7F040004;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7F040005;
        @AttrRes
        public static final int actionBarStyle = 0x7F040006;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7F040007;
        @AttrRes
        public static final int actionBarTabStyle = 0x7F040008;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7F040009;
        @AttrRes
        public static final int actionBarTheme = 0x7F04000A;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7F04000B;
        @AttrRes
        public static final int actionButtonStyle = 0x7F04000C;
        @AttrRes
        public static final int actionDropDownStyle = 0x7F04000D;
        @AttrRes
        public static final int actionLayout = 0x7F04000E;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7F04000F;
        @AttrRes
        public static final int actionMenuTextColor = 0x7F040010;
        @AttrRes
        public static final int actionModeBackground = 0x7F040011;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7F040012;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7F040013;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7F040014;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7F040015;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7F040016;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7F040017;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7F040018;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7F040019;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7F04001A;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7F04001B;
        @AttrRes
        public static final int actionModeStyle = 0x7F04001C;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7F04001D;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7F04001E;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7F04001F;
        @AttrRes
        public static final int actionProviderClass = 0x7F040020;
        @AttrRes
        public static final int actionViewClass = 0x7F040021;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7F040022;
        @AttrRes
        public static final int actualImageScaleType = 0x7F040023;
        @AttrRes
        public static final int actualImageUri = 0x7F040024;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7F040025;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7F040026;
        @AttrRes
        public static final int alertDialogStyle = 0x7F040027;
        @AttrRes
        public static final int alertDialogTheme = 0x7F040028;
        @AttrRes
        public static final int alignCenter = 0x7F040029;
        @AttrRes
        public static final int allowStacking = 0x7F04002A;
        @AttrRes
        public static final int alpha = 0x7F04002B;
        @AttrRes
        public static final int alphabeticModifiers = 0x7F04002C;
        @AttrRes
        public static final int arrowHeadLength = 0x7F04002D;
        @AttrRes
        public static final int arrowShaftLength = 0x7F04002E;
        @AttrRes
        public static final int arrow_height = 0x7F04002F;
        @AttrRes
        public static final int arrow_offset = 0x7F040030;
        @AttrRes
        public static final int arrow_width = 0x7F040031;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7F040032;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7F040033;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7F040034;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7F040035;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7F040036;
        @AttrRes
        public static final int autoSizeTextType = 0x7F040037;
        @AttrRes
        public static final int auto_aspectRatio = 0x7F040038;
        @AttrRes
        public static final int background = 0x7F040039;
        @AttrRes
        public static final int backgroundImage = 0x7F04003A;
        @AttrRes
        public static final int backgroundRadius = 0x7F04003B;
        @AttrRes
        public static final int backgroundSplit = 0x7F04003C;
        @AttrRes
        public static final int backgroundStacked = 0x7F04003D;
        @AttrRes
        public static final int backgroundTint = 0x7F04003E;
        /**
         * Within each nested class the annotation on every field must match the type byte of its
         * value. Copying a line into another class without changing both would make lint accept an
         * id of the wrong kind.
         */
        @AttrRes
        public static final int backgroundTintMode = 0x7F04003F;

    }

}
