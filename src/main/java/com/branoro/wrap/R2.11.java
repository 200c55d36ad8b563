/*
 * Declares two groups of integer constants, one under color and one under dimen, with no methods,
 * no instances and no mutable state, so no call order or setup is needed before use. Within each
 * group the names are in character-code order and the values go up by exactly one from each name
 * to the next. Every field is a static final int set from a literal, so it is a compile-time
 * constant: javac copies the value into every class that reads it, and it can serve as a switch
 * case label or an annotation element value.
 */
package com.branoro.wrap;

/**
 * A final outer class whose only members are the two nested classes. Nothing here reads or writes
 * a constant at run time, so readers depend only on the numbers. Because those numbers are copied
 * into calling classes when they are compiled, changing a value here does not reach callers that
 * were already built. This file and its callers must be rebuilt together.
 */
public final class R2 {
    /**
     * Holds 121 constants running from 1455 to 1575 inclusive (1575 - 1455 + 1 = 121), with no
     * gaps and no repeated values. The count is 11 A names, 48 C names in twelve groups of four,
     * 11 each of G, M, R and Y, and 18 lowercase names: 11 + 48 + 44 + 18 = 121.
     */
    public static final class color {
        /**
         * First and lowest value of the color run. Each name after it in the order shown is
         * exactly one higher, so the value of any entry is 1455 plus its position counted from
         * zero.
         */
        public static final int A01 = 1455;

        public static final int A02 = 1456;

        public static final int A03 = 1457;

        public static final int A04 = 1458;

        public static final int A05 = 1459;

        public static final int A06 = 1460;

        public static final int A07 = 1461;

        public static final int A08 = 1462;

        public static final int A09 = 1463;

        public static final int A10 = 1464;

        /**
         * A11 = 1465 closes the A group. The next name, C10_01, takes 1466 because 'A' sorts
         * before 'C'.
         */
        public static final int A11 = 1465;

        /**
         * C10_01 comes before C1_01 because names are compared one character at a time and '0'
         * (code 48) sorts before '_' (code 95). So C10, C11 and C12 fill 1466 to 1477, and the
         * single-digit groups follow.
         */
        public static final int C10_01 = 1466;

        public static final int C10_02 = 1467;

        public static final int C10_05 = 1468;

        public static final int C10_06 = 1469;

        public static final int C11_01 = 1470;

        public static final int C11_02 = 1471;

        public static final int C11_05 = 1472;

        public static final int C11_06 = 1473;

        /**
         * C12_01 = 1474 starts the last two-digit group. C12_06 = 1477 ends it, four values later,
         * which matches the 01, 02, 05, 06 suffix pattern used by every C group.
         */
        public static final int C12_01 = 1474;

        public static final int C12_02 = 1475;

        public static final int C12_05 = 1476;

        public static final int C12_06 = 1477;

        /**
         * C1_01 = 1478 = 1466 + 12, the twelve values being the three two-digit groups of four
         * that sort ahead of it. From here on, group Cn starts at 1478 + 4 × (n - 1). For example,
         * C5_01 = 1478 + 16 = 1494.
         */
        public static final int C1_01 = 1478;

        public static final int C1_02 = 1479;

        public static final int C1_05 = 1480;

        public static final int C1_06 = 1481;

        public static final int C2_01 = 1482;

        public static final int C2_02 = 1483;

        public static final int C2_05 = 1484;

        public static final int C2_06 = 1485;

        public static final int C3_01 = 1486;

        public static final int C3_02 = 1487;

        public static final int C3_05 = 1488;

        public static final int C3_06 = 1489;

        public static final int C4_01 = 1490;

        public static final int C4_02 = 1491;

        public static final int C4_05 = 1492;

        public static final int C4_06 = 1493;

        public static final int C5_01 = 1494;

        public static final int C5_02 = 1495;

        public static final int C5_05 = 1496;

        public static final int C5_06 = 1497;

        public static final int C6_01 = 1498;

        public static final int C6_02 = 1499;

        public static final int C6_05 = 1500;

        public static final int C6_06 = 1501;

        /**
         * C7_01 = 1502 = 1478 + 4 × 6, which agrees with the per-group step of four.
         */
        public static final int C7_01 = 1502;

