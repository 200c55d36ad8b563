package com.branoro.connect;

/**
 * Holder for int constants only, with no state and no methods. Every field is public static final
 * with a literal initializer, so each is a compile-time constant that the Java compiler copies
 * into any class that refers to it. Changing a value here does not reach such a class until that
 * class is recompiled too.
 */
public final class R2 {

	/**
	 * The fields here take every value from 14564 to 14894 exactly once: 14894 - 14564 + 1 = 331
	 * values for 331 fields. Since no two fields share a value, any mix of them can serve as case
	 * labels in one switch or as annotation arguments. Two fields with the same number would make
	 * a switch that lists both fail to compile.
	 */
	public static final class styleable {
		/**
		 * This field is declared first by name, but its value 14593 sits between
		 * ActionBar_titleTextStyle (14592) and ActionMenuItemView_android_minWidth (14594).
		 * Declarations follow name order, not value order. Code must not assume a field's value is
		 * larger than the one declared above it.
		 */
		public static final int ActionBarLayout_android_layout_gravity = 14593;
		public static final int ActionBar_background = 14564;
		public static final int ActionBar_backgroundSplit = 14565;
		public static final int ActionBar_backgroundStacked = 14566;
		public static final int ActionBar_contentInsetEnd = 14567;
		public static final int ActionBar_contentInsetEndWithActions = 14568;
		public static final int ActionBar_contentInsetLeft = 14569;
		public static final int ActionBar_contentInsetRight = 14570;
		public static final int ActionBar_contentInsetStart = 14571;
		public static final int ActionBar_contentInsetStartWithNavigation = 14572;
		public static final int ActionBar_customNavigationLayout = 14573;
		public static final int ActionBar_displayOptions = 14574;
		public static final int ActionBar_divider = 14575;
		public static final int ActionBar_elevation = 14576;
		public static final int ActionBar_height = 14577;
		public static final int ActionBar_hideOnContentScroll = 14578;
		public static final int ActionBar_homeAsUpIndicator = 14579;
		public static final int ActionBar_homeLayout = 14580;
		public static final int ActionBar_icon = 14581;
		public static final int ActionBar_indeterminateProgressStyle = 14582;
		public static final int ActionBar_itemPadding = 14583;
		public static final int ActionBar_logo = 14584;
		public static final int ActionBar_navigationMode = 14585;
		public static final int ActionBar_popupTheme = 14586;
		public static final int ActionBar_progressBarPadding = 14587;
		public static final int ActionBar_progressBarStyle = 14588;
		public static final int ActionBar_subtitle = 14589;
		public static final int ActionBar_subtitleTextStyle = 14590;
		public static final int ActionBar_title = 14591;
		public static final int ActionBar_titleTextStyle = 14592;
		public static final int ActionMenuItemView_android_minWidth = 14594;
		public static final int ActionMode_background = 14595;
		public static final int ActionMode_backgroundSplit = 14596;
		public static final int ActionMode_closeItemLayout = 14597;
		public static final int ActionMode_height = 14598;
		public static final int ActionMode_subtitleTextStyle = 14599;
		public static final int ActionMode_titleTextStyle = 14600;
		public static final int ActionSheet_actionSheetBackground = 14601;
		public static final int ActionSheet_actionSheetPadding = 14602;
		public static final int ActionSheet_actionSheetTextSize = 14603;
		public static final int ActionSheet_actionSheetTitleTextSize = 14604;
		public static final int ActionSheet_actionTitleTextColor = 14605;
		public static final int ActionSheet_cancelButtonBackground = 14606;
		public static final int ActionSheet_cancelButtonMarginTop = 14607;
		public static final int ActionSheet_cancelButtonTextColor = 14608;
		public static final int ActionSheet_otherButtonBottomBackground = 14609;
		public static final int ActionSheet_otherButtonMiddleBackground = 14610;
		public static final int ActionSheet_otherButtonSingleBackground = 14611;
		public static final int ActionSheet_otherButtonSpacing = 14612;
		public static final int ActionSheet_otherButtonTextColor = 14613;
		public static final int ActionSheet_otherButtonTopBackground = 14614;
		public static final int ActionSheets_actionSheetStyle = 14615;
		public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 14616;
		public static final int ActivityChooserView_initialActivityCount = 14617;
		/**
		 * Value order here runs opposite to name order: textColor is 14619 and textSize is 14618.
		 */
		public static final int AdvTextSwitcher_android_textColor = 14619;
		public static final int AdvTextSwitcher_android_textSize = 14618;
		public static final int AdvTextSwitcher_inAnim = 14620;
		public static final int AdvTextSwitcher_outAnim = 14621;
		public static final int AlertDialog_android_layout = 14622;
		public static final int AlertDialog_buttonIconDimen = 14623;
		public static final int AlertDialog_buttonPanelSideLayout = 14624;
		public static final int AlertDialog_listItemLayout = 14625;
		public static final int AlertDialog_listLayout = 14626;
		public static final int AlertDialog_multiChoiceItemLayout = 14627;
		public static final int AlertDialog_showTitle = 14628;
		public static final int AlertDialog_singleChoiceItemLayout = 14629;
		public static final int AlignTextView_align = 14630;
		/**
		 * The six fields of this group cover 14631 to 14636 in an order unrelated to their names.
		 * dither has the lowest value (14631) and exitFadeDuration the highest (14636).
		 */
		public static final int AnimatedStateListDrawableCompat_android_constantSize = 14634;
		public static final int AnimatedStateListDrawableCompat_android_dither = 14631;
		public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 14635;
		public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 14636;
		public static final int AnimatedStateListDrawableCompat_android_variablePadding = 14633;
		public static final int AnimatedStateListDrawableCompat_android_visible = 14632;
		public static final int AnimatedStateListDrawableItem_android_drawable = 14638;
		public static final int AnimatedStateListDrawableItem_android_id = 14637;
		public static final int AnimatedStateListDrawableTransition_android_drawable = 14639;
		/**
		 * fromId (14641) is declared before toId (14640) but holds the value one higher.
		 */
		public static final int AnimatedStateListDrawableTransition_android_fromId = 14641;
		public static final int AnimatedStateListDrawableTransition_android_reversible = 14642;
		public static final int AnimatedStateListDrawableTransition_android_toId = 14640;
		/**
		 * The AppBarLayoutStates and AppBarLayout_Layout fields (14651 to 14656) come before the
		 * plain AppBarLayout fields by name. Even so, they hold higher values than those fields
		 * (14643 to 14650).
		 */
		public static final int AppBarLayoutStates_state_collapsed = 14651;
		public static final int AppBarLayoutStates_state_collapsible = 14652;
		public static final int AppBarLayoutStates_state_liftable = 14653;
		public static final int AppBarLayoutStates_state_lifted = 14654;
		public static final int AppBarLayout_Layout_layout_scrollFlags = 14655;
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 14656;
		public static final int AppBarLayout_android_background = 14643;
		public static final int AppBarLayout_android_keyboardNavigationCluster = 14645;
		public static final int AppBarLayout_android_touchscreenBlocksFocus = 14644;
		public static final int AppBarLayout_elevation = 14646;
		public static final int AppBarLayout_expanded = 14647;
		public static final int AppBarLayout_liftOnScroll = 14648;
		public static final int AppBarLayout_liftOnScrollTargetViewId = 14649;
		public static final int AppBarLayout_statusBarForeground = 14650;
		public static final int AppCompatImageView_android_src = 14657;
		public static final int AppCompatImageView_srcCompat = 14658;
		public static final int AppCompatImageView_tint = 14659;
		public static final int AppCompatImageView_tintMode = 14660;
		public static final int AppCompatSeekBar_android_thumb = 14661;
		public static final int AppCompatSeekBar_tickMark = 14662;
		public static final int AppCompatSeekBar_tickMarkTint = 14663;
		public static final int AppCompatSeekBar_tickMarkTintMode = 14664;
		/**
		 * drawableTop (14666) is declared before textAppearance (14665) yet holds the higher
		 * value. The rest of the group continues upward from 14667 to 14671.
		 */
		public static final int AppCompatTextHelper_android_drawableTop = 14666;
		public static final int AppCompatTextHelper_android_textAppearance = 14665;
		public static final int AppCompatTextHelper_android_drawableBottom = 14667;
		public static final int AppCompatTextHelper_android_drawableLeft = 14668;
		public static final int AppCompatTextHelper_android_drawableRight = 14669;
		public static final int AppCompatTextHelper_android_drawableStart = 14670;
		public static final int AppCompatTextHelper_android_drawableEnd = 14671;
		public static final int AppCompatTextView_android_textAppearance = 14672;
		public static final int AppCompatTextView_autoSizeMaxTextSize = 14673;
		public static final int AppCompatTextView_autoSizeMinTextSize = 14674;
		public static final int AppCompatTextView_autoSizePresetSizes = 14675;
		public static final int AppCompatTextView_autoSizeStepGranularity = 14676;
		public static final int AppCompatTextView_autoSizeTextType = 14677;
		public static final int AppCompatTextView_drawableBottomCompat = 14678;
		public static final int AppCompatTextView_drawableEndCompat = 14679;
		public static final int AppCompatTextView_drawableLeftCompat = 14680;
		public static final int AppCompatTextView_drawableRightCompat = 14681;
		public static final int AppCompatTextView_drawableStartCompat = 14682;
		public static final int AppCompatTextView_drawableTint = 14683;
		public static final int AppCompatTextView_drawableTintMode = 14684;
		public static final int AppCompatTextView_drawableTopCompat = 14685;
		public static final int AppCompatTextView_firstBaselineToTopHeight = 14686;
		public static final int AppCompatTextView_fontFamily = 14687;
		public static final int AppCompatTextView_fontVariationSettings = 14688;
		public static final int AppCompatTextView_lastBaselineToBottomHeight = 14689;
		public static final int AppCompatTextView_lineHeight = 14690;
		public static final int AppCompatTextView_textAllCaps = 14691;
		public static final int AppCompatTextView_textLocale = 14692;
		/**
		 * This is the largest unbroken run in the class: 14693 to 14817, or 125 fields. The whole
		 * range 14564 to 14894 has no gaps. A new field must therefore take a number outside that
		 * range to stay distinct from every existing one.
		 */
		public static final int AppCompatTheme_android_windowIsFloating = 14693;
		public static final int AppCompatTheme_android_windowAnimationStyle = 14694;
		public static final int AppCompatTheme_actionBarDivider = 14695;
		public static final int AppCompatTheme_actionBarItemBackground = 14696;
		public static final int AppCompatTheme_actionBarPopupTheme = 14697;
		public static final int AppCompatTheme_actionBarSize = 14698;
		public static final int AppCompatTheme_actionBarSplitStyle = 14699;
		public static final int AppCompatTheme_actionBarStyle = 14700;
		public static final int AppCompatTheme_actionBarTabBarStyle = 14701;
		public static final int AppCompatTheme_actionBarTabStyle = 14702;
		public static final int AppCompatTheme_actionBarTabTextStyle = 14703;
		public static final int AppCompatTheme_actionBarTheme = 14704;
		public static final int AppCompatTheme_actionBarWidgetTheme = 14705;
		public static final int AppCompatTheme_actionButtonStyle = 14706;
		public static final int AppCompatTheme_actionDropDownStyle = 14707;
		public static final int AppCompatTheme_actionMenuTextAppearance = 14708;
		public static final int AppCompatTheme_actionMenuTextColor = 14709;
		public static final int AppCompatTheme_actionModeBackground = 14710;
		public static final int AppCompatTheme_actionModeCloseButtonStyle = 14711;
		public static final int AppCompatTheme_actionModeCloseDrawable = 14712;
		public static final int AppCompatTheme_actionModeCopyDrawable = 14713;
		public static final int AppCompatTheme_actionModeCutDrawable = 14714;
		public static final int AppCompatTheme_actionModeFindDrawable = 14715;
		public static final int AppCompatTheme_actionModePasteDrawable = 14716;
		public static final int AppCompatTheme_actionModePopupWindowStyle = 14717;
		public static final int AppCompatTheme_actionModeSelectAllDrawable = 14718;
		public static final int AppCompatTheme_actionModeShareDrawable = 14719;
		public static final int AppCompatTheme_actionModeSplitBackground = 14720;
		public static final int AppCompatTheme_actionModeStyle = 14721;
		public static final int AppCompatTheme_actionModeWebSearchDrawable = 14722;
		public static final int AppCompatTheme_actionOverflowButtonStyle = 14723;
		public static final int AppCompatTheme_actionOverflowMenuStyle = 14724;
		public static final int AppCompatTheme_activityChooserViewStyle = 14725;
		public static final int AppCompatTheme_alertDialogButtonGroupStyle = 14726;
		public static final int AppCompatTheme_alertDialogCenterButtons = 14727;
		public static final int AppCompatTheme_alertDialogStyle = 14728;
		public static final int AppCompatTheme_alertDialogTheme = 14729;
		public static final int AppCompatTheme_autoCompleteTextViewStyle = 14730;
		public static final int AppCompatTheme_borderlessButtonStyle = 14731;
		public static final int AppCompatTheme_buttonBarButtonStyle = 14732;
		public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 14733;
		public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 14734;
		public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 14735;
		public static final int AppCompatTheme_buttonBarStyle = 14736;
		public static final int AppCompatTheme_buttonStyle = 14737;
		public static final int AppCompatTheme_buttonStyleSmall = 14738;
		public static final int AppCompatTheme_checkboxStyle = 14739;
		public static final int AppCompatTheme_checkedTextViewStyle = 14740;
		public static final int AppCompatTheme_colorAccent = 14741;
		public static final int AppCompatTheme_colorBackgroundFloating = 14742;
		public static final int AppCompatTheme_colorButtonNormal = 14743;
		public static final int AppCompatTheme_colorControlActivated = 14744;
		public static final int AppCompatTheme_colorControlHighlight = 14745;
		public static final int AppCompatTheme_colorControlNormal = 14746;
		public static final int AppCompatTheme_colorError = 14747;
		public static final int AppCompatTheme_colorPrimary = 14748;
		public static final int AppCompatTheme_colorPrimaryDark = 14749;
		public static final int AppCompatTheme_colorSwitchThumbNormal = 14750;
		public static final int AppCompatTheme_controlBackground = 14751;
		public static final int AppCompatTheme_dialogCornerRadius = 14752;
		public static final int AppCompatTheme_dialogPreferredPadding = 14753;
		public static final int AppCompatTheme_dialogTheme = 14754;
		public static final int AppCompatTheme_dividerHorizontal = 14755;
		public static final int AppCompatTheme_dividerVertical = 14756;
		public static final int AppCompatTheme_dropDownListViewStyle = 14757;
		public static final int AppCompatTheme_dropdownListPreferredItemHeight = 14758;
		public static final int AppCompatTheme_editTextBackground = 14759;
		public static final int AppCompatTheme_editTextColor = 14760;
		public static final int AppCompatTheme_editTextStyle = 14761;
		public static final int AppCompatTheme_homeAsUpIndicator = 14762;
		public static final int AppCompatTheme_imageButtonStyle = 14763;
		public static final int AppCompatTheme_listChoiceBackgroundIndicator = 14764;
		public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 14765;
		public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 14766;
		public static final int AppCompatTheme_listDividerAlertDialog = 14767;
		public static final int AppCompatTheme_listMenuViewStyle = 14768;
		public static final int AppCompatTheme_listPopupWindowStyle = 14769;
		public static final int AppCompatTheme_listPreferredItemHeight = 14770;
		public static final int AppCompatTheme_listPreferredItemHeightLarge = 14771;
		public static final int AppCompatTheme_listPreferredItemHeightSmall = 14772;
		public static final int AppCompatTheme_listPreferredItemPaddingEnd = 14773;
		public static final int AppCompatTheme_listPreferredItemPaddingLeft = 14774;
		public static final int AppCompatTheme_listPreferredItemPaddingRight = 14775;
		public static final int AppCompatTheme_listPreferredItemPaddingStart = 14776;
		public static final int AppCompatTheme_panelBackground = 14777;
		public static final int AppCompatTheme_panelMenuListTheme = 14778;
		public static final int AppCompatTheme_panelMenuListWidth = 14779;
		public static final int AppCompatTheme_popupMenuStyle = 14780;
		public static final int AppCompatTheme_popupWindowStyle = 14781;
		public static final int AppCompatTheme_radioButtonStyle = 14782;
		public static final int AppCompatTheme_ratingBarStyle = 14783;
		public static final int AppCompatTheme_ratingBarStyleIndicator = 14784;
		public static final int AppCompatTheme_ratingBarStyleSmall = 14785;
		public static final int AppCompatTheme_searchViewStyle = 14786;
		public static final int AppCompatTheme_seekBarStyle = 14787;
		public static final int AppCompatTheme_selectableItemBackground = 14788;
		public static final int AppCompatTheme_selectableItemBackgroundBorderless = 14789;
		public static final int AppCompatTheme_spinnerDropDownItemStyle = 14790;
		public static final int AppCompatTheme_spinnerStyle = 14791;
		public static final int AppCompatTheme_switchStyle = 14792;
		public static final int AppCompatTheme_textAppearanceLargePopupMenu = 14793;
		public static final int AppCompatTheme_textAppearanceListItem = 14794;
		public static final int AppCompatTheme_textAppearanceListItemSecondary = 14795;
		public static final int AppCompatTheme_textAppearanceListItemSmall = 14796;
		public static final int AppCompatTheme_textAppearancePopupMenuHeader = 14797;
		public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 14798;
		public static final int AppCompatTheme_textAppearanceSearchResultTitle = 14799;
		public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 14800;
		public static final int AppCompatTheme_textColorAlertDialogListItem = 14801;
		public static final int AppCompatTheme_textColorSearchUrl = 14802;
		public static final int AppCompatTheme_toolbarNavigationButtonStyle = 14803;
		public static final int AppCompatTheme_toolbarStyle = 14804;
		public static final int AppCompatTheme_tooltipForegroundColor = 14805;
		public static final int AppCompatTheme_tooltipFrameBackground = 14806;
		public static final int AppCompatTheme_viewInflaterClass = 14807;
		public static final int AppCompatTheme_windowActionBar = 14808;
		public static final int AppCompatTheme_windowActionBarOverlay = 14809;
		public static final int AppCompatTheme_windowActionModeOverlay = 14810;
		public static final int AppCompatTheme_windowFixedHeightMajor = 14811;
		public static final int AppCompatTheme_windowFixedHeightMinor = 14812;
		public static final int AppCompatTheme_windowFixedWidthMajor = 14813;
		public static final int AppCompatTheme_windowFixedWidthMinor = 14814;
		public static final int AppCompatTheme_windowMinWidthMajor = 14815;
		public static final int AppCompatTheme_windowMinWidthMinor = 14816;
		public static final int AppCompatTheme_windowNoTitle = 14817;
		public static final int Badge_backgroundColor = 14818;
		public static final int Badge_badgeGravity = 14819;
		public static final int Badge_badgeTextColor = 14820;
		public static final int Badge_horizontalOffset = 14821;
		public static final int Badge_maxCharacterCount = 14822;
		public static final int Badge_number = 14823;
		public static final int Badge_verticalOffset = 14824;
		public static final int Banner_banner_default_image = 14825;
		public static final int Banner_banner_layout = 14826;
		public static final int Banner_delay_time = 14827;
		public static final int Banner_image_scale_type = 14828;
		public static final int Banner_indicator_drawable_selected = 14829;
		public static final int Banner_indicator_drawable_unselected = 14830;
		public static final int Banner_indicator_height = 14831;
		public static final int Banner_indicator_margin = 14832;
		public static final int Banner_indicator_width = 14833;
		public static final int Banner_is_auto_play = 14834;
		public static final int Banner_scroll_time = 14835;
		public static final int Banner_title_background = 14836;
		public static final int Banner_title_height = 14837;
		public static final int Banner_title_textcolor = 14838;
		public static final int Banner_title_textsize = 14839;
		public static final int BaseProgressIndicator_android_indeterminate = 14840;
		public static final int BaseProgressIndicator_hideAnimationBehavior = 14841;
		public static final int BaseProgressIndicator_indicatorColor = 14842;
		public static final int BaseProgressIndicator_minHideDelay = 14843;
		public static final int BaseProgressIndicator_showAnimationBehavior = 14844;
		public static final int BaseProgressIndicator_showDelay = 14845;
		public static final int BaseProgressIndicator_trackColor = 14846;
		public static final int BaseProgressIndicator_trackCornerRadius = 14847;
		public static final int BaseProgressIndicator_trackThickness = 14848;
		public static final int BigImageView_failureImage = 14849;
		public static final int BigImageView_failureImageInitScaleType = 14850;
		public static final int BigImageView_initScaleType = 14851;
		public static final int BigImageView_optimizeDisplay = 14852;
		public static final int BigImageView_tapToRetry = 14853;
		public static final int BigImageView_thumbnailScaleType = 14854;
		public static final int BottomAppBar_backgroundTint = 14855;
		public static final int BottomAppBar_elevation = 14856;
		public static final int BottomAppBar_fabAlignmentMode = 14857;
		public static final int BottomAppBar_fabAnimationMode = 14858;
		public static final int BottomAppBar_fabCradleMargin = 14859;
		public static final int BottomAppBar_fabCradleRoundedCornerRadius = 14860;
		public static final int BottomAppBar_fabCradleVerticalOffset = 14861;
		public static final int BottomAppBar_hideOnScroll = 14862;
		public static final int BottomAppBar_paddingBottomSystemWindowInsets = 14863;
		public static final int BottomAppBar_paddingLeftSystemWindowInsets = 14864;
		public static final int BottomAppBar_paddingRightSystemWindowInsets = 14865;
		public static final int BottomNavigationView_backgroundTint = 14866;
		public static final int BottomNavigationView_elevation = 14867;
		public static final int BottomNavigationView_itemBackground = 14868;
		public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 14869;
		public static final int BottomNavigationView_itemIconSize = 14870;
		public static final int BottomNavigationView_itemIconTint = 14871;
		public static final int BottomNavigationView_itemRippleColor = 14872;
		public static final int BottomNavigationView_itemTextAppearanceActive = 14873;
		public static final int BottomNavigationView_itemTextAppearanceInactive = 14874;
		public static final int BottomNavigationView_itemTextColor = 14875;
		public static final int BottomNavigationView_labelVisibilityMode = 14876;
		public static final int BottomNavigationView_menu = 14877;
		public static final int BottomSheetBehavior_Layout_android_elevation = 14878;
		public static final int BottomSheetBehavior_Layout_backgroundTint = 14879;
		public static final int BottomSheetBehavior_Layout_behavior_draggable = 14880;
		public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 14881;
		public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 14882;
		public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 14883;
		public static final int BottomSheetBehavior_Layout_behavior_hideable = 14884;
		public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 14885;
		public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 14886;
		public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 14887;
		public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 14888;
		public static final int BottomSheetBehavior_Layout_shapeAppearance = 14889;
		public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 14890;
		public static final int BubbleLayout_bl_arrowDirection = 14891;
		public static final int BubbleLayout_bl_arrowHeight = 14892;
		public static final int BubbleLayout_bl_arrowPosition = 14893;
		/**
		 * Last field; its value 14894 is the upper end of the range used by this class.
		 */
		public static final int BubbleLayout_bl_arrowWidth = 14894;
	}
}
