package com.branoro.connect;

/**
 * R2 holds nothing but the nested constant table below. It is final and has no instance state, so
 * nothing here needs to be created or set up before a field is read.
 */
public final class R2 {
  /**
   * Each name is built as the owning group, an underscore, then the attribute. Attributes from the
   * platform namespace carry an extra "android_" after the group. For example,
   * Spinner_android_prompt belongs to Spinner, and Spinner_popupTheme is the same group without
   * the platform prefix. A rename changes the field name that callers compile against, so every
   * reference must change with it.
   */
  public static final class styleable {
      /**
       * Every field is a static final int initialised with a literal, which makes it a
       * compile-time constant. Java copies such values into each class that reads them. A changed
       * value therefore reaches a caller only after that caller is recompiled. Because they are
       * constants, these fields may also be used as switch case labels and annotation values.
       */
      public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 0x3f72;
      public static final int SmartRefreshLayout_srlEnableNestedScrolling = 0x3f73;
      public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 0x3f74;
      public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 0x3f75;
      public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 0x3f76;
      public static final int SmartRefreshLayout_srlEnablePureScrollMode = 0x3f77;
      public static final int SmartRefreshLayout_srlEnableRefresh = 0x3f78;
      public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 0x3f79;
      public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 0x3f7a;
      public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x3f7b;
      public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x3f7c;
      public static final int SmartRefreshLayout_srlFooterHeight = 0x3f7d;
      public static final int SmartRefreshLayout_srlFooterInsetStart = 0x3f7e;
      public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x3f7f;
      public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x3f80;
      public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x3f81;
      public static final int SmartRefreshLayout_srlHeaderHeight = 0x3f82;
      public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x3f83;
      public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x3f84;
      public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x3f85;
      public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x3f86;
      public static final int SmartRefreshLayout_srlPrimaryColor = 0x3f87;
      public static final int SmartRefreshLayout_srlReboundDuration = 0x3f88;

      /**
       * In this group, declaration order differs from numeric order. android_maxWidth is declared
       * second but holds the lowest value, 0x3f8e, and actionTextColorAlpha follows at 0x3f8f.
       * Code that needs numeric order must sort by value, not by position in the source.
       */
      public static final int SnackbarLayout_actionTextColorAlpha = 0x3f8f;
      public static final int SnackbarLayout_android_maxWidth = 0x3f8e;
      public static final int SnackbarLayout_animationMode = 0x3f90;
      public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x3f91;
      public static final int SnackbarLayout_backgroundTint = 0x3f92;
      public static final int SnackbarLayout_backgroundTintMode = 0x3f93;
      public static final int SnackbarLayout_elevation = 0x3f94;
      public static final int SnackbarLayout_maxActionInlineWidth = 0x3f95;

      /**
       * Snackbar's three values, 0x3f8b through 0x3f8d, sit numerically just below
       * SnackbarLayout's 0x3f8e, even though they are declared after it.
       */
      public static final int Snackbar_snackbarButtonStyle = 0x3f8b;
      public static final int Snackbar_snackbarStyle = 0x3f8c;
      public static final int Snackbar_snackbarTextViewStyle = 0x3f8d;
      /**
       * Spinner's platform attributes are not numbered in name order. android_entries is 0x3f96,
       * while android_dropDownWidth is the highest of the four at 0x3f99. popupTheme follows at
       * 0x3f9a.
       */
      public static final int Spinner_android_dropDownWidth = 0x3f99;
      public static final int Spinner_android_entries = 0x3f96;
      public static final int Spinner_android_popupBackground = 0x3f97;
      public static final int Spinner_android_prompt = 0x3f98;
      public static final int Spinner_popupTheme = 0x3f9a;

      public static final int State_android_id = 0x3f9b;
      public static final int State_constraints = 0x3f9c;

