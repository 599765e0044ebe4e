/*
 * Holds integer resource identifiers for an Android app, grouped into nested classes by resource
 * kind: strings, integers, view ids, drawables, booleans, colours, theme attributes and arrays. A
 * field is reached as a qualified name such as R2.string.view_all, and each carries the
 * support-library annotation for its kind so lint can flag an id passed where another kind is
 * expected. Nothing here runs or changes: the first id fields copy the same-named fields of R.id,
 * and every other field is an int literal. Within each run of literals the values climb by one in
 * the order of the sorted names, so a name's position fixes its number.
 */
package com.ss.android.im;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Final, so no subclass can add or hide members; all content sits in static nested classes, one
 * per resource kind, and none of them needs an instance. Every literal in every nested class has
 * 0x7F as its top byte and, within one class, a single shared second byte (0x15 for string, 0x0D
 * for integer, 0x0C for id, 0x09 for drawable, 0x05 for bool, 0x06 for color, 0x04 for attr, 0x03
 * for array). The literal ranges of two different classes therefore cannot overlap, whichever
 * decimal or hex spelling a block uses.
 */
public final class R2 {
    /**
     * Thirty string ids, 2132084002 through 2132084031, each one above the last; 2132084002 is
     * 0x7F150522 in hex and 2132084031 is 0x7F15053F. A field is only the identifier: the
     * characters come from Context.getString(int) or Resources.getString(int) at run time, and the
     * same id can yield different text per device locale because that choice is made by the
     * resource system, not here.
     */
    public static final class string {
        @StringRes
        public static final int video_watch_count = 2132084002;
        /**
         * 2132084002 + 1 = 2132084003. The longer name sorts right after video_watch_count because
         * it only extends that name, and the two are separate resources with separate ids.
         */
        @StringRes
        public static final int video_watch_count_wan = 2132084003;
        /**
         * 2132084004, third in the run. Because values follow sorted position, inserting a new
         * name before this one in the list would shift this value and every later one, so code
         * must refer to the field name and never to the number.
         */
        @StringRes
        public static final int view_all = 2132084004;
        /**
         * Shares the prefix of view_all but is a separate id, 2132084005 against 2132084004;
         * choosing the wrong one of the pair compiles without complaint since both are plain ints
         * under the same annotation.
         */
        @StringRes
        public static final int view_all_content = 2132084005;
        /**
         * 2132084006; the name may contain any letters and digits, but it must stay a legal Java
         * identifier, which is why only lower-case letters, digits and underscores appear in this
         * block.
         */
        @StringRes
        public static final int volcano_live_share_for_wx = 2132084006;
        @StringRes
        public static final int webpage_link = 2132084007;
        /**
         * 2132084008, the first of four webview_ names in a row (2132084008 to 2132084011); their
         * order follows the letters after the shared prefix: d, n, s, s, with sdcard before start
         * since 'd' sorts before 't'.
         */
        @StringRes
        public static final int webview_download_fail = 2132084008;
        /**
         * 2132084009 = 2132084002 + 7, the eighth string id.
         */
        @StringRes
        public static final int webview_net_error_tips = 2132084009;
        @StringRes
        public static final int webview_sdcard_not_available = 2132084010;
        @StringRes
        public static final int webview_start_download = 2132084011;
        /**
         * 2132084012 begins eight wenda_ names running to 2132084020; the shared prefix keeps them
         * contiguous in both name order and value.
         */
        @StringRes
        public static final int wenda_allow_comment = 2132084012;
        /**
         * Sorts after wenda_allow_comment because after the common part "allow" the underscore
         * (0x5F) comes before the letter 'e' (0x65); so allow_comment is 2132084012 and
         * allowed_comment 2132084013.
         */
        @StringRes
        public static final int wenda_allowed_comment = 2132084013;
        @StringRes
        public static final int wenda_answer_count_hint = 2132084014;
        @StringRes
        public static final int wenda_answer_permission_setting = 2132084015;
        @StringRes
        public static final int wenda_ban_comment = 2132084016;
        /**
         * 2132084017. wenda_ban_comment (2132084016) comes first for the same reason as the allow
         * pair: '_' sorts before 'e' after "ban".
         */
        @StringRes
        public static final int wenda_baned_comment = 2132084017;
        /**
         * Extends wenda_baned_comment, so it sorts directly after it at 2132084018.
         */
        @StringRes
        public static final int wenda_baned_comment_hint = 2132084018;
        @StringRes
        public static final int wenda_delete_answer = 2132084019;
        /**
         * 2132084020, the last wenda_ entry. Whatever placeholders the text may hold, the field is
         * still only an id; filling arguments would happen in a getString(int, Object...) call
         * elsewhere.
         */
        @StringRes
        public static final int wenda_share_title_format = 2132084020;
        /**
         * 2132084021 opens four wifi_ ids through 2132084024; each _body sorts before the matching
         * _title because 'b' precedes 't'.
         */
        @StringRes
        public static final int wifi_recommended_body = 2132084021;
        @StringRes
        public static final int wifi_recommended_title = 2132084022;
        @StringRes
        public static final int wifi_required_body = 2132084023;
        /**
         * 2132084024 closes the wifi_ group; recommended (2132084021, 2132084022) sorts before
         * required (2132084023, 2132084024) because 'c' precedes 'q' after "re".
         */
        @StringRes
        public static final int wifi_required_title = 2132084024;
        /**
         * 2132084025; will_play_next follows at 2132084026 because it only extends this name.
         */
        @StringRes
        public static final int will_play = 2132084025;
        @StringRes
        public static final int will_play_next = 2132084026;
        /**
         * 2132084027 starts three woproxy_ ids through 2132084029; "wo" sorts after "wi" and "we",
         * placing them near the end.
         */
        @StringRes
        public static final int woproxy_activation_hint = 2132084027;
        @StringRes
        public static final int woproxy_data_run_out = 2132084028;
        @StringRes
        public static final int woproxy_enabled_hint = 2132084029;
        /**
         * 2132084030, one below the last value: 2132084031 - 1.
         */
        @StringRes
        public static final int yuan = 2132084030;
        /**
         * Highest string id: 2132084031 = 2132084002 + 29, the thirtieth entry, matching the
         * thirty fields of this class.
         */
        @StringRes
        public static final int zz_comment_suffix = 2132084031;
    }

    public static final class integer {
        /**
         * 2131558401, the lowest value of this class; its hex form 0x7F0D0001 ends in 1, the same
         * starting offset the string, bool, drawable, attr and array runs that begin at their
         * class's base also use.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;

        /**
         * 2131558402. Both abc_config_ names share a prefix up to "activity" and then sort by 'D'
         * before 'S'.
         */
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;

        /**
         * 2131558403; abc_max_ sorts after abc_config_ because 'm' follows 'c'.
         */
        @IntegerRes
        public static final int abc_max_action_buttons = 2131558403;

        /**
         * 2131558404 = 2131558401 + 3, the fourth integer id.
         */
        @IntegerRes
        public static final int animation_default_duration = 2131558404;

        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558405;

        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558406;

        /**
         * 2131558407. The value is the id, not an alpha level: reading the resource's own number
         * needs Resources.getInteger(int).
         */
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558407;

        /**
         * 2131558408 starts seven config_slideAnimTime ids that end at 2131558414. The bare name
         * comes first because a shorter name that is a prefix of the others always sorts ahead of
         * them.
         */
        @IntegerRes
        public static final int config_slideAnimTime = 2131558408;

        /**
         * The digits in the name are part of the identifier only: this field holds 2131558409,
         * whatever number the resource itself defines, so the suffix cannot stand in for the value
         * in code.
         */
        @IntegerRes
        public static final int config_slideAnimTime_150 = 2131558409;

        /**
         * 2131558410 = 2131558409 + 1; the suffix digits order these names as text, which here
         * happens to agree with numeric order because every suffix has three digits.
         */
        @IntegerRes
        public static final int config_slideAnimTime_180 = 2131558410;

        @IntegerRes
        public static final int config_slideAnimTime_200 = 2131558411;

        /**
         * 2131558412, fifth of the slideAnimTime group (2131558408 + 4).
         */
        @IntegerRes
        public static final int config_slideAnimTime_240 = 2131558412;

        @IntegerRes
        public static final int config_slideAnimTime_280 = 2131558413;

        /**
         * 2131558414, the last value of that group that shares the suffix pattern; the run
         * continues at 2131558415 with _500.
         */
        @IntegerRes
        public static final int config_slideAnimTime_450 = 2131558414;

        /**
         * 2131558415, the highest of the seven config_slideAnimTime ids.
         */
        @IntegerRes
        public static final int config_slideAnimTime_500 = 2131558415;

        /**
         * 2131558416; config_tooltip sorts after every config_slide name because 't' follows 's'.
         */
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558416;

        /**
         * 2131558417 opens five default_ ids through 2131558421, ordered circle, title, title,
         * underline, underline by the word after the prefix.
         */
        @IntegerRes
        public static final int default_circle_indicator_orientation = 2131558417;

        @IntegerRes
        public static final int default_title_indicator_footer_indicator_style = 2131558418;

        /**
         * 2131558419; default_title_indicator_line_position sorts after the footer entry because
         * 'l' follows 'f'.
         */
        @IntegerRes
        public static final int default_title_indicator_line_position = 2131558419;

        @IntegerRes
        public static final int default_underline_indicator_fade_delay = 2131558420;

        @IntegerRes
        public static final int default_underline_indicator_fade_length = 2131558421;

        /**
         * 2131558422, a single design_ entry between the default_ block and
         * hide_password_duration.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558422;

        /**
         * 2131558423; hide_ and show_password_duration are far apart (2131558423 and 2131558427)
         * because values follow the first letters of the names, not any pairing.
         */
        @IntegerRes
        public static final int hide_password_duration = 2131558423;

        @IntegerRes
        public static final int mobile_max_length = 2131558424;

        /**
         * 2131558425; report_dialog_dismiss_time sorts before report_dialog_show_time (2131558426)
         * because 'd' precedes 's'.
         */
        @IntegerRes
        public static final int report_dialog_dismiss_time = 2131558425;

        @IntegerRes
        public static final int report_dialog_show_time = 2131558426;

        @IntegerRes
        public static final int show_password_duration = 2131558427;

        /**
         * 2131558428, the second-highest integer id.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558428;

        /**
         * Highest integer id: 2131558429 = 2131558401 + 28, the twenty-ninth entry, matching the
         * field count.
         */
        @IntegerRes
        public static final int video_progress_max = 2131558429;
    }

