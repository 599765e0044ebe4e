package com.ss.android.im;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as static final int fields. Because they are compile-time constants,
 * javac copies each value into every class that reads it, including switch labels and annotation
 * arguments. A class compiled against an older value keeps that older value until it is itself
 * recompiled, so every value here must equal the matching generated R id of the same build.
 */
public final class R2 {
    /**
     * Each field name is the resource name, and each value is its id in the standard Android
     * 0xPPTTEEEE form: package byte, type byte, 16-bit entry index. Every id here has package 0x7f
     * and type 0x09, so only the low 16 bits differ between entries. Adding or removing a drawable
     * earlier in name order moves every later entry by one. That is why these values are
     * regenerated with R and never edited by hand.
     */
    public static final class drawable {
        @DrawableRes
        public static final int new_love_tabbar_selected = 0x7f090363;

        /**
         * Entries are consecutive. This one is 0x0364, one above the previous 0x0363, so the entry
         * part of any field can be checked from its distance to the first field.
         */
        @DrawableRes
        public static final int new_message_bubble_background = 0x7f090364;

        @DrawableRes
        public static final int new_message_hint_arrow = 0x7f090365;

        @DrawableRes
        public static final int new_more_titlebar = 0x7f090366;

        @DrawableRes
        public static final int new_more_titlebar_press = 0x7f090367;

        @DrawableRes
        public static final int new_morewhite_titlebar = 0x7f090368;

        @DrawableRes
        public static final int new_morewhite_titlebar_press = 0x7f090369;

        @DrawableRes
        public static final int new_pause_video = 0x7f09036a;

        @DrawableRes
        public static final int new_play_video = 0x7f09036b;

        @DrawableRes
        public static final int new_review_tabbar = 0x7f09036c;

        @DrawableRes
        public static final int new_review_tabbar_press = 0x7f09036d;

        @DrawableRes
        public static final int new_share_tabbar = 0x7f09036e;

        @DrawableRes
        public static final int new_share_tabbar_normal = 0x7f09036f;

        @DrawableRes
        public static final int new_share_tabbar_pressed = 0x7f090370;

        @DrawableRes
        public static final int new_subscribe_video_details = 0x7f090371;

        @DrawableRes
        public static final int new_top_tabbar = 0x7f090372;

        @DrawableRes
        public static final int new_top_tabbar_press = 0x7f090373;

        @DrawableRes
        public static final int new_user_guide_article_button_bg = 0x7f090374;

        @DrawableRes
        public static final int new_user_guide_card_bottom_bg = 0x7f090375;

        @DrawableRes
        public static final int new_user_guide_top_shadow_bg = 0x7f090376;

        @DrawableRes
        public static final int night_me_pre = 0x7f090377;

        @DrawableRes
        public static final int night_other_pre = 0x7f090378;

        @DrawableRes
        public static final int no_drop_up = 0x7f090379;

        @DrawableRes
        public static final int normalscreen_play = 0x7f09037a;

        @DrawableRes
        public static final int not_article_loading = 0x7f09037b;

        @DrawableRes
        public static final int notification_action_background = 0x7f09037c;

        /**
         * The notification_bg ids run 0x7f09037d through 0x7f090382 in plain name order. Each
         * longer name comes right after its shorter prefix, for example notification_bg_low before
         * notification_bg_low_normal.
         */
        @DrawableRes
        public static final int notification_bg = 0x7f09037d;

        @DrawableRes
        public static final int notification_bg_low = 0x7f09037e;

        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f09037f;

        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f090380;

        @DrawableRes
        public static final int notification_bg_normal = 0x7f090381;

        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f090382;

        @DrawableRes
        public static final int notification_icon_background = 0x7f090383;

        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f090384;

        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f090385;

        @DrawableRes
        public static final int notification_tile_bg = 0x7f090386;

        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f090387;

        @DrawableRes
        public static final int off_btn_normal = 0x7f090388;

        @DrawableRes
        public static final int off_btn_pressed = 0x7f090389;

        @DrawableRes
        public static final int off_switch_all = 0x7f09038a;

