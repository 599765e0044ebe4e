package com.ss.android.article.lite;

public final class R {

    public static final class color {
        public static final int hwpush_60_black_color = 2131099985;
        public static final int hwpush_bgcolor = 2131099986;
        public static final int hwpush_bgcolor_gray = 2131099987;
        public static final int hwpush_black = 2131099988;
        public static final int hwpush_black_color = 2131099989;
        public static final int hwpush_bt_txt_nor = 2131099990;
        public static final int hwpush_ffffff = 2131099991;
        public static final int hwpush_select_color = 2131099992;
        public static final int hwpush_text_color_history_url = 2131099993;
        public static final int hwpush_text_color_snapshot_title = 2131099994;
        public static final int hwpush_tip_color = 2131099995;
        public static final int hwpush_white = 2131099996;
    }

    public static final class drawable {
        public static final int hwpush_ab_bottom_emui = 2131231321;
        public static final int hwpush_background_emui = 2131231322;
        public static final int hwpush_ic_cancel = 2131231323;
        public static final int hwpush_ic_cancel_light = 2131231324;
        public static final int hwpush_ic_tab_cancel_blue_normal = 2131231325;
        public static final int hwpush_ic_tab_cancel_blue_pressed = 2131231326;
        public static final int hwpush_ic_tab_cancel_white_normal = 2131231327;
        public static final int hwpush_ic_tab_cancel_white_pressed = 2131231328;
        public static final int hwpush_ic_toolbar_advance = 2131231329;
        public static final int hwpush_ic_toolbar_all_blue_disabled = 2131231330;
        public static final int hwpush_ic_toolbar_all_blue_normal = 2131231331;
        public static final int hwpush_ic_toolbar_all_blue_pressed = 2131231332;
        public static final int hwpush_ic_toolbar_back = 2131231333;
        public static final int hwpush_ic_toolbar_back_disabled = 2131231334;
        public static final int hwpush_ic_toolbar_back_normal = 2131231335;
        public static final int hwpush_ic_toolbar_back_normal_pressed = 2131231336;
        public static final int hwpush_ic_toolbar_collect = 2131231337;
        public static final int hwpush_ic_toolbar_collect_disabled = 2131231338;
        public static final int hwpush_ic_toolbar_collect_normal = 2131231339;
        public static final int hwpush_ic_toolbar_collect_normal_pressed = 2131231340;
        public static final int hwpush_ic_toolbar_delete = 2131231341;
        public static final int hwpush_ic_toolbar_delete_blue_disabled = 2131231342;
        public static final int hwpush_ic_toolbar_delete_blue_normal = 2131231343;
        public static final int hwpush_ic_toolbar_delete_blue_pressed = 2131231344;
        public static final int hwpush_ic_toolbar_forward_disabled = 2131231345;
        public static final int hwpush_ic_toolbar_forward_normal = 2131231346;
        public static final int hwpush_ic_toolbar_forward_normal_pressed = 2131231347;
        public static final int hwpush_ic_toolbar_multiple = 2131231348;
        public static final int hwpush_ic_toolbar_multiple1 = 2131231349;
        public static final int hwpush_ic_toolbar_refresh = 2131231350;
        public static final int hwpush_ic_toolbar_refresh_blue_disabled = 2131231351;
        public static final int hwpush_ic_toolbar_refresh_blue_normal = 2131231352;
        public static final int hwpush_ic_toolbar_refresh_blue_pressed = 2131231353;
        public static final int hwpush_ic_toolbar_remove_blue_disabled = 2131231354;
        public static final int hwpush_ic_toolbar_remove_blue_pressed = 2131231355;
        public static final int hwpush_ic_toolbar_removel_blue_normal = 2131231356;
        public static final int hwpush_list_activated_emui = 2131231357;
        public static final int hwpush_main_icon = 2131231358;
        public static final int hwpush_no_collection = 2131231359;
        public static final int hwpush_pic_ab_number = 2131231360;
        public static final int hwpush_pic_ab_number_light = 2131231361;
        public static final int hwpush_progress = 2131231362;
        public static final int status_icon = 2131231881;
        public static final int status_icon_l = 2131231882;
    }