    /**
     * View ids in three runs. The first 278 fields copy the same-named fields of R.id, so their
     * values come from R and are not fixed here. Next come 355 literals from 0x7f0c0283 to
     * 0x7f0c03e5, then 20 literals from 0x7f0c06a7 to 0x7f0c06ba. An id is what findViewById(int)
     * and layout rules compare against, and it is also the kind of key View.setTag(int, Object)
     * requires.
     */
    public static final class id {
        /**
         * Copies R.id.ALT, so this value always equals the same-named R field. If that R field is
         * a compile-time constant, this one is too and can appear in switch labels and annotation
         * arguments; if not, it is a plain static final set when the class initialises and cannot
         * appear there.
         */
        @IdRes
        public final static int ALT = R.id.ALT;
        /**
         * Same rule as ALT: the value is whatever R.id.CTRL holds, so renaming the resource means
         * changing both sides of this line together.
         */
        @IdRes
        public final static int CTRL = R.id.CTRL;
        @IdRes
        public final static int FUNCTION = R.id.FUNCTION;
        @IdRes
        public final static int META = R.id.META;
        /**
         * Copies R.id.SHIFT. The capitalised names sit first in this list because upper-case
         * letters (0x41 to 0x5A) sort before lower-case ones (0x61 to 0x7A).
         */
        @IdRes
        public final static int SHIFT = R.id.SHIFT;
        @IdRes
        public final static int SYM = R.id.SYM;
        /**
         * Also capitalised, so it sorts before every lower-case name; 'T' still follows 'S', which
         * puts it after SYM.
         */
        @IdRes
        public final static int TagNightModeAttributeSet = R.id.TagNightModeAttributeSet;
        /**
         * The first lower-case id; like every field in this run, its value is set by
         * R.id.abstract_comment_stub rather than by a literal, so no number here can be relied on.
         */
        @IdRes
        public final static int abstract_comment_stub = R.id.abstract_comment_stub;
        @IdRes
        public final static int abstract_comment_wrapper = R.id.abstract_comment_wrapper;
        /**
         * A one-word name that is the prefix of many later ones; it comes first among the action
         * names because shorter prefixes sort ahead.
         */
        @IdRes
        public final static int action = R.id.action;
        /**
         * action0 sorts before action_ad_btn_layout because the digit '0' (0x30) precedes '_'
         * (0x5F).
         */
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
        /**
         * The _viewstub suffix makes this a separate id from action_ad_info_layout just above;
         * both take their values from R.id.
         */
        @IdRes
        public final static int action_ad_info_layout_viewstub = R.id.action_ad_info_layout_viewstub;
        @IdRes
        public final static int action_ad_progress = R.id.action_ad_progress;
        @IdRes
        public final static int action_ad_tv = R.id.action_ad_tv;
        /**
         * action_bar begins a group of seven action_bar ids that run through action_bar_title.
         */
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
        /**
         * The name is used exactly as R.id defines it; correcting its spelling on this line alone
         * would no longer compile, because the initializer must name an existing R.id field.
         */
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
        /**
         * Like all fields in this first run, the value is R.id.action_favor; nothing on this line
         * fixes a number.
         */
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
        /**
         * actions sorts after action_view_up because at the sixth character 's' (0x73) follows '_'
         * (0x5F).
         */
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
        /**
         * ad_action_btn opens the long ad_ run; each still copies its value from R.id.
         */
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
        /**
         * Separate from ad_cover_duration, ad_cover_play_icon and ad_cover_title; sharing a prefix
         * does not tie their values together.
         */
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
        /**
         * ad_image_label and the next field, ad_image_lable, differ only in letter order and are
         * two distinct ids, each copied from its own R.id field; using one in place of the other
         * compiles and addresses a different view.
         */
        @IdRes
        public final static int ad_image_label = R.id.ad_image_label;
        /**
         * See ad_image_label: this is the other of the pair, with its own value from
         * R.id.ad_image_lable.
         */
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
        /**
         * The _mix suffix makes a separate id from ad_source_tv_name, matching the _mix pairs seen
         * with ad_label_info_mix.
         */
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
        /**
         * add sorts after every ad_ name because at the third character 'd' (0x64) follows '_'
         * (0x5F).
         */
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
        /**
         * One of several aikan_ ids whose values all come from R.id; grouping by prefix is only a
         * result of sorting.
         */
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
        /**
         * Mixed case after the first word does not change sort position much: it follows
         * anchor_view because "andr" sorts after "anch".
         */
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
        /**
         * The appbrand_map_dialg_ names and the appbrand_map_dialog_ names (tencent and its
         * divider below) are separate fields; each must match the R.id spelling exactly, and the
         * two spellings sort apart, with "dialg" before "dialo".
         */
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
        /**
         * Spelled dialog, unlike its neighbours spelled dialg; its place among them comes from
         * sorting the names as text.
         */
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
        /**
         * The name is kept exactly as R.id defines it; changing letters here alone breaks
         * compilation against R.
         */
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
        /**
         * auto sorts after author_video_watch_count because at the fourth character 'o' (0x6F)
         * follows 'h' (0x68).
         */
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
        /**
         * back begins a group of b names; values remain copies from R.id, so order implies nothing
         * about numbers in this run.
         */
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
        /**
         * bottomUp sorts before bottom_area because upper-case 'U' (0x55) precedes '_' (0x5F).
         */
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
        /**
         * btnCancel and btnSubmit come before every btn_ name because 'C' and 'S' sort before '_'.
         */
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
        /**
         * Last field copied from R.id. From the next field on, values are literals, so they no
         * longer follow R and can differ from any R.id field of the same name.
         */
        @IdRes
        public final static int btn_right = R.id.btn_right;
        /**
         * First literal id, 0x7f0c0283. The annotation is spelled with its fully qualified name
         * here, but it names the same type as the imported IdRes, so lint treats both spellings
         * alike. This run climbs by one per field to 0x7f0c03e5, 355 fields in all.
         */
        @android.support.annotation.IdRes
        public static final int huoshan_login = 0x7f0c0283;
        /**
         * 0x7f0c0283 + 1 = 0x7f0c0284, the second literal id.
         */
        @android.support.annotation.IdRes
        public static final int hwpush_bt_delete = 0x7f0c0284;
        @android.support.annotation.IdRes
        public static final int hwpush_collect_tip_img = 0x7f0c0285;
        @android.support.annotation.IdRes
        public static final int hwpush_collection_list = 0x7f0c0286;
        @android.support.annotation.IdRes
        public static final int hwpush_delCheck = 0x7f0c0287;
        /**
         * 0x7f0c0288 = 0x7f0c0283 + 5; the hwpush_ names keep consecutive values because they sort
         * together.
         */
        @android.support.annotation.IdRes
        public static final int hwpush_favicon = 0x7f0c0288;
        @android.support.annotation.IdRes
        public static final int hwpush_menu_back = 0x7f0c0289;
        @android.support.annotation.IdRes
        public static final int hwpush_menu_collect = 0x7f0c028a;
        @android.support.annotation.IdRes
        public static final int hwpush_menu_delete = 0x7f0c028b;
        @android.support.annotation.IdRes
        public static final int hwpush_menu_forward = 0x7f0c028c;
        @android.support.annotation.IdRes
        public static final int hwpush_menu_refresh = 0x7f0c028d;
        @android.support.annotation.IdRes
        public static final int hwpush_menu_selectall = 0x7f0c028e;
        /**
         * 0x7f0c028f, the thirteenth literal id (0x7f0c0283 + 12).
         */
        @android.support.annotation.IdRes
        public static final int hwpush_msg_show_view = 0x7f0c028f;
        @android.support.annotation.IdRes
        public static final int hwpush_no_collection_icon = 0x7f0c0290;
        @android.support.annotation.IdRes
        public static final int hwpush_no_collection_text = 0x7f0c0291;
        @android.support.annotation.IdRes
        public static final int hwpush_no_collection_view = 0x7f0c0292;
        @android.support.annotation.IdRes
        public static final int hwpush_progressbar = 0x7f0c0293;
        @android.support.annotation.IdRes
        public static final int hwpush_selfshowmsg_content = 0x7f0c0294;
        @android.support.annotation.IdRes
        public static final int hwpush_selfshowmsg_layout = 0x7f0c0295;
        @android.support.annotation.IdRes
        public static final int hwpush_selfshowmsg_title = 0x7f0c0296;
        @android.support.annotation.IdRes
        public static final int hwpush_title_bar_bottom_line = 0x7f0c0297;
        @android.support.annotation.IdRes
        public static final int hwpush_titlebar = 0x7f0c0298;
        /**
         * 0x7f0c0299 and hwpush_txt_delnum 0x7f0c029a: "delitem" sorts before "delnum" because 'i'
         * precedes 'n'.
         */
        @android.support.annotation.IdRes
        public static final int hwpush_txt_delitem = 0x7f0c0299;
        @android.support.annotation.IdRes
        public static final int hwpush_txt_delnum = 0x7f0c029a;
        /**
         * 0x7f0c029b = 0x7f0c0283 + 0x18; it is the twenty-fifth literal, the first after the 24
         * fields from huoshan_login to hwpush_txt_delnum.
         */
        @android.support.annotation.IdRes
        public static final int ic_done = 0x7f0c029b;
        @android.support.annotation.IdRes
        public static final int ic_video = 0x7f0c029c;
        /**
         * 0x7f0c029d. icon comes after ic_video because at the third character 'o' (0x6F) follows
         * '_' (0x5F).
         */
        @android.support.annotation.IdRes
        public static final int icon = 0x7f0c029d;
        @android.support.annotation.IdRes
        public static final int icon_container = 0x7f0c029e;
        @android.support.annotation.IdRes
        public static final int icon_group = 0x7f0c029f;
        @android.support.annotation.IdRes
        public static final int icon_img = 0x7f0c02a0;
        /**
         * 0x7f0c02a1 = 0x7f0c0283 + 30. ifRoom falls after icon_img because 'f' follows 'c', and
         * the capital 'R' plays no part in that comparison.
         */
        @android.support.annotation.IdRes
        public static final int ifRoom = 0x7f0c02a1;
        /**
         * 0x7f0c02a2 opens eleven im_system_item_ ids ending at 0x7f0c02ab; im_ sorts before image
         * because '_' precedes 'a'.
         */
        @android.support.annotation.IdRes
        public static final int im_system_item_bg = 0x7f0c02a2;
        @android.support.annotation.IdRes
        public static final int im_system_item_content = 0x7f0c02a3;
        @android.support.annotation.IdRes
        public static final int im_system_item_cover = 0x7f0c02a4;
        @android.support.annotation.IdRes
        public static final int im_system_item_detail = 0x7f0c02a5;
        @android.support.annotation.IdRes
        public static final int im_system_item_gameicon = 0x7f0c02a6;
        @android.support.annotation.IdRes
        public static final int im_system_item_gamename = 0x7f0c02a7;
        @android.support.annotation.IdRes
        public static final int im_system_item_head = 0x7f0c02a8;
        @android.support.annotation.IdRes
        public static final int im_system_item_image = 0x7f0c02a9;
        @android.support.annotation.IdRes
        public static final int im_system_item_time = 0x7f0c02aa;
        @android.support.annotation.IdRes
        public static final int im_system_item_title = 0x7f0c02ab;
        @android.support.annotation.IdRes
        public static final int im_system_rlv = 0x7f0c02ac;
        @android.support.annotation.IdRes
        public static final int im_system_title = 0x7f0c02ad;
        /**
         * 0x7f0c02ae = 0x7f0c0283 + 43, the first of the image names.
         */
        @android.support.annotation.IdRes
        public static final int image = 0x7f0c02ae;
        @android.support.annotation.IdRes
        public static final int image_btn = 0x7f0c02af;
        @android.support.annotation.IdRes
        public static final int image_checkbox = 0x7f0c02b0;
        @android.support.annotation.IdRes
        public static final int image_chooser = 0x7f0c02b1;
        @android.support.annotation.IdRes
        public static final int image_count = 0x7f0c02b2;
        /**
         * 0x7f0c02b3. The login image names are spread across the run (0x7f0c02b3, 0x7f0c02b5,
         * 0x7f0c02b8, 0x7f0c02bc, 0x7f0c02bf, 0x7f0c02c0) because other image_ names sort between
         * them.
         */
        @android.support.annotation.IdRes
        public static final int image_douyin_login = 0x7f0c02b3;
        @android.support.annotation.IdRes
        public static final int image_gridview = 0x7f0c02b4;
        @android.support.annotation.IdRes
        public static final int image_huoshan_login = 0x7f0c02b5;
        @android.support.annotation.IdRes
        public static final int image_layout = 0x7f0c02b6;
        @android.support.annotation.IdRes
        public static final int image_list = 0x7f0c02b7;
        @android.support.annotation.IdRes
        public static final int image_mobile_login = 0x7f0c02b8;
        @android.support.annotation.IdRes
        public static final int image_num = 0x7f0c02b9;
        @android.support.annotation.IdRes
        public static final int image_pager = 0x7f0c02ba;
        @android.support.annotation.IdRes
        public static final int image_preview_layout = 0x7f0c02bb;
        @android.support.annotation.IdRes
        public static final int image_qq_login = 0x7f0c02bc;
        @android.support.annotation.IdRes
        public static final int image_view = 0x7f0c02bd;
        @android.support.annotation.IdRes
        public static final int image_vp = 0x7f0c02be;
        @android.support.annotation.IdRes
        public static final int image_weibo_login = 0x7f0c02bf;
        @android.support.annotation.IdRes
        public static final int image_weixin_login = 0x7f0c02c0;
        @android.support.annotation.IdRes
        public static final int image_wrapper = 0x7f0c02c1;
        @android.support.annotation.IdRes
        public static final int images = 0x7f0c02c2;
        @android.support.annotation.IdRes
        public static final int ime_layout = 0x7f0c02c3;
        /**
         * 0x7f0c02c4; img follows images because 'g' (0x67) follows 'a' (0x61) at the third
         * character.
         */
        @android.support.annotation.IdRes
        public static final int img = 0x7f0c02c4;
        @android.support.annotation.IdRes
        public static final int img_arrow = 0x7f0c02c5;
        @android.support.annotation.IdRes
        public static final int img_arrow_top = 0x7f0c02c6;
        @android.support.annotation.IdRes
        public static final int img_avatar = 0x7f0c02c7;
        @android.support.annotation.IdRes
        public static final int img_back = 0x7f0c02c8;
        @android.support.annotation.IdRes
        public static final int img_business_flyme = 0x7f0c02c9;
        @android.support.annotation.IdRes
        public static final int img_business_huawei = 0x7f0c02ca;
        @android.support.annotation.IdRes
        public static final int img_chat_camera = 0x7f0c02cb;
        @android.support.annotation.IdRes
        public static final int img_chat_emoji = 0x7f0c02cc;
        @android.support.annotation.IdRes
        public static final int img_chat_photo = 0x7f0c02cd;
        @android.support.annotation.IdRes
        public static final int img_chat_start_game = 0x7f0c02ce;
        @android.support.annotation.IdRes
        public static final int img_close = 0x7f0c02cf;
        @android.support.annotation.IdRes
        public static final int img_douyin = 0x7f0c02d0;
        @android.support.annotation.IdRes
        public static final int img_email = 0x7f0c02d1;
        @android.support.annotation.IdRes
        public static final int img_error = 0x7f0c02d2;
        @android.support.annotation.IdRes
        public static final int img_friend = 0x7f0c02d3;
        @android.support.annotation.IdRes
        public static final int img_huoshan = 0x7f0c02d4;
        @android.support.annotation.IdRes
        public static final int img_logo = 0x7f0c02d5;
        @android.support.annotation.IdRes
        public static final int img_mine = 0x7f0c02d6;
        @android.support.annotation.IdRes
        public static final int img_password_error = 0x7f0c02d7;
        @android.support.annotation.IdRes
        public static final int img_pgc_avatar = 0x7f0c02d8;
        @android.support.annotation.IdRes
        public static final int img_qq = 0x7f0c02d9;
        @android.support.annotation.IdRes
        public static final int img_redpacket = 0x7f0c02da;
        @android.support.annotation.IdRes
        public static final int img_renren = 0x7f0c02db;
        @android.support.annotation.IdRes
        public static final int img_rmb = 0x7f0c02dc;
        @android.support.annotation.IdRes
        public static final int img_sina_weibo = 0x7f0c02dd;
        @android.support.annotation.IdRes
        public static final int img_telecom = 0x7f0c02de;
        @android.support.annotation.IdRes
        public static final int img_tencent_weibo = 0x7f0c02df;
        @android.support.annotation.IdRes
        public static final int img_third_platform_icon = 0x7f0c02e0;
        @android.support.annotation.IdRes
        public static final int img_third_platform_user_avatar = 0x7f0c02e1;
        @android.support.annotation.IdRes
        public static final int img_weixin = 0x7f0c02e2;
        @android.support.annotation.IdRes
        public static final int img_xiaomi = 0x7f0c02e3;
        /**
         * 0x7f0c02e4 opens seven indicator ids through 0x7f0c02ea.
         */
        @android.support.annotation.IdRes
        public static final int indicator = 0x7f0c02e4;
        @android.support.annotation.IdRes
        public static final int indicator_emoji = 0x7f0c02e5;
        @android.support.annotation.IdRes
        public static final int indicator_game = 0x7f0c02e6;
        @android.support.annotation.IdRes
        public static final int indicator_left = 0x7f0c02e7;
        @android.support.annotation.IdRes
        public static final int indicator_right = 0x7f0c02e8;
        @android.support.annotation.IdRes
        public static final int indicator_tip = 0x7f0c02e9;
        @android.support.annotation.IdRes
        public static final int indicator_title = 0x7f0c02ea;
        @android.support.annotation.IdRes
        public static final int info = 0x7f0c02eb;
        @android.support.annotation.IdRes
        public static final int info_back = 0x7f0c02ec;
        @android.support.annotation.IdRes
        public static final int info_layout = 0x7f0c02ed;
        @android.support.annotation.IdRes
        public static final int info_layout_group = 0x7f0c02ee;
        @android.support.annotation.IdRes
        public static final int info_title = 0x7f0c02ef;
        @android.support.annotation.IdRes
        public static final int info_title_bar = 0x7f0c02f0;
        /**
         * 0x7f0c02f1; inputExtractAccessories (0x7f0c02f2) and inputExtractAction (0x7f0c02f3)
         * follow because a shorter prefix sorts first and 'c' precedes 't' there.
         */
        @android.support.annotation.IdRes
        public static final int input = 0x7f0c02f1;
        @android.support.annotation.IdRes
        public static final int inputExtractAccessories = 0x7f0c02f2;
        @android.support.annotation.IdRes
        public static final int inputExtractAction = 0x7f0c02f3;
        @android.support.annotation.IdRes
        public static final int input_layout = 0x7f0c02f4;
        @android.support.annotation.IdRes
        public static final int instagram_digg_layout = 0x7f0c02f5;
        /**
         * 0x7f0c02f6 = 0x7f0c0283 + 0x73. A name such as invisible is only an identifier; this
         * field holds an id, unrelated to the platform's View visibility constants.
         */
        @android.support.annotation.IdRes
        public static final int invisible = 0x7f0c02f6;
        @android.support.annotation.IdRes
        public static final int italic = 0x7f0c02f7;
        @android.support.annotation.IdRes
        public static final int item_abstract = 0x7f0c02f8;
        /**
         * 0x7f0c02f9, 0x7f0c02fa and 0x7f0c02fb go to item_image_0, item_image_1 and item_image_2;
         * the digits in the names happen to match the order of the values but are not the values.
         */
        @android.support.annotation.IdRes
        public static final int item_image_0 = 0x7f0c02f9;
        @android.support.annotation.IdRes
        public static final int item_image_1 = 0x7f0c02fa;
        @android.support.annotation.IdRes
        public static final int item_image_2 = 0x7f0c02fb;
        @android.support.annotation.IdRes
        public static final int item_layout = 0x7f0c02fc;
        @android.support.annotation.IdRes
        public static final int item_list = 0x7f0c02fd;
        /**
         * 0x7f0c02fe, one of the ids in this run whose name ends in tag; an id like this is a
         * valid key for View.setTag(int, Object), which requires a key created as an id resource.
         */
        @android.support.annotation.IdRes
        public static final int item_reuse_tag = 0x7f0c02fe;
        @android.support.annotation.IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0c02ff;
        @android.support.annotation.IdRes
        public static final int iv_dislike_mix = 0x7f0c0300;
        @android.support.annotation.IdRes
        public static final int iv_emoji_item = 0x7f0c0301;
        @android.support.annotation.IdRes
        public static final int iv_game_item_img = 0x7f0c0302;
        @android.support.annotation.IdRes
        public static final int iv_game_item_text = 0x7f0c0303;
        @android.support.annotation.IdRes
        public static final int iv_more = 0x7f0c0304;
        @android.support.annotation.IdRes
        public static final int iv_no_data_img = 0x7f0c0305;
        /**
         * 0x7f0c0306. Whatever the name suggests, this field is a resource id; it is not chosen by
         * any notification code shown here.
         */
        @android.support.annotation.IdRes
        public static final int keep_notification_id = 0x7f0c0306;
        @android.support.annotation.IdRes
        public static final int keyboard_et = 0x7f0c0307;
        @android.support.annotation.IdRes
        public static final int label = 0x7f0c0308;
        @android.support.annotation.IdRes
        public static final int largeLabel = 0x7f0c0309;
        @android.support.annotation.IdRes
        public static final int large_button_ad = 0x7f0c030a;
        @android.support.annotation.IdRes
        public static final int large_image = 0x7f0c030b;
        @android.support.annotation.IdRes
        public static final int large_image_ad_info_layout = 0x7f0c030c;
        @android.support.annotation.IdRes
        public static final int large_image_ad_info_layout_stub = 0x7f0c030d;
        @android.support.annotation.IdRes
        public static final int large_image_layout = 0x7f0c030e;
        /**
         * 0x7f0c030f; the _stub variant of large_image_layout (0x7f0c030e) sits directly after it.
         */
        @android.support.annotation.IdRes
        public static final int large_image_layout_stub = 0x7f0c030f;
        @android.support.annotation.IdRes
        public static final int large_image_overlay = 0x7f0c0310;
        @android.support.annotation.IdRes
        public static final int large_image_text = 0x7f0c0311;
        @android.support.annotation.IdRes
        public static final int large_image_upper_layout = 0x7f0c0312;
        @android.support.annotation.IdRes
        public static final int large_image_video_gray_area = 0x7f0c0313;
        @android.support.annotation.IdRes
        public static final int large_image_video_play = 0x7f0c0314;
        @android.support.annotation.IdRes
        public static final int large_video_time = 0x7f0c0315;
        @android.support.annotation.IdRes
        public static final int last_read_refresh_icon = 0x7f0c0316;
        @android.support.annotation.IdRes
        public static final int last_refresh_time = 0x7f0c0317;
        @android.support.annotation.IdRes
        public static final int last_time = 0x7f0c0318;
        @android.support.annotation.IdRes
        public static final int later_btn = 0x7f0c0319;
        /**
         * 0x7f0c031a, a one-word id that sorts before layout_dislike_root because shorter prefixes
         * come first.
         */
        @android.support.annotation.IdRes
        public static final int layout = 0x7f0c031a;
        @android.support.annotation.IdRes
        public static final int layout_dislike_root = 0x7f0c031b;
        @android.support.annotation.IdRes
        public static final int layout_emoji_board = 0x7f0c031c;
        @android.support.annotation.IdRes
        public static final int layout_emoji_item = 0x7f0c031d;
        @android.support.annotation.IdRes
        public static final int layout_emoji_tab = 0x7f0c031e;
        @android.support.annotation.IdRes
        public static final int layout_game_item = 0x7f0c031f;
        @android.support.annotation.IdRes
        public static final int layout_login = 0x7f0c0320;
        @android.support.annotation.IdRes
        public static final int layout_login_with_third_platform_user_info = 0x7f0c0321;
        @android.support.annotation.IdRes
        public static final int layout_message_vholder = 0x7f0c0322;
        @android.support.annotation.IdRes
        public static final int lbs_ad_address_info_tv = 0x7f0c0323;
        @android.support.annotation.IdRes
        public static final int lbs_ad_current_price_tv = 0x7f0c0324;
        @android.support.annotation.IdRes
        public static final int lbs_ad_info_layout = 0x7f0c0325;
        @android.support.annotation.IdRes
        public static final int lbs_ad_info_layout_viewstub = 0x7f0c0326;
        @android.support.annotation.IdRes
        public static final int lbs_ad_origin_price_tv = 0x7f0c0327;
        @android.support.annotation.IdRes
        public static final int lbs_ad_price_info_layout = 0x7f0c0328;
        @android.support.annotation.IdRes
        public static final int lbs_ad_sold_number_tv = 0x7f0c0329;
        /**
         * 0x7f0c032a; left, leftSpacer, leftToRight and left_btn keep that order because 'S' and
         * 'T' sort before '_'.
         */
        @android.support.annotation.IdRes
        public static final int left = 0x7f0c032a;
        @android.support.annotation.IdRes
        public static final int leftSpacer = 0x7f0c032b;
        @android.support.annotation.IdRes
        public static final int leftToRight = 0x7f0c032c;
        @android.support.annotation.IdRes
        public static final int left_btn = 0x7f0c032d;
        @android.support.annotation.IdRes
        public static final int left_icon = 0x7f0c032e;
        @android.support.annotation.IdRes
        public static final int left_margin = 0x7f0c032f;
        @android.support.annotation.IdRes
        public static final int left_number = 0x7f0c0330;
        @android.support.annotation.IdRes
        public static final int left_of_agreement = 0x7f0c0331;
        @android.support.annotation.IdRes
        public static final int left_words = 0x7f0c0332;
        @android.support.annotation.IdRes
        public static final int length_hint = 0x7f0c0333;
        @android.support.annotation.IdRes
        public static final int letter_title_time_layout = 0x7f0c0334;
        @android.support.annotation.IdRes
        public static final int light = 0x7f0c0335;
        @android.support.annotation.IdRes
        public static final int like = 0x7f0c0336;
        /**
         * line1 is 0x7f0c0337 and line3 is 0x7f0c0338: the values are consecutive even though the
         * digits in the names skip, because values follow sorted position, not the digits.
         */
        @android.support.annotation.IdRes
        public static final int line1 = 0x7f0c0337;
        @android.support.annotation.IdRes
        public static final int line3 = 0x7f0c0338;
        @android.support.annotation.IdRes
        public static final int linear_buttons = 0x7f0c0339;
        @android.support.annotation.IdRes
        public static final int linear_icons = 0x7f0c033a;
        @android.support.annotation.IdRes
        public static final int link_ad = 0x7f0c033b;
        /**
         * 0x7f0c033c; listMode and listType come next (0x7f0c033d, 0x7f0c033e), ahead of
         * list_item, since upper-case letters sort before '_'.
         */
        @android.support.annotation.IdRes
        public static final int list = 0x7f0c033c;
        @android.support.annotation.IdRes
        public static final int listMode = 0x7f0c033d;
        @android.support.annotation.IdRes
        public static final int listType = 0x7f0c033e;
        @android.support.annotation.IdRes
        public static final int list_item = 0x7f0c033f;
        @android.support.annotation.IdRes
        public static final int listview = 0x7f0c0340;
        @android.support.annotation.IdRes
        public static final int listview_foot_more = 0x7f0c0341;
        @android.support.annotation.IdRes
        public static final int listview_foot_progress = 0x7f0c0342;
        @android.support.annotation.IdRes
        public static final int listview_header_arrow = 0x7f0c0343;
        @android.support.annotation.IdRes
        public static final int listview_header_content = 0x7f0c0344;
        @android.support.annotation.IdRes
        public static final int listview_header_progressbar = 0x7f0c0345;
        @android.support.annotation.IdRes
        public static final int listview_header_text = 0x7f0c0346;
        @android.support.annotation.IdRes
        public static final int listview_layout = 0x7f0c0347;
        @android.support.annotation.IdRes
        public static final int ll_data_time = 0x7f0c0348;
        @android.support.annotation.IdRes
        public static final int load_anim_frame = 0x7f0c0349;
        @android.support.annotation.IdRes
        public static final int load_anim_view = 0x7f0c034a;
        @android.support.annotation.IdRes
        public static final int load_progress = 0x7f0c034b;
        /**
         * 0x7f0c034c; loading, loading_progress, loading_text, loading_view and loading_view_game
         * take five consecutive values through 0x7f0c0350.
         */
        @android.support.annotation.IdRes
        public static final int loading = 0x7f0c034c;
        @android.support.annotation.IdRes
        public static final int loading_progress = 0x7f0c034d;
        @android.support.annotation.IdRes
        public static final int loading_text = 0x7f0c034e;
        @android.support.annotation.IdRes
        public static final int loading_view = 0x7f0c034f;
        @android.support.annotation.IdRes
        public static final int loading_view_game = 0x7f0c0350;
        @android.support.annotation.IdRes
        public static final int location_divider = 0x7f0c0351;
        @android.support.annotation.IdRes
        public static final int login_box = 0x7f0c0352;
        @android.support.annotation.IdRes
        public static final int login_btn = 0x7f0c0353;
        @android.support.annotation.IdRes
        public static final int login_title = 0x7f0c0354;
        @android.support.annotation.IdRes
        public static final int login_top_text = 0x7f0c0355;
        @android.support.annotation.IdRes
        public static final int lottie_layer_name = 0x7f0c0356;
        @android.support.annotation.IdRes
        public static final int lv_report_dialog = 0x7f0c0357;
        /**
         * 0x7f0c0358 begins the main_ ids through 0x7f0c035d.
         */
        @android.support.annotation.IdRes
        public static final int main_container = 0x7f0c0358;
        @android.support.annotation.IdRes
        public static final int main_feed_top_search_hint = 0x7f0c0359;
        @android.support.annotation.IdRes
        public static final int main_feed_top_search_layout = 0x7f0c035a;
        @android.support.annotation.IdRes
        public static final int main_layout = 0x7f0c035b;
        @android.support.annotation.IdRes
        public static final int main_new_category_layout_stub = 0x7f0c035c;
        @android.support.annotation.IdRes
        public static final int main_search_layout = 0x7f0c035d;
        @android.support.annotation.IdRes
        public static final int margin = 0x7f0c035e;
        @android.support.annotation.IdRes
        public static final int margin_stub = 0x7f0c035f;
        @android.support.annotation.IdRes
        public static final int mark_v = 0x7f0c0360;
        @android.support.annotation.IdRes
        public static final int mask = 0x7f0c0361;
        @android.support.annotation.IdRes
        public static final int mask_view = 0x7f0c0362;
        @android.support.annotation.IdRes
        public static final int masked = 0x7f0c0363;
        @android.support.annotation.IdRes
        public static final int media_actions = 0x7f0c0364;
        @android.support.annotation.IdRes
        public static final int media_camer_text = 0x7f0c0365;
        @android.support.annotation.IdRes
        public static final int media_image = 0x7f0c0366;
        @android.support.annotation.IdRes
        public static final int menu_arrow = 0x7f0c0367;
        @android.support.annotation.IdRes
        public static final int menu_comment = 0x7f0c0368;
        @android.support.annotation.IdRes
        public static final int menu_container = 0x7f0c0369;
        @android.support.annotation.IdRes
        public static final int menu_dislike = 0x7f0c036a;
        @android.support.annotation.IdRes
        public static final int menu_garbage = 0x7f0c036b;
        @android.support.annotation.IdRes
        public static final int menu_more_layout = 0x7f0c036c;
        @android.support.annotation.IdRes
        public static final int menu_report = 0x7f0c036d;
        @android.support.annotation.IdRes
        public static final int menu_repost = 0x7f0c036e;
        @android.support.annotation.IdRes
        public static final int menu_share = 0x7f0c036f;
        @android.support.annotation.IdRes
        public static final int menu_statistics = 0x7f0c0370;
        @android.support.annotation.IdRes
        public static final int menu_write = 0x7f0c0371;
        /**
         * 0x7f0c0372; message sorts before message_box because it is the shorter prefix.
         */
        @android.support.annotation.IdRes
        public static final int message = 0x7f0c0372;
        @android.support.annotation.IdRes
        public static final int message_box = 0x7f0c0373;
        @android.support.annotation.IdRes
        public static final int message_description = 0x7f0c0374;
        @android.support.annotation.IdRes
        public static final int message_list_avatar = 0x7f0c0375;
        @android.support.annotation.IdRes
        public static final int message_name = 0x7f0c0376;
        @android.support.annotation.IdRes
        public static final int message_new = 0x7f0c0377;
        @android.support.annotation.IdRes
        public static final int message_time = 0x7f0c0378;
        @android.support.annotation.IdRes
        public static final int middle = 0x7f0c0379;
        /**
         * 0x7f0c037a; min, mini and minigame_back follow one another because each extends the one
         * before it.
         */
        @android.support.annotation.IdRes
        public static final int min = 0x7f0c037a;
        @android.support.annotation.IdRes
        public static final int mini = 0x7f0c037b;
        @android.support.annotation.IdRes
        public static final int minigame_back = 0x7f0c037c;
        @android.support.annotation.IdRes
        public static final int minigame_more = 0x7f0c037d;
        @android.support.annotation.IdRes
        public static final int minigame_root = 0x7f0c037e;
        @android.support.annotation.IdRes
        public static final int mobile_auth_code_divider = 0x7f0c037f;
        @android.support.annotation.IdRes
        public static final int mobile_auth_code_layout = 0x7f0c0380;
        @android.support.annotation.IdRes
        public static final int mobile_btn = 0x7f0c0381;
        @android.support.annotation.IdRes
        public static final int mobile_frame = 0x7f0c0382;
        /**
         * 0x7f0c0383. mobile_frame, mobile_frame1 and mobile_frame2 take three consecutive values,
         * the bare name first.
         */
        @android.support.annotation.IdRes
        public static final int mobile_frame1 = 0x7f0c0383;
        @android.support.annotation.IdRes
        public static final int mobile_frame2 = 0x7f0c0384;
        @android.support.annotation.IdRes
        public static final int mobile_input = 0x7f0c0385;
        @android.support.annotation.IdRes
        public static final int mobile_input1 = 0x7f0c0386;
        @android.support.annotation.IdRes
        public static final int mobile_input2 = 0x7f0c0387;
        @android.support.annotation.IdRes
        public static final int mobile_input_frame = 0x7f0c0388;
        @android.support.annotation.IdRes
        public static final int mobile_login = 0x7f0c0389;
        @android.support.annotation.IdRes
        public static final int mobile_num_divider = 0x7f0c038a;
        @android.support.annotation.IdRes
        public static final int mobile_num_layout = 0x7f0c038b;
        @android.support.annotation.IdRes
        public static final int mobile_tip = 0x7f0c038c;
        @android.support.annotation.IdRes
        public static final int mobile_tip1 = 0x7f0c038d;
        @android.support.annotation.IdRes
        public static final int mobile_tip2 = 0x7f0c038e;
        /**
         * 0x7f0c038f. As with year and month elsewhere in this class, the field is a view id; it
         * carries no date value.
         */
        @android.support.annotation.IdRes
        public static final int month = 0x7f0c038f;
        @android.support.annotation.IdRes
        public static final int more = 0x7f0c0390;
        @android.support.annotation.IdRes
        public static final int more_comments_digg_info_layout_stub = 0x7f0c0391;
        @android.support.annotation.IdRes
        public static final int more_login = 0x7f0c0392;
        @android.support.annotation.IdRes
        public static final int more_login_way_layout = 0x7f0c0393;
        @android.support.annotation.IdRes
        public static final int more_wrapper = 0x7f0c0394;
        @android.support.annotation.IdRes
        public static final int msg = 0x7f0c0395;
        @android.support.annotation.IdRes
        public static final int msg_item_layout = 0x7f0c0396;
        @android.support.annotation.IdRes
        public static final int multi_ad_image_layout = 0x7f0c0397;
        @android.support.annotation.IdRes
        public static final int multi_image_ad_layout_stub = 0x7f0c0398;
        @android.support.annotation.IdRes
        public static final int multi_image_layout = 0x7f0c0399;
        @android.support.annotation.IdRes
        public static final int multi_image_layout_stub = 0x7f0c039a;
        @android.support.annotation.IdRes
        public static final int multi_video_bury_layout = 0x7f0c039b;
        @android.support.annotation.IdRes
        public static final int multi_video_digg_layout = 0x7f0c039c;
        @android.support.annotation.IdRes
        public static final int multiply = 0x7f0c039d;
        /**
         * 0x7f0c039e; nameConfirm, nameEdit, nameModify and nameText follow before
         * name_inner_layout because capitals sort ahead of '_'.
         */
        @android.support.annotation.IdRes
        public static final int name = 0x7f0c039e;
        @android.support.annotation.IdRes
        public static final int nameConfirm = 0x7f0c039f;
        @android.support.annotation.IdRes
        public static final int nameEdit = 0x7f0c03a0;
        @android.support.annotation.IdRes
        public static final int nameModify = 0x7f0c03a1;
        @android.support.annotation.IdRes
        public static final int nameText = 0x7f0c03a2;
        @android.support.annotation.IdRes
        public static final int name_inner_layout = 0x7f0c03a3;
        @android.support.annotation.IdRes
        public static final int name_layout = 0x7f0c03a4;
        @android.support.annotation.IdRes
        public static final int name_wrapper = 0x7f0c03a5;
        @android.support.annotation.IdRes
        public static final int navigation_header_container = 0x7f0c03a6;
        @android.support.annotation.IdRes
        public static final int never = 0x7f0c03a7;
        /**
         * 0x7f0c03a8 opens thirteen new_info_layout_ ids through 0x7f0c03b7; new_infolayout_ names
         * follow because '_' (0x5F) precedes 'l' (0x6C).
         */
        @android.support.annotation.IdRes
        public static final int new_info_layout_auth_info = 0x7f0c03a8;
        @android.support.annotation.IdRes
        public static final int new_info_layout_comment = 0x7f0c03a9;
        @android.support.annotation.IdRes
        public static final int new_info_layout_digg = 0x7f0c03aa;
        @android.support.annotation.IdRes
        public static final int new_info_layout_dislike = 0x7f0c03ab;
        @android.support.annotation.IdRes
        public static final int new_info_layout_fake_pgc_img = 0x7f0c03ac;
        @android.support.annotation.IdRes
        public static final int new_info_layout_group = 0x7f0c03ad;
        @android.support.annotation.IdRes
        public static final int new_info_layout_head_img = 0x7f0c03ae;
        @android.support.annotation.IdRes
        public static final int new_info_layout_img_container = 0x7f0c03af;
        @android.support.annotation.IdRes
        public static final int new_info_layout_label = 0x7f0c03b0;
        @android.support.annotation.IdRes
        public static final int new_info_layout_location = 0x7f0c03b1;
        @android.support.annotation.IdRes
        public static final int new_info_layout_name = 0x7f0c03b2;
        @android.support.annotation.IdRes
        public static final int new_info_layout_readed_num = 0x7f0c03b3;
        @android.support.annotation.IdRes
        public static final int new_info_layout_shitici = 0x7f0c03b4;
        @android.support.annotation.IdRes
        public static final int new_info_layout_stub = 0x7f0c03b5;
        @android.support.annotation.IdRes
        public static final int new_info_layout_time = 0x7f0c03b6;
        @android.support.annotation.IdRes
        public static final int new_info_layout_vtt = 0x7f0c03b7;
        @android.support.annotation.IdRes
        public static final int new_infolayout_bottom_info_container = 0x7f0c03b8;
        @android.support.annotation.IdRes
        public static final int new_infolayout_top_info_container = 0x7f0c03b9;
        @android.support.annotation.IdRes
        public static final int new_message_bubble = 0x7f0c03ba;
        /**
         * 0x7f0c03bb starts nine new_user_guide_ ids ending at 0x7f0c03c3.
         */
        @android.support.annotation.IdRes
        public static final int new_user_guide_bottom_btn = 0x7f0c03bb;
        @android.support.annotation.IdRes
        public static final int new_user_guide_bottom_layout = 0x7f0c03bc;
        @android.support.annotation.IdRes
        public static final int new_user_guide_close_btn = 0x7f0c03bd;
        @android.support.annotation.IdRes
        public static final int new_user_guide_content_tv = 0x7f0c03be;
        @android.support.annotation.IdRes
        public static final int new_user_guide_large_image = 0x7f0c03bf;
        @android.support.annotation.IdRes
        public static final int new_user_guide_play_btn = 0x7f0c03c0;
        @android.support.annotation.IdRes
        public static final int new_user_guide_title_tv = 0x7f0c03c1;
        @android.support.annotation.IdRes
        public static final int new_user_guide_video_cover = 0x7f0c03c2;
        @android.support.annotation.IdRes
        public static final int new_user_guide_video_image_layout = 0x7f0c03c3;
        @android.support.annotation.IdRes
        public static final int next_btn = 0x7f0c03c4;
        @android.support.annotation.IdRes
        public static final int night_mode_overlay = 0x7f0c03c5;
        @android.support.annotation.IdRes
        public static final int no_data_parent = 0x7f0c03c6;
        @android.support.annotation.IdRes
        public static final int no_digg_info_layout_stub = 0x7f0c03c7;
        @android.support.annotation.IdRes
        public static final int no_permission_tip = 0x7f0c03c8;
        @android.support.annotation.IdRes
        public static final int no_result = 0x7f0c03c9;
        @android.support.annotation.IdRes
        public static final int no_tab_real_content = 0x7f0c03ca;
        /**
         * 0x7f0c03cb. Despite its name this is a declared id like any other, with a real value; it
         * sorts before none because 'E' precedes 'e'.
         */
        @android.support.annotation.IdRes
        public static final int nonExistent = 0x7f0c03cb;
        @android.support.annotation.IdRes
        public static final int none = 0x7f0c03cc;
        @android.support.annotation.IdRes
        public static final int normal = 0x7f0c03cd;
        @android.support.annotation.IdRes
        public static final int notification_background = 0x7f0c03ce;
        @android.support.annotation.IdRes
        public static final int notification_item_layout = 0x7f0c03cf;
        @android.support.annotation.IdRes
        public static final int notification_main_column = 0x7f0c03d0;
        @android.support.annotation.IdRes
        public static final int notification_main_column_container = 0x7f0c03d1;
        @android.support.annotation.IdRes
        public static final int notification_tab = 0x7f0c03d2;
        @android.support.annotation.IdRes
        public static final int notification_view = 0x7f0c03d3;
        /**
         * 0x7f0c03d4 opens the notify_ ids through 0x7f0c03dd; notify_view (0x7f0c03d9) precedes
         * its four suffixed variants.
         */
        @android.support.annotation.IdRes
        public static final int notify_app_notice = 0x7f0c03d4;
        @android.support.annotation.IdRes
        public static final int notify_download_done = 0x7f0c03d5;
        @android.support.annotation.IdRes
        public static final int notify_downloading = 0x7f0c03d6;
        @android.support.annotation.IdRes
        public static final int notify_expand_bg = 0x7f0c03d7;
        @android.support.annotation.IdRes
        public static final int notify_recommand_view = 0x7f0c03d8;
        @android.support.annotation.IdRes
        public static final int notify_view = 0x7f0c03d9;
        @android.support.annotation.IdRes
        public static final int notify_view_cancel = 0x7f0c03da;
        @android.support.annotation.IdRes
        public static final int notify_view_cancel_layout = 0x7f0c03db;
        @android.support.annotation.IdRes
        public static final int notify_view_divider = 0x7f0c03dc;
        @android.support.annotation.IdRes
        public static final int notify_view_text = 0x7f0c03dd;
        @android.support.annotation.IdRes
        public static final int ok_btn = 0x7f0c03de;
        @android.support.annotation.IdRes
        public static final int once = 0x7f0c03df;
        @android.support.annotation.IdRes
        public static final int open_btn = 0x7f0c03e0;
        @android.support.annotation.IdRes
        public static final int openwithbrowser = 0x7f0c03e1;
        @android.support.annotation.IdRes
        public static final int option_text = 0x7f0c03e2;
        /**
         * options1, options2 and options3 take 0x7f0c03e3, 0x7f0c03e4 and 0x7f0c03e5.
         */
        @android.support.annotation.IdRes
        public static final int options1 = 0x7f0c03e3;
        @android.support.annotation.IdRes
        public static final int options2 = 0x7f0c03e4;
        /**
         * Last of the second run: 0x7f0c03e5 = 0x7f0c0283 + 0x162, where 0x162 is 354, so the run
         * holds 355 fields.
         */
        @android.support.annotation.IdRes
        public static final int options3 = 0x7f0c03e5;
        /**
         * The values jump from 0x7f0c03e5 to 0x7f0c06a7, a difference of 0x2c2 (706); none of the
         * 705 values between is assigned in this class. The annotation goes back to the imported
         * short name, the same type as the fully qualified form. This last run climbs by one to
         * 0x7f0c06ba, 20 fields.
         */
        @IdRes
        public static final int web_container = 0x7f0c06a7;
        /**
         * 0x7f0c06a8. webcontainer and web_container are two separate ids that differ by one
         * underscore; web_container sorts first because '_' precedes 'c'.
         */
        @IdRes
        public static final int webcontainer = 0x7f0c06a8;
        /**
         * 0x7f0c06a9; the webview_ names that follow take consecutive values through 0x7f0c06af.
         */
        @IdRes
        public static final int webview = 0x7f0c06a9;
        /**
         * 0x7f0c06aa. Ids ending in _key are, like any id, usable as keys for View.setTag(int,
         * Object); this class only declares them.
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
        /**
         * 0x7f0c06b0, the tenth field of the last run (0x7f0c06a7 + 9).
         */
        @IdRes
        public static final int wei_tou_tiao_new_support_digg_lay = 0x7f0c06b0;
        @IdRes
        public static final int weibo_login = 0x7f0c06b1;
        @IdRes
        public static final int weixin_login = 0x7f0c06b2;
        @IdRes
        public static final int wenda_logo = 0x7f0c06b3;
        /**
         * 0x7f0c06b4; withText sorts before wrap because 'i' precedes 'r'.
         */
        @IdRes
        public static final int withText = 0x7f0c06b4;
        @IdRes
        public static final int wrap = 0x7f0c06b5;
        /**
         * 0x7f0c06b6. wrap_content here is an id named like the layout keyword, not the
         * ViewGroup.LayoutParams constant; the two are different ints.
         */
        @IdRes
        public static final int wrap_content = 0x7f0c06b6;
        @IdRes
        public static final int write_btn = 0x7f0c06b7;
        @IdRes
        public static final int write_comment_layout = 0x7f0c06b8;
        /**
         * 0x7f0c06b9, second-highest id in this class.
         */
        @IdRes
        public static final int year = 0x7f0c06b9;
        /**
         * Highest literal id: 0x7f0c06ba = 0x7f0c06a7 + 0x13, the twentieth field of the last run.
         */
        @IdRes
        public static final int zoomimageview = 0x7f0c06ba;
    }