        @DrawableRes
        public static final int on_switch_all = 0x7f09038b;

        @DrawableRes
        public static final int on_switch_all_red = 0x7f09038c;

        @DrawableRes
        public static final int palyicon_video_textpage = 0x7f09038d;

        @DrawableRes
        public static final int password_sdk_login = 0x7f09038e;

        @DrawableRes
        public static final int patch_video_godetail_bg = 0x7f09038f;

        @DrawableRes
        public static final int permission_dlg_cancle_cross = 0x7f090390;

        @DrawableRes
        public static final int pgc_discover = 0x7f090391;

        @DrawableRes
        public static final int pgc_original_all = 0x7f090392;

        @DrawableRes
        public static final int picture_detail_back_icon_bg = 0x7f090393;

        @DrawableRes
        public static final int picture_detail_back_icon_bg_old = 0x7f090394;

        @DrawableRes
        public static final int picture_detail_comment_icon_bg = 0x7f090395;

        @DrawableRes
        public static final int picture_detail_page_comment_icon_tag_bg = 0x7f090396;

        @DrawableRes
        public static final int picture_detail_page_comment_tv_bg = 0x7f090397;

        @DrawableRes
        public static final int picture_detail_page_write_comment_tv_bg = 0x7f090398;

        @DrawableRes
        public static final int picture_detail_share_icon_bg = 0x7f090399;

        @DrawableRes
        public static final int picture_detail_titlebar_more = 0x7f09039a;

        @DrawableRes
        public static final int picture_group_icon = 0x7f09039b;

        @DrawableRes
        public static final int play_movebar_textpage = 0x7f09039c;

        @DrawableRes
        public static final int play_movebar_textpage_normalscreen = 0x7f09039d;

        @DrawableRes
        public static final int play_press = 0x7f09039e;

        @DrawableRes
        public static final int playicon_video_selector = 0x7f09039f;

        @DrawableRes
        public static final int playicon_video_textpage = 0x7f0903a0;

        @DrawableRes
        public static final int playicon_volcanolivw_selector = 0x7f0903a1;

        @DrawableRes
        public static final int plugin_loading_text = 0x7f0903a2;

        @DrawableRes
        public static final int plugin_splash = 0x7f0903a3;

        @DrawableRes
        public static final int popicon_listpage = 0x7f0903a4;

        @DrawableRes
        public static final int popup_layout_bg = 0x7f0903a5;

        @DrawableRes
        public static final int popup_meun_line_share = 0x7f0903a6;

        @DrawableRes
        public static final int profile_follow_vyellow = 0x7f0903a7;

        @DrawableRes
        public static final int progress_bar = 0x7f0903a8;

        @DrawableRes
        public static final int progress_large_holo = 0x7f0903a9;

        @DrawableRes
        public static final int progressbar = 0x7f0903aa;

        @DrawableRes
        public static final int progressloading = 0x7f0903ab;

        @DrawableRes
        public static final int ptr_progress = 0x7f0903ac;

        @DrawableRes
        public static final int ptr_progress_raw = 0x7f0903ad;

        @DrawableRes
        public static final int pull_refresh_interesting = 0x7f0903ae;

        @DrawableRes
        public static final int push_lite_dialog_prompt_background_feed = 0x7f0903af;

        @DrawableRes
        public static final int qq_sdk_login = 0x7f0903b0;

        @DrawableRes
        public static final int quick_login_douyin = 0x7f0903b1;

        @DrawableRes
        public static final int quick_login_huoshan = 0x7f0903b2;

        @DrawableRes
        public static final int quickaction_arrow_down = 0x7f0903b3;

        @DrawableRes
        public static final int quickaction_arrow_up = 0x7f0903b4;

        @DrawableRes
        public static final int quickaction_bottom_frame = 0x7f0903b5;

        @DrawableRes
        public static final int quickaction_slider_btn = 0x7f0903b6;

        @DrawableRes
        public static final int quickaction_slider_btn_normal = 0x7f0903b7;

        @DrawableRes
        public static final int quickaction_slider_btn_pressed = 0x7f0903b8;