      /**
       * StateListDrawableItem_android_drawable, at 0x3fa3, is numerically the last of this
       * cluster. It is declared first only because of its name. The StateListDrawable values run
       * 0x3f9d through 0x3fa2 in a different order from their names.
       */
      public static final int StateListDrawableItem_android_drawable = 0x3fa3;
      public static final int StateListDrawable_android_constantSize = 0x3fa0;
      public static final int StateListDrawable_android_dither = 0x3f9d;
      public static final int StateListDrawable_android_enterFadeDuration = 0x3fa1;
      public static final int StateListDrawable_android_exitFadeDuration = 0x3fa2;
      public static final int StateListDrawable_android_variablePadding = 0x3f9f;
      public static final int StateListDrawable_android_visible = 0x3f9e;

      public static final int StateSet_defaultState = 0x3fa4;

      /**
       * Here the platform attributes are numbered in reverse name order: textSize is 0x3fa5,
       * textColor 0x3fa6 and text 0x3fa7. The sticker_ attributes then continue upward from
       * 0x3fa8.
       */
      public static final int StickerProgressButton_android_text = 0x3fa7;
      public static final int StickerProgressButton_android_textColor = 0x3fa6;
      public static final int StickerProgressButton_android_textSize = 0x3fa5;
      public static final int StickerProgressButton_sticker_progressbtn_backgroud_color = 0x3fa8;
      public static final int StickerProgressButton_sticker_progressbtn_backgroud_second_color = 0x3fa9;
      public static final int StickerProgressButton_sticker_progressbtn_border_size = 0x3faa;
      public static final int StickerProgressButton_sticker_progressbtn_radius = 0x3fab;
      public static final int StickerProgressButton_sticker_progressbtn_text_covercolor = 0x3fac;

      /**
       * The platform attributes of this group fill 0x3fad through 0x3fc2 in an order unrelated to
       * their names. For example, scrollbarStyle is 0x3fad and padding is 0x3fae. The three
       * attributes without the platform prefix come after them, at 0x3fc3 through 0x3fc5.
       */
      public static final int StickyListHeadersListView_android_cacheColorHint = 0x3fbb;
      public static final int StickyListHeadersListView_android_choiceMode = 0x3fbe;
      public static final int StickyListHeadersListView_android_clipToPadding = 0x3fb5;
      public static final int StickyListHeadersListView_android_divider = 0x3fbc;
      public static final int StickyListHeadersListView_android_dividerHeight = 0x3fbd;
      public static final int StickyListHeadersListView_android_drawSelectorOnTop = 0x3fb7;
      public static final int StickyListHeadersListView_android_fadingEdgeLength = 0x3fb4;
      public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 0x3fc1;
      public static final int StickyListHeadersListView_android_fastScrollEnabled = 0x3fbf;
      public static final int StickyListHeadersListView_android_listSelector = 0x3fb6;
      public static final int StickyListHeadersListView_android_overScrollMode = 0x3fc0;
      public static final int StickyListHeadersListView_android_padding = 0x3fae;
      public static final int StickyListHeadersListView_android_paddingBottom = 0x3fb2;
      public static final int StickyListHeadersListView_android_paddingLeft = 0x3faf;
      public static final int StickyListHeadersListView_android_paddingRight = 0x3fb1;
      public static final int StickyListHeadersListView_android_paddingTop = 0x3fb0;
      public static final int StickyListHeadersListView_android_requiresFadingEdge = 0x3fc2;
      public static final int StickyListHeadersListView_android_scrollbarStyle = 0x3fad;
      public static final int StickyListHeadersListView_android_scrollbars = 0x3fb3;
      public static final int StickyListHeadersListView_android_scrollingCache = 0x3fb9;
      public static final int StickyListHeadersListView_android_stackFromBottom = 0x3fb8;
      public static final int StickyListHeadersListView_android_transcriptMode = 0x3fba;
      public static final int StickyListHeadersListView_hasStickyHeaders = 0x3fc3;
      public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 0x3fc4;
      public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 0x3fc5;

      /**
       * These three values, 0x3fcc through 0x3fce, are higher than those of
       * SubsamplingScaleImageView, which run 0x3fc6 through 0x3fcb, although they are declared
       * first.
       */
      public static final int SubsamplingScaleImageViewSharedTransition_imageViewScaleType = 0x3fcc;
      public static final int SubsamplingScaleImageViewSharedTransition_subsamplingImageViewScaleType = 0x3fcd;
      public static final int SubsamplingScaleImageViewSharedTransition_transitionDirection = 0x3fce;

