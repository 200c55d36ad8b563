/*
 * Holds fixed integer identifiers in two nested holder classes, style and styleable, which other
 * code reads as R2.style.Name or R2.styleable.Name. There are no methods, no instance state and no
 * call order to respect. Every member is a static final int with a literal initializer, so javac
 * copies the number into each class that reads it, and such a read does not even trigger
 * initialization of R2. The style block runs without gaps from 7602 to 7655 (54 fields) and the
 * styleable block from 10111 to 10416 (306 fields), so no value in one block repeats in the other.
 */
package com.branoro.wrap;

/**
 * Declared final so it cannot be subclassed. It has no fields of its own and serves only as the
 * outer name in R2.style and R2.styleable. Both nested classes are static, so their constants are
 * read without creating any R2 instance.
 */
public final class R2 {
    /**
     * Each value in this block is the one above plus one, so the field at index n, counting from
     * 0, holds 7602 + n. For example, Base_CardView is at index 16 and holds 7602 + 16 = 7618.
     * Inserting a name in the middle would mean renumbering everything after it to keep the run
     * unbroken. Each renumbered value reaches calling classes only after they are recompiled,
     * because the old number is already copied into them.
     */
    public static final class style {
        /**
         * The lowest style value. Because it is a constant expression, it can appear in a switch
         * case label or an annotation element value, which a non-final or computed int could not.
         * Two such labels in one switch must differ, and the gap-free numbering guarantees that.
         */
        public static final int ACPLDialog = 7602;

        public static final int ActionSheet = 7603;

        public static final int ActionSheetDialog = 7604;

        /**
         * AlertDialog_AppCompat (7605) and AlertDialog_AppCompat_Light (7606) are unrelated
         * constants as far as the code goes. A comparison against one never matches the other,
         * even though the names share a prefix.
         */
        public static final int AlertDialog_AppCompat = 7605;

        public static final int AlertDialog_AppCompat_Light = 7606;

        public static final int AndroidThemeColorAccentYellow = 7607;

        public static final int Animation_AppCompat_Dialog = 7608;

        public static final int Animation_AppCompat_DropDownUp = 7609;

        public static final int Animation_AppCompat_Tooltip = 7610;

        public static final int Animation_Design_BottomSheetDialog = 7611;

        public static final int Animation_MaterialComponents_BottomSheetDialog = 7612;

        /**
         * From here the names share the Base_ prefix and continue the same run.
         * Base_AlertDialog_AppCompat is the twelfth style field, so it holds 7602 + 11 = 7613.
         */
        public static final int Base_AlertDialog_AppCompat = 7613;

        public static final int Base_AlertDialog_AppCompat_Light = 7614;

        public static final int Base_Animation_AppCompat_Dialog = 7615;

        public static final int Base_Animation_AppCompat_DropDownUp = 7616;

        public static final int Base_Animation_AppCompat_Tooltip = 7617;

        public static final int Base_CardView = 7618;

        /**
         * Names in this block follow plain character order, with uppercase letters before
         * lowercase ones and the underscore after capital letters. That is why
         * Base_DialogWindowTitleBackground_AppCompat (7619) precedes
         * Base_DialogWindowTitle_AppCompat (7620): B sorts before the underscore. ACPLDialog
         * (7602) precedes ActionSheet (7603) for the same reason, since C sorts before c.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 7619;

        public static final int Base_DialogWindowTitle_AppCompat = 7620;

        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7621;

        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7622;

        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7623;

        /**
         * A name that is a prefix of the following names sorts first. This is why
         * Base_TextAppearance_AppCompat (7624) comes before Base_TextAppearance_AppCompat_Body1
         * (7625) and all the longer variants after it.
         */
        public static final int Base_TextAppearance_AppCompat = 7624;

        public static final int Base_TextAppearance_AppCompat_Body1 = 7625;

        public static final int Base_TextAppearance_AppCompat_Body2 = 7626;

        public static final int Base_TextAppearance_AppCompat_Button = 7627;

        public static final int Base_TextAppearance_AppCompat_Caption = 7628;

        public static final int Base_TextAppearance_AppCompat_Display1 = 7629;

