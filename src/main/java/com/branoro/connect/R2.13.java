package com.branoro.connect;

/**
 * R2 declares only nested holder classes of int constants and no methods. Being final, it cannot
 * be subclassed. Constants are reached as R2.id_2.name and R2.drawable.name.
 */
public final class R2 {

  /**
   * id_2 and drawable use ranges that do not overlap: 0x23d7–0x24e4 here and 0x0f82–0x1060 in
   * drawable. A value taken from one class therefore never equals a value from the other. Any new
   * constant keeps that true only if its number is unused in both classes.
   */
  public static final class id_2 {
    /**
     * Values in id_2 run from 0x23d7 to 0x24e4 in steps of one. That gives 0x24e4 - 0x23d7 + 1 =
     * 270 constants, no two sharing a value. Every field is a compile-time constant, so any code
     * that reads one has the number copied into it when compiled. Changing a value here has no
     * effect on already compiled code that uses it until that code is rebuilt.
     */
    public static final int textview = 0x000023d7;
    public static final int thinWorm = 0x000023d8;
    public static final int third_app_dl_progress_text = 0x000023d9;
    public static final int third_app_dl_progressbar = 0x000023da;
    public static final int third_app_warn_text = 0x000023db;
    public static final int thumbnail = 0x000023dc;
    public static final int time = 0x000023dd;
    public static final int timepicker = 0x000023de;
    public static final int tip = 0x000023df;
    /**
     * Names are ordered by character code, not by dictionary word order. '_' (95) sorts after
     * upper-case letters and before lower-case ones, so tip, tip_reload and tips appear in that
     * order. Values rise in that same order, so a name inserted in the middle would push every
     * later value up by one.
     */
    public static final int tip_reload = 0x000023e0;
    public static final int tips = 0x000023e1;
    public static final int tips_group = 0x000023e2;
    public static final int tips_icon = 0x000023e3;
    public static final int tips_tv = 0x000023e4;
    public static final int title = 0x000023e5;
    public static final int titleDividerNoCustom = 0x000023e6;
    public static final int titleView = 0x000023e7;
    public static final int title_layout = 0x000023e8;
    public static final int title_template = 0x000023e9;
    public static final int title_tv = 0x000023ea;
    public static final int to_chat_record_btn = 0x000023eb;
    public static final int to_file_btn = 0x000023ec;
    public static final int to_img_preview_btn = 0x000023ed;
    public static final int to_mark = 0x000023ee;
    public static final int to_notice_btn = 0x000023ef;
    public static final int toast_img = 0x000023f0;
    public static final int toast_tv = 0x000023f1;
    public static final int toggle = 0x000023f2;
    public static final int toggle_mode = 0x000023f3;
    public static final int toolbar = 0x000023f4;
    public static final int toolbar_bottom = 0x000023f5;
    public static final int toolbar_navigation_button = 0x000023f6;
    public static final int toolbar_navigation_layout = 0x000023f7;
    public static final int toolbar_progress_button = 0x000023f8;
    public static final int toolbar_score_bar = 0x000023f9;
    public static final int toolbar_title = 0x000023fa;
    public static final int top = 0x000023fb;
    public static final int topPanel = 0x000023fc;
    public static final int top_center = 0x000023fd;
    public static final int top_logo = 0x000023fe;
    public static final int top_title = 0x000023ff;
    public static final int torch = 0x00002400;
    public static final int torch_btn = 0x00002401;
    public static final int total_et = 0x00002402;
    public static final int total_iv = 0x00002403;
    public static final int total_layout = 0x00002404;
    public static final int total_tips_tv = 0x00002405;
    public static final int total_tv = 0x00002406;
    public static final int touch_outside = 0x00002407;
    public static final int trans_log = 0x00002408;
    public static final int transfer_tv = 0x00002409;
    public static final int transitionToEnd = 0x0000240a;
    public static final int transitionToStart = 0x0000240b;
    public static final int transition_current_scene = 0x0000240c;
    public static final int transition_layout_save = 0x0000240d;
    public static final int transition_position = 0x0000240e;
    public static final int transition_scene_layoutid_cache = 0x0000240f;
    public static final int transition_transform = 0x00002410;
    public static final int translate_done = 0x00002411;
    public static final int translate_layout = 0x00002412;
    public static final int translate_progress = 0x00002413;
    public static final int translate_text = 0x00002414;
    public static final int triangle = 0x00002415;
    /**
     * tvAgree through tvTitle come before tv_action because 'A' to 'Z' (65 to 90) sort below '_'
     * (95). Here and at webView, the two spellings are separate constants with separate values.
     */
    public static final int tvAgree = 0x00002416;
    public static final int tvDisagree = 0x00002417;
    public static final int tvFreshen = 0x00002418;
    public static final int tvNegative = 0x00002419;
    public static final int tvPositive = 0x0000241a;
    public static final int tvTitle = 0x0000241b;
    public static final int tv_action = 0x0000241c;
    public static final int tv_add_or_del = 0x0000241d;
    public static final int tv_aid_tips = 0x0000241e;
    public static final int tv_amount = 0x0000241f;
    public static final int tv_cancel = 0x00002420;
    public static final int tv_cate_name = 0x00002421;
    public static final int tv_chat_add_item = 0x00002422;
    public static final int tv_chat_phone_tip = 0x00002423;
    public static final int tv_choose_tips = 0x00002424;
    public static final int tv_clip_reset = 0x00002425;
    public static final int tv_comment = 0x00002426;
    public static final int tv_comment_new = 0x00002427;
    public static final int tv_content = 0x00002428;
    public static final int tv_count = 0x00002429;
    public static final int tv_create_again = 0x0000242a;
    public static final int tv_depart_group_tip = 0x0000242b;
    public static final int tv_dept_label = 0x0000242c;
    public static final int tv_done = 0x0000242d;
    public static final int tv_drag_to_delete = 0x0000242e;
    public static final int tv_drag_to_listen = 0x0000242f;
    public static final int tv_end_time = 0x00002430;
    public static final int tv_faceLogin = 0x00002431;
    public static final int tv_finger_unlock_tips = 0x00002432;
    public static final int tv_first_recognize_skip = 0x00002433;
    public static final int tv_float = 0x00002434;
    public static final int tv_found = 0x00002435;
    public static final int tv_fullname = 0x00002436;
    public static final int tv_gesture_tips = 0x00002437;
    public static final int tv_group_create = 0x00002438;
    public static final int tv_group_name = 0x00002439;
    public static final int tv_href_name = 0x0000243a;
    public static final int tv_language = 0x0000243b;
    public static final int tv_message = 0x0000243c;
    public static final int tv_msg_only = 0x0000243d;
    public static final int tv_name = 0x0000243e;
    public static final int tv_notice_accept = 0x0000243f;
    public static final int tv_notice_action = 0x00002440;
    public static final int tv_notice_name = 0x00002441;
    public static final int tv_notice_position = 0x00002442;
    public static final int tv_notice_reject = 0x00002443;
    public static final int tv_notice_time = 0x00002444;
    public static final int tv_num = 0x00002445;
    public static final int tv_option = 0x00002446;
    public static final int tv_other_login = 0x00002447;
    public static final int tv_pageno = 0x00002448;
    public static final int tv_persons = 0x00002449;
    public static final int tv_persons_expand = 0x0000244a;
    public static final int tv_popup = 0x0000244b;
    public static final int tv_preview_tips = 0x0000244c;
    public static final int tv_privacy = 0x0000244d;
    public static final int tv_prompt = 0x0000244e;
    public static final int tv_protocol = 0x0000244f;
    public static final int tv_pwdLogin = 0x00002450;
    public static final int tv_rec_mode = 0x00002451;
    public static final int tv_reload = 0x00002452;
    public static final int tv_send_redpackage_type = 0x00002453;
    public static final int tv_sendredpackage_count = 0x00002454;
    public static final int tv_sendredpackage_result = 0x00002455;
    public static final int tv_sendredpackage_time = 0x00002456;
    public static final int tv_start_chat = 0x00002457;
    public static final int tv_start_time = 0x00002458;
    public static final int tv_subtitle = 0x00002459;
    public static final int tv_time = 0x0000245a;
    public static final int tv_title = 0x0000245b;
    public static final int tv_username = 0x0000245c;
    public static final int tv_version = 0x0000245d;
    public static final int tv_video_state = 0x0000245e;
    public static final int tv_video_summary = 0x0000245f;
    public static final int tv_video_time = 0x00002460;
    public static final int tv_video_title = 0x00002461;
    public static final int tv_web_error_reload = 0x00002462;
    public static final int type = 0x00002463;
    public static final int type1_tv = 0x00002464;
    public static final int type2_tv = 0x00002465;
    public static final int type3_tv = 0x00002466;
    public static final int type_layout = 0x00002467;
    public static final int type_tv = 0x00002468;
    public static final int ucrop = 0x00002469;
    public static final int ucrop_frame = 0x0000246a;
    public static final int ucrop_photobox = 0x0000246b;
    public static final int un_sub = 0x0000246c;
    public static final int un_sub_tips = 0x0000246d;
    public static final int unchecked = 0x0000246e;
    public static final int uniform = 0x0000246f;
    public static final int unlabeled = 0x00002470;
    public static final int unpack_close = 0x00002471;
    public static final int unpack_greeting = 0x00002472;
    public static final int unpack_layout = 0x00002473;
    public static final int unpack_main_layout = 0x00002474;
    public static final int unpack_name = 0x00002475;
    public static final int unpack_name_layout = 0x00002476;
    public static final int unpack_read = 0x00002477;
    public static final int unpack_sticker = 0x00002478;
    public static final int unpack_type = 0x00002479;
    public static final int unpack_who = 0x0000247a;
    public static final int unread_grid = 0x0000247b;
    public static final int unread_header = 0x0000247c;
    public static final int unselected = 0x0000247d;
    public static final int up = 0x0000247e;
    public static final int update = 0x0000247f;
    public static final int update_iv = 0x00002480;
    public static final int update_module_panel = 0x00002481;
    public static final int useLogo = 0x00002482;
    public static final int user_count = 0x00002483;
    public static final int username_underline = 0x00002484;
    public static final int value = 0x00002485;
    public static final int vcard_action_bar = 0x00002486;
    public static final int version = 0x00002487;
    public static final int version_layout = 0x00002488;
    public static final int version_textview = 0x00002489;
    public static final int vertical = 0x0000248a;
    public static final int video_close = 0x0000248b;
    public static final int video_control = 0x0000248c;
    public static final int video_control_container = 0x0000248d;
    public static final int video_duration = 0x0000248e;
    public static final int video_play_button = 0x0000248f;
    public static final int video_progress = 0x00002490;
    public static final int video_time = 0x00002491;
    public static final int video_view = 0x00002492;
    public static final int view = 0x00002493;
    public static final int view1 = 0x00002494;
    /**
     * view1 and view2 sort before viewPager, and viewPager before view_add_contact, because digits
     * (48 to 57) are below 'P' (80), which is below '_' (95).
     */
    public static final int view2 = 0x00002495;
    public static final int viewPager = 0x00002496;
    public static final int view_add_contact = 0x00002497;
    public static final int view_all = 0x00002498;
    public static final int view_back = 0x00002499;
    public static final int view_cancel = 0x0000249a;
    public static final int view_chat_image_right_layout = 0x0000249b;
    public static final int view_chat_setting_top = 0x0000249c;
    public static final int view_common_line = 0x0000249d;
    public static final int view_cooperation_circle = 0x0000249e;
    public static final int view_depart = 0x0000249f;
    public static final int view_email = 0x000024a0;
    public static final int view_group_announcement = 0x000024a1;
    public static final int view_history_file = 0x000024a2;
    public static final int view_history_image = 0x000024a3;
    public static final int view_icon_iv = 0x000024a4;
    public static final int view_message_more = 0x000024a5;
    public static final int view_mobile = 0x000024a6;
    public static final int view_num_keyboard = 0x000024a7;
    public static final int view_offset_helper = 0x000024a8;
    public static final int view_operation = 0x000024a9;
    public static final int view_overlay = 0x000024aa;
    public static final int view_pager = 0x000024ab;
    public static final int view_personal_info = 0x000024ac;
    public static final int view_phone_no = 0x000024ad;
    public static final int view_press_speak = 0x000024ae;
    public static final int view_qr_code = 0x000024af;
    public static final int view_record_delete = 0x000024b0;
    public static final int view_record_play = 0x000024b1;
    public static final int view_record_review = 0x000024b2;
    public static final int view_record_trial = 0x000024b3;
    public static final int view_share_content = 0x000024b4;
    public static final int view_telephone = 0x000024b5;
    public static final int view_toast_text = 0x000024b6;
    public static final int view_top_holder = 0x000024b7;
    public static final int view_type = 0x000024b8;
    public static final int view_work_address = 0x000024b9;
    public static final int view_work_no = 0x000024ba;
    public static final int viewer_pdf_view = 0x000024bb;
    /**
     * viewer_pdf_view sorts before viewpager because 'e' (101) comes before 'p' (112) at the fifth
     * character. view_pager (0x24ab) and viewpager (0x24bc) are two different values.
     */
    public static final int viewpager = 0x000024bc;
    public static final int visible = 0x000024bd;
    public static final int visible_removing_fragment_view_tag = 0x000024be;
    public static final int vitae_ll = 0x000024bf;
    public static final int voice_layout = 0x000024c0;
    public static final int voice_length = 0x000024c1;
    public static final int voice_play = 0x000024c2;
    public static final int voice_wave = 0x000024c3;
    public static final int voice_waveform = 0x000024c4;
    public static final int vs_op = 0x000024c5;
    public static final int want_comment = 0x000024c6;
    public static final int water_drop = 0x000024c7;
    /**
     * webView, web_view and webview differ only in case and underscores, yet hold three different
     * values (0x24c8, 0x24cb, 0x24cc). Every constant is a plain int, so the compiler accepts any
     * of them wherever an int is expected. Picking the wrong one is not caught when compiling.
     */
    public static final int webView = 0x000024c8;
    public static final int web_container = 0x000024c9;
    public static final int web_layout = 0x000024ca;
    public static final int web_view = 0x000024cb;
    public static final int webview = 0x000024cc;
    public static final int weex_list = 0x000024cd;
    public static final int width_bias = 0x000024ce;
    public static final int wifi_hot = 0x000024cf;
    public static final int withText = 0x000024d0;
    public static final int withinBounds = 0x000024d1;
    public static final int word_count = 0x000024d2;
    public static final int word_number = 0x000024d3;
    public static final int work_address = 0x000024d4;
    public static final int work_address_title = 0x000024d5;
    public static final int work_no = 0x000024d6;
    public static final int work_no_call = 0x000024d7;
    public static final int work_no_title = 0x000024d8;
    public static final int worm = 0x000024d9;
    public static final int wrap = 0x000024da;
    public static final int wrap_content = 0x000024db;
    public static final int wrap_reverse = 0x000024dc;
    public static final int wrapper = 0x000024dd;
    public static final int wrapper_controls = 0x000024de;
    public static final int wrapper_reset_rotate = 0x000024df;
    public static final int wrapper_rotate_by_angle = 0x000024e0;
    public static final int wrapper_states = 0x000024e1;
    public static final int year = 0x000024e2;
    public static final int zero_corner_chip = 0x000024e3;
    /**
     * zoom holds the top of the id_2 range, 0x24e4. A name sorting after zoom would take the next
     * value, 0x24e5, which is still clear of the drawable range.
     */
    public static final int zoom = 0x000024e4;
  }