        @DrawableRes
        public static final int quickaction_slider_grip_left = 0x7f0903b9;

        @DrawableRes
        public static final int quickaction_slider_grip_right = 0x7f0903ba;

        @DrawableRes
        public static final int quickaction_top_frame = 0x7f0903bb;

        @DrawableRes
        public static final int ratingbar_progress = 0x7f0903bc;

        @DrawableRes
        public static final int rect_main3xian1_press = 0x7f0903bd;

        @DrawableRes
        public static final int rect_mian3xian1 = 0x7f0903be;

        @DrawableRes
        public static final int rect_mian3xian1_selector = 0x7f0903bf;

        @DrawableRes
        public static final int redpacket_switch_track = 0x7f0903c0;

        @DrawableRes
        public static final int refresh_close = 0x7f0903c1;

        @DrawableRes
        public static final int refresh_lasttime_textpage = 0x7f0903c2;

        @DrawableRes
        public static final int refresh_loading = 0x7f0903c3;

        @DrawableRes
        public static final int refreshing_video_textpage = 0x7f0903c4;

        @DrawableRes
        public static final int refreshing_video_textpage_normal = 0x7f0903c5;

        @DrawableRes
        public static final int refreshing_video_textpage_pressed = 0x7f0903c6;

        @DrawableRes
        public static final int relate_video_godetail_btn = 0x7f0903c7;

        @DrawableRes
        public static final int related_album_lable_bg = 0x7f0903c8;

        @DrawableRes
        public static final int related_video_more = 0x7f0903c9;

        @DrawableRes
        public static final int renren_sdk_login = 0x7f0903ca;

        @DrawableRes
        public static final int replay_video = 0x7f0903cb;

        @DrawableRes
        public static final int report_allshare = 0x7f0903cc;

        @DrawableRes
        public static final int report_allshare_normal = 0x7f0903cd;

        @DrawableRes
        public static final int report_allshare_pressed = 0x7f0903ce;

        @DrawableRes
        public static final int report_checkbox = 0x7f0903cf;

        @DrawableRes
        public static final int report_checkbox_bg = 0x7f0903d0;

        @DrawableRes
        public static final int report_checkbox_selected = 0x7f0903d1;

        @DrawableRes
        public static final int report_edit_bg = 0x7f0903d2;

        @DrawableRes
        public static final int report_tool_details_normal = 0x7f0903d3;

        @DrawableRes
        public static final int report_tool_details_pressed = 0x7f0903d4;

        @DrawableRes
        public static final int repost_video_normal = 0x7f0903d5;

        @DrawableRes
        public static final int repost_video_pressed = 0x7f0903d6;

        @DrawableRes
        public static final int reshare_video = 0x7f0903d7;

        @DrawableRes
        public static final int retry = 0x7f0903d8;

        @DrawableRes
        public static final int right_arrow_icon = 0x7f0903d9;

        @DrawableRes
        public static final int right_cover = 0x7f0903da;

        @DrawableRes
        public static final int rightbackicon_pop_ups_sdk_login = 0x7f0903db;

        @DrawableRes
        public static final int rightbackicon_sdk_login = 0x7f0903dc;

        @DrawableRes
        public static final int ring_android_toast = 0x7f0903dd;

        @DrawableRes
        public static final int ring_android_toast_press = 0x7f0903de;

        @DrawableRes
        public static final int running_upgrade_introduce = 0x7f0903df;

        @DrawableRes
        public static final int salelink_video = 0x7f0903e0;

        @DrawableRes
        public static final int salelink_video_icon = 0x7f0903e1;

        @DrawableRes
        public static final int salelink_video_press = 0x7f0903e2;

        @DrawableRes
        public static final int search_cursor_bg = 0x7f0903e3;

        @DrawableRes
        public static final int search_discover_normal = 0x7f0903e4;

        @DrawableRes
        public static final int search_feed = 0x7f0903e5;

        @DrawableRes
        public static final int search_layout_background = 0x7f0903e6;

        @DrawableRes
        public static final int search_small = 0x7f0903e7;

