// Resource holders the small-game code looks its layouts, views, texts and art up through.
// Every constant is the matching R value of com.ss.android.smallgame.R, so the same widget has one
// id however it is named (AppResources.id.menu_* are the popup's tv_* rows).
package com.ss.android.smallgame;

public final class AppResources {
    private AppResources() {
    }

    public static final class ArrayRes2 {
        public static final int run_score_texts = R.array.sg_run_score_texts;
    }

    public static final class ColorRes {
        public static final int award_frame_received = R.color.sg_award_frame_received;
        public static final int dialog_background = R.color.sg_dialog_background;
        public static final int status_bar_color = R.color.sg_status_bar_color;
    }

    public static final class ColorRes2 {
        public static final int dividerColor = R.color.sg_divider_color;
        public static final int game_background = R.color.sg_game_background;
        public static final int reward_got_bg = R.color.sg_reward_got_bg;
        public static final int text_disabled = R.color.sg_text_disabled;
    }

    public static final class DimenRes {
        public static final int divider_height = R.dimen.sg_divider_height;
    }

    public static final class DrawableRes {
        public static final int bg_award_available = R.drawable.sg_bg_award_available;
        public static final int bg_btn_checked_in = R.drawable.sg_bg_btn_checked_in;
        public static final int btnGray = R.drawable.sg_btn_gray;
        public static final int ic_award = R.drawable.sg_ic_award;
        public static final int ic_award_received = R.drawable.sg_ic_award_received;
        public static final int uncheckedIcon = R.drawable.sg_unchecked_icon;
    }

    public static final class DrawableRes2 {
        public static final int avatar_placeholder = R.drawable.sg_avatar_placeholder;
        public static final int bg_button_claim = R.drawable.sg_bg_button_claim;
        public static final int bg_button_done = R.drawable.sg_bg_button_done;
        public static final int bg_button_todo = R.drawable.sg_bg_button_todo;
        public static final int bg_friend_added = R.drawable.sg_bg_friend_added;
        public static final int bg_reward_can_get = R.drawable.sg_bg_reward_can_get;
        public static final int bg_task_content_bottom = R.drawable.sg_bg_task_content_bottom;
        public static final int bg_task_content_single = R.drawable.sg_bg_task_content_single;
        public static final int bg_task_content_top = R.drawable.sg_bg_task_content_top;
        public static final int bg_task_item_bottom = R.drawable.sg_bg_task_item_bottom;
        public static final int bg_task_item_middle = R.drawable.sg_bg_task_item_middle;
        public static final int bg_task_item_single = R.drawable.sg_bg_task_item_single;
        public static final int bg_task_item_top = R.drawable.sg_bg_task_item_top;
        public static final int dividerBottom = R.drawable.sg_divider_bottom;
        public static final int dividerSingle = R.drawable.sg_divider_single;
        public static final int dividerTop = R.drawable.sg_divider_top;
        public static final int friendAdded = R.drawable.sg_friend_added;
        public static final int friendIconClickable = R.drawable.sg_friend_icon_clickable;
        public static final int friendRequestSent = R.drawable.sg_friend_request_sent;
        public static final int friend_icon_add = R.drawable.sg_friend_icon_add;
        public static final int friend_icon_added = R.drawable.sg_friend_icon_added;
        public static final int gameOverlayBackground = R.drawable.sg_game_overlay_background;
        public static final int genderFemaleIcon = R.drawable.sg_gender_female_icon;
        public static final int genderMaleIcon = R.drawable.sg_gender_male_icon;
        public static final int gender_female = R.drawable.sg_gender_female;
        public static final int gender_male = R.drawable.sg_gender_male;
        public static final int header_placeholder = R.drawable.sg_header_placeholder;
        public static final int ic_friend_added = R.drawable.sg_ic_friend_added;
        public static final int ic_reward = R.drawable.sg_ic_reward;
        public static final int ic_reward_got = R.drawable.sg_ic_reward_got;
        public static final int icon_female = R.drawable.sg_icon_female;
        public static final int icon_male = R.drawable.sg_icon_male;
        public static final int itemBackgroundBottom = R.drawable.sg_item_background_bottom;
        public static final int itemBackgroundMiddle = R.drawable.sg_item_background_middle;
        public static final int itemBackgroundSingle = R.drawable.sg_item_background_single;
        public static final int itemBackgroundTop = R.drawable.sg_item_background_top;
        public static final int login_window_background = R.drawable.sg_login_window_background;
        public static final int push_guide_image = R.drawable.sg_push_guide_image;
        public static final int push_guide_image_alt = R.drawable.sg_push_guide_image_alt;
        public static final int share_window_background = R.drawable.sg_share_window_background;
        public static final int switchThumb = R.drawable.sg_switch_thumb;
        public static final int switchTrackOff = R.drawable.sg_switch_track_off;
        public static final int switchTrackOn = R.drawable.sg_switch_track_on;
        public static final int tagAlone = R.drawable.sg_tag_alone;
        public static final int tagHot = R.drawable.sg_tag_hot;
        public static final int tagNew = R.drawable.sg_tag_new;
        public static final int task_header_background = R.drawable.sg_task_header_background;
        public static final int task_progress_indicator = R.drawable.sg_task_progress_indicator;
    }