    /**
     * Drawable ids in two literal runs: 0x7f090001 through 0x7f090103 (259 fields), then
     * 0x7f090363 through 0x7f090492 (304 fields). An id selects a drawable; the image itself comes
     * from ContextCompat.getDrawable or Resources.getDrawable at run time, and the resource system
     * may resolve one id to different files for different screen densities.
     */
    public static final class drawable {
        /**
         * 0x7f090001, the lowest drawable value; each following name adds one until the first run
         * ends.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090004;
        /**
         * 0x7f090005 and abc_btn_check_to_on_mtrl_015 at 0x7f090006: the numbers inside the names
         * are text, and only their sort order, not their size, sets the values.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f090007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f090008;
        /**
         * 0x7f090009 = 0x7f090001 + 8, the ninth drawable.
         */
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
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000f;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f090010;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f090011;
        /**
         * 0x7f090012; the three abc_cab_background_ names take 0x7f090010 to 0x7f090012.
         */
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
        /**
         * 0x7f090018. abc_ic_ab_back_material and abc_ic_ab_back_mtrl_am_alpha are two separate
         * drawable ids whose names share a stem.
         */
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
        /**
         * 0x7f090029 starts six abc_ic_star_ ids; "star_black" sorts before "star_half" because
         * 'b' precedes 'h'.
         */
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
        /**
         * 0x7f090038. Long names change nothing about the value; this is still 0x7f090001 + 0x37.
         */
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
        /**
         * 0x7f090045, with the _005 variant at 0x7f090046; as elsewhere, suffix digits only order
         * the names.
         */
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
        /**
         * 0x7f09005e, the last abc_ drawable; account_btn_disable_bg follows at 0x7f09005f.
         */
        @DrawableRes
        public static final int abc_vector_test = 0x7f09005e;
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
        /**
         * 0x7f090065 begins the account_quick_login_ ids, which run to 0x7f090073 in pairs of a
         * bare name and a _login variant after the first two.
         */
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
        /**
         * 0x7f090078; the _aikan variant sits at 0x7f090079 right after it, a pattern repeated
         * through the ad_action_btn_ names.
         */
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
        /**
         * 0x7f090088 = 0x7f090001 + 0x87, the 136th drawable.
         */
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
        /**
         * 0x7f0900a1, followed by its _normal and _pressed variants; the confirm triple comes next
         * because "cancel" sorts before "confirm".
         */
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
        @DrawableRes
        public static final int all_newv = 0x7f0900ad;
        @DrawableRes
        public static final int all_newv_middle = 0x7f0900ae;
        @DrawableRes
        public static final int all_newv_small = 0x7f0900af;
        /**
         * 0x7f0900b0; anim_right_large at 0x7f0900b1 extends the same stem.
         */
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
         * 0x7f0900d2. The battery_level_ names sort as text, so _10, _100, _30, _50, _70 and _90
         * take 0x7f0900d2 to 0x7f0900d7 in that order, with _100 ahead of _30.
         */
        @DrawableRes
        public static final int battery_level_10 = 0x7f0900d2;
        /**
         * 0x7f0900d3; "100" sorts before "30" because the first character '1' precedes '3'.
         */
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
         * 0x7f0900d8 starts the bg_ drawables, which run to the end of the first run.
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
        /**
         * 0x7f0900f2 begins six bg_im_ ids through 0x7f0900f7.
         */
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
         * Last of the first drawable run: 0x7f090103 = 0x7f090001 + 0x102, the 259th field.
         */
        @DrawableRes
        public static final int bg_search_bar_fake = 0x7f090103;
        /**
         * The values jump from 0x7f090103 to 0x7f090363, a difference of 0x260 (608), leaving 607
         * values unassigned in this class. The second run climbs by one per field to 0x7f090492,
         * 304 fields, and separates entries with blank lines, which has no effect on the
         * constants.
         */
        @DrawableRes
        public static final int new_love_tabbar_selected = 0x7f090363;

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

