package com.ss.android.im;

/**
 * Holds view id numbers as plain int constants. Every field is static final and set from a
 * literal, so each one is a compile-time constant. Such constants may appear in annotation
 * attributes and in switch case labels. Java copies the number into each class that uses it rather
 * than reading this field at run time. After any value here changes, every class that refers to it
 * must be recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * One constant per view id name, listed in character-code order of the name. Values rise by
     * exactly one from each entry to the next. Each value has to equal the id the packaged
     * resource table gives that same name. If the two disagree, a view lookup with this constant
     * finds a different view or none. A single name is one id across the whole package, so one
     * value can be shared by views in several layouts.
     */
    public static final class id {
        /**
         * First entry of this block, at 0x7f0c0283. The block runs without gaps to options3 at
         * 0x7f0c03e5, so it holds 0x03e5 - 0x0283 + 1 = 355 ids. Every value keeps the same upper
         * half, 0x7f0c, and only the low 16 bits change. All values are well below
         * Integer.MAX_VALUE, so they are positive ints and need no long or unsigned handling.
         */
        @android.support.annotation.IdRes
        public static final int huoshan_login = 0x7f0c0283;
        /**
         * This is the previous value plus one: 0x7f0c0283 + 1 = 0x7f0c0284. Adding or removing a
         * name that sorts before this point shifts this value and every later one by the same
         * amount. Because the numbers are inlined into callers, they must all be recompiled
         * together with this class.
         */
        @android.support.annotation.IdRes
        public static final int hwpush_bt_delete = 0x7f0c0284;
        @android.support.annotation.IdRes
        public static final int hwpush_collect_tip_img = 0x7f0c0285;
        @android.support.annotation.IdRes
        public static final int hwpush_collection_list = 0x7f0c0286;
        @android.support.annotation.IdRes
        public static final int hwpush_delCheck = 0x7f0c0287;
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
        @android.support.annotation.IdRes
        public static final int hwpush_txt_delitem = 0x7f0c0299;
        @android.support.annotation.IdRes
        public static final int hwpush_txt_delnum = 0x7f0c029a;
        @android.support.annotation.IdRes
        public static final int ic_done = 0x7f0c029b;
        /**
         * The annotation only marks the int as an id resource, so lint can flag it where another
         * resource kind is expected. It does not change the value at run time. Removing it changes
         * nothing at run time, but lint then no longer flags a mix-up.
         */
        @android.support.annotation.IdRes
        public static final int ic_video = 0x7f0c029c;
        /**
         * The order is by character code, not by word. "icon" is a prefix of the names after it,
         * so it sorts first at 0x7f0c029d, and icon_container follows at 0x7f0c029e.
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
         * ifRoom sorts after icon_img because 'f' comes after 'c'. It takes the next number,
         * 0x7f0c02a1, even though it reads as a different kind of name. Position is decided only
         * by spelling.
         */
        @android.support.annotation.IdRes
        public static final int ifRoom = 0x7f0c02a1;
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
        @android.support.annotation.IdRes
        public static final int input = 0x7f0c02f1;
        /**
         * inputExtractAccessories comes before input_layout because 'E' (0x45) has a lower code
         * than '_' (0x5f). Uppercase letters inside a name therefore sort ahead of underscores.
         * The same rule places leftSpacer and leftToRight before left_btn, and nameConfirm through
         * nameText before name_inner_layout.
         */
        @android.support.annotation.IdRes
        public static final int inputExtractAccessories = 0x7f0c02f2;
        @android.support.annotation.IdRes
        public static final int inputExtractAction = 0x7f0c02f3;
        @android.support.annotation.IdRes
        public static final int input_layout = 0x7f0c02f4;
        @android.support.annotation.IdRes
        public static final int instagram_digg_layout = 0x7f0c02f5;
        @android.support.annotation.IdRes
        public static final int invisible = 0x7f0c02f6;
        @android.support.annotation.IdRes
        public static final int italic = 0x7f0c02f7;
        @android.support.annotation.IdRes
        public static final int item_abstract = 0x7f0c02f8;
        /**
         * item_image_0, item_image_1 and item_image_2 are 0x7f0c02f9, 0x7f0c02fa and 0x7f0c02fb.
         * The digit in the name matches the offset from item_image_0 only because no other name
         * sorts between them. Nothing in this class keeps that true if a name is added that sorts
         * between them.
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
         * Like every entry, this is just an int of id resource type. The field itself carries no
         * rule about where it is used. Its value still has to match the resource table like the
         * others.
         */
        @android.support.annotation.IdRes
        public static final int item_reuse_tag = 0x7f0c02fe;
        /**
         * This is the longest name in the block, but it still holds only the next number,
         * 0x7f0c02ff. The entry after it, iv_dislike_mix, is 0x7f0c0300. Crossing the 0x..ff
         * boundary just carries into the next byte, with no jump.
         */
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
        @android.support.annotation.IdRes
        public static final int left = 0x7f0c032a;
        /**
         * leftSpacer (0x7f0c032b) and leftToRight (0x7f0c032c) sit between left (0x7f0c032a) and
         * left_btn (0x7f0c032d). This follows from 'S' < 'T' < '_' in character codes.
         */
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
         * Numbering does not follow digits in names. line1 is 0x7f0c0337 and line3 is the very
         * next value, 0x7f0c0338. A numeric suffix says nothing about the distance between values.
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
        /**
         * mobile_frame sorts before mobile_frame1 and mobile_frame2 because it is their prefix.
         * The three values are 0x7f0c0382, 0x7f0c0383 and 0x7f0c0384. The same prefix rule orders
         * mobile_input, mobile_input1 and mobile_input2, and mobile_tip, mobile_tip1 and
         * mobile_tip2.
         */
        @android.support.annotation.IdRes
        public static final int mobile_frame = 0x7f0c0382;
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
        @android.support.annotation.IdRes
        public static final int name = 0x7f0c039e;
        /**
         * nameConfirm, nameEdit, nameModify and nameText (0x7f0c039f to 0x7f0c03a2) come before
         * name_inner_layout (0x7f0c03a3). Uppercase letters have lower codes than '_'.
         */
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
         * Like any other entry, this is an ordinary id value, 0x7f0c03cb. Its spelling carries no
         * special meaning for the number.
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
        @android.support.annotation.IdRes
        public static final int options1 = 0x7f0c03e3;
        @android.support.annotation.IdRes
        public static final int options2 = 0x7f0c03e4;
        /**
         * Last entry, 0x7f0c03e5. Any name added to the end of this sort order continues from
         * here. Two names cannot be declared twice in one class, since Java rejects that. Two
         * different names with the same value would instead break any switch over these constants
         * with a duplicate case label error.
         */
        @android.support.annotation.IdRes
        public static final int options3 = 0x7f0c03e5;
    }
}