        public static final int Base_TextAppearance_AppCompat_Display2 = 7630;

        public static final int Base_TextAppearance_AppCompat_Display3 = 7631;

        public static final int Base_TextAppearance_AppCompat_Display4 = 7632;

        public static final int Base_TextAppearance_AppCompat_Headline = 7633;

        public static final int Base_TextAppearance_AppCompat_Inverse = 7634;

        public static final int Base_TextAppearance_AppCompat_Large = 7635;

        /**
         * Large_Inverse (7636) sits before Light_Widget_PopupMenu_Large (7637) because the
         * comparison is decided at the second character of that word, a before i. The rest of the
         * name plays no part.
         */
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 7636;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7637;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7638;

        public static final int Base_TextAppearance_AppCompat_Medium = 7639;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 7640;

        public static final int Base_TextAppearance_AppCompat_Menu = 7641;

        public static final int Base_TextAppearance_AppCompat_SearchResult = 7642;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 7643;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 7644;

        public static final int Base_TextAppearance_AppCompat_Small = 7645;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 7646;

        public static final int Base_TextAppearance_AppCompat_Subhead = 7647;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 7648;

        public static final int Base_TextAppearance_AppCompat_Title = 7649;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 7650;

        public static final int Base_TextAppearance_AppCompat_Tooltip = 7651;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 7652;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7653;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7654;

        /**
         * The highest style value, 7602 + 53 = 7655. A new entry sorting after this name would
         * take 7656, which is still far below the styleable range starting at 10111, so the two
         * blocks in this file would stay apart.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 7655;
    }

    /**
     * Unlike the style block, these names are not in one plain character order. They are grouped
     * by the text before the first underscore, each group is a contiguous run, and names are
     * sorted inside each group. Groups with a capital first letter come first and the lowercase
     * groups come last. So Theme_windowNoTitle (10317) precedes
     * ThemeEnforcement_android_textAppearance (10318), even though E on its own sorts before the
     * underscore.
     */
    public static final class styleable {
        /**
         * The first value of this block is 10111, so a field at index n in the block holds 10111 +
         * n. The TabLayout entries here fill 10111 through 10129, nineteen values.
         */
        public static final int TabLayout_tabIndicatorAnimationMode = 10111;

        public static final int TabLayout_tabIndicatorColor = 10112;

        public static final int TabLayout_tabIndicatorFullWidth = 10113;

        public static final int TabLayout_tabIndicatorGravity = 10114;

        public static final int TabLayout_tabIndicatorHeight = 10115;

        public static final int TabLayout_tabInlineLabel = 10116;

        public static final int TabLayout_tabMaxWidth = 10117;

        public static final int TabLayout_tabMinWidth = 10118;

        public static final int TabLayout_tabMode = 10119;

        public static final int TabLayout_tabPadding = 10120;

        public static final int TabLayout_tabPaddingBottom = 10121;

        public static final int TabLayout_tabPaddingEnd = 10122;

        public static final int TabLayout_tabPaddingStart = 10123;

        public static final int TabLayout_tabPaddingTop = 10124;

        public static final int TabLayout_tabRippleColor = 10125;

        public static final int TabLayout_tabSelectedTextColor = 10126;

        public static final int TabLayout_tabTextAppearance = 10127;

        public static final int TabLayout_tabTextColor = 10128;

        public static final int TabLayout_tabUnboundedRipple = 10129;

        /**
         * The TextAppearance group takes 10130 to 10145, sixteen values. The android_ names sort
         * ahead of the rest only because a precedes the first letters of the other attribute
         * names. For example, TextAppearance_android_typeface (10141) is followed directly by
         * TextAppearance_fontFamily (10142).
         */
        public static final int TextAppearance_android_fontFamily = 10130;

        public static final int TextAppearance_android_shadowColor = 10131;

        public static final int TextAppearance_android_shadowDx = 10132;

        public static final int TextAppearance_android_shadowDy = 10133;

        public static final int TextAppearance_android_shadowRadius = 10134;

        public static final int TextAppearance_android_textColor = 10135;

        public static final int TextAppearance_android_textColorHint = 10136;

