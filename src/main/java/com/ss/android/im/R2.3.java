package com.ss.android.im;

import android.support.annotation.IdRes;

/**
 * Holds the view ids of this package as compile-time constants. Each field is static final int
 * with a literal value, so javac copies the value into every class that reads it rather than
 * loading the field at run time. A changed value therefore reaches only classes compiled after the
 * change, and every class that references R2 has to be rebuilt with it. The same property makes
 * these fields legal in annotation arguments and in switch case labels, where a non-constant field
 * would not compile. The class is final and declares nothing of its own beyond the nested id
 * table.
 */
public final class R2 {

  /**
   * The nested class name is lower case so references read R2.id.name, the same shape as
   * R.id.name. The entries below are in ASCII order of their names, and each value is exactly one
   * above the entry before it. They run from 0x7f0c054c for the first to 0x7f0c06a6 for the last,
   * and 0x6a6 - 0x54c = 346 matches the 347 fields listed. Inserting or removing a name in the
   * middle therefore shifts the value of every later entry, not just the new one.
   */
  public static final class id {
    @IdRes public static final int tag_cellref_position=0x7f0c054c;
    @IdRes public static final int tag_click_listener=0x7f0c054d;
    @IdRes public static final int tag_gif_key=0x7f0c054e;
    @IdRes public static final int tag_image_holder=0x7f0c054f;
    @IdRes public static final int tag_image_index=0x7f0c0550;
    @IdRes public static final int tag_image_info=0x7f0c0551;
    @IdRes public static final int tag_layout_id=0x7f0c0552;
    @IdRes public static final int tag_list_header=0x7f0c0553;
    @IdRes public static final int tag_list_position=0x7f0c0554;
    @IdRes public static final int tag_position=0x7f0c0555;
    @IdRes public static final int tag_pre_on_draw_listener=0x7f0c0556;
    @IdRes public static final int tag_presenter=0x7f0c0557;
    @IdRes public static final int tag_recycle_bin=0x7f0c0558;
    @IdRes public static final int tag_thumb_grid_image_position=0x7f0c0559;
    @IdRes public static final int tag_thumb_grid_presenter=0x7f0c055a;
    @IdRes public static final int tag_transition_group=0x7f0c055b;
    @IdRes public static final int tag_view_holder=0x7f0c055c;
    @IdRes public static final int tag_view_message=0x7f0c055d;
    @IdRes public static final int take_photo_tv=0x7f0c055e;
    /**
     * "text" sorts before "text1" and "text2" because a name that is a prefix of a longer one
     * comes first. So these three take 0x7f0c055f to 0x7f0c0561 in that order.
     */
    @IdRes public static final int text=0x7f0c055f;
    @IdRes public static final int text1=0x7f0c0560;
    @IdRes public static final int text2=0x7f0c0561;
    /**
     * Upper-case letters sort below '_' in ASCII ('S' is 0x53, '_' is 0x5f). That is why the
     * camel-case names from textSpacerNoButtons to textView_size come before text_area.
     */
    @IdRes public static final int textSpacerNoButtons=0x7f0c0562;
    @IdRes public static final int textSpacerNoTitle=0x7f0c0563;
    @IdRes public static final int textView_size=0x7f0c0564;
    @IdRes public static final int text_area=0x7f0c0565;
    @IdRes public static final int text_area_detail=0x7f0c0566;
    @IdRes public static final int text_content=0x7f0c0567;
    @IdRes public static final int text_input_password_toggle=0x7f0c0568;
    @IdRes public static final int text_json=0x7f0c0569;
    @IdRes public static final int text_layout=0x7f0c056a;
    @IdRes public static final int text_name=0x7f0c056b;
    @IdRes public static final int text_param=0x7f0c056c;
    @IdRes public static final int text_phone=0x7f0c056d;
    @IdRes public static final int text_toast=0x7f0c056e;
    @IdRes public static final int textinput_counter=0x7f0c056f;
    @IdRes public static final int textinput_error=0x7f0c0570;
    @IdRes public static final int texture_video=0x7f0c0571;
    @IdRes public static final int textview=0x7f0c0572;
    @IdRes public static final int third_partner_image_view=0x7f0c0573;
    @IdRes public static final int third_party_login_layout=0x7f0c0574;
    @IdRes public static final int thumb_image=0x7f0c0575;
    @IdRes public static final int time=0x7f0c0576;
    @IdRes public static final int time_divider=0x7f0c0577;
    @IdRes public static final int time_icon=0x7f0c0578;
    @IdRes public static final int time_txt=0x7f0c0579;
    @IdRes public static final int time_wrapper=0x7f0c057a;
    @IdRes public static final int timepicker=0x7f0c057b;
    @IdRes public static final int tip_layout_close=0x7f0c057c;
    @IdRes public static final int tip_layout_close_area=0x7f0c057d;
    @IdRes public static final int tip_layout_content_container=0x7f0c057e;
    @IdRes public static final int tip_layout_content_tv=0x7f0c057f;
    @IdRes public static final int tip_layout_root=0x7f0c0580;
    @IdRes public static final int tip_layout_up_arrow=0x7f0c0581;
    @IdRes public static final int tips=0x7f0c0582;
    @IdRes public static final int tips_content_tv=0x7f0c0583;
    @IdRes public static final int tips_dot=0x7f0c0584;
    @IdRes public static final int tips_line=0x7f0c0585;
    /**
     * The same ordering rule holds here: titleBar_content and titleDivider* come before title_bar.
     * The title_* names in turn come before titlebar_* because '_' (0x5f) is below 'b' (0x62).
     */
    @IdRes public static final int title=0x7f0c0586;
    @IdRes public static final int titleBar_content=0x7f0c0587;
    @IdRes public static final int titleDivider=0x7f0c0588;
    @IdRes public static final int titleDividerNoCustom=0x7f0c0589;
    @IdRes public static final int titleDividerTop=0x7f0c058a;
    @IdRes public static final int title_bar=0x7f0c058b;
    @IdRes public static final int title_bar_divider=0x7f0c058c;
    @IdRes public static final int title_bar_mid_ad=0x7f0c058d;
    @IdRes public static final int title_container=0x7f0c058e;
    @IdRes public static final int title_icon=0x7f0c058f;
    @IdRes public static final int title_layout=0x7f0c0590;
    @IdRes public static final int title_ok_btn=0x7f0c0591;
    @IdRes public static final int title_template=0x7f0c0592;
    @IdRes public static final int title_text=0x7f0c0593;
    @IdRes public static final int title_tv=0x7f0c0594;
    @IdRes public static final int title_txt=0x7f0c0595;
    @IdRes public static final int title_view=0x7f0c0596;
    @IdRes public static final int titlebar_divider=0x7f0c0597;
    @IdRes public static final int titlebar_dot=0x7f0c0598;
    @IdRes public static final int titlebar_dot_content=0x7f0c0599;
    @IdRes public static final int tma_above=0x7f0c059a;
    @IdRes public static final int tma_blew=0x7f0c059b;
    @IdRes public static final int tma_classic=0x7f0c059c;
    @IdRes public static final int tma_item_position=0x7f0c059d;
    @IdRes public static final int tma_leftSpacer=0x7f0c059e;
    @IdRes public static final int tma_rightSpacer=0x7f0c059f;
    @IdRes public static final int tma_scale=0x7f0c05a0;
    @IdRes public static final int tma_swipe_load_more_footer=0x7f0c05a1;
    @IdRes public static final int tma_swipe_refresh_header=0x7f0c05a2;
    @IdRes public static final int tma_swipe_target=0x7f0c05a3;
    @IdRes public static final int tma_titleDivider=0x7f0c05a4;
    @IdRes public static final int tma_titleDividerTop=0x7f0c05a5;
    @IdRes public static final int tma_video_tag=0x7f0c05a6;
    @IdRes public static final int tma_webview_error_tips=0x7f0c05a7;
    @IdRes public static final int toast_text=0x7f0c05a8;
    @IdRes public static final int tool_bar=0x7f0c05a9;
    @IdRes public static final int top=0x7f0c05aa;
    @IdRes public static final int topDown=0x7f0c05ab;
    @IdRes public static final int topPanel=0x7f0c05ac;
    @IdRes public static final int top_arrow=0x7f0c05ad;
    @IdRes public static final int top_divider=0x7f0c05ae;
    @IdRes public static final int top_image=0x7f0c05af;
    @IdRes public static final int top_layout=0x7f0c05b0;
    @IdRes public static final int top_layout_divider=0x7f0c05b1;
    @IdRes public static final int top_left=0x7f0c05b2;
    @IdRes public static final int top_margin_layout=0x7f0c05b3;
    @IdRes public static final int top_more_title=0x7f0c05b4;
    @IdRes public static final int top_shadow_image=0x7f0c05b5;
    @IdRes public static final int top_source_icon=0x7f0c05b6;
    @IdRes public static final int top_source_icon_tv=0x7f0c05b7;
    @IdRes public static final int top_source_layout=0x7f0c05b8;
    @IdRes public static final int top_source_layout_stub=0x7f0c05b9;
    @IdRes public static final int top_source_text=0x7f0c05ba;
    @IdRes public static final int top_tools_layout=0x7f0c05bb;
    @IdRes public static final int top_video_holder=0x7f0c05bc;
    @IdRes public static final int top_webview=0x7f0c05bd;
    @IdRes public static final int touch_outside=0x7f0c05be;
    @IdRes public static final int toutiaohao_tag=0x7f0c05bf;
    @IdRes public static final int tracks=0x7f0c05c0;
    @IdRes public static final int transition_current_scene=0x7f0c05c1;
    @IdRes public static final int transition_layout_save=0x7f0c05c2;
    @IdRes public static final int transition_position=0x7f0c05c3;
    @IdRes public static final int transition_scene_layoutid_cache=0x7f0c05c4;
    @IdRes public static final int transition_transform=0x7f0c05c5;
    @IdRes public static final int tt_game_linearlayout=0x7f0c05c6;
    @IdRes public static final int tt_game_title_linearlayout=0x7f0c05c7;
    @IdRes public static final int tt_microapp_layout=0x7f0c05c8;
    /**
     * tvTitle sits before tv_agreement for the same reason: 'T' (0x54) is below '_' (0x5f).
     */
    @IdRes public static final int tvTitle=0x7f0c05c9;
    @IdRes public static final int tv_agreement=0x7f0c05ca;
    @IdRes public static final int tv_attr_tag=0x7f0c05cb;
    @IdRes public static final int tv_auth_code_error=0x7f0c05cc;
    @IdRes public static final int tv_auto_register_tips=0x7f0c05cd;
    @IdRes public static final int tv_cancel=0x7f0c05ce;
    @IdRes public static final int tv_comment_count=0x7f0c05cf;
    @IdRes public static final int tv_current=0x7f0c05d0;
    @IdRes public static final int tv_data=0x7f0c05d1;
    @IdRes public static final int tv_duration=0x7f0c05d2;
    @IdRes public static final int tv_email_address_error=0x7f0c05d3;
    @IdRes public static final int tv_forward_count=0x7f0c05d4;
    @IdRes public static final int tv_item=0x7f0c05d5;
    @IdRes public static final int tv_login_with_auth_code=0x7f0c05d6;
    @IdRes public static final int tv_login_with_password=0x7f0c05d7;
    @IdRes public static final int tv_message=0x7f0c05d8;
    @IdRes public static final int tv_mobile_num_error=0x7f0c05d9;
    @IdRes public static final int tv_name=0x7f0c05da;
    @IdRes public static final int tv_no_data_tip_big=0x7f0c05db;
    @IdRes public static final int tv_no_data_tip_small=0x7f0c05dc;
    @IdRes public static final int tv_password_error=0x7f0c05dd;
    @IdRes public static final int tv_prefix=0x7f0c05de;
    @IdRes public static final int tv_report_cancel=0x7f0c05df;
    @IdRes public static final int tv_report_contact=0x7f0c05e0;
    @IdRes public static final int tv_retrieve_password=0x7f0c05e1;
    @IdRes public static final int tv_retrieve_password_txt=0x7f0c05e2;
    @IdRes public static final int tv_send_auth_code=0x7f0c05e3;
    @IdRes public static final int tv_skip=0x7f0c05e4;
    @IdRes public static final int tv_third_party_login=0x7f0c05e5;
    @IdRes public static final int tv_time=0x7f0c05e6;
    @IdRes public static final int tv_tips=0x7f0c05e7;
    @IdRes public static final int tv_title=0x7f0c05e8;
    @IdRes public static final int tv_user_auth=0x7f0c05e9;
    @IdRes public static final int tv_volume=0x7f0c05ea;
    @IdRes public static final int txt=0x7f0c05eb;
    @IdRes public static final int txt_admire=0x7f0c05ec;
    @IdRes public static final int txt_admire_user_count=0x7f0c05ed;
    @IdRes public static final int txt_common_board=0x7f0c05ee;
    @IdRes public static final int txt_done=0x7f0c05ef;
    @IdRes public static final int txt_extra_info=0x7f0c05f0;
    @IdRes public static final int txt_pgc_name=0x7f0c05f1;
    @IdRes public static final int txt_report=0x7f0c05f2;
    @IdRes public static final int txt_reprint_pgc=0x7f0c05f3;
    @IdRes public static final int txt_third_platform_name=0x7f0c05f4;
    @IdRes public static final int txt_third_platform_user_name=0x7f0c05f5;
    @IdRes public static final int txt_timestamp=0x7f0c05f6;
    @IdRes public static final int txt_title=0x7f0c05f7;
    @IdRes public static final int txt_user_brief=0x7f0c05f8;
    @IdRes public static final int txt_user_new_dongtai=0x7f0c05f9;
    @IdRes public static final int txt_user_title=0x7f0c05fa;
    @IdRes public static final int u11_new_bottom_digg_lay_center_btn=0x7f0c05fb;
    @IdRes public static final int u11_new_bottom_digg_lay_comment=0x7f0c05fc;
    @IdRes public static final int u11_new_bottom_digg_lay_digg=0x7f0c05fd;
    @IdRes public static final int u11_new_bottom_digg_lay_forward=0x7f0c05fe;
    @IdRes public static final int u11_new_bottom_digg_lay_left_btn=0x7f0c05ff;
    @IdRes public static final int u11_new_bottom_digg_lay_right_btn=0x7f0c0600;
    @IdRes public static final int u11_new_brand_info=0x7f0c0601;
    @IdRes public static final int u11_new_location=0x7f0c0602;
    @IdRes public static final int u11_new_read_num=0x7f0c0603;
    @IdRes public static final int u11_new_read_time=0x7f0c0604;
    @IdRes public static final int u11_top_two_line_head_img=0x7f0c0605;
    @IdRes public static final int u11_top_two_line_line1_lay=0x7f0c0606;
    @IdRes public static final int u11_top_two_line_name=0x7f0c0607;
    @IdRes public static final int u11_top_two_line_relationship=0x7f0c0608;
    @IdRes public static final int u11_top_two_line_time=0x7f0c0609;
    @IdRes public static final int u11_two_line_top_lay=0x7f0c060a;
    @IdRes public static final int uniform=0x7f0c060b;
    @IdRes public static final int up=0x7f0c060c;
    @IdRes public static final int update_bg=0x7f0c060d;
    @IdRes public static final int update_btn_layout=0x7f0c060e;
    @IdRes public static final int update_btn_text=0x7f0c060f;
    @IdRes public static final int update_progress=0x7f0c0610;
    @IdRes public static final int update_progress_text=0x7f0c0611;
    @IdRes public static final int update_section_line=0x7f0c0612;
    @IdRes public static final int update_section_title=0x7f0c0613;
    @IdRes public static final int updating_text=0x7f0c0614;
    /**
     * useLogo comes before user_agreement_cb because 'L' is below 'r'. username follows all the
     * user_* names because '_' is below 'n'.
     */
    @IdRes public static final int useLogo=0x7f0c0615;
    @IdRes public static final int user_agreement_cb=0x7f0c0616;
    @IdRes public static final int user_agreement_layout=0x7f0c0617;
    @IdRes public static final int user_agreement_link=0x7f0c0618;
    @IdRes public static final int user_avatar_container=0x7f0c0619;
    @IdRes public static final int user_avatar_view=0x7f0c061a;
    @IdRes public static final int user_digg=0x7f0c061b;
    @IdRes public static final int user_info_layout=0x7f0c061c;
    @IdRes public static final int user_login_status=0x7f0c061d;
    @IdRes public static final int user_name=0x7f0c061e;
    @IdRes public static final int user_name_arrow=0x7f0c061f;
    @IdRes public static final int user_privacy_clause_checkbox=0x7f0c0620;
    @IdRes public static final int user_privacy_clause_container=0x7f0c0621;
    @IdRes public static final int user_privacy_clause_second_part=0x7f0c0622;
    @IdRes public static final int user_role=0x7f0c0623;
    @IdRes public static final int user_role_open_url_tag=0x7f0c0624;
    @IdRes public static final int user_verified_icon=0x7f0c0625;
    @IdRes public static final int username=0x7f0c0626;
    @IdRes public static final int v_icon=0x7f0c0627;
    @IdRes public static final int v_icon_wrapper=0x7f0c0628;
    @IdRes public static final int verified_img=0x7f0c0629;
    @IdRes public static final int verified_layout=0x7f0c062a;
    @IdRes public static final int verified_text=0x7f0c062b;
    @IdRes public static final int verify_applog_add=0x7f0c062c;
    @IdRes public static final int verify_applog_demandname=0x7f0c062d;
    @IdRes public static final int verify_applog_keyvalue_delete=0x7f0c062e;
    @IdRes public static final int verify_applog_keyvalue_key_edit=0x7f0c062f;
    @IdRes public static final int verify_applog_keyvalue_value_edit=0x7f0c0630;
    @IdRes public static final int verify_applog_next_random=0x7f0c0631;
    @IdRes public static final int verify_applog_reset=0x7f0c0632;
    @IdRes public static final int verify_applog_send=0x7f0c0633;
    @IdRes public static final int verify_layout=0x7f0c0634;
    @IdRes public static final int verify_log_random_all_false=0x7f0c0635;
    @IdRes public static final int verify_log_random_all_true=0x7f0c0636;
    @IdRes public static final int verify_log_random_double_true=0x7f0c0637;
    @IdRes public static final int verify_log_random_one_false=0x7f0c0638;
    @IdRes public static final int verify_log_random_one_true=0x7f0c0639;
    @IdRes public static final int verify_log_v1_in=0x7f0c063a;
    @IdRes public static final int verify_log_v1_notin=0x7f0c063b;
    @IdRes public static final int verify_log_v3_in=0x7f0c063c;
    @IdRes public static final int verify_log_v3_notin=0x7f0c063d;
    @IdRes public static final int vertical=0x7f0c063e;
    @IdRes public static final int video_album_close=0x7f0c063f;
    @IdRes public static final int video_album_contents=0x7f0c0640;
    /**
     * Order goes by exact spelling, so grideview sorts before gridview ('e' is below 'v'). These
     * two ids stay adjacent in that order even though the names differ by a single letter.
     */
    @IdRes public static final int video_album_grideview_item_disable_bg=0x7f0c0641;
    @IdRes public static final int video_album_grideview_item_pic=0x7f0c0642;
    @IdRes public static final int video_album_gridview_item_duration=0x7f0c0643;
    @IdRes public static final int video_album_root=0x7f0c0644;
    @IdRes public static final int video_album_title=0x7f0c0645;
    @IdRes public static final int video_album_title_devider=0x7f0c0646;
    @IdRes public static final int video_back=0x7f0c0647;
    @IdRes public static final int video_background=0x7f0c0648;
    @IdRes public static final int video_bottom_layout=0x7f0c0649;
    @IdRes public static final int video_bottom_progressbar=0x7f0c064a;
    @IdRes public static final int video_close=0x7f0c064b;
    @IdRes public static final int video_comment_in_no_digg=0x7f0c064c;
    @IdRes public static final int video_content=0x7f0c064d;
    @IdRes public static final int video_cover=0x7f0c064e;
    @IdRes public static final int video_cover_container=0x7f0c064f;
    @IdRes public static final int video_cover_godetail=0x7f0c0650;
    @IdRes public static final int video_cover_image=0x7f0c0651;
    @IdRes public static final int video_cover_layout=0x7f0c0652;
    @IdRes public static final int video_cover_layout_stub=0x7f0c0653;
    @IdRes public static final int video_cover_replay=0x7f0c0654;
    @IdRes public static final int video_current_time=0x7f0c0655;
    @IdRes public static final int video_detail_content=0x7f0c0656;
    @IdRes public static final int video_detail_more_text=0x7f0c0657;
    @IdRes public static final int video_detail_related_videos_contents=0x7f0c0658;
    @IdRes public static final int video_detail_related_videos_layout=0x7f0c0659;
    @IdRes public static final int video_detail_related_videos_more=0x7f0c065a;
    @IdRes public static final int video_detail_web_extend_close=0x7f0c065b;
    @IdRes public static final int video_detail_web_extend_loadingView=0x7f0c065c;
    @IdRes public static final int video_detail_web_extend_title=0x7f0c065d;
    @IdRes public static final int video_detail_web_extend_webview=0x7f0c065e;
    @IdRes public static final int video_detail_web_extend_webview_container=0x7f0c065f;
    @IdRes public static final int video_duration=0x7f0c0660;
    @IdRes public static final int video_duration_in_no_digg=0x7f0c0661;
    @IdRes public static final int video_extend_link_text=0x7f0c0662;
    @IdRes public static final int video_full_screen=0x7f0c0663;
    @IdRes public static final int video_fullscreen_back=0x7f0c0664;
    @IdRes public static final int video_fullscreen_right_more=0x7f0c0665;
    @IdRes public static final int video_fullscreen_right_share=0x7f0c0666;
    @IdRes public static final int video_image=0x7f0c0667;
    @IdRes public static final int video_info=0x7f0c0668;
    @IdRes public static final int video_info_layout=0x7f0c0669;
    @IdRes public static final int video_laye_btn=0x7f0c066a;
    @IdRes public static final int video_layer_controll=0x7f0c066b;
    @IdRes public static final int video_layer_controll_top=0x7f0c066c;
    @IdRes public static final int video_layer_loading=0x7f0c066d;
    @IdRes public static final int video_layout=0x7f0c066e;
    @IdRes public static final int video_loading_progress=0x7f0c066f;
    @IdRes public static final int video_loading_retry=0x7f0c0670;
    @IdRes public static final int video_loading_retry_bg=0x7f0c0671;
    @IdRes public static final int video_loading_retry_layout=0x7f0c0672;
    @IdRes public static final int video_loading_title=0x7f0c0673;
    @IdRes public static final int video_middle_layout=0x7f0c0674;
    @IdRes public static final int video_mix_area=0x7f0c0675;
    @IdRes public static final int video_play=0x7f0c0676;
    @IdRes public static final int video_play_btn=0x7f0c0677;
    @IdRes public static final int video_preview_layout=0x7f0c0678;
    @IdRes public static final int video_progress=0x7f0c0679;
    @IdRes public static final int video_repost_in_no_digg=0x7f0c067a;
    @IdRes public static final int video_retry=0x7f0c067b;
    @IdRes public static final int video_retry_des=0x7f0c067c;
    @IdRes public static final int video_seekbar=0x7f0c067d;
    @IdRes public static final int video_share_layout=0x7f0c067e;
    @IdRes public static final int video_share_moment=0x7f0c067f;
    @IdRes public static final int video_share_qq=0x7f0c0680;
    @IdRes public static final int video_share_tv=0x7f0c0681;
    @IdRes public static final int video_share_wechat=0x7f0c0682;
    @IdRes public static final int video_source=0x7f0c0683;
    @IdRes public static final int video_source_in_no_digg=0x7f0c0684;
    @IdRes public static final int video_stub=0x7f0c0685;
    @IdRes public static final int video_surface=0x7f0c0686;
    @IdRes public static final int video_switch_infos_stub=0x7f0c0687;
    @IdRes public static final int video_switch_source_infos_stub=0x7f0c0688;
    @IdRes public static final int video_tag=0x7f0c0689;
    @IdRes public static final int video_texture=0x7f0c068a;
    @IdRes public static final int video_time_left_time=0x7f0c068b;
    @IdRes public static final int video_time_play=0x7f0c068c;
    @IdRes public static final int video_title=0x7f0c068d;
    @IdRes public static final int video_title_bg_view=0x7f0c068e;
    @IdRes public static final int video_top_layout=0x7f0c068f;
    @IdRes public static final int video_top_title=0x7f0c0690;
    @IdRes public static final int video_type=0x7f0c0691;
    @IdRes public static final int view_animation_alpha_tag=0x7f0c0692;
    @IdRes public static final int view_animation_transX_tag=0x7f0c0693;
    @IdRes public static final int view_animation_transY_tag=0x7f0c0694;
    @IdRes public static final int view_comment_layout=0x7f0c0695;
    @IdRes public static final int view_offset_helper=0x7f0c0696;
    @IdRes public static final int view_pager=0x7f0c0697;
    @IdRes public static final int view_switcher=0x7f0c0698;
    @IdRes public static final int viewpager=0x7f0c0699;
    @IdRes public static final int viewpager_emoji_board=0x7f0c069a;
    @IdRes public static final int viewpager_game_board=0x7f0c069b;
    @IdRes public static final int viewstub_microapp_layout=0x7f0c069c;
    @IdRes public static final int viewstub_microgame_layout=0x7f0c069d;
    @IdRes public static final int viewstub_title_custom=0x7f0c069e;
    @IdRes public static final int viewstub_title_normal=0x7f0c069f;
    @IdRes public static final int visible=0x7f0c06a0;
    @IdRes public static final int volume_image_tip=0x7f0c06a1;
    @IdRes public static final int volume_progressbar=0x7f0c06a2;
    @IdRes public static final int watch_count=0x7f0c06a3;
    @IdRes public static final int watch_count_divider=0x7f0c06a4;
    @IdRes public static final int watch_count_layout=0x7f0c06a5;
    /**
     * This is the last entry, and its value 0x7f0c06a6 is the first value plus 346. No value
     * repeats in the table, so any two of these ids can be separate case labels in one switch. Two
     * equal values would make such a switch fail to compile with a duplicate case label.
     */
    @IdRes public static final int weak=0x7f0c06a6;
  }
}