        @DrawableRes
        public static final int search_topic = 0x7f0903e8;

        @DrawableRes
        public static final int search_topic_normal = 0x7f0903e9;

        @DrawableRes
        public static final int search_topic_pressed = 0x7f0903ea;

        @DrawableRes
        public static final int seek_progress = 0x7f0903eb;

        @DrawableRes
        public static final int seek_thumb = 0x7f0903ec;

        @DrawableRes
        public static final int seek_thumb_normal = 0x7f0903ed;

        @DrawableRes
        public static final int seek_thumb_press = 0x7f0903ee;

        @DrawableRes
        public static final int select_album = 0x7f0903ef;

        @DrawableRes
        public static final int select_ok_album = 0x7f0903f0;

        @DrawableRes
        public static final int selector_pickerview_btn = 0x7f0903f1;

        @DrawableRes
        public static final int selector_user_info_cancel = 0x7f0903f2;

        @DrawableRes
        public static final int selector_user_info_confirm = 0x7f0903f3;

        @DrawableRes
        public static final int sending_loading = 0x7f0903f4;

        @DrawableRes
        public static final int sendloading = 0x7f0903f5;

        @DrawableRes
        public static final int setting_arrow = 0x7f0903f6;

        @DrawableRes
        public static final int sg_game_download_mengceng = 0x7f0903f7;

        @DrawableRes
        public static final int sg_game_mine_mengceng = 0x7f0903f8;

        @DrawableRes
        public static final int sg_game_small_icon = 0x7f0903f9;

        @DrawableRes
        public static final int sg_game_strong_inviate_bg = 0x7f0903fa;

        @DrawableRes
        public static final int sg_im_random = 0x7f0903fb;

        @DrawableRes
        public static final int sg_im_system_placeholder = 0x7f0903fc;

        @DrawableRes
        public static final int sg_im_system_placeholder_small = 0x7f0903fd;

        @DrawableRes
        public static final int sg_loading_bg = 0x7f0903fe;

        @DrawableRes
        public static final int sg_setting_back = 0x7f0903ff;

        /**
         * The entry index moves from 0x03ff to 0x0400 here. It is a 16-bit field, so this is
         * ordinary counting and does not carry into the type byte. The type byte would only be
         * touched past entry 0xffff.
         */
        @DrawableRes
        public static final int sg_system_gradient = 0x7f090400;

        @DrawableRes
        public static final int shadow_btn_back = 0x7f090401;

        @DrawableRes
        public static final int shadow_down_ablum = 0x7f090402;

        @DrawableRes
        public static final int shadow_fullscreen = 0x7f090403;

        @DrawableRes
        public static final int shadow_fullscreen_top = 0x7f090404;

        @DrawableRes
        public static final int shadow_lefterback_titlebar = 0x7f090405;

        @DrawableRes
        public static final int shadow_lefterback_titlebar_press = 0x7f090406;

        @DrawableRes
        public static final int shadow_replay_video = 0x7f090407;

        @DrawableRes
        public static final int shadow_share_video = 0x7f090408;

        @DrawableRes
        public static final int share_feed = 0x7f090409;

        @DrawableRes
        public static final int share_feed_selector = 0x7f09040a;

        @DrawableRes
        public static final int share_icon = 0x7f09040b;

        @DrawableRes
        public static final int shield_allshare = 0x7f09040c;

        @DrawableRes
        public static final int shield_allshare_normal = 0x7f09040d;

        @DrawableRes
        public static final int shield_allshare_pressed = 0x7f09040e;

        @DrawableRes
        public static final int shield_allshare_selected = 0x7f09040f;

        @DrawableRes
        public static final int shield_allshare_selected_normal = 0x7f090410;

        @DrawableRes
        public static final int shield_allshare_selected_pressed = 0x7f090411;

        @DrawableRes
        public static final int shrink_fullscreen = 0x7f090412;

        @DrawableRes
        public static final int shrink_video = 0x7f090413;

        @DrawableRes
        public static final int simple_image_holder_listpage = 0x7f090414;