    public static final class IdRes {
        public static final int back_button = R.id.back_button;
        public static final int bg = R.id.bg;
        public static final int btn = R.id.btn;
        public static final int checkInIcon = R.id.checkInIcon;
        public static final int clear_button = R.id.clear_button;
        public static final int closeBtn = R.id.closeBtn;
        public static final int container = R.id.container;
        public static final int fl_icon = R.id.fl_icon;
        public static final int iv_icon = R.id.iv_icon;
        public static final int lottie = R.id.lottie;
        public static final int result_list = R.id.result_list;
        public static final int rlv = R.id.rlv;
        public static final int rlv_total = R.id.rlv_total;
        public static final int root = R.id.root;
        public static final int search_bar = R.id.search_bar;
        public static final int search_empty_view = R.id.search_empty_view;
        public static final int search_hint = R.id.search_hint;
        public static final int search_input = R.id.search_input;
        public static final int tvCount = R.id.tvCount;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_times = R.id.tv_times;
        public static final int user_info = R.id.user_info;
        public static final int user_name = R.id.user_name;
        public static final int vp = R.id.vp;
    }

    public static final class IdRes2 {
        public static final int action_button = R.id.action_button;
        public static final int arrowView = R.id.arrowView;
        public static final int avatar = R.id.avatar;
        public static final int avatar_container = R.id.avatar_container;
        public static final int avatar_image = R.id.avatar_image;
        public static final int back_button = R.id.back_button;
        public static final int badgeAnchor = R.id.badgeAnchor;
        public static final int bottomSpace = R.id.bottomSpace;
        public static final int btn_add_friend = R.id.btn_add_friend;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_close = R.id.btn_close;
        public static final int btn_login = R.id.btn_login;
        public static final int btn_share_other = R.id.btn_share_other;
        public static final int btn_share_qq = R.id.btn_share_qq;
        public static final int button = R.id.button;
        public static final int center_avatar = R.id.center_avatar;
        public static final int content = R.id.content;
        public static final int contentView = R.id.contentView;
        public static final int desc_text = R.id.desc_text;
        public static final int divider = R.id.divider;
        public static final int downloadIconStub = R.id.downloadIconStub;
        public static final int empty_layout = R.id.empty_layout;
        public static final int empty_text = R.id.empty_text;
        public static final int et_search = R.id.et_search;
        public static final int et_submit = R.id.et_submit;
        public static final int fragment_container = R.id.fragment_container;
        public static final int friend_icon = R.id.friend_icon;
        public static final int gameDescription = R.id.gameDescription;
        public static final int gameDownloadIcon = R.id.gameDownloadIcon;
        public static final int gameName = R.id.gameName;
        public static final int gameProgress = R.id.gameProgress;
        public static final int gameTag = R.id.gameTag;
        public static final int game_container = R.id.game_container;
        public static final int game_list = R.id.game_list;
        public static final int game_name_text = R.id.game_name_text;
        public static final int game_text = R.id.game_text;
        public static final int game_tip_text = R.id.game_tip_text;
        public static final int headerImage = R.id.headerImage;
        public static final int headerView = R.id.headerView;
        public static final int header_background = R.id.header_background;
        public static final int header_content = R.id.header_content;
        public static final int help_icon = R.id.help_icon;
        public static final int info_text = R.id.info_text;
        public static final int invite_avatar = R.id.invite_avatar;
        public static final int invite_button = R.id.invite_button;
        public static final int invite_container = R.id.invite_container;
        public static final int invite_content = R.id.invite_content;
        public static final int invite_cover = R.id.invite_cover;
        public static final int invite_first_button = R.id.invite_first_button;
        public static final int invite_game_name = R.id.invite_game_name;
        public static final int invite_second_button = R.id.invite_second_button;
        public static final int invite_user_name = R.id.invite_user_name;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_header = R.id.iv_header;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_reward = R.id.iv_reward;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_friend_action = R.id.layout_friend_action;
        public static final int layout_friend_setting = R.id.layout_friend_setting;
        public static final int layout_gold = R.id.layout_gold;
        public static final int layout_header = R.id.layout_header;
        public static final int layout_notice = R.id.layout_notice;
        public static final int layout_share_buttons = R.id.layout_share_buttons;
        public static final int left_panel = R.id.left_panel;
        public static final int line = R.id.line;
        public static final int loading_animation = R.id.loading_animation;
        public static final int lockContainer = R.id.lockContainer;
        public static final int lockIcon = R.id.lockIcon;
        public static final int lockStub = R.id.lockStub;
        public static final int lockText = R.id.lockText;
        public static final int lockTime = R.id.lockTime;
        public static final int login_close = R.id.login_close;
        public static final int login_content = R.id.login_content;
        public static final int login_later = R.id.login_later;
        public static final int login_mobile = R.id.login_mobile;
        public static final int login_qq = R.id.login_qq;
        public static final int login_title = R.id.login_title;
        public static final int login_weixin = R.id.login_weixin;
        public static final int lottie = R.id.lottie;
        public static final int match_status_icon = R.id.match_status_icon;
        public static final int match_timer_text = R.id.match_timer_text;
        public static final int message_button = R.id.message_button;
        public static final int my_avatar = R.id.my_avatar;
        public static final int my_info_text = R.id.my_info_text;
        public static final int my_name_text = R.id.my_name_text;
        public static final int name_text = R.id.name_text;
        public static final int notice_badge_anchor = R.id.notice_badge_anchor;
        public static final int onlinePoint = R.id.onlinePoint;
        public static final int opponent_avatar = R.id.opponent_avatar;
        public static final int opponent_info_text = R.id.opponent_info_text;
        public static final int opponent_name_text = R.id.opponent_name_text;
        public static final int particle_circle = R.id.particle_circle;
        public static final int progressStub = R.id.progressStub;
        public static final int randomAnimation = R.id.randomAnimation;
        public static final int randomBackground = R.id.randomBackground;
        public static final int randomGameName = R.id.randomGameName;
        public static final int recent_entry = R.id.recent_entry;
        public static final int recycler_view = R.id.recycler_view;
        public static final int request_list = R.id.request_list;
        public static final int reward_container = R.id.reward_container;
        public static final int right_panel = R.id.right_panel;
        public static final int root = R.id.root;
        public static final int rv_game_list = R.id.rv_game_list;
        public static final int score_text = R.id.score_text;
        public static final int search_bar = R.id.search_bar;
        public static final int self_avatar = R.id.self_avatar;
        public static final int settingAddress = R.id.settingAddress;
        public static final int settingDesc = R.id.settingDesc;
        public static final int settingDivider = R.id.settingDivider;
        public static final int settingIcon = R.id.settingIcon;
        public static final int settingItemLayout = R.id.settingItemLayout;
        public static final int settingSwitch = R.id.settingSwitch;
        public static final int settingTitle = R.id.settingTitle;
        public static final int share_cancel = R.id.share_cancel;
        public static final int share_container = R.id.share_container;
        public static final int share_content = R.id.share_content;
        public static final int share_icon = R.id.share_icon;
        public static final int share_qq = R.id.share_qq;
        public static final int share_qzone = R.id.share_qzone;
        public static final int share_weixin = R.id.share_weixin;
        public static final int share_weixin_moments = R.id.share_weixin_moments;
        public static final int share_wx = R.id.share_wx;
        public static final int share_wx_timeline = R.id.share_wx_timeline;
        public static final int slide_avatar = R.id.slide_avatar;
        public static final int slide_container = R.id.slide_container;
        public static final int slide_content = R.id.slide_content;
        public static final int slide_cover = R.id.slide_cover;
        public static final int slide_first_button = R.id.slide_first_button;
        public static final int slide_game_name = R.id.slide_game_name;
        public static final int slide_second_button = R.id.slide_second_button;
        public static final int slide_user_name = R.id.slide_user_name;
        public static final int slide_view = R.id.slide_view;
        public static final int space_foot = R.id.space_foot;
        public static final int space_head = R.id.space_head;
        public static final int space_header = R.id.space_header;
        public static final int submit = R.id.submit;
        public static final int taskRoot = R.id.taskRoot;
        public static final int task_progress_view = R.id.task_progress_view;
        public static final int time = R.id.time;
        public static final int title_text = R.id.title_text;
        public static final int topSpace = R.id.topSpace;
        public static final int touch_area = R.id.touch_area;
        public static final int tv = R.id.tv;
        public static final int tv_add_friend = R.id.tv_add_friend;
        public static final int tv_block = R.id.tv_block;
        public static final int tv_coins = R.id.tv_coins;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_delete_friend = R.id.tv_delete_friend;
        public static final int tv_friend_status = R.id.tv_friend_status;
        public static final int tv_left = R.id.tv_left;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_online_state = R.id.tv_online_state;
        public static final int tv_report = R.id.tv_report;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_uid = R.id.tv_uid;
        public static final int userName = R.id.userName;
        public static final int v_lottie = R.id.v_lottie;
        public static final int winner_text = R.id.winner_text;
    }