        public static final int TextAppearance_android_textColorLink = 10137;

        public static final int TextAppearance_android_textFontWeight = 10138;

        public static final int TextAppearance_android_textSize = 10139;

        public static final int TextAppearance_android_textStyle = 10140;

        public static final int TextAppearance_android_typeface = 10141;

        public static final int TextAppearance_fontFamily = 10142;

        public static final int TextAppearance_fontVariationSettings = 10143;

        public static final int TextAppearance_textAllCaps = 10144;

        public static final int TextAppearance_textLocale = 10145;

        /**
         * A group can hold a single name, as here at 10146. It still uses up one number, so the
         * TextInputLayout group starts at 10147.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10146;

        /**
         * The second largest run, 63 values from 10147 to 10209. Counting positions is the quick
         * check that nothing was skipped: the last entry, TextInputLayout_suffixTextColor, is
         * 10147 + 62 = 10209.
         */
        public static final int TextInputLayout_android_enabled = 10147;

        public static final int TextInputLayout_android_hint = 10148;

        public static final int TextInputLayout_android_textColorHint = 10149;

        public static final int TextInputLayout_boxBackgroundColor = 10150;

        public static final int TextInputLayout_boxBackgroundMode = 10151;

        public static final int TextInputLayout_boxCollapsedPaddingTop = 10152;

        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 10153;

        public static final int TextInputLayout_boxCornerRadiusBottomStart = 10154;

        public static final int TextInputLayout_boxCornerRadiusTopEnd = 10155;

        public static final int TextInputLayout_boxCornerRadiusTopStart = 10156;

        public static final int TextInputLayout_boxStrokeColor = 10157;

        public static final int TextInputLayout_boxStrokeErrorColor = 10158;

        public static final int TextInputLayout_boxStrokeWidth = 10159;

        public static final int TextInputLayout_boxStrokeWidthFocused = 10160;

        public static final int TextInputLayout_counterEnabled = 10161;

        public static final int TextInputLayout_counterMaxLength = 10162;

        public static final int TextInputLayout_counterOverflowTextAppearance = 10163;

        public static final int TextInputLayout_counterOverflowTextColor = 10164;

        public static final int TextInputLayout_counterTextAppearance = 10165;

        public static final int TextInputLayout_counterTextColor = 10166;

        public static final int TextInputLayout_endIconCheckable = 10167;

        public static final int TextInputLayout_endIconContentDescription = 10168;

        public static final int TextInputLayout_endIconDrawable = 10169;

        public static final int TextInputLayout_endIconMode = 10170;

        public static final int TextInputLayout_endIconTint = 10171;

        public static final int TextInputLayout_endIconTintMode = 10172;

        public static final int TextInputLayout_errorContentDescription = 10173;

        public static final int TextInputLayout_errorEnabled = 10174;

        public static final int TextInputLayout_errorIconDrawable = 10175;

        public static final int TextInputLayout_errorIconTint = 10176;

        public static final int TextInputLayout_errorIconTintMode = 10177;

        public static final int TextInputLayout_errorTextAppearance = 10178;

        public static final int TextInputLayout_errorTextColor = 10179;

        public static final int TextInputLayout_expandedHintEnabled = 10180;

        public static final int TextInputLayout_helperText = 10181;

        public static final int TextInputLayout_helperTextEnabled = 10182;

        public static final int TextInputLayout_helperTextTextAppearance = 10183;

        public static final int TextInputLayout_helperTextTextColor = 10184;

        public static final int TextInputLayout_hintAnimationEnabled = 10185;

        public static final int TextInputLayout_hintEnabled = 10186;

        public static final int TextInputLayout_hintTextAppearance = 10187;

        public static final int TextInputLayout_hintTextColor = 10188;

        /**
         * The five passwordToggle names form a contiguous run from 10189 to 10193, because they
         * share their first characters. ContentDescription sorts before Drawable, which sorts
         * before Enabled, and so on by the character after the shared part.
         */
        public static final int TextInputLayout_passwordToggleContentDescription = 10189;

        public static final int TextInputLayout_passwordToggleDrawable = 10190;

        public static final int TextInputLayout_passwordToggleEnabled = 10191;