        public static final int C7_02 = 1503;

        public static final int C7_05 = 1504;

        public static final int C7_06 = 1505;

        public static final int C8_01 = 1506;

        public static final int C8_02 = 1507;

        public static final int C8_05 = 1508;

        public static final int C8_06 = 1509;

        public static final int C9_01 = 1510;

        public static final int C9_02 = 1511;

        public static final int C9_05 = 1512;

        /**
         * C9_06 = 1513 is the last C value. The next letter group starts at 1514.
         */
        public static final int C9_06 = 1513;

        /**
         * G01 = 1514. Each single-letter group from here (G, M, R, Y) holds eleven entries, so the
         * group after G starts 11 higher: M01 = 1525.
         */
        public static final int G01 = 1514;

        public static final int G02 = 1515;

        public static final int G03 = 1516;

        public static final int G04 = 1517;

        public static final int G05 = 1518;

        public static final int G06 = 1519;

        public static final int G07 = 1520;

        public static final int G08 = 1521;

        public static final int G09 = 1522;

        public static final int G10 = 1523;

        public static final int G11 = 1524;

        /**
         * M01 = 1525 = 1514 + 11.
         */
        public static final int M01 = 1525;

        public static final int M02 = 1526;

        public static final int M03 = 1527;

        public static final int M04 = 1528;

        public static final int M05 = 1529;

        public static final int M06 = 1530;

        public static final int M07 = 1531;

        public static final int M08 = 1532;

        public static final int M09 = 1533;

        public static final int M10 = 1534;

        public static final int M11 = 1535;

        /**
         * R01 = 1536 = 1525 + 11.
         */
        public static final int R01 = 1536;

        public static final int R02 = 1537;

        public static final int R03 = 1538;

        public static final int R04 = 1539;

        public static final int R05 = 1540;

        public static final int R06 = 1541;

        public static final int R07 = 1542;

        public static final int R08 = 1543;

        public static final int R09 = 1544;

        public static final int R10 = 1545;

        public static final int R11 = 1546;

        /**
         * Y01 = 1547 = 1536 + 11. Y11 = 1557 is then the last uppercase-led name.
         */
        public static final int Y01 = 1547;

        public static final int Y02 = 1548;

        public static final int Y03 = 1549;

        public static final int Y04 = 1550;

        public static final int Y05 = 1551;

        public static final int Y06 = 1552;

        public static final int Y07 = 1553;

        public static final int Y08 = 1554;

        public static final int Y09 = 1555;

        public static final int Y10 = 1556;

        public static final int Y11 = 1557;

        /**
         * The lowercase names come after Y11 = 1557 because 'Y' (code 89) sorts before 'a' (code
         * 97). So the lowercase run starts at 1558 and lasts 18 entries, up to 1575.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1558;

        public static final int abc_background_cache_hint_selector_material_light = 1559;

        public static final int abc_btn_colored_borderless_text_material = 1560;

        public static final int abc_btn_colored_text_material = 1561;

        public static final int abc_color_highlight_material = 1562;

        public static final int abc_decor_view_status_guard = 1563;

        public static final int abc_decor_view_status_guard_light = 1564;

        public static final int abc_hint_foreground_material_dark = 1565;

        public static final int abc_hint_foreground_material_light = 1566;

        public static final int abc_input_method_navigation_guard = 1567;

        public static final int abc_primary_text_disable_only_material_dark = 1568;

        public static final int abc_primary_text_disable_only_material_light = 1569;

        public static final int abc_primary_text_material_dark = 1570;

        public static final int abc_primary_text_material_light = 1571;

        /**
         * abc_search_url_text sorts before abc_search_url_text_normal because a name that is a
         * prefix of another always sorts first. This is why the plain name takes 1572 and the
         * suffixed forms take 1573 to 1575.
         */
        public static final int abc_search_url_text = 1572;

        public static final int abc_search_url_text_normal = 1573;

        public static final int abc_search_url_text_pressed = 1574;

        /**
         * 1575 is the highest color value. Every dimen value starts well above it, so a color
         * constant can never equal a dimen constant.
         */
        public static final int abc_search_url_text_selected = 1575;
    }

