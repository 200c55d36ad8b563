/*
 * Declares a fixed table of named int constants inside a nested styleable holder, with no methods,
 * no mutable state and no call order to respect. Each field is public static final with a literal
 * value, so it is a compile-time constant that javac copies into every class that reads it; those
 * classes see the number without loading this one, and a changed value reaches them only after
 * they are recompiled. Values run from 8436 to 8764, rising by exactly one per entry across 329
 * entries with no gap or repeat. Each name joins a group prefix to an attribute name with an
 * underscore, and entries are ordered by group, then by attribute.
 */
package com.branoro.wrap;

/**
 * Being final, R2 cannot be subclassed. It declares no constructor, so Java supplies a default
 * public one, but with no instance members an instance offers nothing, and all access is static,
 * as R2.styleable.SomeName.
 */
public final class R2 {

    /**
     * The nested class is static, so its fields need no enclosing R2 instance. Because every field
     * here is a constant expression, each one may serve as an annotation element value or as a
     * case label in a switch. That is why distinct values matter: two equal constants used as
     * labels in one switch would be rejected as duplicate case labels.
     */
    public static final class styleable {

        /**
         * The ActionBar group holds 29 entries, from 8436 to 8464, one per attribute in
         * alphabetical order. As a worked check, ActionBar_title is 8463 = 8436 + 27, so it is the
         * 28th entry of the group. The values are literals, not computed, so inserting a line
         * shifts nothing by itself. Keeping the step-of-one run means renumbering every later
         * entry by hand and recompiling every class that reads them.
         */
        public static final int ActionBar_background = 8436;
        public static final int ActionBar_backgroundSplit = 8437;
        public static final int ActionBar_backgroundStacked = 8438;
        public static final int ActionBar_contentInsetEnd = 8439;
        public static final int ActionBar_contentInsetEndWithActions = 8440;
        public static final int ActionBar_contentInsetLeft = 8441;
        public static final int ActionBar_contentInsetRight = 8442;
        public static final int ActionBar_contentInsetStart = 8443;
        public static final int ActionBar_contentInsetStartWithNavigation = 8444;
        public static final int ActionBar_customNavigationLayout = 8445;
        public static final int ActionBar_displayOptions = 8446;
        public static final int ActionBar_divider = 8447;
        /**
         * The attribute name elevation recurs under other groups with different values:
         * AppBarLayout_elevation is 8515, BottomAppBar_elevation is 8704 and
         * BottomNavigationView_elevation is 8715. Only the full name, with its group prefix, picks
         * out one value, so two fields that share an attribute suffix must never be treated as
         * interchangeable.
         */
        public static final int ActionBar_elevation = 8448;
        public static final int ActionBar_height = 8449;
        public static final int ActionBar_hideOnContentScroll = 8450;
        public static final int ActionBar_homeAsUpIndicator = 8451;
        public static final int ActionBar_homeLayout = 8452;
        public static final int ActionBar_icon = 8453;
        public static final int ActionBar_indeterminateProgressStyle = 8454;
        public static final int ActionBar_itemPadding = 8455;
        public static final int ActionBar_logo = 8456;
        public static final int ActionBar_navigationMode = 8457;
        public static final int ActionBar_popupTheme = 8458;
        public static final int ActionBar_progressBarPadding = 8459;
        public static final int ActionBar_progressBarStyle = 8460;
        public static final int ActionBar_subtitle = 8461;
        public static final int ActionBar_subtitleTextStyle = 8462;
        public static final int ActionBar_title = 8463;
        public static final int ActionBar_titleTextStyle = 8464;
        /**
         * The ActionBarLayout entries come after every ActionBar entry, so ordering goes by the
         * group name as a whole, with ActionBar before ActionBarLayout. Plain character order of
         * the full field name would have put ActionBarLayout first, because '_' sorts after 'L'.
         * This group and the next hold one entry each, 8465 and 8466.
         */
        public static final int ActionBarLayout_android_layout_gravity = 8465;
        public static final int ActionMenuItemView_android_minWidth = 8466;
        public static final int ActionMode_background = 8467;
        public static final int ActionMode_backgroundSplit = 8468;
        public static final int ActionMode_closeItemLayout = 8469;
        public static final int ActionMode_height = 8470;
        public static final int ActionMode_subtitleTextStyle = 8471;
        public static final int ActionMode_titleTextStyle = 8472;
        /**
         * The ActionSheet group has 12 entries, from 8473 to 8484. It is followed by
         * ActionSheets_actionSheetStyle at 8485, which is a separate group even though its name
         * differs by a single letter. The two stay separate runs and must not be merged when
         * entries are added.
         */
        public static final int ActionSheet_actionSheetBackground = 8473;
        public static final int ActionSheet_actionSheetPadding = 8474;
        public static final int ActionSheet_actionSheetTextSize = 8475;
        public static final int ActionSheet_cancelButtonBackground = 8476;
        public static final int ActionSheet_cancelButtonMarginTop = 8477;
        public static final int ActionSheet_cancelButtonTextColor = 8478;
        public static final int ActionSheet_otherButtonBottomBackground = 8479;
        public static final int ActionSheet_otherButtonMiddleBackground = 8480;
        public static final int ActionSheet_otherButtonSingleBackground = 8481;
        public static final int ActionSheet_otherButtonSpacing = 8482;
        public static final int ActionSheet_otherButtonTextColor = 8483;
        public static final int ActionSheet_otherButtonTopBackground = 8484;
        public static final int ActionSheets_actionSheetStyle = 8485;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8486;
        public static final int ActivityChooserView_initialActivityCount = 8487;
        public static final int AdvTextSwitcher_android_textColor = 8488;
        public static final int AdvTextSwitcher_android_textSize = 8489;
        public static final int AdvTextSwitcher_inAnim = 8490;
        public static final int AdvTextSwitcher_outAnim = 8491;
        /**
         * AlertDialog has 8 entries, from 8492 to 8499. Its android_layout entry comes first
         * because "android" sorts before "buttonIconDimen". The android_ segment is part of the
         * attribute name and sorts letter by letter like any other.
         */
        public static final int AlertDialog_android_layout = 8492;
        public static final int AlertDialog_buttonIconDimen = 8493;
        public static final int AlertDialog_buttonPanelSideLayout = 8494;
        public static final int AlertDialog_listItemLayout = 8495;
        public static final int AlertDialog_listLayout = 8496;
        public static final int AlertDialog_multiChoiceItemLayout = 8497;
        public static final int AlertDialog_showTitle = 8498;
        public static final int AlertDialog_singleChoiceItemLayout = 8499;
        /**
         * Three AnimatedStateListDrawable groups sit back to back from 8500 to 8511: Compat with 6
         * entries, Item with 2 and Transition with 4. The attribute android_drawable appears in
         * both Item (8506) and Transition (8508), another case where only the group prefix tells
         * the values apart.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 8500;
        public static final int AnimatedStateListDrawableCompat_android_dither = 8501;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8502;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8503;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8504;
        public static final int AnimatedStateListDrawableCompat_android_visible = 8505;
        public static final int AnimatedStateListDrawableItem_android_drawable = 8506;
        public static final int AnimatedStateListDrawableItem_android_id = 8507;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 8508;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 8509;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 8510;
        public static final int AnimatedStateListDrawableTransition_android_toId = 8511;
        /**
         * AppBarLayout has 8 entries, from 8512 to 8519. Its attribute names mix android_ ones
         * such as android_background with plain ones such as elevation and liftOnScroll, all
         * sorted together within the group.
         */
        public static final int AppBarLayout_android_background = 8512;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 8513;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 8514;
        public static final int AppBarLayout_elevation = 8515;
        public static final int AppBarLayout_expanded = 8516;
        public static final int AppBarLayout_liftOnScroll = 8517;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 8518;
        public static final int AppBarLayout_statusBarForeground = 8519;
        /**
         * AppBarLayoutStates, 8520 to 8523, falls between AppBarLayout and AppBarLayout_Layout
         * because 'S' sorts before '_'. Group order therefore depends on character comparison of
         * the group names alone.
         */
        public static final int AppBarLayoutStates_state_collapsed = 8520;
        public static final int AppBarLayoutStates_state_collapsible = 8521;
        public static final int AppBarLayoutStates_state_liftable = 8522;
        public static final int AppBarLayoutStates_state_lifted = 8523;
        /**
         * These two entries, 8524 and 8525, belong to the group AppBarLayout_Layout, whose name
         * contains an underscore of its own. The AppBarLayout run ended at 8519 and the States
         * group comes in between, which confirms the grouping. Splitting a field name at its first
         * underscore would therefore give the wrong group.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 8524;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8525;
        /**
         * AppCompatImageView and AppCompatSeekBar hold 4 entries each, covering 8526 to 8529 and
         * 8530 to 8533. Each starts with an android_ attribute, which sorts ahead of the plain
         * ones under the same letter order used everywhere else.
         */
        public static final int AppCompatImageView_android_src = 8526;
        public static final int AppCompatImageView_srcCompat = 8527;
        public static final int AppCompatImageView_tint = 8528;
        public static final int AppCompatImageView_tintMode = 8529;
        public static final int AppCompatSeekBar_android_thumb = 8530;
        public static final int AppCompatSeekBar_tickMark = 8531;
        public static final int AppCompatSeekBar_tickMarkTint = 8532;
        public static final int AppCompatSeekBar_tickMarkTintMode = 8533;
        public static final int AppCompatTextHelper_android_drawableBottom = 8534;
        public static final int AppCompatTextHelper_android_drawableEnd = 8535;
        public static final int AppCompatTextHelper_android_drawableLeft = 8536;
        public static final int AppCompatTextHelper_android_drawableRight = 8537;
        public static final int AppCompatTextHelper_android_drawableStart = 8538;
        public static final int AppCompatTextHelper_android_drawableTop = 8539;
        public static final int AppCompatTextHelper_android_textAppearance = 8540;
        /**
         * AppCompatTextHelper_android_textAppearance is 8540 and
         * AppCompatTextView_android_textAppearance is 8541. They are adjacent and share an
         * attribute name but stay distinct values. AppCompatTextView holds 21 entries, from 8541
         * to 8561, and its autoSize and drawable attributes sort strictly by letter.
         */
        public static final int AppCompatTextView_android_textAppearance = 8541;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 8542;
        public static final int AppCompatTextView_autoSizeMinTextSize = 8543;
        public static final int AppCompatTextView_autoSizePresetSizes = 8544;
        public static final int AppCompatTextView_autoSizeStepGranularity = 8545;
        public static final int AppCompatTextView_autoSizeTextType = 8546;
        public static final int AppCompatTextView_drawableBottomCompat = 8547;
        public static final int AppCompatTextView_drawableEndCompat = 8548;
        public static final int AppCompatTextView_drawableLeftCompat = 8549;
        public static final int AppCompatTextView_drawableRightCompat = 8550;
        public static final int AppCompatTextView_drawableStartCompat = 8551;
        public static final int AppCompatTextView_drawableTint = 8552;
        public static final int AppCompatTextView_drawableTintMode = 8553;
        public static final int AppCompatTextView_drawableTopCompat = 8554;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 8555;
        public static final int AppCompatTextView_fontFamily = 8556;
        public static final int AppCompatTextView_fontVariationSettings = 8557;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 8558;
        public static final int AppCompatTextView_lineHeight = 8559;
        public static final int AppCompatTextView_textAllCaps = 8560;
        public static final int AppCompatTextView_textLocale = 8561;
        /**
         * AppCompatTheme is the largest group, with 125 entries from 8562 to 8686. That is about
         * 38 percent of the 329 fields (125 / 329 ≈ 0.38), so any renumbering inside it moves a
         * large share of the table.
         */
        public static final int AppCompatTheme_actionBarDivider = 8562;
        public static final int AppCompatTheme_actionBarItemBackground = 8563;
        public static final int AppCompatTheme_actionBarPopupTheme = 8564;
        public static final int AppCompatTheme_actionBarSize = 8565;
        public static final int AppCompatTheme_actionBarSplitStyle = 8566;
        public static final int AppCompatTheme_actionBarStyle = 8567;
        public static final int AppCompatTheme_actionBarTabBarStyle = 8568;
        public static final int AppCompatTheme_actionBarTabStyle = 8569;
        public static final int AppCompatTheme_actionBarTabTextStyle = 8570;
        public static final int AppCompatTheme_actionBarTheme = 8571;
        public static final int AppCompatTheme_actionBarWidgetTheme = 8572;
        public static final int AppCompatTheme_actionButtonStyle = 8573;
        public static final int AppCompatTheme_actionDropDownStyle = 8574;
        public static final int AppCompatTheme_actionMenuTextAppearance = 8575;
        public static final int AppCompatTheme_actionMenuTextColor = 8576;
        public static final int AppCompatTheme_actionModeBackground = 8577;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 8578;
        public static final int AppCompatTheme_actionModeCloseDrawable = 8579;
        public static final int AppCompatTheme_actionModeCopyDrawable = 8580;
        public static final int AppCompatTheme_actionModeCutDrawable = 8581;
        public static final int AppCompatTheme_actionModeFindDrawable = 8582;
        public static final int AppCompatTheme_actionModePasteDrawable = 8583;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 8584;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 8585;
        public static final int AppCompatTheme_actionModeShareDrawable = 8586;
        public static final int AppCompatTheme_actionModeSplitBackground = 8587;
        public static final int AppCompatTheme_actionModeStyle = 8588;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 8589;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 8590;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 8591;
        public static final int AppCompatTheme_activityChooserViewStyle = 8592;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 8593;
        public static final int AppCompatTheme_alertDialogCenterButtons = 8594;
        public static final int AppCompatTheme_alertDialogStyle = 8595;
        public static final int AppCompatTheme_alertDialogTheme = 8596;
        /**
         * AppCompatTheme_android_windowAnimationStyle sits between alertDialogTheme and
         * autoCompleteTextViewStyle. Comparing letters gives al < an < au, so the android_ entry
         * lands mid-group rather than at the front, which shows that android_ entries are not
         * gathered in one block.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 8597;
        public static final int AppCompatTheme_android_windowIsFloating = 8598;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 8599;
        public static final int AppCompatTheme_borderlessButtonStyle = 8600;
        public static final int AppCompatTheme_buttonBarButtonStyle = 8601;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 8602;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 8603;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 8604;
        public static final int AppCompatTheme_buttonBarStyle = 8605;
        public static final int AppCompatTheme_buttonStyle = 8606;
        public static final int AppCompatTheme_buttonStyleSmall = 8607;
        public static final int AppCompatTheme_checkboxStyle = 8608;
        public static final int AppCompatTheme_checkedTextViewStyle = 8609;
        public static final int AppCompatTheme_colorAccent = 8610;
        public static final int AppCompatTheme_colorBackgroundFloating = 8611;
        public static final int AppCompatTheme_colorButtonNormal = 8612;
        public static final int AppCompatTheme_colorControlActivated = 8613;
        public static final int AppCompatTheme_colorControlHighlight = 8614;
        public static final int AppCompatTheme_colorControlNormal = 8615;
        public static final int AppCompatTheme_colorError = 8616;
        public static final int AppCompatTheme_colorPrimary = 8617;
        public static final int AppCompatTheme_colorPrimaryDark = 8618;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 8619;
        public static final int AppCompatTheme_controlBackground = 8620;
        public static final int AppCompatTheme_dialogCornerRadius = 8621;
        public static final int AppCompatTheme_dialogPreferredPadding = 8622;
        public static final int AppCompatTheme_dialogTheme = 8623;
        public static final int AppCompatTheme_dividerHorizontal = 8624;
        public static final int AppCompatTheme_dividerVertical = 8625;
        public static final int AppCompatTheme_dropDownListViewStyle = 8626;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 8627;
        public static final int AppCompatTheme_editTextBackground = 8628;
        public static final int AppCompatTheme_editTextColor = 8629;
        public static final int AppCompatTheme_editTextStyle = 8630;
        /**
         * AppCompatTheme_homeAsUpIndicator is 8631 while ActionBar_homeAsUpIndicator is 8451, a
         * gap of 180. Code reading either one must use the exact prefixed name.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 8631;
        public static final int AppCompatTheme_imageButtonStyle = 8632;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 8633;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 8634;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 8635;
        public static final int AppCompatTheme_listDividerAlertDialog = 8636;
        public static final int AppCompatTheme_listMenuViewStyle = 8637;
        public static final int AppCompatTheme_listPopupWindowStyle = 8638;
        public static final int AppCompatTheme_listPreferredItemHeight = 8639;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 8640;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 8641;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 8642;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 8643;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 8644;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 8645;
        public static final int AppCompatTheme_panelBackground = 8646;
        public static final int AppCompatTheme_panelMenuListTheme = 8647;
        public static final int AppCompatTheme_panelMenuListWidth = 8648;
        public static final int AppCompatTheme_popupMenuStyle = 8649;
        public static final int AppCompatTheme_popupWindowStyle = 8650;
        public static final int AppCompatTheme_radioButtonStyle = 8651;
        public static final int AppCompatTheme_ratingBarStyle = 8652;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 8653;
        public static final int AppCompatTheme_ratingBarStyleSmall = 8654;
        public static final int AppCompatTheme_searchViewStyle = 8655;
        public static final int AppCompatTheme_seekBarStyle = 8656;
        public static final int AppCompatTheme_selectableItemBackground = 8657;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 8658;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 8659;
        public static final int AppCompatTheme_spinnerStyle = 8660;
        public static final int AppCompatTheme_switchStyle = 8661;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 8662;
        public static final int AppCompatTheme_textAppearanceListItem = 8663;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 8664;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 8665;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 8666;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 8667;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 8668;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 8669;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 8670;
        public static final int AppCompatTheme_textColorSearchUrl = 8671;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 8672;
        public static final int AppCompatTheme_toolbarStyle = 8673;
        public static final int AppCompatTheme_tooltipForegroundColor = 8674;
        public static final int AppCompatTheme_tooltipFrameBackground = 8675;
        public static final int AppCompatTheme_viewInflaterClass = 8676;
        public static final int AppCompatTheme_windowActionBar = 8677;
        public static final int AppCompatTheme_windowActionBarOverlay = 8678;
        public static final int AppCompatTheme_windowActionModeOverlay = 8679;
        public static final int AppCompatTheme_windowFixedHeightMajor = 8680;
        public static final int AppCompatTheme_windowFixedHeightMinor = 8681;
        public static final int AppCompatTheme_windowFixedWidthMajor = 8682;
        public static final int AppCompatTheme_windowFixedWidthMinor = 8683;
        public static final int AppCompatTheme_windowMinWidthMajor = 8684;
        public static final int AppCompatTheme_windowMinWidthMinor = 8685;
        public static final int AppCompatTheme_windowNoTitle = 8686;
        /**
         * Badge holds 7 entries, from 8687 to 8693, continuing the run directly from the last
         * AppCompatTheme value, 8686.
         */
        public static final int Badge_backgroundColor = 8687;
        public static final int Badge_badgeGravity = 8688;
        public static final int Badge_badgeTextColor = 8689;
        public static final int Badge_horizontalOffset = 8690;
        public static final int Badge_maxCharacterCount = 8691;
        public static final int Badge_number = 8692;
        public static final int Badge_verticalOffset = 8693;
        /**
         * BaseProgressIndicator has 9 entries, from 8694 to 8702, with android_indeterminate first
         * under the usual letter order.
         */
        public static final int BaseProgressIndicator_android_indeterminate = 8694;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 8695;
        public static final int BaseProgressIndicator_indicatorColor = 8696;
        public static final int BaseProgressIndicator_minHideDelay = 8697;
        public static final int BaseProgressIndicator_showAnimationBehavior = 8698;
        public static final int BaseProgressIndicator_showDelay = 8699;
        public static final int BaseProgressIndicator_trackColor = 8700;
        public static final int BaseProgressIndicator_trackCornerRadius = 8701;
        public static final int BaseProgressIndicator_trackThickness = 8702;
        /**
         * BottomAppBar has 11 entries, from 8703 to 8713. The three padding…SystemWindowInsets
         * names differ only in Bottom, Left and Right, and they sort in that order.
         */
        public static final int BottomAppBar_backgroundTint = 8703;
        public static final int BottomAppBar_elevation = 8704;
        public static final int BottomAppBar_fabAlignmentMode = 8705;
        public static final int BottomAppBar_fabAnimationMode = 8706;
        public static final int BottomAppBar_fabCradleMargin = 8707;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8708;
        public static final int BottomAppBar_fabCradleVerticalOffset = 8709;
        public static final int BottomAppBar_hideOnScroll = 8710;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 8711;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 8712;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 8713;
        /**
         * BottomNavigationView has 12 entries, from 8714 to 8725. menu is last because it sorts
         * after every item… and label… name.
         */
        public static final int BottomNavigationView_backgroundTint = 8714;
        public static final int BottomNavigationView_elevation = 8715;
        public static final int BottomNavigationView_itemBackground = 8716;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8717;
        public static final int BottomNavigationView_itemIconSize = 8718;
        public static final int BottomNavigationView_itemIconTint = 8719;
        public static final int BottomNavigationView_itemRippleColor = 8720;
        public static final int BottomNavigationView_itemTextAppearanceActive = 8721;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 8722;
        public static final int BottomNavigationView_itemTextColor = 8723;
        public static final int BottomNavigationView_labelVisibilityMode = 8724;
        public static final int BottomNavigationView_menu = 8725;
        /**
         * BottomSheetBehavior_Layout has 13 entries, from 8726 to 8738. Its group name contains an
         * underscore, as AppBarLayout_Layout does, and attributes such as behavior_peekHeight
         * contain one too. So the number of underscores in a field name does not reveal where the
         * group ends and the attribute begins.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 8726;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 8727;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 8728;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 8729;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 8730;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 8731;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 8732;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 8733;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 8734;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8735;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 8736;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 8737;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 8738;
        /**
         * BubbleLayout has 8 entries, from 8739 to 8746. Every attribute keeps the bl_ segment as
         * part of its name, and the entries sort after that segment by arrow…, bubbleColor,
         * cornersRadius and stroke….
         */
        public static final int BubbleLayout_bl_arrowDirection = 8739;
        public static final int BubbleLayout_bl_arrowHeight = 8740;
        public static final int BubbleLayout_bl_arrowPosition = 8741;
        public static final int BubbleLayout_bl_arrowWidth = 8742;
        public static final int BubbleLayout_bl_bubbleColor = 8743;
        public static final int BubbleLayout_bl_cornersRadius = 8744;
        public static final int BubbleLayout_bl_strokeColor = 8745;
        public static final int BubbleLayout_bl_strokeWidth = 8746;
        /**
         * ButtonBarLayout is a single-entry group at 8747, between the BubbleLayout and CardView
         * runs.
         */
        public static final int ButtonBarLayout_allowStacking = 8747;
        /**
         * CardView has 13 entries, from 8748 to 8760. The contentPadding entry precedes
         * contentPaddingBottom, Left, Right and Top because a shorter name that is a prefix of a
         * longer one sorts first.
         */
        public static final int CardView_android_minHeight = 8748;
        public static final int CardView_android_minWidth = 8749;
        public static final int CardView_cardBackgroundColor = 8750;
        public static final int CardView_cardCornerRadius = 8751;
        public static final int CardView_cardElevation = 8752;
        public static final int CardView_cardMaxElevation = 8753;
        public static final int CardView_cardPreventCornerOverlap = 8754;
        public static final int CardView_cardUseCompatPadding = 8755;
        public static final int CardView_contentPadding = 8756;
        public static final int CardView_contentPaddingBottom = 8757;
        public static final int CardView_contentPaddingLeft = 8758;
        public static final int CardView_contentPaddingRight = 8759;
        public static final int CardView_contentPaddingTop = 8760;
        /**
         * ChatBubble is the final group, with 4 entries from 8761 to 8764. Its android_foreground
         * entry again leads, ahead of the radius attributes.
         */
        public static final int ChatBubble_android_foreground = 8761;
        public static final int ChatBubble_bottomLeftRadius = 8762;
        public static final int ChatBubble_bottomRightRadius = 8763;
        /**
         * This field closes the run at 8764. As a quick consistency check after an edit, 8764 −
         * 8436 + 1 = 329 matches the number of declarations, which shows that no value was skipped
         * or repeated.
         */
        public static final int ChatBubble_topLeftRadius = 8764;
    }
}