        public static final int TextInputLayout_passwordToggleTint = 10192;

        public static final int TextInputLayout_passwordToggleTintMode = 10193;

        public static final int TextInputLayout_placeholderText = 10194;

        public static final int TextInputLayout_placeholderTextAppearance = 10195;

        public static final int TextInputLayout_placeholderTextColor = 10196;

        public static final int TextInputLayout_prefixText = 10197;

        public static final int TextInputLayout_prefixTextAppearance = 10198;

        public static final int TextInputLayout_prefixTextColor = 10199;

        public static final int TextInputLayout_shapeAppearance = 10200;

        public static final int TextInputLayout_shapeAppearanceOverlay = 10201;

        public static final int TextInputLayout_startIconCheckable = 10202;

        public static final int TextInputLayout_startIconContentDescription = 10203;

        public static final int TextInputLayout_startIconDrawable = 10204;

        public static final int TextInputLayout_startIconTint = 10205;

        public static final int TextInputLayout_startIconTintMode = 10206;

        public static final int TextInputLayout_suffixText = 10207;

        public static final int TextInputLayout_suffixTextAppearance = 10208;

        public static final int TextInputLayout_suffixTextColor = 10209;

        /**
         * The largest run, 108 names from 10210 to 10317. Theme_android_windowAnimationStyle
         * (10245) follows Theme_alertDialogTheme (10244) because sorting compares the full
         * attribute name, and al comes before an.
         */
        public static final int Theme_actionBarDivider = 10210;

        public static final int Theme_actionBarItemBackground = 10211;

        public static final int Theme_actionBarPopupTheme = 10212;

        public static final int Theme_actionBarSize = 10213;

        public static final int Theme_actionBarSplitStyle = 10214;

        public static final int Theme_actionBarStyle = 10215;

        public static final int Theme_actionBarTabBarStyle = 10216;

        public static final int Theme_actionBarTabStyle = 10217;

        public static final int Theme_actionBarTabTextStyle = 10218;

        public static final int Theme_actionBarTheme = 10219;

        public static final int Theme_actionBarWidgetTheme = 10220;

        public static final int Theme_actionButtonStyle = 10221;

        public static final int Theme_actionDropDownStyle = 10222;

        public static final int Theme_actionMenuTextAppearance = 10223;

        public static final int Theme_actionMenuTextColor = 10224;

        public static final int Theme_actionModeBackground = 10225;

        public static final int Theme_actionModeCloseButtonStyle = 10226;

        public static final int Theme_actionModeCloseDrawable = 10227;

        public static final int Theme_actionModeCopyDrawable = 10228;

        public static final int Theme_actionModeCutDrawable = 10229;

        public static final int Theme_actionModeFindDrawable = 10230;

        public static final int Theme_actionModePasteDrawable = 10231;

        public static final int Theme_actionModePopupWindowStyle = 10232;

        public static final int Theme_actionModeSelectAllDrawable = 10233;

        public static final int Theme_actionModeShareDrawable = 10234;

        public static final int Theme_actionModeSplitBackground = 10235;

        public static final int Theme_actionModeStyle = 10236;

        public static final int Theme_actionModeWebSearchDrawable = 10237;

        public static final int Theme_actionOverflowButtonStyle = 10238;

        public static final int Theme_actionOverflowMenuStyle = 10239;

        public static final int Theme_activityChooserViewStyle = 10240;

        public static final int Theme_alertDialogButtonGroupStyle = 10241;

        public static final int Theme_alertDialogCenterButtons = 10242;

        public static final int Theme_alertDialogStyle = 10243;

        public static final int Theme_alertDialogTheme = 10244;

        public static final int Theme_android_windowAnimationStyle = 10245;

        public static final int Theme_android_windowIsFloating = 10246;

        public static final int Theme_autoCompleteTextViewStyle = 10247;

        public static final int Theme_borderlessButtonStyle = 10248;

        public static final int Theme_buttonBarButtonStyle = 10249;

        public static final int Theme_buttonBarNegativeButtonStyle = 10250;

        public static final int Theme_buttonBarNeutralButtonStyle = 10251;