        /**
         * 0x7f09036a; new_pause_video and new_play_video (0x7f09036b) sit next to each other
         * because "pa" precedes "pl".
         */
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

        /**
         * 0x7f090377, twenty places after the start of this run (0x7f090363 + 0x14).
         */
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

        /**
         * 0x7f09037c starts eleven notification_ drawables ending at 0x7f090386.
         */
        @DrawableRes
        public static final int notification_action_background = 0x7f09037c;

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

        /**
         * 0x7f09038a. off_switch_all sorts before on_switch_all (0x7f09038b) because 'f' precedes
         * 'n'.
         */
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

        /**
         * 0x7f090393, with the _old variant at 0x7f090394 directly after it.
         */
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

        /**
         * 0x7f09039c; the _normalscreen variant follows at 0x7f09039d because it extends the same
         * name.
         */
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

        /**
         * 0x7f0903b1 and quick_login_huoshan 0x7f0903b2 sort before the quickaction_ names because
         * '_' precedes 'a' after "quick".
         */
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

        /**
         * rect_main3xian1_press is 0x7f0903bd and rect_mian3xian1 is 0x7f0903be; "main" sorts
         * before "mian" because 'a' precedes 'i', so these two stems are adjacent but distinct
         * resources.
         */
        @DrawableRes
        public static final int rect_main3xian1_press = 0x7f0903bd;

