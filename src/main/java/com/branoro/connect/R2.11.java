package com.branoro.connect;

/**
 * Holder of int constants only, grouped by resource kind in the nested classes below. Every field
 * is a static final int set from a literal, so each is a constant expression. The compiler copies
 * the number into every class that reads it instead of reading this field at run time. If a value
 * here changes, every class that uses it must be recompiled too, or it keeps the old number and
 * points at a different entry. Because they are constant expressions, these fields can also be
 * used as switch case labels and as annotation element values, which a plain static field cannot.
 */
public final class R2 {

    /**
     * Nested classes are static, so they are reached as R2.layout.name without any R2 instance.
     * Each class keeps its own number range, and the ranges shown do not overlap. That means a
     * number read back, for example from a switch on a view's layout, identifies one name only
     * within the kind it was taken from.
     */
    public static final class layout {
        /**
         * Values in this class run without a gap from 9516 here to 9847 on the last field, which
         * makes 9847 - 9516 + 1 = 332 entries. They rise in name order, so adding a name in the
         * middle moves every later entry up by one. For example, a new layout sorting just after
         * abc_tooltip would take 9544, and activity_account_safe would become 9545. Any class
         * still holding the inlined 9544 would then refer to the new layout.
         */
        public static final int abc_action_bar_title_item = 9516;
        public static final int abc_action_bar_up_container = 9517;
        public static final int abc_action_menu_item_layout = 9518;
        public static final int abc_action_menu_layout = 9519;
        public static final int abc_action_mode_bar = 9520;
        public static final int abc_action_mode_close_item_material = 9521;
        public static final int abc_activity_chooser_view = 9522;
        public static final int abc_activity_chooser_view_list_item = 9523;
        public static final int abc_alert_dialog_button_bar_material = 9524;
        public static final int abc_alert_dialog_material = 9525;
        public static final int abc_alert_dialog_title_material = 9526;
        public static final int abc_cascading_menu_item_layout = 9527;
        public static final int abc_dialog_title_material = 9528;
        public static final int abc_expanded_menu_layout = 9529;
        public static final int abc_list_menu_item_checkbox = 9530;
        public static final int abc_list_menu_item_icon = 9531;
        public static final int abc_list_menu_item_layout = 9532;
        public static final int abc_list_menu_item_radio = 9533;
        public static final int abc_popup_menu_header_item_layout = 9534;
        public static final int abc_popup_menu_item_layout = 9535;
        public static final int abc_screen_content_include = 9536;
        public static final int abc_screen_simple = 9537;
        public static final int abc_screen_simple_overlay_action_mode = 9538;
        public static final int abc_screen_toolbar = 9539;
        public static final int abc_search_dropdown_item_icons_2line = 9540;
        public static final int abc_search_view = 9541;
        public static final int abc_select_dialog_material = 9542;
        public static final int abc_tooltip = 9543;
        public static final int activity_account_safe = 9544;
        public static final int activity_address_book_search = 9545;
        public static final int activity_aid = 9546;
        public static final int activity_app_comment = 9547;
        public static final int activity_app_store = 9548;
        public static final int activity_camera = 9549;
        public static final int activity_chat_file = 9550;
        public static final int activity_chat_image_selector = 9551;
        public static final int activity_chat_record = 9552;
        public static final int activity_chat_record_search = 9553;
        public static final int activity_common_search = 9554;
        public static final int activity_contact_book = 9555;
        public static final int activity_contact_book_chooser = 9556;
        public static final int activity_contact_chooser = 9557;
        public static final int activity_contact_demo = 9558;
        public static final int activity_contact_search = 9559;
        public static final int activity_crop_image_activity = 9560;
        public static final int activity_depart_chooser = 9561;
        public static final int activity_department_group = 9562;
        public static final int activity_dev = 9563;
        public static final int activity_dialer = 9564;
        /**
         * activity_dialer (9564) and activity_dialer2 (9565) are separate entries next to each
         * other in the order. Removing one shifts the number of every later name in this class
         * down by one.
         */
        public static final int activity_dialer2 = 9565;
        public static final int activity_document_viewer = 9566;
        public static final int activity_endisable_service = 9567;
        public static final int activity_favourite_edit_transfer = 9568;
        public static final int activity_feedback = 9569;
        public static final int activity_fragment_container = 9570;
        public static final int activity_gallery = 9571;
        public static final int activity_group = 9572;
        public static final int activity_group_assistant = 9573;
        public static final int activity_group_bulletin = 9574;
        public static final int activity_group_call = 9575;
        public static final int activity_group_info = 9576;
        public static final int activity_group_join = 9577;
        public static final int activity_group_manage = 9578;
        public static final int activity_group_manager = 9579;
        public static final int activity_group_member = 9580;
        public static final int activity_group_name = 9581;
        public static final int activity_group_notice = 9582;
        public static final int activity_group_qrcode = 9583;
        public static final int activity_group_setting = 9584;
        public static final int activity_guide_page = 9585;
        public static final int activity_im_demo = 9586;
        public static final int activity_live = 9587;
        public static final int activity_live_av = 9588;
        public static final int activity_lm_choose_contacts_group = 9589;
        public static final int activity_lm_create = 9590;
        public static final int activity_lm_introduction = 9591;
        public static final int activity_lm_main = 9592;
        public static final int activity_lm_pack = 9593;
        public static final int activity_lm_send_message = 9594;
        public static final int activity_lm_show = 9595;
        public static final int activity_lm_unpack = 9596;
        public static final int activity_location = 9597;
        public static final int activity_login = 9598;
        /**
         * A name that extends another sorts right after it. Here activity_login is 9598 and this
         * name is 9599, and activity_login_select follows at 9600.
         */
        public static final int activity_login_bak = 9599;
        public static final int activity_login_select = 9600;
        public static final int activity_main = 9601;
        public static final int activity_mas_scan_login = 9602;
        public static final int activity_matisse = 9603;
        public static final int activity_media_preview = 9604;
        public static final int activity_message_state = 9605;
        public static final int activity_message_state_v5 = 9606;
        public static final int activity_module_detail = 9607;
        public static final int activity_module_web = 9608;
        public static final int activity_muc_demo = 9609;
        public static final int activity_my_favorite_detail = 9610;
        public static final int activity_my_favorites = 9611;
        public static final int activity_my_info = 9612;
        public static final int activity_my_pc = 9613;
        public static final int activity_my_qr_code = 9614;
        public static final int activity_my_state = 9615;
        public static final int activity_open_team_work = 9616;
        public static final int activity_organization_dept_chooser = 9617;
        public static final int activity_organization_group_chooser = 9618;
        public static final int activity_pattern_lock = 9619;
        public static final int activity_pdf_display = 9620;
        public static final int activity_performance = 9621;
        public static final int activity_photo_view = 9622;
        public static final int activity_private_group = 9623;
        public static final int activity_result = 9624;
        public static final int activity_service_chat = 9625;
        public static final int activity_service_detail = 9626;
        public static final int activity_service_group = 9627;
        public static final int activity_service_history = 9628;
        public static final int activity_service_list = 9629;
        public static final int activity_service_search = 9630;
        public static final int activity_setting = 9631;
        public static final int activity_setting_about = 9632;
        public static final int activity_setting_lock = 9633;
        public static final int activity_setting_message = 9634;
        public static final int activity_share = 9635;
        public static final int activity_signature = 9636;
        public static final int activity_simulate = 9637;
        public static final int activity_splash = 9638;
        public static final int activity_txt_display = 9639;
        public static final int activity_uikit_demo = 9640;
        public static final int activity_vcard = 9641;
        public static final int activity_web = 9642;
        public static final int activity_webview_share = 9643;
        public static final int activity_weex_demo = 9644;
        public static final int activity_write_sn_code = 9645;
        public static final int activity_wxpage = 9646;
        /**
         * Names are used exactly as spelled. This one sorts after activity_wxpage because its
         * sixth character, t, is greater than i. That is why its number, 9647, follows 9646.
         */
        public static final int activtity_debug = 9647;
        public static final int album_list_item = 9648;
        public static final int app_activity_bytes = 9649;
        public static final int app_p_home_tab_fragment = 9650;
        public static final int app_v5_store_activity = 9651;
        public static final int banner = 9652;
        public static final int brcode_layout_bottom_bar = 9653;
        public static final int camera = 9654;
        /**
         * This is a different name from activity_camera (9549), so it has its own number. The two
         * are 106 apart only because of where each name falls in the sort.
         */
        public static final int camera_activity = 9655;
        public static final int chat_add_grid_item = 9656;
        public static final int custom_dialog = 9657;
        public static final int debug_test_data_erase = 9658;
        public static final int design_bottom_navigation_item = 9659;
        public static final int design_bottom_sheet_dialog = 9660;
        public static final int design_layout_snackbar = 9661;
        public static final int design_layout_snackbar_include = 9662;
        public static final int design_layout_tab_icon = 9663;
        public static final int design_layout_tab_text = 9664;
        public static final int design_menu_item_action_area = 9665;
        public static final int design_navigation_item = 9666;
        public static final int design_navigation_item_header = 9667;
        public static final int design_navigation_item_separator = 9668;
        public static final int design_navigation_item_subheader = 9669;
        public static final int design_navigation_menu = 9670;
        public static final int design_navigation_menu_item = 9671;
        public static final int design_text_input_end_icon = 9672;
        public static final int design_text_input_start_icon = 9673;
        public static final int dev_test_data_erase = 9674;
        public static final int dialog_message_confirm = 9675;
        public static final int dialog_share_content = 9676;
        public static final int emojicon_grid = 9677;
        public static final int emojicon_item = 9678;
        public static final int emojicons = 9679;
        public static final int file_picker = 9680;
        public static final int file_picker_common_item = 9681;
        public static final int file_picker_phone_dir = 9682;
        public static final int file_picker_phone_item = 9683;
        public static final int file_picker_search = 9684;
        public static final int file_picker_view_chat_gallery_item = 9685;
        public static final int float_frame_view = 9686;
        public static final int fragment_address_book_search = 9687;
        public static final int fragment_app = 9688;
        public static final int fragment_app_store = 9689;
        public static final int fragment_bottom_dialog = 9690;
        public static final int fragment_call_record = 9691;
        public static final int fragment_category = 9692;
        public static final int fragment_category_commom = 9693;
        public static final int fragment_chat_add = 9694;
        public static final int fragment_chat_record = 9695;
        public static final int fragment_chat_record_all = 9696;
        public static final int fragment_chat_record_file = 9697;
        public static final int fragment_chat_record_image = 9698;
        public static final int fragment_chat_record_link = 9699;
        public static final int fragment_contact_book = 9700;
        public static final int fragment_contact_create = 9701;
        public static final int fragment_contact_search_choose = 9702;
        public static final int fragment_document_download = 9703;
        public static final int fragment_document_preview = 9704;
        public static final int fragment_environment = 9705;
        public static final int fragment_event_detail = 9706;
        public static final int fragment_event_overview = 9707;
        public static final int fragment_file_tran_clear = 9708;
        public static final int fragment_fingerprint = 9709;
        public static final int fragment_found = 9710;
        public static final int fragment_found_list = 9711;
        public static final int fragment_found_web = 9712;
        public static final int fragment_group_discussion = 9713;
        public static final int fragment_group_list = 9714;
        public static final int fragment_js_log = 9715;
        public static final int fragment_language = 9716;
        public static final int fragment_login = 9717;
        public static final int fragment_main_contacts = 9718;
        public static final int fragment_media_selection = 9719;
        public static final int fragment_message = 9720;
        public static final int fragment_message_item = 9721;
        public static final int fragment_module_web = 9722;
        public static final int fragment_organization = 9723;
        public static final int fragment_organization_choose = 9724;
        public static final int fragment_organization_groups_choose = 9725;
        public static final int fragment_pattern_lock = 9726;
        public static final int fragment_pattern_lock_tip = 9727;
        public static final int fragment_pattern_login = 9728;
        public static final int fragment_phone = 9729;
        public static final int fragment_photo_scroll = 9730;
        public static final int fragment_pic_viewer = 9731;
        public static final int fragment_picture = 9732;
        public static final int fragment_preview_item = 9733;
        public static final int fragment_privacy_dialog = 9734;
        public static final int fragment_session = 9735;
        public static final int fragment_splash = 9736;
        public static final int fragment_sticker = 9737;
        public static final int fragment_sticker_download = 9738;
        public static final int fragment_sticker_package_list = 9739;
        public static final int fragment_sticker_page = 9740;
        public static final int fragment_sticker_sort = 9741;
        public static final int fragment_un_sub = 9742;
        public static final int fragment_v5_me = 9743;
        public static final int fragment_web = 9744;
        public static final int fragment_weex = 9745;
        public static final int handy = 9746;
        public static final int hms_download_progress = 9747;
        public static final int image_color_layout = 9748;
        public static final int image_demo = 9749;
        public static final int image_edit_activity = 9750;
        public static final int image_edit_clip_layout = 9751;
        public static final int image_edit_opt_layout = 9752;
        public static final int image_text_dialog = 9753;
        public static final int include_pickerview_topbar = 9754;
        public static final int item_contact = 9755;
        public static final int item_list_app = 9756;
        public static final int item_me_default_option = 9757;
        public static final int item_me_default_option_group = 9758;
        public static final int item_me_position = 9759;
        public static final int item_package = 9760;
        public static final int item_search_category = 9761;
        public static final int item_session_content = 9762;
        public static final int item_setting_option = 9763;
        public static final int item_sticker = 9764;
        public static final int item_sticker_sort = 9765;
        public static final int item_trace_event_item = 9766;
        public static final int item_vcard_phone = 9767;
        public static final int item_vcard_txt = 9768;
        public static final int layout_alert_float_video = 9769;
        public static final int layout_app_guide = 9770;
        public static final int layout_basepickerview = 9771;
        public static final int layout_chat_guide = 9772;
        public static final int layout_contact_guide_tips = 9773;
        public static final int layout_default_select_action_mode = 9774;
        public static final int layout_default_toolbar = 9775;
        public static final int layout_dialog_edit = 9776;
        public static final int layout_edit_transfer = 9777;
        public static final int layout_focus_marker = 9778;
        public static final int layout_forget_password_tips = 9779;
        public static final int layout_found_guide_tips = 9780;
        public static final int layout_login_protocol = 9781;
        public static final int layout_main_guide = 9782;
        public static final int layout_me_guide_tips = 9783;
        public static final int layout_message_guid_tips = 9784;
        public static final int layout_message_guide = 9785;
        public static final int layout_new_staff_tips = 9786;
        public static final int layout_periscope = 9787;
        public static final int layout_qr_code_activity = 9788;
        public static final int layout_qrcode_scan_view = 9789;
        public static final int layout_recycler_share_item = 9790;
        public static final int layout_search_guide = 9791;
        public static final int layout_show_function_tips = 9792;
        public static final int layout_start_contact_guide = 9793;
        public static final int layout_sticker_tab = 9794;
        public static final int layout_vcard_follow_guide = 9795;
        public static final int layout_vcard_store_guide = 9796;
        public static final int layout_video_not_start = 9797;
        public static final int layout_video_state = 9798;
        public static final int material_chip_input_combo = 9799;
        public static final int material_clock_display = 9800;
        public static final int material_clock_display_divider = 9801;
        public static final int material_clock_period_toggle = 9802;
        public static final int material_clock_period_toggle_land = 9803;
        public static final int material_clockface_textview = 9804;
        public static final int material_clockface_view = 9805;
        public static final int material_radial_view_group = 9806;
        public static final int material_textinput_timepicker = 9807;
        public static final int material_time_chip = 9808;
        public static final int material_time_input = 9809;
        public static final int material_timepicker = 9810;
        public static final int material_timepicker_dialog = 9811;
        public static final int material_timepicker_textinput_display = 9812;
        public static final int mc_activity_web = 9813;
        public static final int mc_aid_tips_top = 9814;
        public static final int mc_alert_dialog_button_bar_material = 9815;
        public static final int mc_alert_dialog_material = 9816;
        public static final int mc_alert_dialog_title_material = 9817;
        public static final int mc_privacy_action_sheet = 9818;
        public static final int mc_share_result = 9819;
        public static final int mc_ui_fast_scroller_layout = 9820;
        public static final int mc_ui_layout_action_sheet = 9821;
        public static final int mc_ui_layout_action_sheet_title = 9822;
        public static final int mc_ui_recycler_item_action_sheet_option = 9823;
        public static final int mc_ui_recycler_item_menu_option = 9824;
        public static final int mc_ui_search_bar = 9825;
        public static final int mc_ui_tips_dialog_layout = 9826;
        public static final int mc_view_privacy_clause_dialog = 9827;
        public static final int media_grid_content = 9828;
        public static final int media_grid_item = 9829;
        public static final int member_item = 9830;
        public static final int month = 9831;
        public static final int mtrl_alert_dialog = 9832;
        public static final int mtrl_alert_dialog_actions = 9833;
        public static final int mtrl_alert_dialog_title = 9834;
        public static final int mtrl_alert_select_dialog_item = 9835;
        public static final int mtrl_alert_select_dialog_multichoice = 9836;
        public static final int mtrl_alert_select_dialog_singlechoice = 9837;
        public static final int mtrl_calendar_day = 9838;
        public static final int mtrl_calendar_day_of_week = 9839;
        public static final int mtrl_calendar_days_of_week = 9840;
        public static final int mtrl_calendar_horizontal = 9841;
        public static final int mtrl_calendar_month = 9842;
        public static final int mtrl_calendar_month_labeled = 9843;
        public static final int mtrl_calendar_month_navigation = 9844;
        public static final int mtrl_calendar_months = 9845;
        public static final int mtrl_calendar_vertical = 9846;
        /**
         * This is the last layout value. A new name that sorts after mtrl_calendar_year would take
         * 9848, leaving every earlier value unchanged. Only names added at the end of the order
         * avoid shifting other numbers.
         */
        public static final int mtrl_calendar_year = 9847;
    }