    /**
     * Holds 297 constants from 2891 to 3187 inclusive (3187 - 2891 + 1 = 297), again one apart in
     * name order. The lowest value, 2891, is 1316 above the last color value, 1575, so the two
     * ranges never overlap.
     */
    public static final class dimen {
        /**
         * First and lowest dimen value. As with color, any entry here equals 2891 plus its
         * position counted from zero.
         */
        public static final int mc_px_706 = 2891;

        public static final int mc_px_707 = 2892;

        public static final int mc_px_708 = 2893;

        public static final int mc_px_709 = 2894;

        /**
         * mc_px_71 = 2895 falls between mc_px_709 = 2894 and mc_px_710 = 2896. The digits are
         * compared as text: "709" beats "71" at the third character ('0' before '1'), and "71" is
         * a prefix of "710", so it sorts first. Do not read numeric order into these values.
         */
        public static final int mc_px_71 = 2895;

        public static final int mc_px_710 = 2896;

        public static final int mc_px_711 = 2897;

        public static final int mc_px_712 = 2898;

        public static final int mc_px_713 = 2899;

        public static final int mc_px_714 = 2900;

        public static final int mc_px_715 = 2901;

        public static final int mc_px_716 = 2902;

        public static final int mc_px_717 = 2903;

        public static final int mc_px_718 = 2904;

        public static final int mc_px_719 = 2905;

        public static final int mc_px_72 = 2906;

        /**
         * mc_px_720 = 2907 is followed by mc_px_73 = 2908 for the same text-order reason. Every
         * three-digit 72x name sorts before 73.
         */
        public static final int mc_px_720 = 2907;

        public static final int mc_px_73 = 2908;

        public static final int mc_px_74 = 2909;

        public static final int mc_px_75 = 2910;

        public static final int mc_px_76 = 2911;

        public static final int mc_px_77 = 2912;

        public static final int mc_px_78 = 2913;

        public static final int mc_px_79 = 2914;

        /**
         * mc_px_8 = 2915 sits between mc_px_79 = 2914 and mc_px_80 = 2916, because a shorter name
         * that is a prefix sorts before its longer forms.
         */
        public static final int mc_px_8 = 2915;

        public static final int mc_px_80 = 2916;

        public static final int mc_px_81 = 2917;

        public static final int mc_px_82 = 2918;

        public static final int mc_px_83 = 2919;

        public static final int mc_px_84 = 2920;

        public static final int mc_px_85 = 2921;

        public static final int mc_px_86 = 2922;

        public static final int mc_px_87 = 2923;

        public static final int mc_px_88 = 2924;

        public static final int mc_px_89 = 2925;

        /**
         * mc_px_9 = 2926 follows mc_px_89 = 2925 and precedes mc_px_90 = 2927, the same pattern as
         * mc_px_8.
         */
        public static final int mc_px_9 = 2926;

        public static final int mc_px_90 = 2927;

        public static final int mc_px_91 = 2928;

        public static final int mc_px_92 = 2929;

        public static final int mc_px_93 = 2930;

        public static final int mc_px_94 = 2931;

        public static final int mc_px_95 = 2932;

        public static final int mc_px_96 = 2933;

        public static final int mc_px_97 = 2934;

        public static final int mc_px_98 = 2935;

        /**
         * mc_px_99 = 2936 is the last mc_px name. mc_subtitle_size follows at 2937 because 's'
         * sorts after 'p' at the fourth character.
         */
        public static final int mc_px_99 = 2936;

        public static final int mc_subtitle_size = 2937;

        public static final int mc_title_size = 2938;

        public static final int mc_ui_action_sheet_item_text_size = 2939;

        public static final int mc_ui_action_sheet_subtitle_size = 2940;

        public static final int mc_ui_action_sheet_title_size = 2941;

        /**
         * The media_ names follow every mc_ name because 'e' sorts after 'c' at the second
         * character.
         */
        public static final int media_grid_size = 2942;

        public static final int media_grid_spacing = 2943;

        public static final int min_keyboard_height = 2944;

        public static final int min_panel_height = 2945;

