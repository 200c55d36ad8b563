package com.branoro.connect;

// Integer resource identifiers for custom view attributes, grouped in the nested
// styleable holder.
public final class R2 {
  /**
   * Each constant is a compile-time constant, so Java copies its value into every class that reads
   * it. After any renumbering, every user must be recompiled, or it keeps the old number. Because
   * they are constant expressions, they can also be used as switch case labels, which a non-final
   * field could not.
   */
  public static final class styleable {
    /**
     * The 340 constants here take every value from 0x3ccb through 0x3e1e (0x3e1e - 0x3ccb + 1 =
     * 0x154 = 340), each exactly once. Adding, removing or renumbering one entry breaks that run
     * and makes two constants collide or leaves a gap.
     */
    public static final int KeyPosition_percentHeight = 0x3ccb;

    public static final int KeyPosition_percentWidth = 0x3ccc;

    public static final int KeyPosition_percentX = 0x3ccd;

    public static final int KeyPosition_percentY = 0x3cce;

    public static final int KeyPosition_sizePercent = 0x3ccf;

    public static final int KeyPosition_transitionEasing = 0x3cd0;

    /**
     * Within a group, the values do not follow the listed order. Here the android_ entries hold
     * the lowest block, 0x3cd1 to 0x3cda, and the group's own names continue from 0x3cdb. Code
     * that walks a group by value must not assume it comes out in alphabetical order.
     */
    public static final int KeyTimeCycle_android_alpha = 0x3cd1;

    /**
     * elevation is listed second but holds 0x3cda, the highest android_ value in this group, while
     * alpha just above holds the lowest, 0x3cd1.
     */
    public static final int KeyTimeCycle_android_elevation = 0x3cda;

    public static final int KeyTimeCycle_android_rotation = 0x3cd6;

    public static final int KeyTimeCycle_android_rotationX = 0x3cd7;

    public static final int KeyTimeCycle_android_rotationY = 0x3cd8;

    public static final int KeyTimeCycle_android_scaleX = 0x3cd4;

    public static final int KeyTimeCycle_android_scaleY = 0x3cd5;

    public static final int KeyTimeCycle_android_translationX = 0x3cd2;

    public static final int KeyTimeCycle_android_translationY = 0x3cd3;

    public static final int KeyTimeCycle_android_translationZ = 0x3cd9;

    public static final int KeyTimeCycle_curveFit = 0x3cdb;

    public static final int KeyTimeCycle_framePosition = 0x3cdc;

    public static final int KeyTimeCycle_motionProgress = 0x3cdd;

    public static final int KeyTimeCycle_motionTarget = 0x3cde;

    public static final int KeyTimeCycle_transitionEasing = 0x3cdf;

    public static final int KeyTimeCycle_transitionPathRotate = 0x3ce0;

    public static final int KeyTimeCycle_waveDecay = 0x3ce1;

    public static final int KeyTimeCycle_waveOffset = 0x3ce2;

    public static final int KeyTimeCycle_wavePeriod = 0x3ce3;

    public static final int KeyTimeCycle_waveShape = 0x3ce4;

    public static final int KeyTrigger_framePosition = 0x3ce5;

    public static final int KeyTrigger_motionTarget = 0x3ce6;

    public static final int KeyTrigger_motion_postLayoutCollision = 0x3ce7;

    public static final int KeyTrigger_motion_triggerOnCollision = 0x3ce8;

    public static final int KeyTrigger_onCross = 0x3ce9;

    public static final int KeyTrigger_onNegativeCross = 0x3cea;

    public static final int KeyTrigger_onPositiveCross = 0x3ceb;

    public static final int KeyTrigger_triggerId = 0x3cec;

    public static final int KeyTrigger_triggerReceiver = 0x3ced;

    public static final int KeyTrigger_triggerSlack = 0x3cee;

    /**
     * Width 0x3cf0 and height 0x3cf1 come before the margins in value. The margins then run left,
     * top, right, bottom, start, end, from 0x3cf2 to 0x3cf7.
     */
    public static final int Layout_android_layout_height = 0x3cf1;

    public static final int Layout_android_layout_marginBottom = 0x3cf5;

    public static final int Layout_android_layout_marginEnd = 0x3cf7;

