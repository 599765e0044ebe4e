package com.ss.android.article.base;

/**
 * The article base's resources under the names its callers use; each constant is the matching
 * R value (com.ss.android.article.base.R).
 */
public final class AppResourceIds {
    private AppResourceIds() {
    }

    public static final class ArticleStringRes {
        public static final int default_report_items = R.string.default_report_items;
        public static final int report_hint = R.string.report_hint;
        public static final int tipTitle = R.string.sg2_tip_title;
        public static final int cancel = R.string.sg2_cancel;
        public static final int confirm = R.string.sg2_confirm;
        public static final int ok = R.string.sg2_ok;
        public static final int clearingCache = R.string.sg2_clearing_cache;
        public static final int cacheCleared = R.string.sg2_cache_cleared;
        public static final int noUpdateMessage = R.string.sg2_no_update_message;
        public static final int updateFoundMessage = R.string.sg2_update_found_message;
        /** Takes the number of games still to play (%d). */
        public static final int gameLockedTip = R.string.sg2_game_locked_tip;
        public static final int default_recommend_category_name = R.string.sg2_default_recommend_category_name;
        public static final int ad_click_jump_intercept_tips = R.string.sg2_ad_click_jump_intercept_tips;
        /** Shown on the first back press of a double-press exit. */
        public static final int back_press_hint = R.string.sg2_back_press_hint;
        /** Title of the login dialog. */
        public static final int dialogTitleRes = R.string.sg_login_dialog_title;
        public static final int task_setting_title = R.string.redpacket_task_setting_title;
        public static final int setting_button_text = R.string.redpacket_setting_button_text;
        public static final int login_title_plain = R.string.redpacket_login_title_plain;
        public static final int weixin_not_installed = R.string.redpacket_weixin_not_installed;
        public static final int reply_tab_title = R.string.message_reply_tab_title;
        public static final int digg_tab_title = R.string.message_digg_tab_title;
        public static final int notify_tab_title = R.string.message_notify_tab_title;
        public static final int shareQqTitle = R.string.share_qq_title;
    }

    public static final class ArticleDrawableRes {
        public static final int report_window_bg = R.drawable.report_window_bg;
        public static final int doneIcon = R.drawable.sg2_done_icon;
        public static final int close_icon_plain = R.drawable.redpacket_close_icon_plain;
        public static final int toast_warning_icon = R.drawable.toast_warning_icon;
    }

    public static final class ArticleColorRes {
        public static final int right_button_text_color = R.color.redpacket_right_button_text;
    }

    public static final class ArticleLayoutRes {
        public static final int report_dialog = R.layout.report_dialog;
        public static final int item_report = R.layout.item_report;
        public static final int activity_red_packet_login = R.layout.activity_red_packet_login;
        public static final int activity_red_packet_setting = R.layout.activity_red_packet_setting;
        public static final int activity_empty_task = R.layout.activity_empty_task;
        public static final int message_tab_activity = R.layout.message_tab_activity;
        public static final int message_tab_indicator = R.layout.message_tab_indicator;
    }

    public static final class ArticleStyleRes {
        public static final int report_dialog_anim = R.style.report_dialog_anim;
    }

    public static final class ArticleBackgroundRes {
        public static final int message_day_background = R.color.background_day;
        public static final int message_night_background = R.color.background_night;
    }

    public static final class ArticleIdRes {
        public static final int report_list = R.id.report_list;
        public static final int report_cancel = R.id.report_cancel;
        public static final int report_content_bg = R.id.report_content_bg;
        public static final int tv_name = R.id.tv_name;
        public static final int iv_more = R.id.iv_more;
        public static final int weixin_login_button = R.id.weixin_login_button;
        public static final int mobile_login_button = R.id.mobile_login_button;
        public static final int panel_toggle = R.id.panel_toggle;
        public static final int login_panel = R.id.login_panel;
        public static final int panel_top = R.id.panel_top;
        public static final int panel_middle = R.id.panel_middle;
        public static final int title_text = R.id.title_text;
        public static final int weixin_hint = R.id.weixin_hint;
        public static final int mobile_hint = R.id.mobile_hint;
        public static final int close_button = R.id.close_button;
        public static final int weixin_title = R.id.weixin_title;
        public static final int mobile_title = R.id.mobile_title;
        public static final int award_switch_image = R.id.award_switch_image;
        public static final int task_switch_image = R.id.task_switch_image;
        public static final int award_switch = R.id.award_switch;
        public static final int task_switch = R.id.task_switch;
        public static final int message_tab_line = R.id.message_tab_line;
        public static final int message_header = R.id.message_header;
        public static final int message_view_pager = R.id.message_view_pager;
        public static final int reply_tab_indicator = R.id.reply_tab_indicator;
        public static final int digg_tab_indicator = R.id.digg_tab_indicator;
        public static final int notify_tab_indicator = R.id.notify_tab_indicator;
        public static final int tab_title = R.id.tab_title;
        public static final int tab_tip = R.id.tab_tip;
    }

    public static final class drawable {
        public static final int emoji_icon_selected = R.drawable.emoji_icon_selected;
        public static final int emoji_icon_normal = R.drawable.emoji_icon_normal;
    }

    /** DragableRelativeLayout's attributes: the layout's drag side and each child's draggable flag. */
    public static final class styleable {
        public static final int[] DragableRelativeLayout = R.styleable.DragableRelativeLayout;
        public static final int DragableRelativeLayout_dragDirection = R.styleable.DragableRelativeLayout_dragDirection;
        public static final int DragableRelativeLayout_Layout_draggable = R.styleable.DragableRelativeLayout_draggable;
    }

    /** Attribute indexes in the pull-to-refresh view's attribute array. */
    public static final class Styleable {
        public static final int PullToRefresh_animationStyle = 0;
    }
}