        /**
         * The mtrl_ names follow min_ because 't' sorts after 'i'. From here to 3128 every entry
         * shares that prefix, a run of 183 values (3128 - 2946 + 1).
         */
        public static final int mtrl_alert_dialog_background_inset_bottom = 2946;

        public static final int mtrl_alert_dialog_background_inset_end = 2947;

        public static final int mtrl_alert_dialog_background_inset_start = 2948;

        public static final int mtrl_alert_dialog_background_inset_top = 2949;

        public static final int mtrl_alert_dialog_picker_background_inset = 2950;

        public static final int mtrl_badge_horizontal_edge_offset = 2951;

        public static final int mtrl_badge_long_text_horizontal_padding = 2952;

        public static final int mtrl_badge_radius = 2953;

        public static final int mtrl_badge_text_horizontal_edge_offset = 2954;

        public static final int mtrl_badge_text_size = 2955;

        public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2956;

        public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2957;

        public static final int mtrl_badge_with_text_radius = 2958;

        /**
         * fabOffsetEndMode = 2959 comes before fab_bottom_margin = 2960 because uppercase 'O'
         * (code 79) sorts before '_' (code 95). A mixed-case name can therefore sit ahead of names
         * that look alphabetically earlier.
         */
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 2959;

        public static final int mtrl_bottomappbar_fab_bottom_margin = 2960;

        public static final int mtrl_bottomappbar_fab_cradle_margin = 2961;

        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2962;

        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2963;

        public static final int mtrl_bottomappbar_height = 2964;

        public static final int mtrl_btn_corner_radius = 2965;

        public static final int mtrl_btn_dialog_btn_min_width = 2966;

        public static final int mtrl_btn_disabled_elevation = 2967;

        public static final int mtrl_btn_disabled_z = 2968;

        public static final int mtrl_btn_elevation = 2969;

        public static final int mtrl_btn_focused_z = 2970;

        public static final int mtrl_btn_hovered_z = 2971;

        public static final int mtrl_btn_icon_btn_padding_left = 2972;

        public static final int mtrl_btn_icon_padding = 2973;

        public static final int mtrl_btn_inset = 2974;

        public static final int mtrl_btn_letter_spacing = 2975;

        public static final int mtrl_btn_padding_bottom = 2976;

        public static final int mtrl_btn_padding_left = 2977;

        public static final int mtrl_btn_padding_right = 2978;

        public static final int mtrl_btn_padding_top = 2979;

        public static final int mtrl_btn_pressed_z = 2980;

        public static final int mtrl_btn_snackbar_margin_horizontal = 2981;

        public static final int mtrl_btn_stroke_size = 2982;

        public static final int mtrl_btn_text_btn_icon_padding = 2983;

        public static final int mtrl_btn_text_btn_padding_left = 2984;

        public static final int mtrl_btn_text_btn_padding_right = 2985;

        public static final int mtrl_btn_text_size = 2986;

        public static final int mtrl_btn_z = 2987;

        /**
         * The calendar names fill 2988 to 3029, 42 entries. Inserting a new name anywhere in this
         * order, while keeping values one apart, would shift every value after it by one. Callers
         * compiled against the old numbers would then read the wrong entries.
         */
        public static final int mtrl_calendar_action_confirm_button_min_width = 2988;

        public static final int mtrl_calendar_action_height = 2989;

        public static final int mtrl_calendar_action_padding = 2990;

        public static final int mtrl_calendar_bottom_padding = 2991;

        public static final int mtrl_calendar_content_padding = 2992;

        public static final int mtrl_calendar_day_corner = 2993;

        public static final int mtrl_calendar_day_height = 2994;

        public static final int mtrl_calendar_day_horizontal_padding = 2995;

        public static final int mtrl_calendar_day_today_stroke = 2996;

        public static final int mtrl_calendar_day_vertical_padding = 2997;

        public static final int mtrl_calendar_day_width = 2998;

        public static final int mtrl_calendar_days_of_week_height = 2999;

        public static final int mtrl_calendar_dialog_background_inset = 3000;

        public static final int mtrl_calendar_header_content_padding = 3001;

        public static final int mtrl_calendar_header_content_padding_fullscreen = 3002;

        public static final int mtrl_calendar_header_divider_thickness = 3003;