    public static final int Layout_android_layout_marginLeft = 0x3cf2;

    public static final int Layout_android_layout_marginRight = 0x3cf4;

    public static final int Layout_android_layout_marginStart = 0x3cf6;

    public static final int Layout_android_layout_marginTop = 0x3cf3;

    public static final int Layout_android_layout_width = 0x3cf0;

    /**
     * orientation is listed last among the android_ entries but holds 0x3cef, the lowest value of
     * the whole Layout group. That group spans 0x3cef through 0x3d32 without a gap.
     */
    public static final int Layout_android_orientation = 0x3cef;

    public static final int Layout_barrierAllowsGoneWidgets = 0x3cf8;

    public static final int Layout_barrierDirection = 0x3cf9;

    public static final int Layout_barrierMargin = 0x3cfa;

    public static final int Layout_chainUseRtl = 0x3cfb;

    public static final int Layout_constraint_referenced_ids = 0x3cfc;

    public static final int Layout_constraint_referenced_tags = 0x3cfd;

    public static final int Layout_layout_constrainedHeight = 0x3cfe;

    public static final int Layout_layout_constrainedWidth = 0x3cff;

    public static final int Layout_layout_constraintBaseline_creator = 0x3d00;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 0x3d01;

    public static final int Layout_layout_constraintBottom_creator = 0x3d02;

    public static final int Layout_layout_constraintBottom_toBottomOf = 0x3d03;

    public static final int Layout_layout_constraintBottom_toTopOf = 0x3d04;

    public static final int Layout_layout_constraintCircle = 0x3d05;

    public static final int Layout_layout_constraintCircleAngle = 0x3d06;

    public static final int Layout_layout_constraintCircleRadius = 0x3d07;

    public static final int Layout_layout_constraintDimensionRatio = 0x3d08;

    public static final int Layout_layout_constraintEnd_toEndOf = 0x3d09;

    public static final int Layout_layout_constraintEnd_toStartOf = 0x3d0a;

    public static final int Layout_layout_constraintGuide_begin = 0x3d0b;

    public static final int Layout_layout_constraintGuide_end = 0x3d0c;

    public static final int Layout_layout_constraintGuide_percent = 0x3d0d;

    public static final int Layout_layout_constraintHeight_default = 0x3d0e;

    public static final int Layout_layout_constraintHeight_max = 0x3d0f;

    public static final int Layout_layout_constraintHeight_min = 0x3d10;

    public static final int Layout_layout_constraintHeight_percent = 0x3d11;

    public static final int Layout_layout_constraintHorizontal_bias = 0x3d12;

    public static final int Layout_layout_constraintHorizontal_chainStyle = 0x3d13;

    public static final int Layout_layout_constraintHorizontal_weight = 0x3d14;

    public static final int Layout_layout_constraintLeft_creator = 0x3d15;

    public static final int Layout_layout_constraintLeft_toLeftOf = 0x3d16;

    public static final int Layout_layout_constraintLeft_toRightOf = 0x3d17;

    public static final int Layout_layout_constraintRight_creator = 0x3d18;

    public static final int Layout_layout_constraintRight_toLeftOf = 0x3d19;

    public static final int Layout_layout_constraintRight_toRightOf = 0x3d1a;

    public static final int Layout_layout_constraintStart_toEndOf = 0x3d1b;

    public static final int Layout_layout_constraintStart_toStartOf = 0x3d1c;

    public static final int Layout_layout_constraintTop_creator = 0x3d1d;

    public static final int Layout_layout_constraintTop_toBottomOf = 0x3d1e;

    public static final int Layout_layout_constraintTop_toTopOf = 0x3d1f;

    public static final int Layout_layout_constraintVertical_bias = 0x3d20;

    public static final int Layout_layout_constraintVertical_chainStyle = 0x3d21;

    public static final int Layout_layout_constraintVertical_weight = 0x3d22;

    public static final int Layout_layout_constraintWidth_default = 0x3d23;

    public static final int Layout_layout_constraintWidth_max = 0x3d24;

    public static final int Layout_layout_constraintWidth_min = 0x3d25;

    public static final int Layout_layout_constraintWidth_percent = 0x3d26;

    public static final int Layout_layout_editor_absoluteX = 0x3d27;