        @DrawableRes
        public static final int sina_sdk_login = 0x7f090415;

        @DrawableRes
        public static final int skipicon_ad_video = 0x7f090416;

        @DrawableRes
        public static final int sliding_back_shadow = 0x7f090417;

        @DrawableRes
        public static final int smallvideo_all = 0x7f090418;

        @DrawableRes
        public static final int smallvideo_all_press = 0x7f090419;

        @DrawableRes
        public static final int sofa_icon = 0x7f09041a;

        @DrawableRes
        public static final int somebod_doudou = 0x7f09041b;

        @DrawableRes
        public static final int source_icon_default = 0x7f09041c;

        @DrawableRes
        public static final int spinner_76_inner_holo = 0x7f09041d;

        @DrawableRes
        public static final int spinner_76_outer_holo = 0x7f09041e;

        @DrawableRes
        public static final int splash = 0x7f09041f;

        @DrawableRes
        public static final int splash_ad_ignore_bg = 0x7f090420;

        @DrawableRes
        public static final int splash_ad_loading = 0x7f090421;

        @DrawableRes
        public static final int splash_ad_logo = 0x7f090422;

        @DrawableRes
        public static final int splash_ad_normal_screen_loading = 0x7f090423;

        @DrawableRes
        public static final int splash_ad_video_loading_progressbar = 0x7f090424;

        @DrawableRes
        public static final int splash_ad_viewicon = 0x7f090425;

        @DrawableRes
        public static final int splash_ad_wifi_loaded = 0x7f090426;

        @DrawableRes
        public static final int splash_banner = 0x7f090427;

        @DrawableRes
        public static final int splash_bg = 0x7f090428;

        @DrawableRes
        public static final int splash_icon = 0x7f090429;

        @DrawableRes
        public static final int splash_logo = 0x7f09042a;

        @DrawableRes
        public static final int spread_video = 0x7f09042b;

        @DrawableRes
        public static final int ss_auth_bar = 0x7f09042c;

        @DrawableRes
        public static final int ss_auth_check = 0x7f09042d;

        @DrawableRes
        public static final int ss_auth_check_normal = 0x7f09042e;

        @DrawableRes
        public static final int ss_auth_check_pressed = 0x7f09042f;

        @DrawableRes
        public static final int ss_auth_check_selected = 0x7f090430;

        @DrawableRes
        public static final int ss_avatar = 0x7f090431;

        @DrawableRes
        public static final int ss_btn = 0x7f090432;

        @DrawableRes
        public static final int ss_btn_normal = 0x7f090433;

        @DrawableRes
        public static final int ss_btn_pressed = 0x7f090434;

        @DrawableRes
        public static final int ss_btn_radio = 0x7f090435;

        @DrawableRes
        public static final int ss_check = 0x7f090436;

        @DrawableRes
        public static final int ss_check_off = 0x7f090437;

        @DrawableRes
        public static final int ss_check_on = 0x7f090438;

        @DrawableRes
        public static final int ss_list_divider = 0x7f090439;

        @DrawableRes
        public static final int ss_list_selector = 0x7f09043a;

        @DrawableRes
        public static final int ss_loading_progress = 0x7f09043b;

        @DrawableRes
        public static final int ss_progressbar = 0x7f09043c;

        @DrawableRes
        public static final int ss_textfield_bg = 0x7f09043d;

        @DrawableRes
        public static final int ss_toolbar_shadow = 0x7f09043e;

        /**
         * Order is by character code, not by the number inside the name. '0' (0x30) sorts before
         * '_' (0x5f), so ssxinmian10_selector (0x7f09043f) comes before ssxinmian1_selector
         * (0x7f090449), which sits after ssxinmian19_selector. A name can't be inserted by
         * counting numerically.
         */
        @DrawableRes
        public static final int ssxinmian10_selector = 0x7f09043f;

        @DrawableRes
        public static final int ssxinmian11_selector = 0x7f090440;

        @DrawableRes
        public static final int ssxinmian12_selector = 0x7f090441;

        @DrawableRes
        public static final int ssxinmian13_selector = 0x7f090442;

