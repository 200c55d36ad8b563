/*
 * Declares a fixed table of named int identifiers, one per line, gathered in the nested class
 * drawable and read as R2.drawable.name. There is no logic, no shared state and no required call
 * order: every member is a public static final int set from a hex literal, so callers simply read
 * the number. Values start at 0x12a6 and rise by exactly one per entry, in ascending character
 * order of the names, ending at 0x1479. That gives 468 distinct values with no gaps and no
 * repeats.
 */
package com.branoro.wrap;

/**
 * R2 declares no fields, methods or constructor of its own, so the compiler supplies a public
 * no-argument constructor. Everything it offers is reached through the nested drawable class, and
 * nothing here needs an R2 object to be created.
 */
public final class R2 {

    /**
     * As a static nested class, drawable is used without any enclosing R2 instance. Every member
     * is a constant expression, so the Java compiler copies its value into each class that
     * references it. A class compiled earlier keeps the old number after a value here changes,
     * until that class is compiled again. The same property lets these names serve as switch case
     * labels. Because no two values are equal, any of them can share one switch without a
     * duplicate-label error.
     */
    public static final class drawable {
        /**
         * This is the first and lowest value, 0x12a6, which is 4774 in decimal. Each later line is
         * exactly one higher, so an entry's value equals 0x12a6 plus its zero-based position. For
         * example, ic_menu_arrow_up_black_24dp is four lines down and holds 0x12a6 + 4 = 0x12aa.
         * Inserting a name mid-table while keeping this one-step pattern would shift every later
         * value.
         */
        public static final int ic_manual_input = 0x000012a6;
        /**
         * Order follows a plain character comparison of the names. "ic_mc" sorts before "ic_menu"
         * because 'c' precedes 'e', so both ic_mc_chat_image entries get the lower values 0x12a7
         * and 0x12a8.
         */
        public static final int ic_mc_chat_image_left = 0x000012a7;
        public static final int ic_mc_chat_image_right = 0x000012a8;
        /**
         * ic_menu_arrow_down_black_24dp (0x12a9) and material_ic_menu_arrow_down_black_24dp
         * (0x12fd) share a suffix but are independent constants. The name a caller picks alone
         * decides which int it passes.
         */
        public static final int ic_menu_arrow_down_black_24dp = 0x000012a9;
        public static final int ic_menu_arrow_up_black_24dp = 0x000012aa;
        public static final int ic_mtrl_checked_circle = 0x000012ab;
        public static final int ic_mtrl_chip_checked_black = 0x000012ac;
        public static final int ic_mtrl_chip_checked_circle = 0x000012ad;
        public static final int ic_mtrl_chip_close_circle = 0x000012ae;
        public static final int ic_my_computer = 0x000012af;
        public static final int ic_navigation_back = 0x000012b0;
        public static final int ic_navigation_close = 0x000012b1;
        public static final int ic_no_data_bg = 0x000012b2;
        public static final int ic_photo_album = 0x000012b3;
        public static final int ic_photo_camera_white_24dp = 0x000012b4;
        public static final int ic_picture = 0x000012b5;
        public static final int ic_play_circle_outline_white_48dp = 0x000012b6;
        public static final int ic_search = 0x000012b7;
        public static final int ic_service_go = 0x000012b8;
        public static final int ic_service_keyboard = 0x000012b9;
        public static final int ic_service_menu_actions_bg = 0x000012ba;
        /**
         * ic_service_no_menu is a prefix of ic_service_no_menu_png, and a shorter prefix always
         * sorts first. That is why the _png entry follows at 0x12bc, exactly one higher than
         * 0x12bb.
         */
        public static final int ic_service_no_menu = 0x000012bb;
        public static final int ic_service_no_menu_png = 0x000012bc;
        public static final int ic_servive_chat_bg = 0x000012bd;
        public static final int ic_share = 0x000012be;
        public static final int ic_siri = 0x000012bf;
        public static final int ic_statusbar = 0x000012c0;
        public static final int ic_wb_sunny_white = 0x000012c1;
        /**
         * im_bestluck (0x12c2) and lm_bestluck (0x12c9, further down) are two separate constants
         * seven apart. Nothing in this class relates one to the other.
         */
        public static final int im_bestluck = 0x000012c2;
        public static final int input_background = 0x000012c3;
        public static final int keyboard_background_holo = 0x000012c4;
        /**
         * The lm_ run covers 0x12c5 through 0x12f4, which is 0x2f + 1 = 48 consecutive values. It
         * ends where material_ begins, because 'l' sorts before 'm'.
         */
        public static final int lm_alipay = 0x000012c5;
        public static final int lm_back = 0x000012c6;
        public static final int lm_back_black = 0x000012c7;
        public static final int lm_backpay = 0x000012c8;
        public static final int lm_bestluck = 0x000012c9;
        public static final int lm_bg = 0x000012ca;
        public static final int lm_bg_main = 0x000012cb;
        public static final int lm_bg_packok = 0x000012cc;
        public static final int lm_bg_readlm = 0x000012cd;
        public static final int lm_bg_unpackslow = 0x000012ce;
        public static final int lm_btn_selector = 0x000012cf;
        public static final int lm_changepay = 0x000012d0;
        public static final int lm_chat = 0x000012d1;
        public static final int lm_closelm = 0x000012d2;
        public static final int lm_closepay = 0x000012d3;
        public static final int lm_group = 0x000012d4;
        public static final int lm_input_bground = 0x000012d5;
        public static final int lm_list_whoportrait = 0x000012d6;
        public static final int lm_new = 0x000012d7;
        public static final int lm_nextpay = 0x000012d8;
        public static final int lm_organization = 0x000012d9;
        public static final int lm_phone = 0x000012da;
        public static final int lm_pinred = 0x000012db;
        public static final int lm_pinwhite = 0x000012dc;
        public static final int lm_redpack = 0x000012dd;
        public static final int lm_select_member_sure_selector = 0x000012de;
        public static final int lm_selector_list_item = 0x000012df;
        public static final int lm_servicenumber = 0x000012e0;
        /**
         * The four lm_shape_radius8 names are ordered by their differing tails. "redee" comes
         * before "redf3" because 'e' precedes 'f', and both come before "whitef9" and "yelff".
         * This gives 0x12e1, 0x12e2, 0x12e3 and 0x12e4.
         */
        public static final int lm_shape_radius8redee = 0x000012e1;
        public static final int lm_shape_radius8redf3 = 0x000012e2;
        public static final int lm_shape_radius8whitef9 = 0x000012e3;
        public static final int lm_shape_radius8yelff = 0x000012e4;
        public static final int lm_shape_white = 0x000012e5;
        public static final int lm_shape_white_radius = 0x000012e6;
        public static final int lm_share = 0x000012e7;
        public static final int lm_spread = 0x000012e8;
        public static final int lm_sqzj = 0x000012e9;
        public static final int lm_sqzjtw = 0x000012ea;
        public static final int lm_sticker_sendlm = 0x000012eb;
        public static final int lm_sticker_unpack = 0x000012ec;
        public static final int lm_wallet_change = 0x000012ed;
        public static final int lm_wallet_luckymoney = 0x000012ee;
        public static final int lm_wallet_main_next = 0x000012ef;
        public static final int lm_wallet_one_card_solution = 0x000012f0;
        public static final int lm_wallet_receipt = 0x000012f1;
        public static final int lm_wallet_scan_code_pay = 0x000012f2;
        public static final int lm_wallet_transfer_accounts = 0x000012f3;
        public static final int lm_wechat = 0x000012f4;
        /**
         * The material_ entries span 0x12f5 to 0x12fe, ten values. They precede matisse_ because
         * "materi" and "matiss" first differ at 'e' versus 'i'.
         */
        public static final int material_cursor_drawable = 0x000012f5;
        public static final int material_ic_calendar_black_24dp = 0x000012f6;
        public static final int material_ic_clear_black_24dp = 0x000012f7;
        public static final int material_ic_edit_black_24dp = 0x000012f8;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x000012f9;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x000012fa;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x000012fb;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x000012fc;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x000012fd;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x000012fe;
        public static final int matisse_ic_close = 0x000012ff;
        /**
         * matisse_ic_close holds 0x12ff, so adding one carries into the next hex digit and
         * mc_actionsheet_bottom_selector gets 0x1300. The values stay consecutive across this
         * boundary; only the written digits change.
         */
        public static final int mc_actionsheet_bottom_selector = 0x00001300;
        public static final int mc_actionsheet_single_selector = 0x00001301;
        public static final int mc_actionsheet_top_selector = 0x00001302;
        public static final int mc_alert_dialog_button_bar_divider = 0x00001303;
        public static final int mc_check_selector = 0x00001304;
        public static final int mc_dialog_material_background = 0x00001305;
        /**
         * The mc_file_ entries span 0x1306 to 0x132f, 42 values. The text order interleaves the
         * names: mc_file_apk is 0x1308 and mc_file_dmg is 0x131b, 18 entries apart. The gap exists
         * because every name starting with mc_file_de sorts between "apk" and "dmg".
         */
        public static final int mc_file_7z = 0x00001306;
        public static final int mc_file_ai = 0x00001307;
        public static final int mc_file_apk = 0x00001308;
        public static final int mc_file_deatil_apk = 0x00001309;
        public static final int mc_file_detail_ai = 0x0000130a;
        public static final int mc_file_detail_dmg = 0x0000130b;
        public static final int mc_file_detail_excel = 0x0000130c;
        public static final int mc_file_detail_exe = 0x0000130d;
        public static final int mc_file_detail_html = 0x0000130e;
        public static final int mc_file_detail_img = 0x0000130f;
        public static final int mc_file_detail_key = 0x00001310;
        public static final int mc_file_detail_msi = 0x00001311;
        public static final int mc_file_detail_music = 0x00001312;
        public static final int mc_file_detail_pdf = 0x00001313;
        public static final int mc_file_detail_ppt = 0x00001314;
        public static final int mc_file_detail_ps = 0x00001315;
        public static final int mc_file_detail_txt = 0x00001316;
        public static final int mc_file_detail_unknown = 0x00001317;
        public static final int mc_file_detail_video = 0x00001318;
        public static final int mc_file_detail_word = 0x00001319;
        public static final int mc_file_detail_zip = 0x0000131a;
        public static final int mc_file_dmg = 0x0000131b;
        /**
         * mc_file_download_failed (0x131c) precedes mc_file_downloading (0x131d). At the first
         * differing character, '_' (0x5f) is below 'i' (0x69).
         */
        public static final int mc_file_download_failed = 0x0000131c;
        public static final int mc_file_downloading = 0x0000131d;
        public static final int mc_file_excel = 0x0000131e;
        public static final int mc_file_exe = 0x0000131f;
        /**
         * mc_file_gzip sits at 0x1320, between mc_file_exe and mc_file_html. Its value comes only
         * from its name's place in the order, not from any grouping by kind.
         */
        public static final int mc_file_gzip = 0x00001320;
        public static final int mc_file_html = 0x00001321;
        public static final int mc_file_img = 0x00001322;
        public static final int mc_file_key = 0x00001323;
        public static final int mc_file_msi = 0x00001324;
        public static final int mc_file_music = 0x00001325;
        public static final int mc_file_pdf = 0x00001326;
        public static final int mc_file_ppt = 0x00001327;
        public static final int mc_file_ps = 0x00001328;
        public static final int mc_file_rar = 0x00001329;
        public static final int mc_file_tar = 0x0000132a;
        public static final int mc_file_txt = 0x0000132b;
        public static final int mc_file_unknown = 0x0000132c;
        public static final int mc_file_video = 0x0000132d;
        public static final int mc_file_word = 0x0000132e;
        public static final int mc_file_zip = 0x0000132f;
        /**
         * The mc_ic_ entries run from 0x1330 to 0x1340. All of them precede mc_icon_add (0x1341),
         * because "mc_ic_" and "mc_ico" first differ at '_' (0x5f) versus 'o' (0x6f).
         */
        public static final int mc_ic_action_more_white = 0x00001330;
        public static final int mc_ic_action_search = 0x00001331;
        public static final int mc_ic_arrow_left = 0x00001332;
        public static final int mc_ic_chat_person = 0x00001333;
        public static final int mc_ic_checked = 0x00001334;
        public static final int mc_ic_checked_not = 0x00001335;
        public static final int mc_ic_defalult_location = 0x00001336;
        public static final int mc_ic_found_no_data = 0x00001337;
        public static final int mc_ic_my_phone = 0x00001338;
        public static final int mc_ic_original_check = 0x00001339;
        public static final int mc_ic_original_uncheck = 0x0000133a;
        public static final int mc_ic_photo_original_uncheck = 0x0000133b;
        public static final int mc_ic_right_arrow = 0x0000133c;
        public static final int mc_ic_search = 0x0000133d;
        public static final int mc_ic_search_grey = 0x0000133e;
        public static final int mc_ic_setting = 0x0000133f;
        public static final int mc_ic_siri = 0x00001340;
        public static final int mc_icon_add = 0x00001341;
        /**
         * mc_list_selector (0x1342), lm_selector_list_item (0x12df) and selector_list_item
         * (0x13b8) are three distinct values. Swapping one name for another in calling code
         * changes the int passed.
         */
        public static final int mc_list_selector = 0x00001342;
        public static final int mc_recyclerview_divider = 0x00001343;
        public static final int mc_search_divider = 0x00001344;
        public static final int mc_selector_login_btn = 0x00001345;
        public static final int mc_selector_logout_btn = 0x00001346;
        public static final int mc_shape_white_round = 0x00001347;
        public static final int mc_tips_dialog_bg = 0x00001348;
        /**
         * The mc_ui_ entries span 0x1349 to 0x1361, 0x18 + 1 = 25 values. They follow
         * mc_tips_dialog_bg because 't' precedes 'u'.
         */
        public static final int mc_ui_fast_scroller_bubble = 0x00001349;
        public static final int mc_ui_fast_scroller_handle = 0x0000134a;
        public static final int mc_ui_ic_checked = 0x0000134b;
        public static final int mc_ui_ic_disable = 0x0000134c;
        public static final int mc_ui_ic_disable_checked = 0x0000134d;
        public static final int mc_ui_ic_empty_layout_404_error = 0x0000134e;
        public static final int mc_ui_ic_empty_layout_error = 0x0000134f;
        public static final int mc_ui_ic_empty_layout_network_error = 0x00001350;
        public static final int mc_ui_ic_empty_layout_no_content = 0x00001351;
        public static final int mc_ui_ic_empty_layout_no_data = 0x00001352;
        public static final int mc_ui_ic_empty_layout_warning = 0x00001353;
        public static final int mc_ui_ic_notify_done = 0x00001354;
        public static final int mc_ui_ic_notify_error = 0x00001355;
        public static final int mc_ui_ic_notify_info = 0x00001356;
        public static final int mc_ui_ic_uncheck = 0x00001357;
        public static final int mc_ui_layout_divider = 0x00001358;
        public static final int mc_ui_layout_line_divider = 0x00001359;
        public static final int mc_ui_search_clear_icon = 0x0000135a;
        public static final int mc_ui_search_icon = 0x0000135b;
        public static final int mc_ui_search_input_background = 0x0000135c;
        /**
         * mc_ui_selector_checkbox (0x135d) and selector_checkbox (0x13ae) are separate constants
         * with different values, despite the shared tail.
         */
        public static final int mc_ui_selector_checkbox = 0x0000135d;
        public static final int mc_ui_switch_thumb = 0x0000135e;
        public static final int mc_ui_switch_track = 0x0000135f;
        /**
         * mc_ui_switch_track (0x135f) is a prefix of the next two names, so it comes first. _off
         * (0x1360) then precedes _on (0x1361) because 'f' sorts before 'n'.
         */
        public static final int mc_ui_switch_track_off = 0x00001360;
        public static final int mc_ui_switch_track_on = 0x00001361;
        /**
         * The mtrl_ entries run 0x1362 to 0x136a, after every mc_ name, because 'c' precedes 't'.
         * The ic_mtrl_ names earlier in the table (0x12ab to 0x12ae) belong to the ic_ run
         * instead, since the first characters decide placement.
         */
        public static final int mtrl_dialog_background = 0x00001362;
        public static final int mtrl_dropdown_arrow = 0x00001363;
        public static final int mtrl_ic_arrow_drop_down = 0x00001364;
        public static final int mtrl_ic_arrow_drop_up = 0x00001365;
        public static final int mtrl_ic_cancel = 0x00001366;
        public static final int mtrl_ic_error = 0x00001367;
        public static final int mtrl_popupmenu_background = 0x00001368;
        public static final int mtrl_popupmenu_background_dark = 0x00001369;
        public static final int mtrl_tabs_default_indicator = 0x0000136a;
        public static final int navigation_empty_icon = 0x0000136b;
        /**
         * The notification_ entries occupy 0x136c to 0x1376. notify_panel_notification_icon_bg
         * follows at 0x1377 because "notifi" and "notify" first differ at 'i' versus 'y'.
         */
        public static final int notification_action_background = 0x0000136c;
        public static final int notification_bg = 0x0000136d;
        public static final int notification_bg_low = 0x0000136e;
        public static final int notification_bg_low_normal = 0x0000136f;
        public static final int notification_bg_low_pressed = 0x00001370;
        public static final int notification_bg_normal = 0x00001371;
        public static final int notification_bg_normal_pressed = 0x00001372;
        public static final int notification_icon_background = 0x00001373;
        public static final int notification_template_icon_bg = 0x00001374;
        public static final int notification_template_icon_low_bg = 0x00001375;
        public static final int notification_tile_bg = 0x00001376;
        public static final int notify_panel_notification_icon_bg = 0x00001377;
        /**
         * The orca_ entries span 0x1378 to 0x1395, 30 values. Names ending in _normal and _pressed
         * are often adjacent, as with 0x1378 and 0x1379 here, but only because of text order. No
         * arithmetic link between such pairs is declared.
         */
        public static final int orca_attach_camera_normal = 0x00001378;
        public static final int orca_attach_camera_pressed = 0x00001379;
        public static final int orca_attach_location_normal = 0x0000137a;
        public static final int orca_attach_location_pressed = 0x0000137b;
        public static final int orca_attach_photo_normal = 0x0000137c;
        public static final int orca_attach_photo_pressed = 0x0000137d;
        public static final int orca_attachments_arrow = 0x0000137e;
        public static final int orca_attachments_arrow_reversed = 0x0000137f;
        public static final int orca_composer_divider_horizontal = 0x00001380;
        public static final int orca_composer_divider_vertical = 0x00001381;
        public static final int orca_composer_popup_active_normal = 0x00001382;
        public static final int orca_composer_popup_active_pressed = 0x00001383;
        public static final int orca_composer_popup_normal = 0x00001384;
        public static final int orca_composer_popup_pressed = 0x00001385;
        public static final int orca_composer_tab = 0x00001386;
        public static final int orca_composer_tab_active = 0x00001387;
        public static final int orca_composer_tab_dark = 0x00001388;
        public static final int orca_composer_tab_pressed = 0x00001389;
        public static final int orca_composer_top_divider = 0x0000138a;
        /**
         * Adding one to a _normal value does not always reach its _pressed partner.
         * orca_emoji_backspace_back_normal is 0x138b, and 0x138b + 1 = 0x138c is
         * orca_emoji_backspace_front_normal; front_pressed is 0x138d.
         */
        public static final int orca_emoji_backspace_back_normal = 0x0000138b;
        public static final int orca_emoji_backspace_front_normal = 0x0000138c;
        public static final int orca_emoji_backspace_front_pressed = 0x0000138d;
        public static final int orca_emoji_category_cars = 0x0000138e;
        public static final int orca_emoji_category_nature = 0x0000138f;
        public static final int orca_emoji_category_objects = 0x00001390;
        public static final int orca_emoji_category_people = 0x00001391;
        public static final int orca_emoji_category_punctuation = 0x00001392;
        public static final int orca_emoji_more_back_normal = 0x00001393;
        public static final int orca_emoji_more_front_normal = 0x00001394;
        public static final int orca_emoji_more_front_pressed = 0x00001395;
        /**
         * The p_ entries (0x1396 to 0x139c) come before picker_back (0x139d), because '_' (0x5f)
         * sorts below 'i' (0x69) at the second character.
         */
        public static final int p_contacts_arrow_collapse = 0x00001396;
        public static final int p_contacts_arrow_open = 0x00001397;
        public static final int p_contacts_group_add = 0x00001398;
        public static final int p_session_chat_bottom_sticker_btn_normal = 0x00001399;
        public static final int p_session_chat_bottom_sticker_btn_pressed = 0x0000139a;
        /**
         * p_session_chat_bottom_sticker_btn_selector follows its _normal and _pressed siblings at
         * 0x139b, since "s" sorts after "n" and "p".
         */
        public static final int p_session_chat_bottom_sticker_btn_selector = 0x0000139b;
        public static final int p_session_chat_bubble_foreground = 0x0000139c;
        public static final int picker_back = 0x0000139d;
        public static final int picker_more = 0x0000139e;
        public static final int popup_window_transparent = 0x0000139f;
        /**
         * The pull_ entries run from 0x13a0 to 0x13a6. They fall between popup_window_transparent
         * and sample_footer_loading purely by name order.
         */
        public static final int pull_default_ptr_flip = 0x000013a0;
        public static final int pull_ic_chrysanthemum = 0x000013a1;
        public static final int pull_indicator_arrow = 0x000013a2;
        public static final int pull_indicator_bg_bottom = 0x000013a3;
        public static final int pull_indicator_bg_top = 0x000013a4;
        public static final int pull_shape_dialog = 0x000013a5;
        public static final int pull_shape_toast_bg = 0x000013a6;
        /**
         * sample_footer_loading is a prefix of sample_footer_loading_progress, so the two hold
         * 0x13a7 and 0x13a8 in that order.
         */
        public static final int sample_footer_loading = 0x000013a7;
        public static final int sample_footer_loading_progress = 0x000013a8;
        public static final int sbl_shadow = 0x000013a9;
        public static final int scan_ic_barcode = 0x000013aa;
        public static final int scan_ic_qrcode = 0x000013ab;
        public static final int scan_light = 0x000013ac;
        public static final int search_background = 0x000013ad;
        public static final int selector_checkbox = 0x000013ae;
        /**
         * The eight selector_emoji_ entries run 0x13af to 0x13b6 in alphabetical order of the last
         * word, from activity to travel. selector_checkbox sits just before them at 0x13ae because
         * 'c' precedes 'e'.
         */
        public static final int selector_emoji_activity = 0x000013af;
        public static final int selector_emoji_food = 0x000013b0;
        public static final int selector_emoji_nature = 0x000013b1;
        public static final int selector_emoji_objects = 0x000013b2;
        public static final int selector_emoji_people = 0x000013b3;
        public static final int selector_emoji_recent = 0x000013b4;
        public static final int selector_emoji_symbols = 0x000013b5;
        public static final int selector_emoji_travel = 0x000013b6;
        public static final int selector_flash_btn = 0x000013b7;
        public static final int selector_list_item = 0x000013b8;
        public static final int selector_pickerview_btn = 0x000013b9;
        public static final int selector_scan_mode = 0x000013ba;
        public static final int shape_black_round = 0x000013bb;
        public static final int shape_chat_group_notice = 0x000013bc;
        public static final int shape_dark_radius = 0x000013bd;
        public static final int shape_dialog = 0x000013be;
        public static final int shape_divider = 0x000013bf;
        public static final int shape_red_oval = 0x000013c0;
        public static final int shape_time_background = 0x000013c1;
        /**
         * The four shape_white_border_ names are ordered footer, header, mid, single (0x13c2 to
         * 0x13c5), which is alphabetical rather than any layout order. shape_white_round follows
         * at 0x13c6.
         */
        public static final int shape_white_border_footer = 0x000013c2;
        public static final int shape_white_border_header = 0x000013c3;
        public static final int shape_white_border_mid = 0x000013c4;
        public static final int shape_white_border_single = 0x000013c5;
        public static final int shape_white_round = 0x000013c6;
        /**
         * smiley is a prefix of every later name, so it takes 0x13c7, the lowest value of the
         * smiley entries.
         */
        public static final int smiley = 0x000013c7;
        /**
         * Numbered suffixes sort as text, not as numbers. smiley_0 is 0x13c8 and smiley_1 is
         * 0x13c9, but the next value, 0x13ca, is smiley_10. Adding a suffix to the value of
         * smiley_0 therefore does not give that entry: 0x13c8 + 2 = 0x13ca, which is smiley_10,
         * not smiley_2.
         */
        public static final int smiley_0 = 0x000013c8;
        public static final int smiley_1 = 0x000013c9;
        public static final int smiley_10 = 0x000013ca;
        /**
         * smiley_100 through smiley_104 (0x13cb to 0x13cf) sit between smiley_10 and smiley_11,
         * because "10" is a prefix of "100" and '0' sorts before '1'.
         */
        public static final int smiley_100 = 0x000013cb;
        public static final int smiley_101 = 0x000013cc;
        public static final int smiley_102 = 0x000013cd;
        public static final int smiley_103 = 0x000013ce;
        public static final int smiley_104 = 0x000013cf;
        public static final int smiley_11 = 0x000013d0;
        public static final int smiley_12 = 0x000013d1;
        public static final int smiley_13 = 0x000013d2;
        public static final int smiley_14 = 0x000013d3;
        public static final int smiley_15 = 0x000013d4;
        public static final int smiley_16 = 0x000013d5;
        public static final int smiley_17 = 0x000013d6;
        public static final int smiley_18 = 0x000013d7;
        public static final int smiley_19 = 0x000013d8;
        /**
         * smiley_2 is 0x13d9, sixteen above smiley_1 (0x13c9). The fifteen entries between them
         * are smiley_10, smiley_100 to smiley_104, and smiley_11 to smiley_19.
         */
        public static final int smiley_2 = 0x000013d9;
        public static final int smiley_20 = 0x000013da;
        public static final int smiley_21 = 0x000013db;
        public static final int smiley_22 = 0x000013dc;
        public static final int smiley_23 = 0x000013dd;
        public static final int smiley_24 = 0x000013de;
        public static final int smiley_25 = 0x000013df;
        public static final int smiley_26 = 0x000013e0;
        public static final int smiley_27 = 0x000013e1;
        public static final int smiley_28 = 0x000013e2;
        public static final int smiley_29 = 0x000013e3;
        public static final int smiley_3 = 0x000013e4;
        public static final int smiley_30 = 0x000013e5;
        public static final int smiley_31 = 0x000013e6;
        public static final int smiley_32 = 0x000013e7;
        public static final int smiley_33 = 0x000013e8;
        public static final int smiley_34 = 0x000013e9;
        public static final int smiley_35 = 0x000013ea;
        public static final int smiley_36 = 0x000013eb;
        public static final int smiley_37 = 0x000013ec;
        public static final int smiley_38 = 0x000013ed;
        public static final int smiley_39 = 0x000013ee;
        public static final int smiley_4 = 0x000013ef;
        public static final int smiley_40 = 0x000013f0;
        public static final int smiley_41 = 0x000013f1;
        public static final int smiley_42 = 0x000013f2;
        public static final int smiley_43 = 0x000013f3;
        public static final int smiley_44 = 0x000013f4;
        public static final int smiley_45 = 0x000013f5;
        public static final int smiley_46 = 0x000013f6;
        public static final int smiley_47 = 0x000013f7;
        public static final int smiley_48 = 0x000013f8;
        public static final int smiley_49 = 0x000013f9;
        public static final int smiley_5 = 0x000013fa;
        public static final int smiley_50 = 0x000013fb;
        public static final int smiley_51 = 0x000013fc;
        public static final int smiley_52 = 0x000013fd;
        public static final int smiley_53 = 0x000013fe;
        public static final int smiley_54 = 0x000013ff;
        public static final int smiley_55 = 0x00001400;
        public static final int smiley_56 = 0x00001401;
        public static final int smiley_57 = 0x00001402;
        public static final int smiley_58 = 0x00001403;
        public static final int smiley_59 = 0x00001404;
        public static final int smiley_6 = 0x00001405;
        public static final int smiley_60 = 0x00001406;
        public static final int smiley_61 = 0x00001407;
        public static final int smiley_62 = 0x00001408;
        public static final int smiley_63 = 0x00001409;
        public static final int smiley_64 = 0x0000140a;
        public static final int smiley_65 = 0x0000140b;
        public static final int smiley_66 = 0x0000140c;
        public static final int smiley_67 = 0x0000140d;
        public static final int smiley_68 = 0x0000140e;
        public static final int smiley_69 = 0x0000140f;
        public static final int smiley_7 = 0x00001410;
        public static final int smiley_70 = 0x00001411;
        public static final int smiley_71 = 0x00001412;
        public static final int smiley_72 = 0x00001413;
        public static final int smiley_73 = 0x00001414;
        public static final int smiley_74 = 0x00001415;
        public static final int smiley_75 = 0x00001416;
        public static final int smiley_76 = 0x00001417;
        public static final int smiley_77 = 0x00001418;
        public static final int smiley_78 = 0x00001419;
        public static final int smiley_79 = 0x0000141a;
        public static final int smiley_8 = 0x0000141b;
        public static final int smiley_80 = 0x0000141c;
        public static final int smiley_81 = 0x0000141d;
        public static final int smiley_82 = 0x0000141e;
        public static final int smiley_83 = 0x0000141f;
        public static final int smiley_84 = 0x00001420;
        public static final int smiley_85 = 0x00001421;
        public static final int smiley_86 = 0x00001422;
        public static final int smiley_87 = 0x00001423;
        public static final int smiley_88 = 0x00001424;
        public static final int smiley_89 = 0x00001425;
        public static final int smiley_9 = 0x00001426;
        public static final int smiley_90 = 0x00001427;
        public static final int smiley_91 = 0x00001428;
        public static final int smiley_92 = 0x00001429;
        public static final int smiley_93 = 0x0000142a;
        public static final int smiley_94 = 0x0000142b;
        public static final int smiley_95 = 0x0000142c;
        public static final int smiley_96 = 0x0000142d;
        public static final int smiley_97 = 0x0000142e;
        public static final int smiley_98 = 0x0000142f;
        /**
         * smiley_99 holds 0x1430, the highest of the 105 numbered entries (0x1430 - 0x13c8 + 1 =
         * 105), even though smiley_104 has the largest suffix.
         */
        public static final int smiley_99 = 0x00001430;
        /**
         * Named smileys follow the numbered ones because digits (0x30 to 0x39) sort below
         * lowercase letters (0x61 to 0x7a). This run spans 0x1431 to 0x1479, 73 values.
         */
        public static final int smiley_aini = 0x00001431;
        public static final int smiley_aixin = 0x00001432;
        /**
         * smiley_and_one (0x1433) follows smiley_aixin (0x1432) because "ai" sorts before "an".
         * The underscore inside the name plays no part until a later character.
         */
        public static final int smiley_and_one = 0x00001433;
        public static final int smiley_applaud = 0x00001434;
        public static final int smiley_baituo = 0x00001435;
        public static final int smiley_baiyan = 0x00001436;
        public static final int smiley_baoquan = 0x00001437;
        public static final int smiley_bishi = 0x00001438;
        public static final int smiley_bixin = 0x00001439;
        public static final int smiley_bye = 0x0000143a;
        public static final int smiley_cai = 0x0000143b;
        public static final int smiley_caigou = 0x0000143c;
        public static final int smiley_calei = 0x0000143d;
        public static final int smiley_chigua = 0x0000143e;
        public static final int smiley_chuoyichuo = 0x0000143f;
        /**
         * smiley_come_on (0x1440) sits between smiley_chuoyichuo and smiley_cuoshoushou. The
         * second letters decide the order: 'h', 'o', 'u'.
         */
        public static final int smiley_come_on = 0x00001440;
        public static final int smiley_cuoshoushou = 0x00001441;
        public static final int smiley_dacall = 0x00001442;
        public static final int smiley_daikouzhao = 0x00001443;
        public static final int smiley_deyi = 0x00001444;
        public static final int smiley_dicha = 0x00001445;
        public static final int smiley_emm = 0x00001446;
        public static final int smiley_ganfanren = 0x00001447;
        public static final int smiley_goutou = 0x00001448;
        public static final int smiley_han = 0x00001449;
        public static final int smiley_haode = 0x0000144a;
        public static final int smiley_heiha = 0x0000144b;
        public static final int smiley_huaji = 0x0000144c;
        public static final int smiley_huangzhang = 0x0000144d;
        public static final int smiley_jiayou = 0x0000144e;
        public static final int smiley_jingya = 0x0000144f;
        public static final int smiley_jiong = 0x00001450;
        public static final int smiley_jizhi = 0x00001451;
        public static final int smiley_ku = 0x00001452;
        public static final int smiley_kun = 0x00001453;
        public static final int smiley_liekai = 0x00001454;
        public static final int smiley_like = 0x00001455;
        public static final int smiley_lingrentoutu = 0x00001456;
        public static final int smiley_liuhan = 0x00001457;
        public static final int smiley_meigui = 0x00001458;
        public static final int smiley_mengbi = 0x00001459;
        public static final int smiley_moyu = 0x0000145a;
        public static final int smiley_nice = 0x0000145b;
        public static final int smiley_ohou = 0x0000145c;
        public static final int smiley_ok = 0x0000145d;
        public static final int smiley_paizhuan = 0x0000145e;
        public static final int smiley_qidaopaizhuo = 0x0000145f;
        public static final int smiley_qingzhu = 0x00001460;
        public static final int smiley_rangwokankan = 0x00001461;
        public static final int smiley_shangzhi = 0x00001462;
        public static final int smiley_shanliang = 0x00001463;
        public static final int smiley_shehuishehui = 0x00001464;
        public static final int smiley_shi = 0x00001465;
        public static final int smiley_shoudao = 0x00001466;
        public static final int smiley_suanle = 0x00001467;
        public static final int smiley_tanqi = 0x00001468;
        public static final int smiley_tianshi = 0x00001469;
        public static final int smiley_tiaopi = 0x0000146a;
        public static final int smiley_wao = 0x0000146b;
        public static final int smiley_weixiao = 0x0000146c;
        public static final int smiley_woshou = 0x0000146d;
        public static final int smiley_wulian = 0x0000146e;
        public static final int smiley_wuyu = 0x0000146f;
        public static final int smiley_xiaoku = 0x00001470;
        public static final int smiley_xiazhi = 0x00001471;
        public static final int smiley_xiemeiyixiao = 0x00001472;
        public static final int smiley_xinsui = 0x00001473;
        public static final int smiley_xixi = 0x00001474;
        public static final int smiley_yinchaxianla = 0x00001475;
        public static final int smiley_yiwen = 0x00001476;
        public static final int smiley_yun = 0x00001477;
        public static final int smiley_zhayan = 0x00001478;
        /**
         * This is the last and highest value, 0x1479, which is 5241 in decimal. 5241 - 4774 = 467
         * steps above the first entry, which confirms 468 entries. A name sorting after this one
         * would take 0x147a if the one-step pattern continued.
         */
        public static final int smiley_zhuzhu = 0x00001479;
    }
}
