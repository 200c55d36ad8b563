/*
 * Maps fixed names to int identifiers, grouped by kind into nested classes for display text,
 * plural forms, menus, layouts, integer entries and view ids. Nothing here runs; callers read a
 * field such as R2.layout.tooltip and pass the number on. Every field is a static final int with a
 * literal initializer, so it is a compile-time constant that the Java compiler copies into each
 * class that reads it, and editing a value has no effect on those callers until they are
 * recompiled. Within each group the numbers rise by one in name order, and no two fields in the
 * file share a value.
 */
package com.branoro.wrap;

/*
 * Numeric resource identifiers, grouped into nested classes by resource type.
 */
public final class R2 {

    /**
     * Holds 83 text entries numbered 7519 through 7601, one per name, in name order. This block
     * does not follow the other groups: integer, layout, menu and plurals together fill the
     * unbroken run 6147–6426, and this block starts far above it. Code must therefore not assume
     * the groups sit back to back or compute one group's value from another's.
     */
    public static final class string {
        /**
         * The first text value. Each of the following 82 names adds one, so the last field,
         * you_has_map_new_msg, gets 7519 + 82 = 7601, the highest number in the file.
         */
        public static final int umeng_socialize_text_waitting_qq=7519;
        public static final int umeng_socialize_text_waitting_qzone=7520;
        public static final int umeng_socialize_text_waitting_redirect=7521;
        public static final int umeng_socialize_text_waitting_share=7522;
        public static final int umeng_socialize_text_waitting_weixin=7523;
        public static final int umeng_socialize_text_waitting_weixin_circle=7524;
        public static final int umeng_socialize_text_waitting_yixin=7525;
        public static final int umeng_socialize_text_waitting_yixin_circle=7526;
        public static final int umeng_socialize_text_weixin_circle_key=7527;
        public static final int umeng_socialize_text_weixin_fav_key=7528;
        public static final int umeng_socialize_text_weixin_key=7529;
        public static final int umeng_socialize_text_wenxin_fav=7530;
        public static final int umeng_socialize_text_whatsapp_key=7531;
        public static final int umeng_socialize_text_ydnote_key=7532;
        public static final int umeng_socialize_text_yixin_key=7533;
        public static final int umeng_socialize_text_yixincircle_key=7534;
        /**
         * The two tip_ entries sit at 7535 and 7536, between the text_ keys and the ucenter_
         * titles, because the fields are ordered by name and "ti" sorts after "te".
         */
        public static final int umeng_socialize_tip_blacklist=7535;
        public static final int umeng_socialize_tip_loginfailed=7536;
        public static final int umeng_socialize_ucenter_login_title_guide=7537;
        public static final int umeng_socialize_ucenter_login_title_platform=7538;
        /**
         * uninstall (7539) and unstall (7541) are separate fields two apart, with unknown (7540)
         * between them. Writing one name where the other was meant still compiles but selects a
         * different number.
         */
        public static final int uninstall=7539;
        public static final int unknown=7540;
        public static final int unstall=7541;
        public static final int unstall_all=7542;
        /**
         * update, update_all, updateable and updating take 7543–7546 in character order. "update"
         * sorts before "update_all" because it is a prefix of it, and "update_all" sorts before
         * "updateable" because '_' has a lower character code than 'a'.
         */
        public static final int update=7543;
        public static final int update_all=7544;
        public static final int updateable=7545;
        public static final int updating=7546;
        public static final int uploaded=7547;
        public static final int uploading=7548;
        public static final int user_uri_fetcher=7549;
        /**
         * vcard is the bare prefix of the 34 vcard_ names that follow, so it sorts first at 7550
         * and the vcard entries fill 7550 through 7584, thirty-five values in all. Adding a name
         * inside this run while keeping the numbers consecutive means renumbering every later
         * field in the group, up to 7601. Because the values are inlined, every caller must then
         * be recompiled.
         */
        public static final int vcard=7550;
        public static final int vcard_account=7551;
        public static final int vcard_add_friend=7552;
        public static final int vcard_birthday=7553;
        public static final int vcard_change_head_from_album=7554;
        public static final int vcard_change_head_from_camera=7555;
        public static final int vcard_job_position=7556;
        public static final int vcard_mobile=7557;
        public static final int vcard_modify_address=7558;
        public static final int vcard_modify_birthday=7559;
        public static final int vcard_modify_department=7560;
        public static final int vcard_modify_email=7561;
        public static final int vcard_modify_mobile=7562;
        public static final int vcard_modify_name=7563;
        public static final int vcard_modify_nickname=7564;
        public static final int vcard_modify_organization=7565;
        public static final int vcard_modify_phone=7566;
        public static final int vcard_modify_sex=7567;
        /**
         * vcard_name (7568) comes after the vcard_modify_ entries and before the vcard_organ_
         * entries because names are compared character by character: "vcard_n" follows "vcard_m"
         * and precedes "vcard_o".
         */
        public static final int vcard_name=7568;
        public static final int vcard_organ_department=7569;
        public static final int vcard_organ_email=7570;
        public static final int vcard_organ_fullpath=7571;
        public static final int vcard_organ_label=7572;
        public static final int vcard_organ_mobile=7573;
        public static final int vcard_organ_name=7574;
        public static final int vcard_organ_note1=7575;
        public static final int vcard_organ_note2=7576;
        public static final int vcard_organ_number=7577;
        public static final int vcard_organ_organization=7578;
        public static final int vcard_organ_phone=7579;
        public static final int vcard_organ_sip=7580;
        public static final int vcard_organization=7581;
        public static final int vcard_phone=7582;
        public static final int vcard_sex=7583;
        public static final int vcard_signature=7584;
        public static final int version=7585;
        public static final int voice=7586;
        public static final int wait_seconds=7587;
        public static final int waite=7588;
        /**
         * The warning_ entries take 8 consecutive values, 7589 through 7596. warning_jid_illegal
         * and warning_jid_null are distinct fields one apart.
         */
        public static final int warning_jid_illegal=7589;
        public static final int warning_jid_null=7590;
        public static final int warning_move_to_blacklist=7591;
        public static final int warning_remove_friend=7592;
        public static final int warning_set_avatar_failure=7593;
        public static final int warning_start_album_failure=7594;
        public static final int warning_start_camera_failure=7595;
        public static final int warning_user_not_exists=7596;
        public static final int windows=7597;
        public static final int woman=7598;
        public static final int wrong_vert_code=7599;
        public static final int you_got_unread_message=7600;
        /**
         * Highest value in the file. No later field in this group continues the count, so a new
         * text entry would start at 7602 only if the one-step pattern is kept.
         */
        public static final int you_has_map_new_msg=7601;
    }