    public static final class LayoutRes {
        public static final int checkInAwardItem = R.layout.sg_check_in_award_item;
        public static final int checkInDialog = R.layout.sg_check_in_dialog;
        public static final int item_award = R.layout.sg_item_award;
        public static final int search_fragment = R.layout.sg_search_fragment;
        public static final int search_user_item = R.layout.sg_search_user_item;
    }

    public static final class LayoutRes2 {
        public static final int activity_report_submit = R.layout.sg_activity_report_submit;
        public static final int activity_sg_mine = R.layout.sg_activity_sg_mine;
        public static final int activity_small_game = R.layout.sg_activity_small_game;
        public static final int check_in_winner_item = R.layout.sg_check_in_winner_item;
        public static final int conversationItem = R.layout.sg_conversation_item;
        public static final int dialog_invite = R.layout.sg_dialog_invite;
        public static final int dialog_slide = R.layout.sg_dialog_slide;
        public static final int fragment_friend_list = R.layout.sg_fragment_friend_list;
        public static final int fragment_friend_request = R.layout.sg_fragment_friend_request;
        public static final int fragment_game_center = R.layout.sg_fragment_game_center;
        public static final int fragment_game_invite = R.layout.sg_fragment_game_invite;
        public static final int fragment_mine = R.layout.sg_fragment_mine;
        public static final int fragment_user_homepage = R.layout.sg_fragment_user_homepage;
        public static final int game_invite_header = R.layout.sg_game_invite_header;
        public static final int game_list_footer = R.layout.sg_game_list_footer;
        public static final int game_title_bar = R.layout.sg_game_title_bar;
        public static final int header_friend_list = R.layout.sg_header_friend_list;
        public static final int item_active_value = R.layout.sg_item_active_value;
        public static final int item_friend = R.layout.sg_item_friend;
        public static final int item_friend_request = R.layout.sg_item_friend_request;
        public static final int item_game = R.layout.sg_item_game;
        public static final int item_mine_game = R.layout.sg_item_mine_game;
        public static final int item_mine_game_list = R.layout.sg_item_mine_game_list;
        public static final int item_mine_link = R.layout.sg_item_mine_link;
        public static final int item_mine_user_info = R.layout.sg_item_mine_user_info;
        public static final int item_random_game = R.layout.sg_item_random_game;
        public static final int item_task = R.layout.sg_item_task;
        public static final int login_dialog = R.layout.sg_login_dialog;
        public static final int login_dialog_landscape = R.layout.sg_login_dialog_landscape;
        public static final int match_view_landscape = R.layout.sg_match_view_landscape;
        public static final int match_view_portrait = R.layout.sg_match_view_portrait;
        public static final int popup_homepage_more = R.layout.sg_popup_homepage_more;
        public static final int recent_activity = R.layout.sg_recent_activity;
        public static final int recent_footer = R.layout.sg_recent_footer;
        public static final int recent_item_content = R.layout.sg_recent_item_content;
        public static final int settingItem = R.layout.sg_setting_item;
        public static final int settlement_view_landscape = R.layout.sg_settlement_view_landscape;
        public static final int settlement_view_portrait = R.layout.sg_settlement_view_portrait;
        public static final int share_dialog = R.layout.sg_share_dialog;
        public static final int taskRewardDialog = R.layout.sg_task_reward_dialog;
        public static final int task_dialog_content = R.layout.sg_task_dialog_content;
        public static final int task_dialog_header = R.layout.sg_task_dialog_header;
    }