        /**
         * 0x7f0903be = 0x7f090363 + 0x5b.
         */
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

        /**
         * 0x7f0903cc starts the report_ drawables through 0x7f0903d4.
         */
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

        /**
         * 0x7f0903e3 begins eight search_ ids through 0x7f0903ea.
         */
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

        /**
         * 0x7f0903f7 starts the sg_ drawables through 0x7f090400.
         */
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

        /**
         * 0x7f09040c; the shield_allshare group holds six names, 0x7f09040c to 0x7f090411.
         */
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

        /**
         * 0x7f09041f; splash sorts before every splash_ name because it is their shared prefix.
         */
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

        /**
         * 0x7f09042c starts the ss_ drawables through 0x7f09043e.
         */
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
         * 0x7f09043f = 0x7f090363 + 0xdc. The ssxinmian names sort as text: 10 to 19 come first
         * (0x7f09043f to 0x7f090448), then 1_selector, because every digit sorts before '_'.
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
         * 0x7f090449 follows ssxinmian19_selector: after "ssxinmian1", the '_' (0x5F) sorts after
         * every digit, so the single-digit name lands after all two-digit names beginning with 1.
         */
        @DrawableRes
        public static final int ssxinmian1_selector = 0x7f090449;

        /**
         * 0x7f09044a; 20, 21 and 22 come before 2_selector for the same reason as the 1 group.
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
         * 0x7f090455 starts the ssxinxian names, ordered 10, 11, 12, then 1 to 9, ending at
         * 0x7f090460.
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
         * 0x7f090461 starts the ssxinzi names, ordered 10 to 14, then 1 to 9, ending at
         * 0x7f09046e.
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
         * 0x7f09046f; status_icon_l follows at 0x7f090470.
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

        /**
         * 0x7f090483 begins four titlebar_close ids; the _white variants come after _press because
         * 'p' precedes 'w'.
         */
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