    public static final int Layout_layout_editor_absoluteY = 0x3d28;

    public static final int Layout_layout_goneMarginBottom = 0x3d29;

    public static final int Layout_layout_goneMarginEnd = 0x3d2a;

    public static final int Layout_layout_goneMarginLeft = 0x3d2b;

    public static final int Layout_layout_goneMarginRight = 0x3d2c;

    public static final int Layout_layout_goneMarginStart = 0x3d2d;

    public static final int Layout_layout_goneMarginTop = 0x3d2e;

    public static final int Layout_maxHeight = 0x3d2f;

    public static final int Layout_maxWidth = 0x3d30;

    public static final int Layout_minHeight = 0x3d31;

    public static final int Layout_minWidth = 0x3d32;

    /**
     * The same sort puts 'L' (0x4C) before 'a' (0x61), so the LinearLayoutCompat_Layout entries
     * come first in the listing. Their values, 0x3d3c to 0x3d3f, still follow the base group's
     * 0x3d33 to 0x3d3b.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x3d3c;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 0x3d3e;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x3d3f;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 0x3d3d;

    public static final int LinearLayoutCompat_android_baselineAligned = 0x3d35;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x3d36;

    public static final int LinearLayoutCompat_android_gravity = 0x3d33;

    public static final int LinearLayoutCompat_android_orientation = 0x3d34;

    public static final int LinearLayoutCompat_android_weightSum = 0x3d37;

    public static final int LinearLayoutCompat_divider = 0x3d38;

    public static final int LinearLayoutCompat_dividerPadding = 0x3d39;

    public static final int LinearLayoutCompat_measureWithLargestChild = 0x3d3a;

    public static final int LinearLayoutCompat_showDividers = 0x3d3b;

    public static final int LinearListView_android_entries = 0x3d40;

    public static final int LinearListView_dividerThickness = 0x3d41;

    public static final int LinearListView_listBg = 0x3d42;

    public static final int LinearProgressIndicator_indeterminateAnimationType = 0x3d43;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 0x3d44;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x3d45;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x3d46;

    public static final int LockPatternView_aspect = 0x3d47;

    public static final int LockPatternView_circleCorrect = 0x3d48;

    public static final int LockPatternView_circleDefault = 0x3d49;

    public static final int LockPatternView_circleWrong = 0x3d4a;

    public static final int LockPatternView_correctLineColor = 0x3d4b;

    public static final int LockPatternView_wrongLineColor = 0x3d4c;

    public static final int LottieAnimationView_lottie_autoPlay = 0x3d4d;

    public static final int LottieAnimationView_lottie_cacheComposition = 0x3d4e;

    public static final int LottieAnimationView_lottie_colorFilter = 0x3d4f;

    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 0x3d50;

    public static final int LottieAnimationView_lottie_fallbackRes = 0x3d51;

    public static final int LottieAnimationView_lottie_fileName = 0x3d52;

    public static final int LottieAnimationView_lottie_imageAssetsFolder = 0x3d53;

    public static final int LottieAnimationView_lottie_loop = 0x3d54;

    public static final int LottieAnimationView_lottie_progress = 0x3d55;

    public static final int LottieAnimationView_lottie_rawRes = 0x3d56;

    public static final int LottieAnimationView_lottie_renderMode = 0x3d57;

    public static final int LottieAnimationView_lottie_repeatCount = 0x3d58;

    public static final int LottieAnimationView_lottie_repeatMode = 0x3d59;

    public static final int LottieAnimationView_lottie_scale = 0x3d5a;

    public static final int LottieAnimationView_lottie_speed = 0x3d5b;

    public static final int LottieAnimationView_lottie_url = 0x3d5c;

    /**
     * textSize (0x3d5d) has a lower value than textColor (0x3d5e), even though it is listed after
     * it.
     */
    public static final int LottiePullRefreshHeader_android_textColor = 0x3d5e;

    public static final int LottiePullRefreshHeader_android_textSize = 0x3d5d;

    public static final int LottiePullRefreshHeader_failedText = 0x3d5f;

    public static final int LottiePullRefreshHeader_finishDelay = 0x3d60;

    public static final int LottiePullRefreshHeader_lottie_height = 0x3d61;

