/*
 * Defines two fixed tables of named int constants, one in each nested class, and computes nothing
 * at run time. Each table is a dense run of hexadecimal values that rises by exactly one from
 * entry to entry, in the same order as the sorted field names. Callers read the fields directly,
 * so there is no shared mutable state and no required order of calls. Every field is a static
 * final int with a constant initializer, which makes it a compile-time constant. javac copies such
 * values into every class that references them, so any class using a changed value must be
 * recompiled to see the change.
 */
package com.branoro.wrap;

/**
 * The class is final, so it cannot be subclassed, and it exposes only its two nested classes. It
 * declares no constructor, so Java supplies an implicit public one. Instances can therefore be
 * created, but they carry no fields or behaviour, and every useful member is reached statically,
 * as in R2.IdResources.search or R2.drawable.default_head.
 */
public final class R2 {

    /**
     * Holds 215 constants running from 0x172c to 0x1802. The count follows from 0x1802 - 0x172c =
     * 0xd6 = 214 steps, plus the first entry. Names are sorted by character code, not
     * case-insensitively, so uppercase letters come before lowercase ones and '_' falls between
     * them. The whole run stays clear of the drawable range, so a value from one group never
     * equals a value from the other.
     */
    public static final class IdResources {
        /**
         * Starts the run, and every later field is its predecessor plus one; row_reverse, for
         * example, is 0x172d. Inserting a new name in the middle while keeping this scheme shifts
         * every later value by one. Any recompiled caller that stored an old value elsewhere, for
         * example in saved data, would then point at a different name.
         */
        public static final int row_index_key = 0x0000172c;
        public static final int row_reverse = 0x0000172d;
        public static final int save_image_matrix = 0x0000172e;
        public static final int save_non_transition_alpha = 0x0000172f;
        public static final int save_overlay_view = 0x00001730;
        public static final int save_scale_type = 0x00001731;
        public static final int sawtooth = 0x00001732;
        public static final int scale = 0x00001733;
        public static final int scale_down = 0x00001734;
        public static final int screen = 0x00001735;
        /**
         * Shows the case-sensitive ordering. scrollIndicatorDown, scrollIndicatorUp and scrollView
         * all come before scrollable because 'I' (0x49) and 'V' (0x56) sort below 'a' (0x61).
         */
        public static final int scrollIndicatorDown = 0x00001736;
        public static final int scrollIndicatorUp = 0x00001737;
        public static final int scrollView = 0x00001738;
        public static final int scrollable = 0x00001739;
        /**
         * Java names are case-sensitive, so scrollview (0x173a) and scrollView (0x1738) are
         * separate fields with separate values. Picking the wrong one still compiles and silently
         * yields the other number. webView and webview further down are a second such pair.
         */
        public static final int scrollview = 0x0000173a;
        public static final int search = 0x0000173b;
        public static final int search_badge = 0x0000173c;
        public static final int search_bar = 0x0000173d;
        public static final int search_bar_input = 0x0000173e;
        public static final int search_bar_label = 0x0000173f;
        /**
         * The long search_book_contents_ names still sort by plain character comparison. "failed"
         * comes before "succeeded" because 'f' sorts below 's', which gives 0x1740 and then
         * 0x1741.
         */
        public static final int search_book_contents_failed = 0x00001740;
        public static final int search_book_contents_succeeded = 0x00001741;
        public static final int search_button = 0x00001742;
        public static final int search_close_btn = 0x00001743;
        public static final int search_edit_frame = 0x00001744;
        public static final int search_go_btn = 0x00001745;
        public static final int search_group = 0x00001746;
        public static final int search_iv = 0x00001747;
        public static final int search_mag_icon = 0x00001748;
        public static final int search_plate = 0x00001749;
        public static final int search_src_text = 0x0000174a;
        public static final int search_tv = 0x0000174b;
        public static final int search_voice_btn = 0x0000174c;
        public static final int select_dialog_listview = 0x0000174d;
        public static final int selected = 0x0000174e;
        public static final int selected_album = 0x0000174f;
        public static final int selection_type = 0x00001750;
        public static final int set_top_btn = 0x00001751;
        public static final int setting_option_description = 0x00001752;
        public static final int setting_option_drawable_left = 0x00001753;
        public static final int setting_option_drawable_right = 0x00001754;
        public static final int setting_option_name = 0x00001755;
        public static final int setting_option_subtitle = 0x00001756;
        public static final int setting_option_switch = 0x00001757;
        public static final int shortcut = 0x00001758;
        public static final int showCustom = 0x00001759;
        public static final int showHome = 0x0000175a;
        public static final int showTitle = 0x0000175b;
        public static final int show_layout = 0x0000175c;
        public static final int sin = 0x0000175d;
        public static final int size = 0x0000175e;
        public static final int slide = 0x0000175f;
        /**
         * smallLabel sorts before smart_refresh_layout. The two names first differ at their fourth
         * character, where 'l' (0x6c) sorts below 'r' (0x72), so smallLabel takes 0x1760 and
         * smart_refresh_layout takes 0x1761.
         */
        public static final int smallLabel = 0x00001760;
        public static final int smart_refresh_layout = 0x00001761;
        public static final int smartisan = 0x00001762;
        public static final int snackbar_action = 0x00001763;
        public static final int snackbar_text = 0x00001764;
        public static final int software = 0x00001765;
        public static final int sort = 0x00001766;
        public static final int space_around = 0x00001767;
        public static final int space_between = 0x00001768;
        public static final int space_evenly = 0x00001769;
        public static final int spacer = 0x0000176a;
        public static final int spline = 0x0000176b;
        public static final int split_action_bar = 0x0000176c;
        public static final int spread = 0x0000176d;
        public static final int spread_inside = 0x0000176e;
        public static final int square = 0x0000176f;
        public static final int src_atop = 0x00001770;
        public static final int src_in = 0x00001771;
        public static final int src_over = 0x00001772;
        public static final int srl_tag = 0x00001773;
        public static final int standard = 0x00001774;
        public static final int start = 0x00001775;
        public static final int startHorizontal = 0x00001776;
        public static final int startToEnd = 0x00001777;
        public static final int startVertical = 0x00001778;
        public static final int staticLayout = 0x00001779;
        public static final int staticPostLayout = 0x0000177a;
        public static final int status_bar_latest_event_content = 0x0000177b;
        public static final int statusbarutil_fake_status_bar_view = 0x0000177c;
        public static final int statusbarutil_translucent_view = 0x0000177d;
        public static final int sticker_image = 0x0000177e;
        public static final int sticker_name = 0x0000177f;
        public static final int stop = 0x00001780;
        public static final int stretch = 0x00001781;
        public static final int submenuarrow = 0x00001782;
        public static final int submit_area = 0x00001783;
        public static final int subscribe_btn = 0x00001784;
        public static final int sum_tv = 0x00001785;
        public static final int summary = 0x00001786;
        public static final int summary_tv = 0x00001787;
        public static final int summit_btn = 0x00001788;
        public static final int swap = 0x00001789;
        public static final int swipe = 0x0000178a;
        public static final int swipeRefreshLayout = 0x0000178b;
        public static final int swipe_back_layout = 0x0000178c;
        public static final int switchable = 0x0000178d;
        public static final int tabMode = 0x0000178e;
        public static final int tab_layout = 0x0000178f;
        /**
         * tag1, tag2 and tag3 get 0x1790 to 0x1792 in digit order. All three come before
         * tag_accessibility_actions because the digits '1' to '3' (0x31 to 0x33) sort below '_'
         * (0x5f).
         */
        public static final int tag1 = 0x00001790;
        public static final int tag2 = 0x00001791;
        public static final int tag3 = 0x00001792;
        public static final int tag_accessibility_actions = 0x00001793;
        public static final int tag_accessibility_clickable_spans = 0x00001794;
        public static final int tag_accessibility_heading = 0x00001795;
        public static final int tag_accessibility_pane_title = 0x00001796;
        public static final int tag_emojix_watcher = 0x00001797;
        public static final int tag_layout_helper_bg = 0x00001798;
        public static final int tag_layout_listener = 0x00001799;
        public static final int tag_screen_reader_focusable = 0x0000179a;
        public static final int tag_transition_group = 0x0000179b;
        public static final int tag_unhandled_key_event_manager = 0x0000179c;
        public static final int tag_unhandled_key_listeners = 0x0000179d;
        public static final int test_checkbox_android_button_tint = 0x0000179e;
        public static final int test_checkbox_app_button_tint = 0x0000179f;
        public static final int test_radiobutton_android_button_tint = 0x000017a0;
        public static final int test_radiobutton_app_button_tint = 0x000017a1;
        /**
         * text, text1 and text2 take 0x17a2 to 0x17a4. A name that is a prefix of another sorts
         * first, which places text before text1.
         */
        public static final int text = 0x000017a2;
        public static final int text1 = 0x000017a3;
        public static final int text2 = 0x000017a4;
        /**
         * textSpacerNoButtons follows text2 because 'S' (0x53) sorts above '2' (0x32).
         * text_input_end_icon follows textSpacerNoTitle because '_' (0x5f) sorts above 'S'.
         * textinput_counter follows text_input_start_icon because 'i' (0x69) sorts above '_'. Any
         * new text-related name has to be placed by these same character comparisons if values are
         * to stay in name order.
         */
        public static final int textSpacerNoButtons = 0x000017a5;
        public static final int textSpacerNoTitle = 0x000017a6;
        public static final int text_input_end_icon = 0x000017a7;
        public static final int text_input_error_icon = 0x000017a8;
        public static final int text_input_password_toggle = 0x000017a9;
        public static final int text_input_start_icon = 0x000017aa;
        public static final int textinput_counter = 0x000017ab;
        public static final int textinput_error = 0x000017ac;
        public static final int textinput_helper_text = 0x000017ad;
        public static final int textinput_placeholder = 0x000017ae;
        public static final int textinput_prefix_text = 0x000017af;
        public static final int textinput_suffix_text = 0x000017b0;
        public static final int thinWorm = 0x000017b1;
        public static final int time = 0x000017b2;
        public static final int timepicker = 0x000017b3;
        public static final int tip_reload = 0x000017b4;
        public static final int tips = 0x000017b5;
        public static final int title = 0x000017b6;
        /**
         * titleDividerNoCustom (0x17b7) sits between title (0x17b6) and title_layout (0x17b8).
         * title comes first as a prefix, and 'D' (0x44) sorts below '_' (0x5f).
         */
        public static final int titleDividerNoCustom = 0x000017b7;
        public static final int title_layout = 0x000017b8;
        public static final int title_template = 0x000017b9;
        public static final int title_tv = 0x000017ba;
        public static final int toggle_mode = 0x000017bb;
        public static final int toolbar = 0x000017bc;
        public static final int toolbar_navigation_button = 0x000017bd;
        public static final int toolbar_navigation_layout = 0x000017be;
        public static final int top = 0x000017bf;
        public static final int topPanel = 0x000017c0;
        public static final int top_center = 0x000017c1;
        public static final int total_et = 0x000017c2;
        public static final int total_iv = 0x000017c3;
        public static final int total_layout = 0x000017c4;
        public static final int total_tips_tv = 0x000017c5;
        public static final int total_tv = 0x000017c6;
        public static final int touch_outside = 0x000017c7;
        public static final int transition_current_scene = 0x000017c8;
        public static final int transition_layout_save = 0x000017c9;
        public static final int transition_position = 0x000017ca;
        public static final int transition_scene_layoutid_cache = 0x000017cb;
        public static final int transition_transform = 0x000017cc;
        public static final int triangle = 0x000017cd;
        /**
         * tvTitle comes before tv_option because 'T' (0x54) sorts below '_' (0x5f). This puts
         * 0x17ce ahead of the whole tv_ group that runs from 0x17cf to 0x17d5.
         */
        public static final int tvTitle = 0x000017ce;
        public static final int tv_option = 0x000017cf;
        public static final int tv_prompt = 0x000017d0;
        public static final int tv_rec_mode = 0x000017d1;
        /**
         * tv_send_redpackage_type (0x17d2) comes before tv_sendredpackage_count (0x17d3). After
         * the shared "tv_send" prefix, '_' (0x5f) sorts below 'r' (0x72), so the underscore
         * variant takes the lower value.
         */
        public static final int tv_send_redpackage_type = 0x000017d2;
        public static final int tv_sendredpackage_count = 0x000017d3;
        public static final int tv_sendredpackage_result = 0x000017d4;
        public static final int tv_sendredpackage_time = 0x000017d5;
        public static final int type1_tv = 0x000017d6;
        public static final int type2_tv = 0x000017d7;
        public static final int type3_tv = 0x000017d8;
        public static final int un_sub = 0x000017d9;
        public static final int un_sub_tips = 0x000017da;
        public static final int unchecked = 0x000017db;
        public static final int uniform = 0x000017dc;
        public static final int unlabeled = 0x000017dd;
        public static final int unpack_close = 0x000017de;
        public static final int unpack_greeting = 0x000017df;
        public static final int unpack_layout = 0x000017e0;
        public static final int unpack_main_layout = 0x000017e1;
        public static final int unpack_name = 0x000017e2;
        public static final int unpack_name_layout = 0x000017e3;
        public static final int unpack_read = 0x000017e4;
        public static final int unpack_sticker = 0x000017e5;
        public static final int unpack_type = 0x000017e6;
        public static final int unpack_who = 0x000017e7;
        public static final int unselected = 0x000017e8;
        public static final int up = 0x000017e9;
        public static final int useLogo = 0x000017ea;
        public static final int value = 0x000017eb;
        public static final int vertical = 0x000017ec;
        public static final int video_duration = 0x000017ed;
        public static final int video_play_button = 0x000017ee;
        public static final int video_view = 0x000017ef;
        public static final int view_common_line = 0x000017f0;
        public static final int view_offset_helper = 0x000017f1;
        public static final int view_toast_text = 0x000017f2;
        public static final int visible = 0x000017f3;
        public static final int visible_removing_fragment_view_tag = 0x000017f4;
        public static final int water_drop = 0x000017f5;
        /**
         * webView, web_container, web_layout and webview take 0x17f6 to 0x17f9 in that order. The
         * order comes from 'V' (0x56) < '_' (0x5f) < 'v' (0x76) at the fourth character, and it
         * shows how names that differ only in case can end up separated by unrelated entries.
         */
        public static final int webView = 0x000017f6;
        public static final int web_container = 0x000017f7;
        public static final int web_layout = 0x000017f8;
        public static final int webview = 0x000017f9;
        public static final int withText = 0x000017fa;
        public static final int withinBounds = 0x000017fb;
        public static final int worm = 0x000017fc;
        public static final int wrap = 0x000017fd;
        public static final int wrap_content = 0x000017fe;
        public static final int wrap_reverse = 0x000017ff;
        /**
         * year steps from 0x17ff to 0x1800. This is still a plain +1, with the carry moving into
         * the third hex digit; the sequence has no gap at this point.
         */
        public static final int year = 0x00001800;
        public static final int zero_corner_chip = 0x00001801;
        /**
         * Ends the run at 0x1802. Appending a name that sorts after zoom would continue at 0x1803.
         * That value still lies far above the drawable range (0xc74 to 0xd6f), so the two groups
         * stay disjoint.
         */
        public static final int zoom = 0x00001802;
    }