        /**
         * 0x7f09048b starts the tma_ drawables, the last group of this class.
         */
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
         * Highest drawable id: 0x7f090492 = 0x7f090363 + 0x12f, where 0x12f is 303, so the second
         * run holds 304 fields.
         */
        @DrawableRes
        public static final int tma_amap_car = 0x7f090492;
    }

    /**
     * Resources used in application.
     */
    public static final class bool {

        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7F050001;
        /**
         * 0x7F050002; the _pre_jb variant extends abc_action_bar_embed_tabs, so it sorts right
         * after it.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7F050002;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7F050003;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7F050004;
        /**
         * 0x7F050005 begins four abc_config_ ids through 0x7F050008, ordered by the letter after
         * the prefix.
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
         * 0x7F050009 starts five account2_ ids through 0x7F05000D; the digit in the stem is part
         * of the name, not a count.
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
        /**
         * 0x7F05000E and 0x7F05000F go to the two comment_adapter2_ names, register before show.
         */
        @BoolRes
        public static final int comment_adapter2_register_content_click_event = 0x7F05000E;
        @BoolRes
        public static final int comment_adapter2_show_last_hot_cell_divider = 0x7F05000F;
        @BoolRes
        public static final int daily_sign_dialog_style = 0x7F050010;
        /**
         * 0x7F050011 begins five default_ indicator ids running to 0x7F050015.
         */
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
        /**
         * 0x7F050016 = 0x7F050001 + 0x15, the twenty-second boolean.
         */
        @BoolRes
        public static final int enable_recommend_upon_auth = 0x7F050016;
        @BoolRes
        public static final int feedback_avatar_make_circular = 0x7F050017;
        @BoolRes
        public static final int feedback_use_really_night_mode = 0x7F050018;
        /**
         * 0x7F050019. The value is an id; whatever boolean the resource holds is read at run time
         * and may change with screen configuration.
         */
        @BoolRes
        public static final int is_large_screen = 0x7F050019;
        @BoolRes
        public static final int splash_fit_xy = 0x7F05001A;
        /**
         * Highest boolean id: 0x7F05001B = 0x7F050001 + 0x1A, the twenty-seventh entry;
         * splash_fit_xy precedes it because 'i' sorts before 'u'.
         */
        @BoolRes
        public static final int splash_full_screen = 0x7F05001B;
    }

    /**
     * Resources used in application.
     */
    public static final class color {

        @ColorRes
        public static final int ssxinzi1_press = 0x7F06037F;
        @ColorRes
        public static final int ssxinzi1_press_night = 0x7F060380;
        @ColorRes
        public static final int ssxinzi1_selected = 0x7F060381;
        @ColorRes
        public static final int ssxinzi1_selected_night = 0x7F060382;
        /**
         * 0x7F060383; ssxinzi1_selector sorts before ssxinzi2 (0x7F060384) because '1' precedes
         * '2' at the seventh character.
         */
        @ColorRes
        public static final int ssxinzi1_selector = 0x7F060383;
        /**
         * 0x7F060384 = 0x7F06037F + 5. Each ssxinzi stem is followed by its suffixed variants,
         * because a bare name sorts ahead of its extensions.
         */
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
        /**
         * 0x7F06038C, the last ssxinzi2 entry; ssxinzi3 begins at 0x7F06038D.
         */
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
        /**
         * 0x7F06039F. Values here depend only on sorted position, so each stem holding a different
         * number of variants is what moves the later values.
         */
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
        /**
         * 0x7F0603A4 and ssxinzi6_selector_2 at 0x7F0603A5: the _2 variant extends the selector
         * name and sorts right after it.
         */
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
         * 0x7F0603B5 = 0x7F06037F + 0x36. startColor follows ssxinzi9_selector because 't' follows
         * 's' after the first letter.
         */
        @ColorRes
        public static final int startColor = 0x7F0603B5;
        /**
         * 0x7F0603B6 starts seven status_bar_color_ ids through 0x7F0603BC, ordered by the word
         * after the prefix.
         */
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
        /**
         * 0x7F0603C7 begins six switch_thumb_ ids ending at 0x7F0603CC, each _dark before its
         * _light.
         */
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
        /**
         * 0x7F0603CD. tabDark, tabMedium and tabTransparent come before tab_bg_color (0x7F0603D0)
         * because capitals sort ahead of '_'.
         */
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
        /**
         * 0x7F0603D9 opens the tma_ colours, which run to tma_zi6 at 0x7F06040D.
         */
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
         * tma_divder_color (0x7F0603E0), tma_divider (0x7F0603E1) and tma_divider_color
         * (0x7F0603E2) are three distinct ids; "divd" sorts before "divi" because 'd' precedes
         * 'i'.
         */
        @ColorRes
        public static final int tma_divder_color = 0x7F0603E0;
        @ColorRes
        public static final int tma_divider = 0x7F0603E1;
        @ColorRes
        public static final int tma_divider_color = 0x7F0603E2;
        /**
         * 0x7F0603E3 starts four tma_host_ ids; they are separate resources from the tma_ssxin
         * names later in the block.
         */
        @ColorRes
        public static final int tma_host_ssxinbaise1 = 0x7F0603E3;
        @ColorRes
        public static final int tma_host_ssxinheihui1 = 0x7F0603E4;
        @ColorRes
        public static final int tma_host_ssxinheihui3 = 0x7F0603E5;
        @ColorRes
        public static final int tma_host_ssxinlanse2 = 0x7F0603E6;
        /**
         * 0x7F0603E7 begins the tma_material_ colours through 0x7F0603EC.
         */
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
        /**
         * 0x7F0603F1 starts the tma_ssxin names, each followed by its _press variant where one
         * exists.
         */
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
        /**
         * 0x7F060406 = 0x7F06037F + 0x87. tma_transparent and transparent (0x7F060418) are
         * different ids and may resolve to different colours.
         */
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
        /**
         * 0x7F06040C; tma_white and white (0x7F060446) are separate ids, just as the two
         * transparent entries are.
         */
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
        /**
         * 0x7F060412 begins the trans names; trans_5_percent sorts first because the digit '5'
         * precedes the letters.
         */
        @ColorRes
        public static final int trans_5_percent = 0x7F060412;
        @ColorRes
        public static final int trans_black = 0x7F060413;
        @ColorRes
        public static final int trans_half_black = 0x7F060414;
        @ColorRes
        public static final int translucency_color = 0x7F060415;
        /**
         * 0x7F060416. The 70 in the name is text only; the field holds 0x7F060416.
         */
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
        /**
         * 0x7F06041D starts the update_ colours, which run to update_username_text at 0x7F060437.
         */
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
        /**
         * 0x7F06043A starts the video_ colours through 0x7F060445.
         */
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
         * 0x7F060446 = 0x7F06037F + 0xC7, the two hundredth colour.
         */
        @ColorRes
        public static final int white = 0x7F060446;
        @ColorRes
        public static final int write_comment_hint_text = 0x7F060447;
        @ColorRes
        public static final int write_comment_hint_text_night = 0x7F060448;
        /**
         * 0x7F060449 begins six yejian names ending at 0x7F06044E.
         */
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
        /**
         * zi1, zi2, zi3, zi5, zi6 and zi9 take 0x7F06044F to 0x7F060454 in turn; their values are
         * consecutive whatever digits the names carry.
         */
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
         * Highest colour id: 0x7F060457 = 0x7F06037F + 0xD8, where 0xD8 is 216, so the class holds
         * 217 fields.
         */
        @ColorRes
        public static final int zzcomment_text = 0x7F060457;
    }

    /**
     * Resources used in application.
     */
    public static final class attr {
        /**
         * Theme attribute ids in two runs: 63 hex literals from 0x7F040001 to 0x7F04003F, then 286
         * decimal literals from 2130968961 to 2130969246. An attribute id is resolved against a
         * theme or style, for example with Theme.resolveAttribute or obtainStyledAttributes,
         * rather than read directly.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7F040001;
        @AttrRes
        public static final int actionBarItemBackground = 0x7F040002;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7F040003;
        /**
         * 0x7F040004. The name actionBarSize denotes an attribute; the size a theme gives it is
         * looked up at run time, and this field only holds the id.
         */
        @AttrRes
        public static final int actionBarSize = 0x7F040004;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7F040005;
        @AttrRes
        public static final int actionBarStyle = 0x7F040006;
        /**
         * 0x7F040007 begins three actionBarTab ids through 0x7F040009, followed by actionBarTheme
         * because 'a' in Tab precedes 'h' in Theme.
         */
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
        /**
         * 0x7F040011 starts the actionMode ids, which run to 0x7F04001D.
         */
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
        /**
         * 0x7F040023 and actualImageUri at 0x7F040024 follow the action names because "actu" sorts
         * after "acti".
         */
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
        /**
         * 0x7F04002B = 0x7F040001 + 0x2A, the forty-third attribute.
         */
        @AttrRes
        public static final int alpha = 0x7F04002B;
        @AttrRes
        public static final int alphabeticModifiers = 0x7F04002C;
        @AttrRes
        public static final int arrowHeadLength = 0x7F04002D;
        @AttrRes
        public static final int arrowShaftLength = 0x7F04002E;
        /**
         * 0x7F04002F. arrow_height follows arrowShaftLength (0x7F04002E) because upper-case 'S'
         * sorts before '_'.
         */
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
        /**
         * 0x7F040038; auto_aspectRatio comes after every autoSize name because 'S' precedes '_'.
         */
        @AttrRes
        public static final int auto_aspectRatio = 0x7F040038;
        /**
         * 0x7F040039 starts seven background ids ending at the last hex value.
         */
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
         * Last hex attribute: 0x7F04003F = 0x7F040001 + 0x3E, the sixty-third field.
         */
        @AttrRes
        public static final int backgroundTintMode = 0x7F04003F;

