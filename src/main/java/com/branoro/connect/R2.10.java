package com.branoro.connect;

/**
 * Holds only int constants, grouped by the nested class below. Each field is static final with a
 * constant initializer, so javac copies the literal value into every class that reads it. Changing
 * a number here does not reach callers that are not recompiled with it. Reading such a field also
 * does not load or initialise this class. The class is final, so no subclass can declare a field
 * of the same name to hide one of these.
 */
public final class R2 {

    /**
     * Every name maps to one int. Names are sorted by character code, and each value is exactly
     * one more than the one on the line above. The 499 names cover 0x00003146 through 0x00003338
     * with no gap: 0x3338 − 0x3146 = 0x1F2 = 498 steps, plus the first entry. Adding a name
     * anywhere but the end moves every later value up by one, and that reaches only callers that
     * are recompiled. Java allows two fields to hold the same value, but then no comparison on the
     * int can tell them apart. Placing both as case labels in one switch fails to compile with a
     * duplicate label. Every field here is a constant expression, so each can serve as a case
     * label.
     */
    public static final class string {
        /**
         * The lowest value in the block. A name that sorts before this one would need a smaller
         * number, or every value below would shift.
         */
        public static final int p_session_switch_audio_receiver = 0x00003146;
        public static final int p_session_switch_audio_speaker = 0x00003147;
        public static final int p_session_title_bulletin_read_state = 0x00003148;
        public static final int p_session_title_read_state = 0x00003149;
        public static final int p_session_translate_done = 0x0000314a;
        public static final int p_session_translate_failed_tip = 0x0000314b;
        public static final int p_session_translate_ing = 0x0000314c;
        public static final int p_session_unread_format = 0x0000314d;
        public static final int p_session_unselect_all = 0x0000314e;
        public static final int p_session_unsupported_document = 0x0000314f;
        public static final int p_session_view_department_group = 0x00003150;
        public static final int p_session_zoom_end = 0x00003151;
        public static final int p_session_zoom_invite = 0x00003152;
        /**
         * The change of prefix from p_session_ to p_start_ does not restart the numbering. The
         * sequence runs straight on from 0x00003152 to 0x00003153. Numbers carry no group
         * boundary, so code should not infer a prefix from a value range.
         */
        public static final int p_start_add_to_desktop = 0x00003153;
        public static final int p_start_back = 0x00003154;
        public static final int p_start_bind_agree = 0x00003155;
        public static final int p_start_bind_alert_msg = 0x00003156;
        public static final int p_start_bind_alert_title = 0x00003157;
        public static final int p_start_bind_reject = 0x00003158;
        public static final int p_start_bind_reject_ensure = 0x00003159;
        public static final int p_start_bind_reject_msg = 0x0000315a;
        public static final int p_start_cancel_login = 0x0000315b;
        public static final int p_start_change_account = 0x0000315c;
        public static final int p_start_change_account_msg = 0x0000315d;
        public static final int p_start_connect = 0x0000315e;
        public static final int p_start_finger = 0x0000315f;
        public static final int p_start_forget_password = 0x00003160;
        public static final int p_start_forget_password_msg = 0x00003161;
        public static final int p_start_hello = 0x00003162;
        public static final int p_start_host_setting = 0x00003163;
        public static final int p_start_image_share_limit_msg = 0x00003164;
        public static final int p_start_lang_choose = 0x00003165;
        public static final int p_start_lang_cn = 0x00003166;
        public static final int p_start_lang_en = 0x00003167;
        public static final int p_start_lang_jp = 0x00003168;
        public static final int p_start_language = 0x00003169;
        public static final int p_start_launch_login_error = 0x0000316a;
        public static final int p_start_launch_netword_error = 0x0000316b;
        public static final int p_start_launching = 0x0000316c;
        public static final int p_start_module_detail = 0x0000316d;
        public static final int p_start_multi_file_share_limit_msg = 0x0000316e;
        public static final int p_start_no_longer_remind = 0x0000316f;
        public static final int p_start_password = 0x00003170;
        public static final int p_start_password_error = 0x00003171;
        public static final int p_start_pattern_lock_create = 0x00003172;
        public static final int p_start_pattern_lock_set = 0x00003173;
        public static final int p_start_pattern_lock_set_3 = 0x00003174;
        public static final int p_start_pattern_lock_set_again = 0x00003175;
        public static final int p_start_pattern_lock_set_failed = 0x00003176;
        public static final int p_start_pattern_lock_set_pls = 0x00003177;
        public static final int p_start_pattern_lock_tip = 0x00003178;
        public static final int p_start_pattern_login_failed = 0x00003179;
        public static final int p_start_pattern_login_msg = 0x0000317a;
        public static final int p_start_pattern_skip = 0x0000317b;
        public static final int p_start_pattern_skip_continue = 0x0000317c;
        public static final int p_start_pattern_skip_msg = 0x0000317d;
        public static final int p_start_pattern_skip_ok = 0x0000317e;
        public static final int p_start_pattern_success_cancel = 0x0000317f;
        public static final int p_start_pattern_success_content = 0x00003180;
        public static final int p_start_pattern_success_ok = 0x00003181;
        public static final int p_start_pattern_success_title = 0x00003182;
        public static final int p_start_permission_setting = 0x00003183;
        public static final int p_start_remove_and_sort = 0x00003184;
        public static final int p_start_try_to_add_to_desktop = 0x00003185;
        public static final int p_start_try_to_add_to_desktop_msg = 0x00003186;
        public static final int p_start_username = 0x00003187;
        public static final int p_start_username_error = 0x00003188;
        public static final int p_start_visiting_card = 0x00003189;
        public static final int p_web_loading_process = 0x0000318a;
        /**
         * Names without the p_ prefix continue the same sequence. The p_ names do not form a
         * separate numeric range, only a stretch of the sorted order.
         */
        public static final int pack_up = 0x0000318b;
        public static final int password_not_match = 0x0000318c;
        public static final int password_toggle_content_description = 0x0000318d;
        public static final int path_password_eye = 0x0000318e;
        public static final int path_password_eye_mask_strike_through = 0x0000318f;
        public static final int path_password_eye_mask_visible = 0x00003190;
        public static final int path_password_strike_through = 0x00003191;
        public static final int pause = 0x00003192;
        public static final int pdf_click_reload = 0x00003193;
        public static final int pdf_connect_timeout = 0x00003194;
        public static final int pdf_file_reload = 0x00003195;
        public static final int pdf_first_page = 0x00003196;
        public static final int pdf_last_page = 0x00003197;
        public static final int permission_call_phone_failed = 0x00003198;
        public static final int permission_camera_failed = 0x00003199;
        public static final int permission_denied = 0x0000319a;
        public static final int permission_gps_failed = 0x0000319b;
        public static final int permission_list = 0x0000319c;
        public static final int permission_list_url = 0x0000319d;
        public static final int permission_pop_body = 0x0000319e;
        public static final int permission_pop_set = 0x0000319f;
        public static final int permission_pop_up = 0x000031a0;
        public static final int permission_record_audio_failed = 0x000031a1;
        public static final int permission_storage_failed = 0x000031a2;
        public static final int permissions_contacts_failed = 0x000031a3;
        public static final int personal_list = 0x000031a4;
        public static final int personal_list_url = 0x000031a5;
        public static final int phone_num_is_empty = 0x000031a6;
        public static final int phone_number_errer = 0x000031a7;
        public static final int photo_gallery = 0x000031a8;
        public static final int photo_grid_capture = 0x000031a9;
        public static final int photo_view_action_more_qr = 0x000031aa;
        public static final int photo_view_action_more_save = 0x000031ab;
        public static final int photo_view_action_more_star = 0x000031ac;
        public static final int photo_view_action_more_transfer = 0x000031ad;
        public static final int photo_viewer = 0x000031ae;
        public static final int photo_viewer_dialog_del = 0x000031af;
        public static final int pickerview_cancel = 0x000031b0;
        public static final int pickerview_day = 0x000031b1;
        public static final int pickerview_hours = 0x000031b2;
        public static final int pickerview_minutes = 0x000031b3;
        public static final int pickerview_month = 0x000031b4;
        public static final int pickerview_seconds = 0x000031b5;
        public static final int pickerview_submit = 0x000031b6;
        public static final int pickerview_year = 0x000031b7;
        public static final int platform = 0x000031b8;
        public static final int please_input_password = 0x000031b9;
        public static final int port = 0x000031ba;
        public static final int position = 0x000031bb;
        public static final int preparing_card = 0x000031bc;
        public static final int presence_away = 0x000031bd;
        public static final int presence_chat = 0x000031be;
        public static final int presence_dnd = 0x000031bf;
        public static final int presence_offline = 0x000031c0;
        public static final int presence_online = 0x000031c1;
        public static final int presence_xa = 0x000031c2;
        public static final int press_speak = 0x000031c3;
        public static final int press_to_speak = 0x000031c4;
        public static final int preview = 0x000031c5;
        public static final int privacy_dialog_tips = 0x000031c6;
        public static final int privacy_dialog_tips_disagree_message = 0x000031c7;
        public static final int privacy_format = 0x000031c8;
        public static final int privacy_policy_en_url = 0x000031c9;
        public static final int privacy_policy_url = 0x000031ca;
        public static final int private_group_enter = 0x000031cb;
        public static final int private_group_error_num_msg = 0x000031cc;
        public static final int private_group_get_address_error = 0x000031cd;
        public static final int private_group_join_msg = 0x000031ce;
        public static final int private_group_same_num_msg = 0x000031cf;
        public static final int private_group_team_tip = 0x000031d0;
        public static final int profile = 0x000031d1;
        public static final int protocol_msg_title = 0x000031d2;
        public static final int province = 0x000031d3;
        public static final int pull_release = 0x000031d4;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x000031d5;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x000031d6;
        public static final int pull_to_refresh_from_bottom_release_label = 0x000031d7;
        public static final int pull_to_refresh_pull_label = 0x000031d8;
        public static final int pull_to_refresh_refreshing_label = 0x000031d9;
        public static final int pull_to_refresh_release_label = 0x000031da;
        public static final int pullrefresh_history_data = 0x000031db;
        public static final int push_cat_body = 0x000031dc;
        public static final int push_cat_head = 0x000031dd;
        public static final int pwd_modify_new_old_pwd_can_not_be_same = 0x000031de;
        public static final int pwd_modify_two_pwd_not_match = 0x000031df;
        public static final int pwd_modify_two_pwd_too_little = 0x000031e0;
        public static final int qq_appsecret_android = 0x000031e1;
        public static final int qq_appsecret_ios = 0x000031e2;
        public static final int qq_scheme_android = 0x000031e3;
        public static final int r_128 = 0x000031e4;
        public static final int r_256 = 0x000031e5;
        public static final int r_512 = 0x000031e6;
        public static final int rangers_host = 0x000031e7;
        public static final int reach_admin_upper_limit = 0x000031e8;
        public static final int read_all = 0x000031e9;
        public static final int readed = 0x000031ea;
        public static final int recent = 0x000031eb;
        public static final int recharge_mobile = 0x000031ec;
        public static final int reconnect = 0x000031ed;
        public static final int record_cancel = 0x000031ee;
        public static final int record_failed = 0x000031ef;
        public static final int record_loosen_cancel = 0x000031f0;
        public static final int record_send_fail = 0x000031f1;
        public static final int record_too_short = 0x000031f2;
        public static final int recv_file_failed = 0x000031f3;
        public static final int recv_file_success = 0x000031f4;
        public static final int red_packet_direct = 0x000031f5;
        public static final int red_packet_luck = 0x000031f6;
        public static final int red_packet_myself = 0x000031f7;
        public static final int red_packet_normal = 0x000031f8;
        public static final int red_packet_off = 0x000031f9;
        public static final int red_packet_point = 0x000031fa;
        public static final int red_packet_receiver = 0x000031fb;
        public static final int red_packet_sender = 0x000031fc;
        public static final int refresh = 0x000031fd;
        public static final int refuse = 0x000031fe;
        public static final int register_user = 0x000031ff;
        /**
         * Crossing a hex digit boundary is still a step of one: 0x000031ff + 1 = 0x00003200.
         * Neighbouring names stay one apart even where the printed digits change more than in the
         * last place.
         */
        public static final int release_ing = 0x00003200;
        public static final int reminder_accept_message = 0x00003201;
        public static final int reminder_afternoon = 0x00003202;
        public static final int reminder_end_time = 0x00003203;
        public static final int reminder_harass_mode = 0x00003204;
        public static final int reminder_message = 0x00003205;
        public static final int reminder_moring = 0x00003206;
        public static final int reminder_set_error = 0x00003207;
        public static final int reminder_show_message_content = 0x00003208;
        public static final int reminder_start_time = 0x00003209;
        public static final int reminder_time = 0x0000320a;
        public static final int reminder_time_default = 0x0000320b;
        public static final int reminder_vibrate_tip = 0x0000320c;
        public static final int reminder_voice_tip = 0x0000320d;
        public static final int remove_admin = 0x0000320e;
        public static final int remove_app = 0x0000320f;
        public static final int remove_friend = 0x00003210;
        public static final int remove_friend_failed = 0x00003211;
        public static final int remove_friend_success = 0x00003212;
        public static final int remove_star_contact_fail = 0x00003213;
        public static final int remove_star_contact_success = 0x00003214;
        public static final int request_accept = 0x00003215;
        public static final int request_ignore = 0x00003216;
        public static final int request_reject = 0x00003217;
        public static final int res_str_gaode_key_android = 0x00003218;
        public static final int res_str_gaode_key_pc = 0x00003219;
        public static final int res_str_qq_appsecret_android = 0x0000321a;
        public static final int res_str_umeng_key_android = 0x0000321b;
        public static final int resend_tip = 0x0000321c;
        public static final int resend_tip_message = 0x0000321d;
        public static final int reset = 0x0000321e;
        public static final int reset_again_password = 0x0000321f;
        public static final int reset_new_password = 0x00003220;
        public static final int reset_old_password = 0x00003221;
        public static final int resource_canary_wait_for_heapdump_message = 0x00003222;
        public static final int resources = 0x00003223;
        public static final int rich_scan = 0x00003224;
        public static final int roster = 0x00003225;
        public static final int roster_title = 0x00003226;
        public static final int rotate_left = 0x00003227;
        public static final int rotate_right = 0x00003228;
        public static final int safe_bioassay = 0x00003229;
        public static final int safe_choose_recognition_type = 0x0000322a;
        public static final int safe_face_recognition = 0x0000322b;
        public static final int safe_face_train = 0x0000322c;
        public static final int safe_fingerprint = 0x0000322d;
        public static final int safe_gesture_psw = 0x0000322e;
        public static final int safe_password_login = 0x0000322f;
        public static final int safe_try_to_verify = 0x00003230;
        public static final int safe_verify_success = 0x00003231;
        public static final int safe_voice_recognition = 0x00003232;
        public static final int safe_voice_train = 0x00003233;
        public static final int sample = 0x00003234;
        public static final int save = 0x00003235;
        public static final int save_to_contact = 0x00003236;
        public static final int saving_image = 0x00003237;
        public static final int scan = 0x00003238;
        public static final int scan_album = 0x00003239;
        public static final int scan_barcode_mode_title = 0x0000323a;
        public static final int scan_fail = 0x0000323b;
        public static final int scan_login_cancel = 0x0000323c;
        public static final int scan_login_confirm = 0x0000323d;
        public static final int scan_login_grant_success = 0x0000323e;
        public static final int scan_login_request_failed = 0x0000323f;
        public static final int scan_login_tips = 0x00003240;
        public static final int scan_login_title = 0x00003241;
        public static final int scan_manual_input = 0x00003242;
        public static final int scan_manual_input_hint = 0x00003243;
        public static final int scan_normal_mode_title = 0x00003244;
        public static final int scan_open_light = 0x00003245;
        public static final int scan_qr_code = 0x00003246;
        public static final int scan_qr_code_group = 0x00003247;
        public static final int scan_qrcode = 0x00003248;
        public static final int scan_result = 0x00003249;
        public static final int scan_tips = 0x0000324a;
        public static final int scan_title = 0x0000324b;
        public static final int scaning = 0x0000324c;
        public static final int schedule_url = 0x0000324d;
        public static final int sdk_list_url = 0x0000324e;
        public static final int search = 0x0000324f;
        public static final int search_contact_hint = 0x00003250;
        public static final int search_contact_label = 0x00003251;
        public static final int search_data_loading = 0x00003252;
        public static final int search_depart_hint = 0x00003253;
        public static final int search_depart_label = 0x00003254;
        public static final int search_friend = 0x00003255;
        public static final int search_friend_by_condition = 0x00003256;
        public static final int search_group = 0x00003257;
        public static final int search_group_hint = 0x00003258;
        public static final int search_group_label = 0x00003259;
        public static final int search_group_name = 0x0000325a;
        public static final int search_group_number_hint = 0x0000325b;
        public static final int search_group_result = 0x0000325c;
        public static final int search_group_state = 0x0000325d;
        public static final int search_group_tip_accury = 0x0000325e;
        public static final int search_group_tip_condition = 0x0000325f;
        public static final int search_history_label = 0x00003260;
        public static final int search_menu_title = 0x00003261;
        public static final int search_more_record = 0x00003262;
        public static final int search_precisely = 0x00003263;
        public static final int search_record_hint = 0x00003264;
        public static final int search_service_hint = 0x00003265;
        public static final int search_service_no_hint = 0x00003266;
        public static final int searching_friend = 0x00003267;
        public static final int see = 0x00003268;
        public static final int seek_cost = 0x00003269;
        public static final int seek_load_cost = 0x0000326a;
        public static final int select = 0x0000326b;
        public static final int select_bluetooth_device = 0x0000326c;
        public static final int select_done = 0x0000326d;
        public static final int select_file = 0x0000326e;
        public static final int send = 0x0000326f;
        public static final int send_fail = 0x00003270;
        public static final int send_file_limit_msg = 0x00003271;
        public static final int send_image_failed = 0x00003272;
        public static final int send_with_misson_mail = 0x00003273;
        public static final int sending_msg = 0x00003274;
        public static final int service = 0x00003275;
        /**
         * This name sorts before service_add because the ordering is by character code and is
         * case-sensitive. Uppercase 'R' (0x52) comes before '_' (0x5F). serviceRegion and
         * service_region (further down) are separate names with separate values, 0x00003276 and
         * 0x0000328b. A check against one never matches the other.
         */
        public static final int serviceRegion = 0x00003276;
        public static final int service_add = 0x00003277;
        public static final int service_add_failed = 0x00003278;
        public static final int service_add_success = 0x00003279;
        public static final int service_clear = 0x0000327a;
        public static final int service_delete_failed = 0x0000327b;
        public static final int service_delete_success = 0x0000327c;
        public static final int service_detail = 0x0000327d;
        public static final int service_entry = 0x0000327e;
        public static final int service_group_footer = 0x0000327f;
        public static final int service_history_msg = 0x00003280;
        public static final int service_imgtext_detail_url = 0x00003281;
        public static final int service_intro = 0x00003282;
        public static final int service_is_delete = 0x00003283;
        public static final int service_is_disable = 0x00003284;
        public static final int service_list = 0x00003285;
        public static final int service_no = 0x00003286;
        public static final int service_policy_url = 0x00003287;
        public static final int service_read_all = 0x00003288;
        public static final int service_read_detail = 0x00003289;
        public static final int service_receive = 0x0000328a;
        public static final int service_region = 0x0000328b;
        public static final int service_search = 0x0000328c;
        public static final int service_search_hint = 0x0000328d;
        public static final int session_aid_group_unread_count = 0x0000328e;
        public static final int session_aid_sn_unread_count = 0x0000328f;
        public static final int session_call_record = 0x00003290;
        public static final int session_filter_all = 0x00003291;
        public static final int session_filter_group = 0x00003292;
        public static final int session_filter_service_no = 0x00003293;
        public static final int session_filter_unread = 0x00003294;
        public static final int session_group_aid = 0x00003295;
        public static final int session_group_aid_tips = 0x00003296;
        public static final int session_item_rich_text = 0x00003297;
        public static final int session_item_share = 0x00003298;
        public static final int session_message_record = 0x00003299;
        public static final int session_not_delete = 0x0000329a;
        public static final int session_not_top = 0x0000329b;
        public static final int session_session_shortcut_new_zoom = 0x0000329c;
        public static final int session_shortcut_new_department_group = 0x0000329d;
        public static final int session_shortcut_new_file_tran = 0x0000329e;
        public static final int session_shortcut_new_groupchat = 0x0000329f;
        public static final int session_shortcut_new_private_group = 0x000032a0;
        public static final int session_shortcut_new_scan = 0x000032a1;
        public static final int session_shortcut_new_search_group = 0x000032a2;
        public static final int session_shortcut_new_video_audio = 0x000032a3;
        public static final int session_sn_aid = 0x000032a4;
        public static final int session_sn_aid_tips = 0x000032a5;
        public static final int session_tip_add_group_aid = 0x000032a6;
        public static final int session_tip_add_sn_aid = 0x000032a7;
        public static final int session_tip_remove_group_aid = 0x000032a8;
        public static final int session_tip_remove_sn_aid = 0x000032a9;
        public static final int sessions = 0x000032aa;
        public static final int set_admin = 0x000032ab;
        public static final int set_time = 0x000032ac;
        public static final int setting_about = 0x000032ad;
        public static final int setting_about_current_version = 0x000032ae;
        public static final int setting_about_feedback = 0x000032af;
        public static final int setting_about_getting_new_version_tips = 0x000032b0;
        public static final int setting_about_is_latest_version = 0x000032b1;
        public static final int setting_about_privacy_policy = 0x000032b2;
        public static final int setting_about_service_policy = 0x000032b3;
        public static final int setting_about_update = 0x000032b4;
        public static final int setting_about_update_version = 0x000032b5;
        public static final int setting_about_version_introduction = 0x000032b6;
        public static final int setting_account_safe = 0x000032b7;
        public static final int setting_cache = 0x000032b8;
        public static final int setting_change_area = 0x000032b9;
        public static final int setting_change_success = 0x000032ba;
        public static final int setting_close_lock = 0x000032bb;
        public static final int setting_empty_chats = 0x000032bc;
        public static final int setting_face_hints_text = 0x000032bd;
        public static final int setting_face_protocol_text1 = 0x000032be;
        public static final int setting_face_protocol_text2 = 0x000032bf;
        public static final int setting_finger_unlock_other_login = 0x000032c0;
        public static final int setting_finish = 0x000032c1;
        public static final int setting_float_ball_set = 0x000032c2;
        public static final int setting_get_verify_code = 0x000032c3;
        public static final int setting_invite_friend = 0x000032c4;
        public static final int setting_language = 0x000032c5;
        public static final int setting_lock_all = 0x000032c6;
        public static final int setting_lock_face_set = 0x000032c7;
        public static final int setting_lock_finger_set = 0x000032c8;
        public static final int setting_lock_set = 0x000032c9;
        public static final int setting_lock_set_reset = 0x000032ca;
        public static final int setting_logout = 0x000032cb;
        public static final int setting_mail_config = 0x000032cc;
        public static final int setting_message_night_harass = 0x000032cd;
        public static final int setting_message_night_harass_tips = 0x000032ce;
        public static final int setting_message_show_content = 0x000032cf;
        public static final int setting_message_vibration = 0x000032d0;
        public static final int setting_message_voice = 0x000032d1;
        public static final int setting_message_voice_vibration_tips = 0x000032d2;
        public static final int setting_modify_phone_num = 0x000032d3;
        public static final int setting_modify_pwd = 0x000032d4;
        public static final int setting_new_msg = 0x000032d5;
        public static final int setting_new_phone_num = 0x000032d6;
        public static final int setting_open_lock = 0x000032d7;
        public static final int setting_phone_bind_num = 0x000032d8;
        public static final int setting_phone_num = 0x000032d9;
        public static final int setting_save = 0x000032da;
        public static final int setting_set = 0x000032db;
        public static final int setting_share = 0x000032dc;
        public static final int setting_unlock_forget_password = 0x000032dd;
        public static final int setting_unlock_other_login = 0x000032de;
        public static final int setting_unset = 0x000032df;
        public static final int setting_verify_pwd = 0x000032e0;
        public static final int setting_warning_exit = 0x000032e1;
        public static final int settings = 0x000032e2;
        public static final int settings_about = 0x000032e3;
        public static final int settings_check_new_version = 0x000032e4;
        public static final int settings_discussion_message_off = 0x000032e5;
        public static final int settings_exit = 0x000032e6;
        public static final int settings_group_message_off = 0x000032e7;
        public static final int settings_hide_offline = 0x000032e8;
        public static final int settings_logout = 0x000032e9;
        public static final int settings_message_dispatch_tips = 0x000032ea;
        public static final int settings_message_remind = 0x000032eb;
        public static final int settings_more_settings = 0x000032ec;
        public static final int settings_multi_res_history = 0x000032ed;
        public static final int settings_prefer_receiver_message = 0x000032ee;
        public static final int settings_sound_on = 0x000032ef;
        public static final int settings_switch_account = 0x000032f0;
        public static final int settings_vibrate_on = 0x000032f1;
        public static final int share_failed = 0x000032f2;
        public static final int share_has_canceled = 0x000032f3;
        public static final int share_qr_code = 0x000032f4;
        public static final int share_success = 0x000032f5;
        public static final int share_to_mc_friend = 0x000032f6;
        public static final int share_to_other_platform = 0x000032f7;
        public static final int show_info = 0x000032f8;
        public static final int signature = 0x000032f9;
        public static final int signature_send = 0x000032fa;
        public static final int sip_connected = 0x000032fb;
        public static final int sip_connecting = 0x000032fc;
        public static final int sip_none = 0x000032fd;
        public static final int sip_terminated = 0x000032fe;
        public static final int sip_terminating = 0x000032ff;
        public static final int skip = 0x00003300;
        public static final int slide_up_to_cancel = 0x00003301;
        public static final int slide_up_to_listen = 0x00003302;
        public static final int smart_phone_call = 0x00003303;
        /**
         * The smiley_ names occupy one unbroken block of 53 values, from 0x00003304 to 0x00003338
         * (0x34 = 52 steps plus the first). A range test on those two bounds covers exactly this
         * group only while no other name sorts between smiley_aini and smiley_shoudao. Inserting
         * one, such as any name beginning smiley_b, shifts every value after it and widens the
         * block.
         */
        public static final int smiley_aini = 0x00003304;
        public static final int smiley_aixin = 0x00003305;
        public static final int smiley_and_one = 0x00003306;
        public static final int smiley_applaud = 0x00003307;
        public static final int smiley_baituo = 0x00003308;
        public static final int smiley_baiyan = 0x00003309;
        public static final int smiley_baoquan = 0x0000330a;
        public static final int smiley_bishi = 0x0000330b;
        public static final int smiley_bixin = 0x0000330c;
        public static final int smiley_bye = 0x0000330d;
        public static final int smiley_cai = 0x0000330e;
        public static final int smiley_caigou = 0x0000330f;
        public static final int smiley_calei = 0x00003310;
        public static final int smiley_chigua = 0x00003311;
        public static final int smiley_come_on = 0x00003312;
        public static final int smiley_cuoshoushou = 0x00003313;
        public static final int smiley_dacall = 0x00003314;
        public static final int smiley_daikouzhao = 0x00003315;
        public static final int smiley_deyi = 0x00003316;
        public static final int smiley_dicha = 0x00003317;
        public static final int smiley_emm = 0x00003318;
        public static final int smiley_ganfanren = 0x00003319;
        public static final int smiley_goutou = 0x0000331a;
        public static final int smiley_han = 0x0000331b;
        public static final int smiley_haode = 0x0000331c;
        public static final int smiley_heiha = 0x0000331d;
        public static final int smiley_huaji = 0x0000331e;
        public static final int smiley_huangzhang = 0x0000331f;
        public static final int smiley_jiayou = 0x00003320;
        public static final int smiley_jingya = 0x00003321;
        public static final int smiley_jiong = 0x00003322;
        public static final int smiley_jizhi = 0x00003323;
        public static final int smiley_ku = 0x00003324;
        public static final int smiley_kun = 0x00003325;
        public static final int smiley_liekai = 0x00003326;
        public static final int smiley_like = 0x00003327;
        public static final int smiley_lingrentoutu = 0x00003328;
        public static final int smiley_liuhan = 0x00003329;
        public static final int smiley_meigui = 0x0000332a;
        public static final int smiley_mengbi = 0x0000332b;
        public static final int smiley_moyu = 0x0000332c;
        public static final int smiley_nice = 0x0000332d;
        public static final int smiley_ohou = 0x0000332e;
        public static final int smiley_ok = 0x0000332f;
        public static final int smiley_paizhuan = 0x00003330;
        public static final int smiley_qidaopaizhuo = 0x00003331;
        public static final int smiley_qingzhu = 0x00003332;
        public static final int smiley_rangwokankan = 0x00003333;
        public static final int smiley_shangzhi = 0x00003334;
        public static final int smiley_shanliang = 0x00003335;
        public static final int smiley_shehuishehui = 0x00003336;
        public static final int smiley_shi = 0x00003337;
        /**
         * The highest value in the block. A name that sorts after this one can take 0x00003339
         * without renumbering any existing field. Any other insertion point changes values that
         * compiled callers may already hold.
         */
        public static final int smiley_shoudao = 0x00003338;
    }
}