      public static final int SubsamplingScaleImageView_assetName = 0x3fc6;
      public static final int SubsamplingScaleImageView_panEnabled = 0x3fc7;
      public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x3fc8;
      public static final int SubsamplingScaleImageView_src = 0x3fc9;
      public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x3fca;
      public static final int SubsamplingScaleImageView_zoomEnabled = 0x3fcb;

      public static final int SwipeLayout_bottomEdgeSwipeOffset = 0x3fcf;
      public static final int SwipeLayout_clickToClose = 0x3fd0;
      public static final int SwipeLayout_drag_edge = 0x3fd1;
      public static final int SwipeLayout_leftEdgeSwipeOffset = 0x3fd2;
      public static final int SwipeLayout_rightEdgeSwipeOffset = 0x3fd3;
      public static final int SwipeLayout_show_mode = 0x3fd4;
      public static final int SwipeLayout_topEdgeSwipeOffset = 0x3fd5;

      public static final int SwipyRefreshLayout_direction = 0x3fd6;

      /**
       * textOn, at 0x3fd7, is one lower than textOff, at 0x3fd8. The name order of these two is
       * the reverse of their numeric order.
       */
      public static final int SwitchCompat_android_textOff = 0x3fd8;
      public static final int SwitchCompat_android_textOn = 0x3fd7;
      public static final int SwitchCompat_android_thumb = 0x3fd9;
      public static final int SwitchCompat_showText = 0x3fda;
      public static final int SwitchCompat_splitTrack = 0x3fdb;
      public static final int SwitchCompat_switchMinWidth = 0x3fdc;
      public static final int SwitchCompat_switchPadding = 0x3fdd;
      public static final int SwitchCompat_switchTextAppearance = 0x3fde;
      public static final int SwitchCompat_thumbTextPadding = 0x3fdf;
      public static final int SwitchCompat_thumbTint = 0x3fe0;
      public static final int SwitchCompat_thumbTintMode = 0x3fe1;
      public static final int SwitchCompat_track = 0x3fe2;
      public static final int SwitchCompat_trackTint = 0x3fe3;
      public static final int SwitchCompat_trackTintMode = 0x3fe4;

      public static final int SwitchMaterial_useMaterialThemeColors = 0x3fe5;

      public static final int TCPointSeekBar_psb_backgroundColor = 0x3fe6;
      public static final int TCPointSeekBar_psb_max = 0x3fe7;
      public static final int TCPointSeekBar_psb_progress = 0x3fe8;
      public static final int TCPointSeekBar_psb_progressColor = 0x3fe9;
      public static final int TCPointSeekBar_psb_progressHeight = 0x3fea;
      public static final int TCPointSeekBar_psb_thumbBackground = 0x3feb;

      public static final int TabItem_android_icon = 0x3fec;
      public static final int TabItem_android_layout = 0x3fed;
      public static final int TabItem_android_text = 0x3fee;

