package com.branoro.connect;

/**
 * Every member is a compile-time int constant, so javac copies each value into any class that
 * reads it. Changing a number here has no effect on already compiled callers until they are
 * rebuilt too. The same property lets these constants appear where Java demands a constant
 * expression, such as case labels or annotation elements.
 */
public final class R2 {
    /**
     * This class holds 227 constants, 163 through 389, numbered one per line in listing order
     * without gaps. Each value equals 163 plus the constant's position, counted from zero. For
     * example, McButtonStyle is seventh, so its value is 163 + 6 = 169. Names are listed in
     * character-code order. Because the values follow that listing position, a name inserted in
     * its sorted place cannot keep the gapless run unless every later value is renumbered.
     */
    public static final class attr {
        /**
         * The Mc-prefixed and SettingOption names come first because capital letters sort before
         * lowercase ones by character code.
         */
        public static final int McButtonBackground = 163;
        public static final int McButtonBorderColor = 164;
        public static final int McButtonBorderWidth = 165;
        public static final int McButtonDisableBackground = 166;
        public static final int McButtonRadius = 167;
        public static final int McButtonSelectedBackground = 168;
        public static final int McButtonStyle = 169;
        public static final int McEmptyLayoutButtonMargin = 170;
        public static final int McEmptyLayoutIcon404Error = 171;
        public static final int McEmptyLayoutIconError = 172;
        public static final int McEmptyLayoutIconLoading = 173;
        public static final int McEmptyLayoutIconNetworkError = 174;
        public static final int McEmptyLayoutIconNoContent = 175;
        public static final int McEmptyLayoutIconNoData = 176;
        public static final int McEmptyLayoutIconTint = 177;
        public static final int McEmptyLayoutIconWarning = 178;
        public static final int McEmptyLayoutStyle = 179;
        public static final int McEmptyLayoutTip404Error = 180;
        public static final int McEmptyLayoutTipError = 181;
        public static final int McEmptyLayoutTipLoading = 182;
        public static final int McEmptyLayoutTipMargin = 183;
        public static final int McEmptyLayoutTipNetworkError = 184;
        public static final int McEmptyLayoutTipNoContent = 185;
        public static final int McEmptyLayoutTipNoData = 186;
        public static final int McEmptyLayoutTipWarning = 187;
        public static final int McLinkBackgroundColor = 188;
        public static final int McLinkTextColor = 189;
        public static final int McLoadingStyle = 190;
        public static final int McSearchViewStyle = 191;
        public static final int SettingOptionDescription = 192;
        public static final int SettingOptionDescriptionMarginTop = 193;
        public static final int SettingOptionDescriptionTextColor = 194;
        public static final int SettingOptionDescriptionTextSize = 195;
        public static final int SettingOptionMode = 196;
        public static final int SettingOptionName = 197;
        public static final int SettingOptionNameTextColor = 198;
        public static final int SettingOptionNameTextSize = 199;
        public static final int SettingOptionSubtitle = 200;
        public static final int SettingOptionSubtitleBackground = 201;
        public static final int SettingOptionSubtitleTextColor = 202;
        public static final int SettingOptionSubtitleTextSize = 203;
        public static final int SettingOptionViewStyle = 204;
        /**
         * The numbering runs straight on from SettingOptionViewStyle at 204. The actionBar names
         * with a capital B all precede actionbarColor at 245 because 'B' (66) sorts before 'b'
         * (98).
         */
        public static final int actionBarDivider = 205;
        public static final int actionBarItemBackground = 206;
        public static final int actionBarPopupTheme = 207;
        public static final int actionBarSize = 208;
        public static final int actionBarSplitStyle = 209;
        public static final int actionBarStyle = 210;
        public static final int actionBarTabBarStyle = 211;
        public static final int actionBarTabStyle = 212;
        public static final int actionBarTabTextStyle = 213;
        public static final int actionBarTheme = 214;
        public static final int actionBarWidgetTheme = 215;
        public static final int actionButtonStyle = 216;
        public static final int actionDropDownStyle = 217;
        public static final int actionLayout = 218;
        public static final int actionMenuTextAppearance = 219;
        public static final int actionMenuTextColor = 220;
        public static final int actionModeBackground = 221;
        public static final int actionModeCloseButtonStyle = 222;
        public static final int actionModeCloseDrawable = 223;
        public static final int actionModeCopyDrawable = 224;
        public static final int actionModeCutDrawable = 225;
        public static final int actionModeFindDrawable = 226;
        public static final int actionModePasteDrawable = 227;
        public static final int actionModePopupWindowStyle = 228;
        public static final int actionModeSelectAllDrawable = 229;
        public static final int actionModeShareDrawable = 230;
        public static final int actionModeSplitBackground = 231;
        public static final int actionModeStyle = 232;
        public static final int actionModeWebSearchDrawable = 233;
        public static final int actionOverflowButtonStyle = 234;
        public static final int actionOverflowMenuStyle = 235;
        public static final int actionProviderClass = 236;
        public static final int actionSheetBackground = 237;
        public static final int actionSheetPadding = 238;
        public static final int actionSheetStyle = 239;
        public static final int actionSheetTextSize = 240;
        public static final int actionSheetTitleTextSize = 241;
        public static final int actionTextColorAlpha = 242;
        public static final int actionTitleTextColor = 243;
        public static final int actionViewClass = 244;
        public static final int actionbarColor = 245;
        public static final int actionbarIconColor = 246;
        public static final int actionbarSubtitleSize = 247;
        public static final int actionbarTitleColor = 248;
        public static final int actionbarTitleSize = 249;
        /**
         * actionbar_bg follows actionbarTitleSize because '_' (95) sorts after 'T' (84) and before
         * any lowercase letter.
         */
        public static final int actionbar_bg = 250;
        public static final int actionbar_ic_back = 251;
        public static final int actionbar_text_color = 252;
        public static final int actionbar_title_text_color = 253;
        public static final int activityChooserViewStyle = 254;
        public static final int album_dropdown_count_color = 255;
        public static final int album_dropdown_title_color = 256;
        public static final int album_element_color = 257;
        public static final int album_emptyView = 258;
        public static final int album_emptyView_textColor = 259;
        public static final int album_thumbnail_placeholder = 260;
        public static final int alertDialogButtonGroupStyle = 261;
        public static final int alertDialogCenterButtons = 262;
        public static final int alertDialogStyle = 263;
        public static final int alertDialogTheme = 264;
        public static final int align = 265;
        public static final int alignContent = 266;
        public static final int alignItems = 267;
        public static final int alignmentMode = 268;
        public static final int allowStacking = 269;
        public static final int alpha = 270;
        public static final int alphabeticModifiers = 271;
        public static final int altSrc = 272;
        public static final int animLength = 273;
        public static final int animLengthRand = 274;
        /**
         * anim_duration sits between animLengthRand and animate_relativeTo for the same reason:
         * 'L' (76) sorts before '_' (95), which sorts before 'a' (97).
         */
        public static final int anim_duration = 275;
        public static final int animate_relativeTo = 276;
        public static final int animationDuration = 277;
        public static final int animationMode = 278;
        public static final int animationType = 279;
        public static final int appBarLayoutStyle = 280;
        public static final int appIcon = 281;
        public static final int appStatusIcon = 282;
        public static final int applyMotionScene = 283;
        public static final int arcMode = 284;
        public static final int arrowHeadLength = 285;
        public static final int arrowShaftLength = 286;
        public static final int aspect = 287;
        public static final int aspectRatio = 288;
        public static final int aspectRatioEnabled = 289;
        public static final int aspectRatios = 290;
        public static final int assetName = 291;
        public static final int attributeName = 292;
        public static final int audio_state_pause = 293;
        public static final int audio_state_playing = 294;
        public static final int autoCompleteTextViewStyle = 295;
        public static final int autoFocus = 296;
        public static final int autoSizeMaxTextSize = 297;
        public static final int autoSizeMinTextSize = 298;
        public static final int autoSizePresetSizes = 299;
        public static final int autoSizeStepGranularity = 300;
        public static final int autoSizeTextType = 301;
        public static final int autoTransition = 302;
        public static final int background = 303;
        public static final int backgroundColor = 304;
        public static final int backgroundInsetBottom = 305;
        public static final int backgroundInsetEnd = 306;
        public static final int backgroundInsetStart = 307;
        public static final int backgroundInsetTop = 308;
        public static final int backgroundOverlayColorAlpha = 309;
        public static final int backgroundSplit = 310;
        public static final int backgroundStacked = 311;
        public static final int backgroundTint = 312;
        public static final int backgroundTintMode = 313;
        public static final int badgeGravity = 314;
        public static final int badgeStyle = 315;
        public static final int badgeTextColor = 316;
        public static final int banner_default_image = 317;
        public static final int banner_layout = 318;
        public static final int barLength = 319;
        public static final int barrierAllowsGoneWidgets = 320;
        public static final int barrierDirection = 321;
        public static final int barrierMargin = 322;
        public static final int behavior_autoHide = 323;
        public static final int behavior_autoShrink = 324;
        public static final int behavior_draggable = 325;
        public static final int behavior_expandedOffset = 326;
        public static final int behavior_fitToContents = 327;
        public static final int behavior_halfExpandedRatio = 328;
        public static final int behavior_hideable = 329;
        public static final int behavior_overlapTop = 330;
        public static final int behavior_peekHeight = 331;
        public static final int behavior_saveFlags = 332;
        public static final int behavior_skipCollapsed = 333;
        public static final int bezierFactor = 334;
        public static final int bgColor = 335;
        public static final int bl_arrowDirection = 336;
        public static final int bl_arrowHeight = 337;
        public static final int bl_arrowPosition = 338;
        public static final int bl_arrowWidth = 339;
        public static final int bl_bubbleColor = 340;
        public static final int bl_cornersRadius = 341;
        public static final int bl_strokeColor = 342;
        public static final int bl_strokeWidth = 343;
        public static final int borderWidth = 344;
        public static final int border_inside_color = 345;
        public static final int border_outside_color = 346;
        public static final int border_thickness = 347;
        public static final int borderlessButtonStyle = 348;
        public static final int bottomAppBarStyle = 349;
        public static final int bottomEdgeSwipeOffset = 350;
        public static final int bottomLeftRadius = 351;
        public static final int bottomNavigationStyle = 352;
        public static final int bottomRightRadius = 353;
        public static final int bottomSheetDialogTheme = 354;
        public static final int bottomSheetStyle = 355;
        public static final int bottomToolbar_apply_textColor = 356;
        public static final int bottomToolbar_bg = 357;
        public static final int bottomToolbar_preview_textColor = 358;
        public static final int boxBackgroundColor = 359;
        public static final int boxBackgroundMode = 360;
        public static final int boxCollapsedPaddingTop = 361;
        public static final int boxCornerRadiusBottomEnd = 362;
        public static final int boxCornerRadiusBottomStart = 363;
        public static final int boxCornerRadiusTopEnd = 364;
        public static final int boxCornerRadiusTopStart = 365;
        public static final int boxStrokeColor = 366;
        public static final int boxStrokeErrorColor = 367;
        public static final int boxStrokeWidth = 368;
        public static final int boxStrokeWidthFocused = 369;
        public static final int brightness = 370;
        public static final int buttonBarButtonStyle = 371;
        public static final int buttonBarNegativeButtonStyle = 372;
        public static final int buttonBarNeutralButtonStyle = 373;
        public static final int buttonBarPositiveButtonStyle = 374;
        public static final int buttonBarStyle = 375;
        public static final int buttonCompat = 376;
        public static final int buttonGravity = 377;
        public static final int buttonIconDimen = 378;
        public static final int buttonIconTint = 379;
        public static final int buttonPanelSideLayout = 380;
        public static final int buttonStyle = 381;
        public static final int buttonStyleSmall = 382;
        public static final int buttonTint = 383;
        public static final int buttonTintMode = 384;
        public static final int cancelButtonBackground = 385;
        public static final int cancelButtonMarginTop = 386;
        public static final int cancelButtonTextColor = 387;
        public static final int capture_textColor = 388;
        /**
         * This is the last attr constant. Since 389 = 163 + 226, the class spans exactly 227
         * values. No constant in this file uses 390 through 1665 or 1694 through 2326.
         */
        public static final int cardBackgroundColor = 389;
    }

