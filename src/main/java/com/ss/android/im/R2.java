package com.ss.android.im;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds Android resource ids under the names that other code in this package uses, grouped by
 * resource type in nested classes. Every field is static, so callers read a value as
 * R2.string.view_all or R2.id.back without creating an R2. The outer class is final, so the groups
 * cannot be extended through a subclass.
 */
public final class R2 {
    /**
     * Each field in this group is a static final int initialised with a literal, so it is a
     * compile-time constant. The Java compiler copies such values into every class that reads
     * them. If a value here changes, classes compiled against the old value keep the old number
     * until they are recompiled. Within the group, the values rise by exactly one per entry in
     * name order, from 2132084002 for video_watch_count to 2132084031 for zz_comment_suffix. That
     * makes 30 distinct ids for 30 names. If two names shared one value, both would resolve to the
     * same string.
     */
    public static final class string {
        /**
         * StringRes lets Android lint warn when one of these ints is passed where another kind of
         * resource id is expected, such as a layout or drawable id. The annotation changes neither
         * the value nor the runtime behaviour; it only marks the field for those checks.
         */
        @StringRes
        public static final int video_watch_count = 2132084002;
        @StringRes
        public static final int video_watch_count_wan = 2132084003;
        @StringRes
        public static final int view_all = 2132084004;
        @StringRes
        public static final int view_all_content = 2132084005;
        @StringRes
        public static final int volcano_live_share_for_wx = 2132084006;
        @StringRes
        public static final int webpage_link = 2132084007;
        @StringRes
        public static final int webview_download_fail = 2132084008;
        @StringRes
        public static final int webview_net_error_tips = 2132084009;
        @StringRes
        public static final int webview_sdcard_not_available = 2132084010;
        @StringRes
        public static final int webview_start_download = 2132084011;
        @StringRes
        public static final int wenda_allow_comment = 2132084012;
        @StringRes
        public static final int wenda_allowed_comment = 2132084013;
        @StringRes
        public static final int wenda_answer_count_hint = 2132084014;
        @StringRes
        public static final int wenda_answer_permission_setting = 2132084015;
        @StringRes
        public static final int wenda_ban_comment = 2132084016;
        @StringRes
        public static final int wenda_baned_comment = 2132084017;
        @StringRes
        public static final int wenda_baned_comment_hint = 2132084018;
        @StringRes
        public static final int wenda_delete_answer = 2132084019;
        @StringRes
        public static final int wenda_share_title_format = 2132084020;
        @StringRes
        public static final int wifi_recommended_body = 2132084021;
        @StringRes
        public static final int wifi_recommended_title = 2132084022;
        @StringRes
        public static final int wifi_required_body = 2132084023;
        @StringRes
        public static final int wifi_required_title = 2132084024;
        @StringRes
        public static final int will_play = 2132084025;
        @StringRes
        public static final int will_play_next = 2132084026;
        @StringRes
        public static final int woproxy_activation_hint = 2132084027;
        @StringRes
        public static final int woproxy_data_run_out = 2132084028;
        @StringRes
        public static final int woproxy_enabled_hint = 2132084029;
        @StringRes
        public static final int yuan = 2132084030;
        @StringRes
        public static final int zz_comment_suffix = 2132084031;
    }