    public static final int LottiePullRefreshHeader_lottie_rawRes = 0x3d62;

    public static final int LottiePullRefreshHeader_lottie_width = 0x3d63;

    public static final int LottiePullRefreshHeader_pullDownText = 0x3d64;

    public static final int LottiePullRefreshHeader_refreshingText = 0x3d65;

    public static final int LottiePullRefreshHeader_releaseText = 0x3d66;

    public static final int LottiePullRefreshHeader_showText = 0x3d67;

    public static final int LottiePullRefreshHeader_successText = 0x3d68;

    public static final int MainRadioButton_drawableBottom = 0x3d69;

    public static final int MainRadioButton_drawableBoundsSize = 0x3d6a;

    public static final int MainRadioButton_drawableLeft = 0x3d6b;

    public static final int MainRadioButton_drawableRight = 0x3d6c;

    public static final int MainRadioButton_drawableTop = 0x3d6d;

    /**
     * Entries are listed by a character-by-character name sort, but numbered group by group. Here
     * 'T' (0x54) sorts before '_' (0x5F), so MaterialAlertDialogTheme is listed first even though
     * its values, 0x3d72 to 0x3d76, follow MaterialAlertDialog's 0x3d6e to 0x3d71.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 0x3d72;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 0x3d73;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 0x3d74;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 0x3d75;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 0x3d76;

    public static final int MaterialAlertDialog_backgroundInsetBottom = 0x3d6e;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 0x3d6f;

    public static final int MaterialAlertDialog_backgroundInsetStart = 0x3d70;

    public static final int MaterialAlertDialog_backgroundInsetTop = 0x3d71;

    public static final int MaterialAutoCompleteTextView_android_inputType = 0x3d77;

    /**
     * MaterialButtonToggleGroup is listed before MaterialButton but holds 0x3d8d to 0x3d8f.
     * MaterialButton runs from 0x3d78 to 0x3d8c.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 0x3d8d;

    public static final int MaterialButtonToggleGroup_selectionRequired = 0x3d8e;

    public static final int MaterialButtonToggleGroup_singleSelection = 0x3d8f;

    /**
     * MaterialButton's android_ entries fill 0x3d78 to 0x3d7d. The insets run left, right, top,
     * bottom (0x3d79 to 0x3d7c), and checkable comes last at 0x3d7d.
     */
    public static final int MaterialButton_android_background = 0x3d78;

    public static final int MaterialButton_android_checkable = 0x3d7d;

    public static final int MaterialButton_android_insetBottom = 0x3d7c;

    public static final int MaterialButton_android_insetLeft = 0x3d79;

    public static final int MaterialButton_android_insetRight = 0x3d7a;

    public static final int MaterialButton_android_insetTop = 0x3d7b;

    public static final int MaterialButton_backgroundTint = 0x3d7e;

    public static final int MaterialButton_backgroundTintMode = 0x3d7f;

    public static final int MaterialButton_cornerRadius = 0x3d80;

    public static final int MaterialButton_elevation = 0x3d81;

    public static final int MaterialButton_icon = 0x3d82;

    public static final int MaterialButton_iconGravity = 0x3d83;

    public static final int MaterialButton_iconPadding = 0x3d84;

    public static final int MaterialButton_iconSize = 0x3d85;

    public static final int MaterialButton_iconTint = 0x3d86;

    public static final int MaterialButton_iconTintMode = 0x3d87;

    public static final int MaterialButton_rippleColor = 0x3d88;

    public static final int MaterialButton_shapeAppearance = 0x3d89;

    public static final int MaterialButton_shapeAppearanceOverlay = 0x3d8a;

    public static final int MaterialButton_strokeColor = 0x3d8b;

    public static final int MaterialButton_strokeWidth = 0x3d8c;

    /**
     * MaterialCalendarItem is listed before MaterialCalendar but holds 0x3d9a to 0x3da3, right
     * after MaterialCalendar's 0x3d90 to 0x3d99.
     */
    public static final int MaterialCalendarItem_android_insetBottom = 0x3d9d;

    public static final int MaterialCalendarItem_android_insetLeft = 0x3d9a;

    public static final int MaterialCalendarItem_android_insetRight = 0x3d9b;