    /**
     * Holds a single entry whose value, 6426, is one above menu's last value, 6425. This makes
     * plurals the top of the 6147–6426 run shared with the integer, layout and menu groups.
     */
    public static final class plurals {
        /**
         * The only field in this group. Its value is an identifier number like every other field
         * here, not a count or text.
         */
        public static final int mtrl_badge_content_description=6426;
    }

    /**
     * Holds six entries numbered 6420 through 6425, which continue directly from layout's last
     * value, 6419. Because no ranges overlap, a number alone tells its group: 6422 lies in
     * 6420–6425, so it is this group's service_add.
     */
    public static final class menu {
        /**
         * First menu value. The remaining five names add one each in name order, so
         * sticker_option_menu ends at 6420 + 5 = 6425.
         */
        public static final int brcode_result=6420;
        public static final int file_picker_more=6421;
        public static final int service_add=6422;
        public static final int service_chat=6423;
        public static final int service_detail=6424;
        public static final int sticker_option_menu=6425;
    }

    /**
     * Holds 249 entries numbered 6171 through 6419, starting one above the integer group's last
     * value, 6170. To find the name for a number, subtract 6171 and count down the list. For
     * example, 6300 − 6171 = 129, so 6300 is the 130th name, mtrl_alert_select_dialog_item.
     */
    public static final class layout {
        /**
         * First layout value. The abc_ names fill 6171 through 6199, twenty-nine entries, before
         * the activity_ names begin.
         */
        public static final int abc_action_bar_title_item=6171;
        public static final int abc_action_bar_up_container=6172;
        public static final int abc_action_bar_view_list_nav_layout=6173;
        public static final int abc_action_menu_item_layout=6174;
        public static final int abc_action_menu_layout=6175;
        public static final int abc_action_mode_bar=6176;
        public static final int abc_action_mode_close_item_material=6177;
        public static final int abc_activity_chooser_view=6178;
        public static final int abc_activity_chooser_view_list_item=6179;
        public static final int abc_alert_dialog_button_bar_material=6180;
        public static final int abc_alert_dialog_material=6181;
        public static final int abc_alert_dialog_title_material=6182;
        public static final int abc_cascading_menu_item_layout=6183;
        public static final int abc_dialog_title_material=6184;
        public static final int abc_expanded_menu_layout=6185;
        public static final int abc_list_menu_item_checkbox=6186;
        public static final int abc_list_menu_item_icon=6187;
        public static final int abc_list_menu_item_layout=6188;
        public static final int abc_list_menu_item_radio=6189;
        public static final int abc_popup_menu_header_item_layout=6190;
        public static final int abc_popup_menu_item_layout=6191;
        public static final int abc_screen_content_include=6192;
        public static final int abc_screen_simple=6193;
        public static final int abc_screen_simple_overlay_action_mode=6194;
        public static final int abc_screen_toolbar=6195;
        public static final int abc_search_dropdown_item_icons_2line=6196;
        public static final int abc_search_view=6197;
        public static final int abc_select_dialog_material=6198;
        public static final int abc_tooltip=6199;
        /**
         * The activity_ names start at 6200 right after abc_tooltip (6199), since ordering is
         * purely by the characters of each name and "ac" follows "ab".
         */
        public static final int activity_lm_choose_contacts_group=6200;
        public static final int activity_lm_create=6201;
        public static final int activity_lm_introduction=6202;
        public static final int activity_lm_main=6203;
        public static final int activity_lm_pack=6204;
        public static final int activity_lm_send_message=6205;
        public static final int activity_lm_show=6206;
        public static final int activity_lm_unpack=6207;
        public static final int activity_matisse=6208;
        public static final int activity_media_preview=6209;
        public static final int activity_result=6210;
        public static final int activity_service_chat=6211;
        public static final int activity_service_detail=6212;
        public static final int activity_service_group=6213;
        public static final int activity_service_history=6214;
        public static final int activity_service_list=6215;
        public static final int activity_service_search=6216;
        /**
         * activtity_debug (6217) sits after activity_service_search (6216) and before
         * album_list_item (6218). Comparing the fifth character, 't' follows 'i', so the name
         * sorts after every activity_ entry.
         */
        public static final int activtity_debug=6217;
        public static final int album_list_item=6218;
        public static final int brcode_layout_bottom_bar=6219;
        public static final int camera=6220;
        public static final int camera_activity=6221;
        public static final int custom_dialog=6222;
        public static final int design_bottom_navigation_item=6223;
        public static final int design_bottom_sheet_dialog=6224;
        public static final int design_layout_snackbar=6225;
        public static final int design_layout_snackbar_include=6226;
        public static final int design_layout_tab_icon=6227;
        public static final int design_layout_tab_text=6228;
        public static final int design_menu_item_action_area=6229;
        public static final int design_navigation_item=6230;
        public static final int design_navigation_item_header=6231;
        public static final int design_navigation_item_separator=6232;
        public static final int design_navigation_item_subheader=6233;
        public static final int design_navigation_menu=6234;
        public static final int design_navigation_menu_item=6235;
        public static final int design_text_input_end_icon=6236;
        public static final int design_text_input_password_icon=6237;
        public static final int design_text_input_start_icon=6238;
        /**
         * The emojicon entries read emojicon_grid, emojicon_item and then emojicons (6239–6241).
         * "emojicon_" sorts before "emojicons" because '_' has a lower character code than 's'.
         */
        public static final int emojicon_grid=6239;
        public static final int emojicon_item=6240;
        public static final int emojicons=6241;
        public static final int file_picker=6242;
        public static final int file_picker_common_item=6243;
        public static final int file_picker_phone_dir=6244;
        public static final int file_picker_phone_item=6245;
        public static final int file_picker_search=6246;
        public static final int file_picker_view_chat_gallery_item=6247;
        public static final int fragment_category=6248;
        public static final int fragment_category_commom=6249;
        public static final int fragment_media_selection=6250;
        public static final int fragment_module_web=6251;
        public static final int fragment_phone=6252;
        public static final int fragment_picture=6253;
        public static final int fragment_preview_item=6254;
        public static final int fragment_sticker=6255;
        public static final int fragment_sticker_download=6256;
        public static final int fragment_sticker_package_list=6257;
        public static final int fragment_sticker_page=6258;
        public static final int fragment_sticker_sort=6259;
        public static final int fragment_un_sub=6260;
        public static final int fragment_web=6261;
        public static final int fragment_weex=6262;
        /**
         * include_pickerview_topbar (6263) and the later pickerview_options and pickerview_time
         * (6342, 6343) share a word but lie far apart, because position follows the whole name,
         * not a shared part.
         */
        public static final int include_pickerview_topbar=6263;
        public static final int item_package=6264;
        public static final int item_sticker=6265;
        public static final int item_sticker_sort=6266;
        public static final int layout_basepickerview=6267;
        public static final int layout_default_select_action_mode=6268;
        public static final int layout_default_toolbar=6269;
        public static final int layout_sticker_tab=6270;
        public static final int material_chip_input_combo=6271;
        public static final int material_clock_display=6272;
        public static final int material_clock_display_divider=6273;
        public static final int material_clock_period_toggle=6274;
        public static final int material_clock_period_toggle_land=6275;
        public static final int material_clockface_textview=6276;
        public static final int material_clockface_view=6277;
        public static final int material_radial_view_group=6278;
        public static final int material_textinput_timepicker=6279;
        public static final int material_time_chip=6280;
        public static final int material_time_input=6281;
        public static final int material_timepicker=6282;
        public static final int material_timepicker_dialog=6283;
        public static final int material_timepicker_textinput_display=6284;
        /**
         * The mc_ entries 6285–6294 come before media_grid_content (6295). "mc" sorts ahead of
         * "me" since 'c' precedes 'e'.
         */
        public static final int mc_alert_dialog_button_bar_material=6285;
        public static final int mc_alert_dialog_material=6286;
        public static final int mc_alert_dialog_title_material=6287;
        public static final int mc_ui_fast_scroller_layout=6288;
        public static final int mc_ui_layout_action_sheet=6289;
        public static final int mc_ui_layout_action_sheet_title=6290;
        public static final int mc_ui_recycler_item_action_sheet_option=6291;
        public static final int mc_ui_recycler_item_menu_option=6292;
        public static final int mc_ui_search_bar=6293;
        public static final int mc_ui_tips_dialog_layout=6294;
        public static final int media_grid_content=6295;
        public static final int media_grid_item=6296;
        public static final int mtrl_alert_dialog=6297;
        public static final int mtrl_alert_dialog_actions=6298;
        public static final int mtrl_alert_dialog_title=6299;
        public static final int mtrl_alert_select_dialog_item=6300;
        public static final int mtrl_alert_select_dialog_multichoice=6301;
        public static final int mtrl_alert_select_dialog_singlechoice=6302;
        public static final int mtrl_calendar_day=6303;
        public static final int mtrl_calendar_day_of_week=6304;
        public static final int mtrl_calendar_days_of_week=6305;
        public static final int mtrl_calendar_horizontal=6306;
        public static final int mtrl_calendar_month=6307;
        public static final int mtrl_calendar_month_labeled=6308;
        public static final int mtrl_calendar_month_navigation=6309;
        public static final int mtrl_calendar_months=6310;
        public static final int mtrl_calendar_vertical=6311;
        public static final int mtrl_calendar_year=6312;
        public static final int mtrl_layout_snackbar=6313;
        public static final int mtrl_layout_snackbar_include=6314;
        public static final int mtrl_picker_actions=6315;
        public static final int mtrl_picker_dialog=6316;
        public static final int mtrl_picker_fullscreen=6317;
        public static final int mtrl_picker_header_dialog=6318;
        public static final int mtrl_picker_header_fullscreen=6319;
        public static final int mtrl_picker_header_selection_text=6320;
        public static final int mtrl_picker_header_title_text=6321;
        public static final int mtrl_picker_header_toggle=6322;
        public static final int mtrl_picker_text_input_date=6323;
        public static final int mtrl_picker_text_input_date_range=6324;
        /**
         * The notification_ names fill 6325 through 6340, sixteen consecutive values.
         */
        public static final int notification_action=6325;
        public static final int notification_action_tombstone=6326;
        public static final int notification_media_action=6327;
        public static final int notification_media_cancel_action=6328;
        public static final int notification_template_big_media=6329;
        public static final int notification_template_big_media_custom=6330;
        public static final int notification_template_big_media_narrow=6331;
        public static final int notification_template_big_media_narrow_custom=6332;
        public static final int notification_template_custom_big=6333;
        public static final int notification_template_icon_group=6334;
        public static final int notification_template_lines=6335;
        public static final int notification_template_lines_media=6336;
        public static final int notification_template_media=6337;
        public static final int notification_template_media_custom=6338;
        public static final int notification_template_part_chronometer=6339;
        public static final int notification_template_part_time=6340;
        public static final int photo_capture_item=6341;
        public static final int pickerview_options=6342;
        public static final int pickerview_time=6343;
        public static final int pull_to_refresh_header_horizontal=6344;
        public static final int pull_to_refresh_header_vertical=6345;
        public static final int quick_view_load_more=6346;
        public static final int select_dialog_item_material=6347;
        public static final int select_dialog_multichoice_material=6348;
        public static final int select_dialog_singlechoice_material=6349;
        /**
         * The sn_ names take 6350 through 6365, after the select_dialog_ entries, because "sn"
         * sorts after "se".
         */
        public static final int sn_activity_service_add=6350;
        public static final int sn_chat_image_content=6351;
        public static final int sn_chat_list_left_cell_item=6352;
        public static final int sn_chat_list_right_cell_item=6353;
        public static final int sn_chat_mika_tlb_content=6354;
        public static final int sn_chat_multi_header_item=6355;
        public static final int sn_chat_multi_item=6356;
        public static final int sn_chat_multi_mid_item=6357;
        public static final int sn_chat_notice_item=6358;
        public static final int sn_chat_single_item=6359;
        public static final int sn_chat_text_content=6360;
        public static final int sn_chat_todo_item=6361;
        public static final int sn_mika_tlb_item=6362;
        public static final int sn_view_group_header=6363;
        public static final int sn_view_placeholder_footer=6364;
        public static final int sn_view_search=6365;
        public static final int sticker_layout_custom_popup=6366;
        public static final int sticker_layout_emoji_popup=6367;
        public static final int support_simple_spinner_dropdown_item=6368;
        public static final int test_action_chip=6369;
        public static final int test_chip_zero_corner_radius=6370;
        public static final int test_design_checkbox=6371;
        public static final int test_design_radiobutton=6372;
        public static final int test_reflow_chipgroup=6373;
        public static final int test_toolbar=6374;
        public static final int test_toolbar_custom_background=6375;
        public static final int test_toolbar_elevation=6376;
        public static final int test_toolbar_surface=6377;
        public static final int text_view_with_line_height_from_appearance=6378;
        public static final int text_view_with_line_height_from_layout=6379;
        public static final int text_view_with_line_height_from_style=6380;
        public static final int text_view_with_theme_line_height=6381;
        public static final int text_view_without_line_height=6382;
        public static final int tooltip=6383;
        public static final int view_common_custom_actionbar=6384;
        public static final int view_common_line=6385;
        /**
         * view_common_line_margin_top (6386) precedes view_common_line_margin_top10 (6387) because
         * a name that is a prefix of another always sorts first.
         */
        public static final int view_common_line_margin_top=6386;
        public static final int view_common_line_margin_top10=6387;
        public static final int view_common_line_vertical=6388;
        public static final int view_common_listview=6389;
        public static final int view_common_listview_empty=6390;
        public static final int view_common_poplistview=6391;
        public static final int view_common_pulltorefresh_listview=6392;
        public static final int view_common_radial_progress=6393;
        public static final int view_common_search=6394;
        public static final int view_common_text_list_item=6395;
        public static final int view_greetings_popu=6396;
        public static final int view_lm_choosecontacts_griditem=6397;
        public static final int view_lm_choosecontacts_item=6398;
        public static final int view_lm_greet_list_item=6399;
        public static final int view_lm_listitem_receiveddir=6400;
        public static final int view_lm_listitem_send=6401;
        public static final int view_lm_listitem_show=6402;
        public static final int view_lm_received_head=6403;
        public static final int view_lm_send_head=6404;
        public static final int view_lm_show_header=6405;
        public static final int view_loading_dialog=6406;
        public static final int view_mc_common_search=6407;
        public static final int view_plugin_dialog=6408;
        public static final int view_progress_dialog=6409;
        public static final int view_rich_image=6410;
        public static final int view_rich_image1=6411;
        public static final int view_service_chat_mult_footer_item=6412;
        public static final int view_service_detail_popup=6413;
        public static final int view_service_group_footer=6414;
        public static final int view_service_list_item=6415;
        public static final int view_service_list_item_swipe=6416;
        public static final int view_service_menu_list_item=6417;
        public static final int view_service_search=6418;
        /**
         * Last layout value. The menu group's first value, 6420, is exactly one higher, so a new
         * layout entry appended with the next number would collide with brcode_result.
         */
        public static final int view_toast=6419;
    }

