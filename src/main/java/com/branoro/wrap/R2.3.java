/*
 * Holds a flat table of named int constants in the nested styleable class, each name built from a
 * group prefix, an underscore and an attribute name, and each value a distinct number from 0x24da
 * through 0x2631. There are no methods and nothing that changes: all 344 fields are static, final
 * and set to constant expressions, so callers look them up by name and the compiler copies each
 * value into any class that uses it. The values climb by one from top to bottom with a single
 * exception in the McEmptyLayout_ group, so no two fields share a value.
 */
package com.branoro.wrap;

/**
 * Declared final and given only static members, so no instance is needed to reach a value; callers
 * write R2.styleable followed by the field name.
 */
public final class R2 {
  /**
   * Every field below is a compile-time constant, so it can serve as a switch case label or an
   * annotation argument, and each class that reads it keeps its own copy of the number; after a
   * value here changes, every referencing class must be recompiled or it keeps the old number.
   */
  public static final class styleable {
    /**
     * The Layout_ group takes 45 consecutive values, 0x24da through 0x2506; keep the prefix
     * exactly as written, because Layout_ and LinearLayoutCompat_Layout_ are separate groups with
     * separate values.
     */
    public static final int Layout_layout_constraintCircleAngle = 0x24da;
    public static final int Layout_layout_constraintCircleRadius = 0x24db;
    public static final int Layout_layout_constraintDimensionRatio = 0x24dc;
    public static final int Layout_layout_constraintEnd_toEndOf = 0x24dd;
    public static final int Layout_layout_constraintEnd_toStartOf = 0x24de;
    public static final int Layout_layout_constraintGuide_begin = 0x24df;
    public static final int Layout_layout_constraintGuide_end = 0x24e0;
    public static final int Layout_layout_constraintGuide_percent = 0x24e1;
    public static final int Layout_layout_constraintHeight_default = 0x24e2;
    public static final int Layout_layout_constraintHeight_max = 0x24e3;
    public static final int Layout_layout_constraintHeight_min = 0x24e4;
    public static final int Layout_layout_constraintHeight_percent = 0x24e5;
    public static final int Layout_layout_constraintHorizontal_bias = 0x24e6;
    public static final int Layout_layout_constraintHorizontal_chainStyle = 0x24e7;
    public static final int Layout_layout_constraintHorizontal_weight = 0x24e8;
    /**
     * The _creator names sit inside the same run as their sibling constraints, at 0x24e9 for left,
     * 0x24ec for right and 0x24f1 for top, so only the full name tells them apart from their
     * neighbours.
     */
    public static final int Layout_layout_constraintLeft_creator = 0x24e9;
    public static final int Layout_layout_constraintLeft_toLeftOf = 0x24ea;
    public static final int Layout_layout_constraintLeft_toRightOf = 0x24eb;
    public static final int Layout_layout_constraintRight_creator = 0x24ec;
    public static final int Layout_layout_constraintRight_toLeftOf = 0x24ed;
    public static final int Layout_layout_constraintRight_toRightOf = 0x24ee;
    public static final int Layout_layout_constraintStart_toEndOf = 0x24ef;
    public static final int Layout_layout_constraintStart_toStartOf = 0x24f0;
    public static final int Layout_layout_constraintTop_creator = 0x24f1;
    public static final int Layout_layout_constraintTop_toBottomOf = 0x24f2;
    public static final int Layout_layout_constraintTop_toTopOf = 0x24f3;
    public static final int Layout_layout_constraintVertical_bias = 0x24f4;
    public static final int Layout_layout_constraintVertical_chainStyle = 0x24f5;
    public static final int Layout_layout_constraintVertical_weight = 0x24f6;
    public static final int Layout_layout_constraintWidth_default = 0x24f7;
    public static final int Layout_layout_constraintWidth_max = 0x24f8;
    public static final int Layout_layout_constraintWidth_min = 0x24f9;
    public static final int Layout_layout_constraintWidth_percent = 0x24fa;
    /**
     * Each value is written out in full rather than computed from the one above. Adding or
     * removing a line therefore shifts no other value, but any new entry must be given an unused
     * number by hand.
     */
    public static final int Layout_layout_editor_absoluteX = 0x24fb;
    public static final int Layout_layout_editor_absoluteY = 0x24fc;
    public static final int Layout_layout_goneMarginBottom = 0x24fd;
    public static final int Layout_layout_goneMarginEnd = 0x24fe;
    public static final int Layout_layout_goneMarginLeft = 0x24ff;
    public static final int Layout_layout_goneMarginRight = 0x2500;
    public static final int Layout_layout_goneMarginStart = 0x2501;
    public static final int Layout_layout_goneMarginTop = 0x2502;
    /**
     * The four plain names that end the Layout_ group, maxHeight at 0x2503 through minWidth at
     * 0x2506, lack the inner layout_ segment but continue the group's run without a gap.
     */
    public static final int Layout_maxHeight = 0x2503;
    public static final int Layout_maxWidth = 0x2504;
    public static final int Layout_minHeight = 0x2505;
    public static final int Layout_minWidth = 0x2506;
    /**
     * LinearLayoutCompat_ holds nine values, 0x2507 to 0x250f, with its five android_ names first.
     * The run ends at showDividers, and LinearLayoutCompat_Layout_ starts afterwards, so a match
     * on LinearLayoutCompat_ alone would wrongly cover both groups.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 0x2507;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x2508;
    public static final int LinearLayoutCompat_android_gravity = 0x2509;
    public static final int LinearLayoutCompat_android_orientation = 0x250a;
    public static final int LinearLayoutCompat_android_weightSum = 0x250b;
    public static final int LinearLayoutCompat_divider = 0x250c;
    public static final int LinearLayoutCompat_dividerPadding = 0x250d;
    public static final int LinearLayoutCompat_measureWithLargestChild = 0x250e;
    public static final int LinearLayoutCompat_showDividers = 0x250f;
    /**
     * LinearLayoutCompat_Layout_ has four entries, 0x2510 to 0x2513. A range test of value >=
     * 0x2510 && value <= 0x2513 selects exactly this group.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x2510;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 0x2511;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x2512;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 0x2513;
    /**
     * The two LinearListView_ entries, 0x2514 and 0x2515, and the two LinearProgressIndicator_
     * entries after them each take one step, so the run from the Layout_ group onward stays
     * unbroken.
     */
    public static final int LinearListView_dividerThickness = 0x2514;
    public static final int LinearListView_listBg = 0x2515;
    public static final int LinearProgressIndicator_indeterminateAnimationType = 0x2516;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 0x2517;
    /**
     * ListPopupWindow_ has only two android_ offsets, 0x2518 and 0x2519, with the horizontal one
     * first, in line with the alphabetical order of names inside this group.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x2518;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x2519;
    /**
     * LockPatternView_ spans six values, 0x251a to 0x251f, and its values rise in the same order
     * as its names: aspect comes first, then the three circle entries, then the two line colours.
     */
    public static final int LockPatternView_aspect = 0x251a;
    public static final int LockPatternView_circleCorrect = 0x251b;
    public static final int LockPatternView_circleDefault = 0x251c;
    public static final int LockPatternView_circleWrong = 0x251d;
    public static final int LockPatternView_correctLineColor = 0x251e;
    public static final int LockPatternView_wrongLineColor = 0x251f;
    /**
     * LottieAnimationView_ has 16 entries, 0x2520 to 0x252f. Its lottie_rawRes is 0x2529, while
     * LottiePullRefreshHeader_lottie_rawRes is 0x2535, so the full name, not the attribute suffix,
     * identifies an entry.
     */
    public static final int LottieAnimationView_lottie_autoPlay = 0x2520;
    public static final int LottieAnimationView_lottie_cacheComposition = 0x2521;
    public static final int LottieAnimationView_lottie_colorFilter = 0x2522;
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 0x2523;
    public static final int LottieAnimationView_lottie_fallbackRes = 0x2524;
    public static final int LottieAnimationView_lottie_fileName = 0x2525;
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 0x2526;
    public static final int LottieAnimationView_lottie_loop = 0x2527;
    public static final int LottieAnimationView_lottie_progress = 0x2528;
    public static final int LottieAnimationView_lottie_rawRes = 0x2529;
    public static final int LottieAnimationView_lottie_renderMode = 0x252a;
    public static final int LottieAnimationView_lottie_repeatCount = 0x252b;
    public static final int LottieAnimationView_lottie_repeatMode = 0x252c;
    public static final int LottieAnimationView_lottie_scale = 0x252d;
    public static final int LottieAnimationView_lottie_speed = 0x252e;
    public static final int LottieAnimationView_lottie_url = 0x252f;
    /**
     * LottiePullRefreshHeader_ holds twelve values, 0x2530 to 0x253b. Its android_textColor is
     * 0x2530, while McEmptyLayout_android_textColor is 0x25b1: the same suffix under a different
     * prefix gives an unrelated number.
     */
    public static final int LottiePullRefreshHeader_android_textColor = 0x2530;
    public static final int LottiePullRefreshHeader_android_textSize = 0x2531;
    public static final int LottiePullRefreshHeader_failedText = 0x2532;
    public static final int LottiePullRefreshHeader_finishDelay = 0x2533;
    public static final int LottiePullRefreshHeader_lottie_height = 0x2534;
    public static final int LottiePullRefreshHeader_lottie_rawRes = 0x2535;
    public static final int LottiePullRefreshHeader_lottie_width = 0x2536;
    public static final int LottiePullRefreshHeader_pullDownText = 0x2537;
    public static final int LottiePullRefreshHeader_refreshingText = 0x2538;
    public static final int LottiePullRefreshHeader_releaseText = 0x2539;
    public static final int LottiePullRefreshHeader_showText = 0x253a;
    public static final int LottiePullRefreshHeader_successText = 0x253b;
    /**
     * MaterialAlertDialog_ has four inset entries, 0x253c to 0x253f, and MaterialAlertDialogTheme_
     * continues at 0x2540. Because one group name begins the other, a prefix test must include the
     * trailing underscore to keep them apart.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 0x253c;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 0x253d;
    public static final int MaterialAlertDialog_backgroundInsetStart = 0x253e;
    public static final int MaterialAlertDialog_backgroundInsetTop = 0x253f;
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 0x2540;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 0x2541;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 0x2542;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 0x2543;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 0x2544;
    /**
     * MaterialAutoCompleteTextView_ is a group of one, at 0x2545.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 0x2545;
    /**
     * MaterialButton_ takes 21 values, 0x2546 to 0x255a. Its rippleColor is 0x2556 and
     * MaterialCardView_rippleColor is 0x2578, another case of one suffix with two values.
     */
    public static final int MaterialButton_android_background = 0x2546;
    public static final int MaterialButton_android_checkable = 0x2547;
    public static final int MaterialButton_android_insetBottom = 0x2548;
    public static final int MaterialButton_android_insetLeft = 0x2549;
    public static final int MaterialButton_android_insetRight = 0x254a;
    public static final int MaterialButton_android_insetTop = 0x254b;
    public static final int MaterialButton_backgroundTint = 0x254c;
    public static final int MaterialButton_backgroundTintMode = 0x254d;
    public static final int MaterialButton_cornerRadius = 0x254e;
    public static final int MaterialButton_elevation = 0x254f;
    public static final int MaterialButton_icon = 0x2550;
    public static final int MaterialButton_iconGravity = 0x2551;
    public static final int MaterialButton_iconPadding = 0x2552;
    public static final int MaterialButton_iconSize = 0x2553;
    public static final int MaterialButton_iconTint = 0x2554;
    public static final int MaterialButton_iconTintMode = 0x2555;
    public static final int MaterialButton_rippleColor = 0x2556;
    public static final int MaterialButton_shapeAppearance = 0x2557;
    public static final int MaterialButton_shapeAppearanceOverlay = 0x2558;
    public static final int MaterialButton_strokeColor = 0x2559;
    public static final int MaterialButton_strokeWidth = 0x255a;
    /**
     * MaterialButtonToggleGroup_ fills the three steps 0x255b to 0x255d between the button and
     * calendar groups.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 0x255b;
    public static final int MaterialButtonToggleGroup_selectionRequired = 0x255c;
    public static final int MaterialButtonToggleGroup_singleSelection = 0x255d;
    /**
     * MaterialCalendar_ and MaterialCalendarItem_ hold ten values each, 0x255e to 0x2567 and
     * 0x2568 to 0x2571. The item group therefore starts exactly ten later: 0x255e + 10 = 0x2568.
     */
    public static final int MaterialCalendar_android_windowFullscreen = 0x255e;
    public static final int MaterialCalendar_dayInvalidStyle = 0x255f;
    public static final int MaterialCalendar_daySelectedStyle = 0x2560;
    public static final int MaterialCalendar_dayStyle = 0x2561;
    public static final int MaterialCalendar_dayTodayStyle = 0x2562;
    public static final int MaterialCalendar_nestedScrollable = 0x2563;
    public static final int MaterialCalendar_rangeFillColor = 0x2564;
    public static final int MaterialCalendar_yearSelectedStyle = 0x2565;
    public static final int MaterialCalendar_yearStyle = 0x2566;
    public static final int MaterialCalendar_yearTodayStyle = 0x2567;
    /**
     * The four android_inset entries here, 0x2568 to 0x256b, share their suffixes with the
     * MaterialButton_ insets at 0x2548 to 0x254b. Nothing in the code ties the two sets together,
     * so changing one set needs no change to the other.
     */
    public static final int MaterialCalendarItem_android_insetBottom = 0x2568;
    public static final int MaterialCalendarItem_android_insetLeft = 0x2569;
    public static final int MaterialCalendarItem_android_insetRight = 0x256a;
    public static final int MaterialCalendarItem_android_insetTop = 0x256b;
    public static final int MaterialCalendarItem_itemFillColor = 0x256c;
    public static final int MaterialCalendarItem_itemShapeAppearance = 0x256d;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 0x256e;
    public static final int MaterialCalendarItem_itemStrokeColor = 0x256f;
    public static final int MaterialCalendarItem_itemStrokeWidth = 0x2570;
    public static final int MaterialCalendarItem_itemTextColor = 0x2571;
    /**
     * MaterialCardView_ has twelve values, 0x2572 to 0x257d, with the checkedIcon entries grouped
     * together because their names sort together.
     */
    public static final int MaterialCardView_android_checkable = 0x2572;
    public static final int MaterialCardView_cardForegroundColor = 0x2573;
    public static final int MaterialCardView_checkedIcon = 0x2574;
    public static final int MaterialCardView_checkedIconMargin = 0x2575;
    public static final int MaterialCardView_checkedIconSize = 0x2576;
    public static final int MaterialCardView_checkedIconTint = 0x2577;
    public static final int MaterialCardView_rippleColor = 0x2578;
    public static final int MaterialCardView_shapeAppearance = 0x2579;
    public static final int MaterialCardView_shapeAppearanceOverlay = 0x257a;
    public static final int MaterialCardView_state_dragged = 0x257b;
    public static final int MaterialCardView_strokeColor = 0x257c;
    public static final int MaterialCardView_strokeWidth = 0x257d;
    /**
     * MaterialCheckBox_ (0x257e, 0x257f) and MaterialRadioButton_ (0x258d, 0x258e) list the same
     * two suffixes in the same order, yet their values sit 15 apart, with the MaterialProgressBar_
     * run in between.
     */
    public static final int MaterialCheckBox_buttonTint = 0x257e;
    public static final int MaterialCheckBox_useMaterialThemeColors = 0x257f;
    /**
     * MaterialProgressBar_ holds 13 values, 0x2580 to 0x258c, all with the mpb_ segment. Each tint
     * entry comes right before its TintMode partner, as with progressTint at 0x2586 and
     * progressTintMode at 0x2587.
     */
    public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 0x2580;
    public static final int MaterialProgressBar_mpb_indeterminateTint = 0x2581;
    public static final int MaterialProgressBar_mpb_indeterminateTintMode = 0x2582;
    public static final int MaterialProgressBar_mpb_progressBackgroundTint = 0x2583;
    public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 0x2584;
    public static final int MaterialProgressBar_mpb_progressStyle = 0x2585;
    public static final int MaterialProgressBar_mpb_progressTint = 0x2586;
    public static final int MaterialProgressBar_mpb_progressTintMode = 0x2587;
    public static final int MaterialProgressBar_mpb_secondaryProgressTint = 0x2588;
    public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 0x2589;
    public static final int MaterialProgressBar_mpb_setBothDrawables = 0x258a;
    public static final int MaterialProgressBar_mpb_showProgressBackground = 0x258b;
    public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 0x258c;
    public static final int MaterialRadioButton_buttonTint = 0x258d;
    public static final int MaterialRadioButton_useMaterialThemeColors = 0x258e;
    /**
     * MaterialShape_ reuses the shapeAppearance and shapeAppearanceOverlay suffixes from
     * MaterialButton_ and MaterialCardView_, giving a third pair of values, 0x258f and 0x2590.
     */
    public static final int MaterialShape_shapeAppearance = 0x258f;
    public static final int MaterialShape_shapeAppearanceOverlay = 0x2590;
    /**
     * MaterialTextAppearance_ keeps android_lineHeight at 0x2592 and lineHeight at 0x2593 as
     * separate entries. The android_ segment is part of the identity, and dropping it points at a
     * different value.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 0x2591;
    public static final int MaterialTextAppearance_android_lineHeight = 0x2592;
    public static final int MaterialTextAppearance_lineHeight = 0x2593;
    /**
     * MaterialTextView_ repeats that pairing at 0x2594 and 0x2596, with android_textAppearance at
     * 0x2595 between them, because entries follow name order rather than being grouped by meaning.
     */
    public static final int MaterialTextView_android_lineHeight = 0x2594;
    public static final int MaterialTextView_android_textAppearance = 0x2595;
    public static final int MaterialTextView_lineHeight = 0x2596;
    /**
     * The MaterialTimePicker_ icons at 0x2597 and 0x2598, and the lone MaterialToolbar_ entry at
     * 0x2599, end the run of names that begin with Material.
     */
    public static final int MaterialTimePicker_clockIcon = 0x2597;
    public static final int MaterialTimePicker_keyboardIcon = 0x2598;
    public static final int MaterialToolbar_navigationIconTint = 0x2599;
    /**
     * McButton_ entries repeat McButton inside the attribute part, as in McButton_McButtonRadius
     * at 0x259e. The doubled word is part of the name and must be written in full.
     */
    public static final int McButton_McButtonBackground = 0x259a;
    public static final int McButton_McButtonBorderColor = 0x259b;
    public static final int McButton_McButtonBorderWidth = 0x259c;
    public static final int McButton_McButtonDisableBackground = 0x259d;
    public static final int McButton_McButtonRadius = 0x259e;
    public static final int McButton_McButtonSelectedBackground = 0x259f;
    /**
     * These two android_ entries are listed first but hold 0x25b1 and 0x25b2, above the seventeen
     * entries that follow at 0x25a0 to 0x25b0. This is the only place where line order and value
     * order disagree, so code that walks the fields in source order must not expect each value to
     * be one more than the last.
     */
    public static final int McEmptyLayout_android_textColor = 0x25b1;
    public static final int McEmptyLayout_android_textSize = 0x25b2;
    /**
     * From here to TipWarning, the values climb by one from 0x25a0 to 0x25b0: ButtonMargin first,
     * then the eight Icon entries, then the eight Tip entries.
     */
    public static final int McEmptyLayout_McEmptyLayoutButtonMargin = 0x25a0;
    public static final int McEmptyLayout_McEmptyLayoutIcon404Error = 0x25a1;
    public static final int McEmptyLayout_McEmptyLayoutIconError = 0x25a2;
    public static final int McEmptyLayout_McEmptyLayoutIconLoading = 0x25a3;
    public static final int McEmptyLayout_McEmptyLayoutIconNetworkError = 0x25a4;
    public static final int McEmptyLayout_McEmptyLayoutIconNoContent = 0x25a5;
    public static final int McEmptyLayout_McEmptyLayoutIconNoData = 0x25a6;
    public static final int McEmptyLayout_McEmptyLayoutIconTint = 0x25a7;
    public static final int McEmptyLayout_McEmptyLayoutIconWarning = 0x25a8;
    public static final int McEmptyLayout_McEmptyLayoutTip404Error = 0x25a9;
    public static final int McEmptyLayout_McEmptyLayoutTipError = 0x25aa;
    public static final int McEmptyLayout_McEmptyLayoutTipLoading = 0x25ab;
    public static final int McEmptyLayout_McEmptyLayoutTipMargin = 0x25ac;
    public static final int McEmptyLayout_McEmptyLayoutTipNetworkError = 0x25ad;
    public static final int McEmptyLayout_McEmptyLayoutTipNoContent = 0x25ae;
    public static final int McEmptyLayout_McEmptyLayoutTipNoData = 0x25af;
    /**
     * TipWarning at 0x25b0 is the group's last value below the two android_ entries, so
     * McEmptyLayout_ as a whole still fills 0x25a0 to 0x25b2 with no gap and no overlap.
     */
    public static final int McEmptyLayout_McEmptyLayoutTipWarning = 0x25b0;
    /**
     * McLinkTextView_ resumes at 0x25b3, one past McEmptyLayout_android_textSize, so the run
     * across the class stays free of gaps despite the reordering above.
     */
    public static final int McLinkTextView_McLinkBackgroundColor = 0x25b3;
    public static final int McLinkTextView_McLinkTextColor = 0x25b4;
    /**
     * McLoadingView_ has two entries, 0x25b5 and 0x25b6: one android_ name and one
     * mc_loading_view_ name.
     */
    public static final int McLoadingView_android_color = 0x25b5;
    public static final int McLoadingView_mc_loading_view_size = 0x25b6;
    /**
     * McSearchView_ takes 22 values, 0x25b7 to 0x25cc: five android_padding entries, then
     * seventeen mc_search_ entries. Related settings stay adjacent because their names sort
     * together, as with icon_tint at 0x25c6 and icon_tint_mode at 0x25c7.
     */
    public static final int McSearchView_android_padding = 0x25b7;
    public static final int McSearchView_android_paddingBottom = 0x25b8;
    public static final int McSearchView_android_paddingLeft = 0x25b9;
    public static final int McSearchView_android_paddingRight = 0x25ba;
    public static final int McSearchView_android_paddingTop = 0x25bb;
    public static final int McSearchView_mc_search_auto_focus = 0x25bc;
    public static final int McSearchView_mc_search_clear_icon = 0x25bd;
    public static final int McSearchView_mc_search_clear_size = 0x25be;
    public static final int McSearchView_mc_search_editable = 0x25bf;
    public static final int McSearchView_mc_search_has_cancel = 0x25c0;
    public static final int McSearchView_mc_search_hint = 0x25c1;
    public static final int McSearchView_mc_search_icon = 0x25c2;
    public static final int McSearchView_mc_search_icon_padding_left = 0x25c3;
    public static final int McSearchView_mc_search_icon_padding_right = 0x25c4;
    public static final int McSearchView_mc_search_icon_size = 0x25c5;
    public static final int McSearchView_mc_search_icon_tint = 0x25c6;
    public static final int McSearchView_mc_search_icon_tint_mode = 0x25c7;
    public static final int McSearchView_mc_search_input_background = 0x25c8;
    public static final int McSearchView_mc_search_input_hint_color = 0x25c9;
    public static final int McSearchView_mc_search_input_text_color = 0x25ca;
    public static final int McSearchView_mc_search_input_text_size = 0x25cb;
    public static final int McSearchView_mc_search_label_gravity = 0x25cc;
    /**
     * MenuBubbleLayout_ has six mbl_ entries, 0x25cd to 0x25d2.
     */
    public static final int MenuBubbleLayout_mbl_background_color = 0x25cd;
    public static final int MenuBubbleLayout_mbl_direction = 0x25ce;
    public static final int MenuBubbleLayout_mbl_offset = 0x25cf;
    public static final int MenuBubbleLayout_mbl_radius = 0x25d0;
    public static final int MenuBubbleLayout_mbl_shadow_color = 0x25d1;
    public static final int MenuBubbleLayout_mbl_shadow_size = 0x25d2;
    /**
     * MenuGroup_ and MenuItem_ share several android_ suffixes, such as enabled (0x25d4 and
     * 0x25e0) and id (0x25d5 and 0x25e2). Mapping a value back to a name therefore needs the whole
     * table, not the suffix.
     */
    public static final int MenuGroup_android_checkableBehavior = 0x25d3;
    public static final int MenuGroup_android_enabled = 0x25d4;
    public static final int MenuGroup_android_id = 0x25d5;
    public static final int MenuGroup_android_menuCategory = 0x25d6;
    public static final int MenuGroup_android_orderInCategory = 0x25d7;
    public static final int MenuGroup_android_visible = 0x25d8;
    /**
     * MenuItem_ holds 23 values, 0x25d9 to 0x25ef, with the android_ block placed among the other
     * names in sorted order.
     */
    public static final int MenuItem_actionLayout = 0x25d9;
    public static final int MenuItem_actionProviderClass = 0x25da;
    public static final int MenuItem_actionViewClass = 0x25db;
    public static final int MenuItem_alphabeticModifiers = 0x25dc;
    public static final int MenuItem_android_alphabeticShortcut = 0x25dd;
    public static final int MenuItem_android_checkable = 0x25de;
    public static final int MenuItem_android_checked = 0x25df;
    public static final int MenuItem_android_enabled = 0x25e0;
    public static final int MenuItem_android_icon = 0x25e1;
    public static final int MenuItem_android_id = 0x25e2;
    public static final int MenuItem_android_menuCategory = 0x25e3;
    public static final int MenuItem_android_numericShortcut = 0x25e4;
    public static final int MenuItem_android_onClick = 0x25e5;
    public static final int MenuItem_android_orderInCategory = 0x25e6;
    public static final int MenuItem_android_title = 0x25e7;
    public static final int MenuItem_android_titleCondensed = 0x25e8;
    public static final int MenuItem_android_visible = 0x25e9;
    public static final int MenuItem_contentDescription = 0x25ea;
    public static final int MenuItem_iconTint = 0x25eb;
    public static final int MenuItem_iconTintMode = 0x25ec;
    public static final int MenuItem_numericModifiers = 0x25ed;
    public static final int MenuItem_showAsAction = 0x25ee;
    public static final int MenuItem_tooltipText = 0x25ef;
    /**
     * MenuView_ has nine values, 0x25f0 to 0x25f8: seven android_ entries, then
     * preserveIconSpacing and subMenuArrow.
     */
    public static final int MenuView_android_headerBackground = 0x25f0;
    public static final int MenuView_android_horizontalDivider = 0x25f1;
    public static final int MenuView_android_itemBackground = 0x25f2;
    public static final int MenuView_android_itemIconDisabledAlpha = 0x25f3;
    public static final int MenuView_android_itemTextAppearance = 0x25f4;
    public static final int MenuView_android_verticalDivider = 0x25f5;
    public static final int MenuView_android_windowAnimationStyle = 0x25f6;
    public static final int MenuView_preserveIconSpacing = 0x25f7;
    public static final int MenuView_subMenuArrow = 0x25f8;
    /**
     * MockView_ spans six mock_ entries, 0x25f9 to 0x25fe.
     */
    public static final int MockView_mock_diagonalsColor = 0x25f9;
    public static final int MockView_mock_label = 0x25fa;
    public static final int MockView_mock_labelBackgroundColor = 0x25fb;
    public static final int MockView_mock_labelColor = 0x25fc;
    public static final int MockView_mock_showDiagonals = 0x25fd;
    public static final int MockView_mock_showLabel = 0x25fe;
    /**
     * The Motion groups run back to back: Motion_ 0x25ff to 0x2604, MotionHelper_ 0x2605 to
     * 0x2606, MotionLayout_ 0x2607 to 0x260c, MotionScene_ 0x260d to 0x260e and MotionTelltales_
     * 0x260f to 0x2611. A prefix test needs the underscore so that Motion_ does not also match the
     * others.
     */
    public static final int Motion_animate_relativeTo = 0x25ff;
    public static final int Motion_drawPath = 0x2600;
    public static final int Motion_motionPathRotate = 0x2601;
    public static final int Motion_motionStagger = 0x2602;
    public static final int Motion_pathMotionArc = 0x2603;
    public static final int Motion_transitionEasing = 0x2604;
    public static final int MotionHelper_onHide = 0x2605;
    public static final int MotionHelper_onShow = 0x2606;
    public static final int MotionLayout_applyMotionScene = 0x2607;
    public static final int MotionLayout_currentState = 0x2608;
    public static final int MotionLayout_layoutDescription = 0x2609;
    public static final int MotionLayout_motionDebug = 0x260a;
    public static final int MotionLayout_motionProgress = 0x260b;
    public static final int MotionLayout_showPaths = 0x260c;
    public static final int MotionScene_defaultDuration = 0x260d;
    public static final int MotionScene_layoutDuringTransition = 0x260e;
    public static final int MotionTelltales_telltales_tailColor = 0x260f;
    public static final int MotionTelltales_telltales_tailScale = 0x2610;
    public static final int MotionTelltales_telltales_velocityMode = 0x2611;
    /**
     * NavigationView_ holds 23 values, 0x2612 to 0x2628. Its elevation is 0x2615, while
     * MaterialButton_elevation is 0x254f, so the two cannot be swapped for one another.
     */
    public static final int NavigationView_android_background = 0x2612;
    public static final int NavigationView_android_fitsSystemWindows = 0x2613;
    public static final int NavigationView_android_maxWidth = 0x2614;
    public static final int NavigationView_elevation = 0x2615;
    public static final int NavigationView_headerLayout = 0x2616;
    public static final int NavigationView_itemBackground = 0x2617;
    public static final int NavigationView_itemHorizontalPadding = 0x2618;
    public static final int NavigationView_itemIconPadding = 0x2619;
    public static final int NavigationView_itemIconSize = 0x261a;
    public static final int NavigationView_itemIconTint = 0x261b;
    public static final int NavigationView_itemMaxLines = 0x261c;
    public static final int NavigationView_itemShapeAppearance = 0x261d;
    public static final int NavigationView_itemShapeAppearanceOverlay = 0x261e;
    public static final int NavigationView_itemShapeFillColor = 0x261f;
    public static final int NavigationView_itemShapeInsetBottom = 0x2620;
    public static final int NavigationView_itemShapeInsetEnd = 0x2621;
    public static final int NavigationView_itemShapeInsetStart = 0x2622;
    public static final int NavigationView_itemShapeInsetTop = 0x2623;
    public static final int NavigationView_itemTextAppearance = 0x2624;
    public static final int NavigationView_itemTextColor = 0x2625;
    public static final int NavigationView_menu = 0x2626;
    public static final int NavigationView_shapeAppearance = 0x2627;
    public static final int NavigationView_shapeAppearanceOverlay = 0x2628;
    /**
     * OnClick_ has two entries, 0x2629 and 0x262a.
     */
    public static final int OnClick_clickAction = 0x2629;
    public static final int OnClick_targetId = 0x262a;
    /**
     * OnSwipe_ holds the last seven values, 0x262b to 0x2631.
     */
    public static final int OnSwipe_dragDirection = 0x262b;
    public static final int OnSwipe_dragScale = 0x262c;
    public static final int OnSwipe_dragThreshold = 0x262d;
    public static final int OnSwipe_limitBoundsTo = 0x262e;
    public static final int OnSwipe_maxAcceleration = 0x262f;
    public static final int OnSwipe_maxVelocity = 0x2630;
    /**
     * This entry holds 0x2631, the largest value in the class. A new entry would need 0x2632 or
     * higher to avoid reusing a number, since the compiler does not reject two fields with equal
     * values.
     */
    public static final int OnSwipe_moveWhenScrollAtTop = 0x2631;

  }

}
