package com.branoro.connect;

/**
 * Every field below is a public static final int set from a literal, so each is a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels. It also means
 * javac copies the number into each class that reads it, so a changed value reaches a caller only
 * once that caller is recompiled.
 */
public final class R2 {
    /**
     * Each group's attributes take consecutive values, one apart in declaration order, from 15903
     * up to 16241, and then 16265 and 16266. No two fields share a value. Keep it that way: two
     * equal constants in one switch are rejected as duplicate case labels, and a lookup keyed on
     * the number could not tell them apart.
     */
    public static final class styleable {
        // MenuItem
        public static final int MenuItem_contentDescription = 15903;
        /**
         * Adding an attribute inside a group while keeping the one-apart run shifts every later
         * value by one. A new MenuItem entry taking 15904 would move MenuItem_iconTint to 15905
         * and SmartRefreshLayout_Layout_layout_srlSpinnerStyle to 16267. Every class that inlined
         * any of the shifted numbers then needs recompiling.
         */
        public static final int MenuItem_iconTint = 15904;
        public static final int MenuItem_iconTintMode = 15905;
        public static final int MenuItem_numericModifiers = 15906;
        public static final int MenuItem_showAsAction = 15907;
        public static final int MenuItem_tooltipText = 15908;
        // MenuView
        public static final int MenuView_android_windowAnimationStyle = 15909;
        /**
         * The android_ entries at the top of a group do not follow alphabetical order, while the
         * rest of each group mostly does. The values follow line position, so reordering lines
         * without renumbering breaks the one-apart run within the group.
         */
        public static final int MenuView_android_itemTextAppearance = 15910;
        public static final int MenuView_android_horizontalDivider = 15911;
        public static final int MenuView_android_verticalDivider = 15912;
        public static final int MenuView_android_headerBackground = 15913;
        public static final int MenuView_android_itemBackground = 15914;
        public static final int MenuView_android_itemIconDisabledAlpha = 15915;
        public static final int MenuView_preserveIconSpacing = 15916;
        public static final int MenuView_subMenuArrow = 15917;
        // MockView
        public static final int MockView_mock_diagonalsColor = 15918;
        public static final int MockView_mock_label = 15919;
        public static final int MockView_mock_labelBackgroundColor = 15920;
        public static final int MockView_mock_labelColor = 15921;
        public static final int MockView_mock_showDiagonals = 15922;
        public static final int MockView_mock_showLabel = 15923;
        // Motion
        public static final int Motion_animate_relativeTo = 15924;
        public static final int Motion_drawPath = 15925;
        public static final int Motion_motionPathRotate = 15926;
        public static final int Motion_motionStagger = 15927;
        public static final int Motion_pathMotionArc = 15928;
        public static final int Motion_transitionEasing = 15929;
        // MotionHelper
        public static final int MotionHelper_onHide = 15930;
        public static final int MotionHelper_onShow = 15931;
        // MotionLayout
        public static final int MotionLayout_applyMotionScene = 15932;
        public static final int MotionLayout_currentState = 15933;
        public static final int MotionLayout_layoutDescription = 15934;
        public static final int MotionLayout_motionDebug = 15935;
        /**
         * The value comes from the group prefix, not from the attribute name alone.
         * MotionLayout_motionProgress is 15936 while PropertySet_motionProgress is 16050.
         */
        public static final int MotionLayout_motionProgress = 15936;
        public static final int MotionLayout_showPaths = 15937;
        // MotionScene
        public static final int MotionScene_defaultDuration = 15938;
        public static final int MotionScene_layoutDuringTransition = 15939;
        // MotionTelltales
        public static final int MotionTelltales_telltales_tailColor = 15940;
        public static final int MotionTelltales_telltales_tailScale = 15941;
        public static final int MotionTelltales_telltales_velocityMode = 15942;
        // NavigationView
        public static final int NavigationView_android_background = 15943;
        public static final int NavigationView_android_fitsSystemWindows = 15944;
        public static final int NavigationView_android_maxWidth = 15945;
        public static final int NavigationView_elevation = 15946;
        public static final int NavigationView_headerLayout = 15947;
        /**
         * The android_ part belongs to the constant's name. NavigationView_itemBackground (15948)
         * is a different constant from MenuView_android_itemBackground (15914).
         */
        public static final int NavigationView_itemBackground = 15948;
        public static final int NavigationView_itemHorizontalPadding = 15949;
        public static final int NavigationView_itemIconPadding = 15950;
        public static final int NavigationView_itemIconSize = 15951;
        public static final int NavigationView_itemIconTint = 15952;
        public static final int NavigationView_itemMaxLines = 15953;
        public static final int NavigationView_itemShapeAppearance = 15954;
        public static final int NavigationView_itemShapeAppearanceOverlay = 15955;
        public static final int NavigationView_itemShapeFillColor = 15956;
        public static final int NavigationView_itemShapeInsetBottom = 15957;
        public static final int NavigationView_itemShapeInsetEnd = 15958;
        public static final int NavigationView_itemShapeInsetStart = 15959;
        public static final int NavigationView_itemShapeInsetTop = 15960;
        public static final int NavigationView_itemTextAppearance = 15961;
        public static final int NavigationView_itemTextColor = 15962;
        public static final int NavigationView_menu = 15963;
        /**
         * NavigationView_shapeAppearance (15964) and ShapeableImageView_shapeAppearance (16192)
         * share an attribute name but not a value. Use the constant of the group being read.
         */
        public static final int NavigationView_shapeAppearance = 15964;
        public static final int NavigationView_shapeAppearanceOverlay = 15965;
        // OnClick
        public static final int OnClick_clickAction = 15966;
        public static final int OnClick_targetId = 15967;
        // OnSwipe
        public static final int OnSwipe_dragDirection = 15968;
        public static final int OnSwipe_dragScale = 15969;
        public static final int OnSwipe_dragThreshold = 15970;
        public static final int OnSwipe_limitBoundsTo = 15971;
        public static final int OnSwipe_maxAcceleration = 15972;
        public static final int OnSwipe_maxVelocity = 15973;
        public static final int OnSwipe_moveWhenScrollAtTop = 15974;
        public static final int OnSwipe_nestedScrollFlags = 15975;
        public static final int OnSwipe_onTouchUp = 15976;
        public static final int OnSwipe_touchAnchorId = 15977;
        public static final int OnSwipe_touchAnchorSide = 15978;
        public static final int OnSwipe_touchRegionId = 15979;
        // PageIndicatorView
        public static final int PageIndicatorView_animationDuration = 15980;
        public static final int PageIndicatorView_animationType = 15981;
        public static final int PageIndicatorView_count = 15982;
        public static final int PageIndicatorView_interactiveAnimation = 15983;
        public static final int PageIndicatorView_padding = 15984;
        /**
         * PageIndicatorView_piv_animationDuration (15985) and PageIndicatorView_animationDuration
         * (15980) are two constants with different values, not aliases. The same holds for every
         * piv_ name and its unprefixed twin, such as piv_count 15988 against count 15982, or
         * piv_radius 15995 against radius 16003. A check against one value never matches the
         * other.
         */
        public static final int PageIndicatorView_piv_animationDuration = 15985;
        public static final int PageIndicatorView_piv_animationType = 15986;
        public static final int PageIndicatorView_piv_autoVisibility = 15987;
        public static final int PageIndicatorView_piv_count = 15988;
        /**
         * piv_dynamicCount has no unprefixed twin in this group, unlike piv_count, piv_radius and
         * the other paired names.
         */
        public static final int PageIndicatorView_piv_dynamicCount = 15989;
        public static final int PageIndicatorView_piv_fadeOnIdle = 15990;
        public static final int PageIndicatorView_piv_idleDuration = 15991;
        public static final int PageIndicatorView_piv_interactiveAnimation = 15992;
        public static final int PageIndicatorView_piv_orientation = 15993;
        public static final int PageIndicatorView_piv_padding = 15994;
        public static final int PageIndicatorView_piv_radius = 15995;
        public static final int PageIndicatorView_piv_rtl_mode = 15996;
        public static final int PageIndicatorView_piv_scaleFactor = 15997;
        public static final int PageIndicatorView_piv_select = 15998;
        public static final int PageIndicatorView_piv_selectedColor = 15999;
        public static final int PageIndicatorView_piv_strokeWidth = 16000;
        public static final int PageIndicatorView_piv_unselectedColor = 16001;
        public static final int PageIndicatorView_piv_viewPager = 16002;
        public static final int PageIndicatorView_radius = 16003;
        public static final int PageIndicatorView_scaleFactor = 16004;
        public static final int PageIndicatorView_select = 16005;
        public static final int PageIndicatorView_selectedColor = 16006;
        public static final int PageIndicatorView_unselectedColor = 16007;
        // PagerSlidingTabStrip
        public static final int PagerSlidingTabStrip_pstsDefTextColor = 16008;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 16009;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 16010;
        public static final int PagerSlidingTabStrip_pstsDividerWidth = 16011;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 16012;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 16013;
        public static final int PagerSlidingTabStrip_pstsIndicatorPaddingLeftRight = 16014;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 16015;
        public static final int PagerSlidingTabStrip_pstsSelTextColor = 16016;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 16017;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 16018;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 16019;
        public static final int PagerSlidingTabStrip_pstsTabTextSize = 16020;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 16021;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 16022;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 16023;
        // PatternLockView
        public static final int PatternLockView_aspectRatioEnabled = 16024;
        public static final int PatternLockView_aspectRatios = 16025;
        public static final int PatternLockView_correctStateColor = 16026;
        public static final int PatternLockView_dotAnimationDuration = 16027;
        public static final int PatternLockView_dotCount = 16028;
        public static final int PatternLockView_dotNormalSize = 16029;
        public static final int PatternLockView_dotSelectedSize = 16030;
        public static final int PatternLockView_normalStateColor = 16031;
        public static final int PatternLockView_pathEndAnimationDuration = 16032;
        public static final int PatternLockView_pathWidth = 16033;
        public static final int PatternLockView_progressBackgroundColor = 16034;
        public static final int PatternLockView_progressBackgroundEnabled = 16035;
        public static final int PatternLockView_progressStateColor = 16036;
        public static final int PatternLockView_wrongStateColor = 16037;
        // PopupWindow
        public static final int PopupWindow_android_popupBackground = 16038;
        public static final int PopupWindow_android_popupAnimationStyle = 16039;
        public static final int PopupWindow_overlapAnchor = 16040;
        // PopupWindowBackgroundState
        public static final int PopupWindowBackgroundState_state_above_anchor = 16041;
        // ProgressButton
        public static final int ProgressButton_progressbtn_backgroud_color = 16042;
        public static final int ProgressButton_progressbtn_backgroud_second_color = 16043;
        public static final int ProgressButton_progressbtn_border_size = 16044;
        public static final int ProgressButton_progressbtn_radius = 16045;
        public static final int ProgressButton_progressbtn_text_covercolor = 16046;
        // PropertySet
        public static final int PropertySet_android_visibility = 16047;
        public static final int PropertySet_android_alpha = 16048;
        public static final int PropertySet_layout_constraintTag = 16049;
        public static final int PropertySet_motionProgress = 16050;
        public static final int PropertySet_visibilityMode = 16051;
        // PullToRefresh
        public static final int PullToRefresh_ptrAdapterViewBackground = 16052;
        public static final int PullToRefresh_ptrAnimationStyle = 16053;
        public static final int PullToRefresh_ptrDrawable = 16054;
        public static final int PullToRefresh_ptrDrawableBottom = 16055;
        public static final int PullToRefresh_ptrDrawableEnd = 16056;
        public static final int PullToRefresh_ptrDrawableStart = 16057;
        public static final int PullToRefresh_ptrDrawableTop = 16058;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 16059;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 16060;
        public static final int PullToRefresh_ptrHeaderTextColor = 16061;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 16062;
        public static final int PullToRefresh_ptrMode = 16063;
        public static final int PullToRefresh_ptrOverScroll = 16064;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 16065;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 16066;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16067;
        public static final int PullToRefresh_ptrShowIndicator = 16068;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 16069;
        public static final int PullToRefresh_pulltorefresh_ptrHeaderBackground = 16070;
        // RadialProgressWidget
        public static final int RadialProgressWidget_progress_color = 16071;
        // RadialViewGroup
        public static final int RadialViewGroup_materialCircleRadius = 16072;
        // RadiusCardView
        public static final int RadiusCardView_rcv_bottomLeftRadiu = 16073;
        public static final int RadiusCardView_rcv_bottomRightRadiu = 16074;
        public static final int RadiusCardView_rcv_topLeftRadiu = 16075;
        public static final int RadiusCardView_rcv_topRightRadiu = 16076;
        // RangeSlider
        public static final int RangeSlider_minSeparation = 16077;
        public static final int RangeSlider_values = 16078;
        // RecycleListView
        public static final int RecycleListView_paddingBottomNoButtons = 16079;
        public static final int RecycleListView_paddingTopNoTitle = 16080;
        // RecyclerView
        public static final int RecyclerView_android_orientation = 16081;
        public static final int RecyclerView_android_clipToPadding = 16082;
        public static final int RecyclerView_android_descendantFocusability = 16083;
        public static final int RecyclerView_fastScrollEnabled = 16084;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 16085;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 16086;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 16087;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 16088;
        public static final int RecyclerView_layoutManager = 16089;
        public static final int RecyclerView_reverseLayout = 16090;
        public static final int RecyclerView_spanCount = 16091;
        public static final int RecyclerView_stackFromEnd = 16092;
        // RoundRectProgressView
        public static final int RoundRectProgressView_progress_rect_bgColor = 16093;
        public static final int RoundRectProgressView_progress_rect_percent = 16094;
        public static final int RoundRectProgressView_progress_rect_radius = 16095;
        public static final int RoundRectProgressView_progress_rect_startAngle = 16096;
        // SNCoverView
        public static final int SNCoverView_ratio = 16097;
        // ScanBoxView
        public static final int ScanBoxView_qr_animTime = 16098;
        public static final int ScanBoxView_qr_barCodeTipText = 16099;
        public static final int ScanBoxView_qr_barcodeRectHeight = 16100;
        public static final int ScanBoxView_qr_borderColor = 16101;
        public static final int ScanBoxView_qr_borderSize = 16102;
        public static final int ScanBoxView_qr_cornerColor = 16103;
        public static final int ScanBoxView_qr_cornerDisplayType = 16104;
        public static final int ScanBoxView_qr_cornerLength = 16105;
        public static final int ScanBoxView_qr_cornerSize = 16106;
        public static final int ScanBoxView_qr_customGridScanLineDrawable = 16107;
        public static final int ScanBoxView_qr_customScanLineDrawable = 16108;
        public static final int ScanBoxView_qr_isAutoZoom = 16109;
        public static final int ScanBoxView_qr_isBarcode = 16110;
        public static final int ScanBoxView_qr_isOnlyDecodeScanBoxArea = 16111;
        public static final int ScanBoxView_qr_isScanLineReverse = 16112;
        public static final int ScanBoxView_qr_isShowDefaultGridScanLineDrawable = 16113;
        public static final int ScanBoxView_qr_isShowDefaultScanLineDrawable = 16114;
        public static final int ScanBoxView_qr_isShowLocationPoint = 16115;
        public static final int ScanBoxView_qr_isShowTipBackground = 16116;
        public static final int ScanBoxView_qr_isShowTipTextAsSingleLine = 16117;
        public static final int ScanBoxView_qr_isTipTextBelowRect = 16118;
        public static final int ScanBoxView_qr_maskColor = 16119;
        public static final int ScanBoxView_qr_qrCodeTipText = 16120;
        public static final int ScanBoxView_qr_rectWidth = 16121;
        public static final int ScanBoxView_qr_scanLineColor = 16122;
        public static final int ScanBoxView_qr_scanLineMargin = 16123;
        public static final int ScanBoxView_qr_scanLineSize = 16124;
        public static final int ScanBoxView_qr_tipBackgroundColor = 16125;
        public static final int ScanBoxView_qr_tipTextColor = 16126;
        public static final int ScanBoxView_qr_tipTextMargin = 16127;
        public static final int ScanBoxView_qr_tipTextSize = 16128;
        public static final int ScanBoxView_qr_toolbarHeight = 16129;
        public static final int ScanBoxView_qr_topOffset = 16130;
        public static final int ScanBoxView_qr_verticalBias = 16131;
        // ScrimInsetsFrameLayout
        public static final int ScrimInsetsFrameLayout_insetForeground = 16132;
        // ScrollBar
        public static final int ScrollBar_sb_handlerColor = 16133;
        public static final int ScrollBar_sb_horizontal = 16134;
        public static final int ScrollBar_sb_indicatorColor = 16135;
        public static final int ScrollBar_sb_indicatorTextColor = 16136;
        // ScrollingViewBehavior_Layout
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 16137;
        // SearchView
        public static final int SearchView_android_focusable = 16138;
        public static final int SearchView_android_maxWidth = 16139;
        public static final int SearchView_android_inputType = 16140;
        public static final int SearchView_android_imeOptions = 16141;
        public static final int SearchView_closeIcon = 16142;
        public static final int SearchView_commitIcon = 16143;
        public static final int SearchView_defaultQueryHint = 16144;
        public static final int SearchView_goIcon = 16145;
        public static final int SearchView_iconifiedByDefault = 16146;
        public static final int SearchView_layout = 16147;
        public static final int SearchView_queryBackground = 16148;
        public static final int SearchView_queryHint = 16149;
        public static final int SearchView_searchHintIcon = 16150;
        public static final int SearchView_searchIcon = 16151;
        public static final int SearchView_submitBackground = 16152;
        public static final int SearchView_suggestionRowLayout = 16153;
        public static final int SearchView_voiceIcon = 16154;
        // SectorProgressView
        public static final int SectorProgressView_bgColor = 16155;
        public static final int SectorProgressView_percent = 16156;
        public static final int SectorProgressView_startAngle = 16157;
        // SettingOptionView
        public static final int SettingOptionView_android_thumb = 16158;
        public static final int SettingOptionView_android_drawableLeft = 16159;
        public static final int SettingOptionView_android_drawableRight = 16160;
        public static final int SettingOptionView_android_drawablePadding = 16161;
        public static final int SettingOptionView_android_track = 16162;
        /**
         * From here the attribute part starts with an uppercase letter. Java names are
         * case-sensitive, so references must match this spelling exactly.
         */
        public static final int SettingOptionView_SettingOptionDescription = 16163;
        public static final int SettingOptionView_SettingOptionDescriptionMarginTop = 16164;
        public static final int SettingOptionView_SettingOptionDescriptionTextColor = 16165;
        public static final int SettingOptionView_SettingOptionDescriptionTextSize = 16166;
        public static final int SettingOptionView_SettingOptionMode = 16167;
        public static final int SettingOptionView_SettingOptionName = 16168;
        public static final int SettingOptionView_SettingOptionNameTextColor = 16169;
        public static final int SettingOptionView_SettingOptionNameTextSize = 16170;
        public static final int SettingOptionView_SettingOptionSubtitle = 16171;
        public static final int SettingOptionView_SettingOptionSubtitleBackground = 16172;
        public static final int SettingOptionView_SettingOptionSubtitleTextColor = 16173;
        public static final int SettingOptionView_SettingOptionSubtitleTextSize = 16174;
        // ShapeAppearance
        public static final int ShapeAppearance_cornerFamily = 16175;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 16176;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 16177;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 16178;
        public static final int ShapeAppearance_cornerFamilyTopRight = 16179;
        public static final int ShapeAppearance_cornerSize = 16180;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 16181;
        public static final int ShapeAppearance_cornerSizeBottomRight = 16182;
        public static final int ShapeAppearance_cornerSizeTopLeft = 16183;
        public static final int ShapeAppearance_cornerSizeTopRight = 16184;
        // ShapeableImageView
        public static final int ShapeableImageView_contentPadding = 16185;
        public static final int ShapeableImageView_contentPaddingBottom = 16186;
        public static final int ShapeableImageView_contentPaddingEnd = 16187;
        public static final int ShapeableImageView_contentPaddingLeft = 16188;
        public static final int ShapeableImageView_contentPaddingRight = 16189;
        public static final int ShapeableImageView_contentPaddingStart = 16190;
        public static final int ShapeableImageView_contentPaddingTop = 16191;
        public static final int ShapeableImageView_shapeAppearance = 16192;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 16193;
        public static final int ShapeableImageView_strokeColor = 16194;
        public static final int ShapeableImageView_strokeWidth = 16195;
        // ShowcaseView
        public static final int ShowcaseView_sv_backgroundColor = 16196;
        public static final int ShowcaseView_sv_buttonBackgroundColor = 16197;
        public static final int ShowcaseView_sv_buttonForegroundColor = 16198;
        public static final int ShowcaseView_sv_buttonText = 16199;
        public static final int ShowcaseView_sv_detailTextAppearance = 16200;
        public static final int ShowcaseView_sv_detailTextColor = 16201;
        public static final int ShowcaseView_sv_showcaseColor = 16202;
        public static final int ShowcaseView_sv_tintButtonColor = 16203;
        public static final int ShowcaseView_sv_titleTextAppearance = 16204;
        public static final int ShowcaseView_sv_titleTextColor = 16205;
        // Slider
        public static final int Slider_android_enabled = 16206;
        public static final int Slider_android_value = 16207;
        public static final int Slider_android_stepSize = 16208;
        public static final int Slider_android_valueFrom = 16209;
        public static final int Slider_android_valueTo = 16210;
        public static final int Slider_haloColor = 16211;
        public static final int Slider_haloRadius = 16212;
        public static final int Slider_labelBehavior = 16213;
        public static final int Slider_labelStyle = 16214;
        public static final int Slider_thumbColor = 16215;
        public static final int Slider_thumbElevation = 16216;
        public static final int Slider_thumbRadius = 16217;
        public static final int Slider_thumbStrokeColor = 16218;
        public static final int Slider_thumbStrokeWidth = 16219;
        public static final int Slider_tickColor = 16220;
        public static final int Slider_tickColorActive = 16221;
        public static final int Slider_tickColorInactive = 16222;
        public static final int Slider_tickVisible = 16223;
        public static final int Slider_trackColor = 16224;
        public static final int Slider_trackColorActive = 16225;
        public static final int Slider_trackColorInactive = 16226;
        public static final int Slider_trackHeight = 16227;
        // SmartRefreshLayout
        public static final int SmartRefreshLayout_android_clipChildren = 16228;
        public static final int SmartRefreshLayout_android_clipToPadding = 16229;
        public static final int SmartRefreshLayout_srlAccentColor = 16230;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 16231;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 16232;
        public static final int SmartRefreshLayout_srlDragRate = 16233;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 16234;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 16235;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 16236;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 16237;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 16238;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 16239;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 16240;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 16241;
        // SmartRefreshLayout_Layout
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 16265;
        /**
         * This is the last field, at 16266. A new group appended after it keeps the numbering
         * unique only if it starts at 16267 or higher, and the values 16242 through 16264 stay
         * unused unless assigned on purpose.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 16266;
    }
}
