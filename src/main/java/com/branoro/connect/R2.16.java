package com.branoro.connect;

// Resource id constants; the nested holders map resource names to ids.
public final class R2 {
  /**
   * Each field here is a static final int with a constant initializer, so it is a compile-time
   * constant. Java copies the value into every class that reads it. Changing a number here reaches
   * other classes only when they are recompiled, and a class compiled earlier keeps the old value.
   * Being constant also lets these fields serve as switch case labels and annotation element
   * values, which a non-final or computed field could not. The dimen values run from 2539 through
   * 2754 with no gaps or repeats, one per name, 216 in all, sorted by name in character order.
   */
  public static final class dimen {
	/**
	 * In this holder a value equals 2539 plus the entry's position, counting from zero. For
	 * example, abc_action_bar_elevation_material is sixth, so 2539 + 5 = 2544. Inserting a name in
	 * the middle while keeping the values consecutive and sorted moves every later value up by
	 * one. Any class compiled against the old numbers then points at the neighbouring name until
	 * it is rebuilt.
	 */
	public static final int abc_action_bar_content_inset_material=2539;
	public static final int abc_action_bar_content_inset_with_nav=2540;
	public static final int abc_action_bar_default_height_material=2541;
	public static final int abc_action_bar_default_padding_end_material=2542;
	public static final int abc_action_bar_default_padding_start_material=2543;
	public static final int abc_action_bar_elevation_material=2544;
	public static final int abc_action_bar_icon_vertical_padding_material=2545;
	public static final int abc_action_bar_overflow_padding_end_material=2546;
	public static final int abc_action_bar_overflow_padding_start_material=2547;
	public static final int abc_action_bar_stacked_max_height=2548;
	public static final int abc_action_bar_stacked_tab_max_width=2549;
	public static final int abc_action_bar_subtitle_bottom_margin_material=2550;
	public static final int abc_action_bar_subtitle_top_margin_material=2551;
	public static final int abc_action_button_min_height_material=2552;
	public static final int abc_action_button_min_width_material=2553;
	public static final int abc_action_button_min_width_overflow_material=2554;
	public static final int abc_alert_dialog_button_bar_height=2555;
	public static final int abc_alert_dialog_button_dimen=2556;
	public static final int abc_button_inset_horizontal_material=2557;
	public static final int abc_button_inset_vertical_material=2558;
	public static final int abc_button_padding_horizontal_material=2559;
	public static final int abc_button_padding_vertical_material=2560;
	public static final int abc_cascading_menus_min_smallest_width=2561;
	public static final int abc_config_prefDialogWidth=2562;
	public static final int abc_control_corner_material=2563;
	public static final int abc_control_inset_material=2564;
	public static final int abc_control_padding_material=2565;
	public static final int abc_dialog_corner_radius_material=2566;
	public static final int abc_dialog_fixed_height_major=2567;
	public static final int abc_dialog_fixed_height_minor=2568;
	public static final int abc_dialog_fixed_width_major=2569;
	public static final int abc_dialog_fixed_width_minor=2570;
	public static final int abc_dialog_list_padding_bottom_no_buttons=2571;
	public static final int abc_dialog_list_padding_top_no_title=2572;
	public static final int abc_dialog_min_width_major=2573;
	public static final int abc_dialog_min_width_minor=2574;
	public static final int abc_dialog_padding_material=2575;
	public static final int abc_dialog_padding_top_material=2576;
	public static final int abc_dialog_title_divider_material=2577;
	public static final int abc_disabled_alpha_material_dark=2578;
	public static final int abc_disabled_alpha_material_light=2579;
	public static final int abc_dropdownitem_icon_width=2580;
	public static final int abc_dropdownitem_text_padding_left=2581;
	public static final int abc_dropdownitem_text_padding_right=2582;
	public static final int abc_edit_text_inset_bottom_material=2583;
	public static final int abc_edit_text_inset_horizontal_material=2584;
	public static final int abc_edit_text_inset_top_material=2585;
	public static final int abc_floating_window_z=2586;
	public static final int abc_list_item_height_large_material=2587;
	public static final int abc_list_item_height_material=2588;
	public static final int abc_list_item_height_small_material=2589;
	public static final int abc_list_item_padding_horizontal_material=2590;
	public static final int abc_panel_menu_list_width=2591;
	public static final int abc_progress_bar_height_material=2592;
	public static final int abc_search_view_preferred_height=2593;
	public static final int abc_search_view_preferred_width=2594;
	public static final int abc_seekbar_track_background_height_material=2595;
	public static final int abc_seekbar_track_progress_height_material=2596;
	public static final int abc_select_dialog_padding_start_material=2597;
	public static final int abc_switch_padding=2598;
	public static final int abc_text_size_body_1_material=2599;
	public static final int abc_text_size_body_2_material=2600;
	public static final int abc_text_size_button_material=2601;
	public static final int abc_text_size_caption_material=2602;
	public static final int abc_text_size_display_1_material=2603;
	public static final int abc_text_size_display_2_material=2604;
	public static final int abc_text_size_display_3_material=2605;
	public static final int abc_text_size_display_4_material=2606;
	public static final int abc_text_size_headline_material=2607;
	public static final int abc_text_size_large_material=2608;
	public static final int abc_text_size_medium_material=2609;
	public static final int abc_text_size_menu_header_material=2610;
	public static final int abc_text_size_menu_material=2611;
	public static final int abc_text_size_small_material=2612;
	public static final int abc_text_size_subhead_material=2613;
	public static final int abc_text_size_subtitle_material_toolbar=2614;
	public static final int abc_text_size_title_material=2615;
	public static final int abc_text_size_title_material_toolbar=2616;
	public static final int about_app_info_text=2617;
	public static final int about_app_version_text=2618;
	public static final int action_bar_offset=2619;
	public static final int action_bar_size=2620;
	public static final int actionbar_height=2621;
	public static final int activity_horizontal_margin=2622;
	public static final int activity_vertical_margin=2623;
	public static final int album_item_height=2624;
	public static final int alphabet_size=2625;
	public static final int appcompat_dialog_background_inset=2626;
	public static final int bar_text_size=2627;
	public static final int base_dpi=2628;
	public static final int button_margin=2629;
	public static final int calendar_day_headers_paddingbottom=2630;
	public static final int calendar_month_title_bottommargin=2631;
	public static final int calendar_month_topmargin=2632;
	public static final int calendar_text_medium=2633;
	public static final int calendar_text_small=2634;
	public static final int camera_focus_area_size=2635;
	public static final int cardview_compat_inset_shadow=2636;
	public static final int cardview_default_elevation=2637;
	public static final int cardview_default_radius=2638;
	public static final int change_remark_edittext=2639;
	public static final int chat_audio_font_size=2640;
	public static final int chat_date_name_text_size=2641;
	public static final int chat_emoji_size=2642;
	public static final int chat_extend_button_size=2643;
	public static final int chat_extend_button_width=2644;
	public static final int chat_extend_emojibar_height=2645;
	public static final int chat_extend_toolbar_height=2646;
	public static final int chat_font_size=2647;
	public static final int chat_head_content_padding=2648;
	public static final int chat_history_margin_button=2649;
	public static final int chat_iamge_button_frame_height=2650;
	public static final int chat_iamge_button_frame_width=2651;
	public static final int chat_image_button_height=2652;
	public static final int chat_image_button_margin=2653;
	public static final int chat_image_button_width=2654;
	public static final int chat_image_edge_h=2655;
	public static final int chat_image_edge_w=2656;
	public static final int chat_image_max_play_height=2657;
	public static final int chat_image_max_play_width=2658;
	public static final int chat_image_max_size=2659;
	public static final int chat_image_min_size=2660;
	public static final int chat_image_padding=2661;
	public static final int chat_item_max=2662;
	public static final int chat_margin10=2663;
	public static final int chat_send_width=2664;
	public static final int chat_setting_layout_height=2665;
	public static final int chat_small_text_size=2666;
	public static final int clock_face_margin_start=2667;
	public static final int common_font_size=2668;
	public static final int compat_button_inset_horizontal_material=2669;
	public static final int compat_button_inset_vertical_material=2670;
	public static final int compat_button_padding_horizontal_material=2671;
	public static final int compat_button_padding_vertical_material=2672;
	public static final int compat_control_corner_material=2673;
	public static final int compat_notification_large_icon_max_height=2674;
	public static final int compat_notification_large_icon_max_width=2675;
	public static final int contact_child_height=2676;
	public static final int contact_chooser_button_text=2677;
	public static final int contact_group_height=2678;
	public static final int contact_item_button=2679;
	public static final int contact_setting_text_size=2680;
	public static final int copyright=2681;
	public static final int date_padding=2682;
	public static final int def_height=2683;
	public static final int default_big_margin=2684;
	public static final int default_dimension=2685;
	public static final int default_gap=2686;
	public static final int default_margin=2687;
	public static final int design_appbar_elevation=2688;
	public static final int design_bottom_navigation_active_item_max_width=2689;
	public static final int design_bottom_navigation_active_item_min_width=2690;
	public static final int design_bottom_navigation_active_text_size=2691;
	public static final int design_bottom_navigation_elevation=2692;
	public static final int design_bottom_navigation_height=2693;
	public static final int design_bottom_navigation_icon_size=2694;
	public static final int design_bottom_navigation_item_max_width=2695;
	public static final int design_bottom_navigation_item_min_width=2696;
	public static final int design_bottom_navigation_label_padding=2697;
	public static final int design_bottom_navigation_margin=2698;
	public static final int design_bottom_navigation_shadow_height=2699;
	public static final int design_bottom_navigation_text_size=2700;
	public static final int design_bottom_sheet_elevation=2701;
	public static final int design_bottom_sheet_modal_elevation=2702;
	public static final int design_bottom_sheet_peek_height_min=2703;
	public static final int design_fab_border_width=2704;
	public static final int design_fab_elevation=2705;
	public static final int design_fab_image_size=2706;
	public static final int design_fab_size_mini=2707;
	public static final int design_fab_size_normal=2708;
	public static final int design_fab_translation_z_hovered_focused=2709;
	public static final int design_fab_translation_z_pressed=2710;
	public static final int design_navigation_elevation=2711;
	public static final int design_navigation_icon_padding=2712;
	public static final int design_navigation_icon_size=2713;
	public static final int design_navigation_item_horizontal_padding=2714;
	public static final int design_navigation_item_icon_padding=2715;
	public static final int design_navigation_max_width=2716;
	public static final int design_navigation_padding_bottom=2717;
	public static final int design_navigation_separator_vertical_padding=2718;
	public static final int design_snackbar_action_inline_max_width=2719;
	public static final int design_snackbar_action_text_color_alpha=2720;
	public static final int design_snackbar_background_corner_radius=2721;
	public static final int design_snackbar_elevation=2722;
	public static final int design_snackbar_extra_spacing_horizontal=2723;
	public static final int design_snackbar_max_width=2724;
	public static final int design_snackbar_min_width=2725;
	public static final int design_snackbar_padding_horizontal=2726;
	public static final int design_snackbar_padding_vertical=2727;
	public static final int design_snackbar_padding_vertical_2lines=2728;
	public static final int design_snackbar_text_size=2729;
	public static final int design_tab_max_width=2730;
	public static final int design_tab_scrollable_min_width=2731;
	public static final int design_tab_text_size=2732;
	public static final int design_tab_text_size_2line=2733;
	public static final int design_textinput_caption_translate_y=2734;
	public static final int dgv_overlap_if_switch_straight_line=2735;
	public static final int dialer_small_text_size=2736;
	public static final int dialer_text_size=2737;
	public static final int dialog_title_text_size=2738;
	public static final int dialpad_key_height=2739;
	public static final int dialpad_text=2740;
	public static final int disabled_alpha_material_dark=2741;
	public static final int disabled_alpha_material_light=2742;
	/**
	 * In character order '8' comes after '3' and every digit comes before '_'. So dp8 (2747)
	 * follows dp30 (2746), and all the dpN names come before the dp_N names, which start with
	 * dp_10 at 2748. As with the smiley names, the number in a name says nothing about its value
	 * or position.
	 */
	public static final int dp10=2743;
	public static final int dp15=2744;
	public static final int dp25=2745;
	public static final int dp30=2746;
	public static final int dp8=2747;
	public static final int dp_10=2748;
	public static final int dp_4=2749;
	public static final int dp_40=2750;
	public static final int dp_72=2751;
	public static final int drawableRightImageHeight=2752;
	public static final int drawableRightImageWidth=2753;
	/**
	 * This is the last dimen, at 2754. A name appended after it under the same scheme would take
	 * 2755, which is still well below 6841, where drawable starts.
	 */
	public static final int edit_text_padding=2754;
	}
	/**
	 * The drawable values run from 6841 through 7072 with no gaps, 232 in all, in the same
	 * character order as dimen. This holder's range does not overlap the dimen range of 2539 to
	 * 2754. Within the code shown, a value therefore belongs to exactly one name in exactly one
	 * holder.
	 */
	public static final class drawable {
	public static final int smiley_33=6841;
	public static final int smiley_34=6842;
	public static final int smiley_35=6843;
	public static final int smiley_36=6844;
	public static final int smiley_37=6845;
	public static final int smiley_38=6846;
	public static final int smiley_39=6847;
	/**
	 * Names are ordered as strings, not by the number in the suffix. This is why smiley_4 (6848)
	 * sits between smiley_39 (6847) and smiley_40 (6849), and smiley_9 (6903) comes after
	 * smiley_89 (6902). An id can't be reached by adding the suffix to a base value: 6841 + (4 -
	 * 33) is 6812, not 6848. Look each one up by its name.
	 */
	public static final int smiley_4=6848;
	public static final int smiley_40=6849;
	public static final int smiley_41=6850;
	public static final int smiley_42=6851;
	public static final int smiley_43=6852;
	public static final int smiley_44=6853;
	public static final int smiley_45=6854;
	public static final int smiley_46=6855;
	public static final int smiley_47=6856;
	public static final int smiley_48=6857;
	public static final int smiley_49=6858;
	public static final int smiley_5=6859;
	public static final int smiley_50=6860;
	public static final int smiley_51=6861;
	public static final int smiley_52=6862;
	public static final int smiley_53=6863;
	public static final int smiley_54=6864;
	public static final int smiley_55=6865;
	public static final int smiley_56=6866;
	public static final int smiley_57=6867;
	public static final int smiley_58=6868;
	public static final int smiley_59=6869;
	public static final int smiley_6=6870;
	public static final int smiley_60=6871;
	public static final int smiley_61=6872;
	public static final int smiley_62=6873;
	public static final int smiley_63=6874;
	public static final int smiley_64=6875;
	public static final int smiley_65=6876;
	public static final int smiley_66=6877;
	public static final int smiley_67=6878;
	public static final int smiley_68=6879;
	public static final int smiley_69=6880;
	public static final int smiley_7=6881;
	public static final int smiley_70=6882;
	public static final int smiley_71=6883;
	public static final int smiley_72=6884;
	public static final int smiley_73=6885;
	public static final int smiley_74=6886;
	public static final int smiley_75=6887;
	public static final int smiley_76=6888;
	public static final int smiley_77=6889;
	public static final int smiley_78=6890;
	public static final int smiley_79=6891;
	public static final int smiley_8=6892;
	public static final int smiley_80=6893;
	public static final int smiley_81=6894;
	public static final int smiley_82=6895;
	public static final int smiley_83=6896;
	public static final int smiley_84=6897;
	public static final int smiley_85=6898;
	public static final int smiley_86=6899;
	public static final int smiley_87=6900;
	public static final int smiley_88=6901;
	public static final int smiley_89=6902;
	public static final int smiley_9=6903;
	public static final int smiley_90=6904;
	public static final int smiley_91=6905;
	public static final int smiley_92=6906;
	public static final int smiley_93=6907;
	public static final int smiley_94=6908;
	public static final int smiley_95=6909;
	public static final int smiley_96=6910;
	public static final int smiley_97=6911;
	public static final int smiley_98=6912;
	public static final int smiley_99=6913;
	/**
	 * Letters sort after digits, so the named smileys follow all the numbered ones: smiley_aini is
	 * 6914, directly after smiley_99 at 6913. Renaming an entry so it lands elsewhere in this
	 * order changes its position in the sequence, even if the value is kept.
	 */
	public static final int smiley_aini=6914;
	public static final int smiley_aixin=6915;
	public static final int smiley_and_one=6916;
	public static final int smiley_applaud=6917;
	public static final int smiley_baituo=6918;
	public static final int smiley_baiyan=6919;
	public static final int smiley_baoquan=6920;
	public static final int smiley_bishi=6921;
	public static final int smiley_bixin=6922;
	public static final int smiley_bye=6923;
	public static final int smiley_cai=6924;
	public static final int smiley_caigou=6925;
	public static final int smiley_calei=6926;
	public static final int smiley_chigua=6927;
	public static final int smiley_chuoyichuo=6928;
	public static final int smiley_come_on=6929;
	public static final int smiley_cuoshoushou=6930;
	public static final int smiley_dacall=6931;
	public static final int smiley_daikouzhao=6932;
	public static final int smiley_deyi=6933;
	public static final int smiley_dicha=6934;
	public static final int smiley_emm=6935;
	public static final int smiley_ganfanren=6936;
	public static final int smiley_goutou=6937;
	public static final int smiley_han=6938;
	public static final int smiley_haode=6939;
	public static final int smiley_heiha=6940;
	public static final int smiley_huaji=6941;
	public static final int smiley_huangzhang=6942;
	public static final int smiley_jiayou=6943;
	public static final int smiley_jingya=6944;
	public static final int smiley_jiong=6945;
	public static final int smiley_jizhi=6946;
	public static final int smiley_ku=6947;
	public static final int smiley_kun=6948;
	public static final int smiley_liekai=6949;
	public static final int smiley_like=6950;
	public static final int smiley_lingrentoutu=6951;
	public static final int smiley_liuhan=6952;
	public static final int smiley_meigui=6953;
	public static final int smiley_mengbi=6954;
	public static final int smiley_moyu=6955;
	public static final int smiley_nice=6956;
	public static final int smiley_ohou=6957;
	public static final int smiley_ok=6958;
	public static final int smiley_paizhuan=6959;
	public static final int smiley_qidaopaizhuo=6960;
	public static final int smiley_qingzhu=6961;
	public static final int smiley_rangwokankan=6962;
	public static final int smiley_shangzhi=6963;
	public static final int smiley_shanliang=6964;
	public static final int smiley_shehuishehui=6965;
	public static final int smiley_shi=6966;
	public static final int smiley_shoudao=6967;
	public static final int smiley_suanle=6968;
	public static final int smiley_tanqi=6969;
	public static final int smiley_tianshi=6970;
	public static final int smiley_tiaopi=6971;
	public static final int smiley_wao=6972;
	public static final int smiley_weixiao=6973;
	public static final int smiley_woshou=6974;
	public static final int smiley_wulian=6975;
	public static final int smiley_wuyu=6976;
	public static final int smiley_xiaoku=6977;
	public static final int smiley_xiazhi=6978;
	public static final int smiley_xiemeiyixiao=6979;
	public static final int smiley_xinsui=6980;
	public static final int smiley_xixi=6981;
	public static final int smiley_yinchaxianla=6982;
	public static final int smiley_yiwen=6983;
	public static final int smiley_yun=6984;
	public static final int smiley_zhayan=6985;
	public static final int smiley_zhuzhu=6986;
	public static final int sn_bg_news_unread=6987;
	public static final int sn_chat_btn_keybroad=6988;
	public static final int sn_chat_btn_menu=6989;
	public static final int sn_chat_send_btn=6990;
	public static final int sn_chat_send_btn_unable=6991;
	public static final int sn_chat_setting_btn=6992;
	public static final int sn_default_icon=6993;
	public static final int sn_divider=6994;
	public static final int sn_ic_left_arrow=6995;
	public static final int sn_ic_mc_chat_image_left=6996;
	public static final int sn_ic_mc_message_from=6997;
	public static final int sn_ic_mc_message_to=6998;
	public static final int sn_icon_add=6999;
	public static final int sn_mika_tlb_div=7000;
	public static final int sn_placeholder=7001;
	public static final int sn_sub_btn_bg=7002;
	public static final int sn_to_link_bg=7003;
	public static final int sn_un_read_dot=7004;
	public static final int sticker_ic_add=7005;
	public static final int sticker_ic_arrow=7006;
	public static final int sticker_ic_backspace=7007;
	public static final int sticker_ic_custom_setting=7008;
	public static final int sticker_ic_default_package=7009;
	public static final int sticker_ic_emoji=7010;
	public static final int sticker_ic_fav=7011;
	public static final int sticker_ic_handle=7012;
	public static final int sticker_ic_loading=7013;
	public static final int sticker_ic_loading_failed=7014;
	public static final int sticker_ic_manager=7015;
	public static final int sticker_popup_bg=7016;
	public static final int sticker_popup_bg2=7017;
	public static final int sticker_popup_bg3=7018;
	public static final int sticker_selector_add_btn=7019;
	public static final int sticker_selector_backspace=7020;
	public static final int sticker_selector_custom_setting_btn=7021;
	public static final int sticker_selector_item_bg=7022;
	public static final int sticker_selector_remove_btn=7023;
	public static final int sticker_selector_tab_item=7024;
	public static final int sym_keyboard_delete_holo_dark=7025;
	public static final int test_custom_background=7026;
	public static final int toast_bg=7027;
	public static final int tooltip_frame_dark=7028;
	public static final int tooltip_frame_light=7029;
	public static final int top_bar_bg=7030;
	public static final int topline_drawable_gray_1dp=7031;
	public static final int ucrop_ic_angle=7032;
	public static final int ucrop_ic_crop=7033;
	public static final int ucrop_ic_cross=7034;
	public static final int ucrop_ic_done=7035;
	public static final int ucrop_ic_next=7036;
	public static final int ucrop_ic_reset=7037;
	public static final int ucrop_ic_rotate=7038;
	public static final int ucrop_ic_scale=7039;
	public static final int ucrop_shadow_upside=7040;
	public static final int ucrop_vector_ic_crop=7041;
	public static final int ucrop_vector_loader=7042;
	public static final int ucrop_vector_loader_animated=7043;
	public static final int umeng_socialize_light_bar_bg_pad=7044;
	public static final int umeng_socialize_nav_bar_bg_pad=7045;
	public static final int umeng_socialize_oauth_check_off=7046;
	public static final int umeng_socialize_oauth_check_on=7047;
	public static final int underline_drawable_gray_1dp=7048;
	public static final int unread_count_background=7049;
	public static final int upsdk_btn_emphasis_normal_layer=7050;
	public static final int upsdk_cancel_bg=7051;
	public static final int upsdk_cancel_normal=7052;
	public static final int upsdk_cancel_pressed_bg=7053;
	public static final int upsdk_third_download_bg=7054;
	public static final int upsdk_update_all_button=7055;
	public static final int video_record_seekbar_progress=7056;
	public static final int video_record_seekbar_thumb=7057;
	public static final int video_seekbar_progress=7058;
	public static final int wechat_fav=7059;
	public static final int weex_error=7060;
	public static final int white_radius=7061;
	public static final int wrap_default_group_icon=7062;
	public static final int wrap_default_image_background=7063;
	public static final int wrap_default_image_error=7064;
	public static final int wrap_default_image_expired=7065;
	public static final int wrap_default_image_load_failed=7066;
	public static final int wrap_default_image_placeholder=7067;
	public static final int wrap_default_module_icon=7068;
	public static final int wrap_default_profile_icon=7069;
	public static final int wrap_ic_image_error=7070;
	public static final int wrap_ic_image_load_failed=7071;
	/**
	 * This is the last drawable, at 7072. A name that sorts after wrap_ic_image_placeholder and is
	 * appended here would take 7073 under the same consecutive scheme.
	 */
	public static final int wrap_ic_image_placeholder=7072;
	}
}