        /**
         * The notation switches to decimal; 2130968961 equals 0x7F040181, so the values jump from
         * 0x7F04003F by 0x142 (322), leaving 321 values unassigned in this class. Hex and decimal
         * literals of the same number compile identically. From here each field adds one up to
         * 2130969246.
         */
        @AttrRes
        public static final int overlapAnchor = 2130968961;
        @AttrRes
        public static final int overlayImage = 2130968962;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968963;
        /**
         * 2130968964 and paddingStart 2130968965: the names sort as text, so End precedes Start.
         */
        @AttrRes
        public static final int paddingEnd = 2130968964;
        @AttrRes
        public static final int paddingStart = 2130968965;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968966;
        @AttrRes
        public static final int pageColor = 2130968967;
        @AttrRes
        public static final int panelBackground = 2130968968;
        @AttrRes
        public static final int panelMenuListTheme = 2130968969;
        @AttrRes
        public static final int panelMenuListWidth = 2130968970;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968971;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968972;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968973;
        @AttrRes
        public static final int passwordToggleTint = 2130968974;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968975;
        /**
         * 2130968976 starts six pickerview_ ids through 2130968981.
         */
        @AttrRes
        public static final int pickerview_dividerColor = 2130968976;
        @AttrRes
        public static final int pickerview_gravity = 2130968977;
        @AttrRes
        public static final int pickerview_lineSpacingMultiplier = 2130968978;
        @AttrRes
        public static final int pickerview_textColorCenter = 2130968979;
        @AttrRes
        public static final int pickerview_textColorOut = 2130968980;
        @AttrRes
        public static final int pickerview_textSize = 2130968981;
        @AttrRes
        public static final int placeholderImage = 2130968982;
        @AttrRes
        public static final int placeholderImageScaleType = 2130968983;
        /**
         * 2130968984 = 2130968961 + 23, the twenty-fourth decimal attribute.
         */
        @AttrRes
        public static final int play_mode = 2130968984;
        /**
         * 2130968985 opens four pll_ ids; "gravity_bottom" sorts before "gravity_top" because 'b'
         * precedes 't'.
         */
        @AttrRes
        public static final int pll_gravity_bottom = 2130968985;
        @AttrRes
        public static final int pll_gravity_top = 2130968986;
        @AttrRes
        public static final int pll_layout_order = 2130968987;
        @AttrRes
        public static final int pll_measure_priority = 2130968988;
        @AttrRes
        public static final int popupMenuStyle = 2130968989;
        @AttrRes
        public static final int popupTheme = 2130968990;
        @AttrRes
        public static final int popupWindowStyle = 2130968991;
        @AttrRes
        public static final int preserveIconSpacing = 2130968992;
        @AttrRes
        public static final int pressedStateOverlayImage = 2130968993;
        @AttrRes
        public static final int pressedTranslationZ = 2130968994;
        @AttrRes
        public static final int progress = 2130968995;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 2130968996;
        @AttrRes
        public static final int progressBarImage = 2130968997;
        @AttrRes
        public static final int progressBarImageScaleType = 2130968998;
        @AttrRes
        public static final int progressBarPadding = 2130968999;
        @AttrRes
        public static final int progressBarStyle = 2130969000;
        @AttrRes
        public static final int progress_background_color = 2130969001;
        @AttrRes
        public static final int progress_color = 2130969002;
        /**
         * 2130969003 starts twelve psts ids through 2130969014.
         */
        @AttrRes
        public static final int pstsDividerColor = 2130969003;
        @AttrRes
        public static final int pstsDividerPadding = 2130969004;
        @AttrRes
        public static final int pstsIndicatorColor = 2130969005;
        @AttrRes
        public static final int pstsIndicatorHeight = 2130969006;
        @AttrRes
        public static final int pstsIndicatorPadding = 2130969007;
        @AttrRes
        public static final int pstsScrollOffset = 2130969008;
        @AttrRes
        public static final int pstsShouldExpand = 2130969009;
        @AttrRes
        public static final int pstsTabBackground = 2130969010;
        @AttrRes
        public static final int pstsTabPaddingLeftRight = 2130969011;
        @AttrRes
        public static final int pstsTextAllCaps = 2130969012;
        @AttrRes
        public static final int pstsUnderlineColor = 2130969013;
        @AttrRes
        public static final int pstsUnderlineHeight = 2130969014;
        /**
         * 2130969015 starts nineteen ptr ids ending at 2130969033.
         */
        @AttrRes
        public static final int ptrAdapterViewBackground = 2130969015;
        @AttrRes
        public static final int ptrAnimationStyle = 2130969016;
        @AttrRes
        public static final int ptrDrawable = 2130969017;
        @AttrRes
        public static final int ptrDrawableBottom = 2130969018;
        @AttrRes
        public static final int ptrDrawableEnd = 2130969019;
        @AttrRes
        public static final int ptrDrawableStart = 2130969020;
        @AttrRes
        public static final int ptrDrawableTop = 2130969021;
        @AttrRes
        public static final int ptrHeaderBackground = 2130969022;
        @AttrRes
        public static final int ptrHeaderSubTextColor = 2130969023;
        @AttrRes
        public static final int ptrHeaderTextAppearance = 2130969024;
        @AttrRes
        public static final int ptrHeaderTextColor = 2130969025;
        @AttrRes
        public static final int ptrListViewExtrasEnabled = 2130969026;
        @AttrRes
        public static final int ptrMode = 2130969027;
        @AttrRes
        public static final int ptrOverScroll = 2130969028;
        @AttrRes
        public static final int ptrRefreshableViewBackground = 2130969029;
        @AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130969030;
        @AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130969031;
        @AttrRes
        public static final int ptrShowIndicator = 2130969032;
        @AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130969033;
        @AttrRes
        public static final int queryBackground = 2130969034;
        @AttrRes
        public static final int queryHint = 2130969035;
        @AttrRes
        public static final int radioButtonStyle = 2130969036;
        @AttrRes
        public static final int radius = 2130969037;
        @AttrRes
        public static final int radius_cpi = 2130969038;
        @AttrRes
        public static final int ratingBarStyle = 2130969039;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130969040;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130969041;
        @AttrRes
        public static final int reachedColor = 2130969042;
        @AttrRes
        public static final int retryImage = 2130969043;
        @AttrRes
        public static final int retryImageScaleType = 2130969044;
        @AttrRes
        public static final int reverseLayout = 2130969045;
        @AttrRes
        public static final int rippleColor = 2130969046;
        /**
         * 2130969047 starts six round names through 2130969052; roundAsCircle sorts first because
         * 'A' precedes 'B' and 'T' and 'W'.
         */
        @AttrRes
        public static final int roundAsCircle = 2130969047;
        @AttrRes
        public static final int roundBottomLeft = 2130969048;
        @AttrRes
        public static final int roundBottomRight = 2130969049;
        @AttrRes
        public static final int roundTopLeft = 2130969050;
        @AttrRes
        public static final int roundTopRight = 2130969051;
        @AttrRes
        public static final int roundWithOverlayColor = 2130969052;
        @AttrRes
        public static final int roundedCornerRadius = 2130969053;
        @AttrRes
        public static final int roundingBorderColor = 2130969054;
        @AttrRes
        public static final int roundingBorderPadding = 2130969055;
        @AttrRes
        public static final int roundingBorderWidth = 2130969056;
        @AttrRes
        public static final int scrimAnimationDuration = 2130969057;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130969058;
        @AttrRes
        public static final int searchHintIcon = 2130969059;
        @AttrRes
        public static final int searchIcon = 2130969060;
        @AttrRes
        public static final int searchViewStyle = 2130969061;
        @AttrRes
        public static final int seekBarStyle = 2130969062;
        @AttrRes
        public static final int selectableItemBackground = 2130969063;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130969064;
        @AttrRes
        public static final int selectedColor = 2130969065;
        @AttrRes
        public static final int selectedResDay = 2130969066;
        /**
         * selectedColor (2130969065) and selected_color (2130969067) are different attributes;
         * selectedResDay sits between them at 2130969066.
         */
        @AttrRes
        public static final int selected_color = 2130969067;
        @AttrRes
        public static final int selectorDrawable = 2130969068;
        @AttrRes
        public static final int selectorEnabled = 2130969069;
        @AttrRes
        public static final int shadowDrawable = 2130969070;
        @AttrRes
        public static final int shadowWidth = 2130969071;
        @AttrRes
        public static final int shapeColor = 2130969072;
        @AttrRes
        public static final int showAsAction = 2130969073;
        @AttrRes
        public static final int showDividers = 2130969074;
        @AttrRes
        public static final int showText = 2130969075;
        @AttrRes
        public static final int showTitle = 2130969076;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969077;
        @AttrRes
        public static final int snap = 2130969078;
        @AttrRes
        public static final int spacing = 2130969079;
        @AttrRes
        public static final int spanCount = 2130969080;
        @AttrRes
        public static final int spinBars = 2130969081;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969082;
        @AttrRes
        public static final int spinnerStyle = 2130969083;
        @AttrRes
        public static final int splitTrack = 2130969084;
        @AttrRes
        public static final int srcCompat = 2130969085;
        @AttrRes
        public static final int src_normal = 2130969086;
        @AttrRes
        public static final int stackFromEnd = 2130969087;
        @AttrRes
        public static final int startPosition = 2130969088;
        @AttrRes
        public static final int state_above_anchor = 2130969089;
        @AttrRes
        public static final int state_collapsed = 2130969090;
        @AttrRes
        public static final int state_collapsible = 2130969091;
        @AttrRes
        public static final int statusBarBackground = 2130969092;
        @AttrRes
        public static final int statusBarScrim = 2130969093;
        @AttrRes
        public static final int status_view_theme = 2130969094;
        @AttrRes
        public static final int strokeColor = 2130969095;
        @AttrRes
        public static final int strokeWidth = 2130969096;
        /**
         * 2130969097. strokeWidth (2130969096) and stroke_width are separate attributes that a
         * layout must not mix up.
         */
        @AttrRes
        public static final int stroke_width = 2130969097;
        @AttrRes
        public static final int subMenuArrow = 2130969098;
        @AttrRes
        public static final int submitBackground = 2130969099;
        @AttrRes
        public static final int subtitle = 2130969100;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969101;
        @AttrRes
        public static final int subtitleTextColor = 2130969102;
        @AttrRes
        public static final int subtitleTextStyle = 2130969103;
        @AttrRes
        public static final int suggestionRowLayout = 2130969104;
        @AttrRes
        public static final int switchMinWidth = 2130969105;
        @AttrRes
        public static final int switchPadding = 2130969106;
        @AttrRes
        public static final int switchStyle = 2130969107;
        @AttrRes
        public static final int switchTextAppearance = 2130969108;
        /**
         * 2130969109 starts the tab attributes, which run to tabTextColor at 2130969125.
         */
        @AttrRes
        public static final int tabBackground = 2130969109;
        @AttrRes
        public static final int tabContentStart = 2130969110;
        @AttrRes
        public static final int tabCount = 2130969111;
        @AttrRes
        public static final int tabGravity = 2130969112;
        @AttrRes
        public static final int tabIndicatorColor = 2130969113;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969114;
        @AttrRes
        public static final int tabMaxWidth = 2130969115;
        @AttrRes
        public static final int tabMinWidth = 2130969116;
        @AttrRes
        public static final int tabMode = 2130969117;
        @AttrRes
        public static final int tabPadding = 2130969118;
        @AttrRes
        public static final int tabPaddingBottom = 2130969119;
        @AttrRes
        public static final int tabPaddingEnd = 2130969120;
        @AttrRes
        public static final int tabPaddingStart = 2130969121;
        @AttrRes
        public static final int tabPaddingTop = 2130969122;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969123;
        @AttrRes
        public static final int tabTextAppearance = 2130969124;
        @AttrRes
        public static final int tabTextColor = 2130969125;
        /**
         * 2130969126 = 2130968961 + 165; text sorts before textAllCaps because it is the shorter
         * prefix.
         */
        @AttrRes
        public static final int text = 2130969126;
        @AttrRes
        public static final int textAllCaps = 2130969127;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969128;
        @AttrRes
        public static final int textAppearanceListItem = 2130969129;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969130;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969131;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969132;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969133;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969134;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969135;
        @AttrRes
        public static final int textColor = 2130969136;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969137;
        @AttrRes
        public static final int textColorError = 2130969138;
        @AttrRes
        public static final int textColorSearchUrl = 2130969139;
        @AttrRes
        public static final int textGravity = 2130969140;
        /**
         * 2130969141. text_color and textColor (2130969136) are two separate attribute ids;
         * text_size follows at 2130969142.
         */
        @AttrRes
        public static final int text_color = 2130969141;
        @AttrRes
        public static final int text_size = 2130969142;
        @AttrRes
        public static final int textviewindex = 2130969143;
        /**
         * 2130969144. theme here is an attribute id of this app, not the platform's
         * android.R.attr.theme; the two are different ints.
         */
        @AttrRes
        public static final int theme = 2130969144;
        @AttrRes
        public static final int thickness = 2130969145;
        @AttrRes
        public static final int thumbColumn = 2130969146;
        @AttrRes
        public static final int thumbHSpacing = 2130969147;
        @AttrRes
        public static final int thumbTextPadding = 2130969148;
        @AttrRes
        public static final int thumbTint = 2130969149;
        @AttrRes
        public static final int thumbTintMode = 2130969150;
        @AttrRes
        public static final int thumbVSpacing = 2130969151;
        @AttrRes
        public static final int thumb_visible = 2130969152;
        @AttrRes
        public static final int tickMark = 2130969153;
        @AttrRes
        public static final int tickMarkTint = 2130969154;
        @AttrRes
        public static final int tickMarkTintMode = 2130969155;
        @AttrRes
        public static final int tint = 2130969156;
        @AttrRes
        public static final int tintMode = 2130969157;
        /**
         * 2130969158 begins eleven title ids through 2130969168.
         */
        @AttrRes
        public static final int title = 2130969158;
        @AttrRes
        public static final int titleEnabled = 2130969159;
        @AttrRes
        public static final int titleMargin = 2130969160;
        @AttrRes
        public static final int titleMarginBottom = 2130969161;
        @AttrRes
        public static final int titleMarginEnd = 2130969162;
        @AttrRes
        public static final int titleMarginStart = 2130969163;
        @AttrRes
        public static final int titleMarginTop = 2130969164;
        @AttrRes
        public static final int titleMargins = 2130969165;
        @AttrRes
        public static final int titleTextAppearance = 2130969166;
        @AttrRes
        public static final int titleTextColor = 2130969167;
        @AttrRes
        public static final int titleTextStyle = 2130969168;
        /**
         * 2130969169 starts the tma_ attributes, which run to 2130969203.
         */
        @AttrRes
        public static final int tma_background_progress_color = 2130969169;
        @AttrRes
        public static final int tma_circularProgressBarStyle = 2130969170;
        @AttrRes
        public static final int tma_clickableBackground = 2130969171;
        /**
         * 2130969172; the long duration names sort by the word after "tma_", so default_ precedes
         * drag_ and the load_more group.
         */
        @AttrRes
        public static final int tma_default_to_loading_more_scrolling_duration = 2130969172;
        @AttrRes
        public static final int tma_default_to_refreshing_scrolling_duration = 2130969173;
        @AttrRes
        public static final int tma_drag_ratio = 2130969174;
        @AttrRes
        public static final int tma_indicatorColor = 2130969175;
        @AttrRes
        public static final int tma_indicatorName = 2130969176;
        @AttrRes
        public static final int tma_listChoiceIndicatorMultiple = 2130969177;
        @AttrRes
        public static final int tma_listChoiceIndicatorSingle = 2130969178;
        @AttrRes
        public static final int tma_load_more_complete_delay_duration = 2130969179;
        @AttrRes
        public static final int tma_load_more_complete_to_default_scrolling_duration = 2130969180;
        @AttrRes
        public static final int tma_load_more_enabled = 2130969181;
        @AttrRes
        public static final int tma_load_more_final_drag_offset = 2130969182;
        @AttrRes
        public static final int tma_load_more_trigger_offset = 2130969183;
        @AttrRes
        public static final int tma_maxHeight = 2130969184;
        @AttrRes
        public static final int tma_maxWidth = 2130969185;
        @AttrRes
        public static final int tma_minHeight = 2130969186;
        @AttrRes
        public static final int tma_minWidth = 2130969187;
        @AttrRes
        public static final int tma_progress_height = 2130969188;
        @AttrRes
        public static final int tma_refresh_complete_delay_duration = 2130969189;
        @AttrRes
        public static final int tma_refresh_complete_to_default_scrolling_duration = 2130969190;
        @AttrRes
        public static final int tma_refresh_enabled = 2130969191;
        @AttrRes
        public static final int tma_refresh_final_drag_offset = 2130969192;
        @AttrRes
        public static final int tma_refresh_trigger_offset = 2130969193;
        @AttrRes
        public static final int tma_release_to_loading_more_scrolling_duration = 2130969194;
        @AttrRes
        public static final int tma_release_to_refreshing_scrolling_duration = 2130969195;
        @AttrRes
        public static final int tma_secondary_progress_color = 2130969196;
        @AttrRes
        public static final int tma_swipe_style = 2130969197;
        @AttrRes
        public static final int tma_swiping_to_load_more_to_default_scrolling_duration = 2130969198;
        @AttrRes
        public static final int tma_swiping_to_refresh_to_default_scrolling_duration = 2130969199;
        @AttrRes
        public static final int tma_thumb_color = 2130969200;
        @AttrRes
        public static final int tma_thumb_radius = 2130969201;
        @AttrRes
        public static final int tma_thumb_radius_on_dragging = 2130969202;
        @AttrRes
        public static final int tma_track_color = 2130969203;
        /**
         * 2130969204; toolbarId sorts after tma_track_color because "too" follows "tma" at the
         * second letter.
         */
        @AttrRes
        public static final int toolbarId = 2130969204;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969205;
        @AttrRes
        public static final int toolbarStyle = 2130969206;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969207;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969208;
        @AttrRes
        public static final int tooltipText = 2130969209;
        @AttrRes
        public static final int touchModeAbove = 2130969210;
        @AttrRes
        public static final int touchModeBehind = 2130969211;
        @AttrRes
        public static final int track = 2130969212;
        @AttrRes
        public static final int trackTint = 2130969213;
        @AttrRes
        public static final int trackTintMode = 2130969214;
        @AttrRes
        public static final int txtSize = 2130969215;
        @AttrRes
        public static final int txtTopPadding = 2130969216;
        /**
         * 2130969217. type is only an identifier here; it holds an attribute id like its
         * neighbours.
         */
        @AttrRes
        public static final int type = 2130969217;
        @AttrRes
        public static final int unreachedColor = 2130969218;
        @AttrRes
        public static final int unselectedColor = 2130969219;
        @AttrRes
        public static final int unselectedResDay = 2130969220;
        @AttrRes
        public static final int unselected_color = 2130969221;
        @AttrRes
        public static final int useCompatPadding = 2130969222;
        @AttrRes
        public static final int useImagePolicy = 2130969223;
        @AttrRes
        public static final int vSpacing = 2130969224;
        @AttrRes
        public static final int verticalSpacing = 2130969225;
        @AttrRes
        public static final int viewAbove = 2130969226;
        @AttrRes
        public static final int viewAspectRatio = 2130969227;
        @AttrRes
        public static final int viewBehind = 2130969228;
        @AttrRes
        public static final int viewInflaterClass = 2130969229;
        @AttrRes
        public static final int voiceIcon = 2130969230;
        /**
         * 2130969231 starts six vpi names through 2130969236, ordered by the word after "vpi".
         */
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 2130969231;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 2130969232;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 2130969233;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 2130969234;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 2130969235;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 2130969236;
        /**
         * 2130969237 starts eleven window attributes ending with the last field.
         */
        @AttrRes
        public static final int windowActionBar = 2130969237;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969238;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969239;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969240;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969241;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969242;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969243;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969244;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969245;
        /**
         * Highest attribute id: 2130969246 = 0x7F04029E, that is 2130968961 + 285, the 286th
         * decimal field.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969246;
    }

    /**
     * Thirty-three array ids, 2130903041 through 2130903073 (0x7F030001 through 0x7F030021). The
     * field is the id; the items come from Resources.getStringArray, getIntArray or
     * obtainTypedArray at run time, and nothing in this class ties the lengths of two arrays
     * together.
     */
    public static final class array {
        @ArrayRes
        public static final int account_avatar_type = 2130903041;
        @ArrayRes
        public static final int article_detail_subscribe_cellflag_choices = 2130903042;
        /**
         * 2130903043 begins five browser_schema_ ids through 2130903047, ordered by the word after
         * the prefix.
         */
        @ArrayRes
        public static final int browser_schema_color = 2130903043;
        @ArrayRes
        public static final int browser_schema_diable_history = 2130903044;
        @ArrayRes
        public static final int browser_schema_icon = 2130903045;
        @ArrayRes
        public static final int browser_schema_menu = 2130903046;
        @ArrayRes
        public static final int browser_schema_postion = 2130903047;
        /**
         * 2130903048. cellflag_choices is a separate id from
         * article_detail_subscribe_cellflag_choices, search_cellflag_choices and
         * volcano_cellflag_choices, which sort elsewhere.
         */
        @ArrayRes
        public static final int cellflag_choices = 2130903048;
        /**
         * 2130903049 = 2130903041 + 8, the ninth array id.
         */
        @ArrayRes
        public static final int city_list = 2130903049;
        @ArrayRes
        public static final int download_choices = 2130903050;
        @ArrayRes
        public static final int fontsize_choices = 2130903051;
        @ArrayRes
        public static final int guide_pictures = 2130903052;
        @ArrayRes
        public static final int list_comment_choices = 2130903053;
        @ArrayRes
        public static final int list_mode_choices = 2130903054;
        @ArrayRes
        public static final int load_image_choices = 2130903055;
        /**
         * 2130903056; the packages arrays are two distinct ids, qq_packages here and
         * sina_weibo_packages at 2130903070, spread apart by sorting.
         */
        @ArrayRes
        public static final int qq_packages = 2130903056;
        @ArrayRes
        public static final int refresh_list_choices = 2130903057;
        /**
         * 2130903058. Names and values arrays are separate ids: report_essay_names and
         * report_essay_values are adjacent (2130903058, 2130903059), but report_names (2130903060)
         * and report_values (2130903065) are split by the post and user pairs.
         */
        @ArrayRes
        public static final int report_essay_names = 2130903058;
        @ArrayRes
        public static final int report_essay_values = 2130903059;
        /**
         * 2130903060; it sorts after report_essay_values because 'n' follows 'e' after "report_".
         */
        @ArrayRes
        public static final int report_names = 2130903060;
        @ArrayRes
        public static final int report_post_names = 2130903061;
        @ArrayRes
        public static final int report_post_values = 2130903062;
        @ArrayRes
        public static final int report_user_names = 2130903063;
        @ArrayRes
        public static final int report_user_values = 2130903064;
        /**
         * 2130903065; report_values sorts after report_user_values because 'v' follows 'u'.
         */
        @ArrayRes
        public static final int report_values = 2130903065;
        @ArrayRes
        public static final int report_video_names = 2130903066;
        @ArrayRes
        public static final int report_video_values = 2130903067;
        @ArrayRes
        public static final int search_cellflag_choices = 2130903068;
        /**
         * 2130903069. The array this id names is read whole at run time; the field says nothing
         * about how many items it holds.
         */
        @ArrayRes
        public static final int session_more_long_click = 2130903069;
        @ArrayRes
        public static final int sina_weibo_packages = 2130903070;
        @ArrayRes
        public static final int volcano_cellflag_choices = 2130903071;
        /**
         * 2130903072, the second-highest array id.
         */
        @ArrayRes
        public static final int weekday_names = 2130903072;
        /**
         * Highest array id: 2130903073 = 2130903041 + 32, the thirty-third entry, matching the
         * field count.
         */
        @ArrayRes
        public static final int why_pictures = 2130903073;
    }
}