        @DrawableRes
        public static final int ssxinmian14_selector = 0x7f090443;

        @DrawableRes
        public static final int ssxinmian15_selector = 0x7f090444;

        @DrawableRes
        public static final int ssxinmian16_selector = 0x7f090445;

        @DrawableRes
        public static final int ssxinmian17_selector = 0x7f090446;

        @DrawableRes
        public static final int ssxinmian18_selector = 0x7f090447;

        @DrawableRes
        public static final int ssxinmian19_selector = 0x7f090448;

        /**
         * ssxinmian1_selector is 10 entries after ssxinmian10_selector: 0x449 - 0x43f = 10, one
         * for each of the names ssxinmian10 through ssxinmian19.
         */
        @DrawableRes
        public static final int ssxinmian1_selector = 0x7f090449;

        /**
         * ssxinmian20_selector follows ssxinmian1_selector directly because "2" sorts after "1_".
         * Likewise ssxinmian2_selector (0x7f09044d) comes only after ssxinmian22_selector.
         */
        @DrawableRes
        public static final int ssxinmian20_selector = 0x7f09044a;

        @DrawableRes
        public static final int ssxinmian21_selector = 0x7f09044b;

        @DrawableRes
        public static final int ssxinmian22_selector = 0x7f09044c;

        @DrawableRes
        public static final int ssxinmian2_selector = 0x7f09044d;

        @DrawableRes
        public static final int ssxinmian3_selector = 0x7f09044e;

        @DrawableRes
        public static final int ssxinmian4_selector = 0x7f09044f;

        @DrawableRes
        public static final int ssxinmian5_selector = 0x7f090450;

        @DrawableRes
        public static final int ssxinmian6_selector = 0x7f090451;

        @DrawableRes
        public static final int ssxinmian7_selector = 0x7f090452;

        @DrawableRes
        public static final int ssxinmian8_selector = 0x7f090453;

        @DrawableRes
        public static final int ssxinmian9_selector = 0x7f090454;

        /**
         * The ssxinxian run starts right after the last ssxinmian field (0x7f090454), since 'x'
         * sorts after 'm' at the fifth character. The same character-code order applies inside the
         * run: ssxinxian10 through ssxinxian12 come before ssxinxian1.
         */
        @DrawableRes
        public static final int ssxinxian10_selector = 0x7f090455;

        @DrawableRes
        public static final int ssxinxian11_selector = 0x7f090456;

        @DrawableRes
        public static final int ssxinxian12_selector = 0x7f090457;

        @DrawableRes
        public static final int ssxinxian1_selector = 0x7f090458;

        @DrawableRes
        public static final int ssxinxian2_selector = 0x7f090459;

        @DrawableRes
        public static final int ssxinxian3_selector = 0x7f09045a;

        @DrawableRes
        public static final int ssxinxian4_selector = 0x7f09045b;

        @DrawableRes
        public static final int ssxinxian5_selector = 0x7f09045c;

        @DrawableRes
        public static final int ssxinxian6_selector = 0x7f09045d;

        @DrawableRes
        public static final int ssxinxian7_selector = 0x7f09045e;

        @DrawableRes
        public static final int ssxinxian8_selector = 0x7f09045f;

        @DrawableRes
        public static final int ssxinxian9_selector = 0x7f090460;

        /**
         * The ssxinzi run follows ssxinxian for the same reason, at 0x7f090461. ssxinzi10 through
         * ssxinzi14 again come before ssxinzi1_selector (0x7f090466).
         */
        @DrawableRes
        public static final int ssxinzi10_selector = 0x7f090461;

        @DrawableRes
        public static final int ssxinzi11_selector = 0x7f090462;

        @DrawableRes
        public static final int ssxinzi12_selector = 0x7f090463;

        @DrawableRes
        public static final int ssxinzi13_selector = 0x7f090464;

        @DrawableRes
        public static final int ssxinzi14_selector = 0x7f090465;

        @DrawableRes
        public static final int ssxinzi1_selector = 0x7f090466;