    public static final int MaterialCalendarItem_android_insetTop = 0x3d9c;

    public static final int MaterialCalendarItem_itemFillColor = 0x3d9e;

    public static final int MaterialCalendarItem_itemShapeAppearance = 0x3d9f;

    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 0x3da0;

    public static final int MaterialCalendarItem_itemStrokeColor = 0x3da1;

    public static final int MaterialCalendarItem_itemStrokeWidth = 0x3da2;

    public static final int MaterialCalendarItem_itemTextColor = 0x3da3;

    public static final int MaterialCalendar_android_windowFullscreen = 0x3d90;

    public static final int MaterialCalendar_dayInvalidStyle = 0x3d91;

    public static final int MaterialCalendar_daySelectedStyle = 0x3d92;

    public static final int MaterialCalendar_dayStyle = 0x3d93;

    public static final int MaterialCalendar_dayTodayStyle = 0x3d94;

    public static final int MaterialCalendar_nestedScrollable = 0x3d95;

    public static final int MaterialCalendar_rangeFillColor = 0x3d96;

    public static final int MaterialCalendar_yearSelectedStyle = 0x3d97;

    public static final int MaterialCalendar_yearStyle = 0x3d98;

    public static final int MaterialCalendar_yearTodayStyle = 0x3d99;

    /**
     * checkable is the only android_ entry in this group and takes its lowest value, 0x3da4. The
     * remaining eleven follow in listed order up to 0x3daf.
     */
    public static final int MaterialCardView_android_checkable = 0x3da4;

    public static final int MaterialCardView_cardForegroundColor = 0x3da5;

    public static final int MaterialCardView_checkedIcon = 0x3da6;

    public static final int MaterialCardView_checkedIconMargin = 0x3da7;

    public static final int MaterialCardView_checkedIconSize = 0x3da8;

    public static final int MaterialCardView_checkedIconTint = 0x3da9;

    /**
     * The same attribute name gets a different value in each group. MaterialCardView_rippleColor
     * is 0x3daa, while MaterialButton_rippleColor is 0x3d88. Always use the constant whose prefix
     * matches the group being read.
     */
    public static final int MaterialCardView_rippleColor = 0x3daa;

    public static final int MaterialCardView_shapeAppearance = 0x3dab;

    public static final int MaterialCardView_shapeAppearanceOverlay = 0x3dac;

    public static final int MaterialCardView_state_dragged = 0x3dad;

    public static final int MaterialCardView_strokeColor = 0x3dae;

    public static final int MaterialCardView_strokeWidth = 0x3daf;

    /**
     * buttonTint here is 0x3db0, and MaterialRadioButton_buttonTint is 0x3dbf. The two are not
     * interchangeable despite the shared suffix.
     */
    public static final int MaterialCheckBox_buttonTint = 0x3db0;

    public static final int MaterialCheckBox_useMaterialThemeColors = 0x3db1;

    public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 0x3db2;

    public static final int MaterialProgressBar_mpb_indeterminateTint = 0x3db3;

    public static final int MaterialProgressBar_mpb_indeterminateTintMode = 0x3db4;

    public static final int MaterialProgressBar_mpb_progressBackgroundTint = 0x3db5;

    public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 0x3db6;

    public static final int MaterialProgressBar_mpb_progressStyle = 0x3db7;

    public static final int MaterialProgressBar_mpb_progressTint = 0x3db8;

    public static final int MaterialProgressBar_mpb_progressTintMode = 0x3db9;

    public static final int MaterialProgressBar_mpb_secondaryProgressTint = 0x3dba;

    public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 0x3dbb;

    public static final int MaterialProgressBar_mpb_setBothDrawables = 0x3dbc;

    public static final int MaterialProgressBar_mpb_showProgressBackground = 0x3dbd;

    public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 0x3dbe;

    public static final int MaterialRadioButton_buttonTint = 0x3dbf;

    public static final int MaterialRadioButton_useMaterialThemeColors = 0x3dc0;

    public static final int MaterialShape_shapeAppearance = 0x3dc1;

    public static final int MaterialShape_shapeAppearanceOverlay = 0x3dc2;

    public static final int MaterialTextAppearance_android_letterSpacing = 0x3dc3;