      public static final int TabLayout_tabBackground = 0x3fef;
      public static final int TabLayout_tabContentStart = 0x3ff0;
      public static final int TabLayout_tabGravity = 0x3ff1;
      public static final int TabLayout_tabIconTint = 0x3ff2;
      public static final int TabLayout_tabIconTintMode = 0x3ff3;
      public static final int TabLayout_tabIndicator = 0x3ff4;
      public static final int TabLayout_tabIndicatorAnimationDuration = 0x3ff5;
      public static final int TabLayout_tabIndicatorAnimationMode = 0x3ff6;
      public static final int TabLayout_tabIndicatorColor = 0x3ff7;
      public static final int TabLayout_tabIndicatorFullWidth = 0x3ff8;
      public static final int TabLayout_tabIndicatorGravity = 0x3ff9;
      public static final int TabLayout_tabIndicatorHeight = 0x3ffa;
      public static final int TabLayout_tabInlineLabel = 0x3ffb;
      public static final int TabLayout_tabMaxWidth = 0x3ffc;
      public static final int TabLayout_tabMinWidth = 0x3ffd;
      public static final int TabLayout_tabMode = 0x3ffe;
      /**
       * tabPadding, at 0x3fff, is followed by tabPaddingBottom at 0x4000. That is simply the next
       * integer, 16383 + 1 = 16384; the carry into a new hex digit has no special meaning for
       * these constants.
       */
      public static final int TabLayout_tabPadding = 0x3fff;
      public static final int TabLayout_tabPaddingBottom = 0x4000;
      public static final int TabLayout_tabPaddingEnd = 0x4001;
      public static final int TabLayout_tabPaddingStart = 0x4002;
      public static final int TabLayout_tabPaddingTop = 0x4003;
      public static final int TabLayout_tabRippleColor = 0x4004;
      public static final int TabLayout_tabSelectedTextColor = 0x4005;
      public static final int TabLayout_tabTextAppearance = 0x4006;
      public static final int TabLayout_tabTextColor = 0x4007;
      public static final int TabLayout_tabUnboundedRipple = 0x4008;

      /**
       * The platform text attributes of this group occupy 0x4009 through 0x4014 in a
       * non-alphabetical order, starting with android_textSize at 0x4009. The four unprefixed
       * attributes continue at 0x4015 through 0x4018.
       */
      public static final int TextAppearance_android_fontFamily = 0x4013;
      public static final int TextAppearance_android_shadowColor = 0x400f;
      public static final int TextAppearance_android_shadowDx = 0x4010;
      public static final int TextAppearance_android_shadowDy = 0x4011;
      public static final int TextAppearance_android_shadowRadius = 0x4012;
      public static final int TextAppearance_android_textColor = 0x400c;
      public static final int TextAppearance_android_textColorHint = 0x400d;
      public static final int TextAppearance_android_textColorLink = 0x400e;
      public static final int TextAppearance_android_textFontWeight = 0x4014;
      public static final int TextAppearance_android_textSize = 0x4009;
      public static final int TextAppearance_android_textStyle = 0x400b;
     public static final int TextAppearance_android_typeface = 0x400a;
     public static final int TextAppearance_fontFamily = 0x4015;
     public static final int TextAppearance_fontVariationSettings = 0x4016;
     public static final int TextAppearance_textAllCaps = 0x4017;
     public static final int TextAppearance_textLocale = 0x4018;

     public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x4019;