        public static final int mtrl_calendar_header_height = 3004;

        public static final int mtrl_calendar_header_height_fullscreen = 3005;

        public static final int mtrl_calendar_header_selection_line_height = 3006;

        public static final int mtrl_calendar_header_text_padding = 3007;

        public static final int mtrl_calendar_header_toggle_margin_bottom = 3008;

        public static final int mtrl_calendar_header_toggle_margin_top = 3009;

        public static final int mtrl_calendar_landscape_header_width = 3010;

        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 3011;

        public static final int mtrl_calendar_month_horizontal_padding = 3012;

        public static final int mtrl_calendar_month_vertical_padding = 3013;

        public static final int mtrl_calendar_navigation_bottom_padding = 3014;

        public static final int mtrl_calendar_navigation_height = 3015;

        public static final int mtrl_calendar_navigation_top_padding = 3016;

        public static final int mtrl_calendar_pre_l_text_clip_padding = 3017;

        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 3018;

        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 3019;

        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 3020;

        public static final int mtrl_calendar_selection_text_baseline_to_top = 3021;

        public static final int mtrl_calendar_text_input_padding_top = 3022;

        public static final int mtrl_calendar_title_baseline_to_top = 3023;

        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 3024;

        public static final int mtrl_calendar_year_corner = 3025;

        public static final int mtrl_calendar_year_height = 3026;

        public static final int mtrl_calendar_year_horizontal_padding = 3027;

        public static final int mtrl_calendar_year_vertical_padding = 3028;

        public static final int mtrl_calendar_year_width = 3029;

        public static final int mtrl_card_checked_icon_margin = 3030;

        public static final int mtrl_card_checked_icon_size = 3031;

        public static final int mtrl_card_corner_radius = 3032;

        public static final int mtrl_card_dragged_z = 3033;

        public static final int mtrl_card_elevation = 3034;

        public static final int mtrl_card_spacing = 3035;

        public static final int mtrl_chip_pressed_translation_z = 3036;

        public static final int mtrl_chip_text_size = 3037;

        public static final int mtrl_edittext_rectangle_top_offset = 3038;

        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 3039;

        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 3040;

        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 3041;

        public static final int mtrl_extended_fab_bottom_padding = 3042;

        public static final int mtrl_extended_fab_corner_radius = 3043;

        public static final int mtrl_extended_fab_disabled_elevation = 3044;

        public static final int mtrl_extended_fab_disabled_translation_z = 3045;

        public static final int mtrl_extended_fab_elevation = 3046;

        public static final int mtrl_extended_fab_end_padding = 3047;

        public static final int mtrl_extended_fab_end_padding_icon = 3048;

        public static final int mtrl_extended_fab_icon_size = 3049;

        public static final int mtrl_extended_fab_icon_text_spacing = 3050;

        public static final int mtrl_extended_fab_min_height = 3051;

        public static final int mtrl_extended_fab_min_width = 3052;

        public static final int mtrl_extended_fab_start_padding = 3053;

        public static final int mtrl_extended_fab_start_padding_icon = 3054;

        public static final int mtrl_extended_fab_top_padding = 3055;

        public static final int mtrl_extended_fab_translation_z_base = 3056;

        public static final int mtrl_extended_fab_translation_z_hovered_focused = 3057;

        public static final int mtrl_extended_fab_translation_z_pressed = 3058;

        public static final int mtrl_fab_elevation = 3059;

        public static final int mtrl_fab_min_touch_target = 3060;

        public static final int mtrl_fab_translation_z_hovered_focused = 3061;

        public static final int mtrl_fab_translation_z_pressed = 3062;

        public static final int mtrl_high_ripple_default_alpha = 3063;

        public static final int mtrl_high_ripple_focused_alpha = 3064;

        public static final int mtrl_high_ripple_hovered_alpha = 3065;

        public static final int mtrl_high_ripple_pressed_alpha = 3066;

        public static final int mtrl_large_touch_target = 3067;

        public static final int mtrl_low_ripple_default_alpha = 3068;

        public static final int mtrl_low_ripple_focused_alpha = 3069;

        public static final int mtrl_low_ripple_hovered_alpha = 3070;

        public static final int mtrl_low_ripple_pressed_alpha = 3071;