    public static final int MaterialTextAppearance_android_lineHeight = 0x3dc4;

    public static final int MaterialTextAppearance_lineHeight = 0x3dc5;

    /**
     * textAppearance (0x3dc6) sits below lineHeight (0x3dc7) in value, though it is listed second.
     */
    public static final int MaterialTextView_android_lineHeight = 0x3dc7;

    public static final int MaterialTextView_android_textAppearance = 0x3dc6;

    public static final int MaterialTextView_lineHeight = 0x3dc8;

    public static final int MaterialTimePicker_clockIcon = 0x3dc9;

    public static final int MaterialTimePicker_keyboardIcon = 0x3dca;

    public static final int MaterialToolbar_navigationIconTint = 0x3dcb;

    /**
     * McAudioView's three values run 0x3dcc to 0x3dce in listed order. Unlike most groups here, it
     * has no android_ entries ahead of them.
     */
    public static final int McAudioView_audio_state_pause = 0x3dcc;

    public static final int McAudioView_audio_state_playing = 0x3dcd;

    public static final int McAudioView_mc_file_state_error = 0x3dce;

    public static final int McButton_McButtonBackground = 0x3dcf;

    public static final int McButton_McButtonBorderColor = 0x3dd0;

    public static final int McButton_McButtonBorderWidth = 0x3dd1;

    public static final int McButton_McButtonDisableBackground = 0x3dd2;

    public static final int McButton_McButtonRadius = 0x3dd3;

    public static final int McButton_McButtonSelectedBackground = 0x3dd4;

    public static final int McEmptyLayout_McEmptyLayoutButtonMargin = 0x3dd7;

    public static final int McEmptyLayout_McEmptyLayoutIcon404Error = 0x3dd8;

    public static final int McEmptyLayout_McEmptyLayoutIconError = 0x3dd9;

    public static final int McEmptyLayout_McEmptyLayoutIconLoading = 0x3dda;

    public static final int McEmptyLayout_McEmptyLayoutIconNetworkError = 0x3ddb;

    public static final int McEmptyLayout_McEmptyLayoutIconNoContent = 0x3ddc;

    public static final int McEmptyLayout_McEmptyLayoutIconNoData = 0x3ddd;

    public static final int McEmptyLayout_McEmptyLayoutIconTint = 0x3dde;

    public static final int McEmptyLayout_McEmptyLayoutIconWarning = 0x3ddf;

    public static final int McEmptyLayout_McEmptyLayoutTip404Error = 0x3de0;

    public static final int McEmptyLayout_McEmptyLayoutTipError = 0x3de1;

    public static final int McEmptyLayout_McEmptyLayoutTipLoading = 0x3de2;

    public static final int McEmptyLayout_McEmptyLayoutTipMargin = 0x3de3;

    public static final int McEmptyLayout_McEmptyLayoutTipNetworkError = 0x3de4;

    public static final int McEmptyLayout_McEmptyLayoutTipNoContent = 0x3de5;

    public static final int McEmptyLayout_McEmptyLayoutTipNoData = 0x3de6;

    public static final int McEmptyLayout_McEmptyLayoutTipWarning = 0x3de7;

    /**
     * textColor and textSize are listed last in McEmptyLayout, yet they hold its two lowest
     * values, 0x3dd6 and 0x3dd5. The group's own names start at 0x3dd7.
     */
    public static final int McEmptyLayout_android_textColor = 0x3dd6;

    public static final int McEmptyLayout_android_textSize = 0x3dd5;

    public static final int McLinkTextView_McLinkBackgroundColor = 0x3de8;

    public static final int McLinkTextView_McLinkTextColor = 0x3de9;

    public static final int McLoadingView_android_color = 0x3dea;

    public static final int McLoadingView_mc_loading_view_size = 0x3deb;

    /**
     * The padding values go padding 0x3dec, left 0x3ded, top 0x3dee, right 0x3def, bottom 0x3df0.
     * This is not the listed order, which puts bottom (0x3df0) before left.
     */
    public static final int McSearchView_android_padding = 0x3dec;

    public static final int McSearchView_android_paddingBottom = 0x3df0;

    public static final int McSearchView_android_paddingLeft = 0x3ded;

    public static final int McSearchView_android_paddingRight = 0x3def;