    /**
     * Holds 24 entries numbered 6147 through 6170, the lowest group in the 6147–6426 run. Each
     * field is an identifier like the rest of the file, not the integer itself: reading
     * abc_max_action_buttons yields 6149, not a button count.
     */
    public static final class integer {
        /**
         * First integer value. It ends the run at show_password_duration = 6169 and
         * status_bar_notification_info_maxnum = 6170, i.e. 6147 + 23.
         */
        public static final int abc_config_activityDefaultDur=6147;
        public static final int abc_config_activityShortDur=6148;
        public static final int abc_max_action_buttons=6149;
        public static final int animation_default_duration=6150;
        public static final int app_bar_elevation_anim_duration=6151;
        public static final int bottom_sheet_slide_duration=6152;
        public static final int cancel_button_image_alpha=6153;
        public static final int config_tooltipAnimTime=6154;
        public static final int design_snackbar_text_max_lines=6155;
        public static final int design_tab_indicator_anim_duration_ms=6156;
        /**
         * hide_password_duration (6157) and show_password_duration (6169) are far apart despite
         * the similar names, since the order follows the leading word.
         */
        public static final int hide_password_duration=6157;
        public static final int mtrl_badge_max_character_count=6158;
        public static final int mtrl_btn_anim_delay_ms=6159;
        public static final int mtrl_btn_anim_duration_ms=6160;
        public static final int mtrl_calendar_header_orientation=6161;
        public static final int mtrl_calendar_selection_text_lines=6162;
        public static final int mtrl_calendar_year_selector_span=6163;
        public static final int mtrl_card_anim_delay_ms=6164;
        public static final int mtrl_card_anim_duration_ms=6165;
        public static final int mtrl_chip_anim_duration=6166;
        public static final int mtrl_tab_indicator_anim_duration_ms=6167;
        /**
         * org_version is an identifier number, 6168, like its neighbours. Reading it gives that
         * number, not a version value.
         */
        public static final int org_version=6168;
        public static final int show_password_duration=6169;
        public static final int status_bar_notification_info_maxnum=6170;
    }