        public static final int mtrl_min_touch_target_size = 3072;

        public static final int mtrl_navigation_elevation = 3073;

        public static final int mtrl_navigation_item_horizontal_padding = 3074;

        public static final int mtrl_navigation_item_icon_padding = 3075;

        public static final int mtrl_navigation_item_icon_size = 3076;

        public static final int mtrl_navigation_item_shape_horizontal_margin = 3077;

        public static final int mtrl_navigation_item_shape_vertical_margin = 3078;

        public static final int mtrl_progress_circular_inset = 3079;

        public static final int mtrl_progress_circular_inset_extra_small = 3080;

        public static final int mtrl_progress_circular_inset_medium = 3081;

        public static final int mtrl_progress_circular_inset_small = 3082;

        public static final int mtrl_progress_circular_radius = 3083;

        public static final int mtrl_progress_circular_size = 3084;

        public static final int mtrl_progress_circular_size_extra_small = 3085;

        public static final int mtrl_progress_circular_size_medium = 3086;

        public static final int mtrl_progress_circular_size_small = 3087;

        public static final int mtrl_progress_circular_track_thickness_extra_small = 3088;

        public static final int mtrl_progress_circular_track_thickness_medium = 3089;

        public static final int mtrl_progress_circular_track_thickness_small = 3090;

        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 3091;

        public static final int mtrl_progress_track_thickness = 3092;

        public static final int mtrl_shape_corner_size_large_component = 3093;

        public static final int mtrl_shape_corner_size_medium_component = 3094;

        public static final int mtrl_shape_corner_size_small_component = 3095;

        public static final int mtrl_slider_halo_radius = 3096;

        public static final int mtrl_slider_label_padding = 3097;

        public static final int mtrl_slider_label_radius = 3098;

        public static final int mtrl_slider_label_square_side = 3099;

        public static final int mtrl_slider_thumb_elevation = 3100;

        public static final int mtrl_slider_thumb_radius = 3101;

        public static final int mtrl_slider_track_height = 3102;

        public static final int mtrl_slider_track_side_padding = 3103;

        public static final int mtrl_slider_track_top = 3104;

        public static final int mtrl_slider_widget_height = 3105;

        public static final int mtrl_snackbar_action_text_color_alpha = 3106;

        public static final int mtrl_snackbar_background_corner_radius = 3107;

        public static final int mtrl_snackbar_background_overlay_color_alpha = 3108;

        public static final int mtrl_snackbar_margin = 3109;

        public static final int mtrl_snackbar_message_margin_horizontal = 3110;

        public static final int mtrl_snackbar_padding_horizontal = 3111;

        public static final int mtrl_switch_thumb_elevation = 3112;

        public static final int mtrl_textinput_box_corner_radius_medium = 3113;

        public static final int mtrl_textinput_box_corner_radius_small = 3114;

        public static final int mtrl_textinput_box_label_cutout_padding = 3115;

        public static final int mtrl_textinput_box_stroke_width_default = 3116;

        public static final int mtrl_textinput_box_stroke_width_focused = 3117;

        public static final int mtrl_textinput_counter_margin_start = 3118;

        public static final int mtrl_textinput_end_icon_margin_start = 3119;

        public static final int mtrl_textinput_outline_box_expanded_padding = 3120;

        public static final int mtrl_textinput_start_icon_margin_end = 3121;

        public static final int mtrl_toolbar_default_height = 3122;

        /**
         * arrowSize = 3123 comes before cornerSize = 3124 and the other tooltip entries, sorted by
         * the letter after the shared prefix. The uppercase letters inside these names only matter
         * where they meet '_' or another character at the same position.
         */
        public static final int mtrl_tooltip_arrowSize = 3123;

        public static final int mtrl_tooltip_cornerSize = 3124;

        public static final int mtrl_tooltip_minHeight = 3125;

        public static final int mtrl_tooltip_minWidth = 3126;

        public static final int mtrl_tooltip_padding = 3127;

        public static final int mtrl_transition_shared_axis_slide_distance = 3128;

        /**
         * notification_ names start at 3129, right after the last mtrl_ value 3128, because 'n'
         * sorts after 'm'.
         */
        public static final int notification_action_icon_size = 3129;