    /**
     * Like the string group, these are int literals and so compile-time constants that readers
     * inline. They run one apart from 2131558401 for abc_config_activityDefaultDur to 2131558429
     * for video_progress_max, which gives 29 entries. The whole range lies below the string range,
     * since 2131558429 is less than 2132084002. No integer id here equals a string id above.
     */
    public static final class integer {
        /**
         * IntegerRes marks each field as the id of an integer resource, not as the integer itself.
         * The configured number is obtained by passing the id to Resources.getInteger. Using the
         * field directly as a duration, count or limit would use a value above two billion.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;

        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;

        @IntegerRes
        public static final int abc_max_action_buttons = 2131558403;

        @IntegerRes
        public static final int animation_default_duration = 2131558404;

        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558405;

        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558406;

        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558407;

        @IntegerRes
        public static final int config_slideAnimTime = 2131558408;

        @IntegerRes
        public static final int config_slideAnimTime_150 = 2131558409;

        @IntegerRes
        public static final int config_slideAnimTime_180 = 2131558410;

        @IntegerRes
        public static final int config_slideAnimTime_200 = 2131558411;

        @IntegerRes
        public static final int config_slideAnimTime_240 = 2131558412;

        @IntegerRes
        public static final int config_slideAnimTime_280 = 2131558413;

        @IntegerRes
        public static final int config_slideAnimTime_450 = 2131558414;

        @IntegerRes
        public static final int config_slideAnimTime_500 = 2131558415;

        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558416;

        @IntegerRes
        public static final int default_circle_indicator_orientation = 2131558417;

        @IntegerRes
        public static final int default_title_indicator_footer_indicator_style = 2131558418;

        @IntegerRes
        public static final int default_title_indicator_line_position = 2131558419;

        @IntegerRes
        public static final int default_underline_indicator_fade_delay = 2131558420;

        @IntegerRes
        public static final int default_underline_indicator_fade_length = 2131558421;

        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558422;

        @IntegerRes
        public static final int hide_password_duration = 2131558423;

        /**
         * mobile_max_length holds the resource id 2131558424, not a length. Comparing an input's
         * length against this field directly would accept roughly 2.13 billion characters. The
         * limit itself has to be read through Resources.getInteger.
         */
        @IntegerRes
        public static final int mobile_max_length = 2131558424;

        @IntegerRes
        public static final int report_dialog_dismiss_time = 2131558425;

        @IntegerRes
        public static final int report_dialog_show_time = 2131558426;

        @IntegerRes
        public static final int show_password_duration = 2131558427;

        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558428;

        /**
         * video_progress_max is likewise the id 2131558429. If it is handed to a progress bar as a
         * maximum without first going through Resources.getInteger, every real progress value
         * would sit at almost zero on that scale.
         */
        @IntegerRes
        public static final int video_progress_max = 2131558429;
    }