    public static final class SGStringRes2 {
        public static final int network_error = R.string.sg_network_error;
    }

    public static final class StringRes {
        public static final int award_available = R.string.sg_award_available;
        public static final int award_claimed = R.string.sg_award_claimed;
        public static final int award_days_required = R.string.sg_award_days_required;
        public static final int award_received = R.string.sg_award_received;
        public static final int checkInDays = R.string.sg_checkInDays;
        public static final int check_in_failed = R.string.sg_check_in_failed;
        public static final int check_in_times = R.string.sg_check_in_times;
        public static final int checkedIn = R.string.sg_checkedIn;
        public static final int checked_in = R.string.sg_checked_in;
        public static final int network_unavailable = R.string.sg_network_unavailable;
        public static final int requestFailedMessage = R.string.sg_requestFailedMessage;
        public static final int rewardMessage = R.string.sg2_reward_message;
        public static final int search_hint_format = R.string.sg_search_hint_format;
    }

    public static final class StringRes2 {
        public static final int accept_button = R.string.sg_accept_button;
        public static final int already_friend_button = R.string.sg_already_friend_button;
        public static final int already_friend_desc = R.string.sg_already_friend_desc;
        public static final int balance_login_tip = R.string.sg_balance_login_tip;
        public static final int balance_login_tip_capped = R.string.sg_balance_login_tip_capped;
        public static final int block_dialog_message = R.string.sg_block_dialog_message;
        public static final int block_dialog_title = R.string.sg_block_dialog_title;
        public static final int block_success = R.string.sg_block_success;
        public static final int block_user = R.string.sg_block_user;
        public static final int cancel_tip = R.string.sg_cancel_tip;
        public static final int check_in_winner_format = R.string.sg_check_in_winner_format;
        public static final int clearCacheConfirm = R.string.sg_clearCacheConfirm;
        public static final int coins_format = R.string.sg_coins_format;
        public static final int coins_max = R.string.sg_coins_max;
        public static final int defaultRewardHint = R.string.sg_defaultRewardHint;
        public static final int default_error_tip = R.string.sg_default_error_tip;
        public static final int delete_friend_message = R.string.sg_delete_friend_message;
        public static final int delete_friend_title = R.string.sg_delete_friend_title;
        public static final int download_failed = R.string.sg_download_failed;
        public static final int download_failed_tip = R.string.sg_download_failed_tip;
        public static final int error_tip = R.string.sg_error_tip;
        public static final int friendRequestFormat = R.string.sg_friendRequestFormat;
        public static final int friend_list_title = R.string.sg_friend_list_title;
        public static final int friend_request_default_desc = R.string.sg_friend_request_default_desc;
        public static final int friend_request_sent = R.string.sg_friend_request_sent;
        public static final int friend_request_title = R.string.sg_friend_request_title;
        public static final int game_error_tip = R.string.sg_game_error_tip;
        public static final int game_need_update = R.string.sg_game_need_update;
        public static final int gold_dialog_cancel = R.string.sg_gold_dialog_cancel;
        public static final int gold_dialog_confirm = R.string.sg_gold_dialog_confirm;
        public static final int gold_dialog_message = R.string.sg_gold_dialog_message;
        public static final int inputEmptyTip = R.string.sg_inputEmptyTip;
        public static final int inviteTip = R.string.sg_inviteTip;
        public static final int invite_accepted = R.string.sg_invite_accepted;
        public static final int invite_message_format = R.string.sg_invite_message_format;
        public static final int invite_pending = R.string.sg_invite_pending;
        public static final int invite_share_content = R.string.sg_invite_share_content;
        public static final int invite_share_title = R.string.sg_invite_share_title;
        public static final int invite_waiting = R.string.sg_invite_waiting;
        public static final int lockHint = R.string.sg_lockHint;
        public static final int loginRequired = R.string.sg_loginRequired;
        public static final int login_dialog_title = R.string.sg_login_dialog_title;
        public static final int login_hint = R.string.sg_login_hint;
        public static final int login_to_accept_tip = R.string.sg_login_to_accept_tip;
        public static final int login_to_add_friend = R.string.sg_login_to_add_friend;
        public static final int match_time_format = R.string.sg_match_time_format;
        public static final int mine_game_setting = R.string.sg_mine_game_setting;
        public static final int mine_how_to_play = R.string.sg_mine_how_to_play;
        public static final int noCacheToClear = R.string.sg_noCacheToClear;
        public static final int push_guide_button = R.string.sg_push_guide_button;
        public static final int push_guide_content = R.string.sg_push_guide_content;
        public static final int push_guide_title = R.string.sg_push_guide_title;
        public static final int recent_title = R.string.sg_recent_title;
        public static final int report_failed = R.string.sg_report_failed;
        public static final int report_success = R.string.sg_report_success;
        public static final int reward_request_failed = R.string.sg_reward_request_failed;
        public static final int setSuccessTip = R.string.sg_setSuccessTip;
        public static final int share_content = R.string.sg_share_content;
        public static final int share_default_desc = R.string.sg_share_default_desc;
        public static final int share_desc_format = R.string.sg_share_desc_format;
        public static final int share_invite_content = R.string.sg_share_invite_content;
        public static final int share_invite_title = R.string.sg_share_invite_title;
        public static final int share_title = R.string.sg_share_title;
        public static final int share_title_default = R.string.sg_share_title_default;
        public static final int share_title_format = R.string.sg_share_title_format;
        public static final int task_claim = R.string.sg_task_claim;
        public static final int task_done = R.string.sg_task_done;
        public static final int task_go_complete = R.string.sg_task_go_complete;
        public static final int toast_login_success = R.string.sg_toast_login_success;
        public static final int uid_copied = R.string.sg_uid_copied;
        public static final int uid_format = R.string.sg_uid_format;
        public static final int unblock_success = R.string.sg_unblock_success;
        public static final int unblock_user = R.string.sg_unblock_user;
        public static final int user_info_empty = R.string.sg_user_info_empty;
    }