        public static final int Theme_buttonBarPositiveButtonStyle = 10252;

        public static final int Theme_buttonBarStyle = 10253;

        public static final int Theme_buttonStyle = 10254;

        public static final int Theme_buttonStyleSmall = 10255;

        public static final int Theme_checkboxStyle = 10256;

        public static final int Theme_checkedTextViewStyle = 10257;

        public static final int Theme_colorAccent = 10258;

        public static final int Theme_colorButtonNormal = 10259;

        public static final int Theme_colorControlActivated = 10260;

        public static final int Theme_colorControlHighlight = 10261;

        public static final int Theme_colorControlNormal = 10262;

        /**
         * Theme_colorPrimary (10263) and Theme_colorPrimaryDark (10264) are adjacent because the
         * shorter name sorts first. They remain two distinct constants with nothing else linking
         * them.
         */
        public static final int Theme_colorPrimary = 10263;

        public static final int Theme_colorPrimaryDark = 10264;

        public static final int Theme_colorSwitchThumbNormal = 10265;

        public static final int Theme_controlBackground = 10266;

        public static final int Theme_dialogPreferredPadding = 10267;

        public static final int Theme_dialogTheme = 10268;

        public static final int Theme_dividerHorizontal = 10269;

        public static final int Theme_dividerVertical = 10270;

        public static final int Theme_dropDownListViewStyle = 10271;

        public static final int Theme_dropdownListPreferredItemHeight = 10272;

        public static final int Theme_editTextBackground = 10273;

        public static final int Theme_editTextColor = 10274;

        public static final int Theme_editTextStyle = 10275;

        public static final int Theme_homeAsUpIndicator = 10276;

        public static final int Theme_listChoiceBackgroundIndicator = 10277;

        public static final int Theme_listDividerAlertDialog = 10278;

        public static final int Theme_listPopupWindowStyle = 10279;

        public static final int Theme_listPreferredItemHeight = 10280;

        public static final int Theme_listPreferredItemHeightLarge = 10281;

        public static final int Theme_listPreferredItemHeightSmall = 10282;

        public static final int Theme_listPreferredItemPaddingLeft = 10283;

        public static final int Theme_listPreferredItemPaddingRight = 10284;

        public static final int Theme_panelBackground = 10285;

        public static final int Theme_panelMenuListTheme = 10286;

        public static final int Theme_panelMenuListWidth = 10287;

        public static final int Theme_popupMenuStyle = 10288;

        public static final int Theme_popupWindowStyle = 10289;

        public static final int Theme_radioButtonStyle = 10290;

        public static final int Theme_ratingBarStyle = 10291;

        public static final int Theme_searchViewStyle = 10292;

        public static final int Theme_selectableItemBackground = 10293;

        public static final int Theme_selectableItemBackgroundBorderless = 10294;

        public static final int Theme_spinnerDropDownItemStyle = 10295;

        public static final int Theme_spinnerStyle = 10296;

        public static final int Theme_switchStyle = 10297;

        public static final int Theme_textAppearanceLargePopupMenu = 10298;

        public static final int Theme_textAppearanceListItem = 10299;

        public static final int Theme_textAppearanceListItemSmall = 10300;

        public static final int Theme_textAppearanceSearchResultSubtitle = 10301;

        public static final int Theme_textAppearanceSearchResultTitle = 10302;

        public static final int Theme_textAppearanceSmallPopupMenu = 10303;

        public static final int Theme_textColorAlertDialogListItem = 10304;

        public static final int Theme_textColorSearchUrl = 10305;

        public static final int Theme_toolbarNavigationButtonStyle = 10306;

        public static final int Theme_toolbarStyle = 10307;

        public static final int Theme_windowActionBar = 10308;

        public static final int Theme_windowActionBarOverlay = 10309;

        public static final int Theme_windowActionModeOverlay = 10310;

        public static final int Theme_windowFixedHeightMajor = 10311;

        public static final int Theme_windowFixedHeightMinor = 10312;

        public static final int Theme_windowFixedWidthMajor = 10313;

        public static final int Theme_windowFixedWidthMinor = 10314;

        public static final int Theme_windowMinWidthMajor = 10315;