     /**
      * android_hint, at 0x401c, sits one above android_textColorHint, at 0x401b, although it is
      * declared first. From boxBackgroundColor onward, the values rise by one per line in name
      * order.
      */
     public static final int TextInputLayout_android_enabled = 0x401a;
     public static final int TextInputLayout_android_hint = 0x401c;
     public static final int TextInputLayout_android_textColorHint = 0x401b;
     public static final int TextInputLayout_boxBackgroundColor = 0x401d;
     public static final int TextInputLayout_boxBackgroundMode = 0x401e;
     public static final int TextInputLayout_boxCollapsedPaddingTop = 0x401f;
     public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x4020;
     public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x4021;
     public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x4022;
     public static final int TextInputLayout_boxCornerRadiusTopStart = 0x4023;
     public static final int TextInputLayout_boxStrokeColor = 0x4024;
     public static final int TextInputLayout_boxStrokeErrorColor = 0x4025;
     public static final int TextInputLayout_boxStrokeWidth = 0x4026;
     public static final int TextInputLayout_boxStrokeWidthFocused = 0x4027;
     public static final int TextInputLayout_counterEnabled = 0x4028;
     public static final int TextInputLayout_counterMaxLength = 0x4029;
     public static final int TextInputLayout_counterOverflowTextAppearance = 0x402a;
     public static final int TextInputLayout_counterOverflowTextColor = 0x402b;
     public static final int TextInputLayout_counterTextAppearance = 0x402c;
     public static final int TextInputLayout_counterTextColor = 0x402d;
     public static final int TextInputLayout_endIconCheckable = 0x402e;
     public static final int TextInputLayout_endIconContentDescription = 0x402f;
     public static final int TextInputLayout_endIconDrawable = 0x4030;
     public static final int TextInputLayout_endIconMode = 0x4031;
     public static final int TextInputLayout_endIconTint = 0x4032;
     public static final int TextInputLayout_endIconTintMode = 0x4033;
     public static final int TextInputLayout_errorContentDescription = 0x4034;
     public static final int TextInputLayout_errorEnabled = 0x4035;
     public static final int TextInputLayout_errorIconDrawable = 0x4036;
     public static final int TextInputLayout_errorIconTint = 0x4037;
     public static final int TextInputLayout_errorIconTintMode = 0x4038;
     public static final int TextInputLayout_errorTextAppearance = 0x4039;
     public static final int TextInputLayout_errorTextColor = 0x403a;
     public static final int TextInputLayout_expandedHintEnabled = 0x403b;
     public static final int TextInputLayout_helperText = 0x403c;
     public static final int TextInputLayout_helperTextEnabled = 0x403d;
     public static final int TextInputLayout_helperTextTextAppearance = 0x403e;
     public static final int TextInputLayout_helperTextTextColor = 0x403f;
     public static final int TextInputLayout_hintAnimationEnabled = 0x4040;
     public static final int TextInputLayout_hintEnabled = 0x4041;
     public static final int TextInputLayout_hintTextAppearance = 0x4042;
     public static final int TextInputLayout_hintTextColor = 0x4043;
     public static final int TextInputLayout_passwordToggleContentDescription = 0x4044;
     public static final int TextInputLayout_passwordToggleDrawable = 0x4045;
     public static final int TextInputLayout_passwordToggleEnabled = 0x4046;
     public static final int TextInputLayout_passwordToggleTint = 0x4047;
     public static final int TextInputLayout_passwordToggleTintMode = 0x4048;
     public static final int TextInputLayout_placeholderText = 0x4049;
     public static final int TextInputLayout_placeholderTextAppearance = 0x404a;
     public static final int TextInputLayout_placeholderTextColor = 0x404b;
     public static final int TextInputLayout_prefixText = 0x404c;
     public static final int TextInputLayout_prefixTextAppearance = 0x404d;
     public static final int TextInputLayout_prefixTextColor = 0x404e;
     public static final int TextInputLayout_shapeAppearance = 0x404f;
     public static final int TextInputLayout_shapeAppearanceOverlay = 0x4050;
     public static final int TextInputLayout_startIconCheckable = 0x4051;
     public static final int TextInputLayout_startIconContentDescription = 0x4052;
     public static final int TextInputLayout_startIconDrawable = 0x4053;
     public static final int TextInputLayout_startIconTint = 0x4054;
     public static final int TextInputLayout_startIconTintMode = 0x4055;
     public static final int TextInputLayout_suffixText = 0x4056;
     public static final int TextInputLayout_suffixTextAppearance = 0x4057;
     public static final int TextInputLayout_suffixTextColor = 0x4058;

     public static final int ThemeEnforcement_android_textAppearance = 0x4059;
     public static final int ThemeEnforcement_enforceMaterialTheme = 0x405a;
     public static final int ThemeEnforcement_enforceTextAppearance = 0x405b;

