package com.branoro.connect;

/**
 * Holder for int constants only, with no state and no methods. Every field is public static final
 * with a literal initializer, so each is a compile-time constant that the Java compiler copies
 * into any class that refers to it. Changing a value here does not reach such a class until that
 * class is recompiled too.
 */
/**
 * Holds only int constants grouped by resource kind. Every field is static final with a literal
 * initializer, so javac copies each value into the classes that read it. Changing a number here
 * does nothing for callers compiled earlier until they are rebuilt.
 */
// Integer resource identifiers for custom view attributes, grouped in the nested
// styleable holder.
/**
 * Every field below is a public static final int set from a literal, so each is a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels. It also means
 * javac copies the number into each class that reads it, so a changed value reaches a caller only
 * once that caller is recompiled.
 */
/**
 * R2 holds nothing but the nested constant table below. It is final and has no instance state, so
 * nothing here needs to be created or set up before a field is read.
 */
/**
 * Holds nothing but static final int fields with literal values, so every field is a compile-time
 * constant. Callers get the number copied into their own class files rather than a reference to
 * this field. Changing a value here therefore has no effect on code that was not recompiled
 * against the new one. Because they are constants, the fields can also be used as annotation
 * arguments and as switch case labels.
 */
/**
 * Holds only compile-time integer constants, grouped by nested class. The class is final, so
 * nothing can extend it and add or shadow constants. It declares no constructor, so Java gives it
 * an implicit public one, though no instance is needed to read the static fields.
 */
/**
 * Holds only static int constants and is never instantiated. Each field is a compile-time
 * constant, so the compiler copies its value into every class that reads it. Changing a number
 * here therefore has no effect on those classes until they are recompiled too.
 */
/**
 * Holds only compile-time int constants. Reading one of them never triggers initialization of R2
 * or its nested class, because Java folds constant-variable reads into the reading class.
 */
/**
 * Holds only int constants, grouped by the nested class below. Each field is static final with a
 * constant initializer, so javac copies the literal value into every class that reads it. Changing
 * a number here does not reach callers that are not recompiled with it. Reading such a field also
 * does not load or initialise this class. The class is final, so no subclass can declare a field
 * of the same name to hide one of these.
 */
/**
 * Holder of int constants only, grouped by resource kind in the nested classes below. Every field
 * is a static final int set from a literal, so each is a constant expression. The compiler copies
 * the number into every class that reads it instead of reading this field at run time. If a value
 * here changes, every class that uses it must be recompiled too, or it keeps the old number and
 * points at a different entry. Because they are constant expressions, these fields can also be
 * used as switch case labels and as annotation element values, which a plain static field cannot.
 */
/**
 * Every field below is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the value into each class that reads it. Changing a value here has no effect
 * on already-built callers until they are recompiled as well. Because they are constants they can
 * serve as switch case labels, and a switch listing two fields that share a value will not
 * compile. Keeping every value distinct therefore matters beyond this file.
 */
/**
 * R2 declares only nested holder classes of int constants and no methods. Being final, it cannot
 * be subclassed. Constants are reached as R2.id.name and R2.drawable.name.
 */
/**
 * Constants-only holder for integer resource ids. Every field is a static final int with a literal
 * initializer, so Java treats it as a compile-time constant. The value is copied into each class
 * that reads it. Changing a value here does not reach already-compiled callers until they are
 * rebuilt as well. The same property lets these fields be used as switch case labels and
 * annotation arguments.
 */
/**
 * Generated resource-id holder class R2; the drawable id constants for emoji
 * images are plain int values.
 */
// Resource id constants; the nested holders map resource names to ids.
/**
 * Every member is a compile-time int constant, so javac copies each value into any class that
 * reads it. Changing a number here has no effect on already compiled callers until they are
 * rebuilt too. The same property lets these constants appear where Java demands a constant
 * expression, such as case labels or annotation elements.
 */
/**
 * Holds only public static final int fields, which are compile-time constants. javac copies their
 * values into every class that reads them, so after changing a number here, every user must be
 * recompiled or it keeps the old value. Being constant expressions, they can also be used in
 * switch case labels and annotation arguments, which a non-final or computed field could not.
 */
public final class R2 {

	/**
	 * The fields here take every value from 14564 to 14894 exactly once: 14894 - 14564 + 1 = 331
	 * values for 331 fields. Since no two fields share a value, any mix of them can serve as case
	 * labels in one switch or as annotation arguments. Two fields with the same number would make
	 * a switch that lists both fail to compile.
	 *
     * Each name is a component prefix, an underscore, then an attribute. Entries sharing a prefix
     * sit in one block of numbers; for example, every CardView_ field lies in 14915 to 14927. No
     * two fields here share a value. Keep it that way, because Java rejects two case labels with
     * equal constant values in one switch.
	 *
   * Each constant is a compile-time constant, so Java copies its value into every class that reads
   * it. After any renumbering, every user must be recompiled, or it keeps the old number. Because
   * they are constant expressions, they can also be used as switch case labels, which a non-final
   * field could not.
	 *
     * Each group's attributes take consecutive values, one apart in declaration order, from 15903
     * up to 16241, and then 16265 and 16266. No two fields share a value. Keep it that way: two
     * equal constants in one switch are rejected as duplicate case labels, and a lookup keyed on
     * the number could not tell them apart.
	 *
   * Each name is built as the owning group, an underscore, then the attribute. Attributes from the
   * platform namespace carry an extra "android_" after the group. For example,
   * Spinner_android_prompt belongs to Spinner, and Spinner_popupTheme is the same group without
   * the platform prefix. A rename changes the field name that callers compile against, so every
   * reference must change with it.
	 *
     * Thirteen constants with consecutive values, 16595 through 16607. None of them falls in the
     * 13657..13947 range used by style below, so a value from one nested class never equals one
     * from the other. Two fields with the same value used as case labels in one switch would be
     * rejected at compile time as duplicate labels.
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
        /**
         * This is the lowest value in the class. The blocks that follow are packed back to back,
         * so a new entry needs a number no existing field already uses.
         */
        public static final int BubbleLayout_bl_bubbleColor = 14895;
        public static final int BubbleLayout_bl_cornersRadius = 14896;
        public static final int BubbleLayout_bl_strokeColor = 14897;
        public static final int BubbleLayout_bl_strokeWidth = 14898;
        public static final int ButtonBarLayout_allowStacking = 14899;
        public static final int CBAlignTextView_punctuationConvert = 14900;
        public static final int CalendarPickerView_android_background = 14901;
        public static final int CalendarPickerView_tsquare_dayBackground = 14902;
        public static final int CalendarPickerView_tsquare_dayTextColor = 14903;
        public static final int CalendarPickerView_tsquare_displayAlwaysDigitNumbers = 14904;
        public static final int CalendarPickerView_tsquare_displayDayNamesHeaderRow = 14905;
        public static final int CalendarPickerView_tsquare_displayHeader = 14906;
        public static final int CalendarPickerView_tsquare_dividerColor = 14907;
        public static final int CalendarPickerView_tsquare_headerTextColor = 14908;
        public static final int CalendarPickerView_tsquare_titleTextStyle = 14909;
        public static final int CameraView_android_adjustViewBounds = 14910;
        public static final int CameraView_aspectRatio = 14911;
        public static final int CameraView_autoFocus = 14912;
        public static final int CameraView_facing = 14913;
        public static final int CameraView_flash = 14914;
        /**
         * minHeight is 14916 but is declared before minWidth at 14915. The numbers do not follow
         * source order. Go by the value, never by a field's position in this file, and do not
         * renumber to match declaration order.
         */
        public static final int CardView_android_minHeight = 14916;
        public static final int CardView_android_minWidth = 14915;
        public static final int CardView_cardBackgroundColor = 14917;
        public static final int CardView_cardCornerRadius = 14918;
        public static final int CardView_cardElevation = 14919;
        public static final int CardView_cardMaxElevation = 14920;
        public static final int CardView_cardPreventCornerOverlap = 14921;
        public static final int CardView_cardUseCompatPadding = 14922;
        public static final int CardView_contentPadding = 14923;
        public static final int CardView_contentPaddingBottom = 14924;
        public static final int CardView_contentPaddingLeft = 14925;
        public static final int CardView_contentPaddingRight = 14926;
        public static final int CardView_contentPaddingTop = 14927;
        public static final int ChatBubble_android_foreground = 14928;
        public static final int ChatBubble_bottomLeftRadius = 14929;
        public static final int ChatBubble_bottomRightRadius = 14930;
        public static final int ChatBubble_topLeftRadius = 14931;
        public static final int ChatBubble_topRightRadius = 14932;
        /**
         * The Chip android_ entries fill 14933 to 14939 in a different order from their
         * declarations. textAppearance has the lowest value (14933) and checkable the highest
         * (14939). Chip's own attributes then continue from 14940.
         */
        public static final int Chip_android_checkable = 14939;
        public static final int Chip_android_ellipsize = 14936;
        public static final int Chip_android_maxWidth = 14937;
        public static final int Chip_android_text = 14938;
        public static final int Chip_android_textAppearance = 14933;
        public static final int Chip_android_textColor = 14935;
        public static final int Chip_android_textSize = 14934;
        public static final int Chip_checkedIcon = 14940;
        public static final int Chip_checkedIconEnabled = 14941;
        public static final int Chip_checkedIconTint = 14942;
        public static final int Chip_checkedIconVisible = 14943;
        public static final int Chip_chipBackgroundColor = 14944;
        public static final int Chip_chipCornerRadius = 14945;
        public static final int Chip_chipEndPadding = 14946;
        public static final int Chip_chipIcon = 14947;
        public static final int Chip_chipIconEnabled = 14948;
        public static final int Chip_chipIconSize = 14949;
        public static final int Chip_chipIconTint = 14950;
        public static final int Chip_chipIconVisible = 14951;
        public static final int Chip_chipMinHeight = 14952;
        public static final int Chip_chipMinTouchTargetSize = 14953;
        public static final int Chip_chipStartPadding = 14954;
        public static final int Chip_chipStrokeColor = 14955;
        public static final int Chip_chipStrokeWidth = 14956;
        public static final int Chip_chipSurfaceColor = 14957;
        public static final int Chip_closeIcon = 14958;
        public static final int Chip_closeIconEnabled = 14959;
        public static final int Chip_closeIconEndPadding = 14960;
        public static final int Chip_closeIconSize = 14961;
        public static final int Chip_closeIconStartPadding = 14962;
        public static final int Chip_closeIconTint = 14963;
        public static final int Chip_closeIconVisible = 14964;
        public static final int Chip_ensureMinTouchTargetSize = 14965;
        public static final int Chip_hideMotionSpec = 14966;
        public static final int Chip_iconEndPadding = 14967;
        public static final int Chip_iconStartPadding = 14968;
        public static final int Chip_rippleColor = 14969;
        public static final int Chip_shapeAppearance = 14970;
        public static final int Chip_shapeAppearanceOverlay = 14971;
        public static final int Chip_showMotionSpec = 14972;
        public static final int Chip_textEndPadding = 14973;
        public static final int Chip_textStartPadding = 14974;
        /**
         * ChipGroup starts at 14975, straight after Chip_textStartPadding at 14974. There is no
         * spare number between the two blocks.
         */
        public static final int ChipGroup_checkedChip = 14975;
        public static final int ChipGroup_chipSpacing = 14976;
        public static final int ChipGroup_chipSpacingHorizontal = 14977;
        public static final int ChipGroup_chipSpacingVertical = 14978;
        public static final int ChipGroup_selectionRequired = 14979;
        public static final int ChipGroup_singleLine = 14980;
        public static final int ChipGroup_singleSelection = 14981;
        public static final int CircleImageView_civ_border_color = 14982;
        public static final int CircleImageView_civ_border_overlay = 14983;
        public static final int CircleImageView_civ_border_width = 14984;
        public static final int CircleImageView_civ_fill_color = 14985;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 14986;
        public static final int CircularProgressIndicator_indicatorInset = 14987;
        public static final int CircularProgressIndicator_indicatorSize = 14988;
        public static final int ClockFaceView_clockFaceBackgroundColor = 14989;
        public static final int ClockFaceView_clockNumberTextColor = 14990;
        public static final int ClockHandView_clockHandColor = 14991;
        public static final int ClockHandView_materialCircleRadius = 14992;
        public static final int ClockHandView_selectorSize = 14993;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 14994;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 14995;
        public static final int CollapsingToolbarLayout_contentScrim = 14996;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 14997;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 14998;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 14999;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 15000;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 15001;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 15002;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 15003;
        public static final int CollapsingToolbarLayout_maxLines = 15004;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 15005;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 15006;
        public static final int CollapsingToolbarLayout_statusBarScrim = 15007;
        public static final int CollapsingToolbarLayout_title = 15008;
        public static final int CollapsingToolbarLayout_titleEnabled = 15009;
        public static final int CollapsingToolbarLayout_toolbarId = 15010;
        /**
         * CollapsingToolbarLayout_Layout is a separate prefix from CollapsingToolbarLayout, even
         * though its numbering carries on directly from 15010 to 15011.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 15011;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 15012;
        /**
         * android_alpha (15014) and plain alpha (15015) are two distinct constants. An attribute
         * with and without the android_ prefix must not be treated as the same entry.
         * android_color takes 15013, ahead of both.
         */
        public static final int ColorStateListItem_android_color = 15013;
        public static final int ColorStateListItem_android_alpha = 15014;
        public static final int ColorStateListItem_alpha = 15015;
        public static final int ColorfulRingProgressView_bgColor = 15016;
        public static final int ColorfulRingProgressView_fgColorEnd = 15017;
        public static final int ColorfulRingProgressView_fgColorStart = 15018;
        public static final int ColorfulRingProgressView_percent = 15019;
        public static final int ColorfulRingProgressView_startAngle = 15020;
        public static final int ColorfulRingProgressView_strokeWidth = 15021;
        public static final int CompoundButton_android_button = 15022;
        public static final int CompoundButton_buttonCompat = 15023;
        public static final int CompoundButton_buttonTint = 15024;
        public static final int CompoundButton_buttonTintMode = 15025;
        /**
         * No field in this class uses 15026 to 15135, a run of 110 numbers. Code must not assume
         * values step by one across block boundaries.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 15136;
        public static final int ConstraintLayout_Layout_android_padding = 15137;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 15138;
        public static final int ConstraintLayout_Layout_android_paddingTop = 15139;
        public static final int ConstraintLayout_Layout_android_paddingRight = 15140;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 15141;
        public static final int ConstraintLayout_Layout_android_visibility = 15142;
        public static final int ConstraintLayout_Layout_android_maxWidth = 15143;
        public static final int ConstraintLayout_Layout_android_maxHeight = 15144;
        public static final int ConstraintLayout_Layout_android_minWidth = 15145;
        public static final int ConstraintLayout_Layout_android_minHeight = 15146;
        public static final int ConstraintLayout_Layout_android_paddingStart = 15147;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 15148;
        public static final int ConstraintLayout_Layout_android_elevation = 15149;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 15150;
        public static final int ConstraintLayout_Layout_barrierDirection = 15151;
        public static final int ConstraintLayout_Layout_barrierMargin = 15152;
        public static final int ConstraintLayout_Layout_chainUseRtl = 15153;
        public static final int ConstraintLayout_Layout_constraintSet = 15154;
        /**
         * referenced_ids and referenced_tags also exist under ConstraintSet, at 15263 and 15264.
         * The same attribute suffix under a different prefix is a different constant.
         */
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 15155;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 15156;
        /**
         * The flow_ attributes here map to ConstraintSet_flow_ fields by a fixed offset of 110.
         * For example, firstHorizontalBias is 15157 here and 15267 there. The offset is not
         * constant across the whole block: layout_constrainedHeight is 15176 here but 15285 there,
         * a gap of 109. Never derive one prefix's value from the other.
         */
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 15157;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 15158;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 15159;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 15160;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 15161;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 15162;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 15163;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 15164;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 15165;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 15166;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 15167;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 15168;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 15169;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 15170;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 15171;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 15172;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 15173;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 15174;
        public static final int ConstraintLayout_Layout_layoutDescription = 15175;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 15176;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 15177;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 15178;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 15179;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 15180;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 15181;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 15182;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 15183;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 15184;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 15185;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 15186;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 15187;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 15188;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 15189;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 15190;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 15191;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 15192;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 15193;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 15194;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 15195;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 15196;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 15197;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 15198;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 15199;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 15200;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 15201;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 15202;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 15203;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 15204;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 15205;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 15206;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 15207;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 15208;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 15209;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 15210;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 15211;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 15212;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 15213;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 15214;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 15215;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 15216;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 15217;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 15218;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 15219;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 15220;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 15221;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 15222;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 15223;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 15224;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 15225;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 15226;
        /**
         * These two use the prefix ConstraintLayout_placeholder, not ConstraintLayout_Layout,
         * although they are numbered right after 15226.
         */
        public static final int ConstraintLayout_placeholder_content = 15227;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 15228;
        /**
         * ConstraintSet's android_ entries fill 15229 to 15257, 29 values. Within them, visibility
         * (15231) is declared ahead of id (15230), another place where value and source order
         * differ.
         */
        public static final int ConstraintSet_android_orientation = 15229;
        public static final int ConstraintSet_android_visibility = 15231;
        /**
         * id takes 15230, one below visibility just above it. Lookups by value must not rely on
         * the declaration sequence.
         */
        public static final int ConstraintSet_android_id = 15230;
        public static final int ConstraintSet_android_layout_width = 15232;
        public static final int ConstraintSet_android_layout_height = 15233;
        public static final int ConstraintSet_android_layout_marginLeft = 15234;
        public static final int ConstraintSet_android_layout_marginTop = 15235;
        public static final int ConstraintSet_android_layout_marginRight = 15236;
        public static final int ConstraintSet_android_layout_marginBottom = 15237;
        public static final int ConstraintSet_android_maxWidth = 15238;
        public static final int ConstraintSet_android_maxHeight = 15239;
        public static final int ConstraintSet_android_minWidth = 15240;
        public static final int ConstraintSet_android_minHeight = 15241;
        public static final int ConstraintSet_android_pivotX = 15242;
        public static final int ConstraintSet_android_pivotY = 15243;
        public static final int ConstraintSet_android_alpha = 15244;
        public static final int ConstraintSet_android_transformPivotX = 15245;
        public static final int ConstraintSet_android_transformPivotY = 15246;
        public static final int ConstraintSet_android_translationX = 15247;
        public static final int ConstraintSet_android_translationY = 15248;
        public static final int ConstraintSet_android_scaleX = 15249;
        public static final int ConstraintSet_android_scaleY = 15250;
        public static final int ConstraintSet_android_rotation = 15251;
        public static final int ConstraintSet_android_rotationX = 15252;
        public static final int ConstraintSet_android_rotationY = 15253;
        public static final int ConstraintSet_android_layout_marginStart = 15254;
        public static final int ConstraintSet_android_layout_marginEnd = 15255;
        public static final int ConstraintSet_android_translationZ = 15256;
        public static final int ConstraintSet_android_elevation = 15257;
        /**
         * This is the first ConstraintSet entry without the android_ prefix. The block continues
         * contiguously from 15257.
         */
        public static final int ConstraintSet_animate_relativeTo = 15258;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 15259;
        public static final int ConstraintSet_barrierDirection = 15260;
        public static final int ConstraintSet_barrierMargin = 15261;
        public static final int ConstraintSet_chainUseRtl = 15262;
        public static final int ConstraintSet_constraint_referenced_ids = 15263;
        public static final int ConstraintSet_constraint_referenced_tags = 15264;
        public static final int ConstraintSet_deriveConstraintsFrom = 15265;
        public static final int ConstraintSet_drawPath = 15266;
        public static final int ConstraintSet_flow_firstHorizontalBias = 15267;