    /**
     * This class holds 28 constants, 1666 through 1693, with one value per line, no gaps and no
     * repeats. The whole range sits above attr's 163–389 and below color's 2327–2538. So no value
     * here equals one in another nested class, and two of them can share a switch without a
     * duplicate case label, which would not compile.
     */
    public static final class bool {
        /**
         * The values are plain ints, so the compiler does not stop a bool constant from being
         * passed where an attr or color id is expected. The nested class name at the use site is
         * the only guard.
         */
        public static final int abc_action_bar_embed_tabs = 1666;
        public static final int abc_allow_stacked_button_bar = 1667;
        public static final int abc_config_actionMenuItemAllCaps = 1668;
        public static final int access_contact_my_pc = 1669;
        public static final int access_session_my_pc = 1670;
        public static final int access_share_my_self = 1671;
        public static final int access_short_phone = 1672;
        public static final int access_show_count_down = 1673;
        public static final int access_show_en_name = 1674;
        public static final int access_show_guide_page = 1675;
        public static final int access_splash_ad_full = 1676;
        public static final int access_vcard_employee = 1677;
        public static final int enable_system_alarm_service_default = 1678;
        public static final int enable_system_foreground_service_default = 1679;
        public static final int enable_system_job_service_default = 1680;
        public static final int found_company_news = 1681;
        public static final int found_midea_news = 1682;
        public static final int found_shuoba = 1683;
        public static final int jump_root_directory = 1684;
        public static final int me_policies = 1685;
        public static final int mtrl_btn_textappearance_all_caps = 1686;
        public static final int p_contacts_vcard_text_field_clickable = 1687;
        public static final int pickerview_customTextSize = 1688;
        public static final int role_supplier = 1689;
        public static final int service_get_all_keyword_result = 1690;
        public static final int show_barcode_button = 1691;
        public static final int weex_is_right_to_left = 1692;
        public static final int workmanager_test_configuration = 1693;
    }