    public static final class id {
        public static final int big_pic = 2131296518;
        public static final int hwpush_bt_delete = 2131296951;
        public static final int hwpush_collect_tip_img = 2131296952;
        public static final int hwpush_collection_list = 2131296953;
        public static final int hwpush_delCheck = 2131296954;
        public static final int hwpush_favicon = 2131296955;
        public static final int hwpush_menu_back = 2131296956;
        public static final int hwpush_menu_collect = 2131296957;
        public static final int hwpush_menu_delete = 2131296958;
        public static final int hwpush_menu_forward = 2131296959;
        public static final int hwpush_menu_refresh = 2131296960;
        public static final int hwpush_menu_selectall = 2131296961;
        public static final int hwpush_msg_show_view = 2131296962;
        public static final int hwpush_no_collection_icon = 2131296963;
        public static final int hwpush_no_collection_text = 2131296964;
        public static final int hwpush_no_collection_view = 2131296965;
        public static final int hwpush_progressbar = 2131296966;
        public static final int hwpush_selfshowmsg_content = 2131296967;
        public static final int hwpush_selfshowmsg_layout = 2131296968;
        public static final int hwpush_selfshowmsg_title = 2131296969;
        public static final int hwpush_title_bar_bottom_line = 2131296970;
        public static final int hwpush_titlebar = 2131296971;
        public static final int hwpush_txt_delitem = 2131296972;
        public static final int hwpush_txt_delnum = 2131296973;
        public static final int icon = 2131296976;
        public static final int line1 = 2131297120;
        public static final int line3 = 2131297121;
        public static final int linear_buttons = 2131297122;
        public static final int linear_icons = 2131297123;
        public static final int listview_layout = 2131297136;
        public static final int push_big_bigtext_defaultView = 2131297367;
        public static final int push_big_bigview_defaultView = 2131297368;
        public static final int push_big_defaultView = 2131297369;
        public static final int push_big_notification = 2131297370;
        public static final int push_big_notification_content = 2131297371;
        public static final int push_big_notification_date = 2131297372;
        public static final int push_big_notification_icon = 2131297373;
        public static final int push_big_notification_icon2 = 2131297374;
        public static final int push_big_notification_title = 2131297375;
        public static final int push_big_pic_default_Content = 2131297376;
        public static final int push_big_text_notification_area = 2131297377;
        public static final int push_pure_bigview_banner = 2131297378;
        public static final int push_pure_bigview_expanded = 2131297379;
        public static final int right_btn = 2131297448;
        public static final int small_btn = 2131297763;
        public static final int smallicon = 2131297765;
        public static final int status_bar_latest_event_content = 2131297823;
        public static final int text = 2131297890;
        public static final int title = 2131297930;
    }

    public static final class layout {
        public static final int hwpush_buttons_layout = 2131427531;
        public static final int hwpush_collect_tip_image = 2131427532;
        public static final int hwpush_collection_item = 2131427533;
        public static final int hwpush_collection_listview = 2131427534;
        public static final int hwpush_custom_titlebar = 2131427535;
        public static final int hwpush_icons_layout = 2131427536;
        public static final int hwpush_layout2 = 2131427537;
        public static final int hwpush_layout4 = 2131427538;
        public static final int hwpush_layout7 = 2131427539;
        public static final int hwpush_layout8 = 2131427540;
        public static final int hwpush_msg_show = 2131427541;
        public static final int push_expandable_big_image_notification = 2131427684;
        public static final int push_expandable_big_text_notification = 2131427685;
        public static final int push_pure_pic_notification = 2131427686;
    }

    public static final class menu {
        public static final int hwpush_collection_menu = 2131492866;
        public static final int hwpush_msg_show_menu = 2131492867;
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 2131623936;
        public static final int hwpush_message_hint = 2131623937;
    }

    public static final class string {
        public static final int app_name = 2131755179;
        public static final int cloudpush_app_name = 2131755250;
        public static final int hours_ago = 2131755444;
        public static final int hwpush_cancel = 2131755452;
        public static final int hwpush_collect = 2131755453;
        public static final int hwpush_collect_tip = 2131755454;
        public static final int hwpush_collect_tip_known = 2131755455;
        public static final int hwpush_delete = 2131755456;
        public static final int hwpush_deltitle = 2131755457;
        public static final int hwpush_dialog_limit_message = 2131755458;
        public static final int hwpush_dialog_limit_ok = 2131755459;
        public static final int hwpush_dialog_limit_title = 2131755460;
        public static final int hwpush_forward = 2131755461;
        public static final int hwpush_goback = 2131755462;
        public static final int hwpush_loading_title = 2131755463;
        public static final int hwpush_msg_collect = 2131755464;
        public static final int hwpush_msg_favorites = 2131755465;
        public static final int hwpush_no_collection = 2131755466;
        public static final int hwpush_refresh = 2131755467;
        public static final int hwpush_request_provider_permission = 2131755468;
        public static final int hwpush_richmedia = 2131755469;
        public static final int hwpush_selectall = 2131755470;
        public static final int hwpush_unselectall = 2131755471;
        public static final int just_now = 2131755496;
        public static final int minutes_ago = 2131755602;
    }
}