        public static final int Theme_windowMinWidthMinor = 10316;

        public static final int Theme_windowNoTitle = 10317;

        /**
         * Three values, 10318 to 10320. They are placed after the whole Theme group because
         * grouping goes by the text before the first underscore, and Theme, as the shorter group
         * key, sorts ahead of ThemeEnforcement.
         */
        public static final int ThemeEnforcement_android_textAppearance = 10318;

        public static final int ThemeEnforcement_enforceMaterialTheme = 10319;

        public static final int ThemeEnforcement_enforceTextAppearance = 10320;

        /**
         * Thirty values, 10321 to 10350. Toolbar_titleMargin (10343) and Toolbar_titleMargins
         * (10348) are five apart because the Bottom, End, Start and Top variants sort between
         * them: their capital letters come before the lowercase s.
         */
        public static final int Toolbar_android_gravity = 10321;

        public static final int Toolbar_android_minHeight = 10322;

        public static final int Toolbar_buttonGravity = 10323;

        public static final int Toolbar_collapseContentDescription = 10324;

        public static final int Toolbar_collapseIcon = 10325;

        public static final int Toolbar_contentInsetEnd = 10326;

        public static final int Toolbar_contentInsetEndWithActions = 10327;

        public static final int Toolbar_contentInsetLeft = 10328;

        public static final int Toolbar_contentInsetRight = 10329;

        public static final int Toolbar_contentInsetStart = 10330;

        public static final int Toolbar_contentInsetStartWithNavigation = 10331;

        public static final int Toolbar_logo = 10332;

        public static final int Toolbar_logoDescription = 10333;

        public static final int Toolbar_maxButtonHeight = 10334;

        public static final int Toolbar_menu = 10335;

        public static final int Toolbar_navigationContentDescription = 10336;

        public static final int Toolbar_navigationIcon = 10337;

        public static final int Toolbar_popupTheme = 10338;

        public static final int Toolbar_subtitle = 10339;

        public static final int Toolbar_subtitleTextAppearance = 10340;

        public static final int Toolbar_subtitleTextColor = 10341;

        public static final int Toolbar_title = 10342;

        public static final int Toolbar_titleMargin = 10343;

        public static final int Toolbar_titleMarginBottom = 10344;

        public static final int Toolbar_titleMarginEnd = 10345;

        public static final int Toolbar_titleMarginStart = 10346;

        public static final int Toolbar_titleMarginTop = 10347;

        public static final int Toolbar_titleMargins = 10348;

        public static final int Toolbar_titleTextAppearance = 10349;

        public static final int Toolbar_titleTextColor = 10350;

        /**
         * Seven values, 10351 to 10357. The six android_ names come first, and
         * Tooltip_backgroundTint closes the group at 10357.
         */
        public static final int Tooltip_android_layout_margin = 10351;

        public static final int Tooltip_android_minHeight = 10352;

        public static final int Tooltip_android_minWidth = 10353;

        public static final int Tooltip_android_padding = 10354;

        public static final int Tooltip_android_text = 10355;

        public static final int Tooltip_android_textAppearance = 10356;

        public static final int Tooltip_backgroundTint = 10357;

        /**
         * Eleven values, 10358 to 10368. The shorter name sorts first, so rotation (10359)
         * precedes rotationX (10360) and rotationY (10361).
         */
        public static final int Transform_android_elevation = 10358;

        public static final int Transform_android_rotation = 10359;

        public static final int Transform_android_rotationX = 10360;

        public static final int Transform_android_rotationY = 10361;

        public static final int Transform_android_scaleX = 10362;

        public static final int Transform_android_scaleY = 10363;

        public static final int Transform_android_transformPivotX = 10364;

        public static final int Transform_android_transformPivotY = 10365;

        public static final int Transform_android_translationX = 10366;

        public static final int Transform_android_translationY = 10367;

        public static final int Transform_android_translationZ = 10368;

        /**
         * Eleven values, 10369 to 10379. The values are plain ints, so fields from different
         * groups are told apart only by their number. The gap-free numbering keeps every number in
         * this block distinct.
         */
        public static final int Transition_android_id = 10369;