        @DrawableRes
        public static final int ssxinzi2_selector = 0x7f090467;

        @DrawableRes
        public static final int ssxinzi3_selector = 0x7f090468;

        @DrawableRes
        public static final int ssxinzi4_selector = 0x7f090469;

        @DrawableRes
        public static final int ssxinzi5_selector = 0x7f09046a;

        @DrawableRes
        public static final int ssxinzi6_selector = 0x7f09046b;

        @DrawableRes
        public static final int ssxinzi7_selector = 0x7f09046c;

        @DrawableRes
        public static final int ssxinzi8_selector = 0x7f09046d;

        @DrawableRes
        public static final int ssxinzi9_selector = 0x7f09046e;

        /**
         * After the three numbered runs the ids continue one per name with no gap. status_icon is
         * 0x7f09046f, one above ssxinzi9_selector at 0x7f09046e.
         */
        @DrawableRes
        public static final int status_icon = 0x7f09046f;

        @DrawableRes
        public static final int status_icon_l = 0x7f090470;

        @DrawableRes
        public static final int stop_movebar_textpage = 0x7f090471;

        @DrawableRes
        public static final int subscribe_btn_bg = 0x7f090472;

        @DrawableRes
        public static final int system_notice_icon = 0x7f090473;

        @DrawableRes
        public static final int system_push_status = 0x7f090474;

        @DrawableRes
        public static final int tab_indicator = 0x7f090475;

        @DrawableRes
        public static final int tab_selected = 0x7f090476;

        @DrawableRes
        public static final int tab_unselected = 0x7f090477;

        @DrawableRes
        public static final int tabbar_follow_arrow_top = 0x7f090478;

        @DrawableRes
        public static final int tabbar_tips_follow = 0x7f090479;

        @DrawableRes
        public static final int tag_view_bg = 0x7f09047a;

        @DrawableRes
        public static final int text_cursor_drawable = 0x7f09047b;

        @DrawableRes
        public static final int text_cursor_user_info = 0x7f09047c;

        @DrawableRes
        public static final int thr_shadow_video = 0x7f09047d;

        @DrawableRes
        public static final int tianyi_sdk_login = 0x7f09047e;

        @DrawableRes
        public static final int tiktok_detail_hash_tag = 0x7f09047f;

        @DrawableRes
        public static final int tip_login_btn = 0x7f090480;

        @DrawableRes
        public static final int title_bar_close_selector = 0x7f090481;

        @DrawableRes
        public static final int title_bar_shadow = 0x7f090482;

        @DrawableRes
        public static final int titlebar_close = 0x7f090483;

        @DrawableRes
        public static final int titlebar_close_press = 0x7f090484;

        @DrawableRes
        public static final int titlebar_close_white = 0x7f090485;

        @DrawableRes
        public static final int titlebar_close_white_press = 0x7f090486;

        @DrawableRes
        public static final int titlebar_refresh_detail_cancel = 0x7f090487;

        @DrawableRes
        public static final int titlebar_review = 0x7f090488;

        @DrawableRes
        public static final int titlebar_review_normal = 0x7f090489;

        @DrawableRes
        public static final int titlebar_review_presssed = 0x7f09048a;

        @DrawableRes
        public static final int tma_action_btn = 0x7f09048b;

        @DrawableRes
        public static final int tma_address_clear_icon = 0x7f09048c;

        @DrawableRes
        public static final int tma_address_picker_bottom = 0x7f09048d;

        @DrawableRes
        public static final int tma_address_select_ok = 0x7f09048e;

        @DrawableRes
        public static final int tma_address_setting_arrow = 0x7f09048f;

        @DrawableRes
        public static final int tma_address_unselected = 0x7f090490;

        @DrawableRes
        public static final int tma_amap_bus = 0x7f090491;

        /**
         * This is the highest id in this class, 0x7f090492. The distance from the first field is
         * 0x492 - 0x363 = 0x12f, so the class declares 304 consecutive ids, 0x7f090363 through
         * 0x7f090492.
         */
        @DrawableRes
        public static final int tma_amap_car = 0x7f090492;
    }
}