  /**
   * drawable runs from 0x0f82 to 0x1060, giving 0x1060 - 0x0f82 + 1 = 223 constants. They are
   * again one apart, in the same character-code order as id_2. These are constant expressions too,
   * so they can serve as switch case labels or annotation element values, as id_2 values can.
   */
  public static final class drawable {
    /**
     * First drawable value, 0x0f82. It is well below the first id_2 value (0x23d7), so the two
     * ranges have a wide gap between them.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x00000f82;
    public static final int abc_action_bar_item_background_material = 0x00000f83;
    public static final int abc_btn_borderless_material = 0x00000f84;
    public static final int abc_btn_check_material = 0x00000f85;
    public static final int abc_btn_check_material_anim = 0x00000f86;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x00000f87;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x00000f88;
    public static final int abc_btn_colored_material = 0x00000f89;
    public static final int abc_btn_default_mtrl_shape = 0x00000f8a;
    public static final int abc_btn_radio_material = 0x00000f8b;
    public static final int abc_btn_radio_material_anim = 0x00000f8c;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x00000f8d;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x00000f8e;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x00000f8f;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x00000f90;
    public static final int abc_cab_background_internal_bg = 0x00000f91;
    public static final int abc_cab_background_top_material = 0x00000f92;
    public static final int abc_cab_background_top_mtrl_alpha = 0x00000f93;
    public static final int abc_control_background_material = 0x00000f94;
    public static final int abc_dialog_material_background = 0x00000f95;
    public static final int abc_edit_text_material = 0x00000f96;
    public static final int abc_ic_ab_back_material = 0x00000f97;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x00000f98;
    public static final int abc_ic_clear_material = 0x00000f99;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x00000f9a;
    public static final int abc_ic_go_search_api_material = 0x00000f9b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x00000f9c;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x00000f9d;
    public static final int abc_ic_menu_overflow_material = 0x00000f9e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x00000f9f;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x00000fa0;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x00000fa1;
    public static final int abc_ic_search_api_material = 0x00000fa2;
    public static final int abc_ic_star_black_16dp = 0x00000fa3;
    public static final int abc_ic_star_black_36dp = 0x00000fa4;
    public static final int abc_ic_star_black_48dp = 0x00000fa5;
    public static final int abc_ic_star_half_black_16dp = 0x00000fa6;
    public static final int abc_ic_star_half_black_36dp = 0x00000fa7;
    public static final int abc_ic_star_half_black_48dp = 0x00000fa8;
    public static final int abc_ic_voice_search_api_material = 0x00000fa9;
    public static final int abc_item_background_holo_dark = 0x00000faa;
    public static final int abc_item_background_holo_light = 0x00000fab;
    public static final int abc_list_divider_material = 0x00000fac;
    public static final int abc_list_divider_mtrl_alpha = 0x00000fad;
    public static final int abc_list_focused_holo = 0x00000fae;
    public static final int abc_list_longpressed_holo = 0x00000faf;
    public static final int abc_list_pressed_holo_dark = 0x00000fb0;
    public static final int abc_list_pressed_holo_light = 0x00000fb1;
    public static final int abc_list_selector_background_transition_holo_dark = 0x00000fb2;
    public static final int abc_list_selector_background_transition_holo_light = 0x00000fb3;
    public static final int abc_list_selector_disabled_holo_dark = 0x00000fb4;
    public static final int abc_list_selector_disabled_holo_light = 0x00000fb5;
    public static final int abc_list_selector_holo_dark = 0x00000fb6;
    public static final int abc_list_selector_holo_light = 0x00000fb7;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x00000fb8;
    public static final int abc_popup_background_mtrl_mult = 0x00000fb9;
    public static final int abc_ratingbar_indicator_material = 0x00000fba;
    public static final int abc_ratingbar_material = 0x00000fbb;
    public static final int abc_ratingbar_small_material = 0x00000fbc;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x00000fbd;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x00000fbe;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x00000fbf;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x00000fc0;
    public static final int abc_scrubber_track_mtrl_alpha = 0x00000fc1;
    public static final int abc_seekbar_thumb_material = 0x00000fc2;
    public static final int abc_seekbar_tick_mark_material = 0x00000fc3;
    public static final int abc_seekbar_track_material = 0x00000fc4;
    public static final int abc_spinner_mtrl_am_alpha = 0x00000fc5;
    public static final int abc_spinner_textfield_background_material = 0x00000fc6;
    public static final int abc_switch_thumb_material = 0x00000fc7;
    public static final int abc_switch_track_mtrl_alpha = 0x00000fc8;
    public static final int abc_tab_indicator_material = 0x00000fc9;
    public static final int abc_tab_indicator_mtrl_alpha = 0x00000fca;
    public static final int abc_text_cursor_material = 0x00000fcb;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x00000fcc;
    public static final int abc_text_select_handle_left_mtrl_light = 0x00000fcd;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x00000fce;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x00000fcf;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x00000fd0;
    public static final int abc_text_select_handle_right_mtrl_light = 0x00000fd1;
    public static final int abc_textfield_activated_mtrl_alpha = 0x00000fd2;
    public static final int abc_textfield_default_mtrl_alpha = 0x00000fd3;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x00000fd4;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x00000fd5;
    public static final int abc_textfield_search_material = 0x00000fd6;
    public static final int abc_vector_test = 0x00000fd7;
    public static final int add_service_divider = 0x00000fd8;
    public static final int address_book = 0x00000fd9;
    public static final int anim_load_more = 0x00000fda;
    public static final int app_guide_shape_circle = 0x00000fdb;
    public static final int app_guide_shape_line = 0x00000fdc;
    public static final int app_guide_shape_rectangle = 0x00000fdd;
    public static final int app_navigation_btn = 0x00000fde;
    public static final int app_store_tips = 0x00000fdf;
    public static final int app_tab_app = 0x00000fe0;
    public static final int app_tab_contacts = 0x00000fe1;
    public static final int app_tab_found = 0x00000fe2;
    public static final int app_tab_me = 0x00000fe3;
    public static final int app_tab_session = 0x00000fe4;
    public static final int appicon = 0x00000fe5;
    public static final int avd_hide_password = 0x00000fe6;
    public static final int avd_show_password = 0x00000fe7;
    public static final int banner_focused_bg = 0x00000fe8;
    public static final int banner_normal_bg = 0x00000fe9;
    public static final int bg_popup_list = 0x00000fea;
    public static final int black_background = 0x00000feb;
    public static final int border_black_shadow_bg = 0x00000fec;
    public static final int border_white_shadow_bg = 0x00000fed;
    public static final int brcode_back = 0x00000fee;
    public static final int brcode_ic_highlight = 0x00000fef;
    public static final int brcode_ic_highlight_blue = 0x00000ff0;
    public static final int brcode_selector_highlight = 0x00000ff1;
    public static final int btn_checkbox_checked_mtrl = 0x00000ff2;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x00000ff3;
    public static final int btn_checkbox_unchecked_mtrl = 0x00000ff4;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x00000ff5;
    public static final int btn_cling_normal = 0x00000ff6;
    public static final int btn_cling_pressed = 0x00000ff7;
    public static final int btn_radio_off_mtrl = 0x00000ff8;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x00000ff9;
    public static final int btn_radio_on_mtrl = 0x00000ffa;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x00000ffb;
    public static final int button = 0x00000ffc;
    public static final int button_normal = 0x00000ffd;
    public static final int calendar_bg_selector = 0x00000ffe;
    /**
     * The sequence crosses from 0x0fff to 0x1000 here with no gap. call_begin and call_delete are
     * one apart like every other neighbouring pair; the extra hex digit means nothing.
     */
    public static final int call_begin = 0x00000fff;
    public static final int call_delete = 0x00001000;
    public static final int call_delete2 = 0x00001001;
    public static final int call_hide_dialer = 0x00001002;
    public static final int call_keypad_dialling = 0x00001003;
    public static final int call_num0 = 0x00001004;
    public static final int call_num0_press = 0x00001005;
    public static final int call_num1 = 0x00001006;
    public static final int call_num1_press = 0x00001007;
    public static final int call_num2 = 0x00001008;
    public static final int call_num2_press = 0x00001009;
    public static final int call_num3 = 0x0000100a;
    public static final int call_num3_press = 0x0000100b;
    public static final int call_num4 = 0x0000100c;
    public static final int call_num4_press = 0x0000100d;
    public static final int call_num5 = 0x0000100e;
    public static final int call_num5_press = 0x0000100f;
    public static final int call_num6 = 0x00001010;
    public static final int call_num6_press = 0x00001011;
    public static final int call_num7 = 0x00001012;
    public static final int call_num7_press = 0x00001013;
    public static final int call_num8 = 0x00001014;
    public static final int call_num8_press = 0x00001015;
    public static final int call_num9 = 0x00001016;
    public static final int call_num9_press = 0x00001017;
    public static final int call_numh = 0x00001018;
    public static final int call_numh_press = 0x00001019;
    public static final int call_numx = 0x0000101a;
    public static final int call_numx_press = 0x0000101b;
    public static final int call_show_dialer = 0x0000101c;
    public static final int cancel = 0x0000101d;
    public static final int cell_phone = 0x0000101e;
    public static final int chain_qrcode_icon = 0x0000101f;
    public static final int chat_image_bg = 0x00001020;
    public static final int chat_image_download_failed = 0x00001021;
    public static final int chat_image_download_failed9 = 0x00001022;
    public static final int chat_image_downloading = 0x00001023;
    public static final int chat_image_downloading9 = 0x00001024;
    public static final int chat_image_load_failed = 0x00001025;
    public static final int chat_image_load_ood = 0x00001026;
    public static final int chat_image_loading = 0x00001027;
    public static final int chat_message_location_text_bg = 0x00001028;
    public static final int chat_video_download = 0x00001029;
    public static final int chat_video_play = 0x0000102a;
    public static final int cling = 0x0000102b;
    public static final int cling_bleached = 0x0000102c;
    public static final int cling_button_bg = 0x0000102d;
    public static final int code_refresh = 0x0000102e;
    public static final int color_progressbar = 0x0000102f;
    public static final int common_ic_share = 0x00001030;
    public static final int crop_auto = 0x00001031;
    public static final int crop_height = 0x00001032;
    public static final int crop_width = 0x00001033;
    public static final int custom_edittext_bg = 0x00001034;
    public static final int custom_edittext_bg_press = 0x00001035;
    public static final int dc_change_area = 0x00001036;
    public static final int dc_inv = 0x00001037;
    public static final int default_head = 0x00001038;
    public static final int default_man_icon = 0x00001039;
    public static final int default_scroll_handle_bottom = 0x0000103a;
    public static final int default_scroll_handle_left = 0x0000103b;
    public static final int default_scroll_handle_right = 0x0000103c;
    public static final int default_scroll_handle_top = 0x0000103d;
    public static final int default_women_icon = 0x0000103e;
    public static final int design_bottom_navigation_item_background = 0x0000103f;
    public static final int design_fab_background = 0x00001040;
    public static final int design_ic_visibility = 0x00001041;
    public static final int design_ic_visibility_off = 0x00001042;
    public static final int design_password_eye = 0x00001043;
    public static final int design_snackbar_background = 0x00001044;
    public static final int drawable_light_selector = 0x00001045;
    public static final int emoji_0023 = 0x00001046;
    /**
     * emoji_002a_20e3 comes right after emoji_0023 and before emoji_0030, because at the fourth
     * suffix character 'a' (97) sorts above '3' (51) but at the third, '2' (50) sorts below '3'
     * (51). Its longer name does not change its one-step place in the sequence.
     */
    public static final int emoji_002a_20e3 = 0x00001047;
    public static final int emoji_0030 = 0x00001048;
    public static final int emoji_0031 = 0x00001049;
    public static final int emoji_0032 = 0x0000104a;
    public static final int emoji_0033 = 0x0000104b;
    public static final int emoji_0034 = 0x0000104c;
    public static final int emoji_0035 = 0x0000104d;
    public static final int emoji_0036 = 0x0000104e;
    public static final int emoji_0037 = 0x0000104f;
    public static final int emoji_0038 = 0x00001050;
    public static final int emoji_0039 = 0x00001051;
    public static final int emoji_00a9 = 0x00001052;
    public static final int emoji_00ae = 0x00001053;
    /**
     * emoji_1655 sorts before emoji_1f004 because the order compares names as text, one character
     * at a time ('6' is 54, 'f' is 102), not as numbers. The values follow that text order.
     */
    public static final int emoji_1655 = 0x00001054;
    public static final int emoji_1f004 = 0x00001055;
    public static final int emoji_1f0cf = 0x00001056;
    public static final int emoji_1f170 = 0x00001057;
    public static final int emoji_1f171 = 0x00001058;
    public static final int emoji_1f17e = 0x00001059;
    public static final int emoji_1f17f = 0x0000105a;
    public static final int emoji_1f18e = 0x0000105b;
    public static final int emoji_1f191 = 0x0000105c;
    public static final int emoji_1f192 = 0x0000105d;
    public static final int emoji_1f193 = 0x0000105e;
    public static final int emoji_1f194 = 0x0000105f;
    /**
     * emoji_1f195 holds 0x1060, the top of the drawable range. A name sorting after it would take
     * 0x1061, still far below id_2's lowest value of 0x23d7.
     */
    public static final int emoji_1f195 = 0x00001060;
  }
}