    /**
     * Values run without a gap from 10292 to 10352, which makes 10352 - 10292 + 1 = 61 entries, in
     * the same name order as the other classes. This range is above the layout range, which ends
     * at 9847, so no menu number here equals a layout number.
     */
    public static final class menu {
        public static final int appstore = 10292;
        public static final int brcode_result = 10293;
        public static final int busi_customers_list = 10294;
        /**
         * The same simple name can exist in more than one nested class with a different number.
         * R2.menu.camera is 10295 and R2.layout.camera is 9654, so a reference must be qualified
         * by its nested class. Using the wrong one compiles without error and yields a number from
         * the other range.
         */
        public static final int camera = 10295;
        public static final int chat = 10296;
        public static final int chat_context_menu = 10297;
        public static final int chat_gallary = 10298;
        public static final int chat_more_cancel = 10299;
        public static final int chat_record_all = 10300;
        public static final int chat_record_edit = 10301;
        public static final int chat_record_manage = 10302;
        public static final int crop_image = 10303;
        public static final int delivery = 10304;
        public static final int file_detail = 10305;
        public static final int file_picker_more = 10306;
        public static final int group_and_discussion = 10307;
        public static final int group_bulletin = 10308;
        public static final int group_manager = 10309;
        public static final int group_member = 10310;
        public static final int group_member_manage = 10311;
        public static final int group_member_manage_del = 10312;
        public static final int group_member_set_manager = 10313;
        public static final int group_setting_name = 10314;
        public static final int group_setting_share = 10315;
        public static final int image_menu_gallery = 10316;
        public static final int mc_menu_document = 10317;
        public static final int menu_document = 10318;
        public static final int multiple_select = 10319;
        public static final int my_fav = 10320;
        public static final int my_fav_detail = 10321;
        public static final int my_state = 10322;
        public static final int navigation = 10323;
        public static final int organization = 10324;
        public static final int organization_dept_chooser = 10325;
        public static final int p_contacts_menu_multiple_select = 10326;
        public static final int p_contacts_menu_vcard = 10327;
        public static final int p_dev_contacts_demo = 10328;
        public static final int p_dev_weex_index = 10329;
        public static final int p_dev_weex_refresh = 10330;
        public static final int p_favorites_detail_more = 10331;
        public static final int p_favorites_options = 10332;
        public static final int p_main_home_tabs = 10333;
        public static final int p_search_menu_app = 10334;
        public static final int p_search_menu_contacts = 10335;
        public static final int p_search_menu_contacts_and_dept = 10336;
        public static final int p_search_menu_contacts_and_group = 10337;
        public static final int p_search_menu_dept = 10338;
        public static final int p_search_menu_group = 10339;
        public static final int p_search_menu_remote_group = 10340;
        public static final int p_search_menu_suscriptions = 10341;
        public static final int p_search_menu_tab = 10342;
        public static final int p_session_short_cut_menu = 10343;
        public static final int qrcode = 10344;
        public static final int send = 10345;
        public static final int service_add = 10346;
        public static final int service_chat = 10347;
        public static final int service_detail = 10348;
        public static final int setting = 10349;
        public static final int sticker_option_menu = 10350;
        public static final int ucrop_menu_activity = 10351;
        /**
         * This is the last menu value. A new menu name sorting after vcard would take 10353, which
         * is the number the single plurals entry holds now. That entry would then move to 10354.
         */
        public static final int vcard = 10352;
    }