     /**
      * All of Toolbar's values, 0x405c through 0x4079, rise by one per line in declaration order,
      * so here source order and numeric order agree.
      */
     public static final int Toolbar_android_gravity = 0x405c;
     public static final int Toolbar_android_minHeight = 0x405d;
     public static final int Toolbar_buttonGravity = 0x405e;
     public static final int Toolbar_collapseContentDescription = 0x405f;
     public static final int Toolbar_collapseIcon = 0x4060;
     public static final int Toolbar_contentInsetEnd = 0x4061;
     public static final int Toolbar_contentInsetEndWithActions = 0x4062;
     public static final int Toolbar_contentInsetLeft = 0x4063;
     public static final int Toolbar_contentInsetRight = 0x4064;
     public static final int Toolbar_contentInsetStart = 0x4065;
     public static final int Toolbar_contentInsetStartWithNavigation = 0x4066;
     public static final int Toolbar_logo = 0x4067;
     public static final int Toolbar_logoDescription = 0x4068;
     public static final int Toolbar_maxButtonHeight = 0x4069;
     public static final int Toolbar_menu = 0x406a;
     public static final int Toolbar_navigationContentDescription = 0x406b;
     public static final int Toolbar_navigationIcon = 0x406c;
     public static final int Toolbar_popupTheme = 0x406d;
     public static final int Toolbar_subtitle = 0x406e;
     public static final int Toolbar_subtitleTextAppearance = 0x406f;
     public static final int Toolbar_subtitleTextColor = 0x4070;
     public static final int Toolbar_title = 0x4071;
     public static final int Toolbar_titleMargin = 0x4072;
     public static final int Toolbar_titleMarginBottom = 0x4073;
     public static final int Toolbar_titleMarginEnd = 0x4074;
     public static final int Toolbar_titleMarginStart = 0x4075;
     public static final int Toolbar_titleMarginTop = 0x4076;
     public static final int Toolbar_titleMargins = 0x4077;
     public static final int Toolbar_titleTextAppearance = 0x4078;
     public static final int Toolbar_titleTextColor = 0x4079;

     /**
      * Tooltip's platform attributes are numbered 0x407a through 0x407f in an order that differs
      * from their names. android_textAppearance holds the lowest value. backgroundTint comes last,
      * at 0x4080.
      */
     public static final int Tooltip_android_layout_margin = 0x407c;
     public static final int Tooltip_android_minHeight = 0x407e;
     public static final int Tooltip_android_minWidth = 0x407d;
     public static final int Tooltip_android_padding = 0x407b;
     public static final int Tooltip_android_text = 0x407f;
     public static final int Tooltip_android_textAppearance = 0x407a;
     public static final int Tooltip_backgroundTint = 0x4080;

     /**
      * Transform's values span 0x4081 through 0x408b. The two pivot attributes come first
      * numerically. android_elevation holds the highest value, even though it is declared first.
      */
     public static final int Transform_android_elevation = 0x408b;
     public static final int Transform_android_rotation = 0x4087;
     public static final int Transform_android_rotationX = 0x4088;
     public static final int Transform_android_rotationY = 0x4089;
     public static final int Transform_android_scaleX = 0x4085;
     public static final int Transform_android_scaleY = 0x4086;
     public static final int Transform_android_transformPivotX = 0x4081;
     public static final int Transform_android_transformPivotY = 0x4082;
     public static final int Transform_android_translationX = 0x4083;
     public static final int Transform_android_translationY = 0x4084;
     public static final int Transform_android_translationZ = 0x408a;

     /**
      * No two fields in this table share a value, and that must stay true. A switch that uses two
      * equal constants as case labels fails to compile.
      */
     public static final int Transition_android_id = 0x408c;
     public static final int Transition_autoTransition = 0x408d;
     public static final int Transition_constraintSetEnd = 0x408e;
     public static final int Transition_constraintSetStart = 0x408f;
     public static final int Transition_duration = 0x4090;
     public static final int Transition_layoutDuringTransition = 0x4091;
     public static final int Transition_motionInterpolator = 0x4092;
     public static final int Transition_pathMotionArc = 0x4093;
     public static final int Transition_staggered = 0x4094;
     public static final int Transition_transitionDisable = 0x4095;
     public static final int Transition_transitionFlags = 0x4096;

     public static final int UnRead_drarezo_bubble_color = 0x4097;

     public static final int VRRecordButton_inner_cycle_color = 0x4098;
     public static final int VRRecordButton_outside_cycle_color = 0x4099;
     public static final int VRRecordButton_progress_color = 0x409a;

     public static final int VRTypeButton_type = 0x409b;

     public static final int Variant_constraints = 0x409c;
     public static final int Variant_region_heightLessThan = 0x409d;
     public static final int Variant_region_heightMoreThan = 0x409e;
     public static final int Variant_region_widthLessThan = 0x409f;
     public static final int Variant_region_widthMoreThan = 0x40a0;