    /**
     * Holds 82 entries numbered 5296 through 5377, the lowest block in the file, and below the
     * integer group's 6147 start. Names are ordered by character code, so upper-case names come
     * before lower-case ones that start with the same letter. For example, BOTTOM_START (5298)
     * comes before BaseQuickAdapter_databinding_support (5299) because 'O' has a lower code than
     * 'a'.
     */
    public static final class IdResources {
        /**
         * First value of this group. Counting 81 steps on reaches action_select at 5296 + 81 =
         * 5377.
         */
        public static final int ALT=5296;
        public static final int BOTTOM_END=5297;
        public static final int BOTTOM_START=5298;
        /**
         * The four BaseQuickAdapter_ entries take 5299 through 5302, ordered by their final word
         * (databinding, dragging, swiping, viewholder).
         */
        public static final int BaseQuickAdapter_databinding_support=5299;
        public static final int BaseQuickAdapter_dragging_support=5300;
        public static final int BaseQuickAdapter_swiping_support=5301;
        public static final int BaseQuickAdapter_viewholder_support=5302;
        public static final int CTRL=5303;
        public static final int DragGridView_Childen_Position=5304;
        public static final int Emoji_GridView=5305;
        public static final int FUNCTION=5306;
        public static final int FixedBehind=5307;
        public static final int FixedFront=5308;
        public static final int META=5309;
        public static final int MatchLayout=5310;
        /**
         * NO_DEBUG (5311) precedes SHIFT and the SHOW_ entries. Within SHOW_ the order is ALL,
         * PATH, PROGRESS at 5313–5315, because "PA" sorts before "PR".
         */
        public static final int NO_DEBUG=5311;
        public static final int SHIFT=5312;
        public static final int SHOW_ALL=5313;
        public static final int SHOW_PATH=5314;
        public static final int SHOW_PROGRESS=5315;
        public static final int SYM=5316;
        /**
         * Scale (5317) sits between SYM (5316) and TOP_END (5318): "SY" precedes "Sc" because 'Y'
         * has a lower code than 'c', and "Sc" precedes "TO".
         */
        public static final int Scale=5317;
        public static final int TOP_END=5318;
        public static final int TOP_START=5319;
        public static final int Translate=5320;
        public static final int accelerate=5321;
        public static final int accessibility_action_clickable_span=5322;
        /**
         * The numbered accessibility_custom_action_ entries are ordered as text, not by their
         * number. _0 is 5323 and _1 is 5324, then _10 through _19 take 5325–5334, and _2 only
         * appears at 5335. A value therefore cannot be computed as 5323 + N: for N = 2 that gives
         * 5325, which is _10.
         */
        public static final int accessibility_custom_action_0=5323;
        public static final int accessibility_custom_action_1=5324;
        public static final int accessibility_custom_action_10=5325;
        public static final int accessibility_custom_action_11=5326;
        public static final int accessibility_custom_action_12=5327;
        public static final int accessibility_custom_action_13=5328;
        public static final int accessibility_custom_action_14=5329;
        public static final int accessibility_custom_action_15=5330;
        public static final int accessibility_custom_action_16=5331;
        public static final int accessibility_custom_action_17=5332;
        public static final int accessibility_custom_action_18=5333;
        public static final int accessibility_custom_action_19=5334;
        /**
         * Same text ordering again: _2 (5335) is followed by _20 through _29 (5336–5345), then _3
         * at 5346.
         */
        public static final int accessibility_custom_action_2=5335;
        public static final int accessibility_custom_action_20=5336;
        public static final int accessibility_custom_action_21=5337;
        public static final int accessibility_custom_action_22=5338;
        public static final int accessibility_custom_action_23=5339;
        public static final int accessibility_custom_action_24=5340;
        public static final int accessibility_custom_action_25=5341;
        public static final int accessibility_custom_action_26=5342;
        public static final int accessibility_custom_action_27=5343;
        public static final int accessibility_custom_action_28=5344;
        public static final int accessibility_custom_action_29=5345;
        /**
         * _3 is followed only by _30 and _31 (5347, 5348), then _4 through _9 take 5349 through
         * 5354 one by one.
         */
        public static final int accessibility_custom_action_3=5346;
        public static final int accessibility_custom_action_30=5347;
        public static final int accessibility_custom_action_31=5348;
        public static final int accessibility_custom_action_4=5349;
        public static final int accessibility_custom_action_5=5350;
        public static final int accessibility_custom_action_6=5351;
        public static final int accessibility_custom_action_7=5352;
        public static final int accessibility_custom_action_8=5353;
        public static final int accessibility_custom_action_9=5354;
        /**
         * action0 (5355) comes before action_bar (5356) because '0' has a lower character code
         * than '_'. The action_ names then continue to the end of the group.
         */
        public static final int action0=5355;
        public static final int action_bar=5356;
        public static final int action_bar_activity_content=5357;
        public static final int action_bar_container=5358;
        public static final int action_bar_root=5359;
        public static final int action_bar_spinner=5360;
        public static final int action_bar_subtitle=5361;
        public static final int action_bar_title=5362;
        public static final int action_cancel=5363;
        public static final int action_container=5364;
        public static final int action_context_bar=5365;
        public static final int action_copy=5366;
        public static final int action_divider=5367;
        public static final int action_image=5368;
        public static final int action_menu_divider=5369;
        public static final int action_menu_presenter=5370;
        public static final int action_mode_bar=5371;
        public static final int action_mode_bar_stub=5372;
        public static final int action_mode_close_button=5373;
        public static final int action_mode_layout=5374;
        public static final int action_more=5375;
        public static final int action_ok=5376;
        /**
         * Last value of this group. All 82 values here are distinct from every other group's, so
         * fields from different groups can share one switch statement as case labels without
         * causing a duplicate-label compile error.
         */
        public static final int action_select=5377;
    }
}