    public static final class StyleRes {
        public static final int DialogTheme = R.style.sg_dialog_theme;
        public static final int WindowAnimation = R.style.sg_window_animation;
        public static final int dialogTheme = R.style.sg_dialog_theme;
        public static final int invite_dialog_animation = R.style.sg_invite_dialog_animation;
        public static final int slide_dialog_animation = R.style.sg_slide_dialog_animation;
        public static final int windowAnimation = R.style.sg_window_animation;
    }

    public static final class id {
        public static final int fragment_container = R.id.fragment_container;
        public static final int menu_block = R.id.tv_block;
        public static final int menu_delete_friend = R.id.tv_delete_friend;
        public static final int menu_report = R.id.tv_report;
    }

    public static final class layout {
        public static final int activity_sg_friend = R.layout.sg_activity_sg_friend;
    }

    public static final class string {
        public static final int add_friend_greeting_prefix = R.string.sg_add_friend_greeting_prefix;
        public static final int add_friend_greeting_suffix = R.string.sg_add_friend_greeting_suffix;
        public static final int add_friend_input_hint = R.string.sg_add_friend_input_hint;
        public static final int login_required_add_friend = R.string.sg_login_required_add_friend;
        public static final int user_info_unavailable = R.string.sg_user_info_unavailable;
    }
}