        public static final int notification_action_text_size = 3130;

        public static final int notification_big_circle_margin = 3131;

        public static final int notification_content_margin_start = 3132;

        public static final int notification_large_icon_height = 3133;

        public static final int notification_large_icon_width = 3134;

        public static final int notification_main_column_padding_top = 3135;

        public static final int notification_media_narrow_margin = 3136;

        public static final int notification_right_icon_size = 3137;

        public static final int notification_right_side_padding_top = 3138;

        public static final int notification_small_icon_background_padding = 3139;

        public static final int notification_small_icon_size_as_large = 3140;

        public static final int notification_subtext_size = 3141;

        public static final int notification_top_pad = 3142;

        public static final int notification_top_pad_large_text = 3143;

        /**
         * The p_session_ names at 3144 follow the notification_ run because 'p' sorts after 'n'.
         * They come before picker_ because '_' (95) sorts before 'i' (105).
         */
        public static final int p_session_chat_avatar_size = 3144;

        public static final int p_session_chat_bottom_panel_height = 3145;

        public static final int p_session_chat_datetime_text_size = 3146;

        public static final int p_session_chat_tips_icon_size = 3147;

        public static final int p_session_chat_username_text_size = 3148;

        public static final int p_session_net_tips = 3149;

        public static final int p_session_net_tips_minus = 3150;

        public static final int picker_title_height = 3151;

        public static final int pickerview_textsize = 3152;

        public static final int pickerview_topbar_btn_textsize = 3153;

        public static final int pickerview_topbar_height = 3154;

        public static final int pickerview_topbar_paddingleft = 3155;

        public static final int pickerview_topbar_paddingright = 3156;

        public static final int pickerview_topbar_title_textsize = 3157;

        public static final int sn_chat_corner_radius = 3158;

        public static final int sn_chat_datetime_margin = 3159;

        public static final int sn_chat_datetime_margin_top = 3160;

        public static final int sn_detail_logo_size = 3161;

        /**
         * sp_12, sp_14 and sp_16 take 3162 to 3164. Their digit suffixes are ordered as text,
         * which here happens to match numeric order.
         */
        public static final int sp_12 = 3162;

        public static final int sp_14 = 3163;

        public static final int sp_16 = 3164;

        public static final int sub_title = 3165;

        public static final int subtitle_corner_radius = 3166;

        public static final int subtitle_outline_width = 3167;

        public static final int subtitle_shadow_offset = 3168;

        public static final int subtitle_shadow_radius = 3169;

        /**
         * test_mtrl_calendar_day_cornerSize = 3170 comes before text_big = 3171 because 's' sorts
         * before 'x' at the third character, even though both start with "te".
         */
        public static final int test_mtrl_calendar_day_cornerSize = 3170;

        public static final int text_big = 3171;

        public static final int text_middle = 3172;

        public static final int text_small = 3173;

        public static final int text_small_11 = 3174;

        /**
         * title = 3175 sits after text_small_11 = 3174 and before tooltip_corner_radius = 3176,
         * since 'i' sorts between 'e' and 'o' at the second character.
         */
        public static final int title = 3175;

        public static final int tooltip_corner_radius = 3176;

        public static final int tooltip_horizontal_padding = 3177;

        public static final int tooltip_margin = 3178;

        public static final int tooltip_precise_anchor_extra_offset = 3179;

        public static final int tooltip_precise_anchor_threshold = 3180;

        public static final int tooltip_vertical_padding = 3181;

        public static final int tooltip_y_offset_non_touch = 3182;

        public static final int tooltip_y_offset_touch = 3183;

        /**
         * These two u-prefixed entries take 3184 and 3185 because 'u' sorts after 't'. The single
         * w-prefixed entry then follows at 3186.
         */
        public static final int umeng_socialize_pad_window_height = 3184;

        public static final int umeng_socialize_pad_window_width = 3185;

        public static final int wrap_profile_rounded_corner_radius = 3186;

        /**
         * 3187 is the highest value in the file, 2891 + 296, and the last of the 297 dimen
         * entries.
         */
        public static final int zoom_ring_min = 3187;
    }
}