    /**
     * This class holds 212 constants, 2327 through 2538, gapless in listing order. For example,
     * p_session_zoom_start is the twentieth entry, so its value is 2327 + 19 = 2346.
     */
    public static final class color {
        public static final int p_session_fiter_text_bg_selected = 2327;
        public static final int p_session_fiter_text_default = 2328;
        public static final int p_session_image_edit_text_selector = 2329;
        public static final int p_session_mark_read_selector = 2330;
        public static final int p_session_multi_delete_selector = 2331;
        public static final int p_session_multi_select = 2332;
        public static final int p_session_navigation_bg = 2333;
        public static final int p_session_net_tip_bg = 2334;
        public static final int p_session_non_trace_bg = 2335;
        public static final int p_session_non_trace_tip_bg = 2336;
        public static final int p_session_roaming_calendar_text_selector = 2337;
        public static final int p_session_search_text = 2338;
        public static final int p_session_shortcut_bg = 2339;
        public static final int p_session_sticky_top = 2340;
        public static final int p_session_subtitle = 2341;
        public static final int p_session_subtitle_blue = 2342;
        public static final int p_session_time = 2343;
        public static final int p_session_translate_done = 2344;
        public static final int p_session_zoom_end = 2345;
        public static final int p_session_zoom_start = 2346;
        public static final int palette_blue = 2347;
        public static final int palette_green = 2348;
        public static final int palette_orange = 2349;
        public static final int palette_red = 2350;
        public static final int palette_yellow = 2351;
        public static final int pattern_lock_gray = 2352;
        public static final int pattern_lock_pomegranate = 2353;
        public static final int pattern_lock_white = 2354;
        public static final int picker_radio_color = 2355;
        public static final int picker_title_bg = 2356;
        public static final int picker_title_check = 2357;
        public static final int picker_title_check_text = 2358;
        public static final int picker_title_text = 2359;
        public static final int pickerview_bg_topbar = 2360;
        public static final int pickerview_timebtn_nor = 2361;
        public static final int pickerview_timebtn_pre = 2362;
        public static final int pickerview_topbar_title = 2363;
        public static final int pickerview_wheelview_textcolor_center = 2364;
        public static final int pickerview_wheelview_textcolor_divider = 2365;
        public static final int pickerview_wheelview_textcolor_out = 2366;
        public static final int possible_result_points = 2367;
        public static final int preview_bottom_size = 2368;
        public static final int preview_bottom_toolbar_bg = 2369;
        public static final int primary_dark_material_dark = 2370;
        public static final int primary_dark_material_light = 2371;
        public static final int primary_material_dark = 2372;
        public static final int primary_material_light = 2373;
        public static final int primary_text_default_material_dark = 2374;
        public static final int primary_text_default_material_light = 2375;
        public static final int primary_text_disabled_material_dark = 2376;
        public static final int primary_text_disabled_material_light = 2377;
        public static final int progress = 2378;
        public static final int purple = 2379;
        public static final int radiobutton_themeable_attribute_color = 2380;
        public static final int record_text = 2381;
        public static final int red = 2382;
        public static final int remind_bg_blue = 2383;
        public static final int remind_text_color = 2384;
        public static final int result_image_border = 2385;
        public static final int result_minor_text = 2386;
        public static final int result_points = 2387;
        public static final int result_text = 2388;
        public static final int result_view = 2389;
        public static final int ripple_material_dark = 2390;
        public static final int ripple_material_light = 2391;
        public static final int sbc_header_text = 2392;
        public static final int sbc_header_view = 2393;
        public static final int sbc_layout_view = 2394;
        public static final int sbc_list_item = 2395;
        public static final int sbc_page_number_text = 2396;
        public static final int sbc_snippet_text = 2397;
        public static final int scan_login_bg = 2398;
        public static final int scan_login_tips_text = 2399;
        public static final int scan_mask_bg_color = 2400;
        public static final int secondaryProgress = 2401;
        public static final int secondary_text_default_material_dark = 2402;
        public static final int secondary_text_default_material_light = 2403;
        public static final int secondary_text_disabled_material_dark = 2404;
        public static final int secondary_text_disabled_material_light = 2405;
        public static final int selector_call_record_name = 2406;
        public static final int selector_login_cancel_text = 2407;
        public static final int selector_more_option_text = 2408;
        public static final int selector_tab_title_text = 2409;
        public static final int selector_top_tab_title_text = 2410;
        public static final int session_gray_bg = 2411;
        public static final int session_menu_window_bg = 2412;
        public static final int session_shortcut_border = 2413;
        public static final int session_shortcut_item_bg = 2414;
        public static final int session_title_bg = 2415;
        public static final int session_title_check = 2416;
        public static final int session_title_normal = 2417;
        public static final int session_yellow_bg = 2418;
        /**
         * settinag_about_text_color is spelled as it stands here, and every reference must use
         * that exact spelling. It sorts before setting_about_end_color because the seventh
         * characters differ and 'a' comes before 'g'.
         */
        public static final int settinag_about_text_color = 2419;
        public static final int setting_about_end_color = 2420;
        public static final int setting_about_start_color = 2421;
        public static final int setting_about_status_bar = 2422;
        public static final int setting_face_hints_color = 2423;
        public static final int setting_face_protocol_color = 2424;
        public static final int setting_logout_bg = 2425;
        public static final int setting_text_gray = 2426;
        public static final int share_text = 2427;
        public static final int share_view = 2428;
        public static final int slight = 2429;
        public static final int sns_link_color = 2430;
        public static final int sns_pressed_color = 2431;
        public static final int start_up = 2432;
        public static final int status_text = 2433;
        public static final int status_view = 2434;
        public static final int sticker_download_text = 2435;
        public static final int sticker_panel_background_color = 2436;
        public static final int sticker_tab_background_color = 2437;
        public static final int sticker_tab_item_selected = 2438;
        public static final int sticker_text_color = 2439;
        public static final int stroke = 2440;
        public static final int subtitle = 2441;
        public static final int switch_blue = 2442;
        public static final int switch_thumb_disabled_material_dark = 2443;
        public static final int switch_thumb_disabled_material_light = 2444;
        public static final int switch_thumb_material_dark = 2445;
        public static final int switch_thumb_material_light = 2446;
        public static final int switch_thumb_normal_material_dark = 2447;
        public static final int switch_thumb_normal_material_light = 2448;
        public static final int test_mtrl_calendar_day = 2449;
        public static final int test_mtrl_calendar_day_selected = 2450;
        public static final int text_blue_selector = 2451;
        public static final int text_light = 2452;
        public static final int text_normal = 2453;
        public static final int text_red = 2454;
        public static final int text_super_light = 2455;
        public static final int title = 2456;
        public static final int tooltip_background_dark = 2457;
        public static final int tooltip_background_light = 2458;
        public static final int transgray = 2459;
        /**
         * Shorter names sort before longer names that start with them, so translate precedes
         * translate33 and transparent precedes transparent2.
         */
        public static final int translate = 2460;
        public static final int translate33 = 2461;
        public static final int transparent = 2462;
        public static final int transparent2 = 2463;
        public static final int ucrop_color_crop_background = 2464;
        public static final int ucrop_color_default_crop_frame = 2465;
        public static final int ucrop_color_default_crop_grid = 2466;
        public static final int ucrop_color_default_dimmed = 2467;
        public static final int ucrop_color_default_logo = 2468;
        public static final int ucrop_color_progress_wheel_line = 2469;
        public static final int ucrop_color_statusbar = 2470;
        public static final int ucrop_color_toolbar = 2471;
        public static final int ucrop_color_toolbar_widget = 2472;
        public static final int ucrop_color_widget = 2473;
        public static final int ucrop_color_widget_active = 2474;
        public static final int ucrop_color_widget_background = 2475;
        public static final int ucrop_color_widget_text = 2476;
        public static final int ucrop_scale_text_view_selector = 2477;
        public static final int umeng_socialize_color_group = 2478;
        public static final int umeng_socialize_comments_bg = 2479;
        public static final int umeng_socialize_divider = 2480;
        public static final int umeng_socialize_edit_bg = 2481;
        public static final int umeng_socialize_grid_divider_line = 2482;
        public static final int umeng_socialize_list_item_bgcolor = 2483;
        public static final int umeng_socialize_list_item_textcolor = 2484;
        public static final int umeng_socialize_text_friends_list = 2485;
        public static final int umeng_socialize_text_share_content = 2486;
        public static final int umeng_socialize_text_time = 2487;
        public static final int umeng_socialize_text_title = 2488;
        public static final int umeng_socialize_text_ucenter = 2489;
        public static final int umeng_socialize_ucenter_bg = 2490;
        public static final int unlock_fingerprint_hints_color = 2491;
        public static final int upsdk_blue_text_007dff = 2492;
        public static final int upsdk_category_button_select_pressed = 2493;
        public static final int upsdk_white = 2494;
        public static final int video_color = 2495;
        public static final int viewfinder_frame = 2496;
        public static final int viewfinder_laser = 2497;
        public static final int viewfinder_mask = 2498;
        /**
         * w1 through w5 take 2499 to 2503 in suffix order. Sorting is by character, not by number,
         * so a two-digit suffix such as 10 would fall between w1 and w2.
         */
        public static final int w1 = 2499;
        public static final int w2 = 2500;
        public static final int w3 = 2501;
        public static final int w4 = 2502;
        public static final int w5 = 2503;
        public static final int water_mark_text_color = 2504;
        public static final int wave_background = 2505;
        public static final int wave_background_border = 2506;
        public static final int white = 2507;
        public static final int white80 = 2508;
        public static final int white_transparent = 2509;
        public static final int windows_color = 2510;
        public static final int wl_bank_cards_bg = 2511;
        public static final int wl_change_blue = 2512;
        public static final int wl_money_green = 2513;
        public static final int wl_top_bg = 2514;
        public static final int wl_transparent_background = 2515;
        public static final int zhihu_album_dropdown_count_text = 2516;
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2517;
        public static final int zhihu_album_dropdown_title_text = 2518;
        public static final int zhihu_album_empty_view = 2519;
        public static final int zhihu_album_popup_bg = 2520;
        public static final int zhihu_bottom_toolbar_apply = 2521;
        public static final int zhihu_bottom_toolbar_apply_text = 2522;
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2523;
        public static final int zhihu_bottom_toolbar_bg = 2524;
        public static final int zhihu_bottom_toolbar_preview = 2525;
        public static final int zhihu_bottom_toolbar_preview_text = 2526;
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2527;
        public static final int zhihu_capture = 2528;
        public static final int zhihu_item_checkCircle_backgroundColor = 2529;
        public static final int zhihu_item_checkCircle_borderColor = 2530;
        public static final int zhihu_item_placeholder = 2531;
        public static final int zhihu_page_bg = 2532;
        public static final int zhihu_preview_bottom_toolbar_apply = 2533;
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2534;
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2535;
        public static final int zhihu_preview_bottom_toolbar_back_text = 2536;
        public static final int zhihu_primary = 2537;
        /**
         * This is the last color constant. Since 2538 = 2327 + 211, the class spans 212 values.
         */
        public static final int zhihu_primary_dark = 2538;
    }
}