        /**
         * The flow_ block under ConstraintSet runs from 15267 to 15284 with no gaps.
         */
        public static final int ConstraintSet_flow_firstHorizontalStyle = 15268;
        public static final int ConstraintSet_flow_firstVerticalBias = 15269;
        public static final int ConstraintSet_flow_firstVerticalStyle = 15270;
        public static final int ConstraintSet_flow_horizontalAlign = 15271;
        public static final int ConstraintSet_flow_horizontalBias = 15272;
        public static final int ConstraintSet_flow_horizontalGap = 15273;
        public static final int ConstraintSet_flow_horizontalStyle = 15274;
        public static final int ConstraintSet_flow_lastHorizontalBias = 15275;
        public static final int ConstraintSet_flow_lastHorizontalStyle = 15276;
        public static final int ConstraintSet_flow_lastVerticalBias = 15277;
        public static final int ConstraintSet_flow_lastVerticalStyle = 15278;
        public static final int ConstraintSet_flow_maxElementsWrap = 15279;
        public static final int ConstraintSet_flow_verticalAlign = 15280;
        public static final int ConstraintSet_flow_verticalBias = 15281;
        public static final int ConstraintSet_flow_verticalGap = 15282;
        public static final int ConstraintSet_flow_verticalStyle = 15283;
        public static final int ConstraintSet_flow_wrapMode = 15284;
        /**
         * layout_ entries under ConstraintSet begin at 15285. Their names match the
         * ConstraintLayout_Layout_layout_ ones without the extra Layout_ segment.
         */
        public static final int ConstraintSet_layout_constrainedHeight = 15285;
        public static final int ConstraintSet_layout_constrainedWidth = 15286;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 15287;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 15288;
        public static final int ConstraintSet_layout_constraintBottom_creator = 15289;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 15290;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 15291;
        public static final int ConstraintSet_layout_constraintCircle = 15292;
        public static final int ConstraintSet_layout_constraintCircleAngle = 15293;
        public static final int ConstraintSet_layout_constraintCircleRadius = 15294;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 15295;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 15296;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 15297;
        public static final int ConstraintSet_layout_constraintGuide_begin = 15298;
        public static final int ConstraintSet_layout_constraintGuide_end = 15299;
        public static final int ConstraintSet_layout_constraintGuide_percent = 15300;
        public static final int ConstraintSet_layout_constraintHeight_default = 15301;
        public static final int ConstraintSet_layout_constraintHeight_max = 15302;
        public static final int ConstraintSet_layout_constraintHeight_min = 15303;
        public static final int ConstraintSet_layout_constraintHeight_percent = 15304;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 15305;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 15306;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 15307;
        public static final int ConstraintSet_layout_constraintLeft_creator = 15308;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 15309;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 15310;
        public static final int ConstraintSet_layout_constraintRight_creator = 15311;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 15312;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 15313;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 15314;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 15315;
        public static final int ConstraintSet_layout_constraintTag = 15316;
        public static final int ConstraintSet_layout_constraintTop_creator = 15317;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 15318;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 15319;
        /**
         * This is the highest value in the class. A new constant placed after it would take 15321
         * or above to stay clear of every value already in use.
         */
        public static final int ConstraintSet_layout_constraintVertical_bias = 15320;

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
        /**
         * The _x and _y fields are consecutive, 16595 and 16596. These values are plain
         * identifiers, not array positions, so nothing may add or subtract on them to reach a
         * neighbouring attribute. Their adjacency is only a property of the current numbering.
         */
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 16595;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 16596;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 16597;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 16598;
        public static final int ucrop_UCropView_ucrop_frame_color = 16599;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 16600;
        public static final int ucrop_UCropView_ucrop_grid_color = 16601;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 16602;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 16603;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 16604;
        public static final int ucrop_UCropView_ucrop_show_frame = 16605;
        public static final int ucrop_UCropView_ucrop_show_grid = 16606;
        /**
         * Last entry of this block, 16607. A new attribute inserted into the sequence would need a
         * value not already taken, either in this class or in style.
         */
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 16607;
	}

    /**
     * Holds 291 constants with consecutive values from 13657 to 13947, since 13947 − 13657 + 1 =
     * 291. Each value is one higher than the line before it. Every name is unique within the
     * class, as Java requires, and every value is unique as well. Code that stores one of these
     * numbers, for example in saved state, depends on that number keeping its meaning.
     *
     * Callers name these as R2.style.<name>. The nested class is static and final and has no
     * state, only the constants below.
     *
     * Callers write R2.style.Name. The lowercase nested class name is part of that path, so
     * renaming it breaks every reference. Being compile-time constants, these values are allowed
     * in annotation arguments and switch case labels, where non-constant fields are not.
     */
    public static final class style {
        /**
         * First value in the style block. Callers must pass the field name, never the literal
         * 13657, because the literal would silently point to a different style if the numbering
         * were reassigned.
         */
        public static final int ACPLDialog = 13657;
        public static final int ActionSheet = 13658;
        public static final int ActionSheetDialog = 13659;
        public static final int ActionSheetDialogAnimation = 13660;
        public static final int ActionSheetDialogStyle = 13661;
        public static final int ActivityTransitions = 13662;
        /**
         * Following the usual Android resource naming convention, underscores in these field names
         * stand for the dots in the style names. So AlertDialog_AppCompat refers to a style named
         * AlertDialog.AppCompat, and Base_AlertDialog_AppCompat is a separate entry with its own
         * value.
         */
        public static final int AlertDialog_AppCompat = 13663;
        public static final int AlertDialog_AppCompat_Light = 13664;
        public static final int AndroidThemeColorAccentYellow = 13665;
        public static final int Animation_AppCompat_Dialog = 13666;
        public static final int Animation_AppCompat_DropDownUp = 13667;
        public static final int Animation_AppCompat_Tooltip = 13668;
        public static final int Animation_Design_BottomSheetDialog = 13669;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 13670;
        public static final int AnimationPreview = 13671;
        public static final int AppBaseTheme = 13672;
        public static final int AppStyle = 13673;
        public static final int AppStyle_OPAQUE = 13674;
        public static final int AppTheme = 13675;
        public static final int AppTheme_Launch = 13676;
        public static final int AppTheme_NoActionBar = 13677;
        public static final int AppUpdateDialog = 13678;
        public static final int BanCardStyle = 13679;
        public static final int Base_AlertDialog_AppCompat = 13680;
        public static final int Base_AlertDialog_AppCompat_Light = 13681;
        public static final int Base_Animation_AppCompat_Dialog = 13682;
        public static final int Base_Animation_AppCompat_DropDownUp = 13683;
        public static final int Base_Animation_AppCompat_Tooltip = 13684;
        public static final int Base_CardView = 13685;
        public static final int Base_DialogWindowTitle_AppCompat = 13686;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 13687;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 13688;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 13689;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 13690;
        public static final int Base_TextAppearance_AppCompat = 13691;
        public static final int Base_TextAppearance_AppCompat_Body1 = 13692;
        public static final int Base_TextAppearance_AppCompat_Body2 = 13693;
        public static final int Base_TextAppearance_AppCompat_Button = 13694;
        public static final int Base_TextAppearance_AppCompat_Caption = 13695;
        public static final int Base_TextAppearance_AppCompat_Display1 = 13696;
        public static final int Base_TextAppearance_AppCompat_Display2 = 13697;
        public static final int Base_TextAppearance_AppCompat_Display3 = 13698;
        public static final int Base_TextAppearance_AppCompat_Display4 = 13699;
        public static final int Base_TextAppearance_AppCompat_Headline = 13700;
        public static final int Base_TextAppearance_AppCompat_Inverse = 13701;
        public static final int Base_TextAppearance_AppCompat_Large = 13702;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 13703;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 13704;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 13705;
        public static final int Base_TextAppearance_AppCompat_Medium = 13706;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 13707;
        public static final int Base_TextAppearance_AppCompat_Menu = 13708;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 13709;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 13710;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 13711;
        public static final int Base_TextAppearance_AppCompat_Small = 13712;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 13713;
        public static final int Base_TextAppearance_AppCompat_Subhead = 13714;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 13715;
        public static final int Base_TextAppearance_AppCompat_Title = 13716;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 13717;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 13718;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 13719;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 13720;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 13721;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 13722;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 13723;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 13724;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 13725;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 13726;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 13727;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 13728;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 13729;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 13730;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 13731;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 13732;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 13733;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 13734;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 13735;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 13736;
        public static final int Base_TextAppearance_MaterialComponents_Button = 13737;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 13738;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 13739;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 13740;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 13741;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 13742;
        public static final int Base_Theme_AppCompat = 13743;
        public static final int Base_Theme_AppCompat_CompactMenu = 13744;
        public static final int Base_Theme_AppCompat_Dialog = 13745;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 13746;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 13747;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 13748;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 13749;
        public static final int Base_Theme_AppCompat_Light = 13750;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 13751;
        public static final int Base_Theme_AppCompat_Light_Dialog = 13752;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 13753;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 13754;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 13755;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 13756;
        public static final int Base_Theme_MaterialComponents = 13757;
        public static final int Base_Theme_MaterialComponents_Bridge = 13758;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 13759;
        public static final int Base_Theme_MaterialComponents_Dialog = 13760;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 13761;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 13762;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 13763;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 13764;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 13765;
        public static final int Base_Theme_MaterialComponents_Light = 13766;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 13767;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 13768;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 13769;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 13770;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 13771;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 13772;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 13773;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 13774;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 13775;
        public static final int Base_ThemeOverlay_AppCompat = 13776;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 13777;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 13778;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 13779;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 13780;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 13781;
        public static final int Base_ThemeOverlay_AppCompat_Light = 13782;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 13783;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 13784;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 13785;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 13786;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 13787;
        /**
         * The Base_V14, V21, V22, V23, V26, V28 and V7 groups are distinct constants with their
         * own values. Within this class, nothing chooses among them by platform level. Any such
         * selection happens wherever a caller picks one of them.
         */
        public static final int Base_V14_Theme_MaterialComponents = 13788;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 13789;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 13790;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 13791;
        public static final int Base_V14_Theme_MaterialComponents_Light = 13792;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 13793;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 13794;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 13795;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 13796;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 13797;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 13798;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 13799;
        public static final int Base_V21_Theme_AppCompat = 13800;
        public static final int Base_V21_Theme_AppCompat_Dialog = 13801;
        public static final int Base_V21_Theme_AppCompat_Light = 13802;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 13803;
        public static final int Base_V21_Theme_MaterialComponents = 13804;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 13805;
        public static final int Base_V21_Theme_MaterialComponents_Light = 13806;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 13807;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 13808;
        public static final int Base_V22_Theme_AppCompat = 13809;
        public static final int Base_V22_Theme_AppCompat_Light = 13810;
        public static final int Base_V23_Theme_AppCompat = 13811;
        public static final int Base_V23_Theme_AppCompat_Light = 13812;
        public static final int Base_V26_Theme_AppCompat = 13813;
        public static final int Base_V26_Theme_AppCompat_Light = 13814;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 13815;
        public static final int Base_V28_Theme_AppCompat = 13816;
        public static final int Base_V28_Theme_AppCompat_Light = 13817;
        public static final int Base_V7_Theme_AppCompat = 13818;
        public static final int Base_V7_Theme_AppCompat_Dialog = 13819;
        public static final int Base_V7_Theme_AppCompat_Light = 13820;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 13821;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 13822;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 13823;
        public static final int Base_V7_Widget_AppCompat_EditText = 13824;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 13825;
        public static final int Base_Widget_AppCompat_ActionBar = 13826;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 13827;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 13828;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 13829;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 13830;
        public static final int Base_Widget_AppCompat_ActionButton = 13831;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 13832;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 13833;
        public static final int Base_Widget_AppCompat_ActionMode = 13834;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 13835;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 13836;
        public static final int Base_Widget_AppCompat_Button = 13837;
        public static final int Base_Widget_AppCompat_Button_Borderless = 13838;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 13839;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 13840;
        public static final int Base_Widget_AppCompat_Button_Colored = 13841;
        public static final int Base_Widget_AppCompat_Button_Small = 13842;
        public static final int Base_Widget_AppCompat_ButtonBar = 13843;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 13844;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 13845;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 13846;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 13847;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 13848;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 13849;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 13850;
        public static final int Base_Widget_AppCompat_EditText = 13851;
        public static final int Base_Widget_AppCompat_ImageButton = 13852;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 13853;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 13854;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 13855;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 13856;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 13857;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 13858;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 13859;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 13860;
        public static final int Base_Widget_AppCompat_ListMenuView = 13861;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 13862;
        public static final int Base_Widget_AppCompat_ListView = 13863;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 13864;
        public static final int Base_Widget_AppCompat_ListView_Menu = 13865;
        public static final int Base_Widget_AppCompat_PopupMenu = 13866;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 13867;
        public static final int Base_Widget_AppCompat_PopupWindow = 13868;
        public static final int Base_Widget_AppCompat_ProgressBar = 13869;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 13870;
        public static final int Base_Widget_AppCompat_RatingBar = 13871;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 13872;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 13873;
        public static final int Base_Widget_AppCompat_SearchView = 13874;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 13875;
        public static final int Base_Widget_AppCompat_SeekBar = 13876;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 13877;
        public static final int Base_Widget_AppCompat_Spinner = 13878;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 13879;
        public static final int Base_Widget_AppCompat_TextView = 13880;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 13881;
        public static final int Base_Widget_AppCompat_Toolbar = 13882;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 13883;
        public static final int Base_Widget_Design_TabLayout = 13884;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 13885;
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 13886;
        public static final int Base_Widget_MaterialComponents_Chip = 13887;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 13888;
        public static final int Base_Widget_MaterialComponents_PopupMenu = 13889;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 13890;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 13891;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 13892;
        public static final int Base_Widget_MaterialComponents_Slider = 13893;
        public static final int Base_Widget_MaterialComponents_Snackbar = 13894;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 13895;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 13896;
        public static final int Base_Widget_MaterialComponents_TextView = 13897;
        /**
         * From here down, names are no longer grouped under a Base_ prefix, but the values keep
         * climbing by one without a gap, continuing straight on from 13897.
         */
        public static final int BottomDialog = 13898;
        public static final int BottomSheetDialogBg = 13899;
        /**
         * CalendarCell, CalendarCell_CalendarDate and CalendarCell_DayHeader are three independent
         * constants. Under the underscore-for-dot convention, the two longer names refer to styles
         * whose names extend CalendarCell.
         */
        public static final int CalendarCell = 13900;
        public static final int CalendarCell_CalendarDate = 13901;
        public static final int CalendarCell_DayHeader = 13902;
        public static final int CalendarTitle = 13903;
        public static final int CameraPreviewTheme = 13904;
        public static final int CameraTheme = 13905;
        public static final int CardView = 13906;
        public static final int CardView_Dark = 13907;
        public static final int CardView_Light = 13908;
        public static final int ChatActivityStyle = 13909;
        public static final int ChatBottomPanel = 13910;
        public static final int ChatBottomPanelItem = 13911;
        public static final int ChatRecordTabTextAppearance = 13912;
        public static final int DialogActivity = 13913;
        /**
         * DialogStyle here and Dialogstyle on the next line differ only by letter case. Java
         * treats them as two separate constants with different values, 13914 and 13915. Renaming
         * either one to match the other will not compile, and swapping them at a call site will
         * not be caught.
         */
        public static final int DialogStyle = 13914;
        public static final int Dialogstyle = 13915;
        public static final int Dialogstyle2 = 13916;
        public static final int DropDownItem = 13917;
        public static final int DropDownItemStyle = 13918;
        public static final int DropDownStyle = 13919;
        public static final int EmptyLayoutProgress = 13920;
        public static final int EmptyTheme = 13921;
        public static final int ExpandableListViewcolor = 13922;
        /**
         * The GridPasswordView entries form four consecutive values, 13923 through 13926, with the
         * bare name first and the three suffixed names after it.
         */
        public static final int GridPasswordView = 13923;
        public static final int GridPasswordView_Divider = 13924;
        public static final int GridPasswordView_EditText = 13925;
        public static final int GridPasswordView_TextView = 13926;
        public static final int ImageDialogAnimation = 13927;
        public static final int ImageEditTheme = 13928;
        public static final int ImageGalleryTheme = 13929;
        public static final int ImageTextDialog = 13930;
        public static final int LM_DialogStyle = 13931;
        public static final int LiteLiveDialog = 13932;
        public static final int LiteLiveTheme = 13933;
        public static final int LiteLiveThemeScreen = 13934;
        public static final int LuckMoneyStyle = 13935;
        /**
         * The MCUI entries run from 13936 to 13947 and are the last values in the class. Each
         * suffixed name, such as MCUI_Light_Dialog, is its own constant, and none is derived at
         * run time from MCUI's value.
         */
        public static final int MCUI = 13936;
        public static final int MCUI_Base = 13937;
        public static final int MCUI_FullScreen = 13938;
        public static final int MCUI_Light = 13939;
        public static final int MCUI_Light_ActionMode = 13940;
        public static final int MCUI_Light_Dialog = 13941;
        public static final int MCUI_Light_Transparent = 13942;
        public static final int MCUI_Loading = 13943;
        public static final int MCUI_SlideRightAnimation = 13944;
        public static final int MCUI_Widget = 13945;
        public static final int MCUI_Widget_EmptyLayout = 13946;
        /**
         * Highest value in style, 13947. Every value in this class is below the 16595 where
         * styleable starts.
         */
        public static final int MCUI_Widget_LoadingDialog = 13947;
        /**
         * Every field here is static final int with a literal value, so it is a compile-time
         * constant. Javac copies the number into each class that reads it. If a value here
         * changes, classes compiled earlier keep the old number until they are recompiled too.
         * Such fields are also the only kind allowed as switch case labels and annotation
         * arguments, which a non-final field or a method call could not serve as.
         */
        public static final int MCUI_Widget_McButton=13948;
        public static final int MCUI_Widget_McCheckBox=13949;
        public static final int MCUI_Widget_McSearchView=13950;
        public static final int MCUI_Widget_SettingOptionView=13951;
        public static final int MCUI_Widget_TipsDialog=13952;
        public static final int MCUI_Widget_Toolbar=13953;
        public static final int MaterialAlertDialog_MaterialComponents=13954;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text=13955;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=13956;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=13957;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=13958;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=13959;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=13960;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=13961;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text=13962;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=13963;
        /**
         * The numbers do not follow declaration order: Matisse_Zhihu is listed first but takes the
         * higher value, 13965, above Matisse_Dracula at 13964. Do not infer a field's value from
         * its position in this file, and do not reorder lines expecting the values to shift.
         */
        public static final int Matisse_Zhihu=13965;
        public static final int Matisse_Dracula=13964;
        public static final int McAlertDialog_Light=13966;
        public static final int McDialog_Alert=13967;
        public static final int DrareZoBaseStyle=13968;
        public static final int DrareZoLaunch=13969;
        public static final int DrareZoLight=13970;
        public static final int Mission=13971;
        public static final int ModuleWebTheme=13972;
        public static final int MyEditText=13973;
        public static final int MySwitch=13974;
        public static final int NewSwitch=13975;
        public static final int OverflowMenu=13976;
        public static final int PickerTabTextAppearance=13977;
        /**
         * Same pattern as above: Platform_AppCompat_Light is listed before Platform_AppCompat but
         * has the larger value (13979 against 13978). Within a group the value can differ from the
         * declaration order.
         */
        public static final int Platform_AppCompat_Light=13979;
        public static final int Platform_AppCompat=13978;
        public static final int Platform_MaterialComponents_Dialog=13981;
        public static final int Platform_MaterialComponents=13980;
        public static final int Platform_MaterialComponents_Light=13982;
        public static final int Platform_MaterialComponents_Light_Dialog=13983;
        public static final int Platform_ThemeOverlay_AppCompat=13984;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=13985;
        public static final int Platform_ThemeOverlay_AppCompat_Light=13986;
        public static final int Platform_V21_AppCompat=13987;
        public static final int Platform_V21_AppCompat_Light=13988;
        public static final int Platform_V25_AppCompat=13989;
        public static final int Platform_V25_AppCompat_Light=13990;
        public static final int Platform_Widget_AppCompat_Spinner=13991;
        /**
         * Popup_Zhihu comes before Popup_Dracula in the listing but sits one above it numerically
         * (13993 against 13992).
         */
        public static final int Popup_Zhihu=13993;
        public static final int Popup_Dracula=13992;
        public static final int PopupAnimation=13994;
        public static final int PrivateGroupCenterNumStyle=13995;
        public static final int PrivateGroupNumStyle=13996;
        public static final int ProgressHUD=13997;
        public static final int QRAppTheme=13998;
        public static final int RoamingCalendarTitle=13999;
        /**
         * This entry takes 14002, while the two that follow take 14000 and 14001. The values run
         * 14000 to 14016 across the RtlOverlay and RtlUnderlay group with no value skipped.
         */
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=14002;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=14000;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=14001;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=14003;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=14004;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=14005;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=14006;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=14007;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=14008;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=14009;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=14010;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=14011;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=14012;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=14013;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=14014;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=14015;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=14016;
        /**
         * SNImageTxtTitle (14018) is listed above SNImageTxtSummary (14017). Both values lie
         * between the RtlUnderlay group, which ends at 14016, and SearchChipStyle at 14019.
         */
        public static final int SNImageTxtTitle=14018;
        public static final int SNImageTxtSummary=14017;

        public static final int SearchChipStyle=14019;
        public static final int SearchTabTextAppearance=14020;
        public static final int SessionCategoryPopupMenu=14021;
        public static final int SessionTextStyle=14022;
        /**
         * ShareBtnStyle carries 14045 although it is declared ahead of the ShapeAppearance group.
         * That group fills 14023 to 14044 and ShowcaseButton follows at 14046, so this value sits
         * between them numerically, not where the line appears.
         */
        public static final int ShareBtnStyle=14045;
        public static final int ShapeAppearance_MaterialComponents=14023;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=14024;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=14025;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=14026;
        public static final int ShapeAppearance_MaterialComponents_Test=14027;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=14028;
        public static final int ShapeAppearanceActionSheetDialog=14029;
        public static final int ShapeAppearanceOverlay=14030;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=14031;
        public static final int ShapeAppearanceOverlay_BottomRightCut=14032;
        public static final int ShapeAppearanceOverlay_Cut=14033;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=14034;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=14035;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=14036;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=14037;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=14038;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=14039;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=14040;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=14041;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=14042;
        public static final int ShapeAppearanceOverlay_TopLeftCut=14043;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=14044;
        public static final int ShowcaseButton=14046;
        /**
         * ShowcaseView_Light (14048) is declared before ShowcaseView (14047). As elsewhere, the
         * value does not come from the line order.
         */
        public static final int ShowcaseView_Light=14048;
        public static final int ShowcaseView=14047;
        public static final int SmartRefreshStyle=14049;
        public static final int Sticker_Light=14050;
        /**
         * The Test-prefixed entries are ordinary constants like the rest. Nothing in this class
         * treats them differently.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=14051;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=14052;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=14053;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=14054;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=14055;
        public static final int TestStyleWithLineHeight=14056;
        public static final int TestStyleWithLineHeightAppearance=14057;
        public static final int TestStyleWithThemeLineHeightAttribute=14058;
        public static final int TestStyleWithoutLineHeight=14059;
        public static final int TestThemeWithLineHeight=14060;
        public static final int TestThemeWithLineHeightDisabled=14061;
        public static final int TextAppearance_AppCompat=14062;
        public static final int TextAppearance_AppCompat_Body1=14063;
        public static final int TextAppearance_AppCompat_Body2=14064;
        public static final int TextAppearance_AppCompat_Button=14065;
        public static final int TextAppearance_AppCompat_Caption=14066;
        public static final int TextAppearance_AppCompat_Display1=14067;
        public static final int TextAppearance_AppCompat_Display2=14068;
        public static final int TextAppearance_AppCompat_Display3=14069;
        public static final int TextAppearance_AppCompat_Display4=14070;
        public static final int TextAppearance_AppCompat_Headline=14071;
        public static final int TextAppearance_AppCompat_Inverse=14072;
        public static final int TextAppearance_AppCompat_Large=14073;
        public static final int TextAppearance_AppCompat_Large_Inverse=14074;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=14075;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=14076;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=14077;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=14078;
        public static final int TextAppearance_AppCompat_Medium=14079;
        public static final int TextAppearance_AppCompat_Medium_Inverse=14080;
        public static final int TextAppearance_AppCompat_Menu=14081;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=14082;
        public static final int TextAppearance_AppCompat_SearchResult_Title=14083;
        public static final int TextAppearance_AppCompat_Small=14084;
        public static final int TextAppearance_AppCompat_Small_Inverse=14085;
        public static final int TextAppearance_AppCompat_Subhead=14086;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=14087;
        public static final int TextAppearance_AppCompat_Title=14088;
        public static final int TextAppearance_AppCompat_Title_Inverse=14089;
        public static final int TextAppearance_AppCompat_Tooltip=14090;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=14091;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=14092;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=14093;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=14094;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=14095;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=14096;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=14097;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=14098;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=14099;
        public static final int TextAppearance_AppCompat_Widget_Button=14100;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=14101;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=14102;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=14103;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=14104;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=14105;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=14106;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=14107;
        public static final int TextAppearance_AppCompat_Widget_Switch=14108;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=14109;
        public static final int TextAppearance_Compat_Notification=14110;
        public static final int TextAppearance_Compat_Notification_Info=14111;
        public static final int TextAppearance_Compat_Notification_Info_Media=14112;
        public static final int TextAppearance_Compat_Notification_Line2=14113;
        public static final int TextAppearance_Compat_Notification_Line2_Media=14114;
        public static final int TextAppearance_Compat_Notification_Media=14115;
        public static final int TextAppearance_Compat_Notification_Time=14116;
        public static final int TextAppearance_Compat_Notification_Time_Media=14117;
        public static final int TextAppearance_Compat_Notification_Title=14118;
        public static final int TextAppearance_Compat_Notification_Title_Media=14119;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=14120;
        public static final int TextAppearance_Design_Counter=14121;
        public static final int TextAppearance_Design_Counter_Overflow=14122;
        public static final int TextAppearance_Design_Error=14123;
        public static final int TextAppearance_Design_HelperText=14124;
        public static final int TextAppearance_Design_Hint=14125;
        public static final int TextAppearance_Design_Placeholder=14126;
        public static final int TextAppearance_Design_Prefix=14127;
        public static final int TextAppearance_Design_Snackbar_Message=14128;
        public static final int TextAppearance_Design_Suffix=14129;
        public static final int TextAppearance_Design_Tab=14130;
        public static final int TextAppearance_MaterialComponents_Badge=14131;
        public static final int TextAppearance_MaterialComponents_Body1=14132;
        public static final int TextAppearance_MaterialComponents_Body2=14133;
        public static final int TextAppearance_MaterialComponents_Button=14134;
        public static final int TextAppearance_MaterialComponents_Caption=14135;
        public static final int TextAppearance_MaterialComponents_Chip=14136;
        public static final int TextAppearance_MaterialComponents_Headline1=14137;
        public static final int TextAppearance_MaterialComponents_Headline2=14138;
        public static final int TextAppearance_MaterialComponents_Headline3=14139;
        public static final int TextAppearance_MaterialComponents_Headline4=14140;
        public static final int TextAppearance_MaterialComponents_Headline5=14141;
        public static final int TextAppearance_MaterialComponents_Headline6=14142;
        public static final int TextAppearance_MaterialComponents_Overline=14143;
        public static final int TextAppearance_MaterialComponents_Subtitle1=14144;
        public static final int TextAppearance_MaterialComponents_Subtitle2=14145;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title=14146;
        public static final int TextAppearance_MaterialComponents_Tooltip=14147;
        public static final int TextAppearance_ShowcaseView_Detail=14148;
        public static final int TextAppearance_ShowcaseView_Detail_Light=14149;
        public static final int TextAppearance_ShowcaseView_Title=14150;
        public static final int TextAppearance_ShowcaseView_Title_Light=14151;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=14152;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=14153;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=14154;
        /**
         * The Theme_App family takes 14155 to 14165 and runs straight on into the Theme_AppCompat
         * family, which starts at 14166. There is no break between the two families.
         */
        public static final int Theme_App=14155;
        public static final int Theme_App_AutoCompleteTextView=14156;
        public static final int Theme_App_Button=14157;
        public static final int Theme_App_Button_Borderless=14158;
        public static final int Theme_App_CheckBox=14159;
        public static final int Theme_App_DropDownListView=14160;
        public static final int Theme_App_Editext=14161;
        public static final int Theme_App_NoTitle=14162;
        public static final int Theme_App_NoTitle_FullScreen=14163;
        public static final int Theme_App_RadioGroup=14164;
        public static final int Theme_App_TextView=14165;
        public static final int Theme_AppCompat=14166;
        public static final int Theme_AppCompat_CompactMenu=14167;
        public static final int Theme_AppCompat_DayNight=14168;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=14169;
        public static final int Theme_AppCompat_DayNight_Dialog=14170;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=14171;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=14172;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=14173;
        public static final int Theme_AppCompat_DayNight_NoActionBar=14174;
        public static final int Theme_AppCompat_Dialog=14175;
        public static final int Theme_AppCompat_Dialog_Alert=14176;
        public static final int Theme_AppCompat_Dialog_MinWidth=14177;
        public static final int Theme_AppCompat_DialogWhenLarge=14178;
        public static final int Theme_AppCompat_Empty=14179;
        public static final int Theme_AppCompat_Light=14180;
        public static final int Theme_AppCompat_Light_DarkActionBar=14181;
        public static final int Theme_AppCompat_Light_Dialog=14182;
        public static final int Theme_AppCompat_Light_Dialog_Alert=14183;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=14184;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=14185;
        public static final int Theme_AppCompat_Light_NoActionBar=14186;
        public static final int Theme_AppCompat_NoActionBar=14187;
        /**
         * The Theme_Button entries end at 14195. No constant in this class uses any value from
         * 14196 to 14263, and the ThemeOverlay group resumes at 14264. The numbers here are
         * therefore not one unbroken run. Code must not assume that every value between the lowest
         * and highest constant names a field in this class.
         */
        public static final int Theme_Button_Audio=14188;
        public static final int Theme_Button_Black=14189;
        public static final int Theme_Button_Blue=14190;
        public static final int Theme_Button_Chat=14191;
        public static final int Theme_Button_Gray=14192;
        public static final int Theme_Button_Login_Cancel=14193;
        public static final int Theme_Button_Orange=14194;
        public static final int Theme_Button_Red=14195;
        /**
         * ThemeOverlay_AppCompat begins the final run, 14264 to 14313. Its first value is not one
         * more than the last Theme_Button value.
         */
        public static final int ThemeOverlay_AppCompat=14264;
        public static final int ThemeOverlay_AppCompat_ActionBar=14265;
        public static final int ThemeOverlay_AppCompat_Dark=14266;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=14267;
        public static final int ThemeOverlay_AppCompat_DayNight=14268;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=14269;
        public static final int ThemeOverlay_AppCompat_Dialog=14270;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=14271;
        public static final int ThemeOverlay_AppCompat_Light=14272;
        public static final int ThemeOverlay_Design_TextInputEditText=14273;
        public static final int ThemeOverlay_MaterialComponents=14274;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=14275;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=14276;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=14277;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=14278;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=14279;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=14280;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=14281;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=14282;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=14283;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=14284;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=14285;
        public static final int ThemeOverlay_MaterialComponents_Dark=14286;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=14287;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=14288;
        public static final int ThemeOverlay_MaterialComponents_Dialog=14289;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=14290;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=14291;
        public static final int ThemeOverlay_MaterialComponents_Light=14292;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=14293;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=14294;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=14295;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=14296;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=14297;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=14298;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=14299;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=14300;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=14301;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=14302;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=14303;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=14304;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=14305;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=14306;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=14307;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=14308;
        public static final int ThemeOverlay_MaterialComponents_TimePicker=14309;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=14310;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=14311;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=14312;
        /**
         * This is the highest value in the class, 14313. The lowest is MCUI_Widget_McButton at
         * 13948. Each value appears once in this class, so no two names here share a number. Any
         * new entry must keep it that way if callers compare values or switch on them: Java
         * rejects duplicate constant case labels at compile time, and equal values would make two
         * names indistinguishable at run time.
         */
        public static final int ThemeOverlayColorAccentRed=14313;

        /**
         * The first block runs without gaps from 14196 here to 14263 at Theme_UMDialog. Each name
         * has its own number. If two names shared a number, code that tells styles apart by value
         * could not distinguish them, and a switch with both as case labels would not compile.
         */
        public static final int Theme_Button_White = 14196;
        public static final int Theme_CheckBox = 14197;
        public static final int Theme_Design = 14198;
        public static final int Theme_Design_BottomSheetDialog = 14199;
        public static final int Theme_Design_Light = 14200;
        public static final int Theme_Design_Light_BottomSheetDialog = 14201;
        public static final int Theme_Design_Light_NoActionBar = 14202;
        public static final int Theme_Design_NoActionBar = 14203;
        public static final int Theme_Dialog = 14204;
        public static final int Theme_GridView = 14205;
        public static final int Theme_ListView = 14206;
        public static final int Theme_MaterialComponents = 14207;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 14208;
        public static final int Theme_MaterialComponents_Bridge = 14209;
        public static final int Theme_MaterialComponents_CompactMenu = 14210;
        public static final int Theme_MaterialComponents_DayNight = 14211;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 14212;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 14213;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 14214;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 14215;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 14216;
        /**
         * Declared here, but numbered 14224, after every DayNight_Dialog_ entry below it (14217 to
         * 14223). Numbers do not always rise in declaration order, so never work out a neighbour's
         * value by adding or subtracting one from its position in this list.
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 14224;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 14217;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 14218;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 14219;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 14220;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 14221;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 14222;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 14223;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 14225;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 14226;
        public static final int Theme_MaterialComponents_Dialog = 14227;
        /**
         * Same out-of-order pattern as the DayNight group. DialogWhenLarge is 14235, after
         * Dialog_Alert through Dialog_MinWidth_Bridge (14228 to 14234), even though it is declared
         * before them.
         */
        public static final int Theme_MaterialComponents_DialogWhenLarge = 14235;
        public static final int Theme_MaterialComponents_Dialog_Alert = 14228;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 14229;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 14230;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 14231;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 14232;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 14233;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 14234;
        public static final int Theme_MaterialComponents_Light = 14236;
        public static final int Theme_MaterialComponents_Light_BarSize = 14237;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 14238;
        public static final int Theme_MaterialComponents_Light_Bridge = 14239;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 14240;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 14241;
        public static final int Theme_MaterialComponents_Light_Dialog = 14242;
        /**
         * Again numbered past the Light_Dialog_ entries. It is 14250, while Light_Dialog_Alert
         * through Light_Dialog_MinWidth_Bridge take 14243 to 14249.
         */
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 14250;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 14243;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 14244;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 14245;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 14246;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 14247;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 14248;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 14249;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 14251;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 14252;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 14253;
        public static final int Theme_MaterialComponents_NoActionBar = 14254;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 14255;
        public static final int Theme_Performance = 14256;
        public static final int Theme_ProgressBar_Blue = 14257;
        public static final int Theme_ProgressBar_Green = 14258;
        public static final int Theme_RadioButton_FilePickerTab = 14259;
        public static final int Theme_RadioButton_SessionTab = 14260;
        public static final int Theme_RadioButton_Tab = 14261;
        public static final int Theme_UMDefault = 14262;
        public static final int Theme_UMDialog = 14263;
        /**
         * The numbers jump from 14263 to 14314 between Theme_UMDialog and the Toolbar entries.
         * Nothing in this class uses 14264 to 14313. Within the Toolbar group, this name is
         * declared first but holds the highest value: Toolbar_Dracula is 14314, Toolbar_Zhihu
         * 14315, and this one 14316.
         */
        public static final int ToolbarPopupTheme = 14316;
        public static final int Toolbar_Dracula = 14314;
        public static final int Toolbar_Zhihu = 14315;
        public static final int TranslucentFullScreenTheme = 14317;
        public static final int V5EmptyLayout = 14318;
        public static final int V5SwitchStyle = 14319;
        /**
         * From here to the end, values run without gaps from 14320 to 14534, apart from the local
         * reorderings noted below. Each group still covers every number in its range exactly once.
         */
        public static final int Widget_AppCompat_ActionBar = 14320;
        public static final int Widget_AppCompat_ActionBar_Solid = 14321;
        public static final int Widget_AppCompat_ActionBar_TabBar = 14322;
        public static final int Widget_AppCompat_ActionBar_TabText = 14323;
        public static final int Widget_AppCompat_ActionBar_TabView = 14324;
        public static final int Widget_AppCompat_ActionButton = 14325;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 14326;
        public static final int Widget_AppCompat_ActionButton_Overflow = 14327;
        public static final int Widget_AppCompat_ActionMode = 14328;
        public static final int Widget_AppCompat_ActivityChooserView = 14329;
        public static final int Widget_AppCompat_AutoCompleteTextView = 14330;
        public static final int Widget_AppCompat_Button = 14331;
        /**
         * ButterBar-style reordering: ButtonBar and ButtonBar_AlertDialog take 14337 and 14338.
         * That comes after Button_Borderless through Button_Small (14332 to 14336), even though
         * all of those are declared below these two.
         */
        public static final int Widget_AppCompat_ButtonBar = 14337;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 14338;
        public static final int Widget_AppCompat_Button_Borderless = 14332;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 14333;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 14334;
        public static final int Widget_AppCompat_Button_Colored = 14335;
        public static final int Widget_AppCompat_Button_Small = 14336;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 14339;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 14340;
        public static final int Widget_AppCompat_CompoundButton_Switch = 14341;
        public static final int Widget_AppCompat_DrawerArrowToggle = 14342;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 14343;
        public static final int Widget_AppCompat_EditText = 14344;
        public static final int Widget_AppCompat_ImageButton = 14345;
        public static final int Widget_AppCompat_Light_ActionBar = 14346;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 14347;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 14348;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 14349;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 14350;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 14351;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 14352;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 14353;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 14354;
        public static final int Widget_AppCompat_Light_ActionButton = 14355;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 14356;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 14357;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 14358;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 14359;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 14360;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 14361;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 14362;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 14363;
        public static final int Widget_AppCompat_Light_PopupMenu = 14364;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 14365;
        public static final int Widget_AppCompat_Light_SearchView = 14366;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 14367;
        public static final int Widget_AppCompat_ListMenuView = 14368;
        public static final int Widget_AppCompat_ListPopupWindow = 14369;
        public static final int Widget_AppCompat_ListView = 14370;
        public static final int Widget_AppCompat_ListView_DropDown = 14371;
        public static final int Widget_AppCompat_ListView_Menu = 14372;
        public static final int Widget_AppCompat_PopupMenu = 14373;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 14374;
        public static final int Widget_AppCompat_PopupWindow = 14375;
        public static final int Widget_AppCompat_ProgressBar = 14376;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 14377;
        public static final int Widget_AppCompat_RatingBar = 14378;
        public static final int Widget_AppCompat_RatingBar_Indicator = 14379;
        public static final int Widget_AppCompat_RatingBar_Small = 14380;
        public static final int Widget_AppCompat_SearchView = 14381;
        public static final int Widget_AppCompat_SearchView_ActionBar = 14382;
        public static final int Widget_AppCompat_SeekBar = 14383;
        public static final int Widget_AppCompat_SeekBar_Discrete = 14384;
        public static final int Widget_AppCompat_Spinner = 14385;
        public static final int Widget_AppCompat_Spinner_DropDown = 14386;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 14387;
        public static final int Widget_AppCompat_Spinner_Underlined = 14388;
        public static final int Widget_AppCompat_TextView = 14389;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 14390;
        public static final int Widget_AppCompat_Toolbar = 14391;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 14392;
        public static final int Widget_CameraView = 14393;
        public static final int Widget_Compat_NotificationActionContainer = 14394;
        public static final int Widget_Compat_NotificationActionText = 14395;
        public static final int Widget_Design_AppBarLayout = 14396;
        public static final int Widget_Design_BottomNavigationView = 14397;
        public static final int Widget_Design_BottomSheet_Modal = 14398;
        public static final int Widget_Design_CollapsingToolbar = 14399;
        public static final int Widget_Design_FloatingActionButton = 14400;
        public static final int Widget_Design_NavigationView = 14401;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 14402;
        public static final int Widget_Design_Snackbar = 14403;
        public static final int Widget_Design_TabLayout = 14404;
        public static final int Widget_Design_TextInputEditText = 14405;
        public static final int Widget_Design_TextInputLayout = 14406;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 14407;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 14408;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 14409;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 14410;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 14411;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 14412;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 14413;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 14414;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 14415;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 14416;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 14417;
        public static final int Widget_MaterialComponents_Badge = 14418;
        public static final int Widget_MaterialComponents_BottomAppBar = 14419;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 14420;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 14421;
        public static final int Widget_MaterialComponents_BottomNavigationView = 14422;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 14423;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 14424;
        public static final int Widget_MaterialComponents_BottomSheet = 14425;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 14426;
        public static final int Widget_MaterialComponents_Button = 14427;
        public static final int Widget_MaterialComponents_Button_Icon = 14428;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 14429;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 14430;
        public static final int Widget_MaterialComponents_Button_TextButton = 14431;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 14432;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 14433;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 14434;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 14435;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 14436;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 14437;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 14438;
        public static final int Widget_MaterialComponents_CardView = 14439;
        public static final int Widget_MaterialComponents_CheckedTextView = 14440;
        /**
         * Here declaration order and numeric order agree. The four Chip_ entries are 14441 to
         * 14444 and ChipGroup follows at 14445. This differs from the Dialog and ButtonBar groups,
         * so neither ordering can be assumed from the names alone.
         */
        public static final int Widget_MaterialComponents_Chip_Action = 14441;
        public static final int Widget_MaterialComponents_Chip_Choice = 14442;
        public static final int Widget_MaterialComponents_Chip_Entry = 14443;
        public static final int Widget_MaterialComponents_Chip_Filter = 14444;
        public static final int Widget_MaterialComponents_ChipGroup = 14445;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 14446;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 14447;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 14448;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 14449;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 14450;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 14451;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 14452;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 14453;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 14454;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 14455;
        public static final int Widget_MaterialComponents_FloatingActionButton = 14456;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 14457;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 14458;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 14459;
        public static final int Widget_MaterialComponents_MaterialCalendar = 14460;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 14461;
        /**
         * DayTextView is 14465, after Day_Invalid, Day_Selected and Day_Today (14462 to 14464),
         * though it is declared before them.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 14465;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 14462;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 14463;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 14464;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 14466;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 14467;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 14468;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 14469;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 14470;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 14471;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 14472;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 14473;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 14474;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 14475;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 14476;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 14477;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 14478;
        /**
         * YearNavigationButton is 14481, after Year_Selected (14479) and Year_Today (14480), which
         * are declared below it.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 14481;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 14479;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 14480;
        public static final int Widget_MaterialComponents_NavigationView = 14482;
        public static final int Widget_MaterialComponents_PopupMenu = 14483;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 14484;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 14485;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 14486;
        public static final int Widget_MaterialComponents_ProgressIndicator = 14487;
        public static final int Widget_MaterialComponents_ShapeableImageView = 14488;
        public static final int Widget_MaterialComponents_Slider = 14489;
        public static final int Widget_MaterialComponents_Snackbar = 14490;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 14491;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 14492;
        public static final int Widget_MaterialComponents_TabLayout = 14493;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 14494;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 14495;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 14496;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 14497;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 14498;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 14499;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 14500;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 14501;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 14502;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 14503;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 14504;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 14505;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 14506;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 14507;
        public static final int Widget_MaterialComponents_TextView = 14508;
        public static final int Widget_MaterialComponents_TimePicker = 14509;
        public static final int Widget_MaterialComponents_TimePicker_Button = 14510;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 14511;
        public static final int Widget_MaterialComponents_TimePicker_Display = 14512;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 14513;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 14514;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 14515;
        public static final int Widget_MaterialComponents_Toolbar = 14516;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 14517;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 14518;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 14519;
        public static final int Widget_MaterialComponents_Tooltip = 14520;
        public static final int Widget_MaterialProgressBar_ProgressBar = 14521;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 14522;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 14523;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large = 14524;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 14525;
        public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 14526;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small = 14527;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 14528;
        public static final int Widget_Support_CoordinatorLayout = 14529;
        /**
         * The final entries use lowercase and snake_case names, unlike the Theme_ and Widget_
         * names above. They are numbered 14530 to 14534, and 14534 is the highest value in this
         * class. Any name added after them would need a number not already taken here.
         */
        public static final int bottomSheetStyleWrapper = 14530;
        public static final int buttonBarNegative = 14531;
        public static final int buttonBarNeutral = 14532;
        public static final int buttonBarPositive = 14533;
        public static final int change_head_dialog = 14534;
    }

  /**
   * Reference entries as R2.string.<name>. The values form one unbroken run from 0x2c3c to 0x2df1.
   * There are 438 names, and each value is exactly one more than the line above, so 0x2df1 −
   * 0x2c3c = 0x1b5 = 437 steps.
   *
     * Every name maps to one int. Names are sorted by character code, and each value is exactly
     * one more than the one on the line above. The 499 names cover 0x00003146 through 0x00003338
     * with no gap: 0x3338 − 0x3146 = 0x1F2 = 498 steps, plus the first entry. Adding a name
     * anywhere but the end moves every later value up by one, and that reaches only callers that
     * are recompiled. Java allows two fields to hold the same value, but then no comparison on the
     * int can tell them apart. Placing both as case labels in one switch fails to compile with a
     * duplicate label. Every field here is a constant expression, so each can serve as a case
     * label.
   *
     * Values run without a gap from 13569 to 13656, which makes 13656 - 13569 + 1 = 88 entries, in
     * name order. Like every field here, the number is only an identifier for the named entry. The
     * text behind the name is not held in this class.
   */
  public static final class string {
    /**
     * This is the base of the run, so any entry's value is 0x2c3c plus its position counted from
     * zero. For example, lv_cancel is at position 1, so 0x2c3c + 1 = 0x2c3d. Each value is a
     * compile-time constant, so callers compile it into their own code and can use it as a switch
     * case label or an annotation argument. If a value here changes, every class that reads it
     * must be recompiled. Otherwise those classes keep the old number.
     */
    public static final int lv_anonymous=0x2c3c;
    public static final int lv_cancel=0x2c3d;
    /**
     * Names are ordered by plain character code. A name that is a prefix of another comes first,
     * which is why lv_cancel is placed before lv_cancel_connect_tips. To keep the run gapless,
     * adding a name in its sorted place shifts every later value up by one. Any number stored
     * outside the code, rather than looked up by name, would then match the neighbouring entry.
     */
    public static final int lv_cancel_connect_tips=0x2c3e;
    public static final int lv_comment_not_empty=0x2c3f;
    public static final int lv_comment_publish=0x2c40;
    public static final int lv_comment_tab_text=0x2c41;
    public static final int lv_config_licence_url=0x2c42;
    public static final int lv_config_license_key=0x2c43;
    public static final int lv_config_secret_key=0x2c44;
    public static final int lv_connect_finish=0x2c45;
    public static final int lv_details_introduction=0x2c46;
    public static final int lv_details_title=0x2c47;
    public static final int lv_forbid_comment=0x2c48;
    public static final int lv_hide_msg=0x2c49;
    public static final int lv_hide_room_data=0x2c4a;
    public static final int lv_input_comment=0x2c4b;
    public static final int lv_input_something=0x2c4c;
    public static final int lv_live_details_tab=0x2c4d;
    public static final int lv_live_display_desc=0x2c4e;
    public static final int lv_live_end_tips=0x2c4f;
    public static final int lv_live_finish_tips=0x2c50;
    public static final int lv_live_not_start=0x2c51;
    /**
     * The underscore sorts before every lowercase letter. That is why
     * lv_live_not_start_comment_tips comes before lv_living: at the eighth character, '_' (0x5f)
     * is lower than 'i' (0x69).
     */
    public static final int lv_live_not_start_comment_tips=0x2c52;
    public static final int lv_living=0x2c53;
    public static final int lv_load_comment_failed=0x2c54;
    public static final int lv_main_domain=0x2c55;
    public static final int lv_mas_domain=0x2c56;
    public static final int lv_no_comment=0x2c57;
    public static final int lv_play_retry=0x2c58;
    public static final int lv_praise_failed=0x2c59;
    public static final int lv_praise_text=0x2c5a;
    public static final int lv_publish_comment_failed=0x2c5b;
    public static final int lv_publish_comment_success=0x2c5c;
    public static final int lv_request_float_permission=0x2c5d;
    public static final int lv_request_permission_title=0x2c5e;
    public static final int lv_request_permission_to_settings=0x2c5f;
    public static final int lv_send=0x2c60;
    public static final int lv_send_failed=0x2c61;
    public static final int lv_show_msg=0x2c62;
    public static final int lv_show_room_data=0x2c63;
    public static final int lv_submit_request=0x2c64;
    public static final int lv_video_build_tips=0x2c65;
    public static final int lv_video_empty_tips=0x2c66;
    public static final int lv_video_end_tips=0x2c67;
    public static final int lv_yes=0x2c68;
    /**
     * The order runs across prefixes as well as within them. lv_yes is followed by mail_address,
     * then mam_*, man, mas_api, material_* and mc_*, because at the third character 'i' < 'm' <
     * 'n' < 's' < 't'. The group mc_* comes last because 'c' sorts after 'a' at the second
     * character.
     */
    public static final int mail_address=0x2c69;
    public static final int mam_api=0x2c6a;
    public static final int mam_appkey=0x2c6b;
    public static final int mam_connect_failed=0x2c6c;
    public static final int mam_connect_timeout=0x2c6d;
    /**
     * man comes after mam_connect_timeout because the third characters compare as 'm' (0x6d)
     * before 'n' (0x6e). The numbering has no break between the two groups.
     */
    public static final int man=0x2c6e;
    public static final int mas_api=0x2c6f;
    public static final int material_clock_display_divider=0x2c70;
    public static final int material_clock_toggle_content_description=0x2c71;
    public static final int material_hour_selection=0x2c72;
    public static final int material_hour_suffix=0x2c73;
    public static final int material_minute_selection=0x2c74;
    public static final int material_minute_suffix=0x2c75;
    public static final int material_slider_range_end=0x2c76;
    public static final int material_slider_range_start=0x2c77;
    public static final int material_timepicker_am=0x2c78;
    public static final int material_timepicker_clock_mode_description=0x2c79;
    public static final int material_timepicker_hour=0x2c7a;
    public static final int material_timepicker_minute=0x2c7b;
    public static final int material_timepicker_pm=0x2c7c;
    public static final int material_timepicker_select_time=0x2c7d;
    public static final int material_timepicker_text_input_mode_description=0x2c7e;
    public static final int mc_add_bank_card=0x2c7f;
    public static final int mc_admin_deny_join=0x2c80;
    public static final int mc_agree=0x2c81;
    public static final int mc_app_core_function=0x2c82;
    public static final int mc_app_decription=0x2c83;
    public static final int mc_app_score=0x2c84;
    public static final int mc_apply_join=0x2c85;
    public static final int mc_arrangement_task=0x2c86;
    public static final int mc_call_cannot_add_member=0x2c87;
    public static final int mc_can_not_select_supplier=0x2c88;
    public static final int mc_can_not_select_you_self=0x2c89;
    public static final int mc_cancel_edit_tips=0x2c8a;
    public static final int mc_cannot_at_yourself=0x2c8b;
    public static final int mc_cant_share_my_self=0x2c8c;
    public static final int mc_car_pooling=0x2c8d;
    public static final int mc_chat_add_favorite_failed=0x2c8e;
    public static final int mc_chat_add_favorite_success=0x2c8f;
    public static final int mc_chat_bulletin_from=0x2c90;
    public static final int mc_chat_bulletin_from_console=0x2c91;
    public static final int mc_chat_content=0x2c92;
    public static final int mc_chat_del_favorite_success=0x2c93;
    /**
     * mc_chat_del_favorite_success (0x2c93) and this entry (0x2c94) are separate constants. Code
     * that compares them as ints always sees two different values.
     */
    public static final int mc_chat_delete_favorite_success=0x2c94;
    public static final int mc_chat_file_down_msg=0x2c95;
    public static final int mc_chat_file_down_msg_fail=0x2c96;
    public static final int mc_chat_file_download=0x2c97;
    public static final int mc_chat_file_has_dwon=0x2c98;
    public static final int mc_chat_file_image_out_of_date=0x2c99;
    public static final int mc_chat_file_no_dwon=0x2c9a;
    public static final int mc_chat_file_open=0x2c9b;
    public static final int mc_chat_file_out_of_date=0x2c9c;
    public static final int mc_chat_file_save_netdisk=0x2c9d;
    public static final int mc_chat_file_transfer=0x2c9e;
    public static final int mc_chat_file_wifi=0x2c9f;
    public static final int mc_chat_fontsize_big=0x2ca0;
    public static final int mc_chat_fontsize_huge=0x2ca1;
    public static final int mc_chat_fontsize_normal=0x2ca2;
    public static final int mc_chat_notify_inputting=0x2ca3;
    public static final int mc_chat_pop_menu_audio_receiver=0x2ca4;
    public static final int mc_chat_pop_menu_audio_speaker=0x2ca5;
    public static final int mc_chat_pop_menu_coco_meeting=0x2ca6;
    public static final int mc_chat_pop_menu_coco_schedule=0x2ca7;
    public static final int mc_chat_pop_menu_coco_task=0x2ca8;
    public static final int mc_chat_pop_menu_cop=0x2ca9;
    public static final int mc_chat_pop_menu_delete=0x2caa;
    public static final int mc_chat_pop_menu_favorite=0x2cab;
    public static final int mc_chat_pop_menu_more=0x2cac;
    public static final int mc_chat_pop_menu_reply=0x2cad;
    public static final int mc_chat_pop_menu_transfer=0x2cae;
    public static final int mc_chat_pop_menu_translate=0x2caf;
    public static final int mc_chat_pop_menu_withdrawn=0x2cb0;
    public static final int mc_chat_tip_setting=0x2cb1;
    public static final int mc_chat_tips_enter=0x2cb2;
    public static final int mc_chat_tips_file_online=0x2cb3;
    public static final int mc_chat_to_setting=0x2cb4;
    public static final int mc_chat_unknown_type=0x2cb5;
    public static final int mc_chat_video_conference_cancel_tip=0x2cb6;
    public static final int mc_chat_video_conference_end_tip=0x2cb7;
    public static final int mc_chat_video_conference_start_tip=0x2cb8;
    public static final int mc_chat_video_conference_tips=0x2cb9;
    public static final int mc_chat_video_conference_tips1=0x2cba;
    public static final int mc_chat_video_conference_update_tip=0x2cbb;
    public static final int mc_choose_depart=0x2cbc;
    public static final int mc_choose_depart_most=0x2cbd;
    public static final int mc_cloud_netdisk_share=0x2cbe;
    public static final int mc_common_title_back=0x2cbf;
    public static final int mc_conference_already_create_tip=0x2cc0;
    public static final int mc_contact_add=0x2cc1;
    public static final int mc_contact_add_contact=0x2cc2;
    public static final int mc_contact_add_discussion=0x2cc3;
    public static final int mc_contact_add_group=0x2cc4;
    public static final int mc_contact_add_name=0x2cc5;
    public static final int mc_contact_add_organization=0x2cc6;
    public static final int mc_contact_creat_chat=0x2cc7;
    /**
     * mc_contact_creat_chat (0x2cc7) and mc_contact_create_chat (0x2cc8) are likewise distinct
     * values. Choosing one instead of the other selects a different number.
     */
    public static final int mc_contact_create_chat=0x2cc8;
    public static final int mc_contact_create_discuss=0x2cc9;
    public static final int mc_contact_department_create_discuss=0x2cca;
    public static final int mc_contact_group_message_assistant=0x2ccb;
    public static final int mc_contact_phone_metting=0x2ccc;
    public static final int mc_contact_scan=0x2ccd;
    public static final int mc_copy_fail=0x2cce;
    public static final int mc_copy_success=0x2ccf;
    public static final int mc_create_group_call=0x2cd0;
    public static final int mc_create_group_chat=0x2cd1;
    public static final int mc_crt_name=0x2cd2;
    public static final int mc_deny=0x2cd3;
    public static final int mc_depart_has_choosed=0x2cd4;
    public static final int mc_dial=0x2cd5;
    public static final int mc_dialed_busy_call_state=0x2cd6;
    public static final int mc_dialed_busy_state=0x2cd7;
    public static final int mc_dialog_loading=0x2cd8;
    public static final int mc_dialog_submit_failed=0x2cd9;
    public static final int mc_dialog_submit_success=0x2cda;
    public static final int mc_done=0x2cdb;
    public static final int mc_edit_transfer=0x2cdc;
    public static final int mc_empty_layout_404_error=0x2cdd;
    public static final int mc_empty_layout_error=0x2cde;
    public static final int mc_empty_layout_loading=0x2cdf;
    public static final int mc_empty_layout_network_error=0x2ce0;
    public static final int mc_empty_layout_no_content=0x2ce1;
    public static final int mc_empty_layout_no_data=0x2ce2;
    public static final int mc_empty_layout_warning=0x2ce3;
    public static final int mc_erasing_data=0x2ce4;
    public static final int mc_err_format=0x2ce5;
    public static final int mc_err_jid_not_group=0x2ce6;
    public static final int mc_exception_server=0x2ce7;
    public static final int mc_exception_wlt_show=0x2ce8;
    public static final int mc_feedback_hint=0x2ce9;
    public static final int mc_file_download_error=0x2cea;
    public static final int mc_file_download_success=0x2ceb;
    public static final int mc_file_not_exist=0x2cec;
    public static final int mc_file_upload_success=0x2ced;
    public static final int mc_get_conference_status_fail=0x2cee;
    public static final int mc_get_mail_config_failed=0x2cef;
    public static final int mc_get_user_info_error=0x2cf0;
    public static final int mc_group_file_delete_yourself=0x2cf1;
    public static final int mc_group_member_role_note_admin=0x2cf2;
    public static final int mc_group_member_role_note_owner=0x2cf3;
    public static final int mc_group_notice_unknow=0x2cf4;
    public static final int mc_group_system_notice=0x2cf5;
    /**
     * mc_h_vibration comes before every mc_hit_* name because '_' sorts lower than 'i'. The same
     * rule puts mc_u_* before mc_url_cant_be_null further down.
     */
    public static final int mc_h_vibration=0x2cf6;
    public static final int mc_h_withdrawed_message=0x2cf7;
    public static final int mc_hit_account_exception=0x2cf8;
    public static final int mc_hit_can_choose_you_self=0x2cf9;
    public static final int mc_hit_cant_share=0x2cfa;
    public static final int mc_hit_file_err_local=0x2cfb;
    public static final int mc_hit_file_err_remote=0x2cfc;
    public static final int mc_hit_get_annotation_failed=0x2cfd;
    public static final int mc_hit_get_team_info_failed=0x2cfe;
    public static final int mc_hit_get_team_member_failed=0x2cff;
    /**
     * The run continues across the step from 0x2cff to 0x2d00 without a gap. Code that computes a
     * value from base plus position stays correct across this boundary.
     */
    public static final int mc_hit_get_teams_failed=0x2d00;
    public static final int mc_hit_location_failed=0x2d01;
    public static final int mc_hit_newest_version=0x2d02;
    public static final int mc_hit_no_annotation=0x2d03;
    public static final int mc_hit_not_master_any_more=0x2d04;
    public static final int mc_hit_not_support_at_me=0x2d05;
    public static final int mc_hit_permission_denied=0x2d06;
    public static final int mc_hit_same_account_login=0x2d07;
    public static final int mc_hit_save_failed=0x2d08;
    public static final int mc_hit_save_success=0x2d09;
    public static final int mc_hit_url_empty=0x2d0a;
    public static final int mc_home_app=0x2d0b;
    public static final int mc_home_contact=0x2d0c;
    public static final int mc_home_explore=0x2d0d;
    public static final int mc_home_main=0x2d0e;
    public static final int mc_home_me=0x2d0f;
    public static final int mc_home_message=0x2d10;
    public static final int mc_image_msg_recalled=0x2d11;
    public static final int mc_income=0x2d12;
    public static final int mc_join_group_fail=0x2d13;
    public static final int mc_join_group_reject_all=0x2d14;
    public static final int mc_join_group_success=0x2d15;
    public static final int mc_join_group_wait_checking=0x2d16;
    public static final int mc_label_depart=0x2d17;
    public static final int mc_label_email=0x2d18;
    public static final int mc_label_name=0x2d19;
    public static final int mc_label_phone=0x2d1a;
    public static final int mc_label_title=0x2d1b;
    public static final int mc_loading=0x2d1c;
    public static final int mc_local_address_book=0x2d1d;
    public static final int mc_long_long_ago=0x2d1e;
    public static final int mc_luckmoeny=0x2d1f;
    public static final int mc_midea_plugin_auth_password=0x2d20;
    public static final int mc_midea_plugin_input_password=0x2d21;
    public static final int mc_mobile_price=0x2d22;
    public static final int mc_module_no_pics=0x2d23;
    public static final int mc_my_agency=0x2d24;
    public static final int mc_my_cloud=0x2d25;
    public static final int mc_my_created_group=0x2d26;
    public static final int mc_my_fav_no_select_all=0x2d27;
    /**
     * mc_my_fav_select_all follows mc_my_fav_no_select_all because 'n' < 's'. Both come before
     * mc_my_favorite_*, because '_' sorts lower than 'o'.
     */
    public static final int mc_my_fav_select_all=0x2d28;
    public static final int mc_my_favorite_delete_ensure_tips=0x2d29;
    public static final int mc_my_favorite_delete_tips=0x2d2a;
    public static final int mc_my_favorite_detail=0x2d2b;
    public static final int mc_my_favorite_no_data=0x2d2c;
    public static final int mc_my_favorite_source=0x2d2d;
    public static final int mc_my_favorite_transfer_tips=0x2d2e;
    public static final int mc_my_favorites=0x2d2f;
    public static final int mc_my_file=0x2d30;
    public static final int mc_my_joined_group=0x2d31;
    public static final int mc_my_work=0x2d32;
    public static final int mc_new_msg_count=0x2d33;
    public static final int mc_next=0x2d34;
    public static final int mc_no_avialable_network_error=0x2d35;
    public static final int mc_no_conference_info_tip=0x2d36;
    public static final int mc_no_des=0x2d37;
    public static final int mc_no_install_associate_app=0x2d38;
    public static final int mc_no_message=0x2d39;
    public static final int mc_no_network_error=0x2d3a;
    public static final int mc_no_permission_view_user=0x2d3b;
    public static final int mc_normal_notice=0x2d3c;
    public static final int mc_not_in_org=0x2d3d;
    public static final int mc_notification_mul_unread=0x2d3e;
    public static final int mc_notification_service_no=0x2d3f;
    public static final int mc_notification_single_unread=0x2d40;
    public static final int mc_order_detail=0x2d41;
    public static final int mc_order_detail_date=0x2d42;
    public static final int mc_order_detail_name=0x2d43;
    public static final int mc_order_detail_no=0x2d44;
    public static final int mc_order_detail_remark=0x2d45;
    public static final int mc_order_detail_state=0x2d46;
    public static final int mc_order_detail_type=0x2d47;
    public static final int mc_order_detail_way=0x2d48;
    public static final int mc_order_list_name=0x2d49;
    public static final int mc_org_download_dept=0x2d4a;
    public static final int mc_org_download_dept_fail=0x2d4b;
    public static final int mc_org_download_tips=0x2d4c;
    public static final int mc_org_download_user=0x2d4d;
    public static final int mc_org_download_user_fail=0x2d4e;
    public static final int mc_org_is_update=0x2d4f;
    public static final int mc_org_is_updating=0x2d50;
    public static final int mc_org_sync=0x2d51;
    public static final int mc_org_sync_fail=0x2d52;
    public static final int mc_org_sync_success=0x2d53;
    public static final int mc_org_synchronous=0x2d54;
    public static final int mc_org_unzip_dept=0x2d55;
    public static final int mc_org_unzip_dept_fail=0x2d56;
    public static final int mc_org_unzip_user=0x2d57;
    public static final int mc_org_unzip_user_fail=0x2d58;
    public static final int mc_org_update_mobile_msg=0x2d59;
    public static final int mc_org_update_msg=0x2d5a;
    public static final int mc_org_update_wifi_msg=0x2d5b;
    public static final int mc_other_agree=0x2d5c;
    public static final int mc_other_deny=0x2d5d;
    public static final int mc_permissions_ask=0x2d5e;
    public static final int mc_permissions_failed=0x2d5f;
    public static final int mc_permissions_success=0x2d60;
    public static final int mc_permissions_title=0x2d61;
    public static final int mc_post_annotation_failed=0x2d62;
    public static final int mc_post_annotation_success=0x2d63;
    public static final int mc_pull_release=0x2d64;
    public static final int mc_rec_mode_aid=0x2d65;
    public static final int mc_rec_mode_mute=0x2d66;
    public static final int mc_rec_mode_normal=0x2d67;
    public static final int mc_recall_over2minute=0x2d68;
    public static final int mc_reply_prefix=0x2d69;
    public static final int mc_request_audio_permission=0x2d6a;
    public static final int mc_request_camera_audio_permission=0x2d6b;
    public static final int mc_request_camera_permission=0x2d6c;
    public static final int mc_request_external_storage=0x2d6d;
    public static final int mc_request_location_permission=0x2d6e;
    public static final int mc_request_permission_title=0x2d6f;
    public static final int mc_request_permission_to_settings=0x2d70;
    public static final int mc_request_read_contacts=0x2d71;
    public static final int mc_request_read_phone=0x2d72;
    public static final int mc_request_read_sms=0x2d73;
    public static final int mc_save_to_phone=0x2d74;
    public static final int mc_scan=0x2d75;
    public static final int mc_search_header_hint_format=0x2d76;
    public static final int mc_search_no_user=0x2d77;
    public static final int mc_send_failed=0x2d78;
    public static final int mc_send_to=0x2d79;
    public static final int mc_server_error=0x2d7a;
    public static final int mc_session_already_friend=0x2d7b;
    public static final int mc_setting_about_agree=0x2d7c;
    public static final int mc_setting_about_current_version=0x2d7d;
    public static final int mc_setting_about_disagree=0x2d7e;
    public static final int mc_setting_about_disagree_message=0x2d7f;
    public static final int mc_setting_about_feedback=0x2d80;
    public static final int mc_setting_binding_option=0x2d81;
    public static final int mc_setting_cache=0x2d82;
    public static final int mc_setting_clear=0x2d83;
    public static final int mc_setting_font_size=0x2d84;
    public static final int mc_share=0x2d85;
    public static final int mc_share_about=0x2d86;
    public static final int mc_share_add_to_desktop=0x2d87;
    public static final int mc_share_add_to_favorite=0x2d88;
    public static final int mc_share_browser=0x2d89;
    public static final int mc_share_cancel_minimize=0x2d8a;
    public static final int mc_share_comment=0x2d8b;
    public static final int mc_share_copy_link=0x2d8c;
    public static final int mc_share_file_deleted=0x2d8d;
    public static final int mc_share_minimize=0x2d8e;
    public static final int mc_share_refresh=0x2d8f;
    public static final int mc_share_subtitle=0x2d90;
    public static final int mc_share_success=0x2d91;
    public static final int mc_share_title=0x2d92;
    public static final int mc_share_to=0x2d93;
    public static final int mc_share_to_mc=0x2d94;
    public static final int mc_share_to_moments=0x2d95;
    public static final int mc_share_to_qq=0x2d96;
    public static final int mc_share_to_qzone=0x2d97;
    public static final int mc_share_to_sns=0x2d98;
    public static final int mc_share_to_wx=0x2d99;
    public static final int mc_show_notification_disable_tips=0x2d9a;
    public static final int mc_skip_tips_format=0x2d9b;
    public static final int mc_spend=0x2d9c;
    public static final int mc_starred_contacts=0x2d9d;
    public static final int mc_status_off_line=0x2d9e;
    public static final int mc_status_on_line=0x2d9f;
    public static final int mc_supplier=0x2da0;
    public static final int mc_supplier_account=0x2da1;
    public static final int mc_supplier_company=0x2da2;
    public static final int mc_supplier_email=0x2da3;
    public static final int mc_supplier_mobile=0x2da4;
    public static final int mc_supplier_phone=0x2da5;
    public static final int mc_system_notice=0x2da6;
    public static final int mc_the_gorup_has_been_released=0x2da7;
    public static final int mc_timeout=0x2da8;
    public static final int mc_tip_max_emoji_lenght=0x2da9;
    public static final int mc_tip_max_lenght=0x2daa;
    public static final int mc_tip_net_connect_server_error=0x2dab;
    public static final int mc_tip_net_connected=0x2dac;
    public static final int mc_tip_net_connecting=0x2dad;
    public static final int mc_tip_net_unavailable=0x2dae;
    public static final int mc_tips_set_update_widget_post_error=0x2daf;
    public static final int mc_title_location_now=0x2db0;
    public static final int mc_to_experience=0x2db1;
    public static final int mc_token_expired_tip=0x2db2;
    public static final int mc_trade_amount=0x2db3;
    public static final int mc_tran_success=0x2db4;
    public static final int mc_u_message_re_edit=0x2db5;
    public static final int mc_u_vibration=0x2db6;
    public static final int mc_u_withdrawed_message=0x2db7;
    public static final int mc_url_cant_be_null=0x2db8;
    public static final int mc_vitae=0x2db9;
    public static final int mc_water_mask_from=0x2dba;
    public static final int mc_withdrawed_message=0x2dbb;
    /**
     * mc_wlt comes before all mc_wlt_* names because it is their prefix. mc_wlt_all_withdraw1 and
     * mc_wlt_all_withdraw2 are then ordered by their final digit.
     */
    public static final int mc_wlt=0x2dbc;
    public static final int mc_wlt_all_withdraw1=0x2dbd;
    public static final int mc_wlt_all_withdraw2=0x2dbe;
    public static final int mc_wlt_amount_yuan_pay=0x2dbf;
    public static final int mc_wlt_auth_first=0x2dc0;
    public static final int mc_wlt_balance=0x2dc1;
    public static final int mc_wlt_bank=0x2dc2;
    public static final int mc_wlt_bank_card=0x2dc3;
    public static final int mc_wlt_bank_card_abb=0x2dc4;
    public static final int mc_wlt_bank_cards=0x2dc5;
    public static final int mc_wlt_bank_name_type_detail=0x2dc6;
    public static final int mc_wlt_bind_card=0x2dc7;
    public static final int mc_wlt_bind_card_success=0x2dc8;
    public static final int mc_wlt_card_no=0x2dc9;
    public static final int mc_wlt_card_type=0x2dca;
    public static final int mc_wlt_cer_verify_code_msg=0x2dcb;
    public static final int mc_wlt_change=0x2dcc;
    public static final int mc_wlt_change_detail=0x2dcd;
    public static final int mc_wlt_change_pay_pwd=0x2dce;
    public static final int mc_wlt_clear_amount=0x2dcf;
    public static final int mc_wlt_cvv=0x2dd0;
    public static final int mc_wlt_day_limit=0x2dd1;
    public static final int mc_wlt_day_limit_msg=0x2dd2;
    public static final int mc_wlt_day_limit_over=0x2dd3;
    public static final int mc_wlt_debit_card=0x2dd4;
    public static final int mc_wlt_delete_bind_card=0x2dd5;
    public static final int mc_wlt_deposit_card=0x2dd6;
    public static final int mc_wlt_expire_date=0x2dd7;
    public static final int mc_wlt_fill_card_no=0x2dd8;
    public static final int mc_wlt_forgot_pay_pwd=0x2dd9;
    public static final int mc_wlt_get_auth_code=0x2dda;
    public static final int mc_wlt_get_auth_code_s=0x2ddb;
    public static final int mc_wlt_get_balance_failed=0x2ddc;
    public static final int mc_wlt_get_person_info_failed=0x2ddd;
    public static final int mc_wlt_get_transfer_person_info_failed=0x2dde;
    public static final int mc_wlt_give_the_deal=0x2ddf;
    public static final int mc_wlt_i_agree=0x2de0;
    public static final int mc_wlt_identity_no=0x2de1;
    public static final int mc_wlt_init_pwd=0x2de2;
    public static final int mc_wlt_init_pwd_msg=0x2de3;
    public static final int mc_wlt_input_amount=0x2de4;
    public static final int mc_wlt_input_card_no=0x2de5;
    public static final int mc_wlt_input_cvv=0x2de6;
    public static final int mc_wlt_input_expire_date=0x2de7;
    public static final int mc_wlt_input_identity_no=0x2de8;
    public static final int mc_wlt_input_more_than_change=0x2de9;
    public static final int mc_wlt_input_name=0x2dea;
    public static final int mc_wlt_input_new_pay_pdw=0x2deb;
    public static final int mc_wlt_input_old_pay_pdw=0x2dec;
    public static final int mc_wlt_input_pay_pdw_auth=0x2ded;
    public static final int mc_wlt_input_pay_pwd=0x2dee;
    public static final int mc_wlt_input_phone_no=0x2def;
    public static final int mc_wlt_input_right_identity_no=0x2df0;
    /**
     * This is the last entry, at 0x2df1, which is 0x2c3c + 437. The next value in the run would be
     * 0x2df2, so a name appended after this one, in sorted order, takes 0x2df2 without shifting
     * any earlier value.
     */
    public static final int mc_wlt_input_right_phone_no=0x2df1;
        /**
         * The lowest value in the block. A name that sorts before this one would need a smaller
         * number, or every value below would shift.
         */
        public static final int p_session_switch_audio_receiver = 0x00003146;
        public static final int p_session_switch_audio_speaker = 0x00003147;
        public static final int p_session_title_bulletin_read_state = 0x00003148;
        public static final int p_session_title_read_state = 0x00003149;
        public static final int p_session_translate_done = 0x0000314a;
        public static final int p_session_translate_failed_tip = 0x0000314b;
        public static final int p_session_translate_ing = 0x0000314c;
        public static final int p_session_unread_format = 0x0000314d;
        public static final int p_session_unselect_all = 0x0000314e;
        public static final int p_session_unsupported_document = 0x0000314f;
        public static final int p_session_view_department_group = 0x00003150;
        public static final int p_session_zoom_end = 0x00003151;
        public static final int p_session_zoom_invite = 0x00003152;
        /**
         * The change of prefix from p_session_ to p_start_ does not restart the numbering. The
         * sequence runs straight on from 0x00003152 to 0x00003153. Numbers carry no group
         * boundary, so code should not infer a prefix from a value range.
         */
        public static final int p_start_add_to_desktop = 0x00003153;
        public static final int p_start_back = 0x00003154;
        public static final int p_start_bind_agree = 0x00003155;
        public static final int p_start_bind_alert_msg = 0x00003156;
        public static final int p_start_bind_alert_title = 0x00003157;
        public static final int p_start_bind_reject = 0x00003158;
        public static final int p_start_bind_reject_ensure = 0x00003159;
        public static final int p_start_bind_reject_msg = 0x0000315a;
        public static final int p_start_cancel_login = 0x0000315b;
        public static final int p_start_change_account = 0x0000315c;
        public static final int p_start_change_account_msg = 0x0000315d;
        public static final int p_start_connect = 0x0000315e;
        public static final int p_start_finger = 0x0000315f;
        public static final int p_start_forget_password = 0x00003160;
        public static final int p_start_forget_password_msg = 0x00003161;
        public static final int p_start_hello = 0x00003162;
        public static final int p_start_host_setting = 0x00003163;
        public static final int p_start_image_share_limit_msg = 0x00003164;
        public static final int p_start_lang_choose = 0x00003165;
        public static final int p_start_lang_cn = 0x00003166;
        public static final int p_start_lang_en = 0x00003167;
        public static final int p_start_lang_jp = 0x00003168;
        public static final int p_start_language = 0x00003169;
        public static final int p_start_launch_login_error = 0x0000316a;
        public static final int p_start_launch_netword_error = 0x0000316b;
        public static final int p_start_launching = 0x0000316c;
        public static final int p_start_module_detail = 0x0000316d;
        public static final int p_start_multi_file_share_limit_msg = 0x0000316e;
        public static final int p_start_no_longer_remind = 0x0000316f;
        public static final int p_start_password = 0x00003170;
        public static final int p_start_password_error = 0x00003171;
        public static final int p_start_pattern_lock_create = 0x00003172;
        public static final int p_start_pattern_lock_set = 0x00003173;
        public static final int p_start_pattern_lock_set_3 = 0x00003174;
        public static final int p_start_pattern_lock_set_again = 0x00003175;
        public static final int p_start_pattern_lock_set_failed = 0x00003176;
        public static final int p_start_pattern_lock_set_pls = 0x00003177;
        public static final int p_start_pattern_lock_tip = 0x00003178;
        public static final int p_start_pattern_login_failed = 0x00003179;
        public static final int p_start_pattern_login_msg = 0x0000317a;
        public static final int p_start_pattern_skip = 0x0000317b;
        public static final int p_start_pattern_skip_continue = 0x0000317c;
        public static final int p_start_pattern_skip_msg = 0x0000317d;
        public static final int p_start_pattern_skip_ok = 0x0000317e;
        public static final int p_start_pattern_success_cancel = 0x0000317f;
        public static final int p_start_pattern_success_content = 0x00003180;
        public static final int p_start_pattern_success_ok = 0x00003181;
        public static final int p_start_pattern_success_title = 0x00003182;
        public static final int p_start_permission_setting = 0x00003183;
        public static final int p_start_remove_and_sort = 0x00003184;
        public static final int p_start_try_to_add_to_desktop = 0x00003185;
        public static final int p_start_try_to_add_to_desktop_msg = 0x00003186;
        public static final int p_start_username = 0x00003187;
        public static final int p_start_username_error = 0x00003188;
        public static final int p_start_visiting_card = 0x00003189;
        public static final int p_web_loading_process = 0x0000318a;
        /**
         * Names without the p_ prefix continue the same sequence. The p_ names do not form a
         * separate numeric range, only a stretch of the sorted order.
         */
        public static final int pack_up = 0x0000318b;
        public static final int password_not_match = 0x0000318c;
        public static final int password_toggle_content_description = 0x0000318d;
        public static final int path_password_eye = 0x0000318e;
        public static final int path_password_eye_mask_strike_through = 0x0000318f;
        public static final int path_password_eye_mask_visible = 0x00003190;
        public static final int path_password_strike_through = 0x00003191;
        public static final int pause = 0x00003192;
        public static final int pdf_click_reload = 0x00003193;
        public static final int pdf_connect_timeout = 0x00003194;
        public static final int pdf_file_reload = 0x00003195;
        public static final int pdf_first_page = 0x00003196;
        public static final int pdf_last_page = 0x00003197;
        public static final int permission_call_phone_failed = 0x00003198;
        public static final int permission_camera_failed = 0x00003199;
        public static final int permission_denied = 0x0000319a;
        public static final int permission_gps_failed = 0x0000319b;
        public static final int permission_list = 0x0000319c;
        public static final int permission_list_url = 0x0000319d;
        public static final int permission_pop_body = 0x0000319e;
        public static final int permission_pop_set = 0x0000319f;
        public static final int permission_pop_up = 0x000031a0;
        public static final int permission_record_audio_failed = 0x000031a1;
        public static final int permission_storage_failed = 0x000031a2;
        public static final int permissions_contacts_failed = 0x000031a3;
        public static final int personal_list = 0x000031a4;
        public static final int personal_list_url = 0x000031a5;
        public static final int phone_num_is_empty = 0x000031a6;
        public static final int phone_number_errer = 0x000031a7;
        public static final int photo_gallery = 0x000031a8;
        public static final int photo_grid_capture = 0x000031a9;
        public static final int photo_view_action_more_qr = 0x000031aa;
        public static final int photo_view_action_more_save = 0x000031ab;
        public static final int photo_view_action_more_star = 0x000031ac;
        public static final int photo_view_action_more_transfer = 0x000031ad;
        public static final int photo_viewer = 0x000031ae;
        public static final int photo_viewer_dialog_del = 0x000031af;
        public static final int pickerview_cancel = 0x000031b0;
        public static final int pickerview_day = 0x000031b1;
        public static final int pickerview_hours = 0x000031b2;
        public static final int pickerview_minutes = 0x000031b3;
        public static final int pickerview_month = 0x000031b4;
        public static final int pickerview_seconds = 0x000031b5;
        public static final int pickerview_submit = 0x000031b6;
        public static final int pickerview_year = 0x000031b7;
        public static final int platform = 0x000031b8;
        public static final int please_input_password = 0x000031b9;
        public static final int port = 0x000031ba;
        public static final int position = 0x000031bb;
        public static final int preparing_card = 0x000031bc;
        public static final int presence_away = 0x000031bd;
        public static final int presence_chat = 0x000031be;
        public static final int presence_dnd = 0x000031bf;
        public static final int presence_offline = 0x000031c0;
        public static final int presence_online = 0x000031c1;
        public static final int presence_xa = 0x000031c2;
        public static final int press_speak = 0x000031c3;
        public static final int press_to_speak = 0x000031c4;
        public static final int preview = 0x000031c5;
        public static final int privacy_dialog_tips = 0x000031c6;
        public static final int privacy_dialog_tips_disagree_message = 0x000031c7;
        public static final int privacy_format = 0x000031c8;
        public static final int privacy_policy_en_url = 0x000031c9;
        public static final int privacy_policy_url = 0x000031ca;
        public static final int private_group_enter = 0x000031cb;
        public static final int private_group_error_num_msg = 0x000031cc;
        public static final int private_group_get_address_error = 0x000031cd;
        public static final int private_group_join_msg = 0x000031ce;
        public static final int private_group_same_num_msg = 0x000031cf;
        public static final int private_group_team_tip = 0x000031d0;
        public static final int profile = 0x000031d1;
        public static final int protocol_msg_title = 0x000031d2;
        public static final int province = 0x000031d3;
        public static final int pull_release = 0x000031d4;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x000031d5;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x000031d6;
        public static final int pull_to_refresh_from_bottom_release_label = 0x000031d7;
        public static final int pull_to_refresh_pull_label = 0x000031d8;
        public static final int pull_to_refresh_refreshing_label = 0x000031d9;
        public static final int pull_to_refresh_release_label = 0x000031da;
        public static final int pullrefresh_history_data = 0x000031db;
        public static final int push_cat_body = 0x000031dc;
        public static final int push_cat_head = 0x000031dd;
        public static final int pwd_modify_new_old_pwd_can_not_be_same = 0x000031de;
        public static final int pwd_modify_two_pwd_not_match = 0x000031df;
        public static final int pwd_modify_two_pwd_too_little = 0x000031e0;
        public static final int qq_appsecret_android = 0x000031e1;
        public static final int qq_appsecret_ios = 0x000031e2;
        public static final int qq_scheme_android = 0x000031e3;
        public static final int r_128 = 0x000031e4;
        public static final int r_256 = 0x000031e5;
        public static final int r_512 = 0x000031e6;
        public static final int rangers_host = 0x000031e7;
        public static final int reach_admin_upper_limit = 0x000031e8;
        public static final int read_all = 0x000031e9;
        public static final int readed = 0x000031ea;
        public static final int recent = 0x000031eb;
        public static final int recharge_mobile = 0x000031ec;
        public static final int reconnect = 0x000031ed;
        public static final int record_cancel = 0x000031ee;
        public static final int record_failed = 0x000031ef;
        public static final int record_loosen_cancel = 0x000031f0;
        public static final int record_send_fail = 0x000031f1;
        public static final int record_too_short = 0x000031f2;
        public static final int recv_file_failed = 0x000031f3;
        public static final int recv_file_success = 0x000031f4;
        public static final int red_packet_direct = 0x000031f5;
        public static final int red_packet_luck = 0x000031f6;
        public static final int red_packet_myself = 0x000031f7;
        public static final int red_packet_normal = 0x000031f8;
        public static final int red_packet_off = 0x000031f9;
        public static final int red_packet_point = 0x000031fa;
        public static final int red_packet_receiver = 0x000031fb;
        public static final int red_packet_sender = 0x000031fc;
        public static final int refresh = 0x000031fd;
        public static final int refuse = 0x000031fe;
        public static final int register_user = 0x000031ff;
        /**
         * Crossing a hex digit boundary is still a step of one: 0x000031ff + 1 = 0x00003200.
         * Neighbouring names stay one apart even where the printed digits change more than in the
         * last place.
         */
        public static final int release_ing = 0x00003200;
        public static final int reminder_accept_message = 0x00003201;
        public static final int reminder_afternoon = 0x00003202;
        public static final int reminder_end_time = 0x00003203;
        public static final int reminder_harass_mode = 0x00003204;
        public static final int reminder_message = 0x00003205;
        public static final int reminder_moring = 0x00003206;
        public static final int reminder_set_error = 0x00003207;
        public static final int reminder_show_message_content = 0x00003208;
        public static final int reminder_start_time = 0x00003209;
        public static final int reminder_time = 0x0000320a;
        public static final int reminder_time_default = 0x0000320b;
        public static final int reminder_vibrate_tip = 0x0000320c;
        public static final int reminder_voice_tip = 0x0000320d;
        public static final int remove_admin = 0x0000320e;
        public static final int remove_app = 0x0000320f;
        public static final int remove_friend = 0x00003210;
        public static final int remove_friend_failed = 0x00003211;
        public static final int remove_friend_success = 0x00003212;
        public static final int remove_star_contact_fail = 0x00003213;
        public static final int remove_star_contact_success = 0x00003214;
        public static final int request_accept = 0x00003215;
        public static final int request_ignore = 0x00003216;
        public static final int request_reject = 0x00003217;
        public static final int res_str_gaode_key_android = 0x00003218;
        public static final int res_str_gaode_key_pc = 0x00003219;
        public static final int res_str_qq_appsecret_android = 0x0000321a;
        public static final int res_str_umeng_key_android = 0x0000321b;
        public static final int resend_tip = 0x0000321c;
        public static final int resend_tip_message = 0x0000321d;
        public static final int reset = 0x0000321e;
        public static final int reset_again_password = 0x0000321f;
        public static final int reset_new_password = 0x00003220;
        public static final int reset_old_password = 0x00003221;
        public static final int resource_canary_wait_for_heapdump_message = 0x00003222;
        public static final int resources = 0x00003223;
        public static final int rich_scan = 0x00003224;
        public static final int roster = 0x00003225;
        public static final int roster_title = 0x00003226;
        public static final int rotate_left = 0x00003227;
        public static final int rotate_right = 0x00003228;
        public static final int safe_bioassay = 0x00003229;
        public static final int safe_choose_recognition_type = 0x0000322a;
        public static final int safe_face_recognition = 0x0000322b;
        public static final int safe_face_train = 0x0000322c;
        public static final int safe_fingerprint = 0x0000322d;
        public static final int safe_gesture_psw = 0x0000322e;
        public static final int safe_password_login = 0x0000322f;
        public static final int safe_try_to_verify = 0x00003230;
        public static final int safe_verify_success = 0x00003231;
        public static final int safe_voice_recognition = 0x00003232;
        public static final int safe_voice_train = 0x00003233;
        public static final int sample = 0x00003234;
        public static final int save = 0x00003235;
        public static final int save_to_contact = 0x00003236;
        public static final int saving_image = 0x00003237;
        public static final int scan = 0x00003238;
        public static final int scan_album = 0x00003239;
        public static final int scan_barcode_mode_title = 0x0000323a;
        public static final int scan_fail = 0x0000323b;
        public static final int scan_login_cancel = 0x0000323c;
        public static final int scan_login_confirm = 0x0000323d;
        public static final int scan_login_grant_success = 0x0000323e;
        public static final int scan_login_request_failed = 0x0000323f;
        public static final int scan_login_tips = 0x00003240;
        public static final int scan_login_title = 0x00003241;
        public static final int scan_manual_input = 0x00003242;
        public static final int scan_manual_input_hint = 0x00003243;
        public static final int scan_normal_mode_title = 0x00003244;
        public static final int scan_open_light = 0x00003245;
        public static final int scan_qr_code = 0x00003246;
        public static final int scan_qr_code_group = 0x00003247;
        public static final int scan_qrcode = 0x00003248;
        public static final int scan_result = 0x00003249;
        public static final int scan_tips = 0x0000324a;
        public static final int scan_title = 0x0000324b;
        public static final int scaning = 0x0000324c;
        public static final int schedule_url = 0x0000324d;
        public static final int sdk_list_url = 0x0000324e;
        public static final int search = 0x0000324f;
        public static final int search_contact_hint = 0x00003250;
        public static final int search_contact_label = 0x00003251;
        public static final int search_data_loading = 0x00003252;
        public static final int search_depart_hint = 0x00003253;
        public static final int search_depart_label = 0x00003254;
        public static final int search_friend = 0x00003255;
        public static final int search_friend_by_condition = 0x00003256;
        public static final int search_group = 0x00003257;
        public static final int search_group_hint = 0x00003258;
        public static final int search_group_label = 0x00003259;
        public static final int search_group_name = 0x0000325a;
        public static final int search_group_number_hint = 0x0000325b;
        public static final int search_group_result = 0x0000325c;
        public static final int search_group_state = 0x0000325d;
        public static final int search_group_tip_accury = 0x0000325e;
        public static final int search_group_tip_condition = 0x0000325f;
        public static final int search_history_label = 0x00003260;
        public static final int search_menu_title = 0x00003261;
        public static final int search_more_record = 0x00003262;
        public static final int search_precisely = 0x00003263;
        public static final int search_record_hint = 0x00003264;
        public static final int search_service_hint = 0x00003265;
        public static final int search_service_no_hint = 0x00003266;
        public static final int searching_friend = 0x00003267;
        public static final int see = 0x00003268;
        public static final int seek_cost = 0x00003269;
        public static final int seek_load_cost = 0x0000326a;
        public static final int select = 0x0000326b;
        public static final int select_bluetooth_device = 0x0000326c;
        public static final int select_done = 0x0000326d;
        public static final int select_file = 0x0000326e;
        public static final int send = 0x0000326f;
        public static final int send_fail = 0x00003270;
        public static final int send_file_limit_msg = 0x00003271;
        public static final int send_image_failed = 0x00003272;
        public static final int send_with_misson_mail = 0x00003273;
        public static final int sending_msg = 0x00003274;
        public static final int service = 0x00003275;
        /**
         * This name sorts before service_add because the ordering is by character code and is
         * case-sensitive. Uppercase 'R' (0x52) comes before '_' (0x5F). serviceRegion and
         * service_region (further down) are separate names with separate values, 0x00003276 and
         * 0x0000328b. A check against one never matches the other.
         */
        public static final int serviceRegion = 0x00003276;
        public static final int service_add = 0x00003277;
        public static final int service_add_failed = 0x00003278;
        public static final int service_add_success = 0x00003279;
        public static final int service_clear = 0x0000327a;
        public static final int service_delete_failed = 0x0000327b;
        public static final int service_delete_success = 0x0000327c;
        public static final int service_detail = 0x0000327d;
        public static final int service_entry = 0x0000327e;
        public static final int service_group_footer = 0x0000327f;
        public static final int service_history_msg = 0x00003280;
        public static final int service_imgtext_detail_url = 0x00003281;
        public static final int service_intro = 0x00003282;
        public static final int service_is_delete = 0x00003283;
        public static final int service_is_disable = 0x00003284;
        public static final int service_list = 0x00003285;
        public static final int service_no = 0x00003286;
        public static final int service_policy_url = 0x00003287;
        public static final int service_read_all = 0x00003288;
        public static final int service_read_detail = 0x00003289;
        public static final int service_receive = 0x0000328a;
        public static final int service_region = 0x0000328b;
        public static final int service_search = 0x0000328c;
        public static final int service_search_hint = 0x0000328d;
        public static final int session_aid_group_unread_count = 0x0000328e;
        public static final int session_aid_sn_unread_count = 0x0000328f;
        public static final int session_call_record = 0x00003290;
        public static final int session_filter_all = 0x00003291;
        public static final int session_filter_group = 0x00003292;
        public static final int session_filter_service_no = 0x00003293;
        public static final int session_filter_unread = 0x00003294;
        public static final int session_group_aid = 0x00003295;
        public static final int session_group_aid_tips = 0x00003296;
        public static final int session_item_rich_text = 0x00003297;
        public static final int session_item_share = 0x00003298;
        public static final int session_message_record = 0x00003299;
        public static final int session_not_delete = 0x0000329a;
        public static final int session_not_top = 0x0000329b;
        public static final int session_session_shortcut_new_zoom = 0x0000329c;
        public static final int session_shortcut_new_department_group = 0x0000329d;
        public static final int session_shortcut_new_file_tran = 0x0000329e;
        public static final int session_shortcut_new_groupchat = 0x0000329f;
        public static final int session_shortcut_new_private_group = 0x000032a0;
        public static final int session_shortcut_new_scan = 0x000032a1;
        public static final int session_shortcut_new_search_group = 0x000032a2;
        public static final int session_shortcut_new_video_audio = 0x000032a3;
        public static final int session_sn_aid = 0x000032a4;
        public static final int session_sn_aid_tips = 0x000032a5;
        public static final int session_tip_add_group_aid = 0x000032a6;
        public static final int session_tip_add_sn_aid = 0x000032a7;
        public static final int session_tip_remove_group_aid = 0x000032a8;
        public static final int session_tip_remove_sn_aid = 0x000032a9;
        public static final int sessions = 0x000032aa;
        public static final int set_admin = 0x000032ab;
        public static final int set_time = 0x000032ac;
        public static final int setting_about = 0x000032ad;
        public static final int setting_about_current_version = 0x000032ae;
        public static final int setting_about_feedback = 0x000032af;
        public static final int setting_about_getting_new_version_tips = 0x000032b0;
        public static final int setting_about_is_latest_version = 0x000032b1;
        public static final int setting_about_privacy_policy = 0x000032b2;
        public static final int setting_about_service_policy = 0x000032b3;
        public static final int setting_about_update = 0x000032b4;
        public static final int setting_about_update_version = 0x000032b5;
        public static final int setting_about_version_introduction = 0x000032b6;
        public static final int setting_account_safe = 0x000032b7;
        public static final int setting_cache = 0x000032b8;
        public static final int setting_change_area = 0x000032b9;
        public static final int setting_change_success = 0x000032ba;
        public static final int setting_close_lock = 0x000032bb;
        public static final int setting_empty_chats = 0x000032bc;
        public static final int setting_face_hints_text = 0x000032bd;
        public static final int setting_face_protocol_text1 = 0x000032be;
        public static final int setting_face_protocol_text2 = 0x000032bf;
        public static final int setting_finger_unlock_other_login = 0x000032c0;
        public static final int setting_finish = 0x000032c1;
        public static final int setting_float_ball_set = 0x000032c2;
        public static final int setting_get_verify_code = 0x000032c3;
        public static final int setting_invite_friend = 0x000032c4;
        public static final int setting_language = 0x000032c5;
        public static final int setting_lock_all = 0x000032c6;
        public static final int setting_lock_face_set = 0x000032c7;
        public static final int setting_lock_finger_set = 0x000032c8;
        public static final int setting_lock_set = 0x000032c9;
        public static final int setting_lock_set_reset = 0x000032ca;
        public static final int setting_logout = 0x000032cb;
        public static final int setting_mail_config = 0x000032cc;
        public static final int setting_message_night_harass = 0x000032cd;
        public static final int setting_message_night_harass_tips = 0x000032ce;
        public static final int setting_message_show_content = 0x000032cf;
        public static final int setting_message_vibration = 0x000032d0;
        public static final int setting_message_voice = 0x000032d1;
        public static final int setting_message_voice_vibration_tips = 0x000032d2;
        public static final int setting_modify_phone_num = 0x000032d3;
        public static final int setting_modify_pwd = 0x000032d4;
        public static final int setting_new_msg = 0x000032d5;
        public static final int setting_new_phone_num = 0x000032d6;
        public static final int setting_open_lock = 0x000032d7;
        public static final int setting_phone_bind_num = 0x000032d8;
        public static final int setting_phone_num = 0x000032d9;
        public static final int setting_save = 0x000032da;
        public static final int setting_set = 0x000032db;
        public static final int setting_share = 0x000032dc;
        public static final int setting_unlock_forget_password = 0x000032dd;
        public static final int setting_unlock_other_login = 0x000032de;
        public static final int setting_unset = 0x000032df;
        public static final int setting_verify_pwd = 0x000032e0;
        public static final int setting_warning_exit = 0x000032e1;
        public static final int settings = 0x000032e2;
        public static final int settings_about = 0x000032e3;
        public static final int settings_check_new_version = 0x000032e4;
        public static final int settings_discussion_message_off = 0x000032e5;
        public static final int settings_exit = 0x000032e6;
        public static final int settings_group_message_off = 0x000032e7;
        public static final int settings_hide_offline = 0x000032e8;
        public static final int settings_logout = 0x000032e9;
        public static final int settings_message_dispatch_tips = 0x000032ea;
        public static final int settings_message_remind = 0x000032eb;
        public static final int settings_more_settings = 0x000032ec;
        public static final int settings_multi_res_history = 0x000032ed;
        public static final int settings_prefer_receiver_message = 0x000032ee;
        public static final int settings_sound_on = 0x000032ef;
        public static final int settings_switch_account = 0x000032f0;
        public static final int settings_vibrate_on = 0x000032f1;
        public static final int share_failed = 0x000032f2;
        public static final int share_has_canceled = 0x000032f3;
        public static final int share_qr_code = 0x000032f4;
        public static final int share_success = 0x000032f5;
        public static final int share_to_mc_friend = 0x000032f6;
        public static final int share_to_other_platform = 0x000032f7;
        public static final int show_info = 0x000032f8;
        public static final int signature = 0x000032f9;
        public static final int signature_send = 0x000032fa;
        public static final int sip_connected = 0x000032fb;
        public static final int sip_connecting = 0x000032fc;
        public static final int sip_none = 0x000032fd;
        public static final int sip_terminated = 0x000032fe;
        public static final int sip_terminating = 0x000032ff;
        public static final int skip = 0x00003300;
        public static final int slide_up_to_cancel = 0x00003301;
        public static final int slide_up_to_listen = 0x00003302;
        public static final int smart_phone_call = 0x00003303;
        /**
         * The smiley_ names occupy one unbroken block of 53 values, from 0x00003304 to 0x00003338
         * (0x34 = 52 steps plus the first). A range test on those two bounds covers exactly this
         * group only while no other name sorts between smiley_aini and smiley_shoudao. Inserting
         * one, such as any name beginning smiley_b, shifts every value after it and widens the
         * block.
         */
        public static final int smiley_aini = 0x00003304;
        public static final int smiley_aixin = 0x00003305;
        public static final int smiley_and_one = 0x00003306;
        public static final int smiley_applaud = 0x00003307;
        public static final int smiley_baituo = 0x00003308;
        public static final int smiley_baiyan = 0x00003309;
        public static final int smiley_baoquan = 0x0000330a;
        public static final int smiley_bishi = 0x0000330b;
        public static final int smiley_bixin = 0x0000330c;
        public static final int smiley_bye = 0x0000330d;
        public static final int smiley_cai = 0x0000330e;
        public static final int smiley_caigou = 0x0000330f;
        public static final int smiley_calei = 0x00003310;
        public static final int smiley_chigua = 0x00003311;
        public static final int smiley_come_on = 0x00003312;
        public static final int smiley_cuoshoushou = 0x00003313;
        public static final int smiley_dacall = 0x00003314;
        public static final int smiley_daikouzhao = 0x00003315;
        public static final int smiley_deyi = 0x00003316;
        public static final int smiley_dicha = 0x00003317;
        public static final int smiley_emm = 0x00003318;
        public static final int smiley_ganfanren = 0x00003319;
        public static final int smiley_goutou = 0x0000331a;
        public static final int smiley_han = 0x0000331b;
        public static final int smiley_haode = 0x0000331c;
        public static final int smiley_heiha = 0x0000331d;
        public static final int smiley_huaji = 0x0000331e;
        public static final int smiley_huangzhang = 0x0000331f;
        public static final int smiley_jiayou = 0x00003320;
        public static final int smiley_jingya = 0x00003321;
        public static final int smiley_jiong = 0x00003322;
        public static final int smiley_jizhi = 0x00003323;
        public static final int smiley_ku = 0x00003324;
        public static final int smiley_kun = 0x00003325;
        public static final int smiley_liekai = 0x00003326;
        public static final int smiley_like = 0x00003327;
        public static final int smiley_lingrentoutu = 0x00003328;
        public static final int smiley_liuhan = 0x00003329;
        public static final int smiley_meigui = 0x0000332a;
        public static final int smiley_mengbi = 0x0000332b;
        public static final int smiley_moyu = 0x0000332c;
        public static final int smiley_nice = 0x0000332d;
        public static final int smiley_ohou = 0x0000332e;
        public static final int smiley_ok = 0x0000332f;
        public static final int smiley_paizhuan = 0x00003330;
        public static final int smiley_qidaopaizhuo = 0x00003331;
        public static final int smiley_qingzhu = 0x00003332;
        public static final int smiley_rangwokankan = 0x00003333;
        public static final int smiley_shangzhi = 0x00003334;
        public static final int smiley_shanliang = 0x00003335;
        public static final int smiley_shehuishehui = 0x00003336;
        public static final int smiley_shi = 0x00003337;
        /**
         * The highest value in the block. A name that sorts after this one can take 0x00003339
         * without renumbering any existing field. Any other insertion point changes values that
         * compiled callers may already hold.
         */
        public static final int smiley_shoudao = 0x00003338;
        public static final int vcard_modify_email = 13569;
        public static final int vcard_modify_mobile = 13570;
        public static final int vcard_modify_name = 13571;
        public static final int vcard_modify_nickname = 13572;
        public static final int vcard_modify_organization = 13573;
        public static final int vcard_modify_phone = 13574;
        public static final int vcard_modify_sex = 13575;
        public static final int vcard_name = 13576;
        public static final int vcard_nickname = 13577;
        public static final int vcard_organ_department = 13578;
        public static final int vcard_organ_email = 13579;
        public static final int vcard_organ_fullpath = 13580;
        public static final int vcard_organ_label = 13581;
        public static final int vcard_organ_mobile = 13582;
        public static final int vcard_organ_name = 13583;
        public static final int vcard_organ_note1 = 13584;
        public static final int vcard_organ_note2 = 13585;
        public static final int vcard_organ_number = 13586;
        public static final int vcard_organ_organization = 13587;
        public static final int vcard_organ_phone = 13588;
        public static final int vcard_organ_sip = 13589;
        public static final int vcard_organization = 13590;
        public static final int vcard_phone = 13591;
        public static final int vcard_phone_no = 13592;
        public static final int vcard_phone_v3 = 13593;
        public static final int vcard_send_message = 13594;
        public static final int vcard_sex = 13595;
        public static final int vcard_shop = 13596;
        public static final int vcard_signature = 13597;
        public static final int vcard_sip_communicate = 13598;
        public static final int vcard_work_address = 13599;
        public static final int vcard_work_no = 13600;
        public static final int vdec = 13601;
        public static final int version = 13602;
        public static final int version_name = 13603;
        public static final int video_loading = 13604;
        public static final int video_record_invalid_tips = 13605;
        public static final int video_record_short_tips = 13606;
        public static final int video_record_tips = 13607;
        public static final int viewer_input_password_hint = 13608;
        public static final int viewer_open_other_app_failed = 13609;
        public static final int viewer_open_way = 13610;
        public static final int voice = 13611;
        public static final int voice_click_and_talk = 13612;
        public static final int voice_recognition_enabled = 13613;
        public static final int voice_recognition_login_tips = 13614;
        public static final int voice_recognition_open = 13615;
        public static final int voice_recognition_open_message = 13616;
        public static final int voice_verify_try_tips = 13617;
        /**
         * Name order follows character codes, not dictionary order. The underscore sorts below
         * lowercase letters, so wait_seconds (13618) comes before waite (13619). By the same rule,
         * vcard_phone (13591) comes before vcard_phone_no (13592) because a shorter prefix sorts
         * first.
         */
        public static final int wait_seconds = 13618;
        public static final int waite = 13619;
        public static final int waiting = 13620;
        public static final int wallet_api = 13621;
        public static final int wallet_wss = 13622;
        public static final int warmprompt = 13623;
        public static final int warn_tel_num_wrong = 13624;
        public static final int warning_create_discussion_failure = 13625;
        public static final int warning_create_group_failure = 13626;
        public static final int warning_delete_chat_history = 13627;
        public static final int warning_destroy_group = 13628;
        public static final int warning_invite_discussion_failure = 13629;
        public static final int warning_jid_illegal = 13630;
        public static final int warning_jid_null = 13631;
        public static final int warning_move_to_blacklist = 13632;
        public static final int warning_quit_discuss = 13633;
        public static final int warning_quit_group = 13634;
        public static final int warning_remove_friend = 13635;
        public static final int warning_set_avatar_failure = 13636;
        public static final int warning_start_album_failure = 13637;
        public static final int warning_start_camera_failure = 13638;
        public static final int warning_user_not_exists = 13639;
        public static final int weixin_appid = 13640;
        public static final int weixin_appsecret = 13641;
        public static final int wifiap_activity_title = 13642;
        public static final int windows = 13643;
        public static final int woman = 13644;
        public static final int write_group_name = 13645;
        public static final int write_group_name_limit = 13646;
        public static final int wrong_vert_code = 13647;
        /**
         * Uppercase letters sort below lowercase and are compared by code, so xiaomi_appId (13648)
         * comes before xiaomi_appKey (13649). If a name's case changes, its place in the order and
         * its number can change with it.
         */
        public static final int xiaomi_appId = 13648;
        public static final int xiaomi_appKey = 13649;
        public static final int xiaomi_push_channel = 13650;
        public static final int year_only_format = 13651;
        public static final int you = 13652;
        public static final int you_got_unread_message = 13653;
        public static final int you_has_map_new_msg = 13654;
        public static final int you_msg_recall = 13655;
        /**
         * This is the last value in this class. Names sorting after yourself would extend the
         * range past 13656 without moving any earlier number.
         */
        public static final int yourself = 13656;
  }

    /**
     * Nested classes are static, so they are reached as R2.layout.name without any R2 instance.
     * Each class keeps its own number range, and the ranges shown do not overlap. That means a
     * number read back, for example from a switch on a view's layout, identifies one name only
     * within the kind it was taken from.
     */
    public static final class layout {
        /**
         * Values in this class run without a gap from 9516 here to 9847 on the last field, which
         * makes 9847 - 9516 + 1 = 332 entries. They rise in name order, so adding a name in the
         * middle moves every later entry up by one. For example, a new layout sorting just after
         * abc_tooltip would take 9544, and activity_account_safe would become 9545. Any class
         * still holding the inlined 9544 would then refer to the new layout.
         */
        public static final int abc_action_bar_title_item = 9516;
        public static final int abc_action_bar_up_container = 9517;
        public static final int abc_action_menu_item_layout = 9518;
        public static final int abc_action_menu_layout = 9519;
        public static final int abc_action_mode_bar = 9520;
        public static final int abc_action_mode_close_item_material = 9521;
        public static final int abc_activity_chooser_view = 9522;
        public static final int abc_activity_chooser_view_list_item = 9523;
        public static final int abc_alert_dialog_button_bar_material = 9524;
        public static final int abc_alert_dialog_material = 9525;
        public static final int abc_alert_dialog_title_material = 9526;
        public static final int abc_cascading_menu_item_layout = 9527;
        public static final int abc_dialog_title_material = 9528;
        public static final int abc_expanded_menu_layout = 9529;
        public static final int abc_list_menu_item_checkbox = 9530;
        public static final int abc_list_menu_item_icon = 9531;
        public static final int abc_list_menu_item_layout = 9532;
        public static final int abc_list_menu_item_radio = 9533;
        public static final int abc_popup_menu_header_item_layout = 9534;
        public static final int abc_popup_menu_item_layout = 9535;
        public static final int abc_screen_content_include = 9536;
        public static final int abc_screen_simple = 9537;
        public static final int abc_screen_simple_overlay_action_mode = 9538;
        public static final int abc_screen_toolbar = 9539;
        public static final int abc_search_dropdown_item_icons_2line = 9540;
        public static final int abc_search_view = 9541;
        public static final int abc_select_dialog_material = 9542;
        public static final int abc_tooltip = 9543;
        public static final int activity_account_safe = 9544;
        public static final int activity_address_book_search = 9545;
        public static final int activity_aid = 9546;
        public static final int activity_app_comment = 9547;
        public static final int activity_app_store = 9548;
        public static final int activity_camera = 9549;
        public static final int activity_chat_file = 9550;
        public static final int activity_chat_image_selector = 9551;
        public static final int activity_chat_record = 9552;
        public static final int activity_chat_record_search = 9553;
        public static final int activity_common_search = 9554;
        public static final int activity_contact_book = 9555;
        public static final int activity_contact_book_chooser = 9556;
        public static final int activity_contact_chooser = 9557;
        public static final int activity_contact_demo = 9558;
        public static final int activity_contact_search = 9559;
        public static final int activity_crop_image_activity = 9560;
        public static final int activity_depart_chooser = 9561;
        public static final int activity_department_group = 9562;
        public static final int activity_dev = 9563;
        public static final int activity_dialer = 9564;
        /**
         * activity_dialer (9564) and activity_dialer2 (9565) are separate entries next to each
         * other in the order. Removing one shifts the number of every later name in this class
         * down by one.
         */
        public static final int activity_dialer2 = 9565;
        public static final int activity_document_viewer = 9566;
        public static final int activity_endisable_service = 9567;
        public static final int activity_favourite_edit_transfer = 9568;
        public static final int activity_feedback = 9569;
        public static final int activity_fragment_container = 9570;
        public static final int activity_gallery = 9571;
        public static final int activity_group = 9572;
        public static final int activity_group_assistant = 9573;
        public static final int activity_group_bulletin = 9574;
        public static final int activity_group_call = 9575;
        public static final int activity_group_info = 9576;
        public static final int activity_group_join = 9577;
        public static final int activity_group_manage = 9578;
        public static final int activity_group_manager = 9579;
        public static final int activity_group_member = 9580;
        public static final int activity_group_name = 9581;
        public static final int activity_group_notice = 9582;
        public static final int activity_group_qrcode = 9583;
        public static final int activity_group_setting = 9584;
        public static final int activity_guide_page = 9585;
        public static final int activity_im_demo = 9586;
        public static final int activity_live = 9587;
        public static final int activity_live_av = 9588;
        public static final int activity_lm_choose_contacts_group = 9589;
        public static final int activity_lm_create = 9590;
        public static final int activity_lm_introduction = 9591;
        public static final int activity_lm_main = 9592;
        public static final int activity_lm_pack = 9593;
        public static final int activity_lm_send_message = 9594;
        public static final int activity_lm_show = 9595;
        public static final int activity_lm_unpack = 9596;
        public static final int activity_location = 9597;
        public static final int activity_login = 9598;
        /**
         * A name that extends another sorts right after it. Here activity_login is 9598 and this
         * name is 9599, and activity_login_select follows at 9600.
         */
        public static final int activity_login_bak = 9599;
        public static final int activity_login_select = 9600;
        public static final int activity_main = 9601;
        public static final int activity_mas_scan_login = 9602;
        public static final int activity_matisse = 9603;
        public static final int activity_media_preview = 9604;
        public static final int activity_message_state = 9605;
        public static final int activity_message_state_v5 = 9606;
        public static final int activity_module_detail = 9607;
        public static final int activity_module_web = 9608;
        public static final int activity_muc_demo = 9609;
        public static final int activity_my_favorite_detail = 9610;
        public static final int activity_my_favorites = 9611;
        public static final int activity_my_info = 9612;
        public static final int activity_my_pc = 9613;
        public static final int activity_my_qr_code = 9614;
        public static final int activity_my_state = 9615;
        public static final int activity_open_team_work = 9616;
        public static final int activity_organization_dept_chooser = 9617;
        public static final int activity_organization_group_chooser = 9618;
        public static final int activity_pattern_lock = 9619;
        public static final int activity_pdf_display = 9620;
        public static final int activity_performance = 9621;
        public static final int activity_photo_view = 9622;
        public static final int activity_private_group = 9623;
        public static final int activity_result = 9624;
        public static final int activity_service_chat = 9625;
        public static final int activity_service_detail = 9626;
        public static final int activity_service_group = 9627;
        public static final int activity_service_history = 9628;
        public static final int activity_service_list = 9629;
        public static final int activity_service_search = 9630;
        public static final int activity_setting = 9631;
        public static final int activity_setting_about = 9632;
        public static final int activity_setting_lock = 9633;
        public static final int activity_setting_message = 9634;
        public static final int activity_share = 9635;
        public static final int activity_signature = 9636;
        public static final int activity_simulate = 9637;
        public static final int activity_splash = 9638;
        public static final int activity_txt_display = 9639;
        public static final int activity_uikit_demo = 9640;
        public static final int activity_vcard = 9641;
        public static final int activity_web = 9642;
        public static final int activity_webview_share = 9643;
        public static final int activity_weex_demo = 9644;
        public static final int activity_write_sn_code = 9645;
        public static final int activity_wxpage = 9646;
        /**
         * Names are used exactly as spelled. This one sorts after activity_wxpage because its
         * sixth character, t, is greater than i. That is why its number, 9647, follows 9646.
         */
        public static final int activtity_debug = 9647;
        public static final int album_list_item = 9648;
        public static final int app_activity_bytes = 9649;
        public static final int app_p_home_tab_fragment = 9650;
        public static final int app_v5_store_activity = 9651;
        public static final int banner = 9652;
        public static final int brcode_layout_bottom_bar = 9653;
        public static final int camera = 9654;
        /**
         * This is a different name from activity_camera (9549), so it has its own number. The two
         * are 106 apart only because of where each name falls in the sort.
         */
        public static final int camera_activity = 9655;
        public static final int chat_add_grid_item = 9656;
        public static final int custom_dialog = 9657;
        public static final int debug_test_data_erase = 9658;
        public static final int design_bottom_navigation_item = 9659;
        public static final int design_bottom_sheet_dialog = 9660;
        public static final int design_layout_snackbar = 9661;
        public static final int design_layout_snackbar_include = 9662;
        public static final int design_layout_tab_icon = 9663;
        public static final int design_layout_tab_text = 9664;
        public static final int design_menu_item_action_area = 9665;
        public static final int design_navigation_item = 9666;
        public static final int design_navigation_item_header = 9667;
        public static final int design_navigation_item_separator = 9668;
        public static final int design_navigation_item_subheader = 9669;
        public static final int design_navigation_menu = 9670;
        public static final int design_navigation_menu_item = 9671;
        public static final int design_text_input_end_icon = 9672;
        public static final int design_text_input_start_icon = 9673;
        public static final int dev_test_data_erase = 9674;
        public static final int dialog_message_confirm = 9675;
        public static final int dialog_share_content = 9676;
        public static final int emojicon_grid = 9677;
        public static final int emojicon_item = 9678;
        public static final int emojicons = 9679;
        public static final int file_picker = 9680;
        public static final int file_picker_common_item = 9681;
        public static final int file_picker_phone_dir = 9682;
        public static final int file_picker_phone_item = 9683;
        public static final int file_picker_search = 9684;
        public static final int file_picker_view_chat_gallery_item = 9685;
        public static final int float_frame_view = 9686;
        public static final int fragment_address_book_search = 9687;
        public static final int fragment_app = 9688;
        public static final int fragment_app_store = 9689;
        public static final int fragment_bottom_dialog = 9690;
        public static final int fragment_call_record = 9691;
        public static final int fragment_category = 9692;
        public static final int fragment_category_commom = 9693;
        public static final int fragment_chat_add = 9694;
        public static final int fragment_chat_record = 9695;
        public static final int fragment_chat_record_all = 9696;
        public static final int fragment_chat_record_file = 9697;
        public static final int fragment_chat_record_image = 9698;
        public static final int fragment_chat_record_link = 9699;
        public static final int fragment_contact_book = 9700;
        public static final int fragment_contact_create = 9701;
        public static final int fragment_contact_search_choose = 9702;
        public static final int fragment_document_download = 9703;
        public static final int fragment_document_preview = 9704;
        public static final int fragment_environment = 9705;
        public static final int fragment_event_detail = 9706;
        public static final int fragment_event_overview = 9707;
        public static final int fragment_file_tran_clear = 9708;
        public static final int fragment_fingerprint = 9709;
        public static final int fragment_found = 9710;
        public static final int fragment_found_list = 9711;
        public static final int fragment_found_web = 9712;
        public static final int fragment_group_discussion = 9713;
        public static final int fragment_group_list = 9714;
        public static final int fragment_js_log = 9715;
        public static final int fragment_language = 9716;
        public static final int fragment_login = 9717;
        public static final int fragment_main_contacts = 9718;
        public static final int fragment_media_selection = 9719;
        public static final int fragment_message = 9720;
        public static final int fragment_message_item = 9721;
        public static final int fragment_module_web = 9722;
        public static final int fragment_organization = 9723;
        public static final int fragment_organization_choose = 9724;
        public static final int fragment_organization_groups_choose = 9725;
        public static final int fragment_pattern_lock = 9726;
        public static final int fragment_pattern_lock_tip = 9727;
        public static final int fragment_pattern_login = 9728;
        public static final int fragment_phone = 9729;
        public static final int fragment_photo_scroll = 9730;
        public static final int fragment_pic_viewer = 9731;
        public static final int fragment_picture = 9732;
        public static final int fragment_preview_item = 9733;
        public static final int fragment_privacy_dialog = 9734;
        public static final int fragment_session = 9735;
        public static final int fragment_splash = 9736;
        public static final int fragment_sticker = 9737;
        public static final int fragment_sticker_download = 9738;
        public static final int fragment_sticker_package_list = 9739;
        public static final int fragment_sticker_page = 9740;
        public static final int fragment_sticker_sort = 9741;
        public static final int fragment_un_sub = 9742;
        public static final int fragment_v5_me = 9743;
        public static final int fragment_web = 9744;
        public static final int fragment_weex = 9745;
        public static final int handy = 9746;
        public static final int hms_download_progress = 9747;
        public static final int image_color_layout = 9748;
        public static final int image_demo = 9749;
        public static final int image_edit_activity = 9750;
        public static final int image_edit_clip_layout = 9751;
        public static final int image_edit_opt_layout = 9752;
        public static final int image_text_dialog = 9753;
        public static final int include_pickerview_topbar = 9754;
        public static final int item_contact = 9755;
        public static final int item_list_app = 9756;
        public static final int item_me_default_option = 9757;
        public static final int item_me_default_option_group = 9758;
        public static final int item_me_position = 9759;
        public static final int item_package = 9760;
        public static final int item_search_category = 9761;
        public static final int item_session_content = 9762;
        public static final int item_setting_option = 9763;
        public static final int item_sticker = 9764;
        public static final int item_sticker_sort = 9765;
        public static final int item_trace_event_item = 9766;
        public static final int item_vcard_phone = 9767;
        public static final int item_vcard_txt = 9768;
        public static final int layout_alert_float_video = 9769;
        public static final int layout_app_guide = 9770;
        public static final int layout_basepickerview = 9771;
        public static final int layout_chat_guide = 9772;
        public static final int layout_contact_guide_tips = 9773;
        public static final int layout_default_select_action_mode = 9774;
        public static final int layout_default_toolbar = 9775;
        public static final int layout_dialog_edit = 9776;
        public static final int layout_edit_transfer = 9777;
        public static final int layout_focus_marker = 9778;
        public static final int layout_forget_password_tips = 9779;
        public static final int layout_found_guide_tips = 9780;
        public static final int layout_login_protocol = 9781;
        public static final int layout_main_guide = 9782;
        public static final int layout_me_guide_tips = 9783;
        public static final int layout_message_guid_tips = 9784;
        public static final int layout_message_guide = 9785;
        public static final int layout_new_staff_tips = 9786;
        public static final int layout_periscope = 9787;
        public static final int layout_qr_code_activity = 9788;
        public static final int layout_qrcode_scan_view = 9789;
        public static final int layout_recycler_share_item = 9790;
        public static final int layout_search_guide = 9791;
        public static final int layout_show_function_tips = 9792;
        public static final int layout_start_contact_guide = 9793;
        public static final int layout_sticker_tab = 9794;
        public static final int layout_vcard_follow_guide = 9795;
        public static final int layout_vcard_store_guide = 9796;
        public static final int layout_video_not_start = 9797;
        public static final int layout_video_state = 9798;
        public static final int material_chip_input_combo = 9799;
        public static final int material_clock_display = 9800;
        public static final int material_clock_display_divider = 9801;
        public static final int material_clock_period_toggle = 9802;
        public static final int material_clock_period_toggle_land = 9803;
        public static final int material_clockface_textview = 9804;
        public static final int material_clockface_view = 9805;
        public static final int material_radial_view_group = 9806;
        public static final int material_textinput_timepicker = 9807;
        public static final int material_time_chip = 9808;
        public static final int material_time_input = 9809;
        public static final int material_timepicker = 9810;
        public static final int material_timepicker_dialog = 9811;
        public static final int material_timepicker_textinput_display = 9812;
        public static final int mc_activity_web = 9813;
        public static final int mc_aid_tips_top = 9814;
        public static final int mc_alert_dialog_button_bar_material = 9815;
        public static final int mc_alert_dialog_material = 9816;
        public static final int mc_alert_dialog_title_material = 9817;
        public static final int mc_privacy_action_sheet = 9818;
        public static final int mc_share_result = 9819;
        public static final int mc_ui_fast_scroller_layout = 9820;
        public static final int mc_ui_layout_action_sheet = 9821;
        public static final int mc_ui_layout_action_sheet_title = 9822;
        public static final int mc_ui_recycler_item_action_sheet_option = 9823;
        public static final int mc_ui_recycler_item_menu_option = 9824;
        public static final int mc_ui_search_bar = 9825;
        public static final int mc_ui_tips_dialog_layout = 9826;
        public static final int mc_view_privacy_clause_dialog = 9827;
        public static final int media_grid_content = 9828;
        public static final int media_grid_item = 9829;
        public static final int member_item = 9830;
        public static final int month = 9831;
        public static final int mtrl_alert_dialog = 9832;
        public static final int mtrl_alert_dialog_actions = 9833;
        public static final int mtrl_alert_dialog_title = 9834;
        public static final int mtrl_alert_select_dialog_item = 9835;
        public static final int mtrl_alert_select_dialog_multichoice = 9836;
        public static final int mtrl_alert_select_dialog_singlechoice = 9837;
        public static final int mtrl_calendar_day = 9838;
        public static final int mtrl_calendar_day_of_week = 9839;
        public static final int mtrl_calendar_days_of_week = 9840;
        public static final int mtrl_calendar_horizontal = 9841;
        public static final int mtrl_calendar_month = 9842;
        public static final int mtrl_calendar_month_labeled = 9843;
        public static final int mtrl_calendar_month_navigation = 9844;
        public static final int mtrl_calendar_months = 9845;
        public static final int mtrl_calendar_vertical = 9846;
        /**
         * This is the last layout value. A new name that sorts after mtrl_calendar_year would take
         * 9848, leaving every earlier value unchanged. Only names added at the end of the order
         * avoid shifting other numbers.
         */
        public static final int mtrl_calendar_year = 9847;
    }

    /**
     * Values run without a gap from 10292 to 10352, which makes 10352 - 10292 + 1 = 61 entries, in
     * the same name order as the other classes. This range is above the layout range, which ends
     * at 9847, so no menu number here equals a layout number.
     */
    public static final class menu {
        public static final int appstore = 10292;
        public static final int brcode_result = 10293;
        public static final int busi_customers_list = 10294;
        /**
         * The same simple name can exist in more than one nested class with a different number.
         * R2.menu.camera is 10295 and R2.layout.camera is 9654, so a reference must be qualified
         * by its nested class. Using the wrong one compiles without error and yields a number from
         * the other range.
         */
        public static final int camera = 10295;
        public static final int chat = 10296;
        public static final int chat_context_menu = 10297;
        public static final int chat_gallary = 10298;
        public static final int chat_more_cancel = 10299;
        public static final int chat_record_all = 10300;
        public static final int chat_record_edit = 10301;
        public static final int chat_record_manage = 10302;
        public static final int crop_image = 10303;
        public static final int delivery = 10304;
        public static final int file_detail = 10305;
        public static final int file_picker_more = 10306;
        public static final int group_and_discussion = 10307;
        public static final int group_bulletin = 10308;
        public static final int group_manager = 10309;
        public static final int group_member = 10310;
        public static final int group_member_manage = 10311;
        public static final int group_member_manage_del = 10312;
        public static final int group_member_set_manager = 10313;
        public static final int group_setting_name = 10314;
        public static final int group_setting_share = 10315;
        public static final int image_menu_gallery = 10316;
        public static final int mc_menu_document = 10317;
        public static final int menu_document = 10318;
        public static final int multiple_select = 10319;
        public static final int my_fav = 10320;
        public static final int my_fav_detail = 10321;
        public static final int my_state = 10322;
        public static final int navigation = 10323;
        public static final int organization = 10324;
        public static final int organization_dept_chooser = 10325;
        public static final int p_contacts_menu_multiple_select = 10326;
        public static final int p_contacts_menu_vcard = 10327;
        public static final int p_dev_contacts_demo = 10328;
        public static final int p_dev_weex_index = 10329;
        public static final int p_dev_weex_refresh = 10330;
        public static final int p_favorites_detail_more = 10331;
        public static final int p_favorites_options = 10332;
        public static final int p_main_home_tabs = 10333;
        public static final int p_search_menu_app = 10334;
        public static final int p_search_menu_contacts = 10335;
        public static final int p_search_menu_contacts_and_dept = 10336;
        public static final int p_search_menu_contacts_and_group = 10337;
        public static final int p_search_menu_dept = 10338;
        public static final int p_search_menu_group = 10339;
        public static final int p_search_menu_remote_group = 10340;
        public static final int p_search_menu_suscriptions = 10341;
        public static final int p_search_menu_tab = 10342;
        public static final int p_session_short_cut_menu = 10343;
        public static final int qrcode = 10344;
        public static final int send = 10345;
        public static final int service_add = 10346;
        public static final int service_chat = 10347;
        public static final int service_detail = 10348;
        public static final int setting = 10349;
        public static final int sticker_option_menu = 10350;
        public static final int ucrop_menu_activity = 10351;
        /**
         * This is the last menu value. A new menu name sorting after vcard would take 10353, which
         * is the number the single plurals entry holds now. That entry would then move to 10354.
         */
        public static final int vcard = 10352;
    }

    public static final class plurals {
        /**
         * This is the only entry in this class. Its value 10353 is one more than the last menu
         * value, 10352, so the menu and plurals numbers form one unbroken run. Adding a menu entry
         * would push this value up by one as well.
         */
        public static final int mtrl_badge_content_description = 10353;
    }

  /**
   * Holds only public int constants, with no methods and no instance state. Names ascend in
   * character-code order, so uppercase letters and digits sort before the underscore and
   * lowercase: pageIndicatorView comes before page_count, and tab1 before tabMode before tab_all.
   * Values ascend with them, exactly one step per field, from 0x21a6 to 0x23d6. That gives 0x23d6
   * - 0x21a6 + 1 = 560 + 1 = 561 fields. A field inserted in the middle without renumbering
   * everything after it would either repeat a neighbour's value or break the one-step spacing.
   *
   * id and drawable use ranges that do not overlap: 0x23d7–0x24e4 here and 0x0f82–0x1060 in
   * drawable. A value taken from one class therefore never equals a value from the other. Any new
   * constant keeps that true only if its number is unused in both classes.
   */
  public static final class id {

    /**
     * Lowest value in this listing, 0x21a6. Every later field is this value plus its position
     * counted from zero, so pack_close, at position 3, is 0x21a6 + 3 = 0x21a9.
     */
    public static final int p_session_image_edit=0x000021a6;

    public static final int p_start_login_bottom=0x000021a7;

    public static final int p_start_login_logo_layout=0x000021a8;

    public static final int pack_close=0x000021a9;

    public static final int pack_layout=0x000021aa;

    public static final int pack_message=0x000021ab;

    public static final int pack_name=0x000021ac;

    public static final int pack_read=0x000021ad;

    public static final int pack_who=0x000021ae;

    public static final int packed=0x000021af;

    public static final int pageIndicatorView=0x000021b0;

    public static final int page_count=0x000021b1;

    public static final int page_number=0x000021b2;

    public static final int pager=0x000021b3;

    public static final int pager_number=0x000021b4;

    public static final int palette_blue=0x000021b5;

    public static final int palette_green=0x000021b6;

    public static final int palette_orange=0x000021b7;

    public static final int palette_red=0x000021b8;

    public static final int palette_yellow=0x000021b9;

    public static final int parallax=0x000021ba;

    public static final int parent=0x000021bb;

    public static final int parentPanel=0x000021bc;

    public static final int parentRelative=0x000021bd;

    public static final int parent_depart_name=0x000021be;

    public static final int parent_matrix=0x000021bf;

    public static final int password_toggle=0x000021c0;

    public static final int password_underline=0x000021c1;

    public static final int path=0x000021c2;

    public static final int pathRelative=0x000021c3;

    public static final int patter_lock_view=0x000021c4;

    public static final int patter_lock_view_msg=0x000021c5;

    public static final int pattern_lock_layout=0x000021c6;

    public static final int pattern_login_change=0x000021c7;

    public static final int pattern_login_forget=0x000021c8;

    public static final int pattern_login_image=0x000021c9;

    public static final int pattern_login_tip=0x000021ca;

    public static final int pattern_pre=0x000021cb;

    public static final int pc_image=0x000021cc;

    public static final int pc_layout=0x000021cd;

    public static final int pc_layout_line=0x000021ce;

    public static final int pc_layout_outer=0x000021cf;

    public static final int pc_login=0x000021d0;

    public static final int peekHeight=0x000021d1;

    public static final int percent=0x000021d2;

    public static final int perf_list=0x000021d3;

    public static final int permission_list=0x000021d4;

    public static final int personal_list=0x000021d5;

    public static final int phone=0x000021d6;

    public static final int phone_call=0x000021d7;

    public static final int phone_metting=0x000021d8;

    public static final int phone_no=0x000021d9;

    public static final int phone_no_call=0x000021da;

    public static final int phone_no_title=0x000021db;

    public static final int phone_num=0x000021dc;

    public static final int phone_recycler_view=0x000021dd;

    public static final int phone_title=0x000021de;

    public static final int photo=0x000021df;

    public static final int photoView=0x000021e0;

    public static final int photoView_big=0x000021e1;

    public static final int photo_check=0x000021e2;

    public static final int photo_item=0x000021e3;

    public static final int photo_mask=0x000021e4;

    public static final int photo_recycler_view=0x000021e5;

    public static final int photo_view_action_more=0x000021e6;

    public static final int photo_view_pager=0x000021e7;

    public static final int picker_category_pager=0x000021e8;

    public static final int picture_recycle_view=0x000021e9;

    public static final int picture_view=0x000021ea;

    public static final int pin=0x000021eb;

    public static final int placeholder=0x000021ec;

    public static final int play_btn=0x000021ed;

    public static final int pop_layout=0x000021ee;

    public static final int position=0x000021ef;

    public static final int position_list=0x000021f0;

    public static final int postLayout=0x000021f1;

    public static final int preview_bar=0x000021f2;

    public static final int preview_checkbox=0x000021f3;

    public static final int preview_label=0x000021f4;

    public static final int preview_number_tv=0x000021f5;

    public static final int preview_tv=0x000021f6;

    public static final int previewer_pic=0x000021f7;

    public static final int previous_page=0x000021f8;

    public static final int private_group_bottom=0x000021f9;

    public static final int private_group_create_btn=0x000021fa;

    public static final int private_group_enter=0x000021fb;

    public static final int private_group_header=0x000021fc;

    public static final int private_group_info=0x000021fd;

    public static final int private_group_input_num=0x000021fe;

    /**
     * The numbered fields and their _oval partners alternate. private_group_numN is 0x21ff + 2 ×
     * (N - 1), and its _oval field is one higher: num3 is 0x21ff + 4 = 0x2203 and num3_oval is
     * 0x2204. Any field whose name sorts inside this run would shift every later value and break
     * that pattern. The run also crosses from 0x21ff to 0x2200, so the high byte is not shared
     * across the group.
     */
    public static final int private_group_num1=0x000021ff;

    public static final int private_group_num1_oval=0x00002200;

    public static final int private_group_num2=0x00002201;

    public static final int private_group_num2_oval=0x00002202;

    public static final int private_group_num3=0x00002203;

    public static final int private_group_num3_oval=0x00002204;

    public static final int private_group_num4=0x00002205;

    public static final int private_group_num4_oval=0x00002206;

    public static final int private_group_num5=0x00002207;

    public static final int private_group_num5_oval=0x00002208;

    public static final int private_group_num6=0x00002209;

    public static final int private_group_num6_oval=0x0000220a;

    public static final int private_group_same_num_msg=0x0000220b;

    public static final int private_group_top=0x0000220c;

    public static final int process_tv=0x0000220d;

    public static final int profile_head=0x0000220e;

    public static final int profile_name=0x0000220f;

    public static final int profile_picture_id=0x00002210;

    public static final int profile_position=0x00002211;

    public static final int progress=0x00002212;

    /**
     * progressBar (0x2213), progress_bar (0x2214) and progressbar (0x221a) are three separate
     * constants, not aliases. Five other progress fields sit between the last two because of the
     * sort order.
     */
    public static final int progressBar=0x00002213;

    public static final int progress_bar=0x00002214;

    public static final int progress_btn=0x00002215;

    public static final int progress_button=0x00002216;

    public static final int progress_circular=0x00002217;

    public static final int progress_horizontal=0x00002218;

    public static final int progress_tv=0x00002219;

    public static final int progressbar=0x0000221a;

    public static final int pullDownFromTop=0x0000221b;

    public static final int pullFromEnd=0x0000221c;

    public static final int pullFromStart=0x0000221d;

    public static final int pullToRefreshListView=0x0000221e;

    public static final int pullToRefreshMideaScrollView=0x0000221f;

    public static final int pullToRefreshScrollView=0x00002220;

    public static final int pullUpFromBottom=0x00002221;

    public static final int pull_out=0x00002222;

    public static final int pull_refresh_layout=0x00002223;

    public static final int pull_to_refresh_image=0x00002224;

    public static final int pull_to_refresh_image_fl=0x00002225;

    public static final int pull_to_refresh_progress=0x00002226;

    public static final int pull_to_refresh_sub_text=0x00002227;

    public static final int pull_to_refresh_text=0x00002228;

    public static final int pull_to_refresh_text_ll=0x00002229;

    public static final int pulldown=0x0000222a;

    public static final int qrcode=0x0000222b;

    public static final int qrcode_area=0x0000222c;

    public static final int quantity_et=0x0000222d;

    public static final int quantity_layout=0x0000222e;

    public static final int quantity_tips_tv=0x0000222f;

    public static final int quantity_tv=0x00002230;

    public static final int queryBtn=0x00002231;

    public static final int query_btn=0x00002232;

    public static final int quit=0x00002233;

    public static final int quit_or_apply=0x00002234;

    public static final int radial_view=0x00002235;

    public static final int radio=0x00002236;

    public static final int radioGroup=0x00002237;

    public static final int ratio=0x00002238;

    public static final int rb_arrow=0x00002239;

    public static final int rb_doodle=0x0000223a;

    public static final int rb_mosaic=0x0000223b;

    public static final int re_loading_btn=0x0000223c;

    public static final int re_loading_identifier_btn=0x0000223d;

    public static final int read_grid=0x0000223e;

    public static final int read_state=0x0000223f;

    public static final int readed_header=0x00002240;

    public static final int rec_ll=0x00002241;

    public static final int rec_mode=0x00002242;

    public static final int rec_tv=0x00002243;

    public static final int record_button=0x00002244;

    public static final int record_camera_switcher=0x00002245;

    public static final int record_delete=0x00002246;

    public static final int record_duration=0x00002247;

    public static final int record_play_and_pause=0x00002248;

    public static final int record_review_cancel=0x00002249;

    public static final int record_review_send=0x0000224a;

    public static final int record_start=0x0000224b;

    public static final int record_tip=0x0000224c;

    public static final int record_tips=0x0000224d;

    public static final int record_trail=0x0000224e;

    public static final int rectangles=0x0000224f;

    /**
     * recycle_view, recyclerView, recycler_view and recyclerview differ only by spelling, yet hold
     * four separate values, 0x2250 to 0x2253. Code comparing against one of them never matches
     * another, so the exact spelling must be used wherever the id is read.
     */
    public static final int recycle_view=0x00002250;

    public static final int recyclerView=0x00002251;

    public static final int recycler_view=0x00002252;

    public static final int recyclerview=0x00002253;

    public static final int redEye=0x00002254;

    public static final int red_pack_iv=0x00002255;

    public static final int red_packet_subtitle=0x00002256;

    public static final int red_packet_title=0x00002257;

    public static final int red_packet_type=0x00002258;

    public static final int redpack_layout=0x00002259;

    public static final int redpack_main_layout=0x0000225a;

    public static final int refresh_layout=0x0000225b;

    public static final int relativeLayout=0x0000225c;

    public static final int relayout=0x0000225d;

    public static final int remark_tv=0x0000225e;

    public static final int remember_protocol=0x0000225f;

    public static final int remove_btn=0x00002260;

    public static final int restart=0x00002261;

    public static final int restart_preview=0x00002262;

    public static final int resultTv=0x00002263;

    public static final int result_list=0x00002264;

    public static final int result_tv=0x00002265;

    public static final int return_scan_result=0x00002266;

    public static final int reverse=0x00002267;

    public static final int reverseSawtooth=0x00002268;

    public static final int rg_palette=0x00002269;

    public static final int rich_expression=0x0000226a;

    public static final int rich_text=0x0000226b;

    public static final int right=0x0000226c;

    public static final int rightToLeft=0x0000226d;

    public static final int right_center=0x0000226e;

    public static final int right_icon=0x0000226f;

    public static final int right_img=0x00002270;

    public static final int right_side=0x00002271;

    public static final int ring=0x00002272;

    public static final int rl_bar=0x00002273;

    public static final int rl_comment=0x00002274;

    public static final int rl_input=0x00002275;

    public static final int rl_main=0x00002276;

    public static final int rl_popup=0x00002277;

    public static final int rl_profile_picture=0x00002278;

    public static final int rl_recoder_surfaceview=0x00002279;

    public static final int rl_top=0x0000227a;

    public static final int root=0x0000227b;

    public static final int root_layout=0x0000227c;

    public static final int root_view=0x0000227d;

    public static final int rotate=0x0000227e;

    public static final int rotate_left_btn=0x0000227f;

    public static final int rotate_right_btn=0x00002280;

    public static final int rotate_scroll_wheel=0x00002281;

    public static final int rounded=0x00002282;

    public static final int row=0x00002283;

    public static final int row_index_key=0x00002284;

    public static final int row_reverse=0x00002285;

    public static final int rv_comment=0x00002286;

    public static final int rv_popup=0x00002287;

    public static final int save_btn=0x00002288;

    public static final int save_non_transition_alpha=0x00002289;

    public static final int save_overlay_view=0x0000228a;

    public static final int sawtooth=0x0000228b;

    public static final int scaffold=0x0000228c;

    public static final int scale=0x0000228d;

    public static final int scale_button=0x0000228e;

    public static final int scale_down=0x0000228f;

    public static final int scale_scroll_wheel=0x00002290;

    public static final int scan=0x00002291;

    public static final int scanViewContainer=0x00002292;

    public static final int scan_box_view=0x00002293;

    public static final int scan_view=0x00002294;

    public static final int scanview=0x00002295;

    public static final int screen=0x00002296;

    public static final int scroll=0x00002297;

    public static final int scrollIndicatorDown=0x00002298;

    public static final int scrollIndicatorUp=0x00002299;

    /**
     * scrollView (0x229a), scroll_view (0x229d) and scrollview (0x229f) are distinct values. The
     * same holds for searchView and search_view, queryBtn and query_btn, and resultTv and
     * result_tv, so none of these pairs can stand in for each other.
     */
    public static final int scrollView=0x0000229a;

    public static final int scroll_image_frame=0x0000229b;

    public static final int scroll_layout=0x0000229c;

    public static final int scroll_view=0x0000229d;

    public static final int scrollable=0x0000229e;

    public static final int scrollview=0x0000229f;

    public static final int search=0x000022a0;

    public static final int searchView=0x000022a1;

    public static final int search_badge=0x000022a2;

    public static final int search_bar=0x000022a3;

    public static final int search_bar_input=0x000022a4;

    public static final int search_bar_label=0x000022a5;

    public static final int search_book_contents_failed=0x000022a6;

    public static final int search_book_contents_succeeded=0x000022a7;

    public static final int search_button=0x000022a8;

    public static final int search_clear=0x000022a9;

    public static final int search_close_btn=0x000022aa;

    public static final int search_date_btn=0x000022ab;

    public static final int search_edit_frame=0x000022ac;

    public static final int search_file_btn=0x000022ad;

    public static final int search_go_btn=0x000022ae;

    public static final int search_group=0x000022af;

    public static final int search_group_member_btn=0x000022b0;

    public static final int search_iv=0x000022b1;

    public static final int search_layout=0x000022b2;

    public static final int search_mag_icon=0x000022b3;

    public static final int search_media_btn=0x000022b4;

    public static final int search_plate=0x000022b5;

    public static final int search_src_text=0x000022b6;

    public static final int search_tv=0x000022b7;

    public static final int search_view=0x000022b8;

    public static final int search_voice_btn=0x000022b9;

    public static final int seekbar=0x000022ba;

    public static final int segment_control=0x000022bb;

    public static final int select_all=0x000022bc;

    public static final int select_all_label=0x000022bd;

    public static final int select_check=0x000022be;

    public static final int select_dept_btn=0x000022bf;

    public static final int select_dialog_listview=0x000022c0;

    public static final int select_disk=0x000022c1;

    public static final int select_display_rl=0x000022c2;

    public static final int select_file=0x000022c3;

    public static final int select_item=0x000022c4;

    public static final int select_map=0x000022c5;

    public static final int select_phone=0x000022c6;

    public static final int select_photo=0x000022c7;

    public static final int select_photograph=0x000022c8;

    public static final int select_red_packets=0x000022c9;

    public static final int select_video=0x000022ca;

    public static final int selected=0x000022cb;

    public static final int selected_album=0x000022cc;

    public static final int selected_count=0x000022cd;

    public static final int selected_list=0x000022ce;

    public static final int selection_type=0x000022cf;

    public static final int send_btn=0x000022d0;

    public static final int send_original_photo=0x000022d1;

    public static final int send_photo=0x000022d2;

    public static final int send_photo_layout=0x000022d3;

    public static final int send_tv=0x000022d4;

    public static final int send_voice_btn=0x000022d5;

    public static final int sender=0x000022d6;

    public static final int service_iv=0x000022d7;

    public static final int service_layout=0x000022d8;

    public static final int service_no_ib=0x000022d9;

    public static final int service_no_layout=0x000022da;

    public static final int service_tv=0x000022db;

    public static final int session_action_mode_bottom=0x000022dc;

    public static final int session_action_more_header=0x000022dd;

    public static final int session_app_logo=0x000022de;

    public static final int session_app_no=0x000022df;

    public static final int session_content_layout=0x000022e0;

    public static final int session_filter_all=0x000022e1;

    public static final int session_filter_group=0x000022e2;

    public static final int session_filter_service_no=0x000022e3;

    public static final int session_filter_unread=0x000022e4;

    public static final int session_has_new_msg=0x000022e5;

    public static final int session_right_layout=0x000022e6;

    public static final int session_title_layout=0x000022e7;

    public static final int set_admin=0x000022e8;

    public static final int set_admin_btn=0x000022e9;

    public static final int set_top_btn=0x000022ea;

    public static final int setting_face=0x000022eb;

    public static final int setting_fingerprint=0x000022ec;

    public static final int setting_gesture_psw=0x000022ed;

    public static final int setting_language_next=0x000022ee;

    public static final int setting_lock=0x000022ef;

    public static final int setting_lock_reset=0x000022f0;

    public static final int setting_option_description=0x000022f1;

    public static final int setting_option_drawable_left=0x000022f2;

    public static final int setting_option_drawable_right=0x000022f3;

    public static final int setting_option_name=0x000022f4;

    public static final int setting_option_subtitle=0x000022f5;

    public static final int setting_option_switch=0x000022f6;

    public static final int setting_phone_bind=0x000022f7;

    public static final int shadow=0x000022f8;

    public static final int shape_audio_oval=0x000022f9;

    public static final int share_bottom_layout=0x000022fa;

    public static final int share_browse=0x000022fb;

    public static final int share_btn=0x000022fc;

    public static final int share_cancel=0x000022fd;

    public static final int share_cancel_btn=0x000022fe;

    public static final int share_connect_layout=0x000022ff;

    public static final int share_copy_url=0x00002300;

    public static final int share_image=0x00002301;

    public static final int share_layout=0x00002302;

    public static final int share_qq_layout=0x00002303;

    public static final int share_qzone_layout=0x00002304;

    public static final int share_refresh=0x00002305;

    public static final int share_rl=0x00002306;

    public static final int share_sns_layout=0x00002307;

    public static final int share_star=0x00002308;

    public static final int share_subtitle=0x00002309;

    public static final int share_title=0x0000230a;

    public static final int share_to_meixin=0x0000230b;

    public static final int share_to_other=0x0000230c;

    public static final int share_wechat_layout=0x0000230d;

    public static final int share_weixin_circle_layout=0x0000230e;

    public static final int share_weixin_layout=0x0000230f;

    public static final int shortcut=0x00002310;

    public static final int shortcut_new_department_group=0x00002311;

    public static final int shortcut_new_file_tran=0x00002312;

    public static final int shortcut_new_groupchat=0x00002313;

    public static final int shortcut_new_private_group=0x00002314;

    public static final int shortcut_new_scan=0x00002315;

    public static final int shortcut_new_search_group=0x00002316;

    public static final int shortcut_new_video_audio=0x00002317;

    public static final int showCustom=0x00002318;

    public static final int showHome=0x00002319;

    public static final int showTitle=0x0000231a;

    public static final int show_layout=0x0000231b;

    public static final int showcase_button=0x0000231c;

    public static final int showcase_sub_text=0x0000231d;

    public static final int showcase_title_text=0x0000231e;

    public static final int sidebar=0x0000231f;

    public static final int signature=0x00002320;

    public static final int sin=0x00002321;

    public static final int size=0x00002322;

    public static final int size_layout=0x00002323;

    public static final int skipCollapsed=0x00002324;

    public static final int skip_tips=0x00002325;

    public static final int slide=0x00002326;

    public static final int smallLabel=0x00002327;

    public static final int smart_refresh_layout=0x00002328;

    public static final int smartisan=0x00002329;

    public static final int sn=0x0000232a;

    public static final int snackbar_action=0x0000232b;

    public static final int snackbar_text=0x0000232c;

    public static final int snap=0x0000232d;

    public static final int snapMargins=0x0000232e;

    public static final int sns_focus_image=0x0000232f;

    public static final int sns_focus_layout=0x00002330;

    public static final int software=0x00002331;

    public static final int sort=0x00002332;

    public static final int sort_drag=0x00002333;

    public static final int source=0x00002334;

    public static final int source_check=0x00002335;

    public static final int source_check_tv=0x00002336;

    public static final int space=0x00002337;

    public static final int space_around=0x00002338;

    public static final int space_between=0x00002339;

    public static final int space_evenly=0x0000233a;

    public static final int space_view=0x0000233b;

    public static final int spacer=0x0000233c;

    public static final int special_focus_layout=0x0000233d;

    public static final int spinner=0x0000233e;

    public static final int splash_connect=0x0000233f;

    public static final int splash_copy_right=0x00002340;

    public static final int splash_info=0x00002341;

    public static final int splash_info_layout=0x00002342;

    public static final int splash_layout=0x00002343;

    public static final int splash_logo=0x00002344;

    public static final int spline=0x00002345;

    public static final int split_action_bar=0x00002346;

    public static final int spread=0x00002347;

    public static final int spread_inside=0x00002348;

    public static final int square=0x00002349;

    public static final int src_atop=0x0000234a;

    public static final int src_in=0x0000234b;

    public static final int src_over=0x0000234c;

    public static final int srl_tag=0x0000234d;

    public static final int ssid=0x0000234e;

    public static final int standard=0x0000234f;

    public static final int star_switch=0x00002350;

    public static final int start=0x00002351;

    public static final int startHorizontal=0x00002352;

    public static final int startToEnd=0x00002353;

    public static final int startVertical=0x00002354;

    public static final int start_chat=0x00002355;

    public static final int start_location=0x00002356;

    public static final int start_to_groupchat=0x00002357;

    public static final int state=0x00002358;

    public static final int state_and_complete=0x00002359;

    public static final int state_and_send_packet=0x0000235a;

    public static final int state_aspect_ratio=0x0000235b;

    public static final int state_business=0x0000235c;

    public static final int state_input=0x0000235d;

    public static final int state_meet=0x0000235e;

    public static final int state_rotate=0x0000235f;

    public static final int state_scale=0x00002360;

    public static final int state_size=0x00002361;

    public static final int state_vacation=0x00002362;

    public static final int state_work=0x00002363;

    public static final int staticLayout=0x00002364;

    public static final int staticPostLayout=0x00002365;

    public static final int status_bar_latest_event_content=0x00002366;

    public static final int statusbarutil_fake_status_bar_view=0x00002367;

    public static final int statusbarutil_translucent_view=0x00002368;

    public static final int sticker_image=0x00002369;

    public static final int sticker_name=0x0000236a;

    public static final int sticky_switch=0x0000236b;

    public static final int sticky_top=0x0000236c;

    public static final int stop=0x0000236d;

    public static final int stop_location=0x0000236e;

    public static final int store_telephone_layout=0x0000236f;

    public static final int stretch=0x00002370;

    public static final int sub_events=0x00002371;

    public static final int submenuarrow=0x00002372;

    public static final int submit=0x00002373;

    public static final int submit_area=0x00002374;

    public static final int submit_btn=0x00002375;

    public static final int subscribe_btn=0x00002376;

    public static final int subtitle=0x00002377;

    public static final int subtitle_tv=0x00002378;

    public static final int sum_tv=0x00002379;

    public static final int summary=0x0000237a;

    public static final int summary_tv=0x0000237b;

    public static final int summit_btn=0x0000237c;

    public static final int supplier_image=0x0000237d;

    public static final int supplier_layout=0x0000237e;

    public static final int surface=0x0000237f;

    public static final int surface_layout=0x00002380;

    public static final int surface_view=0x00002381;

    public static final int sv_loginSelect=0x00002382;

    public static final int swap=0x00002383;

    public static final int swipe=0x00002384;

    public static final int swipeRefreshLayout=0x00002385;

    public static final int swipe_back_layout=0x00002386;

    public static final int swipe_layout=0x00002387;

    public static final int swipe_tv=0x00002388;

    public static final int switch_camera=0x00002389;

    public static final int switchable=0x0000238a;

    public static final int switcher=0x0000238b;

    public static final int tab1=0x0000238c;

    public static final int tab2=0x0000238d;

    public static final int tabMode=0x0000238e;

    public static final int tab_all=0x0000238f;

    public static final int tab_app=0x00002390;

    public static final int tab_apps=0x00002391;

    public static final int tab_chat_record=0x00002392;

    public static final int tab_contacts=0x00002393;

    public static final int tab_dept=0x00002394;

    public static final int tab_group_chat=0x00002395;

    public static final int tab_layout=0x00002396;

    public static final int tab_me=0x00002397;

    public static final int tab_session=0x00002398;

    public static final int tab_subscriptions=0x00002399;

    public static final int tabs=0x0000239a;

    /**
     * tag1 to tag3, text1 to text3 and tab1 to tab2 each happen to be consecutive (tag1 = 0x239b,
     * tag3 = 0x239d). Any name sorting between two of them would push the later ones up by one.
     */
    public static final int tag1=0x0000239b;

    public static final int tag2=0x0000239c;

    public static final int tag3=0x0000239d;

    public static final int tag_accessibility_actions=0x0000239e;

    public static final int tag_accessibility_clickable_spans=0x0000239f;

    public static final int tag_accessibility_heading=0x000023a0;

    public static final int tag_accessibility_pane_title=0x000023a1;

    public static final int tag_emojix_watcher=0x000023a2;

    public static final int tag_ignore=0x000023a3;

    public static final int tag_item_view_pos=0x000023a4;

    public static final int tag_layout_helper_bg=0x000023a5;

    public static final int tag_layout_listener=0x000023a6;

    public static final int tag_screen_reader_focusable=0x000023a7;

    public static final int tag_transition_group=0x000023a8;

    public static final int tag_unhandled_key_event_manager=0x000023a9;

    public static final int tag_unhandled_key_listeners=0x000023aa;

    public static final int tag_view_name=0x000023ab;

    public static final int task=0x000023ac;

    public static final int task_count_tv=0x000023ad;

    public static final int task_id=0x000023ae;

    public static final int teammng_layout=0x000023af;

    public static final int tel_layout=0x000023b0;

    public static final int test_checkbox_android_button_tint=0x000023b1;

    public static final int test_checkbox_app_button_tint=0x000023b2;

    public static final int test_radiobutton_android_button_tint=0x000023b3;

    public static final int test_radiobutton_app_button_tint=0x000023b4;

    public static final int text=0x000023b5;

    public static final int text1=0x000023b6;

    public static final int text2=0x000023b7;

    public static final int text3=0x000023b8;

    public static final int textEnd=0x000023b9;

    public static final int textPassword=0x000023ba;

    public static final int textSpacerNoButtons=0x000023bb;

    public static final int textSpacerNoTitle=0x000023bc;

    public static final int textStart=0x000023bd;

    public static final int textTop=0x000023be;

    public static final int textView=0x000023bf;

    /**
     * The digit in these names does not follow the value. textView1 through textView4 are 0x23c0
     * to 0x23c3, and textView8 is the next value, 0x23c4, not textView1 + 7 = 0x23c7. Anything
     * that derives one of these ids by adding the name's number to another id would land on
     * textVisiblePassword (0x23c5) or later fields instead.
     */
    public static final int textView1=0x000023c0;

    public static final int textView2=0x000023c1;

    public static final int textView3=0x000023c2;

    public static final int textView4=0x000023c3;

    public static final int textView8=0x000023c4;

    public static final int textVisiblePassword=0x000023c5;

    public static final int textWebPassword=0x000023c6;

    public static final int text_input_end_icon=0x000023c7;

    public static final int text_input_error_icon=0x000023c8;

    public static final int text_input_start_icon=0x000023c9;

    public static final int text_record=0x000023ca;

    public static final int text_record_audio=0x000023cb;

    public static final int text_roster=0x000023cc;

    public static final int text_tip=0x000023cd;

    public static final int text_view_rotate=0x000023ce;

    public static final int text_view_scale=0x000023cf;

    public static final int textinput_counter=0x000023d0;

    public static final int textinput_error=0x000023d1;

    public static final int textinput_helper_text=0x000023d2;

    public static final int textinput_placeholder=0x000023d3;

    public static final int textinput_prefix_text=0x000023d4;

    public static final int textinput_suffix_text=0x000023d5;

    /**
     * Highest value in this listing, 0x23d6. A name sorting after texture_view would take 0x23d7
     * under the current spacing, and an earlier one would shift this field up.
     */
    public static final int texture_view=0x000023d6;
    /**
     * Values in id run from 0x23d7 to 0x24e4 in steps of one. That gives 0x24e4 - 0x23d7 + 1 =
     * 270 constants, no two sharing a value. Every field is a compile-time constant, so any code
     * that reads one has the number copied into it when compiled. Changing a value here has no
     * effect on already compiled code that uses it until that code is rebuilt.
     */
    public static final int textview = 0x000023d7;
    public static final int thinWorm = 0x000023d8;
    public static final int third_app_dl_progress_text = 0x000023d9;
    public static final int third_app_dl_progressbar = 0x000023da;
    public static final int third_app_warn_text = 0x000023db;
    public static final int thumbnail = 0x000023dc;
    public static final int time = 0x000023dd;
    public static final int timepicker = 0x000023de;
    public static final int tip = 0x000023df;
    /**
     * Names are ordered by character code, not by dictionary word order. '_' (95) sorts after
     * upper-case letters and before lower-case ones, so tip, tip_reload and tips appear in that
     * order. Values rise in that same order, so a name inserted in the middle would push every
     * later value up by one.
     */
    public static final int tip_reload = 0x000023e0;
    public static final int tips = 0x000023e1;
    public static final int tips_group = 0x000023e2;
    public static final int tips_icon = 0x000023e3;
    public static final int tips_tv = 0x000023e4;
    public static final int title = 0x000023e5;
    public static final int titleDividerNoCustom = 0x000023e6;
    public static final int titleView = 0x000023e7;
    public static final int title_layout = 0x000023e8;
    public static final int title_template = 0x000023e9;
    public static final int title_tv = 0x000023ea;
    public static final int to_chat_record_btn = 0x000023eb;
    public static final int to_file_btn = 0x000023ec;
    public static final int to_img_preview_btn = 0x000023ed;
    public static final int to_mark = 0x000023ee;
    public static final int to_notice_btn = 0x000023ef;
    public static final int toast_img = 0x000023f0;
    public static final int toast_tv = 0x000023f1;
    public static final int toggle = 0x000023f2;
    public static final int toggle_mode = 0x000023f3;
    public static final int toolbar = 0x000023f4;
    public static final int toolbar_bottom = 0x000023f5;
    public static final int toolbar_navigation_button = 0x000023f6;
    public static final int toolbar_navigation_layout = 0x000023f7;
    public static final int toolbar_progress_button = 0x000023f8;
    public static final int toolbar_score_bar = 0x000023f9;
    public static final int toolbar_title = 0x000023fa;
    public static final int top = 0x000023fb;
    public static final int topPanel = 0x000023fc;
    public static final int top_center = 0x000023fd;
    public static final int top_logo = 0x000023fe;
    public static final int top_title = 0x000023ff;
    public static final int torch = 0x00002400;
    public static final int torch_btn = 0x00002401;
    public static final int total_et = 0x00002402;
    public static final int total_iv = 0x00002403;
    public static final int total_layout = 0x00002404;
    public static final int total_tips_tv = 0x00002405;
    public static final int total_tv = 0x00002406;
    public static final int touch_outside = 0x00002407;
    public static final int trans_log = 0x00002408;
    public static final int transfer_tv = 0x00002409;
    public static final int transitionToEnd = 0x0000240a;
    public static final int transitionToStart = 0x0000240b;
    public static final int transition_current_scene = 0x0000240c;
    public static final int transition_layout_save = 0x0000240d;
    public static final int transition_position = 0x0000240e;
    public static final int transition_scene_layoutid_cache = 0x0000240f;
    public static final int transition_transform = 0x00002410;
    public static final int translate_done = 0x00002411;
    public static final int translate_layout = 0x00002412;
    public static final int translate_progress = 0x00002413;
    public static final int translate_text = 0x00002414;
    public static final int triangle = 0x00002415;
    /**
     * tvAgree through tvTitle come before tv_action because 'A' to 'Z' (65 to 90) sort below '_'
     * (95). Here and at webView, the two spellings are separate constants with separate values.
     */
    public static final int tvAgree = 0x00002416;
    public static final int tvDisagree = 0x00002417;
    public static final int tvFreshen = 0x00002418;
    public static final int tvNegative = 0x00002419;
    public static final int tvPositive = 0x0000241a;
    public static final int tvTitle = 0x0000241b;
    public static final int tv_action = 0x0000241c;
    public static final int tv_add_or_del = 0x0000241d;
    public static final int tv_aid_tips = 0x0000241e;
    public static final int tv_amount = 0x0000241f;
    public static final int tv_cancel = 0x00002420;
    public static final int tv_cate_name = 0x00002421;
    public static final int tv_chat_add_item = 0x00002422;
    public static final int tv_chat_phone_tip = 0x00002423;
    public static final int tv_choose_tips = 0x00002424;
    public static final int tv_clip_reset = 0x00002425;
    public static final int tv_comment = 0x00002426;
    public static final int tv_comment_new = 0x00002427;
    public static final int tv_content = 0x00002428;
    public static final int tv_count = 0x00002429;
    public static final int tv_create_again = 0x0000242a;
    public static final int tv_depart_group_tip = 0x0000242b;
    public static final int tv_dept_label = 0x0000242c;
    public static final int tv_done = 0x0000242d;
    public static final int tv_drag_to_delete = 0x0000242e;
    public static final int tv_drag_to_listen = 0x0000242f;
    public static final int tv_end_time = 0x00002430;
    public static final int tv_faceLogin = 0x00002431;
    public static final int tv_finger_unlock_tips = 0x00002432;
    public static final int tv_first_recognize_skip = 0x00002433;
    public static final int tv_float = 0x00002434;
    public static final int tv_found = 0x00002435;
    public static final int tv_fullname = 0x00002436;
    public static final int tv_gesture_tips = 0x00002437;
    public static final int tv_group_create = 0x00002438;
    public static final int tv_group_name = 0x00002439;
    public static final int tv_href_name = 0x0000243a;
    public static final int tv_language = 0x0000243b;
    public static final int tv_message = 0x0000243c;
    public static final int tv_msg_only = 0x0000243d;
    public static final int tv_name = 0x0000243e;
    public static final int tv_notice_accept = 0x0000243f;
    public static final int tv_notice_action = 0x00002440;
    public static final int tv_notice_name = 0x00002441;
    public static final int tv_notice_position = 0x00002442;
    public static final int tv_notice_reject = 0x00002443;
    public static final int tv_notice_time = 0x00002444;
    public static final int tv_num = 0x00002445;
    public static final int tv_option = 0x00002446;
    public static final int tv_other_login = 0x00002447;
    public static final int tv_pageno = 0x00002448;
    public static final int tv_persons = 0x00002449;
    public static final int tv_persons_expand = 0x0000244a;
    public static final int tv_popup = 0x0000244b;
    public static final int tv_preview_tips = 0x0000244c;
    public static final int tv_privacy = 0x0000244d;
    public static final int tv_prompt = 0x0000244e;
    public static final int tv_protocol = 0x0000244f;
    public static final int tv_pwdLogin = 0x00002450;
    public static final int tv_rec_mode = 0x00002451;
    public static final int tv_reload = 0x00002452;
    public static final int tv_send_redpackage_type = 0x00002453;
    public static final int tv_sendredpackage_count = 0x00002454;
    public static final int tv_sendredpackage_result = 0x00002455;
    public static final int tv_sendredpackage_time = 0x00002456;
    public static final int tv_start_chat = 0x00002457;
    public static final int tv_start_time = 0x00002458;
    public static final int tv_subtitle = 0x00002459;
    public static final int tv_time = 0x0000245a;
    public static final int tv_title = 0x0000245b;
    public static final int tv_username = 0x0000245c;
    public static final int tv_version = 0x0000245d;
    public static final int tv_video_state = 0x0000245e;
    public static final int tv_video_summary = 0x0000245f;
    public static final int tv_video_time = 0x00002460;
    public static final int tv_video_title = 0x00002461;
    public static final int tv_web_error_reload = 0x00002462;
    public static final int type = 0x00002463;
    public static final int type1_tv = 0x00002464;
    public static final int type2_tv = 0x00002465;
    public static final int type3_tv = 0x00002466;
    public static final int type_layout = 0x00002467;
    public static final int type_tv = 0x00002468;
    public static final int ucrop = 0x00002469;
    public static final int ucrop_frame = 0x0000246a;
    public static final int ucrop_photobox = 0x0000246b;
    public static final int un_sub = 0x0000246c;
    public static final int un_sub_tips = 0x0000246d;
    public static final int unchecked = 0x0000246e;
    public static final int uniform = 0x0000246f;
    public static final int unlabeled = 0x00002470;
    public static final int unpack_close = 0x00002471;
    public static final int unpack_greeting = 0x00002472;
    public static final int unpack_layout = 0x00002473;
    public static final int unpack_main_layout = 0x00002474;
    public static final int unpack_name = 0x00002475;
    public static final int unpack_name_layout = 0x00002476;
    public static final int unpack_read = 0x00002477;
    public static final int unpack_sticker = 0x00002478;
    public static final int unpack_type = 0x00002479;
    public static final int unpack_who = 0x0000247a;
    public static final int unread_grid = 0x0000247b;
    public static final int unread_header = 0x0000247c;
    public static final int unselected = 0x0000247d;
    public static final int up = 0x0000247e;
    public static final int update = 0x0000247f;
    public static final int update_iv = 0x00002480;
    public static final int update_module_panel = 0x00002481;
    public static final int useLogo = 0x00002482;
    public static final int user_count = 0x00002483;
    public static final int username_underline = 0x00002484;
    public static final int value = 0x00002485;
    public static final int vcard_action_bar = 0x00002486;
    public static final int version = 0x00002487;
    public static final int version_layout = 0x00002488;
    public static final int version_textview = 0x00002489;
    public static final int vertical = 0x0000248a;
    public static final int video_close = 0x0000248b;
    public static final int video_control = 0x0000248c;
    public static final int video_control_container = 0x0000248d;
    public static final int video_duration = 0x0000248e;
    public static final int video_play_button = 0x0000248f;
    public static final int video_progress = 0x00002490;
    public static final int video_time = 0x00002491;
    public static final int video_view = 0x00002492;
    public static final int view = 0x00002493;
    public static final int view1 = 0x00002494;
    /**
     * view1 and view2 sort before viewPager, and viewPager before view_add_contact, because digits
     * (48 to 57) are below 'P' (80), which is below '_' (95).
     */
    public static final int view2 = 0x00002495;
    public static final int viewPager = 0x00002496;
    public static final int view_add_contact = 0x00002497;
    public static final int view_all = 0x00002498;
    public static final int view_back = 0x00002499;
    public static final int view_cancel = 0x0000249a;
    public static final int view_chat_image_right_layout = 0x0000249b;
    public static final int view_chat_setting_top = 0x0000249c;
    public static final int view_common_line = 0x0000249d;
    public static final int view_cooperation_circle = 0x0000249e;
    public static final int view_depart = 0x0000249f;
    public static final int view_email = 0x000024a0;
    public static final int view_group_announcement = 0x000024a1;
    public static final int view_history_file = 0x000024a2;
    public static final int view_history_image = 0x000024a3;
    public static final int view_icon_iv = 0x000024a4;
    public static final int view_message_more = 0x000024a5;
    public static final int view_mobile = 0x000024a6;
    public static final int view_num_keyboard = 0x000024a7;
    public static final int view_offset_helper = 0x000024a8;
    public static final int view_operation = 0x000024a9;
    public static final int view_overlay = 0x000024aa;
    public static final int view_pager = 0x000024ab;
    public static final int view_personal_info = 0x000024ac;
    public static final int view_phone_no = 0x000024ad;
    public static final int view_press_speak = 0x000024ae;
    public static final int view_qr_code = 0x000024af;
    public static final int view_record_delete = 0x000024b0;
    public static final int view_record_play = 0x000024b1;
    public static final int view_record_review = 0x000024b2;
    public static final int view_record_trial = 0x000024b3;
    public static final int view_share_content = 0x000024b4;
    public static final int view_telephone = 0x000024b5;
    public static final int view_toast_text = 0x000024b6;
    public static final int view_top_holder = 0x000024b7;
    public static final int view_type = 0x000024b8;
    public static final int view_work_address = 0x000024b9;
    public static final int view_work_no = 0x000024ba;
    public static final int viewer_pdf_view = 0x000024bb;
    /**
     * viewer_pdf_view sorts before viewpager because 'e' (101) comes before 'p' (112) at the fifth
     * character. view_pager (0x24ab) and viewpager (0x24bc) are two different values.
     */
    public static final int viewpager = 0x000024bc;
    public static final int visible = 0x000024bd;
    public static final int visible_removing_fragment_view_tag = 0x000024be;
    public static final int vitae_ll = 0x000024bf;
    public static final int voice_layout = 0x000024c0;
    public static final int voice_length = 0x000024c1;
    public static final int voice_play = 0x000024c2;
    public static final int voice_wave = 0x000024c3;
    public static final int voice_waveform = 0x000024c4;
    public static final int vs_op = 0x000024c5;
    public static final int want_comment = 0x000024c6;
    public static final int water_drop = 0x000024c7;
    /**
     * webView, web_view and webview differ only in case and underscores, yet hold three different
     * values (0x24c8, 0x24cb, 0x24cc). Every constant is a plain int, so the compiler accepts any
     * of them wherever an int is expected. Picking the wrong one is not caught when compiling.
     */
    public static final int webView = 0x000024c8;
    public static final int web_container = 0x000024c9;
    public static final int web_layout = 0x000024ca;
    public static final int web_view = 0x000024cb;
    public static final int webview = 0x000024cc;
    public static final int weex_list = 0x000024cd;
    public static final int width_bias = 0x000024ce;
    public static final int wifi_hot = 0x000024cf;
    public static final int withText = 0x000024d0;
    public static final int withinBounds = 0x000024d1;
    public static final int word_count = 0x000024d2;
    public static final int word_number = 0x000024d3;
    public static final int work_address = 0x000024d4;
    public static final int work_address_title = 0x000024d5;
    public static final int work_no = 0x000024d6;
    public static final int work_no_call = 0x000024d7;
    public static final int work_no_title = 0x000024d8;
    public static final int worm = 0x000024d9;
    public static final int wrap = 0x000024da;
    public static final int wrap_content = 0x000024db;
    public static final int wrap_reverse = 0x000024dc;
    public static final int wrapper = 0x000024dd;
    public static final int wrapper_controls = 0x000024de;
    public static final int wrapper_reset_rotate = 0x000024df;
    public static final int wrapper_rotate_by_angle = 0x000024e0;
    public static final int wrapper_states = 0x000024e1;
    public static final int year = 0x000024e2;
    public static final int zero_corner_chip = 0x000024e3;
    /**
     * zoom holds the top of the id range, 0x24e4. A name sorting after zoom would take the next
     * value, 0x24e5, which is still clear of the drawable range.
     */
    public static final int zoom = 0x000024e4;
  }

  /**
   * drawable runs from 0x0f82 to 0x1060, giving 0x1060 - 0x0f82 + 1 = 223 constants. They are
   * again one apart, in the same character-code order as id. These are constant expressions too,
   * so they can serve as switch case labels or annotation element values, as id values can.
   *
     * All 448 entries run from 0x1061 to 0x1220 with no holes and no repeats (0x1220 - 0x1061 =
     * 0x1BF = 447, plus one). Because they are distinct, they can be the case labels of one
     * switch. Two equal values there would be a compile error for duplicate case labels.
   *
   * Each field is a compile-time constant, so javac copies its value into every class that reads
   * it. Changing a value here does not reach callers compiled earlier until they are rebuilt too.
   * Because they are constants, the fields can serve as switch case labels, and two fields sharing
   * a value would then fail to compile as duplicate labels.
   *
	 * The drawable values run from 6841 through 7072 with no gaps, 232 in all, in the same
	 * character order as dimen. This holder's range does not overlap the dimen range of 2539 to
	 * 2754. Within the code shown, a value therefore belongs to exactly one name in exactly one
	 * holder.
   */
  public static final class drawable {
    /**
     * First drawable value, 0x0f82. It is well below the first id value (0x23d7), so the two
     * ranges have a wide gap between them.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x00000f82;
    public static final int abc_action_bar_item_background_material = 0x00000f83;
    public static final int abc_btn_borderless_material = 0x00000f84;
    public static final int abc_btn_check_material = 0x00000f85;
    public static final int abc_btn_check_material_anim = 0x00000f86;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x00000f87;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x00000f88;
    public static final int abc_btn_colored_material = 0x00000f89;
    public static final int abc_btn_default_mtrl_shape = 0x00000f8a;
    public static final int abc_btn_radio_material = 0x00000f8b;
    public static final int abc_btn_radio_material_anim = 0x00000f8c;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x00000f8d;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x00000f8e;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x00000f8f;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x00000f90;
    public static final int abc_cab_background_internal_bg = 0x00000f91;
    public static final int abc_cab_background_top_material = 0x00000f92;
    public static final int abc_cab_background_top_mtrl_alpha = 0x00000f93;
    public static final int abc_control_background_material = 0x00000f94;
    public static final int abc_dialog_material_background = 0x00000f95;
    public static final int abc_edit_text_material = 0x00000f96;
    public static final int abc_ic_ab_back_material = 0x00000f97;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x00000f98;
    public static final int abc_ic_clear_material = 0x00000f99;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x00000f9a;
    public static final int abc_ic_go_search_api_material = 0x00000f9b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x00000f9c;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x00000f9d;
    public static final int abc_ic_menu_overflow_material = 0x00000f9e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x00000f9f;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x00000fa0;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x00000fa1;
    public static final int abc_ic_search_api_material = 0x00000fa2;
    public static final int abc_ic_star_black_16dp = 0x00000fa3;
    public static final int abc_ic_star_black_36dp = 0x00000fa4;
    public static final int abc_ic_star_black_48dp = 0x00000fa5;
    public static final int abc_ic_star_half_black_16dp = 0x00000fa6;
    public static final int abc_ic_star_half_black_36dp = 0x00000fa7;
    public static final int abc_ic_star_half_black_48dp = 0x00000fa8;
    public static final int abc_ic_voice_search_api_material = 0x00000fa9;
    public static final int abc_item_background_holo_dark = 0x00000faa;
    public static final int abc_item_background_holo_light = 0x00000fab;
    public static final int abc_list_divider_material = 0x00000fac;
    public static final int abc_list_divider_mtrl_alpha = 0x00000fad;
    public static final int abc_list_focused_holo = 0x00000fae;
    public static final int abc_list_longpressed_holo = 0x00000faf;
    public static final int abc_list_pressed_holo_dark = 0x00000fb0;
    public static final int abc_list_pressed_holo_light = 0x00000fb1;
    public static final int abc_list_selector_background_transition_holo_dark = 0x00000fb2;
    public static final int abc_list_selector_background_transition_holo_light = 0x00000fb3;
    public static final int abc_list_selector_disabled_holo_dark = 0x00000fb4;
    public static final int abc_list_selector_disabled_holo_light = 0x00000fb5;
    public static final int abc_list_selector_holo_dark = 0x00000fb6;
    public static final int abc_list_selector_holo_light = 0x00000fb7;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x00000fb8;
    public static final int abc_popup_background_mtrl_mult = 0x00000fb9;
    public static final int abc_ratingbar_indicator_material = 0x00000fba;
    public static final int abc_ratingbar_material = 0x00000fbb;
    public static final int abc_ratingbar_small_material = 0x00000fbc;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x00000fbd;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x00000fbe;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x00000fbf;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x00000fc0;
    public static final int abc_scrubber_track_mtrl_alpha = 0x00000fc1;
    public static final int abc_seekbar_thumb_material = 0x00000fc2;
    public static final int abc_seekbar_tick_mark_material = 0x00000fc3;
    public static final int abc_seekbar_track_material = 0x00000fc4;
    public static final int abc_spinner_mtrl_am_alpha = 0x00000fc5;
    public static final int abc_spinner_textfield_background_material = 0x00000fc6;
    public static final int abc_switch_thumb_material = 0x00000fc7;
    public static final int abc_switch_track_mtrl_alpha = 0x00000fc8;
    public static final int abc_tab_indicator_material = 0x00000fc9;
    public static final int abc_tab_indicator_mtrl_alpha = 0x00000fca;
    public static final int abc_text_cursor_material = 0x00000fcb;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x00000fcc;
    public static final int abc_text_select_handle_left_mtrl_light = 0x00000fcd;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x00000fce;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x00000fcf;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x00000fd0;
    public static final int abc_text_select_handle_right_mtrl_light = 0x00000fd1;
    public static final int abc_textfield_activated_mtrl_alpha = 0x00000fd2;
    public static final int abc_textfield_default_mtrl_alpha = 0x00000fd3;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x00000fd4;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x00000fd5;
    public static final int abc_textfield_search_material = 0x00000fd6;
    public static final int abc_vector_test = 0x00000fd7;
    public static final int add_service_divider = 0x00000fd8;
    public static final int address_book = 0x00000fd9;
    public static final int anim_load_more = 0x00000fda;
    public static final int app_guide_shape_circle = 0x00000fdb;
    public static final int app_guide_shape_line = 0x00000fdc;
    public static final int app_guide_shape_rectangle = 0x00000fdd;
    public static final int app_navigation_btn = 0x00000fde;
    public static final int app_store_tips = 0x00000fdf;
    public static final int app_tab_app = 0x00000fe0;
    public static final int app_tab_contacts = 0x00000fe1;
    public static final int app_tab_found = 0x00000fe2;
    public static final int app_tab_me = 0x00000fe3;
    public static final int app_tab_session = 0x00000fe4;
    public static final int appicon = 0x00000fe5;
    public static final int avd_hide_password = 0x00000fe6;
    public static final int avd_show_password = 0x00000fe7;
    public static final int banner_focused_bg = 0x00000fe8;
    public static final int banner_normal_bg = 0x00000fe9;
    public static final int bg_popup_list = 0x00000fea;
    public static final int black_background = 0x00000feb;
    public static final int border_black_shadow_bg = 0x00000fec;
    public static final int border_white_shadow_bg = 0x00000fed;
    public static final int brcode_back = 0x00000fee;
    public static final int brcode_ic_highlight = 0x00000fef;
    public static final int brcode_ic_highlight_blue = 0x00000ff0;
    public static final int brcode_selector_highlight = 0x00000ff1;
    public static final int btn_checkbox_checked_mtrl = 0x00000ff2;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x00000ff3;
    public static final int btn_checkbox_unchecked_mtrl = 0x00000ff4;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x00000ff5;
    public static final int btn_cling_normal = 0x00000ff6;
    public static final int btn_cling_pressed = 0x00000ff7;
    public static final int btn_radio_off_mtrl = 0x00000ff8;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x00000ff9;
    public static final int btn_radio_on_mtrl = 0x00000ffa;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x00000ffb;
    public static final int button = 0x00000ffc;
    public static final int button_normal = 0x00000ffd;
    public static final int calendar_bg_selector = 0x00000ffe;
    /**
     * The sequence crosses from 0x0fff to 0x1000 here with no gap. call_begin and call_delete are
     * one apart like every other neighbouring pair; the extra hex digit means nothing.
     */
    public static final int call_begin = 0x00000fff;
    public static final int call_delete = 0x00001000;
    public static final int call_delete2 = 0x00001001;
    public static final int call_hide_dialer = 0x00001002;
    public static final int call_keypad_dialling = 0x00001003;
    public static final int call_num0 = 0x00001004;
    public static final int call_num0_press = 0x00001005;
    public static final int call_num1 = 0x00001006;
    public static final int call_num1_press = 0x00001007;
    public static final int call_num2 = 0x00001008;
    public static final int call_num2_press = 0x00001009;
    public static final int call_num3 = 0x0000100a;
    public static final int call_num3_press = 0x0000100b;
    public static final int call_num4 = 0x0000100c;
    public static final int call_num4_press = 0x0000100d;
    public static final int call_num5 = 0x0000100e;
    public static final int call_num5_press = 0x0000100f;
    public static final int call_num6 = 0x00001010;
    public static final int call_num6_press = 0x00001011;
    public static final int call_num7 = 0x00001012;
    public static final int call_num7_press = 0x00001013;
    public static final int call_num8 = 0x00001014;
    public static final int call_num8_press = 0x00001015;
    public static final int call_num9 = 0x00001016;
    public static final int call_num9_press = 0x00001017;
    public static final int call_numh = 0x00001018;
    public static final int call_numh_press = 0x00001019;
    public static final int call_numx = 0x0000101a;
    public static final int call_numx_press = 0x0000101b;
    public static final int call_show_dialer = 0x0000101c;
    public static final int cancel = 0x0000101d;
    public static final int cell_phone = 0x0000101e;
    public static final int chain_qrcode_icon = 0x0000101f;
    public static final int chat_image_bg = 0x00001020;
    public static final int chat_image_download_failed = 0x00001021;
    public static final int chat_image_download_failed9 = 0x00001022;
    public static final int chat_image_downloading = 0x00001023;
    public static final int chat_image_downloading9 = 0x00001024;
    public static final int chat_image_load_failed = 0x00001025;
    public static final int chat_image_load_ood = 0x00001026;
    public static final int chat_image_loading = 0x00001027;
    public static final int chat_message_location_text_bg = 0x00001028;
    public static final int chat_video_download = 0x00001029;
    public static final int chat_video_play = 0x0000102a;
    public static final int cling = 0x0000102b;
    public static final int cling_bleached = 0x0000102c;
    public static final int cling_button_bg = 0x0000102d;
    public static final int code_refresh = 0x0000102e;
    public static final int color_progressbar = 0x0000102f;
    public static final int common_ic_share = 0x00001030;
    public static final int crop_auto = 0x00001031;
    public static final int crop_height = 0x00001032;
    public static final int crop_width = 0x00001033;
    public static final int custom_edittext_bg = 0x00001034;
    public static final int custom_edittext_bg_press = 0x00001035;
    public static final int dc_change_area = 0x00001036;
    public static final int dc_inv = 0x00001037;
    public static final int default_head = 0x00001038;
    public static final int default_man_icon = 0x00001039;
    public static final int default_scroll_handle_bottom = 0x0000103a;
    public static final int default_scroll_handle_left = 0x0000103b;
    public static final int default_scroll_handle_right = 0x0000103c;
    public static final int default_scroll_handle_top = 0x0000103d;
    public static final int default_women_icon = 0x0000103e;
    public static final int design_bottom_navigation_item_background = 0x0000103f;
    public static final int design_fab_background = 0x00001040;
    public static final int design_ic_visibility = 0x00001041;
    public static final int design_ic_visibility_off = 0x00001042;
    public static final int design_password_eye = 0x00001043;
    public static final int design_snackbar_background = 0x00001044;
    public static final int drawable_light_selector = 0x00001045;
    public static final int emoji_0023 = 0x00001046;
    /**
     * emoji_002a_20e3 comes right after emoji_0023 and before emoji_0030, because at the fourth
     * suffix character 'a' (97) sorts above '3' (51) but at the third, '2' (50) sorts below '3'
     * (51). Its longer name does not change its one-step place in the sequence.
     */
    public static final int emoji_002a_20e3 = 0x00001047;
    public static final int emoji_0030 = 0x00001048;
    public static final int emoji_0031 = 0x00001049;
    public static final int emoji_0032 = 0x0000104a;
    public static final int emoji_0033 = 0x0000104b;
    public static final int emoji_0034 = 0x0000104c;
    public static final int emoji_0035 = 0x0000104d;
    public static final int emoji_0036 = 0x0000104e;
    public static final int emoji_0037 = 0x0000104f;
    public static final int emoji_0038 = 0x00001050;
    public static final int emoji_0039 = 0x00001051;
    public static final int emoji_00a9 = 0x00001052;
    public static final int emoji_00ae = 0x00001053;
    /**
     * emoji_1655 sorts before emoji_1f004 because the order compares names as text, one character
     * at a time ('6' is 54, 'f' is 102), not as numbers. The values follow that text order.
     */
    public static final int emoji_1655 = 0x00001054;
    public static final int emoji_1f004 = 0x00001055;
    public static final int emoji_1f0cf = 0x00001056;
    public static final int emoji_1f170 = 0x00001057;
    public static final int emoji_1f171 = 0x00001058;
    public static final int emoji_1f17e = 0x00001059;
    public static final int emoji_1f17f = 0x0000105a;
    public static final int emoji_1f18e = 0x0000105b;
    public static final int emoji_1f191 = 0x0000105c;
    public static final int emoji_1f192 = 0x0000105d;
    public static final int emoji_1f193 = 0x0000105e;
    public static final int emoji_1f194 = 0x0000105f;
    /**
     * emoji_1f195 holds 0x1060, the top of the drawable range. A name sorting after it would take
     * 0x1061, still far below id's lowest value of 0x23d7.
     */
    public static final int emoji_1f195 = 0x00001060;
        /**
         * Ids rise by exactly one per entry, in the order the names sort as strings. Adding a name
         * in the middle while keeping this sequence means renumbering every later entry. Any
         * stored or compiled copy of those later ids then points at a different entry.
         */
        public static final int emoji_1f196 = 0x1061;

        public static final int emoji_1f197 = 0x1062;

        public static final int emoji_1f198 = 0x1063;

        public static final int emoji_1f199 = 0x1064;

        public static final int emoji_1f19a = 0x1065;

        /**
         * Names with two hex groups joined by an underscore sort by plain string order, not by the
         * first group as a number. That is why this block follows emoji_1f19a and precedes
         * emoji_1f201, and the ids continue unbroken through it (0x1065 to 0x1066).
         */
        public static final int emoji_1f1e8_1f1f3 = 0x1066;

        public static final int emoji_1f1e9_1f1ea = 0x1067;

        public static final int emoji_1f1ea_1f1f8 = 0x1068;

        public static final int emoji_1f1eb_1f1f7 = 0x1069;

        public static final int emoji_1f1ec_1f1e7 = 0x106a;

        public static final int emoji_1f1ee_1f1f9 = 0x106b;

        public static final int emoji_1f1ef_1f1f5 = 0x106c;

        public static final int emoji_1f1f0_1f1f7 = 0x106d;

        public static final int emoji_1f1f7_1f1fa = 0x106e;

        public static final int emoji_1f1fa_1f1f8 = 0x106f;

        public static final int emoji_1f201 = 0x1070;

        public static final int emoji_1f202 = 0x1071;

        public static final int emoji_1f21a = 0x1072;

        public static final int emoji_1f22f = 0x1073;

        public static final int emoji_1f232 = 0x1074;

        public static final int emoji_1f233 = 0x1075;

        public static final int emoji_1f234 = 0x1076;

        public static final int emoji_1f235 = 0x1077;

        public static final int emoji_1f236 = 0x1078;

        public static final int emoji_1f237 = 0x1079;

        public static final int emoji_1f238 = 0x107a;

        public static final int emoji_1f239 = 0x107b;

        public static final int emoji_1f23a = 0x107c;

        public static final int emoji_1f250 = 0x107d;

        public static final int emoji_1f251 = 0x107e;

        public static final int emoji_1f300 = 0x107f;

        public static final int emoji_1f301 = 0x1080;

        public static final int emoji_1f302 = 0x1081;

        public static final int emoji_1f303 = 0x1082;

        public static final int emoji_1f304 = 0x1083;

        public static final int emoji_1f305 = 0x1084;

        public static final int emoji_1f306 = 0x1085;

        public static final int emoji_1f307 = 0x1086;

        public static final int emoji_1f308 = 0x1087;

        public static final int emoji_1f309 = 0x1088;

        public static final int emoji_1f30a = 0x1089;

        public static final int emoji_1f30b = 0x108a;

        public static final int emoji_1f30c = 0x108b;

        public static final int emoji_1f30d = 0x108c;

        public static final int emoji_1f30e = 0x108d;

        public static final int emoji_1f30f = 0x108e;

        public static final int emoji_1f310 = 0x108f;

        public static final int emoji_1f311 = 0x1090;

        public static final int emoji_1f312 = 0x1091;

        public static final int emoji_1f313 = 0x1092;

        public static final int emoji_1f314 = 0x1093;

        public static final int emoji_1f315 = 0x1094;

        public static final int emoji_1f316 = 0x1095;

        public static final int emoji_1f317 = 0x1096;

        public static final int emoji_1f318 = 0x1097;

        public static final int emoji_1f319 = 0x1098;

        public static final int emoji_1f31a = 0x1099;

        public static final int emoji_1f31b = 0x109a;

        public static final int emoji_1f31c = 0x109b;

        public static final int emoji_1f31d = 0x109c;

        public static final int emoji_1f31e = 0x109d;

        public static final int emoji_1f31f = 0x109e;

        public static final int emoji_1f320 = 0x109f;

        public static final int emoji_1f321 = 0x10a0;

        /**
         * The hex part of a name skips values here (1f322 and 1f323 are absent), but the id still
         * steps by one: emoji_1f321 = 0x10a0, emoji_1f324 = 0x10a1. An id cannot be computed from
         * the hex in a name, and a name cannot be computed from an id. Look the field up by name.
         */
        public static final int emoji_1f324 = 0x10a1;

        public static final int emoji_1f325 = 0x10a2;

        public static final int emoji_1f326 = 0x10a3;

        public static final int emoji_1f327 = 0x10a4;

        public static final int emoji_1f328 = 0x10a5;

        public static final int emoji_1f329 = 0x10a6;

        public static final int emoji_1f32a = 0x10a7;

        public static final int emoji_1f32b = 0x10a8;

        public static final int emoji_1f32c = 0x10a9;

        public static final int emoji_1f32d = 0x10aa;

        public static final int emoji_1f32e = 0x10ab;

        public static final int emoji_1f32f = 0x10ac;

        public static final int emoji_1f330 = 0x10ad;

        public static final int emoji_1f331 = 0x10ae;

        public static final int emoji_1f332 = 0x10af;

        public static final int emoji_1f333 = 0x10b0;

        public static final int emoji_1f334 = 0x10b1;

        public static final int emoji_1f335 = 0x10b2;

        public static final int emoji_1f336 = 0x10b3;

        public static final int emoji_1f337 = 0x10b4;

        public static final int emoji_1f338 = 0x10b5;

        public static final int emoji_1f339 = 0x10b6;

        public static final int emoji_1f33a = 0x10b7;

        public static final int emoji_1f33b = 0x10b8;

        public static final int emoji_1f33c = 0x10b9;

        public static final int emoji_1f33d = 0x10ba;

        public static final int emoji_1f33e = 0x10bb;

        public static final int emoji_1f33f = 0x10bc;

        public static final int emoji_1f340 = 0x10bd;

        public static final int emoji_1f341 = 0x10be;

        public static final int emoji_1f342 = 0x10bf;

        public static final int emoji_1f343 = 0x10c0;

        public static final int emoji_1f344 = 0x10c1;

        public static final int emoji_1f345 = 0x10c2;

        public static final int emoji_1f346 = 0x10c3;

        public static final int emoji_1f347 = 0x10c4;

        public static final int emoji_1f348 = 0x10c5;

        public static final int emoji_1f349 = 0x10c6;

        public static final int emoji_1f34a = 0x10c7;

        public static final int emoji_1f34b = 0x10c8;

        public static final int emoji_1f34c = 0x10c9;

        public static final int emoji_1f34d = 0x10ca;

        public static final int emoji_1f34e = 0x10cb;

        public static final int emoji_1f34f = 0x10cc;

        public static final int emoji_1f350 = 0x10cd;

        public static final int emoji_1f351 = 0x10ce;

        public static final int emoji_1f352 = 0x10cf;

        public static final int emoji_1f353 = 0x10d0;

        public static final int emoji_1f354 = 0x10d1;

        public static final int emoji_1f355 = 0x10d2;

        public static final int emoji_1f356 = 0x10d3;

        public static final int emoji_1f357 = 0x10d4;

        public static final int emoji_1f358 = 0x10d5;

        public static final int emoji_1f359 = 0x10d6;

        public static final int emoji_1f35a = 0x10d7;

        public static final int emoji_1f35b = 0x10d8;

        public static final int emoji_1f35c = 0x10d9;

        public static final int emoji_1f35d = 0x10da;

        public static final int emoji_1f35e = 0x10db;

        public static final int emoji_1f35f = 0x10dc;

        public static final int emoji_1f360 = 0x10dd;

        public static final int emoji_1f361 = 0x10de;

        public static final int emoji_1f362 = 0x10df;

        public static final int emoji_1f363 = 0x10e0;

        public static final int emoji_1f364 = 0x10e1;

        public static final int emoji_1f365 = 0x10e2;

        public static final int emoji_1f366 = 0x10e3;

        public static final int emoji_1f367 = 0x10e4;

        public static final int emoji_1f368 = 0x10e5;

        public static final int emoji_1f369 = 0x10e6;

        public static final int emoji_1f36a = 0x10e7;

        public static final int emoji_1f36b = 0x10e8;

        public static final int emoji_1f36c = 0x10e9;

        public static final int emoji_1f36d = 0x10ea;

        public static final int emoji_1f36e = 0x10eb;

        public static final int emoji_1f36f = 0x10ec;

        public static final int emoji_1f370 = 0x10ed;

        public static final int emoji_1f371 = 0x10ee;

        public static final int emoji_1f372 = 0x10ef;

        public static final int emoji_1f373 = 0x10f0;

        public static final int emoji_1f374 = 0x10f1;

        public static final int emoji_1f375 = 0x10f2;

        public static final int emoji_1f376 = 0x10f3;

        public static final int emoji_1f377 = 0x10f4;

        public static final int emoji_1f378 = 0x10f5;

        public static final int emoji_1f379 = 0x10f6;

        public static final int emoji_1f37a = 0x10f7;

        public static final int emoji_1f37b = 0x10f8;

        public static final int emoji_1f37c = 0x10f9;

        public static final int emoji_1f37d = 0x10fa;

        public static final int emoji_1f37e = 0x10fb;

        public static final int emoji_1f37f = 0x10fc;

        public static final int emoji_1f380 = 0x10fd;

        public static final int emoji_1f381 = 0x10fe;

        public static final int emoji_1f382 = 0x10ff;

        public static final int emoji_1f383 = 0x1100;

        public static final int emoji_1f384 = 0x1101;

        public static final int emoji_1f385 = 0x1102;

        /**
         * A base name followed by its underscore-suffixed variants occupies consecutive ids. Here
         * emoji_1f385 = 0x1102, its five suffixed entries are 0x1103 to 0x1107, and emoji_1f386 =
         * 0x1108. So a base with five variants spans six ids, and the next base starts six higher.
         */
        public static final int emoji_1f385_1f3fb = 0x1103;

        public static final int emoji_1f385_1f3fc = 0x1104;

        public static final int emoji_1f385_1f3fd = 0x1105;

        public static final int emoji_1f385_1f3fe = 0x1106;

        public static final int emoji_1f385_1f3ff = 0x1107;

        public static final int emoji_1f386 = 0x1108;

        public static final int emoji_1f387 = 0x1109;

        public static final int emoji_1f388 = 0x110a;

        public static final int emoji_1f389 = 0x110b;

        public static final int emoji_1f38a = 0x110c;

        public static final int emoji_1f38b = 0x110d;

        public static final int emoji_1f38c = 0x110e;

        public static final int emoji_1f38d = 0x110f;

        public static final int emoji_1f38e = 0x1110;

        public static final int emoji_1f38f = 0x1111;

        public static final int emoji_1f390 = 0x1112;

        public static final int emoji_1f391 = 0x1113;

        public static final int emoji_1f392 = 0x1114;

        public static final int emoji_1f393 = 0x1115;

        /**
         * Another skip in the names (1f394 and 1f395 are absent) with no skip in the ids:
         * emoji_1f393 = 0x1115, emoji_1f396 = 0x1116. Arithmetic between two ids gives the count
         * of entries between them, not the distance between their hex names.
         */
        public static final int emoji_1f396 = 0x1116;

        public static final int emoji_1f397 = 0x1117;

        /**
         * emoji_1f398 is absent, yet this id is only one above emoji_1f397 (0x1117 to 0x1118). A
         * lookup by hex value must treat a missing field as "no entry", not fall back to a
         * neighbouring id.
         */
        public static final int emoji_1f399 = 0x1118;

        public static final int emoji_1f39a = 0x1119;

        public static final int emoji_1f39b = 0x111a;

        public static final int emoji_1f39e = 0x111b;

        public static final int emoji_1f39f = 0x111c;

        public static final int emoji_1f3a0 = 0x111d;

        public static final int emoji_1f3a1 = 0x111e;

        public static final int emoji_1f3a2 = 0x111f;

        public static final int emoji_1f3a3 = 0x1120;

        public static final int emoji_1f3a4 = 0x1121;

        public static final int emoji_1f3a5 = 0x1122;

        public static final int emoji_1f3a6 = 0x1123;

        public static final int emoji_1f3a7 = 0x1124;

        public static final int emoji_1f3a8 = 0x1125;

        public static final int emoji_1f3a9 = 0x1126;

        public static final int emoji_1f3aa = 0x1127;

        public static final int emoji_1f3ab = 0x1128;

        public static final int emoji_1f3ac = 0x1129;

        public static final int emoji_1f3ad = 0x112a;

        public static final int emoji_1f3ae = 0x112b;

        public static final int emoji_1f3af = 0x112c;

        public static final int emoji_1f3b0 = 0x112d;

        public static final int emoji_1f3b1 = 0x112e;

        public static final int emoji_1f3b2 = 0x112f;

        public static final int emoji_1f3b3 = 0x1130;

        public static final int emoji_1f3b4 = 0x1131;

        public static final int emoji_1f3b5 = 0x1132;

        public static final int emoji_1f3b6 = 0x1133;

        public static final int emoji_1f3b7 = 0x1134;

        public static final int emoji_1f3b8 = 0x1135;

        public static final int emoji_1f3b9 = 0x1136;

        public static final int emoji_1f3ba = 0x1137;

        public static final int emoji_1f3bb = 0x1138;

        public static final int emoji_1f3bc = 0x1139;

        public static final int emoji_1f3bd = 0x113a;

        public static final int emoji_1f3be = 0x113b;

        public static final int emoji_1f3bf = 0x113c;

        public static final int emoji_1f3c0 = 0x113d;

        public static final int emoji_1f3c1 = 0x113e;

        public static final int emoji_1f3c2 = 0x113f;

        public static final int emoji_1f3c3 = 0x1140;

        /**
         * Same six-id pattern as the other suffixed groups: base emoji_1f3c3 = 0x1140, variants
         * 0x1141 to 0x1145, next base emoji_1f3c4 = 0x1146. Not every base has variants;
         * emoji_1f3c5 and emoji_1f3c6 are adjacent plain entries.
         */
        public static final int emoji_1f3c3_1f3fb = 0x1141;

        public static final int emoji_1f3c3_1f3fc = 0x1142;

        public static final int emoji_1f3c3_1f3fd = 0x1143;

        public static final int emoji_1f3c3_1f3fe = 0x1144;

        public static final int emoji_1f3c3_1f3ff = 0x1145;

        public static final int emoji_1f3c4 = 0x1146;

        public static final int emoji_1f3c4_1f3fb = 0x1147;

        public static final int emoji_1f3c4_1f3fc = 0x1148;

        public static final int emoji_1f3c4_1f3fd = 0x1149;

        public static final int emoji_1f3c4_1f3fe = 0x114a;

        public static final int emoji_1f3c4_1f3ff = 0x114b;

        public static final int emoji_1f3c5 = 0x114c;

        public static final int emoji_1f3c6 = 0x114d;

        public static final int emoji_1f3c7 = 0x114e;

        public static final int emoji_1f3c7_1f3fb = 0x114f;

        public static final int emoji_1f3c7_1f3fc = 0x1150;

        public static final int emoji_1f3c7_1f3fd = 0x1151;

        public static final int emoji_1f3c7_1f3fe = 0x1152;

        public static final int emoji_1f3c7_1f3ff = 0x1153;

        public static final int emoji_1f3c8 = 0x1154;

        public static final int emoji_1f3c9 = 0x1155;

        public static final int emoji_1f3ca = 0x1156;

        public static final int emoji_1f3ca_1f3fb = 0x1157;

        public static final int emoji_1f3ca_1f3fc = 0x1158;

        public static final int emoji_1f3ca_1f3fd = 0x1159;

        public static final int emoji_1f3ca_1f3fe = 0x115a;

        public static final int emoji_1f3ca_1f3ff = 0x115b;

        public static final int emoji_1f3cb = 0x115c;

        public static final int emoji_1f3cb_1f3fb = 0x115d;

        public static final int emoji_1f3cb_1f3fc = 0x115e;

        public static final int emoji_1f3cb_1f3fd = 0x115f;

        public static final int emoji_1f3cb_1f3fe = 0x1160;

        public static final int emoji_1f3cb_1f3ff = 0x1161;

        public static final int emoji_1f3cc = 0x1162;

        public static final int emoji_1f3cd = 0x1163;

        public static final int emoji_1f3ce = 0x1164;

        public static final int emoji_1f3cf = 0x1165;

        public static final int emoji_1f3d0 = 0x1166;

        public static final int emoji_1f3d1 = 0x1167;

        public static final int emoji_1f3d2 = 0x1168;

        public static final int emoji_1f3d3 = 0x1169;

        public static final int emoji_1f3d4 = 0x116a;

        public static final int emoji_1f3d5 = 0x116b;

        public static final int emoji_1f3d6 = 0x116c;

        public static final int emoji_1f3d7 = 0x116d;

        public static final int emoji_1f3d8 = 0x116e;

        public static final int emoji_1f3d9 = 0x116f;

        public static final int emoji_1f3da = 0x1170;

        public static final int emoji_1f3db = 0x1171;

        public static final int emoji_1f3dc = 0x1172;

        public static final int emoji_1f3dd = 0x1173;

        public static final int emoji_1f3de = 0x1174;

        public static final int emoji_1f3df = 0x1175;

        public static final int emoji_1f3e0 = 0x1176;

        public static final int emoji_1f3e1 = 0x1177;

        public static final int emoji_1f3e2 = 0x1178;

        public static final int emoji_1f3e3 = 0x1179;

        public static final int emoji_1f3e4 = 0x117a;

        public static final int emoji_1f3e5 = 0x117b;

        public static final int emoji_1f3e6 = 0x117c;

        public static final int emoji_1f3e7 = 0x117d;

        public static final int emoji_1f3e8 = 0x117e;

        public static final int emoji_1f3e9 = 0x117f;

        public static final int emoji_1f3ea = 0x1180;

        public static final int emoji_1f3eb = 0x1181;

        public static final int emoji_1f3ec = 0x1182;

        public static final int emoji_1f3ed = 0x1183;

        public static final int emoji_1f3ee = 0x1184;

        public static final int emoji_1f3ef = 0x1185;

        public static final int emoji_1f3f0 = 0x1186;

        /**
         * The names jump from 1f3f0 to 1f3f3 while the ids go 0x1186 to 0x1187. emoji_1f3f6 is
         * likewise absent between 0x1189 and 0x118a.
         */
        public static final int emoji_1f3f3 = 0x1187;

        public static final int emoji_1f3f4 = 0x1188;

        public static final int emoji_1f3f5 = 0x1189;

        public static final int emoji_1f3f7 = 0x118a;

        public static final int emoji_1f3f8 = 0x118b;

        public static final int emoji_1f3f9 = 0x118c;

        public static final int emoji_1f3fa = 0x118d;

        /**
         * The five hex groups that appear as suffixes elsewhere also exist as standalone entries,
         * at 0x118e to 0x1192. Code that splits a name on the underscore finds a field for each
         * suffix on its own as well as for the combined name. The standalone entry and the
         * combined entry have unrelated ids: emoji_1f3fb = 0x118e, while emoji_1f385_1f3fb =
         * 0x1103.
         */
        public static final int emoji_1f3fb = 0x118e;

        public static final int emoji_1f3fc = 0x118f;

        public static final int emoji_1f3fd = 0x1190;

        public static final int emoji_1f3fe = 0x1191;

        public static final int emoji_1f3ff = 0x1192;

        /**
         * String order puts 1f400 directly after 1f3ff, so the ids cross this boundary with no
         * gap: 0x1192 to 0x1193.
         */
        public static final int emoji_1f400 = 0x1193;

        public static final int emoji_1f401 = 0x1194;

        public static final int emoji_1f402 = 0x1195;

        public static final int emoji_1f403 = 0x1196;

        public static final int emoji_1f404 = 0x1197;

        public static final int emoji_1f405 = 0x1198;

        public static final int emoji_1f406 = 0x1199;

        public static final int emoji_1f407 = 0x119a;

        public static final int emoji_1f408 = 0x119b;

        public static final int emoji_1f409 = 0x119c;

        public static final int emoji_1f40a = 0x119d;

        public static final int emoji_1f40b = 0x119e;

        public static final int emoji_1f40c = 0x119f;

        public static final int emoji_1f40d = 0x11a0;

        public static final int emoji_1f40e = 0x11a1;

        public static final int emoji_1f40f = 0x11a2;

        public static final int emoji_1f410 = 0x11a3;

        public static final int emoji_1f411 = 0x11a4;

        public static final int emoji_1f412 = 0x11a5;

        public static final int emoji_1f413 = 0x11a6;

        public static final int emoji_1f414 = 0x11a7;

        public static final int emoji_1f415 = 0x11a8;

        public static final int emoji_1f416 = 0x11a9;

        public static final int emoji_1f417 = 0x11aa;

        public static final int emoji_1f418 = 0x11ab;

        public static final int emoji_1f419 = 0x11ac;

        public static final int emoji_1f41a = 0x11ad;

        public static final int emoji_1f41b = 0x11ae;

        public static final int emoji_1f41c = 0x11af;

        public static final int emoji_1f41d = 0x11b0;

        public static final int emoji_1f41e = 0x11b1;

        public static final int emoji_1f41f = 0x11b2;

        public static final int emoji_1f420 = 0x11b3;

        public static final int emoji_1f421 = 0x11b4;

        public static final int emoji_1f422 = 0x11b5;

        public static final int emoji_1f423 = 0x11b6;

        public static final int emoji_1f424 = 0x11b7;

        public static final int emoji_1f425 = 0x11b8;

        public static final int emoji_1f426 = 0x11b9;

        public static final int emoji_1f427 = 0x11ba;

        public static final int emoji_1f428 = 0x11bb;

        public static final int emoji_1f429 = 0x11bc;

        public static final int emoji_1f42a = 0x11bd;

        public static final int emoji_1f42b = 0x11be;

        public static final int emoji_1f42c = 0x11bf;

        public static final int emoji_1f42d = 0x11c0;

        public static final int emoji_1f42e = 0x11c1;

        public static final int emoji_1f42f = 0x11c2;

        public static final int emoji_1f430 = 0x11c3;

        public static final int emoji_1f431 = 0x11c4;

        public static final int emoji_1f432 = 0x11c5;

        public static final int emoji_1f433 = 0x11c6;

        public static final int emoji_1f434 = 0x11c7;

        public static final int emoji_1f435 = 0x11c8;

        public static final int emoji_1f436 = 0x11c9;

        public static final int emoji_1f437 = 0x11ca;

        public static final int emoji_1f438 = 0x11cb;

        public static final int emoji_1f439 = 0x11cc;

        public static final int emoji_1f43a = 0x11cd;

        public static final int emoji_1f43b = 0x11ce;

        public static final int emoji_1f43c = 0x11cf;

        public static final int emoji_1f43d = 0x11d0;

        public static final int emoji_1f43e = 0x11d1;

        public static final int emoji_1f43f = 0x11d2;

        public static final int emoji_1f440 = 0x11d3;

        public static final int emoji_1f441 = 0x11d4;

        public static final int emoji_1f442 = 0x11d5;

        /**
         * Each suffixed group from here to the end keeps the six-id shape. For example,
         * emoji_1f442 = 0x11d5, variants 0x11d6 to 0x11da, and emoji_1f443 = 0x11db. A group's
         * variants can be reached as the base id plus 1 to 5 only while that shape holds. Check
         * both neighbours before relying on it.
         */
        public static final int emoji_1f442_1f3fb = 0x11d6;

        public static final int emoji_1f442_1f3fc = 0x11d7;

        public static final int emoji_1f442_1f3fd = 0x11d8;

        public static final int emoji_1f442_1f3fe = 0x11d9;

        public static final int emoji_1f442_1f3ff = 0x11da;

        public static final int emoji_1f443 = 0x11db;

        public static final int emoji_1f443_1f3fb = 0x11dc;

        public static final int emoji_1f443_1f3fc = 0x11dd;

        public static final int emoji_1f443_1f3fd = 0x11de;

        public static final int emoji_1f443_1f3fe = 0x11df;

        public static final int emoji_1f443_1f3ff = 0x11e0;

        public static final int emoji_1f444 = 0x11e1;

        public static final int emoji_1f445 = 0x11e2;

        public static final int emoji_1f446 = 0x11e3;

        public static final int emoji_1f446_1f3fb = 0x11e4;

        public static final int emoji_1f446_1f3fc = 0x11e5;

        public static final int emoji_1f446_1f3fd = 0x11e6;

        public static final int emoji_1f446_1f3fe = 0x11e7;

        public static final int emoji_1f446_1f3ff = 0x11e8;

        public static final int emoji_1f447 = 0x11e9;

        public static final int emoji_1f447_1f3fb = 0x11ea;

        public static final int emoji_1f447_1f3fc = 0x11eb;

        public static final int emoji_1f447_1f3fd = 0x11ec;

        public static final int emoji_1f447_1f3fe = 0x11ed;

        public static final int emoji_1f447_1f3ff = 0x11ee;

        public static final int emoji_1f448 = 0x11ef;

        public static final int emoji_1f448_1f3fb = 0x11f0;

        public static final int emoji_1f448_1f3fc = 0x11f1;

        public static final int emoji_1f448_1f3fd = 0x11f2;

        public static final int emoji_1f448_1f3fe = 0x11f3;

        public static final int emoji_1f448_1f3ff = 0x11f4;

        public static final int emoji_1f449 = 0x11f5;

        public static final int emoji_1f449_1f3fb = 0x11f6;

        public static final int emoji_1f449_1f3fc = 0x11f7;

        public static final int emoji_1f449_1f3fd = 0x11f8;

        public static final int emoji_1f449_1f3fe = 0x11f9;

        public static final int emoji_1f449_1f3ff = 0x11fa;

        public static final int emoji_1f44a = 0x11fb;

        public static final int emoji_1f44a_1f3fb = 0x11fc;

        public static final int emoji_1f44a_1f3fc = 0x11fd;

        public static final int emoji_1f44a_1f3fd = 0x11fe;

        public static final int emoji_1f44a_1f3fe = 0x11ff;

        public static final int emoji_1f44a_1f3ff = 0x1200;

        /**
         * The ids pass 0x1200 inside a group (emoji_1f44a_1f3ff = 0x1200, emoji_1f44b = 0x1201).
         * Treat the values as plain ints throughout. Nothing here depends on a byte or field
         * width.
         */
        public static final int emoji_1f44b = 0x1201;

        public static final int emoji_1f44b_1f3fb = 0x1202;

        public static final int emoji_1f44b_1f3fc = 0x1203;

        public static final int emoji_1f44b_1f3fd = 0x1204;

        public static final int emoji_1f44b_1f3fe = 0x1205;

        public static final int emoji_1f44b_1f3ff = 0x1206;

        public static final int emoji_1f44c = 0x1207;

        public static final int emoji_1f44c_1f3fb = 0x1208;

        public static final int emoji_1f44c_1f3fc = 0x1209;

        public static final int emoji_1f44c_1f3fd = 0x120a;

        public static final int emoji_1f44c_1f3fe = 0x120b;

        public static final int emoji_1f44c_1f3ff = 0x120c;

        public static final int emoji_1f44d = 0x120d;

        public static final int emoji_1f44d_1f3fb = 0x120e;

        public static final int emoji_1f44d_1f3fc = 0x120f;

        public static final int emoji_1f44d_1f3fd = 0x1210;

        public static final int emoji_1f44d_1f3fe = 0x1211;

        public static final int emoji_1f44d_1f3ff = 0x1212;

        public static final int emoji_1f44e = 0x1213;

        public static final int emoji_1f44e_1f3fb = 0x1214;

        public static final int emoji_1f44e_1f3fc = 0x1215;

        public static final int emoji_1f44e_1f3fd = 0x1216;

        public static final int emoji_1f44e_1f3fe = 0x1217;

        public static final int emoji_1f44e_1f3ff = 0x1218;

        public static final int emoji_1f44f = 0x1219;

        public static final int emoji_1f44f_1f3fb = 0x121a;

        public static final int emoji_1f44f_1f3fc = 0x121b;

        public static final int emoji_1f44f_1f3fd = 0x121c;

        public static final int emoji_1f44f_1f3fe = 0x121d;

        public static final int emoji_1f44f_1f3ff = 0x121e;

        public static final int emoji_1f450 = 0x121f;

        public static final int emoji_1f450_1f3fb = 0x1220;
    /**
     * Values form one gap-free run that rises by one in declaration order. It starts at 0x1221
     * here and ends at 0x13cb on the last field, which gives 0x13cb - 0x1221 + 1 = 427 fields.
     * Inserting a field inside the run while keeping it gap-free means renumbering every field
     * after it.
     */
    public static final int emoji_1f450_1f3fc=0x1221;

    public static final int emoji_1f450_1f3fd=0x1222;

    public static final int emoji_1f450_1f3fe=0x1223;

    public static final int emoji_1f450_1f3ff=0x1224;

    /**
     * A name with one group comes right after the last name that extends the previous group. For
     * example, emoji_1f450_1f3ff is 0x1224 and emoji_1f451 follows at 0x1225.
     */
    public static final int emoji_1f451=0x1225;

    public static final int emoji_1f452=0x1226;

    public static final int emoji_1f453=0x1227;

    public static final int emoji_1f454=0x1228;

    public static final int emoji_1f455=0x1229;

    public static final int emoji_1f456=0x122a;

    public static final int emoji_1f457=0x122b;

    public static final int emoji_1f458=0x122c;

    public static final int emoji_1f459=0x122d;

    public static final int emoji_1f45a=0x122e;

    public static final int emoji_1f45b=0x122f;

    public static final int emoji_1f45c=0x1230;

    public static final int emoji_1f45d=0x1231;

    public static final int emoji_1f45e=0x1232;

    public static final int emoji_1f45f=0x1233;

    public static final int emoji_1f460=0x1234;

    public static final int emoji_1f461=0x1235;

    public static final int emoji_1f462=0x1236;

    public static final int emoji_1f463=0x1237;

    public static final int emoji_1f464=0x1238;

    public static final int emoji_1f465=0x1239;

    /**
     * A base name comes before the names that extend it, and its extensions take the next values.
     * Here emoji_1f466 is 0x123a, its five extensions are 0x123b to 0x123f, and emoji_1f467 lands
     * at 0x1240, which is 0x123a + 5 + 1.
     */
    public static final int emoji_1f466=0x123a;

    public static final int emoji_1f466_1f3fb=0x123b;

    public static final int emoji_1f466_1f3fc=0x123c;

    public static final int emoji_1f466_1f3fd=0x123d;

    public static final int emoji_1f466_1f3fe=0x123e;

    public static final int emoji_1f466_1f3ff=0x123f;

    public static final int emoji_1f467=0x1240;

    public static final int emoji_1f467_1f3fb=0x1241;

    public static final int emoji_1f467_1f3fc=0x1242;

    public static final int emoji_1f467_1f3fd=0x1243;

    public static final int emoji_1f467_1f3fe=0x1244;

    public static final int emoji_1f467_1f3ff=0x1245;

    public static final int emoji_1f468=0x1246;

    public static final int emoji_1f468_1f3fb=0x1247;

    public static final int emoji_1f468_1f3fc=0x1248;

    public static final int emoji_1f468_1f3fd=0x1249;

    public static final int emoji_1f468_1f3fe=0x124a;

    public static final int emoji_1f468_1f3ff=0x124b;

    /**
     * Groups are compared as text, not as numbers, which is why "200d" sorts after "1f3ff" here
     * ('1' comes before '2'). Read as hex numbers the order would be reversed. So
     * emoji_1f468_1f3ff is 0x124b and this field is 0x124c.
     */
    public static final int emoji_1f468_200d_1f468_200d_1f466=0x124c;

    public static final int emoji_1f468_200d_1f468_200d_1f466_200d_1f466=0x124d;

    public static final int emoji_1f468_200d_1f468_200d_1f467=0x124e;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f466=0x124f;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f467=0x1250;

    public static final int emoji_1f468_200d_1f469_200d_1f466=0x1251;

    public static final int emoji_1f468_200d_1f469_200d_1f466_200d_1f466=0x1252;

    public static final int emoji_1f468_200d_1f469_200d_1f467=0x1253;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f466=0x1254;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f467=0x1255;

    /**
     * The third group "2764" follows every "1f4.." third group for the same reason, by its first
     * character. The four-group and six-group "1f469" forms above therefore all come before it.
     */
    public static final int emoji_1f468_200d_2764_fe0f_200d_1f468=0x1256;

    /**
     * A longer name can sort before a shorter one with the same start when an earlier group
     * differs. Here "1f48b" sorts after "1f468" in the fifth group, so this six-group name takes
     * 0x1257, right after 0x1256.
     */
    public static final int emoji_1f468_200d_2764_fe0f_200d_1f48b_200d_1f468=0x1257;

    /**
     * The next base name only follows once every name that extends emoji_1f468 has been placed,
     * however many groups those names have. That puts emoji_1f469 at 0x1258.
     */
    public static final int emoji_1f469=0x1258;

    public static final int emoji_1f469_1f3fb=0x1259;

    public static final int emoji_1f469_1f3fc=0x125a;

    public static final int emoji_1f469_1f3fd=0x125b;

    public static final int emoji_1f469_1f3fe=0x125c;

    public static final int emoji_1f469_1f3ff=0x125d;

    public static final int emoji_1f469_200d_1f469_200d_1f466=0x125e;

    public static final int emoji_1f469_200d_1f469_200d_1f466_200d_1f466=0x125f;

    public static final int emoji_1f469_200d_1f469_200d_1f467=0x1260;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f466=0x1261;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f467=0x1262;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f469=0x1263;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f48b_200d_1f469=0x1264;

    public static final int emoji_1f46a=0x1265;

    public static final int emoji_1f46b=0x1266;

    public static final int emoji_1f46c=0x1267;

    public static final int emoji_1f46d=0x1268;

    public static final int emoji_1f46e=0x1269;

    public static final int emoji_1f46e_1f3fb=0x126a;

    public static final int emoji_1f46e_1f3fc=0x126b;

    public static final int emoji_1f46e_1f3fd=0x126c;

    public static final int emoji_1f46e_1f3fe=0x126d;

    public static final int emoji_1f46e_1f3ff=0x126e;

    public static final int emoji_1f46f=0x126f;

    public static final int emoji_1f470=0x1270;

    public static final int emoji_1f470_1f3fb=0x1271;

    public static final int emoji_1f470_1f3fc=0x1272;

    public static final int emoji_1f470_1f3fd=0x1273;

    public static final int emoji_1f470_1f3fe=0x1274;

    public static final int emoji_1f470_1f3ff=0x1275;

    public static final int emoji_1f471=0x1276;

    public static final int emoji_1f471_1f3fb=0x1277;

    public static final int emoji_1f471_1f3fc=0x1278;

    public static final int emoji_1f471_1f3fd=0x1279;

    public static final int emoji_1f471_1f3fe=0x127a;

    public static final int emoji_1f471_1f3ff=0x127b;

    public static final int emoji_1f472=0x127c;

    public static final int emoji_1f472_1f3fb=0x127d;

    public static final int emoji_1f472_1f3fc=0x127e;

    public static final int emoji_1f472_1f3fd=0x127f;

    public static final int emoji_1f472_1f3fe=0x1280;

    public static final int emoji_1f472_1f3ff=0x1281;

    public static final int emoji_1f473=0x1282;

    public static final int emoji_1f473_1f3fb=0x1283;

    public static final int emoji_1f473_1f3fc=0x1284;

    public static final int emoji_1f473_1f3fd=0x1285;

    public static final int emoji_1f473_1f3fe=0x1286;

    public static final int emoji_1f473_1f3ff=0x1287;

    public static final int emoji_1f474=0x1288;

    public static final int emoji_1f474_1f3fb=0x1289;

    public static final int emoji_1f474_1f3fc=0x128a;

    public static final int emoji_1f474_1f3fd=0x128b;

    public static final int emoji_1f474_1f3fe=0x128c;

    public static final int emoji_1f474_1f3ff=0x128d;

    public static final int emoji_1f475=0x128e;

    public static final int emoji_1f475_1f3fb=0x128f;

    public static final int emoji_1f475_1f3fc=0x1290;

    public static final int emoji_1f475_1f3fd=0x1291;

    public static final int emoji_1f475_1f3fe=0x1292;

    public static final int emoji_1f475_1f3ff=0x1293;

    public static final int emoji_1f476=0x1294;

    public static final int emoji_1f476_1f3fb=0x1295;

    public static final int emoji_1f476_1f3fc=0x1296;

    public static final int emoji_1f476_1f3fd=0x1297;

    public static final int emoji_1f476_1f3fe=0x1298;

    public static final int emoji_1f476_1f3ff=0x1299;

    public static final int emoji_1f477=0x129a;

    public static final int emoji_1f477_1f3fb=0x129b;

    public static final int emoji_1f477_1f3fc=0x129c;

    public static final int emoji_1f477_1f3fd=0x129d;

    public static final int emoji_1f477_1f3fe=0x129e;

    public static final int emoji_1f477_1f3ff=0x129f;

    public static final int emoji_1f478=0x12a0;

    public static final int emoji_1f478_1f3fb=0x12a1;

    public static final int emoji_1f478_1f3fc=0x12a2;

    public static final int emoji_1f478_1f3fd=0x12a3;

    public static final int emoji_1f478_1f3fe=0x12a4;

    public static final int emoji_1f478_1f3ff=0x12a5;

    public static final int emoji_1f479=0x12a6;

    public static final int emoji_1f47a=0x12a7;

    public static final int emoji_1f47b=0x12a8;

    public static final int emoji_1f47c=0x12a9;

    public static final int emoji_1f47c_1f3fb=0x12aa;

    public static final int emoji_1f47c_1f3fc=0x12ab;

    public static final int emoji_1f47c_1f3fd=0x12ac;

    public static final int emoji_1f47c_1f3fe=0x12ad;

    public static final int emoji_1f47c_1f3ff=0x12ae;

    public static final int emoji_1f47d=0x12af;

    public static final int emoji_1f47e=0x12b0;

    public static final int emoji_1f47f=0x12b1;

    public static final int emoji_1f480=0x12b2;

    public static final int emoji_1f481=0x12b3;

    public static final int emoji_1f481_1f3fb=0x12b4;

    public static final int emoji_1f481_1f3fc=0x12b5;

    public static final int emoji_1f481_1f3fd=0x12b6;

    public static final int emoji_1f481_1f3fe=0x12b7;

    public static final int emoji_1f481_1f3ff=0x12b8;

    public static final int emoji_1f482=0x12b9;

    public static final int emoji_1f482_1f3fb=0x12ba;

    public static final int emoji_1f482_1f3fc=0x12bb;

    public static final int emoji_1f482_1f3fd=0x12bc;

    public static final int emoji_1f482_1f3fe=0x12bd;

    public static final int emoji_1f482_1f3ff=0x12be;

    public static final int emoji_1f483=0x12bf;

    public static final int emoji_1f483_1f3fb=0x12c0;

    public static final int emoji_1f483_1f3fc=0x12c1;

    public static final int emoji_1f483_1f3fd=0x12c2;

    public static final int emoji_1f483_1f3fe=0x12c3;

    public static final int emoji_1f483_1f3ff=0x12c4;

    public static final int emoji_1f484=0x12c5;

    public static final int emoji_1f485=0x12c6;

    public static final int emoji_1f485_1f3fb=0x12c7;

    public static final int emoji_1f485_1f3fc=0x12c8;

    public static final int emoji_1f485_1f3fd=0x12c9;

    public static final int emoji_1f485_1f3fe=0x12ca;

    public static final int emoji_1f485_1f3ff=0x12cb;

    public static final int emoji_1f486=0x12cc;

    public static final int emoji_1f486_1f3fb=0x12cd;

    public static final int emoji_1f486_1f3fc=0x12ce;

    public static final int emoji_1f486_1f3fd=0x12cf;

    public static final int emoji_1f486_1f3fe=0x12d0;

    public static final int emoji_1f486_1f3ff=0x12d1;

    public static final int emoji_1f487=0x12d2;

    public static final int emoji_1f487_1f3fb=0x12d3;

    public static final int emoji_1f487_1f3fc=0x12d4;

    public static final int emoji_1f487_1f3fd=0x12d5;

    public static final int emoji_1f487_1f3fe=0x12d6;

    public static final int emoji_1f487_1f3ff=0x12d7;

    public static final int emoji_1f488=0x12d8;

    public static final int emoji_1f489=0x12d9;

    public static final int emoji_1f48a=0x12da;

    public static final int emoji_1f48b=0x12db;

    public static final int emoji_1f48c=0x12dc;

    public static final int emoji_1f48d=0x12dd;

    public static final int emoji_1f48e=0x12de;

    public static final int emoji_1f48f=0x12df;

    public static final int emoji_1f490=0x12e0;

    public static final int emoji_1f491=0x12e1;

    public static final int emoji_1f492=0x12e2;

    public static final int emoji_1f493=0x12e3;

    public static final int emoji_1f494=0x12e4;

    public static final int emoji_1f495=0x12e5;

    public static final int emoji_1f496=0x12e6;

    public static final int emoji_1f497=0x12e7;

    public static final int emoji_1f498=0x12e8;

    public static final int emoji_1f499=0x12e9;

    public static final int emoji_1f49a=0x12ea;

    public static final int emoji_1f49b=0x12eb;

    public static final int emoji_1f49c=0x12ec;

    public static final int emoji_1f49d=0x12ed;

    public static final int emoji_1f49e=0x12ee;

    public static final int emoji_1f49f=0x12ef;

    public static final int emoji_1f4a0=0x12f0;

    public static final int emoji_1f4a1=0x12f1;

    public static final int emoji_1f4a2=0x12f2;

    public static final int emoji_1f4a3=0x12f3;

    public static final int emoji_1f4a4=0x12f4;

    public static final int emoji_1f4a5=0x12f5;

    public static final int emoji_1f4a6=0x12f6;

    public static final int emoji_1f4a7=0x12f7;

    public static final int emoji_1f4a8=0x12f8;

    public static final int emoji_1f4a9=0x12f9;

    public static final int emoji_1f4aa=0x12fa;

    public static final int emoji_1f4aa_1f3fb=0x12fb;

    public static final int emoji_1f4aa_1f3fc=0x12fc;

    public static final int emoji_1f4aa_1f3fd=0x12fd;

    public static final int emoji_1f4aa_1f3fe=0x12fe;

    public static final int emoji_1f4aa_1f3ff=0x12ff;

    public static final int emoji_1f4ab=0x1300;

    public static final int emoji_1f4ac=0x1301;

    public static final int emoji_1f4ad=0x1302;

    public static final int emoji_1f4ae=0x1303;

    public static final int emoji_1f4af=0x1304;

    public static final int emoji_1f4b0=0x1305;

    public static final int emoji_1f4b1=0x1306;

    public static final int emoji_1f4b2=0x1307;

    public static final int emoji_1f4b3=0x1308;

    public static final int emoji_1f4b4=0x1309;

    public static final int emoji_1f4b5=0x130a;

    public static final int emoji_1f4b6=0x130b;

    public static final int emoji_1f4b7=0x130c;

    public static final int emoji_1f4b8=0x130d;

    public static final int emoji_1f4b9=0x130e;

    public static final int emoji_1f4ba=0x130f;

    public static final int emoji_1f4bb=0x1310;

    public static final int emoji_1f4bc=0x1311;

    public static final int emoji_1f4bd=0x1312;

    public static final int emoji_1f4be=0x1313;

    public static final int emoji_1f4bf=0x1314;

    public static final int emoji_1f4c0=0x1315;

    public static final int emoji_1f4c1=0x1316;

    public static final int emoji_1f4c2=0x1317;

    public static final int emoji_1f4c3=0x1318;

    public static final int emoji_1f4c4=0x1319;

    public static final int emoji_1f4c5=0x131a;

    public static final int emoji_1f4c6=0x131b;

    public static final int emoji_1f4c7=0x131c;

    public static final int emoji_1f4c8=0x131d;

    public static final int emoji_1f4c9=0x131e;

    public static final int emoji_1f4ca=0x131f;

    public static final int emoji_1f4cb=0x1320;

    public static final int emoji_1f4cc=0x1321;

    public static final int emoji_1f4cd=0x1322;

    public static final int emoji_1f4ce=0x1323;

    public static final int emoji_1f4cf=0x1324;

    public static final int emoji_1f4d0=0x1325;

    public static final int emoji_1f4d1=0x1326;

    public static final int emoji_1f4d2=0x1327;

    public static final int emoji_1f4d3=0x1328;

    public static final int emoji_1f4d4=0x1329;

    public static final int emoji_1f4d5=0x132a;

    public static final int emoji_1f4d6=0x132b;

    public static final int emoji_1f4d7=0x132c;

    public static final int emoji_1f4d8=0x132d;

    public static final int emoji_1f4d9=0x132e;

    public static final int emoji_1f4da=0x132f;

    public static final int emoji_1f4db=0x1330;

    public static final int emoji_1f4dc=0x1331;

    public static final int emoji_1f4dd=0x1332;

    public static final int emoji_1f4de=0x1333;

    public static final int emoji_1f4df=0x1334;

    public static final int emoji_1f4e0=0x1335;

    public static final int emoji_1f4e1=0x1336;

    public static final int emoji_1f4e2=0x1337;

    public static final int emoji_1f4e3=0x1338;

    public static final int emoji_1f4e4=0x1339;

    public static final int emoji_1f4e5=0x133a;

    public static final int emoji_1f4e6=0x133b;

    public static final int emoji_1f4e7=0x133c;

    public static final int emoji_1f4e8=0x133d;

    public static final int emoji_1f4e9=0x133e;

    public static final int emoji_1f4ea=0x133f;

    public static final int emoji_1f4eb=0x1340;

    public static final int emoji_1f4ec=0x1341;

    public static final int emoji_1f4ed=0x1342;

    public static final int emoji_1f4ee=0x1343;

    public static final int emoji_1f4ef=0x1344;

    public static final int emoji_1f4f0=0x1345;

    public static final int emoji_1f4f1=0x1346;

    public static final int emoji_1f4f2=0x1347;

    public static final int emoji_1f4f3=0x1348;

    public static final int emoji_1f4f4=0x1349;

    public static final int emoji_1f4f5=0x134a;

    public static final int emoji_1f4f6=0x134b;

    public static final int emoji_1f4f7=0x134c;

    public static final int emoji_1f4f8=0x134d;

    public static final int emoji_1f4f9=0x134e;

    public static final int emoji_1f4fa=0x134f;

    public static final int emoji_1f4fb=0x1350;

    public static final int emoji_1f4fc=0x1351;

    public static final int emoji_1f4fd=0x1352;

    /**
     * Values follow position, not the hex text in the name. emoji_1f4fd is 0x1352 and emoji_1f4ff
     * is 0x1353, even though the name text skips a step.
     */
    public static final int emoji_1f4ff=0x1353;

    public static final int emoji_1f500=0x1354;

    public static final int emoji_1f501=0x1355;

    public static final int emoji_1f502=0x1356;

    public static final int emoji_1f503=0x1357;

    public static final int emoji_1f504=0x1358;

    public static final int emoji_1f505=0x1359;

    public static final int emoji_1f506=0x135a;

    public static final int emoji_1f507=0x135b;

    public static final int emoji_1f508=0x135c;

    public static final int emoji_1f509=0x135d;

    public static final int emoji_1f50a=0x135e;

    public static final int emoji_1f50b=0x135f;

    public static final int emoji_1f50c=0x1360;

    public static final int emoji_1f50d=0x1361;

    public static final int emoji_1f50e=0x1362;

    public static final int emoji_1f50f=0x1363;

    public static final int emoji_1f510=0x1364;

    public static final int emoji_1f511=0x1365;

    public static final int emoji_1f512=0x1366;

    public static final int emoji_1f513=0x1367;

    public static final int emoji_1f514=0x1368;

    public static final int emoji_1f515=0x1369;

    public static final int emoji_1f516=0x136a;

    public static final int emoji_1f517=0x136b;

    public static final int emoji_1f518=0x136c;

    public static final int emoji_1f519=0x136d;

    public static final int emoji_1f51a=0x136e;

    public static final int emoji_1f51b=0x136f;

    public static final int emoji_1f51c=0x1370;

    public static final int emoji_1f51d=0x1371;

    public static final int emoji_1f51e=0x1372;

    public static final int emoji_1f51f=0x1373;

    public static final int emoji_1f520=0x1374;

    public static final int emoji_1f521=0x1375;

    public static final int emoji_1f522=0x1376;

    public static final int emoji_1f523=0x1377;

    public static final int emoji_1f524=0x1378;

    public static final int emoji_1f525=0x1379;

    public static final int emoji_1f526=0x137a;

    public static final int emoji_1f527=0x137b;

    public static final int emoji_1f528=0x137c;

    public static final int emoji_1f529=0x137d;

    public static final int emoji_1f52a=0x137e;

    public static final int emoji_1f52b=0x137f;

    public static final int emoji_1f52c=0x1380;

    public static final int emoji_1f52d=0x1381;

    public static final int emoji_1f52e=0x1382;

    public static final int emoji_1f52f=0x1383;

    public static final int emoji_1f530=0x1384;

    public static final int emoji_1f531=0x1385;

    public static final int emoji_1f532=0x1386;

    public static final int emoji_1f533=0x1387;

    public static final int emoji_1f534=0x1388;

    public static final int emoji_1f535=0x1389;

    public static final int emoji_1f536=0x138a;

    public static final int emoji_1f537=0x138b;

    public static final int emoji_1f538=0x138c;

    public static final int emoji_1f539=0x138d;

    public static final int emoji_1f53a=0x138e;

    public static final int emoji_1f53b=0x138f;

    public static final int emoji_1f53c=0x1390;

    public static final int emoji_1f53d=0x1391;

    /**
     * The same holds across a wider jump in the name text. emoji_1f53d is 0x1391 and emoji_1f549
     * is 0x1392.
     */
    public static final int emoji_1f549=0x1392;

    public static final int emoji_1f54a=0x1393;

    public static final int emoji_1f54b=0x1394;

    public static final int emoji_1f54c=0x1395;

    public static final int emoji_1f54d=0x1396;

    public static final int emoji_1f54e=0x1397;

    public static final int emoji_1f550=0x1398;

    public static final int emoji_1f551=0x1399;

    public static final int emoji_1f552=0x139a;

    public static final int emoji_1f553=0x139b;

    public static final int emoji_1f554=0x139c;

    public static final int emoji_1f555=0x139d;

    public static final int emoji_1f556=0x139e;

    public static final int emoji_1f557=0x139f;

    public static final int emoji_1f558=0x13a0;

    public static final int emoji_1f559=0x13a1;

    public static final int emoji_1f55a=0x13a2;

    public static final int emoji_1f55b=0x13a3;

    public static final int emoji_1f55c=0x13a4;

    public static final int emoji_1f55d=0x13a5;

    public static final int emoji_1f55e=0x13a6;

    public static final int emoji_1f55f=0x13a7;

    public static final int emoji_1f560=0x13a8;

    public static final int emoji_1f561=0x13a9;

    public static final int emoji_1f562=0x13aa;

    public static final int emoji_1f563=0x13ab;

    public static final int emoji_1f564=0x13ac;

    public static final int emoji_1f565=0x13ad;

    public static final int emoji_1f566=0x13ae;

    public static final int emoji_1f567=0x13af;

    /**
     * Another wide jump in the name, "1f567" to "1f56f", while the value still rises by exactly
     * one, from 0x13af to 0x13b0.
     */
    public static final int emoji_1f56f=0x13b0;

    public static final int emoji_1f570=0x13b1;

    public static final int emoji_1f573=0x13b2;

    public static final int emoji_1f574=0x13b3;

    public static final int emoji_1f575=0x13b4;

    public static final int emoji_1f576=0x13b5;

    public static final int emoji_1f577=0x13b6;

    public static final int emoji_1f578=0x13b7;

    public static final int emoji_1f579=0x13b8;

    public static final int emoji_1f587=0x13b9;

    public static final int emoji_1f58a=0x13ba;

    public static final int emoji_1f58b=0x13bb;

    public static final int emoji_1f58c=0x13bc;

    public static final int emoji_1f58d=0x13bd;

    /**
     * This base name and its five extensions take 0x13be to 0x13c3. The following base,
     * emoji_1f595, therefore lands at 0x13c4.
     */
    public static final int emoji_1f590=0x13be;

    public static final int emoji_1f590_1f3fb=0x13bf;

    public static final int emoji_1f590_1f3fc=0x13c0;

    public static final int emoji_1f590_1f3fd=0x13c1;

    public static final int emoji_1f590_1f3fe=0x13c2;

    public static final int emoji_1f590_1f3ff=0x13c3;

    public static final int emoji_1f595=0x13c4;

    public static final int emoji_1f595_1f3fb=0x13c5;

    public static final int emoji_1f595_1f3fc=0x13c6;

    public static final int emoji_1f595_1f3fd=0x13c7;

    public static final int emoji_1f595_1f3fe=0x13c8;

    public static final int emoji_1f595_1f3ff=0x13c9;

    public static final int emoji_1f596=0x13ca;

    /**
     * This is the last field in the run, at 0x13cb. Its base emoji_1f596 is 0x13ca, and only one
     * extension of that base is listed. A field appended after it keeps the run gap-free only with
     * 0x13cc.
     */
    public static final int emoji_1f596_1f3fb=0x13cb;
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
     * This class holds 227 constants, 163 through 389, numbered one per line in listing order
     * without gaps. Each value equals 163 plus the constant's position, counted from zero. For
     * example, McButtonStyle is seventh, so its value is 163 + 6 = 169. Names are listed in
     * character-code order. Because the values follow that listing position, a name inserted in
     * its sorted place cannot keep the gapless run unless every later value is renumbered.
     *
     * Every value in this nested class is distinct, and together they run without a gap from 390
     * through 896. That makes 507 entries, since 896 - 390 + 1 = 507. Keep values unique when
     * adding or editing: two equal values would make a switch over both names fail to compile with
     * a duplicate case label. Any comparison between them would also be unable to tell the two
     * names apart.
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
        /**
         * This is the lowest value in the sequence. Each following field is exactly one more than
         * the field above it.
         */
        public static final int cardCornerRadius = 390;
        public static final int cardElevation = 391;
        public static final int cardForegroundColor = 392;
        public static final int cardMaxElevation = 393;
        public static final int cardPreventCornerOverlap = 394;
        public static final int cardUseCompatPadding = 395;
        public static final int cardViewStyle = 396;
        public static final int chainUseRtl = 397;
        public static final int checkboxStyle = 398;
        public static final int checkedButton = 399;
        public static final int checkedChip = 400;
        public static final int checkedIcon = 401;
        public static final int checkedIconEnabled = 402;
        public static final int checkedIconMargin = 403;
        public static final int checkedIconSize = 404;
        public static final int checkedIconTint = 405;
        public static final int checkedIconVisible = 406;
        public static final int checkedTextViewStyle = 407;
        public static final int chipBackgroundColor = 408;
        public static final int chipCornerRadius = 409;
        public static final int chipEndPadding = 410;
        public static final int chipGroupStyle = 411;
        public static final int chipIcon = 412;
        public static final int chipIconEnabled = 413;
        public static final int chipIconSize = 414;
        public static final int chipIconTint = 415;
        public static final int chipIconVisible = 416;
        public static final int chipMinHeight = 417;
        public static final int chipMinTouchTargetSize = 418;
        public static final int chipSpacing = 419;
        public static final int chipSpacingHorizontal = 420;
        public static final int chipSpacingVertical = 421;
        public static final int chipStandaloneStyle = 422;
        public static final int chipStartPadding = 423;
        public static final int chipStrokeColor = 424;
        public static final int chipStrokeWidth = 425;
        public static final int chipStyle = 426;
        public static final int chipSurfaceColor = 427;
        public static final int circleCorrect = 428;
        public static final int circleDefault = 429;
        public static final int circleRadius = 430;
        public static final int circleWrong = 431;
        public static final int circularProgressIndicatorStyle = 432;
        public static final int civ_border_color = 433;
        public static final int civ_border_overlay = 434;
        public static final int civ_border_width = 435;
        public static final int civ_fill_color = 436;
        public static final int clickAction = 437;
        public static final int clickToClose = 438;
        public static final int clockFaceBackgroundColor = 439;
        public static final int clockHandColor = 440;
        public static final int clockIcon = 441;
        public static final int clockNumberTextColor = 442;
        public static final int closeIcon = 443;
        public static final int closeIconEnabled = 444;
        public static final int closeIconEndPadding = 445;
        public static final int closeIconSize = 446;
        public static final int closeIconStartPadding = 447;
        public static final int closeIconTint = 448;
        public static final int closeIconVisible = 449;
        public static final int closeItemLayout = 450;
        public static final int collapseContentDescription = 451;
        public static final int collapseIcon = 452;
        public static final int collapsedSize = 453;
        public static final int collapsedTitleGravity = 454;
        public static final int collapsedTitleTextAppearance = 455;
        public static final int collapsingToolbarLayoutStyle = 456;
        public static final int color = 457;
        public static final int colorAccent = 458;
        public static final int colorBackgroundFloating = 459;
        public static final int colorButtonNormal = 460;
        public static final int colorControlActivated = 461;
        public static final int colorControlHighlight = 462;
        public static final int colorControlNormal = 463;
        public static final int colorError = 464;
        public static final int colorOnBackground = 465;
        public static final int colorOnError = 466;
        public static final int colorOnPrimary = 467;
        public static final int colorOnPrimarySurface = 468;
        public static final int colorOnSecondary = 469;
        public static final int colorOnSurface = 470;
        public static final int colorPrimary = 471;
        public static final int colorPrimaryDark = 472;
        public static final int colorPrimarySurface = 473;
        public static final int colorPrimaryVariant = 474;
        public static final int colorSecondary = 475;
        public static final int colorSecondaryVariant = 476;
        public static final int colorSurface = 477;
        public static final int colorSwitchThumbNormal = 478;
        public static final int columnCount = 479;
        public static final int columnOrderPreserved = 480;
        public static final int commitIcon = 481;
        public static final int constraintSet = 482;
        public static final int constraintSetEnd = 483;
        public static final int constraintSetStart = 484;
        public static final int constraint_referenced_ids = 485;
        public static final int constraint_referenced_tags = 486;
        public static final int constraints = 487;
        public static final int content = 488;
        public static final int contentDescription = 489;
        public static final int contentInsetEnd = 490;
        public static final int contentInsetEndWithActions = 491;
        public static final int contentInsetLeft = 492;
        public static final int contentInsetRight = 493;
        public static final int contentInsetStart = 494;
        public static final int contentInsetStartWithNavigation = 495;
        public static final int contentPadding = 496;
        public static final int contentPaddingBottom = 497;
        public static final int contentPaddingEnd = 498;
        public static final int contentPaddingLeft = 499;
        public static final int contentPaddingRight = 500;
        public static final int contentPaddingStart = 501;
        public static final int contentPaddingTop = 502;
        public static final int contentScrim = 503;
        public static final int contrast = 504;
        public static final int controlBackground = 505;
        public static final int coordinatorLayoutStyle = 506;
        public static final int cornerFamily = 507;
        public static final int cornerFamilyBottomLeft = 508;
        public static final int cornerFamilyBottomRight = 509;
        public static final int cornerFamilyTopLeft = 510;
        public static final int cornerFamilyTopRight = 511;
        public static final int cornerRadius = 512;
        public static final int cornerSize = 513;
        public static final int cornerSizeBottomLeft = 514;
        public static final int cornerSizeBottomRight = 515;
        public static final int cornerSizeTopLeft = 516;
        public static final int cornerSizeTopRight = 517;
        public static final int correctLineColor = 518;
        public static final int correctStateColor = 519;
        public static final int count = 520;
        public static final int counterEnabled = 521;
        public static final int counterMaxLength = 522;
        public static final int counterOverflowTextAppearance = 523;
        public static final int counterOverflowTextColor = 524;
        public static final int counterTextAppearance = 525;
        public static final int counterTextColor = 526;
        public static final int crossfade = 527;
        public static final int currentState = 528;
        public static final int curveFit = 529;
        public static final int customBoolean = 530;
        public static final int customColorDrawableValue = 531;
        public static final int customColorValue = 532;
        public static final int customDimension = 533;
        public static final int customFloatValue = 534;
        public static final int customIntegerValue = 535;
        public static final int customNavigationLayout = 536;
        public static final int customPixelDimension = 537;
        public static final int customStringValue = 538;
        public static final int dayInvalidStyle = 539;
        public static final int daySelectedStyle = 540;
        public static final int dayStyle = 541;
        public static final int dayTodayStyle = 542;
        public static final int defaultDuration = 543;
        public static final int defaultQueryHint = 544;
        public static final int defaultState = 545;
        public static final int delay_time = 546;
        public static final int deltaPolarAngle = 547;
        public static final int deltaPolarRadius = 548;
        public static final int deriveConstraintsFrom = 549;
        public static final int dialogCornerRadius = 550;
        public static final int dialogPreferredPadding = 551;
        public static final int dialogTheme = 552;
        public static final int direction = 553;
        public static final int displayOptions = 554;
        public static final int divider = 555;
        public static final int dividerDrawable = 556;
        public static final int dividerDrawableHorizontal = 557;
        public static final int dividerDrawableVertical = 558;
        public static final int dividerHorizontal = 559;
        public static final int dividerPadding = 560;
        public static final int dividerThickness = 561;
        public static final int dividerVertical = 562;
        public static final int dividerWidthHorizontal = 563;
        public static final int dotAnimationDuration = 564;
        public static final int dotCount = 565;
        public static final int dotNormalSize = 566;
        public static final int dotSelectedSize = 567;
        public static final int dragDirection = 568;
        public static final int dragScale = 569;
        public static final int dragThreshold = 570;
        public static final int drag_edge = 571;
        public static final int drawPath = 572;
        public static final int drawableBottom = 573;
        public static final int drawableBottomCompat = 574;
        public static final int drawableBoundsSize = 575;
        public static final int drawableEndCompat = 576;
        public static final int drawableLeft = 577;
        public static final int drawableLeftCompat = 578;
        public static final int drawableRight = 579;
        public static final int drawableRightCompat = 580;
        public static final int drawableSize = 581;
        public static final int drawableStartCompat = 582;
        public static final int drawableTint = 583;
        public static final int drawableTintMode = 584;
        public static final int drawableTop = 585;
        public static final int drawableTopCompat = 586;
        public static final int drawerArrowStyle = 587;
        public static final int dropDownListViewStyle = 588;
        public static final int dropdownListPreferredItemHeight = 589;
        public static final int duration = 590;
        public static final int dy_centerAnchor = 591;
        public static final int editTextBackground = 592;
        public static final int editTextColor = 593;
        public static final int editTextStyle = 594;
        public static final int elevation = 595;
        public static final int elevationOverlayColor = 596;
        public static final int elevationOverlayEnabled = 597;
        public static final int emojiconAlignment = 598;
        public static final int emojiconSize = 599;
        public static final int emojiconTextLength = 600;
        public static final int emojiconTextStart = 601;
        public static final int emojiconUseSystemDefault = 602;
        public static final int endIconCheckable = 603;
        public static final int endIconContentDescription = 604;
        public static final int endIconDrawable = 605;
        public static final int endIconMode = 606;
        public static final int endIconTint = 607;
        public static final int endIconTintMode = 608;
        public static final int enforceMaterialTheme = 609;
        public static final int enforceTextAppearance = 610;
        public static final int ensureMinTouchTargetSize = 611;
        public static final int errorContentDescription = 612;
        public static final int errorEnabled = 613;
        public static final int errorIconDrawable = 614;
        public static final int errorIconTint = 615;
        public static final int errorIconTintMode = 616;
        public static final int errorTextAppearance = 617;
        public static final int errorTextColor = 618;
        public static final int expandActivityOverflowButtonDrawable = 619;
        public static final int expanded = 620;
        public static final int expandedHintEnabled = 621;
        public static final int expandedTitleGravity = 622;
        public static final int expandedTitleMargin = 623;
        public static final int expandedTitleMarginBottom = 624;
        public static final int expandedTitleMarginEnd = 625;
        public static final int expandedTitleMarginStart = 626;
        public static final int expandedTitleMarginTop = 627;
        public static final int expandedTitleTextAppearance = 628;
        public static final int extendMotionSpec = 629;
        public static final int extendedFloatingActionButtonStyle = 630;
        public static final int fabAlignmentMode = 631;
        public static final int fabAnimationMode = 632;
        public static final int fabCradleMargin = 633;
        public static final int fabCradleRoundedCornerRadius = 634;
        public static final int fabCradleVerticalOffset = 635;
        public static final int fabCustomSize = 636;
        public static final int fabSize = 637;
        public static final int facing = 638;
        public static final int failedText = 639;
        public static final int failureImage = 640;
        public static final int failureImageInitScaleType = 641;
        public static final int fastScrollEnabled = 642;
        public static final int fastScrollHorizontalThumbDrawable = 643;
        public static final int fastScrollHorizontalTrackDrawable = 644;
        public static final int fastScrollVerticalThumbDrawable = 645;
        public static final int fastScrollVerticalTrackDrawable = 646;
        public static final int fastScrollerAutoHideDelayInMillis = 647;
        public static final int fastScrollerAutoHideEnabled = 648;
        public static final int fastScrollerBubbleEnabled = 649;
        public static final int fastScrollerBubblePosition = 650;
        public static final int fastScrollerHandleAlwaysVisible = 651;
        public static final int fastScrollerHandleOpacity = 652;
        public static final int fastScrollerIgnoreTouchesOutsideHandle = 653;
        public static final int fgColor = 654;
        public static final int fgColorEnd = 655;
        public static final int fgColorStart = 656;
        public static final int finishDelay = 657;
        public static final int firstBaselineToTopHeight = 658;
        public static final int flash = 659;
        public static final int flexDirection = 660;
        public static final int flexWrap = 661;
        public static final int floatingActionButtonStyle = 662;
        public static final int flow_firstHorizontalBias = 663;
        public static final int flow_firstHorizontalStyle = 664;
        public static final int flow_firstVerticalBias = 665;
        public static final int flow_firstVerticalStyle = 666;
        public static final int flow_horizontalAlign = 667;
        public static final int flow_horizontalBias = 668;
        public static final int flow_horizontalGap = 669;
        public static final int flow_horizontalStyle = 670;
        public static final int flow_lastHorizontalBias = 671;
        public static final int flow_lastHorizontalStyle = 672;
        public static final int flow_lastVerticalBias = 673;
        public static final int flow_lastVerticalStyle = 674;
        public static final int flow_maxElementsWrap = 675;
        public static final int flow_padding = 676;
        public static final int flow_verticalAlign = 677;
        public static final int flow_verticalBias = 678;
        public static final int flow_verticalGap = 679;
        public static final int flow_verticalStyle = 680;
        public static final int flow_wrapMode = 681;
        public static final int font = 682;
        public static final int fontFamily = 683;
        public static final int fontProviderAuthority = 684;
        public static final int fontProviderCerts = 685;
        public static final int fontProviderFetchStrategy = 686;
        public static final int fontProviderFetchTimeout = 687;
        public static final int fontProviderPackage = 688;
        public static final int fontProviderQuery = 689;
        public static final int fontStyle = 690;
        public static final int fontVariationSettings = 691;
        public static final int fontWeight = 692;
        public static final int foregroundInsidePadding = 693;
        public static final int framePosition = 694;
        public static final int gapBetweenBars = 695;
        public static final int gestureInsetBottomIgnored = 696;
        public static final int goIcon = 697;
        public static final int gridColor = 698;
        public static final int haloColor = 699;
        public static final int haloRadius = 700;
        public static final int hasStickyHeaders = 701;
        public static final int headerLayout = 702;
        public static final int heart_height = 703;
        public static final int heart_width = 704;
        public static final int height = 705;
        public static final int helperText = 706;
        public static final int helperTextEnabled = 707;
        public static final int helperTextTextAppearance = 708;
        public static final int helperTextTextColor = 709;
        public static final int hideAnimationBehavior = 710;
        public static final int hideMotionSpec = 711;
        public static final int hideOnContentScroll = 712;
        public static final int hideOnScroll = 713;
        public static final int hintAnimationEnabled = 714;
        public static final int hintEnabled = 715;
        public static final int hintTextAppearance = 716;
        public static final int hintTextColor = 717;
        public static final int homeAsUpIndicator = 718;
        public static final int homeLayout = 719;
        public static final int home_tab_color = 720;
        public static final int horizontalOffset = 721;
        public static final int hoveredFocusedTranslationZ = 722;
        public static final int icon = 723;
        public static final int iconEndPadding = 724;
        public static final int iconGravity = 725;
        public static final int iconPadding = 726;
        public static final int iconSize = 727;
        public static final int iconStartPadding = 728;
        public static final int iconTint = 729;
        public static final int iconTintMode = 730;
        public static final int iconifiedByDefault = 731;

        /**
         * The blank line above does not break the numbering. This field continues directly from
         * 731 on the line before the gap.
         */
        public static final int ignore_recommend_height = 732;
        public static final int image_error = 733;
        public static final int image_failed = 734;
        public static final int image_placeholder = 735;

        /**
         * The numbering again continues across the blank line, 735 then 736. This group is not
         * ordered strictly by name: image_color and later image_ names follow imageButtonStyle and
         * imageViewScaleType. Code that looks up or scans these values must not assume they are
         * ordered by name.
         */
        public static final int imageButtonStyle = 736;
        public static final int imageViewScaleType = 737;
        public static final int image_color = 738;
        public static final int image_gallery_select_shade = 739;
        public static final int image_gallery_span_count = 740;
        public static final int image_scale_type = 741;
        public static final int image_stroke_color = 742;
        public static final int inAnim = 743;
        public static final int indeterminateAnimationType = 744;
        public static final int indeterminateProgressStyle = 745;
        public static final int indicatorColor = 746;
        public static final int indicatorDirectionCircular = 747;
        public static final int indicatorDirectionLinear = 748;
        public static final int indicatorInset = 749;
        public static final int indicatorSize = 750;
        public static final int indicator_drawable_selected = 751;
        public static final int indicator_drawable_unselected = 752;
        public static final int indicator_height = 753;
        public static final int indicator_margin = 754;
        public static final int indicator_width = 755;
        public static final int initScaleType = 756;
        public static final int initX = 757;
        public static final int initY = 758;
        public static final int initialActivityCount = 759;
        public static final int inner_corner_color = 760;
        public static final int inner_corner_length = 761;
        public static final int inner_corner_width = 762;
        public static final int inner_cycle_color = 763;
        public static final int inner_height = 764;
        public static final int inner_laser_line_color = 765;
        public static final int inner_laser_line_height = 766;
        public static final int inner_margin_top = 767;
        public static final int inner_width = 768;
        public static final int insetForeground = 769;
        public static final int interactiveAnimation = 770;
        public static final int isDrawingListUnderStickyHeader = 771;
        public static final int isLightTheme = 772;
        public static final int isMaterialTheme = 773;
        public static final int is_auto_play = 774;

        /**
         * The numbering continues across this blank line as well, 774 then 775. Names here mix
         * underscore and camel-case forms, such as item_checkCircle_backgroundColor beside
         * itemBackground. Each is a separate identifier with its own value, so similar-looking
         * names never share a number.
         */
        public static final int item_checkCircle_backgroundColor = 775;
        public static final int item_checkCircle_borderColor = 776;
        public static final int item_placeholder = 777;
        public static final int itemBackground = 778;
        public static final int itemFillColor = 779;
        public static final int itemHorizontalPadding = 780;
        public static final int itemHorizontalTranslationEnabled = 781;
        public static final int itemIconPadding = 782;
        public static final int itemIconSize = 783;
        public static final int itemIconTint = 784;
        public static final int itemMaxLines = 785;
        public static final int itemPadding = 786;
        public static final int itemRippleColor = 787;
        public static final int itemShapeAppearance = 788;
        public static final int itemShapeAppearanceOverlay = 789;
        public static final int itemShapeFillColor = 790;
        public static final int itemShapeInsetBottom = 791;
        public static final int itemShapeInsetEnd = 792;
        public static final int itemShapeInsetStart = 793;
        public static final int itemShapeInsetTop = 794;
        public static final int itemSpacing = 795;
        public static final int itemStrokeColor = 796;
        public static final int itemStrokeWidth = 797;
        public static final int itemTextAppearance = 798;
        public static final int itemTextAppearanceActive = 799;
        public static final int itemTextAppearanceInactive = 800;
        public static final int itemTextColor = 801;
        public static final int justifyContent = 802;
        public static final int keyPositionType = 803;
        public static final int keyboardIcon = 804;
        public static final int keylines = 805;
        public static final int labelBehavior = 806;
        public static final int labelStyle = 807;
        public static final int labelVisibilityMode = 808;
        public static final int lastBaselineToBottomHeight = 809;
        public static final int layout = 810;
        public static final int layoutDescription = 811;
        public static final int layoutDuringTransition = 812;
        public static final int layoutManager = 813;
        public static final int layout_alignSelf = 814;
        public static final int layout_anchor = 815;
        public static final int layout_anchorGravity = 816;
        public static final int layout_behavior = 817;
        public static final int layout_collapseMode = 818;
        public static final int layout_collapseParallaxMultiplier = 819;
        public static final int layout_column = 820;
        public static final int layout_columnSpan = 821;
        public static final int layout_columnWeight = 822;
        public static final int layout_constrainedHeight = 823;
        public static final int layout_constrainedWidth = 824;
        public static final int layout_constraintBaseline_creator = 825;
        public static final int layout_constraintBaseline_toBaselineOf = 826;
        public static final int layout_constraintBottom_creator = 827;
        public static final int layout_constraintBottom_toBottomOf = 828;
        public static final int layout_constraintBottom_toTopOf = 829;
        public static final int layout_constraintCircle = 830;
        public static final int layout_constraintCircleAngle = 831;
        public static final int layout_constraintCircleRadius = 832;
        public static final int layout_constraintDimensionRatio = 833;
        public static final int layout_constraintEnd_toEndOf = 834;
        public static final int layout_constraintEnd_toStartOf = 835;
        public static final int layout_constraintGuide_begin = 836;
        public static final int layout_constraintGuide_end = 837;
        public static final int layout_constraintGuide_percent = 838;
        public static final int layout_constraintHeight_default = 839;
        public static final int layout_constraintHeight_max = 840;
        public static final int layout_constraintHeight_min = 841;
        public static final int layout_constraintHeight_percent = 842;
        public static final int layout_constraintHorizontal_bias = 843;
        public static final int layout_constraintHorizontal_chainStyle = 844;
        public static final int layout_constraintHorizontal_weight = 845;
        public static final int layout_constraintLeft_creator = 846;
        public static final int layout_constraintLeft_toLeftOf = 847;
        public static final int layout_constraintLeft_toRightOf = 848;
        public static final int layout_constraintRight_creator = 849;
        public static final int layout_constraintRight_toLeftOf = 850;
        public static final int layout_constraintRight_toRightOf = 851;
        public static final int layout_constraintStart_toEndOf = 852;
        public static final int layout_constraintStart_toStartOf = 853;
        public static final int layout_constraintTag = 854;
        public static final int layout_constraintTop_creator = 855;
        public static final int layout_constraintTop_toBottomOf = 856;
        public static final int layout_constraintTop_toTopOf = 857;
        public static final int layout_constraintVertical_bias = 858;
        public static final int layout_constraintVertical_chainStyle = 859;
        public static final int layout_constraintVertical_weight = 860;
        public static final int layout_constraintWidth_default = 861;
        public static final int layout_constraintWidth_max = 862;
        public static final int layout_constraintWidth_min = 863;
        public static final int layout_constraintWidth_percent = 864;
        public static final int layout_dodgeInsetEdges = 865;
        public static final int layout_editor_absoluteX = 866;
        public static final int layout_editor_absoluteY = 867;
        public static final int layout_flexBasisPercent = 868;
        public static final int layout_flexGrow = 869;
        public static final int layout_flexShrink = 870;
        public static final int layout_goneMarginBottom = 871;
        public static final int layout_goneMarginEnd = 872;
        public static final int layout_goneMarginLeft = 873;
        public static final int layout_goneMarginRight = 874;
        public static final int layout_goneMarginStart = 875;
        public static final int layout_goneMarginTop = 876;
        public static final int layout_gravity = 877;
        public static final int layout_insetEdge = 878;
        public static final int layout_keyline = 879;
        public static final int layout_maxHeight = 880;
        public static final int layout_maxWidth = 881;
        public static final int layout_minHeight = 882;
        public static final int layout_minWidth = 883;
        public static final int layout_optimizationLevel = 884;
        public static final int layout_order = 885;
        public static final int layout_row = 886;
        public static final int layout_rowSpan = 887;
        public static final int layout_rowWeight = 888;
        public static final int layout_scrollFlags = 889;
        public static final int layout_scrollInterpolator = 890;
        public static final int layout_srlBackgroundColor = 891;
        public static final int layout_srlSpinnerStyle = 892;
        public static final int layout_wrapBefore = 893;
        public static final int leftEdgeSwipeOffset = 894;
        public static final int liftOnScroll = 895;
        /**
         * This is the highest value in the sequence. A new entry appended after it would take 897
         * if the unbroken run is to be kept. Reusing any number from 390 to 896 would collide with
         * an existing field.
         */
        public static final int liftOnScrollTargetViewId = 896;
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