    /**
     * Unlike IdResources, this nested class has a lowercase name, so references read
     * R2.drawable.name. It holds 252 constants from 0xc74 to 0xd6f. The count follows from 0xd6f -
     * 0xc74 = 0xfb = 251 steps, plus the first entry. Values again rise by one in character-code
     * order of the names.
     */
    public static final class drawable {
        /**
         * Opens the drawable run at 0xc74. The abc_ group runs through abc_vector_test at 0xcd4,
         * which makes 97 entries, since 0xcd4 - 0xc74 = 0x60 = 96 steps.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x00000c74;
        public static final int abc_action_bar_item_background_material = 0x00000c75;
        public static final int abc_btn_borderless_material = 0x00000c76;
        public static final int abc_btn_check_material = 0x00000c77;
        public static final int abc_btn_check_material_anim = 0x00000c78;
        /**
         * Numeric suffixes such as _000 and _015 are compared as text, not as numbers. They only
         * keep numeric order here because they have the same width. A shorter suffix, say _5,
         * would sort after _015, because '5' (0x35) is above '0' (0x30).
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x00000c79;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x00000c7a;
        public static final int abc_btn_colored_material = 0x00000c7b;
        public static final int abc_btn_default_mtrl_shape = 0x00000c7c;
        public static final int abc_btn_radio_material = 0x00000c7d;
        public static final int abc_btn_radio_material_anim = 0x00000c7e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x00000c7f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x00000c80;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x00000c81;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x00000c82;
        /**
         * The five-digit suffixes _00001 and _00012 follow the same text comparison, so they take
         * 0xc83 and 0xc84.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x00000c83;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x00000c84;
        public static final int abc_cab_background_internal_bg = 0x00000c85;
        public static final int abc_cab_background_top_material = 0x00000c86;
        public static final int abc_cab_background_top_mtrl_alpha = 0x00000c87;
        public static final int abc_control_background_material = 0x00000c88;
        public static final int abc_dialog_material_background = 0x00000c89;
        public static final int abc_dialog_material_background_dark = 0x00000c8a;
        public static final int abc_dialog_material_background_light = 0x00000c8b;
        public static final int abc_edit_text_material = 0x00000c8c;
        public static final int abc_ic_ab_back_material = 0x00000c8d;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x00000c8e;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x00000c8f;
        public static final int abc_ic_clear_material = 0x00000c90;
        public static final int abc_ic_clear_mtrl_alpha = 0x00000c91;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x00000c92;
        public static final int abc_ic_go_search_api_material = 0x00000c93;
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x00000c94;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x00000c95;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x00000c96;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x00000c97;
        public static final int abc_ic_menu_overflow_material = 0x00000c98;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x00000c99;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x00000c9a;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x00000c9b;
        public static final int abc_ic_search_api_material = 0x00000c9c;
        public static final int abc_ic_search_api_mtrl_alpha = 0x00000c9d;
        public static final int abc_ic_star_black_16dp = 0x00000c9e;
        public static final int abc_ic_star_black_36dp = 0x00000c9f;
        public static final int abc_ic_star_black_48dp = 0x00000ca0;
        public static final int abc_ic_star_half_black_16dp = 0x00000ca1;
        public static final int abc_ic_star_half_black_36dp = 0x00000ca2;
        public static final int abc_ic_star_half_black_48dp = 0x00000ca3;
        public static final int abc_ic_voice_search_api_material = 0x00000ca4;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x00000ca5;
        public static final int abc_item_background_holo_dark = 0x00000ca6;
        public static final int abc_item_background_holo_light = 0x00000ca7;
        public static final int abc_list_divider_material = 0x00000ca8;
        public static final int abc_list_divider_mtrl_alpha = 0x00000ca9;
        public static final int abc_list_focused_holo = 0x00000caa;
        public static final int abc_list_longpressed_holo = 0x00000cab;
        public static final int abc_list_pressed_holo_dark = 0x00000cac;
        public static final int abc_list_pressed_holo_light = 0x00000cad;
        public static final int abc_list_selector_background_transition_holo_dark = 0x00000cae;
        public static final int abc_list_selector_background_transition_holo_light = 0x00000caf;
        public static final int abc_list_selector_disabled_holo_dark = 0x00000cb0;
        public static final int abc_list_selector_disabled_holo_light = 0x00000cb1;
        public static final int abc_list_selector_holo_dark = 0x00000cb2;
        public static final int abc_list_selector_holo_light = 0x00000cb3;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x00000cb4;
        public static final int abc_popup_background_mtrl_mult = 0x00000cb5;
        public static final int abc_ratingbar_full_material = 0x00000cb6;
        public static final int abc_ratingbar_indicator_material = 0x00000cb7;
        public static final int abc_ratingbar_material = 0x00000cb8;
        public static final int abc_ratingbar_small_material = 0x00000cb9;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x00000cba;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x00000cbb;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x00000cbc;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x00000cbd;
        public static final int abc_scrubber_track_mtrl_alpha = 0x00000cbe;
        public static final int abc_seekbar_thumb_material = 0x00000cbf;
        public static final int abc_seekbar_tick_mark_material = 0x00000cc0;
        public static final int abc_seekbar_track_material = 0x00000cc1;
        public static final int abc_spinner_mtrl_am_alpha = 0x00000cc2;
        public static final int abc_spinner_textfield_background_material = 0x00000cc3;
        public static final int abc_switch_thumb_material = 0x00000cc4;
        public static final int abc_switch_track_mtrl_alpha = 0x00000cc5;
        public static final int abc_tab_indicator_material = 0x00000cc6;
        public static final int abc_tab_indicator_mtrl_alpha = 0x00000cc7;
        public static final int abc_text_cursor_material = 0x00000cc8;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x00000cc9;
        public static final int abc_text_select_handle_left_mtrl_light = 0x00000cca;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x00000ccb;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x00000ccc;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x00000ccd;
        public static final int abc_text_select_handle_right_mtrl_light = 0x00000cce;
        public static final int abc_textfield_activated_mtrl_alpha = 0x00000ccf;
        public static final int abc_textfield_default_mtrl_alpha = 0x00000cd0;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x00000cd1;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x00000cd2;
        public static final int abc_textfield_search_material = 0x00000cd3;
        public static final int abc_vector_test = 0x00000cd4;
        /**
         * add_service_divider comes right after abc_vector_test because the names first differ at
         * their second character, where 'b' sorts below 'd'. That continues the run at 0xcd5 with
         * no gap between prefix groups.
         */
        public static final int add_service_divider = 0x00000cd5;
        public static final int avd_hide_password = 0x00000cd6;
        public static final int avd_show_password = 0x00000cd7;
        public static final int border_black_shadow_bg = 0x00000cd8;
        public static final int border_white_shadow_bg = 0x00000cd9;
        public static final int brcode_back = 0x00000cda;
        public static final int brcode_ic_highlight = 0x00000cdb;
        public static final int brcode_ic_highlight_blue = 0x00000cdc;
        public static final int brcode_selector_highlight = 0x00000cdd;
        public static final int btn_checkbox_checked_mtrl = 0x00000cde;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x00000cdf;
        public static final int btn_checkbox_unchecked_mtrl = 0x00000ce0;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x00000ce1;
        public static final int btn_radio_off_mtrl = 0x00000ce2;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x00000ce3;
        public static final int btn_radio_on_mtrl = 0x00000ce4;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x00000ce5;
        /**
         * chat_image_download_failed9 (0xce6) comes before chat_image_downloading (0xce7) because
         * '_' (0x5f) sorts below 'i' (0x69) at the first differing character.
         * chat_image_downloading then comes before chat_image_downloading9 (0xce8) because it is a
         * prefix of that name.
         */
        public static final int chat_image_download_failed9 = 0x00000ce6;
        public static final int chat_image_downloading = 0x00000ce7;
        public static final int chat_image_downloading9 = 0x00000ce8;
        public static final int chat_image_load_ood = 0x00000ce9;
        public static final int color_progressbar = 0x00000cea;
        public static final int common_ic_share = 0x00000ceb;
        public static final int default_head = 0x00000cec;
        public static final int default_man_icon = 0x00000ced;
        public static final int default_scroll_handle_bottom = 0x00000cee;
        public static final int default_scroll_handle_left = 0x00000cef;
        public static final int default_scroll_handle_right = 0x00000cf0;
        public static final int default_scroll_handle_top = 0x00000cf1;
        public static final int default_women_icon = 0x00000cf2;
        public static final int design_bottom_navigation_item_background = 0x00000cf3;
        public static final int design_fab_background = 0x00000cf4;
        public static final int design_ic_visibility = 0x00000cf5;
        public static final int design_ic_visibility_off = 0x00000cf6;
        public static final int design_password_eye = 0x00000cf7;
        public static final int design_snackbar_background = 0x00000cf8;
        /**
         * Starts the emoji_ block at 0xcf9. The block runs to the end of the class at 0xd6f, which
         * makes 119 entries, since 0xd6f - 0xcf9 = 0x76 = 118 steps. Its hex-looking suffixes are
         * sorted as plain text like every other name.
         */
        public static final int emoji_0023 = 0x00000cf9;
        /**
         * emoji_002a_20e3 sits between emoji_0023 and emoji_0030. Compared as text, "002a" follows
         * "0023" because 'a' (0x61) sorts above '3' (0x33). It also precedes "0030" because '2'
         * sorts below '3' at the third character, and the extra "_20e3" part plays no role in
         * those comparisons.
         */
        public static final int emoji_002a_20e3 = 0x00000cfa;
        public static final int emoji_0030 = 0x00000cfb;
        public static final int emoji_0031 = 0x00000cfc;
        public static final int emoji_0032 = 0x00000cfd;
        public static final int emoji_0033 = 0x00000cfe;
        public static final int emoji_0034 = 0x00000cff;
        /**
         * emoji_0035 steps from 0xcff to 0xd00. This is the same +1 with a carry, not a break in
         * the run.
         */
        public static final int emoji_0035 = 0x00000d00;
        public static final int emoji_0036 = 0x00000d01;
        public static final int emoji_0037 = 0x00000d02;
        public static final int emoji_0038 = 0x00000d03;
        public static final int emoji_0039 = 0x00000d04;
        /**
         * emoji_00a9 follows emoji_0039 because 'a' (0x61) sorts above '3' (0x33) at the third
         * character of the suffix.
         */
        public static final int emoji_00a9 = 0x00000d05;
        public static final int emoji_00ae = 0x00000d06;
        /**
         * emoji_1655 comes before emoji_1f004 because '6' (0x36) sorts below 'f' (0x66) at the
         * second character of the suffix. Suffix length does not matter once an earlier character
         * differs.
         */
        public static final int emoji_1655 = 0x00000d07;
        public static final int emoji_1f004 = 0x00000d08;
        public static final int emoji_1f0cf = 0x00000d09;
        public static final int emoji_1f170 = 0x00000d0a;
        public static final int emoji_1f171 = 0x00000d0b;
        public static final int emoji_1f17e = 0x00000d0c;
        public static final int emoji_1f17f = 0x00000d0d;
        public static final int emoji_1f18e = 0x00000d0e;
        public static final int emoji_1f191 = 0x00000d0f;
        public static final int emoji_1f192 = 0x00000d10;
        public static final int emoji_1f193 = 0x00000d11;
        public static final int emoji_1f194 = 0x00000d12;
        public static final int emoji_1f195 = 0x00000d13;
        public static final int emoji_1f196 = 0x00000d14;
        public static final int emoji_1f197 = 0x00000d15;
        public static final int emoji_1f198 = 0x00000d16;
        public static final int emoji_1f199 = 0x00000d17;
        /**
         * emoji_1f19a (0xd18) is followed by emoji_1f1e8_1f1f3 (0xd19). At the fourth suffix
         * character, '9' (0x39) sorts below 'e' (0x65). The two-part names with an underscore then
         * fill 0xd19 to 0xd22 before emoji_1f201.
         */
        public static final int emoji_1f19a = 0x00000d18;
        public static final int emoji_1f1e8_1f1f3 = 0x00000d19;
        public static final int emoji_1f1e9_1f1ea = 0x00000d1a;
        public static final int emoji_1f1ea_1f1f8 = 0x00000d1b;
        public static final int emoji_1f1eb_1f1f7 = 0x00000d1c;
        public static final int emoji_1f1ec_1f1e7 = 0x00000d1d;
        public static final int emoji_1f1ee_1f1f9 = 0x00000d1e;
        public static final int emoji_1f1ef_1f1f5 = 0x00000d1f;
        public static final int emoji_1f1f0_1f1f7 = 0x00000d20;
        public static final int emoji_1f1f7_1f1fa = 0x00000d21;
        public static final int emoji_1f1fa_1f1f8 = 0x00000d22;
        public static final int emoji_1f201 = 0x00000d23;
        public static final int emoji_1f202 = 0x00000d24;
        public static final int emoji_1f21a = 0x00000d25;
        public static final int emoji_1f22f = 0x00000d26;
        public static final int emoji_1f232 = 0x00000d27;
        public static final int emoji_1f233 = 0x00000d28;
        public static final int emoji_1f234 = 0x00000d29;
        public static final int emoji_1f235 = 0x00000d2a;
        public static final int emoji_1f236 = 0x00000d2b;
        public static final int emoji_1f237 = 0x00000d2c;
        public static final int emoji_1f238 = 0x00000d2d;
        public static final int emoji_1f239 = 0x00000d2e;
        public static final int emoji_1f23a = 0x00000d2f;
        public static final int emoji_1f250 = 0x00000d30;
        public static final int emoji_1f251 = 0x00000d31;
        public static final int emoji_1f300 = 0x00000d32;
        public static final int emoji_1f301 = 0x00000d33;
        public static final int emoji_1f302 = 0x00000d34;
        public static final int emoji_1f303 = 0x00000d35;
        public static final int emoji_1f304 = 0x00000d36;
        public static final int emoji_1f305 = 0x00000d37;
        public static final int emoji_1f306 = 0x00000d38;
        public static final int emoji_1f307 = 0x00000d39;
        public static final int emoji_1f308 = 0x00000d3a;
        public static final int emoji_1f309 = 0x00000d3b;
        public static final int emoji_1f30a = 0x00000d3c;
        public static final int emoji_1f30b = 0x00000d3d;
        public static final int emoji_1f30c = 0x00000d3e;
        public static final int emoji_1f30d = 0x00000d3f;
        public static final int emoji_1f30e = 0x00000d40;
        public static final int emoji_1f30f = 0x00000d41;
        public static final int emoji_1f310 = 0x00000d42;
        public static final int emoji_1f311 = 0x00000d43;
        public static final int emoji_1f312 = 0x00000d44;
        public static final int emoji_1f313 = 0x00000d45;
        public static final int emoji_1f314 = 0x00000d46;
        public static final int emoji_1f315 = 0x00000d47;
        public static final int emoji_1f316 = 0x00000d48;
        public static final int emoji_1f317 = 0x00000d49;
        public static final int emoji_1f318 = 0x00000d4a;
        public static final int emoji_1f319 = 0x00000d4b;
        public static final int emoji_1f31a = 0x00000d4c;
        public static final int emoji_1f31b = 0x00000d4d;
        public static final int emoji_1f31c = 0x00000d4e;
        public static final int emoji_1f31d = 0x00000d4f;
        public static final int emoji_1f31e = 0x00000d50;
        public static final int emoji_1f31f = 0x00000d51;
        public static final int emoji_1f320 = 0x00000d52;
        /**
         * emoji_1f321 (0xd53) is followed directly by emoji_1f324 (0xd54). The suffixes skip, but
         * the values do not. A field's value therefore cannot be worked out from its name; it
         * depends only on its position in the sorted list.
         */
        public static final int emoji_1f321 = 0x00000d53;
        public static final int emoji_1f324 = 0x00000d54;
        public static final int emoji_1f325 = 0x00000d55;
        public static final int emoji_1f326 = 0x00000d56;
        public static final int emoji_1f327 = 0x00000d57;
        public static final int emoji_1f328 = 0x00000d58;
        public static final int emoji_1f329 = 0x00000d59;
        public static final int emoji_1f32a = 0x00000d5a;
        public static final int emoji_1f32b = 0x00000d5b;
        public static final int emoji_1f32c = 0x00000d5c;
        public static final int emoji_1f32d = 0x00000d5d;
        public static final int emoji_1f32e = 0x00000d5e;
        public static final int emoji_1f32f = 0x00000d5f;
        public static final int emoji_1f330 = 0x00000d60;
        public static final int emoji_1f331 = 0x00000d61;
        public static final int emoji_1f332 = 0x00000d62;
        public static final int emoji_1f333 = 0x00000d63;
        public static final int emoji_1f334 = 0x00000d64;
        public static final int emoji_1f335 = 0x00000d65;
        public static final int emoji_1f336 = 0x00000d66;
        public static final int emoji_1f337 = 0x00000d67;
        public static final int emoji_1f338 = 0x00000d68;
        public static final int emoji_1f339 = 0x00000d69;
        public static final int emoji_1f33a = 0x00000d6a;
        public static final int emoji_1f33b = 0x00000d6b;
        public static final int emoji_1f33c = 0x00000d6c;
        public static final int emoji_1f33d = 0x00000d6d;
        public static final int emoji_1f33e = 0x00000d6e;
        /**
         * Ends the drawable run at 0xd6f, the last emoji_ entry. The next value in this sequence
         * would be 0xd70. That is still far below IdResources' 0x172c, so values stay unique
         * across both nested classes.
         */
        public static final int emoji_1f33f = 0x00000d6f;
    }
}