    public static final class plurals {
        /**
         * This is the only entry in this class. Its value 10353 is one more than the last menu
         * value, 10352, so the menu and plurals numbers form one unbroken run. Adding a menu entry
         * would push this value up by one as well.
         */
        public static final int mtrl_badge_content_description = 10353;
    }

    /**
     * Values run without a gap from 13569 to 13656, which makes 13656 - 13569 + 1 = 88 entries, in
     * name order. Like every field here, the number is only an identifier for the named entry. The
     * text behind the name is not held in this class.
     */
    public static final class string {
        public static final int vcard_modify_email = 13569;
        public static final int vcard_modify_mobile = 13570;
        public static final int vcard_modify_name = 13571;
        public static final int vcard_modify_nickname = 13572;
        public static final int vcard_modify_organization = 13573;
        public static final int vcard_modify_phone = 13574;
        public static final int vcard_modify_sex = 13575;
        public static final int vcard_name = 13576;
        public static final int vcard_nickname = 13577;
        public static final int vcard_organ_department = 13578;
        public static final int vcard_organ_email = 13579;
        public static final int vcard_organ_fullpath = 13580;
        public static final int vcard_organ_label = 13581;
        public static final int vcard_organ_mobile = 13582;
        public static final int vcard_organ_name = 13583;
        public static final int vcard_organ_note1 = 13584;
        public static final int vcard_organ_note2 = 13585;
        public static final int vcard_organ_number = 13586;
        public static final int vcard_organ_organization = 13587;
        public static final int vcard_organ_phone = 13588;
        public static final int vcard_organ_sip = 13589;
        public static final int vcard_organization = 13590;
        public static final int vcard_phone = 13591;
        public static final int vcard_phone_no = 13592;
        public static final int vcard_phone_v3 = 13593;
        public static final int vcard_send_message = 13594;
        public static final int vcard_sex = 13595;
        public static final int vcard_shop = 13596;
        public static final int vcard_signature = 13597;
        public static final int vcard_sip_communicate = 13598;
        public static final int vcard_work_address = 13599;
        public static final int vcard_work_no = 13600;
        public static final int vdec = 13601;
        public static final int version = 13602;
        public static final int version_name = 13603;
        public static final int video_loading = 13604;
        public static final int video_record_invalid_tips = 13605;
        public static final int video_record_short_tips = 13606;
        public static final int video_record_tips = 13607;
        public static final int viewer_input_password_hint = 13608;
        public static final int viewer_open_other_app_failed = 13609;
        public static final int viewer_open_way = 13610;
        public static final int voice = 13611;
        public static final int voice_click_and_talk = 13612;
        public static final int voice_recognition_enabled = 13613;
        public static final int voice_recognition_login_tips = 13614;
        public static final int voice_recognition_open = 13615;
        public static final int voice_recognition_open_message = 13616;
        public static final int voice_verify_try_tips = 13617;
        /**
         * Name order follows character codes, not dictionary order. The underscore sorts below
         * lowercase letters, so wait_seconds (13618) comes before waite (13619). By the same rule,
         * vcard_phone (13591) comes before vcard_phone_no (13592) because a shorter prefix sorts
         * first.
         */
        public static final int wait_seconds = 13618;
        public static final int waite = 13619;
        public static final int waiting = 13620;
        public static final int wallet_api = 13621;
        public static final int wallet_wss = 13622;
        public static final int warmprompt = 13623;
        public static final int warn_tel_num_wrong = 13624;
        public static final int warning_create_discussion_failure = 13625;
        public static final int warning_create_group_failure = 13626;
        public static final int warning_delete_chat_history = 13627;
        public static final int warning_destroy_group = 13628;
        public static final int warning_invite_discussion_failure = 13629;
        public static final int warning_jid_illegal = 13630;
        public static final int warning_jid_null = 13631;
        public static final int warning_move_to_blacklist = 13632;
        public static final int warning_quit_discuss = 13633;
        public static final int warning_quit_group = 13634;
        public static final int warning_remove_friend = 13635;
        public static final int warning_set_avatar_failure = 13636;
        public static final int warning_start_album_failure = 13637;
        public static final int warning_start_camera_failure = 13638;
        public static final int warning_user_not_exists = 13639;
        public static final int weixin_appid = 13640;
        public static final int weixin_appsecret = 13641;
        public static final int wifiap_activity_title = 13642;
        public static final int windows = 13643;
        public static final int woman = 13644;
        public static final int write_group_name = 13645;
        public static final int write_group_name_limit = 13646;
        public static final int wrong_vert_code = 13647;
        /**
         * Uppercase letters sort below lowercase and are compared by code, so xiaomi_appId (13648)
         * comes before xiaomi_appKey (13649). If a name's case changes, its place in the order and
         * its number can change with it.
         */
        public static final int xiaomi_appId = 13648;
        public static final int xiaomi_appKey = 13649;
        public static final int xiaomi_push_channel = 13650;
        public static final int year_only_format = 13651;
        public static final int you = 13652;
        public static final int you_got_unread_message = 13653;
        public static final int you_has_map_new_msg = 13654;
        public static final int you_msg_recall = 13655;
        /**
         * This is the last value in this class. Names sorting after yourself would extend the
         * range past 13656 without moving any earlier number.
         */
        public static final int yourself = 13656;
    }
}