    /**
     * Unlike the two groups above, each entry here copies the field of the same name from R.id
     * instead of holding a literal, so R2.id and R.id always carry equal values. R is named
     * without a package or an import, so it resolves to the R class in com.ss.android.im. Moving
     * R2 to another package needs an import for it. These fields are compile-time constants only
     * if the matching R.id fields are. Only then may they be used as case labels in a switch or as
     * annotation arguments. Otherwise their values are assigned when R2.id is initialised. A field
     * here can be renamed freely, but its initialiser must still name a field that exists in R.id,
     * or the class does not compile.
     */
    public static final class id {
        /**
         * IdRes lets lint check that these ints go where a view id is expected, for example
         * findViewById or View.setId, and not where a string or layout id belongs. The upper-case
         * names such as ALT, CTRL and SYM follow the R.id fields they copy; each name here matches
         * its initialiser exactly.
         */
        @IdRes
        public final static int ALT = R.id.ALT;
        @IdRes
        public final static int CTRL = R.id.CTRL;
        @IdRes
        public final static int FUNCTION = R.id.FUNCTION;
        @IdRes
        public final static int META = R.id.META;
        @IdRes
        public final static int SHIFT = R.id.SHIFT;
        @IdRes
        public final static int SYM = R.id.SYM;
        @IdRes
        public final static int TagNightModeAttributeSet = R.id.TagNightModeAttributeSet;
        @IdRes
        public final static int abstract_comment_stub = R.id.abstract_comment_stub;
        @IdRes
        public final static int abstract_comment_wrapper = R.id.abstract_comment_wrapper;
        @IdRes
        public final static int action = R.id.action;
        @IdRes
        public final static int action0 = R.id.action0;
        @IdRes
        public final static int action_ad_btn_layout = R.id.action_ad_btn_layout;
        @IdRes
        public final static int action_ad_desc_tv = R.id.action_ad_desc_tv;
        @IdRes
        public final static int action_ad_divider = R.id.action_ad_divider;
        @IdRes
        public final static int action_ad_icon = R.id.action_ad_icon;
        @IdRes
        public final static int action_ad_info_layout = R.id.action_ad_info_layout;
        @IdRes
        public final static int action_ad_info_layout_viewstub = R.id.action_ad_info_layout_viewstub;
        @IdRes
        public final static int action_ad_progress = R.id.action_ad_progress;
        @IdRes
        public final static int action_ad_tv = R.id.action_ad_tv;
        @IdRes
        public final static int action_bar = R.id.action_bar;
        @IdRes
        public final static int action_bar_activity_content = R.id.action_bar_activity_content;
        @IdRes
        public final static int action_bar_container = R.id.action_bar_container;
        @IdRes
        public final static int action_bar_root = R.id.action_bar_root;
        @IdRes
        public final static int action_bar_spinner = R.id.action_bar_spinner;
        @IdRes
        public final static int action_bar_subtitle = R.id.action_bar_subtitle;
        @IdRes
        public final static int action_bar_title = R.id.action_bar_title;
        @IdRes
        public final static int action_comment_count = R.id.action_comment_count;
        @IdRes
        public final static int action_commont_layout = R.id.action_commont_layout;
        @IdRes
        public final static int action_container = R.id.action_container;
        @IdRes
        public final static int action_context_bar = R.id.action_context_bar;
        @IdRes
        public final static int action_creative_ad_icon = R.id.action_creative_ad_icon;
        @IdRes
        public final static int action_desc = R.id.action_desc;
        @IdRes
        public final static int action_divider = R.id.action_divider;
        @IdRes
        public final static int action_favor = R.id.action_favor;
        @IdRes
        public final static int action_image = R.id.action_image;
        @IdRes
        public final static int action_layout = R.id.action_layout;
        @IdRes
        public final static int action_menu_divider = R.id.action_menu_divider;
        @IdRes
        public final static int action_menu_presenter = R.id.action_menu_presenter;
        @IdRes
        public final static int action_mode_bar = R.id.action_mode_bar;
        @IdRes
        public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;
        @IdRes
        public final static int action_mode_close_button = R.id.action_mode_close_button;
        @IdRes
        public final static int action_repost = R.id.action_repost;
        @IdRes
        public final static int action_share = R.id.action_share;
        @IdRes
        public final static int action_text = R.id.action_text;
        @IdRes
        public final static int action_view_comment = R.id.action_view_comment;
        @IdRes
        public final static int action_view_up = R.id.action_view_up;
        @IdRes
        public final static int actions = R.id.actions;
        @IdRes
        public final static int activity_app_load = R.id.activity_app_load;
        @IdRes
        public final static int activity_appbrand_list = R.id.activity_appbrand_list;
        @IdRes
        public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;
        @IdRes
        public final static int activity_no_tab_container = R.id.activity_no_tab_container;
        @IdRes
        public final static int activity_tab_container = R.id.activity_tab_container;
        @IdRes
        public final static int activity_ttweb_container = R.id.activity_ttweb_container;
        @IdRes
        public final static int ad_action_btn = R.id.ad_action_btn;
        @IdRes
        public final static int ad_action_btn_layout = R.id.ad_action_btn_layout;
        @IdRes
        public final static int ad_app_layout = R.id.ad_app_layout;
        @IdRes
        public final static int ad_avatar = R.id.ad_avatar;
        @IdRes
        public final static int ad_avatar_tv = R.id.ad_avatar_tv;
        @IdRes
        public final static int ad_avatar_wrapper = R.id.ad_avatar_wrapper;
        @IdRes
        public final static int ad_banner_desc = R.id.ad_banner_desc;
        @IdRes
        public final static int ad_banner_image = R.id.ad_banner_image;
        @IdRes
        public final static int ad_banner_label = R.id.ad_banner_label;
        @IdRes
        public final static int ad_banner_title = R.id.ad_banner_title;
        @IdRes
        public final static int ad_bottom_layout = R.id.ad_bottom_layout;
        @IdRes
        public final static int ad_btn_layout = R.id.ad_btn_layout;
        @IdRes
        public final static int ad_cover_duration = R.id.ad_cover_duration;
        @IdRes
        public final static int ad_cover_image = R.id.ad_cover_image;
        @IdRes
        public final static int ad_cover_play_icon = R.id.ad_cover_play_icon;
        @IdRes
        public final static int ad_cover_title = R.id.ad_cover_title;
        @IdRes
        public final static int ad_desc = R.id.ad_desc;
        @IdRes
        public final static int ad_detail_info_tv = R.id.ad_detail_info_tv;
        @IdRes
        public final static int ad_download_area = R.id.ad_download_area;
        @IdRes
        public final static int ad_download_progress = R.id.ad_download_progress;
        @IdRes
        public final static int ad_download_progress_layout = R.id.ad_download_progress_layout;
        @IdRes
        public final static int ad_download_progress_layout_viewstub = R.id.ad_download_progress_layout_viewstub;
        @IdRes
        public final static int ad_download_size = R.id.ad_download_size;
        @IdRes
        public final static int ad_download_status = R.id.ad_download_status;
        @IdRes
        public final static int ad_group_top = R.id.ad_group_top;
        @IdRes
        public final static int ad_holder_tag_background = R.id.ad_holder_tag_background;
        @IdRes
        public final static int ad_holder_tag_text_color = R.id.ad_holder_tag_text_color;
        @IdRes
        public final static int ad_icon_area = R.id.ad_icon_area;
        @IdRes
        public final static int ad_ignore = R.id.ad_ignore;
        @IdRes
        public final static int ad_image = R.id.ad_image;
        @IdRes
        public final static int ad_image_label = R.id.ad_image_label;
        @IdRes
        public final static int ad_image_lable = R.id.ad_image_lable;
        @IdRes
        public final static int ad_info_layout = R.id.ad_info_layout;
        @IdRes
        public final static int ad_info_wrapper = R.id.ad_info_wrapper;
        @IdRes
        public final static int ad_label = R.id.ad_label;
        @IdRes
        public final static int ad_label_info = R.id.ad_label_info;
        @IdRes
        public final static int ad_label_info_mix = R.id.ad_label_info_mix;
        @IdRes
        public final static int ad_large_image_layout = R.id.ad_large_image_layout;
        @IdRes
        public final static int ad_layout = R.id.ad_layout;
        @IdRes
        public final static int ad_media_content = R.id.ad_media_content;
        @IdRes
        public final static int ad_media_label = R.id.ad_media_label;
        @IdRes
        public final static int ad_media_pic = R.id.ad_media_pic;
        @IdRes
        public final static int ad_media_right_area = R.id.ad_media_right_area;
        @IdRes
        public final static int ad_media_title = R.id.ad_media_title;
        @IdRes
        public final static int ad_mix_banner_desc = R.id.ad_mix_banner_desc;
        @IdRes
        public final static int ad_mix_banner_image = R.id.ad_mix_banner_image;
        @IdRes
        public final static int ad_mix_banner_label = R.id.ad_mix_banner_label;
        @IdRes
        public final static int ad_name_tv = R.id.ad_name_tv;
        @IdRes
        public final static int ad_pic = R.id.ad_pic;
        @IdRes
        public final static int ad_pic_left = R.id.ad_pic_left;
        @IdRes
        public final static int ad_pic_mid = R.id.ad_pic_mid;
        @IdRes
        public final static int ad_pic_right = R.id.ad_pic_right;
        @IdRes
        public final static int ad_progress_layout = R.id.ad_progress_layout;
        @IdRes
        public final static int ad_root = R.id.ad_root;
        @IdRes
        public final static int ad_skip_loading = R.id.ad_skip_loading;
        @IdRes
        public final static int ad_skip_text = R.id.ad_skip_text;
        @IdRes
        public final static int ad_small_click_image = R.id.ad_small_click_image;
        @IdRes
        public final static int ad_source_content = R.id.ad_source_content;
        @IdRes
        public final static int ad_source_tv_name = R.id.ad_source_tv_name;
        @IdRes
        public final static int ad_source_tv_name_mix = R.id.ad_source_tv_name_mix;
        @IdRes
        public final static int ad_splash_has_wifi_loaded = R.id.ad_splash_has_wifi_loaded;
        @IdRes
        public final static int ad_splash_ignore = R.id.ad_splash_ignore;
        @IdRes
        public final static int ad_splash_jump_btn = R.id.ad_splash_jump_btn;
        @IdRes
        public final static int ad_splash_logo = R.id.ad_splash_logo;
        @IdRes
        public final static int ad_splash_skip_loading = R.id.ad_splash_skip_loading;
        @IdRes
        public final static int ad_textlink_title = R.id.ad_textlink_title;
        @IdRes
        public final static int ad_title = R.id.ad_title;
        @IdRes
        public final static int ad_tv = R.id.ad_tv;
        @IdRes
        public final static int ad_tv_creative = R.id.ad_tv_creative;
        @IdRes
        public final static int ad_tv_label = R.id.ad_tv_label;
        @IdRes
        public final static int ad_tv_source = R.id.ad_tv_source;
        @IdRes
        public final static int ad_tv_title = R.id.ad_tv_title;
        @IdRes
        public final static int ad_tv_title_area = R.id.ad_tv_title_area;
        @IdRes
        public final static int ad_video_cover = R.id.ad_video_cover;
        @IdRes
        public final static int add = R.id.add;
        @IdRes
        public final static int add_channel = R.id.add_channel;
        @IdRes
        public final static int addr_bar_cancel = R.id.addr_bar_cancel;
        @IdRes
        public final static int address = R.id.address;
        @IdRes
        public final static int address_delete = R.id.address_delete;
        @IdRes
        public final static int address_edit = R.id.address_edit;
        @IdRes
        public final static int address_layout = R.id.address_layout;
        @IdRes
        public final static int address_stop_btn = R.id.address_stop_btn;
        @IdRes
        public final static int admire_users_layout = R.id.admire_users_layout;
        @IdRes
        public final static int aikan_action_repost = R.id.aikan_action_repost;
        @IdRes
        public final static int aikan_cover_play_icon = R.id.aikan_cover_play_icon;
        @IdRes
        public final static int aikan_creativity_ad_info_layout_stub = R.id.aikan_creativity_ad_info_layout_stub;
        @IdRes
        public final static int aikan_detail_like = R.id.aikan_detail_like;
        @IdRes
        public final static int aikan_divider = R.id.aikan_divider;
        @IdRes
        public final static int aikan_image_count = R.id.aikan_image_count;
        @IdRes
        public final static int aikan_item_image_0 = R.id.aikan_item_image_0;
        @IdRes
        public final static int aikan_item_image_1 = R.id.aikan_item_image_1;
        @IdRes
        public final static int aikan_item_image_2 = R.id.aikan_item_image_2;
        @IdRes
        public final static int aikan_large_image = R.id.aikan_large_image;
        @IdRes
        public final static int aikan_large_image_ad_info_layout_stub = R.id.aikan_large_image_ad_info_layout_stub;
        @IdRes
        public final static int aikan_large_video_time = R.id.aikan_large_video_time;
        @IdRes
        public final static int aikan_multi_image_ad_layout_stub = R.id.aikan_multi_image_ad_layout_stub;
        @IdRes
        public final static int aikan_report_bt = R.id.aikan_report_bt;
        @IdRes
        public final static int aikan_right_image_ad_layout_stub = R.id.aikan_right_image_ad_layout_stub;
        @IdRes
        public final static int aikan_write_comment_layout = R.id.aikan_write_comment_layout;
        @IdRes
        public final static int album_btn = R.id.album_btn;
        @IdRes
        public final static int album_click_layout = R.id.album_click_layout;
        @IdRes
        public final static int album_container = R.id.album_container;
        @IdRes
        public final static int album_name = R.id.album_name;
        @IdRes
        public final static int album_none = R.id.album_none;
        @IdRes
        public final static int album_preview = R.id.album_preview;
        @IdRes
        public final static int alertTitle = R.id.alertTitle;
        @IdRes
        public final static int alert_image = R.id.alert_image;
        @IdRes
        public final static int alert_text = R.id.alert_text;
        @IdRes
        public final static int all = R.id.all;
        @IdRes
        public final static int always = R.id.always;
        @IdRes
        public final static int anchor = R.id.anchor;
        @IdRes
        public final static int anchor_view = R.id.anchor_view;
        @IdRes
        public final static int android_inputExtractEditText = R.id.android_inputExtractEditText;
        @IdRes
        public final static int animation_bg_view = R.id.animation_bg_view;
        @IdRes
        public final static int app_ad_info_layout = R.id.app_ad_info_layout;
        @IdRes
        public final static int app_ad_info_layout_viewstub = R.id.app_ad_info_layout_viewstub;
        @IdRes
        public final static int app_ad_progress = R.id.app_ad_progress;
        @IdRes
        public final static int app_id_tv = R.id.app_id_tv;
        @IdRes
        public final static int appad_layout = R.id.appad_layout;
        @IdRes
        public final static int appad_right_area = R.id.appad_right_area;
        @IdRes
        public final static int appbrand_loading_icon = R.id.appbrand_loading_icon;
        @IdRes
        public final static int appbrand_map_address = R.id.appbrand_map_address;
        @IdRes
        public final static int appbrand_map_bottom = R.id.appbrand_map_bottom;
        @IdRes
        public final static int appbrand_map_bottom_location = R.id.appbrand_map_bottom_location;
        @IdRes
        public final static int appbrand_map_close = R.id.appbrand_map_close;
        @IdRes
        public final static int appbrand_map_dialg_baidu = R.id.appbrand_map_dialg_baidu;
        @IdRes
        public final static int appbrand_map_dialg_cancel = R.id.appbrand_map_dialg_cancel;
        @IdRes
        public final static int appbrand_map_dialg_gaode = R.id.appbrand_map_dialg_gaode;
        @IdRes
        public final static int appbrand_map_dialg_gaode_divider = R.id.appbrand_map_dialg_gaode_divider;
        @IdRes
        public final static int appbrand_map_dialg_root = R.id.appbrand_map_dialg_root;
        @IdRes
        public final static int appbrand_map_dialg_show_lines = R.id.appbrand_map_dialg_show_lines;
        @IdRes
        public final static int appbrand_map_dialog_show_lines_divider = R.id.appbrand_map_dialog_show_lines_divider;
        @IdRes
        public final static int appbrand_map_dialog_tencent = R.id.appbrand_map_dialog_tencent;
        @IdRes
        public final static int appbrand_map_dialog_tencent_divider = R.id.appbrand_map_dialog_tencent_divider;
        @IdRes
        public final static int appbrand_map_location = R.id.appbrand_map_location;
        @IdRes
        public final static int appbrand_map_name = R.id.appbrand_map_name;
        @IdRes
        public final static int appbrand_map_nav = R.id.appbrand_map_nav;
        @IdRes
        public final static int appbrand_map_position = R.id.appbrand_map_position;
        @IdRes
        public final static int appbrand_map_view = R.id.appbrand_map_view;
        @IdRes
        public final static int appbrand_menu_container = R.id.appbrand_menu_container;
        @IdRes
        public final static int appbrand_menu_more = R.id.appbrand_menu_more;
        @IdRes
        public final static int appicon = R.id.appicon;
        @IdRes
        public final static int appicon_area = R.id.appicon_area;
        @IdRes
        public final static int appicon_lable_info = R.id.appicon_lable_info;
        @IdRes
        public final static int appname = R.id.appname;
        @IdRes
        public final static int appplog_verify_recycler_view = R.id.appplog_verify_recycler_view;
        @IdRes
        public final static int appstore_btn = R.id.appstore_btn;
        @IdRes
        public final static int arrow = R.id.arrow;
        @IdRes
        public final static int arrow_down = R.id.arrow_down;
        @IdRes
        public final static int arrow_up = R.id.arrow_up;
        @IdRes
        public final static int article_layout = R.id.article_layout;
        @IdRes
        public final static int article_stub = R.id.article_stub;
        @IdRes
        public final static int async = R.id.async;
        @IdRes
        public final static int auth_code_layout = R.id.auth_code_layout;
        @IdRes
        public final static int auth_info_divider = R.id.auth_info_divider;
        @IdRes
        public final static int author_avatar = R.id.author_avatar;
        @IdRes
        public final static int author_avatar_wrapper = R.id.author_avatar_wrapper;
        @IdRes
        public final static int author_info_wrapper = R.id.author_info_wrapper;
        @IdRes
        public final static int author_name = R.id.author_name;
        @IdRes
        public final static int author_video_action = R.id.author_video_action;
        @IdRes
        public final static int author_video_bury_layout = R.id.author_video_bury_layout;
        @IdRes
        public final static int author_video_comment_count = R.id.author_video_comment_count;
        @IdRes
        public final static int author_video_digg_layout = R.id.author_video_digg_layout;
        @IdRes
        public final static int author_video_watch_count = R.id.author_video_watch_count;
        @IdRes
        public final static int auto = R.id.auto;
        @IdRes
        public final static int avatar = R.id.avatar;
        @IdRes
        public final static int avatar_layout = R.id.avatar_layout;
        @IdRes
        public final static int avatar_left = R.id.avatar_left;
        @IdRes
        public final static int avatar_right = R.id.avatar_right;
        @IdRes
        public final static int back = R.id.back;
        @IdRes
        public final static int back_btn = R.id.back_btn;
        @IdRes
        public final static int badge = R.id.badge;
        @IdRes
        public final static int banner_space = R.id.banner_space;
        @IdRes
        public final static int bar_title = R.id.bar_title;
        @IdRes
        public final static int barrier = R.id.barrier;
        @IdRes
        public final static int base_discover_hint_text = R.id.base_discover_hint_text;
        @IdRes
        public final static int battery_level = R.id.battery_level;
        @IdRes
        public final static int battery_time_layout = R.id.battery_time_layout;
        @IdRes
        public final static int beginning = R.id.beginning;
        @IdRes
        public final static int bg = R.id.bg;
        @IdRes
        public final static int big_image = R.id.big_image;
        @IdRes
        public final static int big_pic = R.id.big_pic;
        @IdRes
        public final static int block_item = R.id.block_item;
        @IdRes
        public final static int block_item_divider = R.id.block_item_divider;
        @IdRes
        public final static int blocking = R.id.blocking;
        @IdRes
        public final static int bottom = R.id.bottom;
        @IdRes
        public final static int bottomUp = R.id.bottomUp;
        @IdRes
        public final static int bottom_area = R.id.bottom_area;
        @IdRes
        public final static int bottom_arrow = R.id.bottom_arrow;
        @IdRes
        public final static int bottom_bar_divider = R.id.bottom_bar_divider;
        @IdRes
        public final static int bottom_button = R.id.bottom_button;
        @IdRes
        public final static int bottom_divider = R.id.bottom_divider;
        @IdRes
        public final static int bottom_layout = R.id.bottom_layout;
        @IdRes
        public final static int bottom_layout_divider = R.id.bottom_layout_divider;
        @IdRes
        public final static int bottom_listview = R.id.bottom_listview;
        @IdRes
        public final static int bottom_listview_layout = R.id.bottom_listview_layout;
        @IdRes
        public final static int bottom_listview_layout_title_dividerline = R.id.bottom_listview_layout_title_dividerline;
        @IdRes
        public final static int bottom_padding = R.id.bottom_padding;
        @IdRes
        public final static int bottom_text = R.id.bottom_text;
        @IdRes
        public final static int bottom_tools_layout = R.id.bottom_tools_layout;
        @IdRes
        public final static int bottom_vertical_line = R.id.bottom_vertical_line;
        @IdRes
        public final static int brightness_setting_layout = R.id.brightness_setting_layout;
        @IdRes
        public final static int browser_back_btn = R.id.browser_back_btn;
        @IdRes
        public final static int browser_cover = R.id.browser_cover;
        @IdRes
        public final static int browser_fragment = R.id.browser_fragment;
        @IdRes
        public final static int browser_fragment_container = R.id.browser_fragment_container;
        @IdRes
        public final static int browser_title_bar_shadow = R.id.browser_title_bar_shadow;
        @IdRes
        public final static int btnCancel = R.id.btnCancel;
        @IdRes
        public final static int btnSubmit = R.id.btnSubmit;
        @IdRes
        public final static int btn_ad_progress_bar = R.id.btn_ad_progress_bar;
        @IdRes
        public final static int btn_ad_tv = R.id.btn_ad_tv;
        @IdRes
        public final static int btn_back = R.id.btn_back;
        @IdRes
        public final static int btn_clear = R.id.btn_clear;
        @IdRes
        public final static int btn_close = R.id.btn_close;
        @IdRes
        public final static int btn_comment = R.id.btn_comment;
        @IdRes
        public final static int btn_confirm = R.id.btn_confirm;
        @IdRes
        public final static int btn_digg = R.id.btn_digg;
        @IdRes
        public final static int btn_dislike = R.id.btn_dislike;
        @IdRes
        public final static int btn_done = R.id.btn_done;
        @IdRes
        public final static int btn_left = R.id.btn_left;
        @IdRes
        public final static int btn_negative = R.id.btn_negative;
        @IdRes
        public final static int btn_no_data_action = R.id.btn_no_data_action;
        @IdRes
        public final static int btn_positive = R.id.btn_positive;
        @IdRes
        public final static int btn_repost = R.id.btn_repost;
        @IdRes
        public final static int btn_right = R.id.btn_right;
    }
}