     public static final int ViewBackgroundHelper_android_background = 0x40a6;
     public static final int ViewBackgroundHelper_backgroundTint = 0x40a7;
     public static final int ViewBackgroundHelper_backgroundTintMode = 0x40a8;

     public static final int ViewPager2_android_orientation = 0x40a9;
     /**
      * android_inflatedId, at 0x40ac, is one above android_layout, at 0x40ab, although it is
      * declared before it.
      */
     public static final int ViewStubCompat_android_id = 0x40aa;
     public static final int ViewStubCompat_android_inflatedId = 0x40ac;
     public static final int ViewStubCompat_android_layout = 0x40ab;

     /**
      * View's values, 0x40a1 through 0x40a5, are numerically below ViewBackgroundHelper's 0x40a6
      * and above, even though they are declared after it. android_theme, at 0x40a1, precedes
      * android_focusable, at 0x40a2.
      */
     public static final int View_android_focusable = 0x40a2;
     public static final int View_android_theme = 0x40a1;
     public static final int View_paddingEnd = 0x40a3;
     public static final int View_paddingStart = 0x40a4;
     public static final int View_theme = 0x40a5;
     /**
      * From here on, group names start in lower case and stay exactly as written. Java accepts
      * such identifiers, and callers refer to them by these exact names.
      */
     public static final int calendar_cell_tsquare_state_current_month = 0x40ad;
     public static final int calendar_cell_tsquare_state_highlighted = 0x40ae;
     public static final int calendar_cell_tsquare_state_range_first = 0x40af;
     public static final int calendar_cell_tsquare_state_range_last = 0x40b0;
     public static final int calendar_cell_tsquare_state_range_middle = 0x40b1;
     public static final int calendar_cell_tsquare_state_selectable = 0x40b2;
     public static final int calendar_cell_tsquare_state_today = 0x40b3;
     public static final int gridPasswordView_gridColor = 0x40b4;
     public static final int gridPasswordView_lineColor = 0x40b5;
     public static final int gridPasswordView_lineWidth = 0x40b6;
     public static final int gridPasswordView_passwordLength = 0x40b7;
     public static final int gridPasswordView_passwordTransformation = 0x40b8;
     public static final int gridPasswordView_passwordType = 0x40b9;
     public static final int gridPasswordView_textColor = 0x40ba;
     public static final int gridPasswordView_textSize = 0x40bb;
     public static final int innerrect_inner_corner_color = 0x40bc;
     public static final int innerrect_inner_corner_length = 0x40bd;
     public static final int innerrect_inner_corner_width = 0x40be;
     public static final int innerrect_inner_height = 0x40bf;
     public static final int innerrect_inner_laser_line_color = 0x40c0;
     public static final int innerrect_inner_laser_line_height = 0x40c1;
     public static final int innerrect_inner_margin_top = 0x40c2;
     public static final int innerrect_inner_width = 0x40c3;
     public static final int innerrect_tips_text_size = 0x40c4;
     public static final int pickerview_pickerview_dividerColor = 0x40c5;
     public static final int pickerview_pickerview_gravity = 0x40c6;
     public static final int pickerview_pickerview_textColorCenter = 0x40c7;
     public static final int pickerview_pickerview_textColorOut = 0x40c8;
     public static final int pickerview_pickerview_textSize = 0x40c9;
     public static final int refresh_PullRefreshLayout_refreshColor = 0x40ca;
     public static final int refresh_PullRefreshLayout_refreshColors = 0x40cb;
     public static final int refresh_PullRefreshLayout_refreshType = 0x40cc;
     public static final int roundedimageview_border_inside_color = 0x40cd;
     public static final int roundedimageview_border_outside_color = 0x40ce;
     public static final int roundedimageview_border_thickness = 0x40cf;
     /**
      * This is the highest value in the table, 0x40d2. The lowest is 0x3f72, so the table spans
      * 0x40d2 − 0x3f72 = 0x160, which is 352.
      */
     public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0x40d0;
     public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 0x40d1;
     public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 0x40d2;
  }
}