        public static final int Transition_autoTransition = 10370;

        public static final int Transition_constraintSetEnd = 10371;

        public static final int Transition_constraintSetStart = 10372;

        public static final int Transition_duration = 10373;

        public static final int Transition_layoutDuringTransition = 10374;

        public static final int Transition_motionInterpolator = 10375;

        public static final int Transition_pathMotionArc = 10376;

        public static final int Transition_staggered = 10377;

        public static final int Transition_transitionDisable = 10378;

        public static final int Transition_transitionFlags = 10379;

        /**
         * Five values, 10380 to 10384. Variant_constraints leads the group because c precedes r,
         * the first letter of the region_ names.
         */
        public static final int Variant_constraints = 10380;

        public static final int Variant_region_heightLessThan = 10381;

        public static final int Variant_region_heightMoreThan = 10382;

        public static final int Variant_region_widthLessThan = 10383;

        public static final int Variant_region_widthMoreThan = 10384;

        /**
         * Five values, 10385 to 10389. View comes before ViewBackgroundHelper, ViewPager2 and
         * ViewStubCompat because the shorter group key sorts first. View_android_theme (10386) and
         * View_theme (10389) are separate constants.
         */
        public static final int View_android_focusable = 10385;

        public static final int View_android_theme = 10386;

        public static final int View_paddingEnd = 10387;

        public static final int View_paddingStart = 10388;

        public static final int View_theme = 10389;

        public static final int ViewBackgroundHelper_android_background = 10390;

        public static final int ViewBackgroundHelper_backgroundTint = 10391;

        public static final int ViewBackgroundHelper_backgroundTintMode = 10392;

        /**
         * A one-entry group at 10393. It falls between ViewBackgroundHelper, which ends at 10392,
         * and ViewStubCompat, which starts at 10394, because P sorts between B and S.
         */
        public static final int ViewPager2_android_orientation = 10393;

        public static final int ViewStubCompat_android_id = 10394;

        public static final int ViewStubCompat_android_inflatedId = 10395;

        public static final int ViewStubCompat_android_layout = 10396;

        /**
         * The first of the lowercase groups. All of them follow every capitalized group because
         * lowercase letters sort after uppercase ones. This group has nine values, 10397 to 10405.
         */
        public static final int innerrect_inner_corner_color = 10397;

        public static final int innerrect_inner_corner_length = 10398;

        public static final int innerrect_inner_corner_width = 10399;

        public static final int innerrect_inner_height = 10400;

        public static final int innerrect_inner_laser_line_color = 10401;

        public static final int innerrect_inner_laser_line_height = 10402;

        public static final int innerrect_inner_margin_top = 10403;

        public static final int innerrect_inner_width = 10404;

        public static final int innerrect_tips_text_size = 10405;

        /**
         * Five values, 10406 to 10410. They continue directly from the innerrect group, which ends
         * at 10405.
         */
        public static final int pickerview_pickerview_dividerColor = 10406;

        public static final int pickerview_pickerview_gravity = 10407;

        public static final int pickerview_pickerview_textColorCenter = 10408;

        public static final int pickerview_pickerview_textColorOut = 10409;

        public static final int pickerview_pickerview_textSize = 10410;

        /**
         * Three values, 10411 to 10413. refreshColor and refreshColors are adjacent, separate
         * constants, with the shorter name first.
         */
        public static final int refresh_PullRefreshLayout_refreshColor = 10411;

        public static final int refresh_PullRefreshLayout_refreshColors = 10412;

        public static final int refresh_PullRefreshLayout_refreshType = 10413;

        /**
         * The last group, three values from 10414 to 10416. border_inside and border_outside sort
         * by i before o, and border_thickness by t.
         */
        public static final int roundedimageview_border_inside_color = 10414;

        public static final int roundedimageview_border_outside_color = 10415;

        /**
         * The highest value in the file, 10111 + 305 = 10416, which makes 306 styleable constants
         * in total. Because every constant is copied into its callers, renumbering here leaves
         * previously compiled callers holding the old numbers until they are rebuilt.
         */
        public static final int roundedimageview_border_thickness = 10416;

    }
}