    public static final int McSearchView_android_paddingTop = 0x3dee;

    public static final int McSearchView_mc_search_auto_focus = 0x3df1;

    public static final int McSearchView_mc_search_clear_icon = 0x3df2;

    public static final int McSearchView_mc_search_clear_size = 0x3df3;

    public static final int McSearchView_mc_search_editable = 0x3df4;

    public static final int McSearchView_mc_search_has_cancel = 0x3df5;

    public static final int McSearchView_mc_search_hint = 0x3df6;

    public static final int McSearchView_mc_search_icon = 0x3df7;

    public static final int McSearchView_mc_search_icon_padding_left = 0x3df8;

    public static final int McSearchView_mc_search_icon_padding_right = 0x3df9;

    public static final int McSearchView_mc_search_icon_size = 0x3dfa;

    public static final int McSearchView_mc_search_icon_tint = 0x3dfb;

    public static final int McSearchView_mc_search_icon_tint_mode = 0x3dfc;

    public static final int McSearchView_mc_search_input_background = 0x3dfd;

    public static final int McSearchView_mc_search_input_hint_color = 0x3dfe;

    public static final int McSearchView_mc_search_input_text_color = 0x3dff;

    public static final int McSearchView_mc_search_input_text_size = 0x3e00;

    public static final int McSearchView_mc_search_label_gravity = 0x3e01;

    public static final int MenuBubbleLayout_mbl_background_color = 0x3e02;

    public static final int MenuBubbleLayout_mbl_direction = 0x3e03;

    public static final int MenuBubbleLayout_mbl_offset = 0x3e04;

    public static final int MenuBubbleLayout_mbl_radius = 0x3e05;

    public static final int MenuBubbleLayout_mbl_shadow_color = 0x3e06;

    public static final int MenuBubbleLayout_mbl_shadow_size = 0x3e07;

    /**
     * MenuGroup's values run enabled 0x3e08, id 0x3e09, visible 0x3e0a, menuCategory 0x3e0b,
     * orderInCategory 0x3e0c, then checkableBehavior 0x3e0d. So the first entry listed is the last
     * in value.
     */
    public static final int MenuGroup_android_checkableBehavior = 0x3e0d;

    public static final int MenuGroup_android_enabled = 0x3e08;

    public static final int MenuGroup_android_id = 0x3e09;

    public static final int MenuGroup_android_menuCategory = 0x3e0b;

    public static final int MenuGroup_android_orderInCategory = 0x3e0c;

    public static final int MenuGroup_android_visible = 0x3e0a;

    /**
     * MenuItem's own names hold 0x3e1b to 0x3e1e, above every android_ entry (0x3e0e to 0x3e1a),
     * even though they are listed first.
     */
    public static final int MenuItem_actionLayout = 0x3e1b;

    public static final int MenuItem_actionProviderClass = 0x3e1c;

    public static final int MenuItem_actionViewClass = 0x3e1d;

    public static final int MenuItem_alphabeticModifiers = 0x3e1e;

    /**
     * The shortcut-related android_ entries sit near the top of the android_ block:
     * alphabeticShortcut 0x3e17, numericShortcut 0x3e18, checkable 0x3e19, onClick 0x3e1a.
     */
    public static final int MenuItem_android_alphabeticShortcut = 0x3e17;

    public static final int MenuItem_android_checkable = 0x3e19;

    public static final int MenuItem_android_checked = 0x3e11;

    public static final int MenuItem_android_enabled = 0x3e0f;

    /**
     * icon holds 0x3e0e, the lowest MenuItem value, and is followed by enabled 0x3e0f and id
     * 0x3e10.
     */
    public static final int MenuItem_android_icon = 0x3e0e;

    public static final int MenuItem_android_id = 0x3e10;

    public static final int MenuItem_android_menuCategory = 0x3e13;

    public static final int MenuItem_android_numericShortcut = 0x3e18;

    public static final int MenuItem_android_onClick = 0x3e1a;

    public static final int MenuItem_android_orderInCategory = 0x3e14;

    public static final int MenuItem_android_title = 0x3e15;

    public static final int MenuItem_android_titleCondensed = 0x3e16;

    public static final int MenuItem_android_visible = 0x3e12;
  }
}
