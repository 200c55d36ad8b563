/*
 * Declares a fixed table of named int constants inside a nested styleable holder, with no methods,
 * no mutable state and no call order to respect. Each field is public static final with a literal
 * value, so it is a compile-time constant that javac copies into every class that reads it; those
 * classes see the number without loading this one, and a changed value reaches them only after
 * they are recompiled. Values run from 8436 to 8764, rising by exactly one per entry across 329
 * entries with no gap or repeat. Each name joins a group prefix to an attribute name with an
 * underscore, and entries are ordered by group, then by attribute.
 */
/*
 * Gives the package a table of named int constants, grouped under a nested styleable class, where
 * each name mirrors a styleable attribute reference given in that field's Javadoc. There are no
 * methods, instance state or order of calls: code only reads the constants through the qualified
 * form R2.styleable.Name. Every field is static final and set from an int literal, so each is a
 * compile-time constant. The compiler therefore copies its value into every class that references
 * it, and a changed value only takes effect in classes that are recompiled. Because they are
 * constants, they can also serve as switch case labels and annotation element values.
 */
/*
 * Holds a flat table of named int constants in the nested styleable class, each name built from a
 * group prefix, an underscore and an attribute name, and each value a distinct number from 0x24da
 * through 0x2631. There are no methods and nothing that changes: all 344 fields are static, final
 * and set to constant expressions, so callers look them up by name and the compiler copies each
 * value into any class that uses it. The values climb by one from top to bottom with a single
 * exception in the McEmptyLayout_ group, so no two fields share a value.
 */
/*
 * Holds a fixed table of named integer constants that other code in the program reads by name, as
 * in R2.styleable.SearchView_layout. The names are grouped by a shared prefix before the first
 * underscore, such as PageIndicatorView_, ScanBoxView_ or SmartRefreshLayout_, and each group runs
 * as one block. There is no behaviour, no mutable state and no call order to respect: every value
 * is fixed where it is declared. Because each constant is a public static final int with a literal
 * initializer, Java treats it as a compile-time constant, which shapes how changes to it spread.
 */
/*
 * Holds fixed integer identifiers in two nested holder classes, style and styleable, which other
 * code reads as R2.style.Name or R2.styleable.Name. There are no methods, no instance state and no
 * call order to respect. Every member is a static final int with a literal initializer, so javac
 * copies the number into each class that reads it, and such a read does not even trigger
 * initialization of R2. The style block runs without gaps from 7602 to 7655 (54 fields) and the
 * styleable block from 10111 to 10416 (306 fields), so no value in one block repeats in the other.
 */
/*
 * Maps fixed names to int identifiers, grouped by kind into nested classes for display text,
 * plural forms, menus, layouts, integer entries and view ids. Nothing here runs; callers read a
 * field such as R2.layout.tooltip and pass the number on. Every field is a static final int with a
 * literal initializer, so it is a compile-time constant that the Java compiler copies into each
 * class that reads it, and editing a value has no effect on those callers until they are
 * recompiled. Within each group the numbers rise by one in name order, and no two fields in the
 * file share a value.
 */
/*
 * Holds a fixed table of named int constants in the nested id class and has no behaviour
 * of its own: other code reads a value by its qualified name, for example R2.id.avatar,
 * which is 5408. The values start at 5378 and rise by exactly one per field down to 5931,
 * following the ASCII order of the field names, so all 554 names map to distinct ints with no
 * gaps. Each field is a compile-time constant, so javac copies its number into every class that
 * reads it. A class compiled against an older value keeps that older number until it is
 * recompiled.
 */
/*
 * Defines two fixed tables of named int constants, one in each nested class, and computes nothing
 * at run time. Each table is a dense run of hexadecimal values that rises by exactly one from
 * entry to entry, in the same order as the sorted field names. Callers read the fields directly,
 * so there is no shared mutable state and no required order of calls. Every field is a static
 * final int with a constant initializer, which makes it a compile-time constant. javac copies such
 * values into every class that references them, so any class using a changed value must be
 * recompiled to see the change.
 */
/*
 * Holds a fixed table of named int constants in one nested class, so that other code can refer to
 * each number by name. Nothing here runs at run time: every field is a static final int with a
 * literal initializer, which makes it a compile-time constant that javac copies into each class
 * that uses it. The 457 fields take every value from 4317 to 4773 exactly once. The values rise in
 * the same order as the field names sorted by character code, but the source list starts partway
 * through that sorted order and wraps around.
 */
/*
 * Declares a fixed table of named int identifiers, one per line, gathered in the nested class
 * drawable and read as R2.drawable.name. There is no logic, no shared state and no required call
 * order: every member is a public static final int set from a hex literal, so callers simply read
 * the number. Values start at 0x12a6 and rise by exactly one per entry, in ascending character
 * order of the names, ending at 0x1479. That gives 468 distinct values with no gaps and no
 * repeats.
 */
/*
 * Declares two groups of integer constants, one under color and one under dimen, with no methods,
 * no instances and no mutable state, so no call order or setup is needed before use. Within each
 * group the names are in character-code order and the values go up by exactly one from each name
 * to the next. Every field is a static final int set from a literal, so it is a compile-time
 * constant: javac copies the value into every class that reads it, and it can serve as a switch
 * case label or an annotation element value.
 */
package com.branoro.wrap;

/**
 * Being final, R2 cannot be subclassed. It declares no constructor, so Java supplies a default
 * public one, but with no instance members an instance offers nothing, and all access is static,
 * as R2.styleable.SomeName.
 */
/**
 * Declared final, so it cannot be subclassed. It holds no fields or methods of its own, only the
 * nested styleable class. No constructor is written, so Java supplies the default public
 * no-argument constructor. Nothing in R2 depends on an instance, and every constant is reached
 * through the class name alone.
 */
/**
 * Declared final and given only static members, so no instance is needed to reach a value; callers
 * write R2.styleable followed by the field name.
 */
/**
 * The class is final and declares no members of its own, only the nested holder, so it serves
 * purely as a namespace for the qualified path R2.styleable. It declares no constructor, so Java
 * supplies a default public one, but an instance would carry no state and nothing here needs one.
 */
/**
 * Declared final so it cannot be subclassed. It has no fields of its own and serves only as the
 * outer name in R2.style and R2.styleable. Both nested classes are static, so their constants are
 * read without creating any R2 instance.
 */
/*
 * Numeric resource identifiers, grouped into nested classes by resource type.
 */
/**
 * Declared final and given only a static nested class, so it cannot be subclassed and an instance
 * would expose nothing. No constructor is written, so Java supplies the default public no-argument
 * one. Nothing here runs at startup: there are no static initializer blocks and no non-constant
 * fields.
 */
/**
 * The class is final, so it cannot be subclassed, and it exposes only its two nested classes. It
 * declares no constructor, so Java supplies an implicit public one. Instances can therefore be
 * created, but they carry no fields or behaviour, and every useful member is reached statically,
 * as in R2.id.search or R2.drawable.default_head.
 */
/**
 * The class is final, so no subclass can add or hide fields. No constructor is shown, so Java
 * supplies a public no-argument one, but callers never need an instance because every member is
 * static.
 */
/**
 * R2 declares no fields, methods or constructor of its own, so the compiler supplies a public
 * no-argument constructor. Everything it offers is reached through the nested drawable class, and
 * nothing here needs an R2 object to be created.
 */
/**
 * A final outer class whose only members are the two nested classes. Nothing here reads or writes
 * a constant at run time, so readers depend only on the numbers. Because those numbers are copied
 * into calling classes when they are compiled, changing a value here does not reach callers that
 * were already built. This file and its callers must be rebuilt together.
 */
public final class R2 {

    /**
     * The nested class is static, so its fields need no enclosing R2 instance. Because every field
     * here is a constant expression, each one may serve as an annotation element value or as a
     * case label in a switch. That is why distinct values matter: two equal constants used as
     * labels in one switch would be rejected as duplicate case labels.
     *
	 * Holds the styleable constants in alphabetical order of name, and their values rise by one
	 * per field in that order. For example, ChatBubble_topRightRadius is 8765,
	 * Chip_android_checkable is 8766, and Chip_textStartPadding is 8807. The one break in the run
	 * is the step from Constraint_barrierAllowsGoneWidgets at 8877 to
	 * ConstraintLayout_Layout_android_elevation at 8959. From there the values climb by one again,
	 * up to ConstraintSet_transitionPathRotate at 9163. Every value in the class is distinct. If
	 * code uses two of these constants as case labels in the same switch, a new field given a
	 * value already in use would stop that switch from compiling, so a new value should not repeat
	 * an existing one. Fields can be added without touching other code, but changing an existing
	 * value means recompiling everything that reads it.
     *
   * Every field below is a compile-time constant, so it can serve as a switch case label or an
   * annotation argument, and each class that reads it keeps its own copy of the number; after a
   * value here changes, every referencing class must be recompiled or it keeps the old number.
     *
     * Being a static nested class, it is reached as R2.styleable without any enclosing R2
     * instance, and being final it cannot be extended to add or shadow constants. Every field
     * below belongs to this one class, so a name must be unique inside it; the group prefix keeps
     * same-named attributes apart, for example RecyclerView_android_clipToPadding is 9850,
     * SmartRefreshLayout_android_clipToPadding is 9981 and
     * StickyListHeadersListView_android_clipToPadding is 10055.
     *
     * Unlike the style block, these names are not in one plain character order. They are grouped
     * by the text before the first underscore, each group is a contiguous run, and names are
     * sorted inside each group. Groups with a capital first letter come first and the lowercase
     * groups come last. So Theme_windowNoTitle (10317) precedes
     * ThemeEnforcement_android_textAppearance (10318), even though E on its own sorts before the
     * underscore.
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
		/**
		 * Refers to {@code @styleable/ChatBubble_topRightRadius}.
		 */
		public static final int ChatBubble_topRightRadius = 8765;

		/**
		 * Refers to {@code @styleable/Chip_android_checkable}.
		 */
		public static final int Chip_android_checkable = 8766;

		/**
		 * Refers to {@code @styleable/Chip_android_ellipsize}.
		 */
		public static final int Chip_android_ellipsize = 8767;

		/**
		 * Refers to {@code @styleable/Chip_android_maxWidth}.
		 */
		public static final int Chip_android_maxWidth = 8768;

		/**
		 * Refers to {@code @styleable/Chip_android_text}.
		 */
		public static final int Chip_android_text = 8769;

		/**
		 * Refers to {@code @styleable/Chip_android_textAppearance}.
		 */
		public static final int Chip_android_textAppearance = 8770;

		/**
		 * Refers to {@code @styleable/Chip_android_textColor}.
		 */
		public static final int Chip_android_textColor = 8771;

		/**
		 * Refers to {@code @styleable/Chip_android_textSize}.
		 */
		public static final int Chip_android_textSize = 8772;

		/**
		 * Refers to {@code @styleable/Chip_checkedIcon}.
		 */
		public static final int Chip_checkedIcon = 8773;

		/**
		 * Refers to {@code @styleable/Chip_checkedIconEnabled}.
		 */
		public static final int Chip_checkedIconEnabled = 8774;

		/**
		 * Refers to {@code @styleable/Chip_checkedIconTint}.
		 */
		public static final int Chip_checkedIconTint = 8775;

		/**
		 * Refers to {@code @styleable/Chip_checkedIconVisible}.
		 */
		public static final int Chip_checkedIconVisible = 8776;

		/**
		 * Refers to {@code @styleable/Chip_chipBackgroundColor}.
		 */
		public static final int Chip_chipBackgroundColor = 8777;

		/**
		 * Refers to {@code @styleable/Chip_chipCornerRadius}.
		 */
		public static final int Chip_chipCornerRadius = 8778;

		/**
		 * Refers to {@code @styleable/Chip_chipEndPadding}.
		 */
		public static final int Chip_chipEndPadding = 8779;

		/**
		 * Refers to {@code @styleable/Chip_chipIcon}.
		 */
		public static final int Chip_chipIcon = 8780;

		/**
		 * Refers to {@code @styleable/Chip_chipIconEnabled}.
		 */
		public static final int Chip_chipIconEnabled = 8781;

		/**
		 * Refers to {@code @styleable/Chip_chipIconSize}.
		 */
		public static final int Chip_chipIconSize = 8782;

		/**
		 * Refers to {@code @styleable/Chip_chipIconTint}.
		 */
		public static final int Chip_chipIconTint = 8783;

		/**
		 * Refers to {@code @styleable/Chip_chipIconVisible}.
		 */
		public static final int Chip_chipIconVisible = 8784;

		/**
		 * Refers to {@code @styleable/Chip_chipMinHeight}.
		 */
		public static final int Chip_chipMinHeight = 8785;

		/**
		 * Refers to {@code @styleable/Chip_chipMinTouchTargetSize}.
		 */
		public static final int Chip_chipMinTouchTargetSize = 8786;

		/**
		 * Refers to {@code @styleable/Chip_chipStartPadding}.
		 */
		public static final int Chip_chipStartPadding = 8787;

		/**
		 * Refers to {@code @styleable/Chip_chipStrokeColor}.
		 */
		public static final int Chip_chipStrokeColor = 8788;

		/**
		 * Refers to {@code @styleable/Chip_chipStrokeWidth}.
		 */
		public static final int Chip_chipStrokeWidth = 8789;

		/**
		 * Refers to {@code @styleable/Chip_chipSurfaceColor}.
		 */
		public static final int Chip_chipSurfaceColor = 8790;

		/**
		 * Refers to {@code @styleable/Chip_closeIcon}.
		 */
		public static final int Chip_closeIcon = 8791;

		/**
		 * Refers to {@code @styleable/Chip_closeIconEnabled}.
		 */
		public static final int Chip_closeIconEnabled = 8792;

		/**
		 * Refers to {@code @styleable/Chip_closeIconEndPadding}.
		 */
		public static final int Chip_closeIconEndPadding = 8793;

		/**
		 * Refers to {@code @styleable/Chip_closeIconSize}.
		 */
		public static final int Chip_closeIconSize = 8794;

		/**
		 * Refers to {@code @styleable/Chip_closeIconStartPadding}.
		 */
		public static final int Chip_closeIconStartPadding = 8795;

		/**
		 * Refers to {@code @styleable/Chip_closeIconTint}.
		 */
		public static final int Chip_closeIconTint = 8796;

		/**
		 * Refers to {@code @styleable/Chip_closeIconVisible}.
		 */
		public static final int Chip_closeIconVisible = 8797;

		/**
		 * Refers to {@code @styleable/Chip_ensureMinTouchTargetSize}.
		 */
		public static final int Chip_ensureMinTouchTargetSize = 8798;

		/**
		 * Refers to {@code @styleable/Chip_hideMotionSpec}.
		 */
		public static final int Chip_hideMotionSpec = 8799;

		/**
		 * Refers to {@code @styleable/Chip_iconEndPadding}.
		 */
		public static final int Chip_iconEndPadding = 8800;

		/**
		 * Refers to {@code @styleable/Chip_iconStartPadding}.
		 */
		public static final int Chip_iconStartPadding = 8801;

		/**
		 * Refers to {@code @styleable/Chip_rippleColor}.
		 */
		public static final int Chip_rippleColor = 8802;

		/**
		 * Refers to {@code @styleable/Chip_shapeAppearance}.
		 */
		public static final int Chip_shapeAppearance = 8803;

		/**
		 * Refers to {@code @styleable/Chip_shapeAppearanceOverlay}.
		 */
		public static final int Chip_shapeAppearanceOverlay = 8804;

		/**
		 * Refers to {@code @styleable/Chip_showMotionSpec}.
		 */
		public static final int Chip_showMotionSpec = 8805;

		/**
		 * Refers to {@code @styleable/Chip_textEndPadding}.
		 */
		public static final int Chip_textEndPadding = 8806;

		/**
		 * Refers to {@code @styleable/Chip_textStartPadding}.
		 */
		public static final int Chip_textStartPadding = 8807;

		/**
		 * Refers to {@code @styleable/ChipGroup_checkedChip}.
		 */
		public static final int ChipGroup_checkedChip = 8808;

		/**
		 * Refers to {@code @styleable/ChipGroup_chipSpacing}.
		 */
		public static final int ChipGroup_chipSpacing = 8809;

		/**
		 * Refers to {@code @styleable/ChipGroup_chipSpacingHorizontal}.
		 */
		public static final int ChipGroup_chipSpacingHorizontal = 8810;

		/**
		 * Refers to {@code @styleable/ChipGroup_chipSpacingVertical}.
		 */
		public static final int ChipGroup_chipSpacingVertical = 8811;

		/**
		 * Refers to {@code @styleable/ChipGroup_selectionRequired}.
		 */
		public static final int ChipGroup_selectionRequired = 8812;

		/**
		 * Refers to {@code @styleable/ChipGroup_singleLine}.
		 */
		public static final int ChipGroup_singleLine = 8813;

		/**
		 * Refers to {@code @styleable/ChipGroup_singleSelection}.
		 */
		public static final int ChipGroup_singleSelection = 8814;

		/**
		 * Refers to {@code @styleable/CircularProgressIndicator_indicatorDirectionCircular}.
		 */
		public static final int CircularProgressIndicator_indicatorDirectionCircular = 8815;

		/**
		 * Refers to {@code @styleable/CircularProgressIndicator_indicatorInset}.
		 */
		public static final int CircularProgressIndicator_indicatorInset = 8816;

		/**
		 * Refers to {@code @styleable/CircularProgressIndicator_indicatorSize}.
		 */
		public static final int CircularProgressIndicator_indicatorSize = 8817;

		/**
		 * Refers to {@code @styleable/ClockFaceView_clockFaceBackgroundColor}.
		 */
		public static final int ClockFaceView_clockFaceBackgroundColor = 8818;

		/**
		 * Refers to {@code @styleable/ClockFaceView_clockNumberTextColor}.
		 */
		public static final int ClockFaceView_clockNumberTextColor = 8819;

		/**
		 * Refers to {@code @styleable/ClockHandView_clockHandColor}.
		 */
		public static final int ClockHandView_clockHandColor = 8820;

		/**
		 * Refers to {@code @styleable/ClockHandView_materialCircleRadius}.
		 */
		public static final int ClockHandView_materialCircleRadius = 8821;

		/**
		 * Refers to {@code @styleable/ClockHandView_selectorSize}.
		 */
		public static final int ClockHandView_selectorSize = 8822;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_collapsedTitleGravity}.
		 */
		public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8823;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_collapsedTitleTextAppearance}.
		 */
		public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8824;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_contentScrim}.
		 */
		public static final int CollapsingToolbarLayout_contentScrim = 8825;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleGravity}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleGravity = 8826;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleMargin}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleMargin = 8827;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleMarginBottom}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8828;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleMarginEnd}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8829;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleMarginStart}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8830;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleMarginTop}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8831;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_expandedTitleTextAppearance}.
		 */
		public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 8832;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_maxLines}.
		 */
		public static final int CollapsingToolbarLayout_maxLines = 8833;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_scrimAnimationDuration}.
		 */
		public static final int CollapsingToolbarLayout_scrimAnimationDuration = 8834;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_scrimVisibleHeightTrigger}.
		 */
		public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 8835;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_statusBarScrim}.
		 */
		public static final int CollapsingToolbarLayout_statusBarScrim = 8836;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_title}.
		 */
		public static final int CollapsingToolbarLayout_title = 8837;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_titleEnabled}.
		 */
		public static final int CollapsingToolbarLayout_titleEnabled = 8838;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_toolbarId}.
		 */
		public static final int CollapsingToolbarLayout_toolbarId = 8839;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_Layout_layout_collapseMode}.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8840;

		/**
		 * Refers to {@code @styleable/CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier}.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8841;

		/**
		 * Refers to {@code @styleable/ColorStateListItem_alpha}.
		 */
		public static final int ColorStateListItem_alpha = 8842;

		/**
		 * Refers to {@code @styleable/ColorStateListItem_android_alpha}.
		 */
		public static final int ColorStateListItem_android_alpha = 8843;

		/**
		 * Refers to {@code @styleable/ColorStateListItem_android_color}.
		 */
		public static final int ColorStateListItem_android_color = 8844;

		/**
		 * Refers to {@code @styleable/CompoundButton_android_button}.
		 */
		public static final int CompoundButton_android_button = 8845;

		/**
		 * Refers to {@code @styleable/CompoundButton_buttonCompat}.
		 */
		public static final int CompoundButton_buttonCompat = 8846;

		/**
		 * Refers to {@code @styleable/CompoundButton_buttonTint}.
		 */
		public static final int CompoundButton_buttonTint = 8847;

		/**
		 * Refers to {@code @styleable/CompoundButton_buttonTintMode}.
		 */
		public static final int CompoundButton_buttonTintMode = 8848;

		/**
		 * Refers to {@code @styleable/Constraint_android_alpha}.
		 */
		public static final int Constraint_android_alpha = 8849;

		/**
		 * Refers to {@code @styleable/Constraint_android_elevation}.
		 */
		public static final int Constraint_android_elevation = 8850;

		/**
		 * Refers to {@code @styleable/Constraint_android_id}.
		 */
		public static final int Constraint_android_id = 8851;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_height}.
		 */
		public static final int Constraint_android_layout_height = 8852;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_marginBottom}.
		 */
		public static final int Constraint_android_layout_marginBottom = 8853;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_marginEnd}.
		 */
		public static final int Constraint_android_layout_marginEnd = 8854;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_marginLeft}.
		 */
		public static final int Constraint_android_layout_marginLeft = 8855;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_marginRight}.
		 */
		public static final int Constraint_android_layout_marginRight = 8856;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_marginStart}.
		 */
		public static final int Constraint_android_layout_marginStart = 8857;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_marginTop}.
		 */
		public static final int Constraint_android_layout_marginTop = 8858;

		/**
		 * Refers to {@code @styleable/Constraint_android_layout_width}.
		 */
		public static final int Constraint_android_layout_width = 8859;

		/**
		 * Refers to {@code @styleable/Constraint_android_maxHeight}.
		 */
		public static final int Constraint_android_maxHeight = 8860;

		/**
		 * Refers to {@code @styleable/Constraint_android_maxWidth}.
		 */
		public static final int Constraint_android_maxWidth = 8861;

		/**
		 * Refers to {@code @styleable/Constraint_android_minHeight}.
		 */
		public static final int Constraint_android_minHeight = 8862;

		/**
		 * Refers to {@code @styleable/Constraint_android_minWidth}.
		 */
		public static final int Constraint_android_minWidth = 8863;

		/**
		 * Refers to {@code @styleable/Constraint_android_orientation}.
		 */
		public static final int Constraint_android_orientation = 8864;

		/**
		 * Refers to {@code @styleable/Constraint_android_rotation}.
		 */
		public static final int Constraint_android_rotation = 8865;

		/**
		 * Refers to {@code @styleable/Constraint_android_rotationX}.
		 */
		public static final int Constraint_android_rotationX = 8866;

		/**
		 * Refers to {@code @styleable/Constraint_android_rotationY}.
		 */
		public static final int Constraint_android_rotationY = 8867;

		/**
		 * Refers to {@code @styleable/Constraint_android_scaleX}.
		 */
		public static final int Constraint_android_scaleX = 8868;

		/**
		 * Refers to {@code @styleable/Constraint_android_scaleY}.
		 */
		public static final int Constraint_android_scaleY = 8869;

		/**
		 * Refers to {@code @styleable/Constraint_android_transformPivotX}.
		 */
		public static final int Constraint_android_transformPivotX = 8870;

		/**
		 * Refers to {@code @styleable/Constraint_android_transformPivotY}.
		 */
		public static final int Constraint_android_transformPivotY = 8871;

		/**
		 * Refers to {@code @styleable/Constraint_android_translationX}.
		 */
		public static final int Constraint_android_translationX = 8872;

		/**
		 * Refers to {@code @styleable/Constraint_android_translationY}.
		 */
		public static final int Constraint_android_translationY = 8873;

		/**
		 * Refers to {@code @styleable/Constraint_android_translationZ}.
		 */
		public static final int Constraint_android_translationZ = 8874;

		/**
		 * Refers to {@code @styleable/Constraint_android_visibility}.
		 */
		public static final int Constraint_android_visibility = 8875;

		/**
		 * Refers to {@code @styleable/Constraint_animate_relativeTo}.
		 */
		public static final int Constraint_animate_relativeTo = 8876;

		/**
		 * Refers to {@code @styleable/Constraint_barrierAllowsGoneWidgets}.
		 */
		public static final int Constraint_barrierAllowsGoneWidgets = 8877;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_elevation}.
		 */
		public static final int ConstraintLayout_Layout_android_elevation = 8959;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_maxHeight}.
		 */
		public static final int ConstraintLayout_Layout_android_maxHeight = 8960;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_maxWidth}.
		 */
		public static final int ConstraintLayout_Layout_android_maxWidth = 8961;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_minHeight}.
		 */
		public static final int ConstraintLayout_Layout_android_minHeight = 8962;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_minWidth}.
		 */
		public static final int ConstraintLayout_Layout_android_minWidth = 8963;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_orientation}.
		 */
		public static final int ConstraintLayout_Layout_android_orientation = 8964;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_padding}.
		 */
		public static final int ConstraintLayout_Layout_android_padding = 8965;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_paddingBottom}.
		 */
		public static final int ConstraintLayout_Layout_android_paddingBottom = 8966;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_paddingEnd}.
		 */
		public static final int ConstraintLayout_Layout_android_paddingEnd = 8967;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_paddingLeft}.
		 */
		public static final int ConstraintLayout_Layout_android_paddingLeft = 8968;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_paddingRight}.
		 */
		public static final int ConstraintLayout_Layout_android_paddingRight = 8969;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_paddingStart}.
		 */
		public static final int ConstraintLayout_Layout_android_paddingStart = 8970;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_paddingTop}.
		 */
		public static final int ConstraintLayout_Layout_android_paddingTop = 8971;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_android_visibility}.
		 */
		public static final int ConstraintLayout_Layout_android_visibility = 8972;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_barrierAllowsGoneWidgets}.
		 */
		public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 8973;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_barrierDirection}.
		 */
		public static final int ConstraintLayout_Layout_barrierDirection = 8974;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_barrierMargin}.
		 */
		public static final int ConstraintLayout_Layout_barrierMargin = 8975;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_chainUseRtl}.
		 */
		public static final int ConstraintLayout_Layout_chainUseRtl = 8976;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_constraintSet}.
		 */
		public static final int ConstraintLayout_Layout_constraintSet = 8977;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_constraint_referenced_ids}.
		 */
		public static final int ConstraintLayout_Layout_constraint_referenced_ids = 8978;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_constraint_referenced_tags}.
		 */
		public static final int ConstraintLayout_Layout_constraint_referenced_tags = 8979;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_firstHorizontalBias}.
		 */
		public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 8980;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_firstHorizontalStyle}.
		 */
		public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 8981;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_firstVerticalBias}.
		 */
		public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 8982;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_firstVerticalStyle}.
		 */
		public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 8983;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_horizontalAlign}.
		 */
		public static final int ConstraintLayout_Layout_flow_horizontalAlign = 8984;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_horizontalBias}.
		 */
		public static final int ConstraintLayout_Layout_flow_horizontalBias = 8985;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_horizontalGap}.
		 */
		public static final int ConstraintLayout_Layout_flow_horizontalGap = 8986;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_horizontalStyle}.
		 */
		public static final int ConstraintLayout_Layout_flow_horizontalStyle = 8987;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_lastHorizontalBias}.
		 */
		public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 8988;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_lastHorizontalStyle}.
		 */
		public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 8989;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_lastVerticalBias}.
		 */
		public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 8990;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_lastVerticalStyle}.
		 */
		public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 8991;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_maxElementsWrap}.
		 */
		public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 8992;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_verticalAlign}.
		 */
		public static final int ConstraintLayout_Layout_flow_verticalAlign = 8993;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_verticalBias}.
		 */
		public static final int ConstraintLayout_Layout_flow_verticalBias = 8994;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_verticalGap}.
		 */
		public static final int ConstraintLayout_Layout_flow_verticalGap = 8995;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_verticalStyle}.
		 */
		public static final int ConstraintLayout_Layout_flow_verticalStyle = 8996;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_flow_wrapMode}.
		 */
		public static final int ConstraintLayout_Layout_flow_wrapMode = 8997;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layoutDescription}.
		 */
		public static final int ConstraintLayout_Layout_layoutDescription = 8998;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constrainedHeight}.
		 */
		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 8999;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constrainedWidth}.
		 */
		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 9000;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintBaseline_creator}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 9001;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 9002;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintBottom_creator}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 9003;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintBottom_toBottomOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 9004;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintBottom_toTopOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 9005;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintCircle}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintCircle = 9006;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintCircleAngle}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 9007;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintCircleRadius}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 9008;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintDimensionRatio}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 9009;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintEnd_toEndOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 9010;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintEnd_toStartOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 9011;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintGuide_begin}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 9012;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintGuide_end}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 9013;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintGuide_percent}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 9014;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHeight_default}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 9015;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHeight_max}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 9016;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHeight_min}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 9017;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHeight_percent}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 9018;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHorizontal_bias}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 9019;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 9020;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintHorizontal_weight}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 9021;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintLeft_creator}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 9022;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintLeft_toLeftOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 9023;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintLeft_toRightOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 9024;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintRight_creator}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 9025;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintRight_toLeftOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 9026;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintRight_toRightOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 9027;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintStart_toEndOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 9028;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintStart_toStartOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 9029;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintTag}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintTag = 9030;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintTop_creator}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 9031;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintTop_toBottomOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 9032;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintTop_toTopOf}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 9033;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintVertical_bias}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 9034;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintVertical_chainStyle}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 9035;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintVertical_weight}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 9036;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintWidth_default}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 9037;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintWidth_max}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 9038;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintWidth_min}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 9039;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_constraintWidth_percent}.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 9040;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_editor_absoluteX}.
		 */
		public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 9041;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_editor_absoluteY}.
		 */
		public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 9042;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_goneMarginBottom}.
		 */
		public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 9043;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_goneMarginEnd}.
		 */
		public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 9044;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_goneMarginLeft}.
		 */
		public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 9045;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_goneMarginRight}.
		 */
		public static final int ConstraintLayout_Layout_layout_goneMarginRight = 9046;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_goneMarginStart}.
		 */
		public static final int ConstraintLayout_Layout_layout_goneMarginStart = 9047;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_goneMarginTop}.
		 */
		public static final int ConstraintLayout_Layout_layout_goneMarginTop = 9048;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_Layout_layout_optimizationLevel}.
		 */
		public static final int ConstraintLayout_Layout_layout_optimizationLevel = 9049;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_placeholder_content}.
		 */
		public static final int ConstraintLayout_placeholder_content = 9050;

		/**
		 * Refers to {@code @styleable/ConstraintLayout_placeholder_placeholder_emptyVisibility}.
		 */
		public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 9051;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_alpha}.
		 */
		public static final int ConstraintSet_android_alpha = 9052;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_elevation}.
		 */
		public static final int ConstraintSet_android_elevation = 9053;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_id}.
		 */
		public static final int ConstraintSet_android_id = 9054;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_height}.
		 */
		public static final int ConstraintSet_android_layout_height = 9055;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_marginBottom}.
		 */
		public static final int ConstraintSet_android_layout_marginBottom = 9056;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_marginEnd}.
		 */
		public static final int ConstraintSet_android_layout_marginEnd = 9057;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_marginLeft}.
		 */
		public static final int ConstraintSet_android_layout_marginLeft = 9058;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_marginRight}.
		 */
		public static final int ConstraintSet_android_layout_marginRight = 9059;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_marginStart}.
		 */
		public static final int ConstraintSet_android_layout_marginStart = 9060;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_marginTop}.
		 */
		public static final int ConstraintSet_android_layout_marginTop = 9061;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_layout_width}.
		 */
		public static final int ConstraintSet_android_layout_width = 9062;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_maxHeight}.
		 */
		public static final int ConstraintSet_android_maxHeight = 9063;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_maxWidth}.
		 */
		public static final int ConstraintSet_android_maxWidth = 9064;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_minHeight}.
		 */
		public static final int ConstraintSet_android_minHeight = 9065;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_minWidth}.
		 */
		public static final int ConstraintSet_android_minWidth = 9066;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_orientation}.
		 */
		public static final int ConstraintSet_android_orientation = 9067;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_pivotX}.
		 */
		public static final int ConstraintSet_android_pivotX = 9068;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_pivotY}.
		 */
		public static final int ConstraintSet_android_pivotY = 9069;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_rotation}.
		 */
		public static final int ConstraintSet_android_rotation = 9070;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_rotationX}.
		 */
		public static final int ConstraintSet_android_rotationX = 9071;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_rotationY}.
		 */
		public static final int ConstraintSet_android_rotationY = 9072;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_scaleX}.
		 */
		public static final int ConstraintSet_android_scaleX = 9073;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_scaleY}.
		 */
		public static final int ConstraintSet_android_scaleY = 9074;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_transformPivotX}.
		 */
		public static final int ConstraintSet_android_transformPivotX = 9075;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_transformPivotY}.
		 */
		public static final int ConstraintSet_android_transformPivotY = 9076;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_translationX}.
		 */
		public static final int ConstraintSet_android_translationX = 9077;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_translationY}.
		 */
		public static final int ConstraintSet_android_translationY = 9078;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_translationZ}.
		 */
		public static final int ConstraintSet_android_translationZ = 9079;

		/**
		 * Refers to {@code @styleable/ConstraintSet_android_visibility}.
		 */
		public static final int ConstraintSet_android_visibility = 9080;

		/**
		 * Refers to {@code @styleable/ConstraintSet_animate_relativeTo}.
		 */
		public static final int ConstraintSet_animate_relativeTo = 9081;

		/**
		 * Refers to {@code @styleable/ConstraintSet_barrierAllowsGoneWidgets}.
		 */
		public static final int ConstraintSet_barrierAllowsGoneWidgets = 9082;

		/**
		 * Refers to {@code @styleable/ConstraintSet_barrierDirection}.
		 */
		public static final int ConstraintSet_barrierDirection = 9083;

		/**
		 * Refers to {@code @styleable/ConstraintSet_barrierMargin}.
		 */
		public static final int ConstraintSet_barrierMargin = 9084;

		/**
		 * Refers to {@code @styleable/ConstraintSet_chainUseRtl}.
		 */
		public static final int ConstraintSet_chainUseRtl = 9085;

		/**
		 * Refers to {@code @styleable/ConstraintSet_constraint_referenced_ids}.
		 */
		public static final int ConstraintSet_constraint_referenced_ids = 9086;

		/**
		 * Refers to {@code @styleable/ConstraintSet_constraint_referenced_tags}.
		 */
		public static final int ConstraintSet_constraint_referenced_tags = 9087;

		/**
		 * Refers to {@code @styleable/ConstraintSet_deriveConstraintsFrom}.
		 */
		public static final int ConstraintSet_deriveConstraintsFrom = 9088;

		/**
		 * Refers to {@code @styleable/ConstraintSet_drawPath}.
		 */
		public static final int ConstraintSet_drawPath = 9089;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_firstHorizontalBias}.
		 */
		public static final int ConstraintSet_flow_firstHorizontalBias = 9090;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_firstHorizontalStyle}.
		 */
		public static final int ConstraintSet_flow_firstHorizontalStyle = 9091;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_firstVerticalBias}.
		 */
		public static final int ConstraintSet_flow_firstVerticalBias = 9092;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_firstVerticalStyle}.
		 */
		public static final int ConstraintSet_flow_firstVerticalStyle = 9093;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_horizontalAlign}.
		 */
		public static final int ConstraintSet_flow_horizontalAlign = 9094;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_horizontalBias}.
		 */
		public static final int ConstraintSet_flow_horizontalBias = 9095;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_horizontalGap}.
		 */
		public static final int ConstraintSet_flow_horizontalGap = 9096;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_horizontalStyle}.
		 */
		public static final int ConstraintSet_flow_horizontalStyle = 9097;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_lastHorizontalBias}.
		 */
		public static final int ConstraintSet_flow_lastHorizontalBias = 9098;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_lastHorizontalStyle}.
		 */
		public static final int ConstraintSet_flow_lastHorizontalStyle = 9099;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_lastVerticalBias}.
		 */
		public static final int ConstraintSet_flow_lastVerticalBias = 9100;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_lastVerticalStyle}.
		 */
		public static final int ConstraintSet_flow_lastVerticalStyle = 9101;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_maxElementsWrap}.
		 */
		public static final int ConstraintSet_flow_maxElementsWrap = 9102;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_verticalAlign}.
		 */
		public static final int ConstraintSet_flow_verticalAlign = 9103;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_verticalBias}.
		 */
		public static final int ConstraintSet_flow_verticalBias = 9104;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_verticalGap}.
		 */
		public static final int ConstraintSet_flow_verticalGap = 9105;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_verticalStyle}.
		 */
		public static final int ConstraintSet_flow_verticalStyle = 9106;

		/**
		 * Refers to {@code @styleable/ConstraintSet_flow_wrapMode}.
		 */
		public static final int ConstraintSet_flow_wrapMode = 9107;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constrainedHeight}.
		 */
		public static final int ConstraintSet_layout_constrainedHeight = 9108;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constrainedWidth}.
		 */
		public static final int ConstraintSet_layout_constrainedWidth = 9109;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintBaseline_creator}.
		 */
		public static final int ConstraintSet_layout_constraintBaseline_creator = 9110;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintBaseline_toBaselineOf}.
		 */
		public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 9111;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintBottom_creator}.
		 */
		public static final int ConstraintSet_layout_constraintBottom_creator = 9112;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintBottom_toBottomOf}.
		 */
		public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 9113;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintBottom_toTopOf}.
		 */
		public static final int ConstraintSet_layout_constraintBottom_toTopOf = 9114;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintCircle}.
		 */
		public static final int ConstraintSet_layout_constraintCircle = 9115;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintCircleAngle}.
		 */
		public static final int ConstraintSet_layout_constraintCircleAngle = 9116;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintCircleRadius}.
		 */
		public static final int ConstraintSet_layout_constraintCircleRadius = 9117;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintDimensionRatio}.
		 */
		public static final int ConstraintSet_layout_constraintDimensionRatio = 9118;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintEnd_toEndOf}.
		 */
		public static final int ConstraintSet_layout_constraintEnd_toEndOf = 9119;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintEnd_toStartOf}.
		 */
		public static final int ConstraintSet_layout_constraintEnd_toStartOf = 9120;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintGuide_begin}.
		 */
		public static final int ConstraintSet_layout_constraintGuide_begin = 9121;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintGuide_end}.
		 */
		public static final int ConstraintSet_layout_constraintGuide_end = 9122;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintGuide_percent}.
		 */
		public static final int ConstraintSet_layout_constraintGuide_percent = 9123;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHeight_default}.
		 */
		public static final int ConstraintSet_layout_constraintHeight_default = 9124;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHeight_max}.
		 */
		public static final int ConstraintSet_layout_constraintHeight_max = 9125;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHeight_min}.
		 */
		public static final int ConstraintSet_layout_constraintHeight_min = 9126;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHeight_percent}.
		 */
		public static final int ConstraintSet_layout_constraintHeight_percent = 9127;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHorizontal_bias}.
		 */
		public static final int ConstraintSet_layout_constraintHorizontal_bias = 9128;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHorizontal_chainStyle}.
		 */
		public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 9129;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintHorizontal_weight}.
		 */
		public static final int ConstraintSet_layout_constraintHorizontal_weight = 9130;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintLeft_creator}.
		 */
		public static final int ConstraintSet_layout_constraintLeft_creator = 9131;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintLeft_toLeftOf}.
		 */
		public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 9132;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintLeft_toRightOf}.
		 */
		public static final int ConstraintSet_layout_constraintLeft_toRightOf = 9133;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintRight_creator}.
		 */
		public static final int ConstraintSet_layout_constraintRight_creator = 9134;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintRight_toLeftOf}.
		 */
		public static final int ConstraintSet_layout_constraintRight_toLeftOf = 9135;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintRight_toRightOf}.
		 */
		public static final int ConstraintSet_layout_constraintRight_toRightOf = 9136;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintStart_toEndOf}.
		 */
		public static final int ConstraintSet_layout_constraintStart_toEndOf = 9137;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintStart_toStartOf}.
		 */
		public static final int ConstraintSet_layout_constraintStart_toStartOf = 9138;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintTag}.
		 */
		public static final int ConstraintSet_layout_constraintTag = 9139;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintTop_creator}.
		 */
		public static final int ConstraintSet_layout_constraintTop_creator = 9140;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintTop_toBottomOf}.
		 */
		public static final int ConstraintSet_layout_constraintTop_toBottomOf = 9141;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintTop_toTopOf}.
		 */
		public static final int ConstraintSet_layout_constraintTop_toTopOf = 9142;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintVertical_bias}.
		 */
		public static final int ConstraintSet_layout_constraintVertical_bias = 9143;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintVertical_chainStyle}.
		 */
		public static final int ConstraintSet_layout_constraintVertical_chainStyle = 9144;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintVertical_weight}.
		 */
		public static final int ConstraintSet_layout_constraintVertical_weight = 9145;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintWidth_default}.
		 */
		public static final int ConstraintSet_layout_constraintWidth_default = 9146;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintWidth_max}.
		 */
		public static final int ConstraintSet_layout_constraintWidth_max = 9147;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintWidth_min}.
		 */
		public static final int ConstraintSet_layout_constraintWidth_min = 9148;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_constraintWidth_percent}.
		 */
		public static final int ConstraintSet_layout_constraintWidth_percent = 9149;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_editor_absoluteX}.
		 */
		public static final int ConstraintSet_layout_editor_absoluteX = 9150;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_editor_absoluteY}.
		 */
		public static final int ConstraintSet_layout_editor_absoluteY = 9151;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_goneMarginBottom}.
		 */
		public static final int ConstraintSet_layout_goneMarginBottom = 9152;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_goneMarginEnd}.
		 */
		public static final int ConstraintSet_layout_goneMarginEnd = 9153;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_goneMarginLeft}.
		 */
		public static final int ConstraintSet_layout_goneMarginLeft = 9154;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_goneMarginRight}.
		 */
		public static final int ConstraintSet_layout_goneMarginRight = 9155;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_goneMarginStart}.
		 */
		public static final int ConstraintSet_layout_goneMarginStart = 9156;

		/**
		 * Refers to {@code @styleable/ConstraintSet_layout_goneMarginTop}.
		 */
		public static final int ConstraintSet_layout_goneMarginTop = 9157;

		/**
		 * Refers to {@code @styleable/ConstraintSet_motionProgress}.
		 */
		public static final int ConstraintSet_motionProgress = 9158;

		/**
		 * Refers to {@code @styleable/ConstraintSet_motionStagger}.
		 */
		public static final int ConstraintSet_motionStagger = 9159;

		/**
		 * Refers to {@code @styleable/ConstraintSet_pathMotionArc}.
		 */
		public static final int ConstraintSet_pathMotionArc = 9160;

		/**
		 * Refers to {@code @styleable/ConstraintSet_pivotAnchor}.
		 */
		public static final int ConstraintSet_pivotAnchor = 9161;

		/**
		 * Refers to {@code @styleable/ConstraintSet_transitionEasing}.
		 */
		public static final int ConstraintSet_transitionEasing = 9162;

		/**
		 * Refers to {@code @styleable/ConstraintSet_transitionPathRotate}.
		 */
		public static final int ConstraintSet_transitionPathRotate = 9163;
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

        /**
         * All constants come from one declaration, and the values rise by exactly one per name
         * from 9778 to 10110, which makes 333 distinct values, so any two can sit together as case
         * labels in one switch without a duplicate-label error. To find a value, add a constant's
         * zero-based position to 9778: PageIndicatorView_count is the eighth name, so it gets 9778
         * + 7 = 9785. Compile-time constants are copied into every class that reads them, so a
         * renumbered value only reaches classes that are recompiled. Inserting a name in the
         * middle also requires renumbering every literal after it, or the one-step sequence
         * breaks.
         */
        public static final int
                OnSwipe_nestedScrollFlags = 9778,
                OnSwipe_onTouchUp = 9779,
                OnSwipe_touchAnchorId = 9780,
                OnSwipe_touchAnchorSide = 9781,
                OnSwipe_touchRegionId = 9782,
                PageIndicatorView_animationDuration = 9783,
                PageIndicatorView_animationType = 9784,
                PageIndicatorView_count = 9785,
                PageIndicatorView_interactiveAnimation = 9786,
                PageIndicatorView_padding = 9787,
                PageIndicatorView_piv_animationDuration = 9788,
                PageIndicatorView_piv_animationType = 9789,
                PageIndicatorView_piv_autoVisibility = 9790,
                PageIndicatorView_piv_count = 9791,
                PageIndicatorView_piv_dynamicCount = 9792,
                PageIndicatorView_piv_fadeOnIdle = 9793,
                PageIndicatorView_piv_idleDuration = 9794,
                PageIndicatorView_piv_interactiveAnimation = 9795,
                PageIndicatorView_piv_orientation = 9796,
                PageIndicatorView_piv_padding = 9797,
                PageIndicatorView_piv_radius = 9798,
                PageIndicatorView_piv_rtl_mode = 9799,
                PageIndicatorView_piv_scaleFactor = 9800,
                PageIndicatorView_piv_select = 9801,
                PageIndicatorView_piv_selectedColor = 9802,
                PageIndicatorView_piv_strokeWidth = 9803,
                PageIndicatorView_piv_unselectedColor = 9804,
                PageIndicatorView_piv_viewPager = 9805,
                PageIndicatorView_radius = 9806,
                PageIndicatorView_scaleFactor = 9807,
                PageIndicatorView_select = 9808,
                PageIndicatorView_selectedColor = 9809,
                PageIndicatorView_unselectedColor = 9810,
                PopupWindow_android_popupAnimationStyle = 9811,
                PopupWindow_android_popupBackground = 9812,
                PopupWindow_overlapAnchor = 9813,
                PopupWindowBackgroundState_state_above_anchor = 9814,
                ProgressButton_progressbtn_backgroud_color = 9815,
                ProgressButton_progressbtn_backgroud_second_color = 9816,
                ProgressButton_progressbtn_border_size = 9817,
                ProgressButton_progressbtn_radius = 9818,
                ProgressButton_progressbtn_text_covercolor = 9819,
                PropertySet_android_alpha = 9820,
                PropertySet_android_visibility = 9821,
                PropertySet_layout_constraintTag = 9822,
                PropertySet_motionProgress = 9823,
                PropertySet_visibilityMode = 9824,
                PullToRefresh_ptrAdapterViewBackground = 9825,
                PullToRefresh_ptrAnimationStyle = 9826,
                PullToRefresh_ptrDrawable = 9827,
                PullToRefresh_ptrDrawableBottom = 9828,
                PullToRefresh_ptrDrawableEnd = 9829,
                PullToRefresh_ptrDrawableStart = 9830,
                PullToRefresh_ptrDrawableTop = 9831,
                PullToRefresh_ptrHeaderSubTextColor = 9832,
                PullToRefresh_ptrHeaderTextAppearance = 9833,
                PullToRefresh_ptrHeaderTextColor = 9834,
                PullToRefresh_ptrListViewExtrasEnabled = 9835,
                PullToRefresh_ptrMode = 9836,
                PullToRefresh_ptrOverScroll = 9837,
                PullToRefresh_ptrRefreshableViewBackground = 9838,
                PullToRefresh_ptrRotateDrawableWhilePulling = 9839,
                PullToRefresh_ptrScrollingWhileRefreshingEnabled = 9840,
                PullToRefresh_ptrShowIndicator = 9841,
                PullToRefresh_ptrSubHeaderTextAppearance = 9842,
                PullToRefresh_pulltorefresh_ptrHeaderBackground = 9843,
                RadialProgressWidget_progress_color = 9844,
                RadialViewGroup_materialCircleRadius = 9845,
                RangeSlider_minSeparation = 9846,
                RangeSlider_values = 9847,
                RecycleListView_paddingBottomNoButtons = 9848,
                RecycleListView_paddingTopNoTitle = 9849,
                RecyclerView_android_clipToPadding = 9850,
                RecyclerView_android_descendantFocusability = 9851,
                RecyclerView_android_orientation = 9852,
                RecyclerView_fastScrollEnabled = 9853,
                RecyclerView_fastScrollHorizontalThumbDrawable = 9854,
                RecyclerView_fastScrollHorizontalTrackDrawable = 9855,
                RecyclerView_fastScrollVerticalThumbDrawable = 9856,
                RecyclerView_fastScrollVerticalTrackDrawable = 9857,
                RecyclerView_layoutManager = 9858,
                RecyclerView_reverseLayout = 9859,
                RecyclerView_spanCount = 9860,
                RecyclerView_stackFromEnd = 9861,
                SNCoverView_ratio = 9862,
                ScanBoxView_qr_animTime = 9863,
                ScanBoxView_qr_barCodeTipText = 9864,
                ScanBoxView_qr_barcodeRectHeight = 9865,
                ScanBoxView_qr_borderColor = 9866,
                ScanBoxView_qr_borderSize = 9867,
                ScanBoxView_qr_cornerColor = 9868,
                ScanBoxView_qr_cornerDisplayType = 9869,
                ScanBoxView_qr_cornerLength = 9870,
                ScanBoxView_qr_cornerSize = 9871,
                ScanBoxView_qr_customGridScanLineDrawable = 9872,
                ScanBoxView_qr_customScanLineDrawable = 9873,
                ScanBoxView_qr_isAutoZoom = 9874,
                ScanBoxView_qr_isBarcode = 9875,
                ScanBoxView_qr_isOnlyDecodeScanBoxArea = 9876,
                ScanBoxView_qr_isScanLineReverse = 9877,
                ScanBoxView_qr_isShowDefaultGridScanLineDrawable = 9878,
                ScanBoxView_qr_isShowDefaultScanLineDrawable = 9879,
                ScanBoxView_qr_isShowLocationPoint = 9880,
                ScanBoxView_qr_isShowTipBackground = 9881,
                ScanBoxView_qr_isShowTipTextAsSingleLine = 9882,
                ScanBoxView_qr_isTipTextBelowRect = 9883,
                ScanBoxView_qr_maskColor = 9884,
                ScanBoxView_qr_qrCodeTipText = 9885,
                ScanBoxView_qr_rectWidth = 9886,
                ScanBoxView_qr_scanLineColor = 9887,
                ScanBoxView_qr_scanLineMargin = 9888,
                ScanBoxView_qr_scanLineSize = 9889,
                ScanBoxView_qr_tipBackgroundColor = 9890,
                ScanBoxView_qr_tipTextColor = 9891,
                ScanBoxView_qr_tipTextMargin = 9892,
                ScanBoxView_qr_tipTextSize = 9893,
                ScanBoxView_qr_toolbarHeight = 9894,
                ScanBoxView_qr_topOffset = 9895,
                ScanBoxView_qr_verticalBias = 9896,
                ScrimInsetsFrameLayout_insetForeground = 9897,
                ScrollBar_sb_handlerColor = 9898,
                ScrollBar_sb_horizontal = 9899,
                ScrollBar_sb_indicatorColor = 9900,
                ScrollBar_sb_indicatorTextColor = 9901,
                ScrollingViewBehavior_Layout_behavior_overlapTop = 9902,
                SearchView_android_focusable = 9903,
                SearchView_android_imeOptions = 9904,
                SearchView_android_inputType = 9905,
                SearchView_android_maxWidth = 9906,
                SearchView_closeIcon = 9907,
                SearchView_commitIcon = 9908,
                SearchView_defaultQueryHint = 9909,
                SearchView_goIcon = 9910,
                SearchView_iconifiedByDefault = 9911,
                SearchView_layout = 9912,
                SearchView_queryBackground = 9913,
                SearchView_queryHint = 9914,
                SearchView_searchHintIcon = 9915,
                SearchView_searchIcon = 9916,
                SearchView_submitBackground = 9917,
                SearchView_suggestionRowLayout = 9918,
                SearchView_voiceIcon = 9919,
                SettingOptionView_SettingOptionDescription = 9920,
                SettingOptionView_SettingOptionDescriptionMarginTop = 9921,
                SettingOptionView_SettingOptionDescriptionTextColor = 9922,
                SettingOptionView_SettingOptionDescriptionTextSize = 9923,
                SettingOptionView_SettingOptionMode = 9924,
                SettingOptionView_SettingOptionName = 9925,
                SettingOptionView_SettingOptionNameTextColor = 9926,
                SettingOptionView_SettingOptionNameTextSize = 9927,
                SettingOptionView_SettingOptionSubtitle = 9928,
                SettingOptionView_SettingOptionSubtitleBackground = 9929,
                SettingOptionView_SettingOptionSubtitleTextColor = 9930,
                SettingOptionView_SettingOptionSubtitleTextSize = 9931,
                SettingOptionView_android_drawableLeft = 9932,
                SettingOptionView_android_drawablePadding = 9933,
                SettingOptionView_android_drawableRight = 9934,
                SettingOptionView_android_thumb = 9935,
                SettingOptionView_android_track = 9936,
                ShapeAppearance_cornerFamily = 9937,
                ShapeAppearance_cornerFamilyBottomLeft = 9938,
                ShapeAppearance_cornerFamilyBottomRight = 9939,
                ShapeAppearance_cornerFamilyTopLeft = 9940,
                ShapeAppearance_cornerFamilyTopRight = 9941,
                ShapeAppearance_cornerSize = 9942,
                ShapeAppearance_cornerSizeBottomLeft = 9943,
                ShapeAppearance_cornerSizeBottomRight = 9944,
                ShapeAppearance_cornerSizeTopLeft = 9945,
                ShapeAppearance_cornerSizeTopRight = 9946,
                ShapeableImageView_contentPadding = 9947,
                ShapeableImageView_contentPaddingBottom = 9948,
                ShapeableImageView_contentPaddingEnd = 9949,
                ShapeableImageView_contentPaddingLeft = 9950,
                ShapeableImageView_contentPaddingRight = 9951,
                ShapeableImageView_contentPaddingStart = 9952,
                ShapeableImageView_contentPaddingTop = 9953,
                ShapeableImageView_shapeAppearance = 9954,
                ShapeableImageView_shapeAppearanceOverlay = 9955,
                ShapeableImageView_strokeColor = 9956,
                ShapeableImageView_strokeWidth = 9957,
                Slider_android_enabled = 9958,
                Slider_android_stepSize = 9959,
                Slider_android_value = 9960,
                Slider_android_valueFrom = 9961,
                Slider_android_valueTo = 9962,
                Slider_haloColor = 9963,
                Slider_haloRadius = 9964,
                Slider_labelBehavior = 9965,
                Slider_labelStyle = 9966,
                Slider_thumbColor = 9967,
                Slider_thumbElevation = 9968,
                Slider_thumbRadius = 9969,
                Slider_thumbStrokeColor = 9970,
                Slider_thumbStrokeWidth = 9971,
                Slider_tickColor = 9972,
                Slider_tickColorActive = 9973,
                Slider_tickColorInactive = 9974,
                Slider_tickVisible = 9975,
                Slider_trackColor = 9976,
                Slider_trackColorActive = 9977,
                Slider_trackColorInactive = 9978,
                Slider_trackHeight = 9979,
                SmartRefreshLayout_android_clipChildren = 9980,
                SmartRefreshLayout_android_clipToPadding = 9981,
                SmartRefreshLayout_srlAccentColor = 9982,
                SmartRefreshLayout_srlDisableContentWhenLoading = 9983,
                SmartRefreshLayout_srlDisableContentWhenRefresh = 9984,
                SmartRefreshLayout_srlDragRate = 9985,
                SmartRefreshLayout_srlEnableAutoLoadMore = 9986,
                SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9987,
                SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9988,
                SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9989,
                SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 9990,
                SmartRefreshLayout_srlEnableFooterTranslationContent = 9991,
                SmartRefreshLayout_srlEnableHeaderTranslationContent = 9992,
                SmartRefreshLayout_srlEnableLoadMore = 9993,
                SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 9994,
                SmartRefreshLayout_srlEnableNestedScrolling = 9995,
                SmartRefreshLayout_srlEnableOverScrollBounce = 9996,
                SmartRefreshLayout_srlEnableOverScrollDrag = 9997,
                SmartRefreshLayout_srlEnablePreviewInEditMode = 9998,
                SmartRefreshLayout_srlEnablePureScrollMode = 9999,
                SmartRefreshLayout_srlEnableRefresh = 10000,
                SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 10001,
                SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 10002,
                SmartRefreshLayout_srlFixedFooterViewId = 10003,
                SmartRefreshLayout_srlFixedHeaderViewId = 10004,
                SmartRefreshLayout_srlFooterHeight = 10005,
                SmartRefreshLayout_srlFooterInsetStart = 10006,
                SmartRefreshLayout_srlFooterMaxDragRate = 10007,
                SmartRefreshLayout_srlFooterTranslationViewId = 10008,
                SmartRefreshLayout_srlFooterTriggerRate = 10009,
                SmartRefreshLayout_srlHeaderHeight = 10010,
                SmartRefreshLayout_srlHeaderInsetStart = 10011,
                SmartRefreshLayout_srlHeaderMaxDragRate = 10012,
                SmartRefreshLayout_srlHeaderTranslationViewId = 10013,
                SmartRefreshLayout_srlHeaderTriggerRate = 10014,
                SmartRefreshLayout_srlPrimaryColor = 10015,
                SmartRefreshLayout_srlReboundDuration = 10016,
                SmartRefreshLayout_Layout_layout_srlBackgroundColor = 10017,
                SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 10018,
                Snackbar_snackbarButtonStyle = 10019,
                Snackbar_snackbarStyle = 10020,
                Snackbar_snackbarTextViewStyle = 10021,
                SnackbarLayout_actionTextColorAlpha = 10022,
                SnackbarLayout_android_maxWidth = 10023,
                SnackbarLayout_animationMode = 10024,
                SnackbarLayout_backgroundOverlayColorAlpha = 10025,
                SnackbarLayout_backgroundTint = 10026,
                SnackbarLayout_backgroundTintMode = 10027,
                SnackbarLayout_elevation = 10028,
                SnackbarLayout_maxActionInlineWidth = 10029,
                Spinner_android_dropDownWidth = 10030,
                Spinner_android_entries = 10031,
                Spinner_android_popupBackground = 10032,
                Spinner_android_prompt = 10033,
                Spinner_popupTheme = 10034,
                State_android_id = 10035,
                State_constraints = 10036,
                StateListDrawable_android_constantSize = 10037,
                StateListDrawable_android_dither = 10038,
                StateListDrawable_android_enterFadeDuration = 10039,
                StateListDrawable_android_exitFadeDuration = 10040,
                StateListDrawable_android_variablePadding = 10041,
                StateListDrawable_android_visible = 10042,
                StateListDrawableItem_android_drawable = 10043,
                StateSet_defaultState = 10044,
                StickerProgressButton_android_text = 10045,
                StickerProgressButton_android_textColor = 10046,
                StickerProgressButton_android_textSize = 10047,
                StickerProgressButton_sticker_progressbtn_backgroud_color = 10048,
                StickerProgressButton_sticker_progressbtn_backgroud_second_color = 10049,
                StickerProgressButton_sticker_progressbtn_border_size = 10050,
                StickerProgressButton_sticker_progressbtn_radius = 10051,
                StickerProgressButton_sticker_progressbtn_text_covercolor = 10052,
                StickyListHeadersListView_android_cacheColorHint = 10053,
                StickyListHeadersListView_android_choiceMode = 10054,
                StickyListHeadersListView_android_clipToPadding = 10055,
                StickyListHeadersListView_android_divider = 10056,
                StickyListHeadersListView_android_dividerHeight = 10057,
                StickyListHeadersListView_android_drawSelectorOnTop = 10058,
                StickyListHeadersListView_android_fadingEdgeLength = 10059,
                StickyListHeadersListView_android_fastScrollAlwaysVisible = 10060,
                StickyListHeadersListView_android_fastScrollEnabled = 10061,
                StickyListHeadersListView_android_listSelector = 10062,
                StickyListHeadersListView_android_overScrollMode = 10063,
                StickyListHeadersListView_android_padding = 10064,
                StickyListHeadersListView_android_paddingBottom = 10065,
                StickyListHeadersListView_android_paddingLeft = 10066,
                StickyListHeadersListView_android_paddingRight = 10067,
                StickyListHeadersListView_android_paddingTop = 10068,
                StickyListHeadersListView_android_requiresFadingEdge = 10069,
                StickyListHeadersListView_android_scrollbarStyle = 10070,
                StickyListHeadersListView_android_scrollbars = 10071,
                StickyListHeadersListView_android_scrollingCache = 10072,
                StickyListHeadersListView_android_stackFromBottom = 10073,
                StickyListHeadersListView_android_transcriptMode = 10074,
                StickyListHeadersListView_hasStickyHeaders = 10075,
                StickyListHeadersListView_isDrawingListUnderStickyHeader = 10076,
                StickyListHeadersListView_stickyListHeadersListViewStyle = 10077,
                SwipeLayout_bottomEdgeSwipeOffset = 10078,
                SwipeLayout_clickToClose = 10079,
                SwipeLayout_drag_edge = 10080,
                SwipeLayout_leftEdgeSwipeOffset = 10081,
                SwipeLayout_rightEdgeSwipeOffset = 10082,
                SwipeLayout_show_mode = 10083,
                SwipeLayout_topEdgeSwipeOffset = 10084,
                SwipyRefreshLayout_direction = 10085,
                SwitchCompat_android_textOff = 10086,
                SwitchCompat_android_textOn = 10087,
                SwitchCompat_android_thumb = 10088,
                SwitchCompat_showText = 10089,
                SwitchCompat_splitTrack = 10090,
                SwitchCompat_switchMinWidth = 10091,
                SwitchCompat_switchPadding = 10092,
                SwitchCompat_switchTextAppearance = 10093,
                SwitchCompat_thumbTextPadding = 10094,
                SwitchCompat_thumbTint = 10095,
                SwitchCompat_thumbTintMode = 10096,
                SwitchCompat_track = 10097,
                SwitchCompat_trackTint = 10098,
                SwitchCompat_trackTintMode = 10099,
                SwitchMaterial_useMaterialThemeColors = 10100,
                TabItem_android_icon = 10101,
                TabItem_android_layout = 10102,
                TabItem_android_text = 10103,
                TabLayout_tabBackground = 10104,
                TabLayout_tabContentStart = 10105,
                TabLayout_tabGravity = 10106,
                TabLayout_tabIconTint = 10107,
                TabLayout_tabIconTintMode = 10108,
                TabLayout_tabIndicator = 10109,
                TabLayout_tabIndicatorAnimationDuration = 10110;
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
     * Holds 83 text entries numbered 7519 through 7601, one per name, in name order. This block
     * does not follow the other groups: integer, layout, menu and plurals together fill the
     * unbroken run 6147–6426, and this block starts far above it. Code must therefore not assume
     * the groups sit back to back or compute one group's value from another's.
     */
    public static final class string {
        /**
         * The first text value. Each of the following 82 names adds one, so the last field,
         * you_has_map_new_msg, gets 7519 + 82 = 7601, the highest number in the file.
         */
        public static final int umeng_socialize_text_waitting_qq=7519;
        public static final int umeng_socialize_text_waitting_qzone=7520;
        public static final int umeng_socialize_text_waitting_redirect=7521;
        public static final int umeng_socialize_text_waitting_share=7522;
        public static final int umeng_socialize_text_waitting_weixin=7523;
        public static final int umeng_socialize_text_waitting_weixin_circle=7524;
        public static final int umeng_socialize_text_waitting_yixin=7525;
        public static final int umeng_socialize_text_waitting_yixin_circle=7526;
        public static final int umeng_socialize_text_weixin_circle_key=7527;
        public static final int umeng_socialize_text_weixin_fav_key=7528;
        public static final int umeng_socialize_text_weixin_key=7529;
        public static final int umeng_socialize_text_wenxin_fav=7530;
        public static final int umeng_socialize_text_whatsapp_key=7531;
        public static final int umeng_socialize_text_ydnote_key=7532;
        public static final int umeng_socialize_text_yixin_key=7533;
        public static final int umeng_socialize_text_yixincircle_key=7534;
        /**
         * The two tip_ entries sit at 7535 and 7536, between the text_ keys and the ucenter_
         * titles, because the fields are ordered by name and "ti" sorts after "te".
         */
        public static final int umeng_socialize_tip_blacklist=7535;
        public static final int umeng_socialize_tip_loginfailed=7536;
        public static final int umeng_socialize_ucenter_login_title_guide=7537;
        public static final int umeng_socialize_ucenter_login_title_platform=7538;
        /**
         * uninstall (7539) and unstall (7541) are separate fields two apart, with unknown (7540)
         * between them. Writing one name where the other was meant still compiles but selects a
         * different number.
         */
        public static final int uninstall=7539;
        public static final int unknown=7540;
        public static final int unstall=7541;
        public static final int unstall_all=7542;
        /**
         * update, update_all, updateable and updating take 7543–7546 in character order. "update"
         * sorts before "update_all" because it is a prefix of it, and "update_all" sorts before
         * "updateable" because '_' has a lower character code than 'a'.
         */
        public static final int update=7543;
        public static final int update_all=7544;
        public static final int updateable=7545;
        public static final int updating=7546;
        public static final int uploaded=7547;
        public static final int uploading=7548;
        public static final int user_uri_fetcher=7549;
        /**
         * vcard is the bare prefix of the 34 vcard_ names that follow, so it sorts first at 7550
         * and the vcard entries fill 7550 through 7584, thirty-five values in all. Adding a name
         * inside this run while keeping the numbers consecutive means renumbering every later
         * field in the group, up to 7601. Because the values are inlined, every caller must then
         * be recompiled.
         */
        public static final int vcard=7550;
        public static final int vcard_account=7551;
        public static final int vcard_add_friend=7552;
        public static final int vcard_birthday=7553;
        public static final int vcard_change_head_from_album=7554;
        public static final int vcard_change_head_from_camera=7555;
        public static final int vcard_job_position=7556;
        public static final int vcard_mobile=7557;
        public static final int vcard_modify_address=7558;
        public static final int vcard_modify_birthday=7559;
        public static final int vcard_modify_department=7560;
        public static final int vcard_modify_email=7561;
        public static final int vcard_modify_mobile=7562;
        public static final int vcard_modify_name=7563;
        public static final int vcard_modify_nickname=7564;
        public static final int vcard_modify_organization=7565;
        public static final int vcard_modify_phone=7566;
        public static final int vcard_modify_sex=7567;
        /**
         * vcard_name (7568) comes after the vcard_modify_ entries and before the vcard_organ_
         * entries because names are compared character by character: "vcard_n" follows "vcard_m"
         * and precedes "vcard_o".
         */
        public static final int vcard_name=7568;
        public static final int vcard_organ_department=7569;
        public static final int vcard_organ_email=7570;
        public static final int vcard_organ_fullpath=7571;
        public static final int vcard_organ_label=7572;
        public static final int vcard_organ_mobile=7573;
        public static final int vcard_organ_name=7574;
        public static final int vcard_organ_note1=7575;
        public static final int vcard_organ_note2=7576;
        public static final int vcard_organ_number=7577;
        public static final int vcard_organ_organization=7578;
        public static final int vcard_organ_phone=7579;
        public static final int vcard_organ_sip=7580;
        public static final int vcard_organization=7581;
        public static final int vcard_phone=7582;
        public static final int vcard_sex=7583;
        public static final int vcard_signature=7584;
        public static final int version=7585;
        public static final int voice=7586;
        public static final int wait_seconds=7587;
        public static final int waite=7588;
        /**
         * The warning_ entries take 8 consecutive values, 7589 through 7596. warning_jid_illegal
         * and warning_jid_null are distinct fields one apart.
         */
        public static final int warning_jid_illegal=7589;
        public static final int warning_jid_null=7590;
        public static final int warning_move_to_blacklist=7591;
        public static final int warning_remove_friend=7592;
        public static final int warning_set_avatar_failure=7593;
        public static final int warning_start_album_failure=7594;
        public static final int warning_start_camera_failure=7595;
        public static final int warning_user_not_exists=7596;
        public static final int windows=7597;
        public static final int woman=7598;
        public static final int wrong_vert_code=7599;
        public static final int you_got_unread_message=7600;
        /**
         * Highest value in the file. No later field in this group continues the count, so a new
         * text entry would start at 7602 only if the one-step pattern is kept.
         */
        public static final int you_has_map_new_msg=7601;
    }

    /**
     * Holds a single entry whose value, 6426, is one above menu's last value, 6425. This makes
     * plurals the top of the 6147–6426 run shared with the integer, layout and menu groups.
     */
    public static final class plurals {
        /**
         * The only field in this group. Its value is an identifier number like every other field
         * here, not a count or text.
         */
        public static final int mtrl_badge_content_description=6426;
    }

    /**
     * Holds six entries numbered 6420 through 6425, which continue directly from layout's last
     * value, 6419. Because no ranges overlap, a number alone tells its group: 6422 lies in
     * 6420–6425, so it is this group's service_add.
     */
    public static final class menu {
        /**
         * First menu value. The remaining five names add one each in name order, so
         * sticker_option_menu ends at 6420 + 5 = 6425.
         */
        public static final int brcode_result=6420;
        public static final int file_picker_more=6421;
        public static final int service_add=6422;
        public static final int service_chat=6423;
        public static final int service_detail=6424;
        public static final int sticker_option_menu=6425;
    }

    /**
     * Holds 249 entries numbered 6171 through 6419, starting one above the integer group's last
     * value, 6170. To find the name for a number, subtract 6171 and count down the list. For
     * example, 6300 − 6171 = 129, so 6300 is the 130th name, mtrl_alert_select_dialog_item.
     */
    public static final class layout {
        /**
         * First layout value. The abc_ names fill 6171 through 6199, twenty-nine entries, before
         * the activity_ names begin.
         */
        public static final int abc_action_bar_title_item=6171;
        public static final int abc_action_bar_up_container=6172;
        public static final int abc_action_bar_view_list_nav_layout=6173;
        public static final int abc_action_menu_item_layout=6174;
        public static final int abc_action_menu_layout=6175;
        public static final int abc_action_mode_bar=6176;
        public static final int abc_action_mode_close_item_material=6177;
        public static final int abc_activity_chooser_view=6178;
        public static final int abc_activity_chooser_view_list_item=6179;
        public static final int abc_alert_dialog_button_bar_material=6180;
        public static final int abc_alert_dialog_material=6181;
        public static final int abc_alert_dialog_title_material=6182;
        public static final int abc_cascading_menu_item_layout=6183;
        public static final int abc_dialog_title_material=6184;
        public static final int abc_expanded_menu_layout=6185;
        public static final int abc_list_menu_item_checkbox=6186;
        public static final int abc_list_menu_item_icon=6187;
        public static final int abc_list_menu_item_layout=6188;
        public static final int abc_list_menu_item_radio=6189;
        public static final int abc_popup_menu_header_item_layout=6190;
        public static final int abc_popup_menu_item_layout=6191;
        public static final int abc_screen_content_include=6192;
        public static final int abc_screen_simple=6193;
        public static final int abc_screen_simple_overlay_action_mode=6194;
        public static final int abc_screen_toolbar=6195;
        public static final int abc_search_dropdown_item_icons_2line=6196;
        public static final int abc_search_view=6197;
        public static final int abc_select_dialog_material=6198;
        public static final int abc_tooltip=6199;
        /**
         * The activity_ names start at 6200 right after abc_tooltip (6199), since ordering is
         * purely by the characters of each name and "ac" follows "ab".
         */
        public static final int activity_lm_choose_contacts_group=6200;
        public static final int activity_lm_create=6201;
        public static final int activity_lm_introduction=6202;
        public static final int activity_lm_main=6203;
        public static final int activity_lm_pack=6204;
        public static final int activity_lm_send_message=6205;
        public static final int activity_lm_show=6206;
        public static final int activity_lm_unpack=6207;
        public static final int activity_matisse=6208;
        public static final int activity_media_preview=6209;
        public static final int activity_result=6210;
        public static final int activity_service_chat=6211;
        public static final int activity_service_detail=6212;
        public static final int activity_service_group=6213;
        public static final int activity_service_history=6214;
        public static final int activity_service_list=6215;
        public static final int activity_service_search=6216;
        /**
         * activtity_debug (6217) sits after activity_service_search (6216) and before
         * album_list_item (6218). Comparing the fifth character, 't' follows 'i', so the name
         * sorts after every activity_ entry.
         */
        public static final int activtity_debug=6217;
        public static final int album_list_item=6218;
        public static final int brcode_layout_bottom_bar=6219;
        public static final int camera=6220;
        public static final int camera_activity=6221;
        public static final int custom_dialog=6222;
        public static final int design_bottom_navigation_item=6223;
        public static final int design_bottom_sheet_dialog=6224;
        public static final int design_layout_snackbar=6225;
        public static final int design_layout_snackbar_include=6226;
        public static final int design_layout_tab_icon=6227;
        public static final int design_layout_tab_text=6228;
        public static final int design_menu_item_action_area=6229;
        public static final int design_navigation_item=6230;
        public static final int design_navigation_item_header=6231;
        public static final int design_navigation_item_separator=6232;
        public static final int design_navigation_item_subheader=6233;
        public static final int design_navigation_menu=6234;
        public static final int design_navigation_menu_item=6235;
        public static final int design_text_input_end_icon=6236;
        public static final int design_text_input_password_icon=6237;
        public static final int design_text_input_start_icon=6238;
        /**
         * The emojicon entries read emojicon_grid, emojicon_item and then emojicons (6239–6241).
         * "emojicon_" sorts before "emojicons" because '_' has a lower character code than 's'.
         */
        public static final int emojicon_grid=6239;
        public static final int emojicon_item=6240;
        public static final int emojicons=6241;
        public static final int file_picker=6242;
        public static final int file_picker_common_item=6243;
        public static final int file_picker_phone_dir=6244;
        public static final int file_picker_phone_item=6245;
        public static final int file_picker_search=6246;
        public static final int file_picker_view_chat_gallery_item=6247;
        public static final int fragment_category=6248;
        public static final int fragment_category_commom=6249;
        public static final int fragment_media_selection=6250;
        public static final int fragment_module_web=6251;
        public static final int fragment_phone=6252;
        public static final int fragment_picture=6253;
        public static final int fragment_preview_item=6254;
        public static final int fragment_sticker=6255;
        public static final int fragment_sticker_download=6256;
        public static final int fragment_sticker_package_list=6257;
        public static final int fragment_sticker_page=6258;
        public static final int fragment_sticker_sort=6259;
        public static final int fragment_un_sub=6260;
        public static final int fragment_web=6261;
        public static final int fragment_weex=6262;
        /**
         * include_pickerview_topbar (6263) and the later pickerview_options and pickerview_time
         * (6342, 6343) share a word but lie far apart, because position follows the whole name,
         * not a shared part.
         */
        public static final int include_pickerview_topbar=6263;
        public static final int item_package=6264;
        public static final int item_sticker=6265;
        public static final int item_sticker_sort=6266;
        public static final int layout_basepickerview=6267;
        public static final int layout_default_select_action_mode=6268;
        public static final int layout_default_toolbar=6269;
        public static final int layout_sticker_tab=6270;
        public static final int material_chip_input_combo=6271;
        public static final int material_clock_display=6272;
        public static final int material_clock_display_divider=6273;
        public static final int material_clock_period_toggle=6274;
        public static final int material_clock_period_toggle_land=6275;
        public static final int material_clockface_textview=6276;
        public static final int material_clockface_view=6277;
        public static final int material_radial_view_group=6278;
        public static final int material_textinput_timepicker=6279;
        public static final int material_time_chip=6280;
        public static final int material_time_input=6281;
        public static final int material_timepicker=6282;
        public static final int material_timepicker_dialog=6283;
        public static final int material_timepicker_textinput_display=6284;
        /**
         * The mc_ entries 6285–6294 come before media_grid_content (6295). "mc" sorts ahead of
         * "me" since 'c' precedes 'e'.
         */
        public static final int mc_alert_dialog_button_bar_material=6285;
        public static final int mc_alert_dialog_material=6286;
        public static final int mc_alert_dialog_title_material=6287;
        public static final int mc_ui_fast_scroller_layout=6288;
        public static final int mc_ui_layout_action_sheet=6289;
        public static final int mc_ui_layout_action_sheet_title=6290;
        public static final int mc_ui_recycler_item_action_sheet_option=6291;
        public static final int mc_ui_recycler_item_menu_option=6292;
        public static final int mc_ui_search_bar=6293;
        public static final int mc_ui_tips_dialog_layout=6294;
        public static final int media_grid_content=6295;
        public static final int media_grid_item=6296;
        public static final int mtrl_alert_dialog=6297;
        public static final int mtrl_alert_dialog_actions=6298;
        public static final int mtrl_alert_dialog_title=6299;
        public static final int mtrl_alert_select_dialog_item=6300;
        public static final int mtrl_alert_select_dialog_multichoice=6301;
        public static final int mtrl_alert_select_dialog_singlechoice=6302;
        public static final int mtrl_calendar_day=6303;
        public static final int mtrl_calendar_day_of_week=6304;
        public static final int mtrl_calendar_days_of_week=6305;
        public static final int mtrl_calendar_horizontal=6306;
        public static final int mtrl_calendar_month=6307;
        public static final int mtrl_calendar_month_labeled=6308;
        public static final int mtrl_calendar_month_navigation=6309;
        public static final int mtrl_calendar_months=6310;
        public static final int mtrl_calendar_vertical=6311;
        public static final int mtrl_calendar_year=6312;
        public static final int mtrl_layout_snackbar=6313;
        public static final int mtrl_layout_snackbar_include=6314;
        public static final int mtrl_picker_actions=6315;
        public static final int mtrl_picker_dialog=6316;
        public static final int mtrl_picker_fullscreen=6317;
        public static final int mtrl_picker_header_dialog=6318;
        public static final int mtrl_picker_header_fullscreen=6319;
        public static final int mtrl_picker_header_selection_text=6320;
        public static final int mtrl_picker_header_title_text=6321;
        public static final int mtrl_picker_header_toggle=6322;
        public static final int mtrl_picker_text_input_date=6323;
        public static final int mtrl_picker_text_input_date_range=6324;
        /**
         * The notification_ names fill 6325 through 6340, sixteen consecutive values.
         */
        public static final int notification_action=6325;
        public static final int notification_action_tombstone=6326;
        public static final int notification_media_action=6327;
        public static final int notification_media_cancel_action=6328;
        public static final int notification_template_big_media=6329;
        public static final int notification_template_big_media_custom=6330;
        public static final int notification_template_big_media_narrow=6331;
        public static final int notification_template_big_media_narrow_custom=6332;
        public static final int notification_template_custom_big=6333;
        public static final int notification_template_icon_group=6334;
        public static final int notification_template_lines=6335;
        public static final int notification_template_lines_media=6336;
        public static final int notification_template_media=6337;
        public static final int notification_template_media_custom=6338;
        public static final int notification_template_part_chronometer=6339;
        public static final int notification_template_part_time=6340;
        public static final int photo_capture_item=6341;
        public static final int pickerview_options=6342;
        public static final int pickerview_time=6343;
        public static final int pull_to_refresh_header_horizontal=6344;
        public static final int pull_to_refresh_header_vertical=6345;
        public static final int quick_view_load_more=6346;
        public static final int select_dialog_item_material=6347;
        public static final int select_dialog_multichoice_material=6348;
        public static final int select_dialog_singlechoice_material=6349;
        /**
         * The sn_ names take 6350 through 6365, after the select_dialog_ entries, because "sn"
         * sorts after "se".
         */
        public static final int sn_activity_service_add=6350;
        public static final int sn_chat_image_content=6351;
        public static final int sn_chat_list_left_cell_item=6352;
        public static final int sn_chat_list_right_cell_item=6353;
        public static final int sn_chat_mika_tlb_content=6354;
        public static final int sn_chat_multi_header_item=6355;
        public static final int sn_chat_multi_item=6356;
        public static final int sn_chat_multi_mid_item=6357;
        public static final int sn_chat_notice_item=6358;
        public static final int sn_chat_single_item=6359;
        public static final int sn_chat_text_content=6360;
        public static final int sn_chat_todo_item=6361;
        public static final int sn_mika_tlb_item=6362;
        public static final int sn_view_group_header=6363;
        public static final int sn_view_placeholder_footer=6364;
        public static final int sn_view_search=6365;
        public static final int sticker_layout_custom_popup=6366;
        public static final int sticker_layout_emoji_popup=6367;
        public static final int support_simple_spinner_dropdown_item=6368;
        public static final int test_action_chip=6369;
        public static final int test_chip_zero_corner_radius=6370;
        public static final int test_design_checkbox=6371;
        public static final int test_design_radiobutton=6372;
        public static final int test_reflow_chipgroup=6373;
        public static final int test_toolbar=6374;
        public static final int test_toolbar_custom_background=6375;
        public static final int test_toolbar_elevation=6376;
        public static final int test_toolbar_surface=6377;
        public static final int text_view_with_line_height_from_appearance=6378;
        public static final int text_view_with_line_height_from_layout=6379;
        public static final int text_view_with_line_height_from_style=6380;
        public static final int text_view_with_theme_line_height=6381;
        public static final int text_view_without_line_height=6382;
        public static final int tooltip=6383;
        public static final int view_common_custom_actionbar=6384;
        public static final int view_common_line=6385;
        /**
         * view_common_line_margin_top (6386) precedes view_common_line_margin_top10 (6387) because
         * a name that is a prefix of another always sorts first.
         */
        public static final int view_common_line_margin_top=6386;
        public static final int view_common_line_margin_top10=6387;
        public static final int view_common_line_vertical=6388;
        public static final int view_common_listview=6389;
        public static final int view_common_listview_empty=6390;
        public static final int view_common_poplistview=6391;
        public static final int view_common_pulltorefresh_listview=6392;
        public static final int view_common_radial_progress=6393;
        public static final int view_common_search=6394;
        public static final int view_common_text_list_item=6395;
        public static final int view_greetings_popu=6396;
        public static final int view_lm_choosecontacts_griditem=6397;
        public static final int view_lm_choosecontacts_item=6398;
        public static final int view_lm_greet_list_item=6399;
        public static final int view_lm_listitem_receiveddir=6400;
        public static final int view_lm_listitem_send=6401;
        public static final int view_lm_listitem_show=6402;
        public static final int view_lm_received_head=6403;
        public static final int view_lm_send_head=6404;
        public static final int view_lm_show_header=6405;
        public static final int view_loading_dialog=6406;
        public static final int view_mc_common_search=6407;
        public static final int view_plugin_dialog=6408;
        public static final int view_progress_dialog=6409;
        public static final int view_rich_image=6410;
        public static final int view_rich_image1=6411;
        public static final int view_service_chat_mult_footer_item=6412;
        public static final int view_service_detail_popup=6413;
        public static final int view_service_group_footer=6414;
        public static final int view_service_list_item=6415;
        public static final int view_service_list_item_swipe=6416;
        public static final int view_service_menu_list_item=6417;
        public static final int view_service_search=6418;
        /**
         * Last layout value. The menu group's first value, 6420, is exactly one higher, so a new
         * layout entry appended with the next number would collide with brcode_result.
         */
        public static final int view_toast=6419;
    }

    /**
     * Holds 24 entries numbered 6147 through 6170, the lowest group in the 6147–6426 run. Each
     * field is an identifier like the rest of the file, not the integer itself: reading
     * abc_max_action_buttons yields 6149, not a button count.
     */
    public static final class integer {
        /**
         * First integer value. It ends the run at show_password_duration = 6169 and
         * status_bar_notification_info_maxnum = 6170, i.e. 6147 + 23.
         */
        public static final int abc_config_activityDefaultDur=6147;
        public static final int abc_config_activityShortDur=6148;
        public static final int abc_max_action_buttons=6149;
        public static final int animation_default_duration=6150;
        public static final int app_bar_elevation_anim_duration=6151;
        public static final int bottom_sheet_slide_duration=6152;
        public static final int cancel_button_image_alpha=6153;
        public static final int config_tooltipAnimTime=6154;
        public static final int design_snackbar_text_max_lines=6155;
        public static final int design_tab_indicator_anim_duration_ms=6156;
        /**
         * hide_password_duration (6157) and show_password_duration (6169) are far apart despite
         * the similar names, since the order follows the leading word.
         */
        public static final int hide_password_duration=6157;
        public static final int mtrl_badge_max_character_count=6158;
        public static final int mtrl_btn_anim_delay_ms=6159;
        public static final int mtrl_btn_anim_duration_ms=6160;
        public static final int mtrl_calendar_header_orientation=6161;
        public static final int mtrl_calendar_selection_text_lines=6162;
        public static final int mtrl_calendar_year_selector_span=6163;
        public static final int mtrl_card_anim_delay_ms=6164;
        public static final int mtrl_card_anim_duration_ms=6165;
        public static final int mtrl_chip_anim_duration=6166;
        public static final int mtrl_tab_indicator_anim_duration_ms=6167;
        /**
         * org_version is an identifier number, 6168, like its neighbours. Reading it gives that
         * number, not a version value.
         */
        public static final int org_version=6168;
        public static final int show_password_duration=6169;
        public static final int status_bar_notification_info_maxnum=6170;
    }

    /**
     * Holds 82 entries numbered 5296 through 5377, the lowest block in the file, and below the
     * integer group's 6147 start. Names are ordered by character code, so upper-case names come
     * before lower-case ones that start with the same letter. For example, BOTTOM_START (5298)
     * comes before BaseQuickAdapter_databinding_support (5299) because 'O' has a lower code than
     * 'a'.
     *
     * Static nested, so callers reach the fields as R2.id.name without any R2 instance.
     * Every field is public static final and initialized with an int literal, which makes it a
     * constant variable in the Java sense. Reading such a field does not trigger initialization of
     * id, and its value can never change at run time. Constant variables may also appear
     * as switch case labels and as annotation element values, where ordinary static fields are not
     * accepted.
     *
     * Holds 215 constants running from 0x172c to 0x1802. The count follows from 0x1802 - 0x172c =
     * 0xd6 = 214 steps, plus the first entry. Names are sorted by character code, not
     * case-insensitively, so uppercase letters come before lowercase ones and '_' falls between
     * them. The whole run stays clear of the drawable range, so a value from one group never
     * equals a value from the other.
     */
    public static final class id {
        /**
         * First value of this group. Counting 81 steps on reaches action_select at 5296 + 81 =
         * 5377.
         */
        public static final int ALT=5296;
        public static final int BOTTOM_END=5297;
        public static final int BOTTOM_START=5298;
        /**
         * The four BaseQuickAdapter_ entries take 5299 through 5302, ordered by their final word
         * (databinding, dragging, swiping, viewholder).
         */
        public static final int BaseQuickAdapter_databinding_support=5299;
        public static final int BaseQuickAdapter_dragging_support=5300;
        public static final int BaseQuickAdapter_swiping_support=5301;
        public static final int BaseQuickAdapter_viewholder_support=5302;
        public static final int CTRL=5303;
        public static final int DragGridView_Childen_Position=5304;
        public static final int Emoji_GridView=5305;
        public static final int FUNCTION=5306;
        public static final int FixedBehind=5307;
        public static final int FixedFront=5308;
        public static final int META=5309;
        public static final int MatchLayout=5310;
        /**
         * NO_DEBUG (5311) precedes SHIFT and the SHOW_ entries. Within SHOW_ the order is ALL,
         * PATH, PROGRESS at 5313–5315, because "PA" sorts before "PR".
         */
        public static final int NO_DEBUG=5311;
        public static final int SHIFT=5312;
        public static final int SHOW_ALL=5313;
        public static final int SHOW_PATH=5314;
        public static final int SHOW_PROGRESS=5315;
        public static final int SYM=5316;
        /**
         * Scale (5317) sits between SYM (5316) and TOP_END (5318): "SY" precedes "Sc" because 'Y'
         * has a lower code than 'c', and "Sc" precedes "TO".
         */
        public static final int Scale=5317;
        public static final int TOP_END=5318;
        public static final int TOP_START=5319;
        public static final int Translate=5320;
        public static final int accelerate=5321;
        public static final int accessibility_action_clickable_span=5322;
        /**
         * The numbered accessibility_custom_action_ entries are ordered as text, not by their
         * number. _0 is 5323 and _1 is 5324, then _10 through _19 take 5325–5334, and _2 only
         * appears at 5335. A value therefore cannot be computed as 5323 + N: for N = 2 that gives
         * 5325, which is _10.
         */
        public static final int accessibility_custom_action_0=5323;
        public static final int accessibility_custom_action_1=5324;
        public static final int accessibility_custom_action_10=5325;
        public static final int accessibility_custom_action_11=5326;
        public static final int accessibility_custom_action_12=5327;
        public static final int accessibility_custom_action_13=5328;
        public static final int accessibility_custom_action_14=5329;
        public static final int accessibility_custom_action_15=5330;
        public static final int accessibility_custom_action_16=5331;
        public static final int accessibility_custom_action_17=5332;
        public static final int accessibility_custom_action_18=5333;
        public static final int accessibility_custom_action_19=5334;
        /**
         * Same text ordering again: _2 (5335) is followed by _20 through _29 (5336–5345), then _3
         * at 5346.
         */
        public static final int accessibility_custom_action_2=5335;
        public static final int accessibility_custom_action_20=5336;
        public static final int accessibility_custom_action_21=5337;
        public static final int accessibility_custom_action_22=5338;
        public static final int accessibility_custom_action_23=5339;
        public static final int accessibility_custom_action_24=5340;
        public static final int accessibility_custom_action_25=5341;
        public static final int accessibility_custom_action_26=5342;
        public static final int accessibility_custom_action_27=5343;
        public static final int accessibility_custom_action_28=5344;
        public static final int accessibility_custom_action_29=5345;
        /**
         * _3 is followed only by _30 and _31 (5347, 5348), then _4 through _9 take 5349 through
         * 5354 one by one.
         */
        public static final int accessibility_custom_action_3=5346;
        public static final int accessibility_custom_action_30=5347;
        public static final int accessibility_custom_action_31=5348;
        public static final int accessibility_custom_action_4=5349;
        public static final int accessibility_custom_action_5=5350;
        public static final int accessibility_custom_action_6=5351;
        public static final int accessibility_custom_action_7=5352;
        public static final int accessibility_custom_action_8=5353;
        public static final int accessibility_custom_action_9=5354;
        /**
         * action0 (5355) comes before action_bar (5356) because '0' has a lower character code
         * than '_'. The action_ names then continue to the end of the group.
         */
        public static final int action0=5355;
        public static final int action_bar=5356;
        public static final int action_bar_activity_content=5357;
        public static final int action_bar_container=5358;
        public static final int action_bar_root=5359;
        public static final int action_bar_spinner=5360;
        public static final int action_bar_subtitle=5361;
        public static final int action_bar_title=5362;
        public static final int action_cancel=5363;
        public static final int action_container=5364;
        public static final int action_context_bar=5365;
        public static final int action_copy=5366;
        public static final int action_divider=5367;
        public static final int action_image=5368;
        public static final int action_menu_divider=5369;
        public static final int action_menu_presenter=5370;
        public static final int action_mode_bar=5371;
        public static final int action_mode_bar_stub=5372;
        public static final int action_mode_close_button=5373;
        public static final int action_mode_layout=5374;
        public static final int action_more=5375;
        public static final int action_ok=5376;
        /**
         * Last value of this group. All 82 values here are distinct from every other group's, so
         * fields from different groups can share one switch statement as case labels without
         * causing a duplicate-label compile error.
         */
        public static final int action_select=5377;
        /**
         * Lowest value in the table. A field's position in the ASCII-sorted list is its value
         * minus 5378, so action_text sits at position 0 and actionbar_close, at 5380, sits at
         * position 2.
         */
        public static final int action_text = 5378;
        public static final int actionbar_back_iv = 5379;
        public static final int actionbar_close = 5380;
        public static final int actions = 5381;
        public static final int activity_chooser_view_content = 5382;
        public static final int add = 5383;
        public static final int add_btn = 5384;
        public static final int adjacent = 5385;
        public static final int album_cover = 5386;
        public static final int album_media_count = 5387;
        public static final int album_name = 5388;
        /**
         * Names are compared one character at a time by code value. So alertTitle (5389) comes
         * before alignBounds (5390), because the third characters are 'e' and 'i' and 'e' is
         * smaller. alignBounds comes before alignMargins because 'B' is smaller than 'M'.
         */
        public static final int alertTitle = 5389;
        public static final int alignBounds = 5390;
        public static final int alignMargins = 5391;
        public static final int aligned = 5392;
        public static final int all = 5393;
        /**
         * allSelectButton (5394) comes before always (5395) because the third characters are 'l'
         * and 'w'. Letter case only decides the order when the earlier characters match.
         */
        public static final int allSelectButton = 5394;
        public static final int always = 5395;
        public static final int animateToEnd = 5396;
        public static final int animateToStart = 5397;
        public static final int appbar = 5398;
        public static final int arrow = 5399;
        public static final int asConfigured = 5400;
        public static final int async = 5401;
        public static final int auto = 5402;
        public static final int autoComplete = 5403;
        public static final int autoCompleteToEnd = 5404;
        public static final int autoCompleteToStart = 5405;
        public static final int auto_focus = 5406;
        public static final int automatic = 5407;
        public static final int avatar = 5408;
        public static final int back_tv = 5409;
        public static final int backspace = 5410;
        public static final int backspace_layout = 5411;
        public static final int badge = 5412;
        public static final int barrier = 5413;
        public static final int baseline = 5414;
        public static final int beginning = 5415;
        public static final int blocking = 5416;
        public static final int both = 5417;
        public static final int bottom = 5418;
        public static final int bottom_area = 5419;
        public static final int bottom_bar = 5420;
        public static final int bottom_center = 5421;
        public static final int bottom_navigation = 5422;
        public static final int bottom_toolbar = 5423;
        public static final int bounce = 5424;
        public static final int brightness = 5425;
        /**
         * btnCancel (5426) and btnSubmit (5427) sort ahead of btn_album (5428) because uppercase
         * letters (code 65 to 90) have smaller codes than the underscore (95), which in turn is
         * smaller than every lowercase letter (97 to 122). This is why camelCase and underscore
         * names are interleaved through the table rather than grouped by style.
         */
        public static final int btnCancel = 5426;
        public static final int btnSubmit = 5427;
        public static final int btn_album = 5428;
        public static final int btn_cancel = 5429;
        public static final int btn_detail = 5430;
        public static final int btn_flash = 5431;
        public static final int btn_input = 5432;
        public static final int btn_mode = 5433;
        public static final int btn_subscribe = 5434;
        public static final int btn_sure = 5435;
        public static final int bubble_layout = 5436;
        public static final int buttonPanel = 5437;
        public static final int button_apply = 5438;
        public static final int button_back = 5439;
        public static final int button_edit = 5440;
        public static final int button_layout = 5441;
        public static final int button_preview = 5442;
        public static final int camera_container = 5443;
        public static final int camera_wrapper = 5444;
        /**
         * cancel, cancel_action, cancel_btn and cancel_button hold four separate values, 5445 to
         * 5448. A name that is a prefix of another always sorts first, so the bare cancel gets the
         * smallest of the four. Code that compares an int against one of them matches only that
         * exact constant, never its neighbours.
         */
        public static final int cancel = 5445;
        public static final int cancel_action = 5446;
        public static final int cancel_btn = 5447;
        public static final int cancel_button = 5448;
        public static final int category_commom_loading = 5449;
        public static final int category_commom_view = 5450;
        public static final int cb_image_original = 5451;
        public static final int center = 5452;
        public static final int chain = 5453;
        public static final int change_layout = 5454;
        public static final int change_mode = 5455;
        public static final int chat_add = 5456;
        public static final int chat_content = 5457;
        public static final int chat_keyboard = 5458;
        public static final int chat_keyboard_layout = 5459;
        public static final int chat_menu_layout = 5460;
        public static final int chat_more = 5461;
        public static final int chat_panel_root = 5462;
        public static final int chat_send = 5463;
        public static final int chat_sticker_panel = 5464;
        public static final int chat_text = 5465;
        public static final int chat_text_layout = 5466;
        /**
         * check (5467) through checked (5473) form one contiguous run. check_origin,
         * check_origin_group, check_origin_tv and check_view fall between check and checkbox
         * because '_' (95) is smaller than 'b' (98).
         */
        public static final int check = 5467;
        public static final int check_origin = 5468;
        public static final int check_origin_group = 5469;
        public static final int check_origin_tv = 5470;
        public static final int check_view = 5471;
        public static final int checkbox = 5472;
        public static final int checked = 5473;
        public static final int chip = 5474;
        /**
         * chip1, chip2 and chip3 hold 5475, 5476 and 5477, one above chip (5474) each. chip_group
         * (5478) follows them because the digits '1' to '3' (49 to 51) have smaller codes than
         * '_'.
         */
        public static final int chip1 = 5475;
        public static final int chip2 = 5476;
        public static final int chip3 = 5477;
        public static final int chip_group = 5478;
        public static final int chronometer = 5479;
        public static final int circle_center = 5480;
        public static final int circles = 5481;
        public static final int circular = 5482;
        public static final int clear = 5483;
        public static final int clear_btn = 5484;
        public static final int clear_layout = 5485;
        public static final int clear_text = 5486;
        public static final int clear_tv = 5487;
        /**
         * clockwise (5488) and counterclockwise (5504) are separate entries sixteen values apart,
         * because sorting by name puts all the co- names (collapseActionView, color, column, and
         * so on) between them.
         */
        public static final int clockwise = 5488;
        public static final int collapseActionView = 5489;
        public static final int color = 5490;
        public static final int column = 5491;
        public static final int column_reverse = 5492;
        public static final int confirm_button = 5493;
        public static final int container = 5494;
        public static final int content = 5495;
        public static final int contentPanel = 5496;
        public static final int contentWrap = 5497;
        public static final int content_container = 5498;
        public static final int content_frame = 5499;
        public static final int contiguous = 5500;
        public static final int coordinator = 5501;
        public static final int cos = 5502;
        public static final int count_tv = 5503;
        public static final int counterclockwise = 5504;
        public static final int cover = 5505;
        public static final int custom = 5506;
        public static final int customPanel = 5507;
        public static final int cut = 5508;
        public static final int date_picker_actions = 5509;
        public static final int datetime = 5510;
        public static final int day = 5511;
        public static final int decelerate = 5512;
        public static final int decelerateAndComplete = 5513;
        /**
         * decode, decode_failed and decode_succeeded hold 5514, 5515 and 5516. Being constant
         * variables, they can be used together as labels in a switch over an int. Such a switch
         * compiles only while the labels stay distinct, and the rising sequence here guarantees
         * that.
         */
        public static final int decode = 5514;
        public static final int decode_failed = 5515;
        public static final int decode_succeeded = 5516;
        public static final int decor_content_parent = 5517;
        public static final int decrease_exposure = 5518;
        public static final int default_activity_button = 5519;
        public static final int default_toolbar = 5520;
        public static final int del_tv = 5521;
        public static final int delete_btn = 5522;
        public static final int delete_layout = 5523;
        public static final int delete_tv = 5524;
        public static final int deltaRelative = 5525;
        public static final int description = 5526;
        public static final int design_bottom_sheet = 5527;
        public static final int design_menu_item_action_area = 5528;
        public static final int design_menu_item_action_area_stub = 5529;
        public static final int design_menu_item_text = 5530;
        public static final int design_navigation_view = 5531;
        /**
         * dgv_wobble_tag (5532) is placed by plain character order like every other entry. The 'g'
         * after 'd' puts it after design_navigation_view, because 'g' is greater than 'e'.
         */
        public static final int dgv_wobble_tag = 5532;
        public static final int dialog_button = 5533;
        public static final int dialog_text = 5534;
        public static final int dialog_tip = 5535;
        public static final int dialog_tv = 5536;
        public static final int dir_recycler_view = 5537;
        public static final int disableHome = 5538;
        public static final int disable_adjust_exposure = 5539;
        public static final int disjoint = 5540;
        public static final int disposable_tag = 5541;
        public static final int div = 5542;
        public static final int divider = 5543;
        public static final int done = 5544;
        /**
         * dragDown, dragEnd, dragLeft, dragRight, dragStart and dragUp take 5545 to 5550. Their
         * order follows the capital letter after "drag": D, E, L, R, S, U.
         */
        public static final int dragDown = 5545;
        public static final int dragEnd = 5546;
        public static final int dragLeft = 5547;
        public static final int dragRight = 5548;
        public static final int dragStart = 5549;
        public static final int dragUp = 5550;
        public static final int drop = 5551;
        public static final int dropdown_menu = 5552;
        public static final int dropdownview_image_field = 5553;
        public static final int dynamic = 5554;
        public static final int dynamicview = 5555;
        public static final int easeIn = 5556;
        public static final int easeInOut = 5557;
        public static final int easeOut = 5558;
        public static final int edit_query = 5559;
        public static final int elastic = 5560;
        public static final int emojicon_icon = 5561;
        public static final int emojis_backspace = 5562;
        public static final int emojis_pager = 5563;
        public static final int emojis_tab = 5564;
        /**
         * The eight emojis_tab_ entries run from 5565 to 5572, and the digit in each name equals
         * its value minus 5565. For example, emojis_tab_3_food is 5565 + 3 = 5568. This holds only
         * because the digits 0 to 7 sort in numeric order and directly follow one another here.
         */
        public static final int emojis_tab_0_recents = 5565;
        public static final int emojis_tab_1_people = 5566;
        public static final int emojis_tab_2_nature = 5567;
        public static final int emojis_tab_3_food = 5568;
        public static final int emojis_tab_4_sport = 5569;
        public static final int emojis_tab_5_cars = 5570;
        public static final int emojis_tab_6_elec = 5571;
        public static final int emojis_tab_7_sym = 5572;
        /**
         * empty_layout, empty_tv, empty_view and empty_view_content take 5573 to 5576. empty_view
         * comes before empty_view_content because it is a prefix of it.
         */
        public static final int empty_layout = 5573;
        public static final int empty_tv = 5574;
        public static final int empty_view = 5575;
        public static final int empty_view_content = 5576;
        public static final int encode_failed = 5577;
        public static final int encode_succeeded = 5578;
        public static final int end = 5579;
        public static final int endToStart = 5580;
        public static final int end_padder = 5581;
        public static final int error_tv = 5582;
        public static final int et_search = 5583;
        public static final int expand_activities_button = 5584;
        public static final int expanded_menu = 5585;
        public static final int fade = 5586;
        public static final int fast_scroller_bar = 5587;
        public static final int fast_scroller_bubble = 5588;
        public static final int fast_scroller_handle = 5589;
        /**
         * file_bucket_error (5590) and file_expire (5591) come before the file_picker_ block
         * because 'b' and 'e' are smaller than 'p'.
         */
        public static final int file_bucket_error = 5590;
        public static final int file_expire = 5591;
        public static final int file_picker_bottom = 5592;
        public static final int file_picker_bottom_line = 5593;
        /**
         * The file_picker_ block covers 5592 to 5606, fifteen consecutive values.
         * file_picker_item_check through file_picker_item_name (5597 to 5603) sit together because
         * they share the longer prefix file_picker_item_.
         */
        public static final int file_picker_category_layout = 5594;
        public static final int file_picker_content = 5595;
        public static final int file_picker_dir_name = 5596;
        public static final int file_picker_item_check = 5597;
        public static final int file_picker_item_desc = 5598;
        public static final int file_picker_item_icon = 5599;
        public static final int file_picker_item_iv = 5600;
        public static final int file_picker_item_mask = 5601;
        public static final int file_picker_item_more = 5602;
        public static final int file_picker_item_name = 5603;
        public static final int file_picker_phone_layout = 5604;
        public static final int file_picker_send = 5605;
        public static final int file_picker_size = 5606;
        public static final int fill = 5607;
        public static final int filled = 5608;
        public static final int filter_chip = 5609;
        public static final int fixed = 5610;
        public static final int fl_inner = 5611;
        /**
         * fl_inner (5611) and fl_zxing_container (5612) come before flex_end (5613) because '_' is
         * smaller than 'e'.
         */
        public static final int fl_zxing_container = 5612;
        public static final int flex_end = 5613;
        public static final int flex_start = 5614;
        public static final int flip = 5615;
        public static final int floating = 5616;
        public static final int footer_tv = 5617;
        public static final int forever = 5618;
        public static final int fragment_container_view_tag = 5619;
        public static final int fragment_phone_line = 5620;
        public static final int frameLayout = 5621;
        public static final int frame_camera_cont = 5622;
        public static final int frame_container = 5623;
        public static final int frame_view = 5624;
        public static final int ghost_view = 5625;
        public static final int ghost_view_holder = 5626;
        public static final int gif = 5627;
        public static final int glide_custom_view_target_tag = 5628;
        public static final int glide_tag = 5629;
        public static final int gone = 5630;
        public static final int greeting_choose_tv = 5631;
        public static final int greeting_et = 5632;
        /**
         * gridView (5633) and gridview (5634) are two separate fields, because Java identifiers
         * are case-sensitive. Using one where the other was meant still compiles but yields a
         * value one apart. The capital 'V' (86) is what puts gridView first.
         */
        public static final int gridView = 5633;
        public static final int gridview = 5634;
        public static final int group_divider = 5635;
        public static final int guideline = 5636;
        public static final int gv_members = 5637;
        public static final int handle = 5638;
        public static final int hardware = 5639;
        public static final int header_title = 5640;
        public static final int hint = 5641;
        public static final int history_lyout = 5642;
        public static final int home = 5643;
        public static final int homeAsUp = 5644;
        /**
         * honorRequest (5645) and ignoreRequest (5654) are separate, non-adjacent values. Like
         * every field here, each can only be compared with == or used as a case label. None of
         * them carries any behaviour.
         */
        public static final int honorRequest = 5645;
        public static final int horizontal = 5646;
        public static final int hour = 5647;
        public static final int icon = 5648;
        public static final int icon_group = 5649;
        public static final int icon_iv = 5650;
        public static final int icon_layout = 5651;
        public static final int ifRoom = 5652;
        public static final int ignore = 5653;
        public static final int ignoreRequest = 5654;
        public static final int image = 5655;
        public static final int image_view = 5656;
        public static final int increase_exposure = 5657;
        public static final int index = 5658;
        public static final int indicator = 5659;
        public static final int info = 5660;
        public static final int input_area = 5661;
        public static final int input_password = 5662;
        public static final int inside = 5663;
        public static final int invisible = 5664;
        public static final int inward = 5665;
        public static final int italic = 5666;
        public static final int item_contain = 5667;
        /**
         * item_touch_helper_previous_elevation (5668) and item_touch_swipe_state (5669) share the
         * prefix item_touch_. They are ordered by the first differing characters, 'h' before 's'.
         */
        public static final int item_touch_helper_previous_elevation = 5668;
        public static final int item_touch_swipe_state = 5669;
        public static final int iv_message_image = 5670;
        public static final int iv_receive_isping = 5671;
        public static final int jumpToEnd = 5672;
        public static final int jumpToStart = 5673;
        public static final int label = 5674;
        public static final int labelGroup = 5675;
        public static final int labeled = 5676;
        public static final int largeLabel = 5677;
        public static final int launch_product_query = 5678;
        public static final int lay_down = 5679;
        public static final int layout = 5680;
        public static final int left = 5681;
        public static final int leftToRight = 5682;
        public static final int left_center = 5683;
        /**
         * line1 is 5684 and line3 is 5685, and there is no line2. The digit in a name is therefore
         * not an offset from any base value in general, unlike the complete emojis_tab_ run.
         */
        public static final int line1 = 5684;
        public static final int line3 = 5685;
        public static final int linear = 5686;
        public static final int linearLayout = 5687;
        public static final int list = 5688;
        public static final int listMode = 5689;
        public static final int listView = 5690;
        public static final int list_item = 5691;
        public static final int list_view = 5692;
        public static final int listview_layout = 5693;
        public static final int ll_mode = 5694;
        public static final int ll_option = 5695;
        public static final int ll_search = 5696;
        public static final int ll_selecteds = 5697;
        /**
         * The lm_ block runs from 5698 to 5749, fifty-two consecutive values that all begin with
         * lm_. lm_contacts_ names come first because 'c' is the smallest letter after the prefix.
         */
        public static final int lm_contacts_griditem_img = 5698;
        public static final int lm_contacts_griditem_name = 5699;
        public static final int lm_contacts_griditem_select = 5700;
        public static final int lm_create_ge_tv = 5701;
        public static final int lm_create_sv = 5702;
        public static final int lm_create_yuan_tv = 5703;
        public static final int lm_greet_listview = 5704;
        public static final int lm_greet_name = 5705;
        public static final int lm_greet_type = 5706;
        /**
         * lm_greet_type (5706) precedes lm_greets_cancle (5707) because, after the shared text
         * lm_greet, '_' (95) is smaller than 's' (115).
         */
        public static final int lm_greets_cancle = 5707;
        public static final int lm_listitem_recdi = 5708;
        public static final int lm_listitem_recdir_money = 5709;
        public static final int lm_listitem_recdir_name = 5710;
        public static final int lm_listitem_recdir_time = 5711;
        /**
         * lm_main_24hremind (5712) is the first of the lm_main_ entries because its digit '2' (50)
         * sorts before every letter. The lm_main_ group then continues to 5721.
         */
        public static final int lm_main_24hremind = 5712;
        public static final int lm_main_back = 5713;
        public static final int lm_main_button_common = 5714;
        public static final int lm_main_button_directional = 5715;
        public static final int lm_main_button_fightluck = 5716;
        public static final int lm_main_button_leader = 5717;
        public static final int lm_main_directional_luckymoney_introduction = 5718;
        public static final int lm_main_my_luckymoney = 5719;
        public static final int lm_main_my_received_luckymoney = 5720;
        public static final int lm_main_my_send_luckymoney = 5721;
        public static final int lm_pack_ok_close = 5722;
        public static final int lm_pack_ok_send = 5723;
        /**
         * The lm_received_ entries (5724 to 5729) come before the lm_sended_ entries (5730 to
         * 5734) because 'r' sorts before 's'. Within each group the suffixes follow the same
         * character order, for example _name, then _who, then _year.
         */
        public static final int lm_received_bestlucky_number = 5724;
        public static final int lm_received_luckymoney_number = 5725;
        public static final int lm_received_money_sum = 5726;
        public static final int lm_received_name = 5727;
        public static final int lm_received_who = 5728;
        public static final int lm_received_year = 5729;
        public static final int lm_sended_luckymoney_number = 5730;
        public static final int lm_sended_money_sum = 5731;
        public static final int lm_sended_name = 5732;
        public static final int lm_sended_who = 5733;
        public static final int lm_sended_year = 5734;
        /**
         * The lm_show_ group spans 5735 to 5749. lm_show_mySplitAmount (5742) sits between
         * lm_show_money (5741) and lm_show_name (5743), because "mon" sorts before "myS" on 'o'
         * against 'y', and 'm' sorts before 'n'.
         */
        public static final int lm_show_bestluck = 5735;
        public static final int lm_show_dir_names = 5736;
        public static final int lm_show_footerbt = 5737;
        public static final int lm_show_greeting = 5738;
        public static final int lm_show_head = 5739;
        public static final int lm_show_message = 5740;
        public static final int lm_show_money = 5741;
        public static final int lm_show_mySplitAmount = 5742;
        public static final int lm_show_name = 5743;
        public static final int lm_show_sorry = 5744;
        public static final int lm_show_status = 5745;
        public static final int lm_show_time = 5746;
        public static final int lm_show_tochange = 5747;
        public static final int lm_show_type = 5748;
        public static final int lm_show_who = 5749;
        /**
         * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view take 5750
         * to 5752. The third comes last because, after load_more_load, 'i' (105) is greater than
         * '_' (95).
         */
        public static final int load_more_load_end_view = 5750;
        public static final int load_more_load_fail_view = 5751;
        public static final int load_more_loading_view = 5752;
        public static final int loading_layout_ll = 5753;
        public static final int loading_progress = 5754;
        public static final int loading_text = 5755;
        public static final int lottie_layer_name = 5756;
        public static final int main_layout = 5757;
        public static final int manage = 5758;
        public static final int marquee = 5759;
        public static final int mask = 5760;
        public static final int masked = 5761;
        public static final int material = 5762;
        /**
         * The material_ entries span 5763 to 5781. material_clock_ and material_timepicker_ names
         * are grouped by their shared prefixes and not by any other relation.
         */
        public static final int material_clock_display = 5763;
        public static final int material_clock_face = 5764;
        public static final int material_clock_hand = 5765;
        public static final int material_clock_period_am_button = 5766;
        public static final int material_clock_period_pm_button = 5767;
        public static final int material_clock_period_toggle = 5768;
        public static final int material_hour_text_input = 5769;
        public static final int material_hour_tv = 5770;
        public static final int material_label = 5771;
        public static final int material_minute_text_input = 5772;
        public static final int material_minute_tv = 5773;
        public static final int material_textinput_timepicker = 5774;
        public static final int material_timepicker_cancel_button = 5775;
        public static final int material_timepicker_container = 5776;
        public static final int material_timepicker_edit_text = 5777;
        public static final int material_timepicker_mode_button = 5778;
        public static final int material_timepicker_ok_button = 5779;
        public static final int material_timepicker_view = 5780;
        public static final int material_value_index = 5781;
        public static final int mc_empty_layout = 5782;
        public static final int mc_empty_layout_button = 5783;
        public static final int mc_empty_layout_icon = 5784;
        public static final int mc_empty_layout_tip = 5785;
        public static final int media_actions = 5786;
        public static final int media_thumbnail = 5787;
        /**
         * menu1, menu2 and menu3 take 5788, 5789 and 5790, so each one's digit plus 5787 gives its
         * value.
         */
        public static final int menu1 = 5788;
        public static final int menu2 = 5789;
        public static final int menu3 = 5790;
        public static final int message = 5791;
        public static final int message_content = 5792;
        public static final int message_layout = 5793;
        public static final int message_send = 5794;
        public static final int middle = 5795;
        public static final int mika_btn_ok = 5796;
        public static final int min = 5797;
        public static final int mini = 5798;
        public static final int mode_label = 5799;
        public static final int month = 5800;
        public static final int month_grid = 5801;
        public static final int month_navigation_bar = 5802;
        public static final int month_navigation_fragment_toggle = 5803;
        public static final int month_navigation_next = 5804;
        public static final int month_navigation_previous = 5805;
        public static final int month_title = 5806;
        public static final int motion_base = 5807;
        public static final int msg_body_element = 5808;
        public static final int msg_local_extra = 5809;
        /**
         * The mtrl_ block takes 5810 to 5832, twenty-three values. Within it, mtrl_calendar_ (5811
         * to 5818), mtrl_picker_ (5823 to 5831) and the lone mtrl_view_tag_bottom_padding follow
         * plain character order after the prefix.
         */
        public static final int mtrl_anchor_parent = 5810;
        public static final int mtrl_calendar_day_selector_frame = 5811;
        public static final int mtrl_calendar_days_of_week = 5812;
        public static final int mtrl_calendar_frame = 5813;
        public static final int mtrl_calendar_main_pane = 5814;
        public static final int mtrl_calendar_months = 5815;
        public static final int mtrl_calendar_selection_frame = 5816;
        public static final int mtrl_calendar_text_input_frame = 5817;
        public static final int mtrl_calendar_year_selector_frame = 5818;
        public static final int mtrl_card_checked_layer_id = 5819;
        public static final int mtrl_child_content_container = 5820;
        public static final int mtrl_internal_children_alpha_tag = 5821;
        public static final int mtrl_motion_snapshot_view = 5822;
        public static final int mtrl_picker_fullscreen = 5823;
        public static final int mtrl_picker_header = 5824;
        public static final int mtrl_picker_header_selection_text = 5825;
        public static final int mtrl_picker_header_title_and_selection = 5826;
        public static final int mtrl_picker_header_toggle = 5827;
        public static final int mtrl_picker_text_input_date = 5828;
        public static final int mtrl_picker_text_input_range_end = 5829;
        public static final int mtrl_picker_text_input_range_start = 5830;
        public static final int mtrl_picker_title_text = 5831;
        public static final int mtrl_view_tag_bottom_padding = 5832;
        public static final int mult_face_iv = 5833;
        public static final int mult_listview = 5834;
        public static final int mult_title_tv = 5835;
        public static final int multi_layout = 5836;
        public static final int multiply = 5837;
        public static final int myautocomplete = 5838;
        public static final int name = 5839;
        public static final int name_tv = 5840;
        public static final int navigation_header_container = 5841;
        /**
         * never (5842) and none (5844) are only distinct ints. Nothing in this table links a
         * name's meaning to the size of its value; the number comes from sorted position alone.
         */
        public static final int never = 5842;
        public static final int news_layout = 5843;
        public static final int none = 5844;
        public static final int normal = 5845;
        public static final int notification_background = 5846;
        public static final int notification_main_column = 5847;
        public static final int notification_main_column_container = 5848;
        public static final int nowrap = 5849;
        /**
         * off is 5850 and on is 5851 because 'f' sorts before 'n'. The two values are distinct,
         * not a boolean pair.
         */
        public static final int off = 5850;
        public static final int on = 5851;
        public static final int option_list = 5852;
        /**
         * options1, options2 and options3 (5853 to 5855) come before optionspicker (5856) because
         * digits sort before lowercase letters.
         */
        public static final int options1 = 5853;
        public static final int options2 = 5854;
        public static final int options3 = 5855;
        public static final int optionspicker = 5856;
        public static final int original_layout = 5857;
        public static final int outline = 5858;
        public static final int outmost_container = 5859;
        public static final int outward = 5860;
        public static final int overdue_close = 5861;
        public static final int overdue_layout = 5862;
        public static final int overdue_message = 5863;
        public static final int overdue_name = 5864;
        public static final int overdue_who = 5865;
        /**
         * The pack_ entries run from 5866 to 5871. packed (5872) comes after all of them because
         * '_' (95) is smaller than 'e' (101).
         */
        public static final int pack_close = 5866;
        public static final int pack_layout = 5867;
        public static final int pack_message = 5868;
        public static final int pack_name = 5869;
        public static final int pack_read = 5870;
        public static final int pack_who = 5871;
        public static final int packed = 5872;
        public static final int page_count = 5873;
        public static final int pager = 5874;
        public static final int parallax = 5875;
        public static final int parent = 5876;
        public static final int parentPanel = 5877;
        public static final int parentRelative = 5878;
        public static final int parent_matrix = 5879;
        public static final int password_toggle = 5880;
        public static final int path = 5881;
        public static final int pathRelative = 5882;
        public static final int percent = 5883;
        public static final int phone_recycler_view = 5884;
        public static final int picker_category_pager = 5885;
        public static final int picture_recycle_view = 5886;
        public static final int picture_view = 5887;
        public static final int pin = 5888;
        public static final int pop_layout = 5889;
        public static final int position = 5890;
        public static final int postLayout = 5891;
        public static final int progress = 5892;
        public static final int progress_circular = 5893;
        public static final int progress_horizontal = 5894;
        /**
         * pullToRefreshListView (5895) sorts ahead of pull_out and pull_refresh_layout because the
         * capital 'T' (84) is smaller than '_'. The pull_to_refresh_ entries then run from 5898 to
         * 5903.
         */
        public static final int pullToRefreshListView = 5895;
        public static final int pull_out = 5896;
        public static final int pull_refresh_layout = 5897;
        public static final int pull_to_refresh_image = 5898;
        public static final int pull_to_refresh_image_fl = 5899;
        public static final int pull_to_refresh_progress = 5900;
        public static final int pull_to_refresh_sub_text = 5901;
        public static final int pull_to_refresh_text = 5902;
        public static final int pull_to_refresh_text_ll = 5903;
        /**
         * quantity_et, quantity_layout, quantity_tips_tv and quantity_tv take 5904 to 5907.
         * quantity_tips_tv comes before quantity_tv because 'i' is smaller than 'v'.
         */
        public static final int quantity_et = 5904;
        public static final int quantity_layout = 5905;
        public static final int quantity_tips_tv = 5906;
        public static final int quantity_tv = 5907;
        public static final int quit = 5908;
        public static final int radial_view = 5909;
        public static final int radio = 5910;
        public static final int rec_mode = 5911;
        public static final int rectangles = 5912;
        /**
         * recycle_view (5913), recycler_view (5914) and recyclerview (5915) are three different
         * constants. recycle_view is first because '_' is smaller than 'r', and recycler_view
         * precedes recyclerview because '_' is smaller than 'v'.
         */
        public static final int recycle_view = 5913;
        public static final int recycler_view = 5914;
        public static final int recyclerview = 5915;
        public static final int redpack_main_layout = 5916;
        public static final int remove_btn = 5917;
        public static final int restart = 5918;
        public static final int restart_preview = 5919;
        public static final int return_scan_result = 5920;
        /**
         * reverse (5921) precedes reverseSawtooth (5922) because a name that is a prefix of
         * another always sorts first.
         */
        public static final int reverse = 5921;
        public static final int reverseSawtooth = 5922;
        /**
         * right, rightToLeft, right_center, right_icon and right_side take 5923 to 5927.
         * rightToLeft comes before the underscore names because 'T' (84) is smaller than '_' (95).
         */
        public static final int right = 5923;
        public static final int rightToLeft = 5924;
        public static final int right_center = 5925;
        public static final int right_icon = 5926;
        public static final int right_side = 5927;
        public static final int ring = 5928;
        public static final int root = 5929;
        public static final int rounded = 5930;
        /**
         * Highest value in the table: 5931 − 5378 + 1 = 554 fields, with every int in that range
         * taken exactly once. Any further constant would need a value outside 5378 to 5931 to stay
         * distinct. If two fields shared a value, a switch using both as case labels would fail to
         * compile with a duplicate label.
         */
        public static final int row = 5931;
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
        /**
         * Ids the image viewer binds. They take values above every other constant in R2 (the
         * highest being 10416), so they stay distinct from all of them.
         */
        public static final int download_btn = 0x000028b1;
        public static final int more_btn = 0x000028b2;
        public static final int non_track_tips = 0x000028b3;
        public static final int pager_number = 0x000028b4;
        public static final int viewpager = 0x000028b5;
    }

    /**
     * Like id, this nested class has a lowercase name, so references read
     * R2.drawable.name. It holds 252 constants from 0xc74 to 0xd6f. The count follows from 0xd6f -
     * 0xc74 = 0xfb = 251 steps, plus the first entry. Values again rise by one in character-code
     * order of the names.
     *
     * Being a static nested class, its fields are read as R2.drawable.name with no R2 object.
     * Under the Java language rules, reading a constant variable is resolved at compile time and
     * does not initialize this class. A changed number only reaches classes compiled after the
     * change, because each caller already holds its own copy of the old number.
     *
     * As a static nested class, drawable is used without any enclosing R2 instance. Every member
     * is a constant expression, so the Java compiler copies its value into each class that
     * references it. A class compiled earlier keeps the old number after a value here changes,
     * until that class is compiled again. The same property lets these names serve as switch case
     * labels. Because no two values are equal, any of them can share one switch without a
     * duplicate-label error.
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
         * would be 0xd70. That is still far below id's 0x172c, so values stay unique
         * across both nested classes.
         */
        public static final int emoji_1f33f = 0x00000d6f;
        /**
         * These first thirteen fields hold the top of the range, 4761 through 4773. They continue
         * on from ic_emoji_people_light at 4760, the last line of the class. A name that is a
         * prefix of a longer name sorts first, so this name follows it. A field's position in the
         * source therefore does not tell its value.
         */
        public static final int ic_emoji_people_light_activated = 4761;
        public static final int ic_emoji_people_light_normal = 4762;
        public static final int ic_empty_dracula = 4763;
        public static final int ic_empty_zhihu = 4764;
        /**
         * The odd spelling decides where this field falls. ic_empty_zhihu and ic_emtpy_light share
         * ic_em, and then p sorts before t, so this field takes 4765, just after 4764.
         */
        public static final int ic_emtpy_light = 4765;
        public static final int ic_failed = 4766;
        public static final int ic_flash_default = 4767;
        public static final int ic_flash_open = 4768;
        public static final int ic_garbage = 4769;
        public static final int ic_gif = 4770;
        public static final int ic_keyboard_arrow_left_black_24dp = 4771;
        public static final int ic_keyboard_arrow_right_black_24dp = 4772;
        /**
         * At 4773 this is the largest value in the table and the last name in sort order.
         * ic_keyboard_a sorts before ic_keyboard_b, so it follows the two arrow fields at 4771 and
         * 4772.
         */
        public static final int ic_keyboard_black_24dp = 4773;
        /**
         * The smallest value, 4317, starts here, and each later line adds one up to 4760 at the
         * end of the class. A field's value is 4317 plus its distance from this line: emoji_1f645,
         * four lines down, is 4317 + 4 = 4321.
         */
        public static final int emoji_1f641 = 4317;
        public static final int emoji_1f642 = 4318;
        public static final int emoji_1f643 = 4319;
        public static final int emoji_1f644 = 4320;
        public static final int emoji_1f645 = 4321;
        /**
         * Longer names that begin with a base name sort straight after it, so they take the next
         * numbers. emoji_1f645 is 4321 and its five longer forms take 4322 through 4326, one
         * unbroken block of six values. Inserting a name anywhere in this sorted order, and
         * keeping the rule, would shift every later value by one.
         */
        public static final int emoji_1f645_1f3fb = 4322;
        public static final int emoji_1f645_1f3fc = 4323;
        public static final int emoji_1f645_1f3fd = 4324;
        public static final int emoji_1f645_1f3fe = 4325;
        public static final int emoji_1f645_1f3ff = 4326;
        public static final int emoji_1f646 = 4327;
        public static final int emoji_1f646_1f3fb = 4328;
        public static final int emoji_1f646_1f3fc = 4329;
        public static final int emoji_1f646_1f3fd = 4330;
        public static final int emoji_1f646_1f3fe = 4331;
        public static final int emoji_1f646_1f3ff = 4332;
        public static final int emoji_1f647 = 4333;
        public static final int emoji_1f647_1f3fb = 4334;
        public static final int emoji_1f647_1f3fc = 4335;
        public static final int emoji_1f647_1f3fd = 4336;
        public static final int emoji_1f647_1f3fe = 4337;
        public static final int emoji_1f647_1f3ff = 4338;
        /**
         * Not every base name has longer forms. emoji_1f648 at 4339 is followed directly by
         * emoji_1f649 at 4340, so adding a fixed offset to a base value only lands on a longer
         * form where such a block exists.
         */
        public static final int emoji_1f648 = 4339;
        public static final int emoji_1f649 = 4340;
        public static final int emoji_1f64a = 4341;
        public static final int emoji_1f64b = 4342;
        public static final int emoji_1f64b_1f3fb = 4343;
        public static final int emoji_1f64b_1f3fc = 4344;
        public static final int emoji_1f64b_1f3fd = 4345;
        public static final int emoji_1f64b_1f3fe = 4346;
        public static final int emoji_1f64b_1f3ff = 4347;
        public static final int emoji_1f64c = 4348;
        public static final int emoji_1f64c_1f3fb = 4349;
        public static final int emoji_1f64c_1f3fc = 4350;
        public static final int emoji_1f64c_1f3fd = 4351;
        public static final int emoji_1f64c_1f3fe = 4352;
        public static final int emoji_1f64c_1f3ff = 4353;
        public static final int emoji_1f64d = 4354;
        public static final int emoji_1f64d_1f3fb = 4355;
        public static final int emoji_1f64d_1f3fc = 4356;
        public static final int emoji_1f64d_1f3fd = 4357;
        public static final int emoji_1f64d_1f3fe = 4358;
        public static final int emoji_1f64d_1f3ff = 4359;
        public static final int emoji_1f64e = 4360;
        public static final int emoji_1f64e_1f3fb = 4361;
        public static final int emoji_1f64e_1f3fc = 4362;
        public static final int emoji_1f64e_1f3fd = 4363;
        public static final int emoji_1f64e_1f3fe = 4364;
        public static final int emoji_1f64e_1f3ff = 4365;
        public static final int emoji_1f64f = 4366;
        public static final int emoji_1f64f_1f3fb = 4367;
        public static final int emoji_1f64f_1f3fc = 4368;
        public static final int emoji_1f64f_1f3fd = 4369;
        public static final int emoji_1f64f_1f3fe = 4370;
        public static final int emoji_1f64f_1f3ff = 4371;
        /**
         * Numbering runs on without a gap here: emoji_1f64f_1f3ff ends its block at 4371 and
         * emoji_1f680 takes 4372. After emoji_1f6 the characters 4 and 8 compare as 4 before 8.
         */
        public static final int emoji_1f680 = 4372;
        public static final int emoji_1f681 = 4373;
        public static final int emoji_1f682 = 4374;
        public static final int emoji_1f683 = 4375;
        public static final int emoji_1f684 = 4376;
        public static final int emoji_1f685 = 4377;
        public static final int emoji_1f686 = 4378;
        public static final int emoji_1f687 = 4379;
        public static final int emoji_1f688 = 4380;
        public static final int emoji_1f689 = 4381;
        public static final int emoji_1f68a = 4382;
        public static final int emoji_1f68b = 4383;
        public static final int emoji_1f68c = 4384;
        public static final int emoji_1f68d = 4385;
        public static final int emoji_1f68e = 4386;
        public static final int emoji_1f68f = 4387;
        public static final int emoji_1f690 = 4388;
        public static final int emoji_1f691 = 4389;
        public static final int emoji_1f692 = 4390;
        public static final int emoji_1f693 = 4391;
        public static final int emoji_1f694 = 4392;
        public static final int emoji_1f695 = 4393;
        public static final int emoji_1f696 = 4394;
        public static final int emoji_1f697 = 4395;
        public static final int emoji_1f698 = 4396;
        public static final int emoji_1f699 = 4397;
        public static final int emoji_1f69a = 4398;
        public static final int emoji_1f69b = 4399;
        public static final int emoji_1f69c = 4400;
        public static final int emoji_1f69d = 4401;
        public static final int emoji_1f69e = 4402;
        public static final int emoji_1f69f = 4403;
        public static final int emoji_1f6a0 = 4404;
        public static final int emoji_1f6a1 = 4405;
        public static final int emoji_1f6a2 = 4406;
        /**
         * Another six-value block follows its base: emoji_1f6a3 is 4407 and its longer forms take
         * 4408 through 4412. emoji_1f6a4 then continues at 4413.
         */
        public static final int emoji_1f6a3 = 4407;
        public static final int emoji_1f6a3_1f3fb = 4408;
        public static final int emoji_1f6a3_1f3fc = 4409;
        public static final int emoji_1f6a3_1f3fd = 4410;
        public static final int emoji_1f6a3_1f3fe = 4411;
        public static final int emoji_1f6a3_1f3ff = 4412;
        public static final int emoji_1f6a4 = 4413;
        public static final int emoji_1f6a5 = 4414;
        public static final int emoji_1f6a6 = 4415;
        public static final int emoji_1f6a7 = 4416;
        public static final int emoji_1f6a8 = 4417;
        public static final int emoji_1f6a9 = 4418;
        public static final int emoji_1f6aa = 4419;
        public static final int emoji_1f6ab = 4420;
        public static final int emoji_1f6ac = 4421;
        public static final int emoji_1f6ad = 4422;
        public static final int emoji_1f6ae = 4423;
        public static final int emoji_1f6af = 4424;
        public static final int emoji_1f6b0 = 4425;
        public static final int emoji_1f6b1 = 4426;
        public static final int emoji_1f6b2 = 4427;
        public static final int emoji_1f6b3 = 4428;
        public static final int emoji_1f6b4 = 4429;
        public static final int emoji_1f6b4_1f3fb = 4430;
        public static final int emoji_1f6b4_1f3fc = 4431;
        public static final int emoji_1f6b4_1f3fd = 4432;
        public static final int emoji_1f6b4_1f3fe = 4433;
        public static final int emoji_1f6b4_1f3ff = 4434;
        public static final int emoji_1f6b5 = 4435;
        public static final int emoji_1f6b5_1f3fb = 4436;
        public static final int emoji_1f6b5_1f3fc = 4437;
        public static final int emoji_1f6b5_1f3fd = 4438;
        public static final int emoji_1f6b5_1f3fe = 4439;
        public static final int emoji_1f6b5_1f3ff = 4440;
        public static final int emoji_1f6b6 = 4441;
        public static final int emoji_1f6b6_1f3fb = 4442;
        public static final int emoji_1f6b6_1f3fc = 4443;
        public static final int emoji_1f6b6_1f3fd = 4444;
        public static final int emoji_1f6b6_1f3fe = 4445;
        public static final int emoji_1f6b6_1f3ff = 4446;
        public static final int emoji_1f6b7 = 4447;
        public static final int emoji_1f6b8 = 4448;
        public static final int emoji_1f6b9 = 4449;
        public static final int emoji_1f6ba = 4450;
        public static final int emoji_1f6bb = 4451;
        public static final int emoji_1f6bc = 4452;
        public static final int emoji_1f6bd = 4453;
        public static final int emoji_1f6be = 4454;
        public static final int emoji_1f6bf = 4455;
        public static final int emoji_1f6c0 = 4456;
        public static final int emoji_1f6c0_1f3fb = 4457;
        public static final int emoji_1f6c0_1f3fc = 4458;
        public static final int emoji_1f6c0_1f3fd = 4459;
        public static final int emoji_1f6c0_1f3fe = 4460;
        public static final int emoji_1f6c0_1f3ff = 4461;
        public static final int emoji_1f6c1 = 4462;
        public static final int emoji_1f6c2 = 4463;
        public static final int emoji_1f6c3 = 4464;
        public static final int emoji_1f6c4 = 4465;
        public static final int emoji_1f6c5 = 4466;
        /**
         * Values depend only on a name's place in the sorted list, not on the characters inside
         * it. Nothing sits between emoji_1f6c5 and emoji_1f6cb, so they take the adjacent numbers
         * 4466 and 4467.
         */
        public static final int emoji_1f6cb = 4467;
        public static final int emoji_1f6cc = 4468;
        public static final int emoji_1f6cd = 4469;
        public static final int emoji_1f6ce = 4470;
        public static final int emoji_1f6cf = 4471;
        public static final int emoji_1f6d0 = 4472;
        public static final int emoji_1f6e0 = 4473;
        public static final int emoji_1f6e1 = 4474;
        public static final int emoji_1f6e2 = 4475;
        public static final int emoji_1f6e3 = 4476;
        public static final int emoji_1f6e4 = 4477;
        public static final int emoji_1f6e5 = 4478;
        public static final int emoji_1f6e9 = 4479;
        public static final int emoji_1f6eb = 4480;
        public static final int emoji_1f6ec = 4481;
        public static final int emoji_1f6f0 = 4482;
        public static final int emoji_1f6f3 = 4483;
        /**
         * emoji_1f910 at 4484 follows emoji_1f6f3 at 4483, because after emoji_1f the character 9
         * sorts after 6.
         */
        public static final int emoji_1f910 = 4484;
        public static final int emoji_1f911 = 4485;
        public static final int emoji_1f912 = 4486;
        public static final int emoji_1f913 = 4487;
        public static final int emoji_1f914 = 4488;
        public static final int emoji_1f915 = 4489;
        public static final int emoji_1f916 = 4490;
        public static final int emoji_1f917 = 4491;
        public static final int emoji_1f918 = 4492;
        public static final int emoji_1f918_1f3fb = 4493;
        public static final int emoji_1f918_1f3fc = 4494;
        public static final int emoji_1f918_1f3fd = 4495;
        public static final int emoji_1f918_1f3fe = 4496;
        public static final int emoji_1f918_1f3ff = 4497;
        /**
         * The block for emoji_1f918 ends at 4497, so emoji_1f980 continues at 4498 and the names
         * starting emoji_1f9 run through emoji_1f9c0 at 4503.
         */
        public static final int emoji_1f980 = 4498;
        public static final int emoji_1f981 = 4499;
        public static final int emoji_1f982 = 4500;
        public static final int emoji_1f983 = 4501;
        public static final int emoji_1f984 = 4502;
        public static final int emoji_1f9c0 = 4503;
        /**
         * The names get shorter from here, but sorting is by character, not by length. emoji_203c
         * sorts after emoji_1f9c0 because 2 comes after 1, so it takes the next number, 4504.
         */
        public static final int emoji_203c = 4504;
        public static final int emoji_2049 = 4505;
        public static final int emoji_2122 = 4506;
        public static final int emoji_2139 = 4507;
        public static final int emoji_2194 = 4508;
        public static final int emoji_2195 = 4509;
        public static final int emoji_2196 = 4510;
        public static final int emoji_2197 = 4511;
        public static final int emoji_2198 = 4512;
        public static final int emoji_2199 = 4513;
        public static final int emoji_21a9 = 4514;
        public static final int emoji_21aa = 4515;
        public static final int emoji_231a = 4516;
        public static final int emoji_231b = 4517;
        public static final int emoji_2328 = 4518;
        public static final int emoji_23e9 = 4519;
        public static final int emoji_23ea = 4520;
        public static final int emoji_23eb = 4521;
        public static final int emoji_23ec = 4522;
        public static final int emoji_23ed = 4523;
        public static final int emoji_23ee = 4524;
        public static final int emoji_23ef = 4525;
        public static final int emoji_23f0 = 4526;
        public static final int emoji_23f1 = 4527;
        public static final int emoji_23f2 = 4528;
        public static final int emoji_23f3 = 4529;
        public static final int emoji_23f8 = 4530;
        public static final int emoji_23f9 = 4531;
        public static final int emoji_23fa = 4532;
        public static final int emoji_24c2 = 4533;
        public static final int emoji_25aa = 4534;
        public static final int emoji_25ab = 4535;
        public static final int emoji_25b6 = 4536;
        public static final int emoji_25c0 = 4537;
        public static final int emoji_25fb = 4538;
        public static final int emoji_25fc = 4539;
        public static final int emoji_25fd = 4540;
        public static final int emoji_25fe = 4541;
        public static final int emoji_2600 = 4542;
        public static final int emoji_2601 = 4543;
        public static final int emoji_2602 = 4544;
        public static final int emoji_2603 = 4545;
        public static final int emoji_2604 = 4546;
        public static final int emoji_260e = 4547;
        public static final int emoji_2611 = 4548;
        public static final int emoji_2614 = 4549;
        public static final int emoji_2615 = 4550;
        public static final int emoji_2618 = 4551;
        /**
         * Every value in this table differs. If two fields shared a number, any switch that used
         * both as case labels would fail to compile with a duplicate label. So a new field needs a
         * number that is not already taken here.
         */
        public static final int emoji_261d = 4552;
        public static final int emoji_261d_1f3fb = 4553;
        public static final int emoji_261d_1f3fc = 4554;
        public static final int emoji_261d_1f3fd = 4555;
        public static final int emoji_261d_1f3fe = 4556;
        public static final int emoji_261d_1f3ff = 4557;
        public static final int emoji_2620 = 4558;
        public static final int emoji_2622 = 4559;
        public static final int emoji_2623 = 4560;
        public static final int emoji_2626 = 4561;
        public static final int emoji_262a = 4562;
        public static final int emoji_262e = 4563;
        public static final int emoji_262f = 4564;
        public static final int emoji_2638 = 4565;
        public static final int emoji_2639 = 4566;
        public static final int emoji_263a = 4567;
        public static final int emoji_2648 = 4568;
        public static final int emoji_2649 = 4569;
        public static final int emoji_264a = 4570;
        public static final int emoji_264b = 4571;
        public static final int emoji_264c = 4572;
        public static final int emoji_264d = 4573;
        public static final int emoji_264e = 4574;
        public static final int emoji_264f = 4575;
        public static final int emoji_2650 = 4576;
        public static final int emoji_2651 = 4577;
        public static final int emoji_2652 = 4578;
        public static final int emoji_2653 = 4579;
        public static final int emoji_2660 = 4580;
        public static final int emoji_2663 = 4581;
        public static final int emoji_2665 = 4582;
        public static final int emoji_2666 = 4583;
        public static final int emoji_2668 = 4584;
        public static final int emoji_267b = 4585;
        public static final int emoji_267f = 4586;
        public static final int emoji_2692 = 4587;
        public static final int emoji_2693 = 4588;
        public static final int emoji_2694 = 4589;
        public static final int emoji_2696 = 4590;
        public static final int emoji_2697 = 4591;
        public static final int emoji_2699 = 4592;
        public static final int emoji_269b = 4593;
        public static final int emoji_269c = 4594;
        public static final int emoji_26a0 = 4595;
        public static final int emoji_26a1 = 4596;
        public static final int emoji_26aa = 4597;
        public static final int emoji_26ab = 4598;
        public static final int emoji_26b0 = 4599;
        public static final int emoji_26b1 = 4600;
        public static final int emoji_26bd = 4601;
        public static final int emoji_26be = 4602;
        public static final int emoji_26c4 = 4603;
        public static final int emoji_26c5 = 4604;
        public static final int emoji_26c8 = 4605;
        public static final int emoji_26ce = 4606;
        public static final int emoji_26cf = 4607;
        public static final int emoji_26d1 = 4608;
        public static final int emoji_26d3 = 4609;
        public static final int emoji_26d4 = 4610;
        public static final int emoji_26e9 = 4611;
        public static final int emoji_26ea = 4612;
        public static final int emoji_26f0 = 4613;
        public static final int emoji_26f1 = 4614;
        public static final int emoji_26f2 = 4615;
        public static final int emoji_26f3 = 4616;
        public static final int emoji_26f4 = 4617;
        public static final int emoji_26f5 = 4618;
        public static final int emoji_26f7 = 4619;
        public static final int emoji_26f8 = 4620;
        public static final int emoji_26f9 = 4621;
        public static final int emoji_26f9_1f3fb = 4622;
        public static final int emoji_26f9_1f3fc = 4623;
        public static final int emoji_26f9_1f3fd = 4624;
        public static final int emoji_26f9_1f3fe = 4625;
        public static final int emoji_26f9_1f3ff = 4626;
        public static final int emoji_26fa = 4627;
        public static final int emoji_26fd = 4628;
        public static final int emoji_2702 = 4629;
        public static final int emoji_2705 = 4630;
        public static final int emoji_2708 = 4631;
        public static final int emoji_2709 = 4632;
        public static final int emoji_270a = 4633;
        public static final int emoji_270a_1f3fb = 4634;
        public static final int emoji_270a_1f3fc = 4635;
        public static final int emoji_270a_1f3fd = 4636;
        public static final int emoji_270a_1f3fe = 4637;
        public static final int emoji_270a_1f3ff = 4638;
        public static final int emoji_270b = 4639;
        public static final int emoji_270b_1f3fb = 4640;
        public static final int emoji_270b_1f3fc = 4641;
        public static final int emoji_270b_1f3fd = 4642;
        public static final int emoji_270b_1f3fe = 4643;
        public static final int emoji_270b_1f3ff = 4644;
        public static final int emoji_270c = 4645;
        public static final int emoji_270c_1f3fb = 4646;
        public static final int emoji_270c_1f3fc = 4647;
        public static final int emoji_270c_1f3fd = 4648;
        public static final int emoji_270c_1f3fe = 4649;
        public static final int emoji_270c_1f3ff = 4650;
        public static final int emoji_270d = 4651;
        public static final int emoji_270d_1f3fb = 4652;
        public static final int emoji_270d_1f3fc = 4653;
        public static final int emoji_270d_1f3fd = 4654;
        public static final int emoji_270d_1f3fe = 4655;
        public static final int emoji_270d_1f3ff = 4656;
        public static final int emoji_270f = 4657;
        public static final int emoji_2712 = 4658;
        public static final int emoji_2714 = 4659;
        public static final int emoji_2716 = 4660;
        public static final int emoji_271d = 4661;
        public static final int emoji_2721 = 4662;
        public static final int emoji_2728 = 4663;
        public static final int emoji_2733 = 4664;
        public static final int emoji_2734 = 4665;
        public static final int emoji_2744 = 4666;
        public static final int emoji_2747 = 4667;
        public static final int emoji_274c = 4668;
        public static final int emoji_274e = 4669;
        public static final int emoji_2753 = 4670;
        public static final int emoji_2754 = 4671;
        public static final int emoji_2755 = 4672;
        public static final int emoji_2757 = 4673;
        public static final int emoji_2763 = 4674;
        public static final int emoji_2764 = 4675;
        public static final int emoji_2795 = 4676;
        public static final int emoji_2796 = 4677;
        public static final int emoji_2797 = 4678;
        public static final int emoji_27a1 = 4679;
        public static final int emoji_27b0 = 4680;
        public static final int emoji_27bf = 4681;
        public static final int emoji_2934 = 4682;
        public static final int emoji_2935 = 4683;
        public static final int emoji_2b05 = 4684;
        public static final int emoji_2b06 = 4685;
        public static final int emoji_2b07 = 4686;
        public static final int emoji_2b1b = 4687;
        public static final int emoji_2b1c = 4688;
        public static final int emoji_2b50 = 4689;
        public static final int emoji_2b55 = 4690;
        public static final int emoji_3030 = 4691;
        public static final int emoji_303d = 4692;
        public static final int emoji_3297 = 4693;
        public static final int emoji_3299 = 4694;
        /**
         * This field sits between 4694 and 4696 by the same character ordering. 8 sorts after the
         * 3 of emoji_3299, and every digit sorts before the lowercase a of emoji_activity.
         */
        public static final int emoji_871 = 4695;
        /**
         * A name sorts before a longer name it is a prefix of, so each plain name comes just
         * before its _focus partner. emoji_activity is 4696 and emoji_activity_focus is 4697. The
         * pairs continue through 4712, except that emoji_flags at 4698 has no partner, so the food
         * pair starts at 4699.
         */
        public static final int emoji_activity = 4696;
        public static final int emoji_activity_focus = 4697;
        public static final int emoji_flags = 4698;
        public static final int emoji_food = 4699;
        public static final int emoji_food_focus = 4700;
        public static final int emoji_nature = 4701;
        public static final int emoji_nature_focus = 4702;
        public static final int emoji_objects = 4703;
        public static final int emoji_objects_focus = 4704;
        public static final int emoji_people = 4705;
        public static final int emoji_people_focus = 4706;
        public static final int emoji_recent = 4707;
        public static final int emoji_recent_focus = 4708;
        public static final int emoji_symbols = 4709;
        public static final int emoji_symbols_focus = 4710;
        public static final int emoji_travel = 4711;
        public static final int emoji_travel_focus = 4712;
        /**
         * At 4713 this is the last name beginning with e. fdr follows at 4714 because f comes next
         * in the ordering.
         */
        public static final int emoji_x = 4713;
        public static final int fdr = 4714;
        /**
         * The file_picker fields take the eight values 4715 through 4722. file_send_btn then gets
         * 4723, because after file_ the character p sorts before s.
         */
        public static final int file_picker_back_button = 4715;
        public static final int file_picker_checkbox = 4716;
        public static final int file_picker_collapse = 4717;
        public static final int file_picker_expand = 4718;
        public static final int file_picker_selector_list_item = 4719;
        public static final int file_picker_title = 4720;
        public static final int file_picker_title_bg_selector = 4721;
        public static final int file_picker_title_checked = 4722;
        public static final int file_send_btn = 4723;
        public static final int green_background_cb = 4724;
        public static final int green_checkbox_normal = 4725;
        public static final int green_checkbox_pressed = 4726;
        public static final int ic_action_back = 4727;
        public static final int ic_action_keyboard = 4728;
        public static final int ic_action_send_now = 4729;
        public static final int ic_add_to = 4730;
        public static final int ic_arrow_drop_down_white_24dp = 4731;
        public static final int ic_calendar_black_24dp = 4732;
        /**
         * The twelve ic_chat_add fields take 4733 through 4744 in character order. The phone field
         * at 4737 comes before poi at 4738 because h sorts before o, and poi comes before pressed
         * at 4739 because o sorts before r.
         */
        public static final int ic_chat_add_default = 4733;
        public static final int ic_chat_add_file = 4734;
        public static final int ic_chat_add_lucky_money = 4735;
        public static final int ic_chat_add_order_service = 4736;
        public static final int ic_chat_add_phone = 4737;
        public static final int ic_chat_add_poi = 4738;
        public static final int ic_chat_add_pressed = 4739;
        public static final int ic_chat_add_selector = 4740;
        public static final int ic_chat_add_small_video = 4741;
        public static final int ic_chat_add_teammng_share = 4742;
        public static final int ic_chat_add_teammng_task = 4743;
        public static final int ic_chat_add_video_conference = 4744;
        public static final int ic_chat_arrow_default = 4745;
        public static final int ic_chat_arrow_pressed = 4746;
        public static final int ic_chat_arrow_selector = 4747;
        public static final int ic_chat_cloud = 4748;
        public static final int ic_chat_emoji_default = 4749;
        public static final int ic_chat_emoji_pressed = 4750;
        public static final int ic_chat_emoji_selector = 4751;
        public static final int ic_chat_left_bg = 4752;
        public static final int ic_chat_right_bg = 4753;
        public static final int ic_chat_select = 4754;
        public static final int ic_chat_select_ll = 4755;
        /**
         * ic_check_white_18dp takes 4756 straight after ic_chat_select_ll at 4755, because ic_cha
         * sorts before ic_che.
         */
        public static final int ic_check_white_18dp = 4756;
        public static final int ic_clear_black_24dp = 4757;
        public static final int ic_clock_black_24dp = 4758;
        public static final int ic_edit_black_24dp = 4759;
        /**
         * The source ends here but the numbers do not. At 4760 this name is a prefix of
         * ic_emoji_people_light_activated, which sorts next and sits at 4761 on the first line of
         * the class. Reading the source top to bottom therefore jumps from 4773 down to 4317 at
         * emoji_1f641.
         */
        public static final int ic_emoji_people_light = 4760;
        /**
         * This is the first and lowest value, 0x12a6, which is 4774 in decimal. Each later line is
         * exactly one higher, so an entry's value equals 0x12a6 plus its zero-based position. For
         * example, ic_menu_arrow_up_black_24dp is four lines down and holds 0x12a6 + 4 = 0x12aa.
         * Inserting a name mid-table while keeping this one-step pattern would shift every later
         * value.
         */
        public static final int ic_manual_input = 0x000012a6;
        /**
         * Order follows a plain character comparison of the names. "ic_mc" sorts before "ic_menu"
         * because 'c' precedes 'e', so both ic_mc_chat_image entries get the lower values 0x12a7
         * and 0x12a8.
         */
        public static final int ic_mc_chat_image_left = 0x000012a7;
        public static final int ic_mc_chat_image_right = 0x000012a8;
        /**
         * ic_menu_arrow_down_black_24dp (0x12a9) and material_ic_menu_arrow_down_black_24dp
         * (0x12fd) share a suffix but are independent constants. The name a caller picks alone
         * decides which int it passes.
         */
        public static final int ic_menu_arrow_down_black_24dp = 0x000012a9;
        public static final int ic_menu_arrow_up_black_24dp = 0x000012aa;
        public static final int ic_mtrl_checked_circle = 0x000012ab;
        public static final int ic_mtrl_chip_checked_black = 0x000012ac;
        public static final int ic_mtrl_chip_checked_circle = 0x000012ad;
        public static final int ic_mtrl_chip_close_circle = 0x000012ae;
        public static final int ic_my_computer = 0x000012af;
        public static final int ic_navigation_back = 0x000012b0;
        public static final int ic_navigation_close = 0x000012b1;
        public static final int ic_no_data_bg = 0x000012b2;
        public static final int ic_photo_album = 0x000012b3;
        public static final int ic_photo_camera_white_24dp = 0x000012b4;
        public static final int ic_picture = 0x000012b5;
        public static final int ic_play_circle_outline_white_48dp = 0x000012b6;
        public static final int ic_search = 0x000012b7;
        public static final int ic_service_go = 0x000012b8;
        public static final int ic_service_keyboard = 0x000012b9;
        public static final int ic_service_menu_actions_bg = 0x000012ba;
        /**
         * ic_service_no_menu is a prefix of ic_service_no_menu_png, and a shorter prefix always
         * sorts first. That is why the _png entry follows at 0x12bc, exactly one higher than
         * 0x12bb.
         */
        public static final int ic_service_no_menu = 0x000012bb;
        public static final int ic_service_no_menu_png = 0x000012bc;
        public static final int ic_servive_chat_bg = 0x000012bd;
        public static final int ic_share = 0x000012be;
        public static final int ic_siri = 0x000012bf;
        public static final int ic_statusbar = 0x000012c0;
        public static final int ic_wb_sunny_white = 0x000012c1;
        /**
         * im_bestluck (0x12c2) and lm_bestluck (0x12c9, further down) are two separate constants
         * seven apart. Nothing in this class relates one to the other.
         */
        public static final int im_bestluck = 0x000012c2;
        public static final int input_background = 0x000012c3;
        public static final int keyboard_background_holo = 0x000012c4;
        /**
         * The lm_ run covers 0x12c5 through 0x12f4, which is 0x2f + 1 = 48 consecutive values. It
         * ends where material_ begins, because 'l' sorts before 'm'.
         */
        public static final int lm_alipay = 0x000012c5;
        public static final int lm_back = 0x000012c6;
        public static final int lm_back_black = 0x000012c7;
        public static final int lm_backpay = 0x000012c8;
        public static final int lm_bestluck = 0x000012c9;
        public static final int lm_bg = 0x000012ca;
        public static final int lm_bg_main = 0x000012cb;
        public static final int lm_bg_packok = 0x000012cc;
        public static final int lm_bg_readlm = 0x000012cd;
        public static final int lm_bg_unpackslow = 0x000012ce;
        public static final int lm_btn_selector = 0x000012cf;
        public static final int lm_changepay = 0x000012d0;
        public static final int lm_chat = 0x000012d1;
        public static final int lm_closelm = 0x000012d2;
        public static final int lm_closepay = 0x000012d3;
        public static final int lm_group = 0x000012d4;
        public static final int lm_input_bground = 0x000012d5;
        public static final int lm_list_whoportrait = 0x000012d6;
        public static final int lm_new = 0x000012d7;
        public static final int lm_nextpay = 0x000012d8;
        public static final int lm_organization = 0x000012d9;
        public static final int lm_phone = 0x000012da;
        public static final int lm_pinred = 0x000012db;
        public static final int lm_pinwhite = 0x000012dc;
        public static final int lm_redpack = 0x000012dd;
        public static final int lm_select_member_sure_selector = 0x000012de;
        public static final int lm_selector_list_item = 0x000012df;
        public static final int lm_servicenumber = 0x000012e0;
        /**
         * The four lm_shape_radius8 names are ordered by their differing tails. "redee" comes
         * before "redf3" because 'e' precedes 'f', and both come before "whitef9" and "yelff".
         * This gives 0x12e1, 0x12e2, 0x12e3 and 0x12e4.
         */
        public static final int lm_shape_radius8redee = 0x000012e1;
        public static final int lm_shape_radius8redf3 = 0x000012e2;
        public static final int lm_shape_radius8whitef9 = 0x000012e3;
        public static final int lm_shape_radius8yelff = 0x000012e4;
        public static final int lm_shape_white = 0x000012e5;
        public static final int lm_shape_white_radius = 0x000012e6;
        public static final int lm_share = 0x000012e7;
        public static final int lm_spread = 0x000012e8;
        public static final int lm_sqzj = 0x000012e9;
        public static final int lm_sqzjtw = 0x000012ea;
        public static final int lm_sticker_sendlm = 0x000012eb;
        public static final int lm_sticker_unpack = 0x000012ec;
        public static final int lm_wallet_change = 0x000012ed;
        public static final int lm_wallet_luckymoney = 0x000012ee;
        public static final int lm_wallet_main_next = 0x000012ef;
        public static final int lm_wallet_one_card_solution = 0x000012f0;
        public static final int lm_wallet_receipt = 0x000012f1;
        public static final int lm_wallet_scan_code_pay = 0x000012f2;
        public static final int lm_wallet_transfer_accounts = 0x000012f3;
        public static final int lm_wechat = 0x000012f4;
        /**
         * The material_ entries span 0x12f5 to 0x12fe, ten values. They precede matisse_ because
         * "materi" and "matiss" first differ at 'e' versus 'i'.
         */
        public static final int material_cursor_drawable = 0x000012f5;
        public static final int material_ic_calendar_black_24dp = 0x000012f6;
        public static final int material_ic_clear_black_24dp = 0x000012f7;
        public static final int material_ic_edit_black_24dp = 0x000012f8;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x000012f9;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x000012fa;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x000012fb;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x000012fc;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x000012fd;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x000012fe;
        public static final int matisse_ic_close = 0x000012ff;
        /**
         * matisse_ic_close holds 0x12ff, so adding one carries into the next hex digit and
         * mc_actionsheet_bottom_selector gets 0x1300. The values stay consecutive across this
         * boundary; only the written digits change.
         */
        public static final int mc_actionsheet_bottom_selector = 0x00001300;
        public static final int mc_actionsheet_single_selector = 0x00001301;
        public static final int mc_actionsheet_top_selector = 0x00001302;
        public static final int mc_alert_dialog_button_bar_divider = 0x00001303;
        public static final int mc_check_selector = 0x00001304;
        public static final int mc_dialog_material_background = 0x00001305;
        /**
         * The mc_file_ entries span 0x1306 to 0x132f, 42 values. The text order interleaves the
         * names: mc_file_apk is 0x1308 and mc_file_dmg is 0x131b, 18 entries apart. The gap exists
         * because every name starting with mc_file_de sorts between "apk" and "dmg".
         */
        public static final int mc_file_7z = 0x00001306;
        public static final int mc_file_ai = 0x00001307;
        public static final int mc_file_apk = 0x00001308;
        public static final int mc_file_deatil_apk = 0x00001309;
        public static final int mc_file_detail_ai = 0x0000130a;
        public static final int mc_file_detail_dmg = 0x0000130b;
        public static final int mc_file_detail_excel = 0x0000130c;
        public static final int mc_file_detail_exe = 0x0000130d;
        public static final int mc_file_detail_html = 0x0000130e;
        public static final int mc_file_detail_img = 0x0000130f;
        public static final int mc_file_detail_key = 0x00001310;
        public static final int mc_file_detail_msi = 0x00001311;
        public static final int mc_file_detail_music = 0x00001312;
        public static final int mc_file_detail_pdf = 0x00001313;
        public static final int mc_file_detail_ppt = 0x00001314;
        public static final int mc_file_detail_ps = 0x00001315;
        public static final int mc_file_detail_txt = 0x00001316;
        public static final int mc_file_detail_unknown = 0x00001317;
        public static final int mc_file_detail_video = 0x00001318;
        public static final int mc_file_detail_word = 0x00001319;
        public static final int mc_file_detail_zip = 0x0000131a;
        public static final int mc_file_dmg = 0x0000131b;
        /**
         * mc_file_download_failed (0x131c) precedes mc_file_downloading (0x131d). At the first
         * differing character, '_' (0x5f) is below 'i' (0x69).
         */
        public static final int mc_file_download_failed = 0x0000131c;
        public static final int mc_file_downloading = 0x0000131d;
        public static final int mc_file_excel = 0x0000131e;
        public static final int mc_file_exe = 0x0000131f;
        /**
         * mc_file_gzip sits at 0x1320, between mc_file_exe and mc_file_html. Its value comes only
         * from its name's place in the order, not from any grouping by kind.
         */
        public static final int mc_file_gzip = 0x00001320;
        public static final int mc_file_html = 0x00001321;
        public static final int mc_file_img = 0x00001322;
        public static final int mc_file_key = 0x00001323;
        public static final int mc_file_msi = 0x00001324;
        public static final int mc_file_music = 0x00001325;
        public static final int mc_file_pdf = 0x00001326;
        public static final int mc_file_ppt = 0x00001327;
        public static final int mc_file_ps = 0x00001328;
        public static final int mc_file_rar = 0x00001329;
        public static final int mc_file_tar = 0x0000132a;
        public static final int mc_file_txt = 0x0000132b;
        public static final int mc_file_unknown = 0x0000132c;
        public static final int mc_file_video = 0x0000132d;
        public static final int mc_file_word = 0x0000132e;
        public static final int mc_file_zip = 0x0000132f;
        /**
         * The mc_ic_ entries run from 0x1330 to 0x1340. All of them precede mc_icon_add (0x1341),
         * because "mc_ic_" and "mc_ico" first differ at '_' (0x5f) versus 'o' (0x6f).
         */
        public static final int mc_ic_action_more_white = 0x00001330;
        public static final int mc_ic_action_search = 0x00001331;
        public static final int mc_ic_arrow_left = 0x00001332;
        public static final int mc_ic_chat_person = 0x00001333;
        public static final int mc_ic_checked = 0x00001334;
        public static final int mc_ic_checked_not = 0x00001335;
        public static final int mc_ic_defalult_location = 0x00001336;
        public static final int mc_ic_found_no_data = 0x00001337;
        public static final int mc_ic_my_phone = 0x00001338;
        public static final int mc_ic_original_check = 0x00001339;
        public static final int mc_ic_original_uncheck = 0x0000133a;
        public static final int mc_ic_photo_original_uncheck = 0x0000133b;
        public static final int mc_ic_right_arrow = 0x0000133c;
        public static final int mc_ic_search = 0x0000133d;
        public static final int mc_ic_search_grey = 0x0000133e;
        public static final int mc_ic_setting = 0x0000133f;
        public static final int mc_ic_siri = 0x00001340;
        public static final int mc_icon_add = 0x00001341;
        /**
         * mc_list_selector (0x1342), lm_selector_list_item (0x12df) and selector_list_item
         * (0x13b8) are three distinct values. Swapping one name for another in calling code
         * changes the int passed.
         */
        public static final int mc_list_selector = 0x00001342;
        public static final int mc_recyclerview_divider = 0x00001343;
        public static final int mc_search_divider = 0x00001344;
        public static final int mc_selector_login_btn = 0x00001345;
        public static final int mc_selector_logout_btn = 0x00001346;
        public static final int mc_shape_white_round = 0x00001347;
        public static final int mc_tips_dialog_bg = 0x00001348;
        /**
         * The mc_ui_ entries span 0x1349 to 0x1361, 0x18 + 1 = 25 values. They follow
         * mc_tips_dialog_bg because 't' precedes 'u'.
         */
        public static final int mc_ui_fast_scroller_bubble = 0x00001349;
        public static final int mc_ui_fast_scroller_handle = 0x0000134a;
        public static final int mc_ui_ic_checked = 0x0000134b;
        public static final int mc_ui_ic_disable = 0x0000134c;
        public static final int mc_ui_ic_disable_checked = 0x0000134d;
        public static final int mc_ui_ic_empty_layout_404_error = 0x0000134e;
        public static final int mc_ui_ic_empty_layout_error = 0x0000134f;
        public static final int mc_ui_ic_empty_layout_network_error = 0x00001350;
        public static final int mc_ui_ic_empty_layout_no_content = 0x00001351;
        public static final int mc_ui_ic_empty_layout_no_data = 0x00001352;
        public static final int mc_ui_ic_empty_layout_warning = 0x00001353;
        public static final int mc_ui_ic_notify_done = 0x00001354;
        public static final int mc_ui_ic_notify_error = 0x00001355;
        public static final int mc_ui_ic_notify_info = 0x00001356;
        public static final int mc_ui_ic_uncheck = 0x00001357;
        public static final int mc_ui_layout_divider = 0x00001358;
        public static final int mc_ui_layout_line_divider = 0x00001359;
        public static final int mc_ui_search_clear_icon = 0x0000135a;
        public static final int mc_ui_search_icon = 0x0000135b;
        public static final int mc_ui_search_input_background = 0x0000135c;
        /**
         * mc_ui_selector_checkbox (0x135d) and selector_checkbox (0x13ae) are separate constants
         * with different values, despite the shared tail.
         */
        public static final int mc_ui_selector_checkbox = 0x0000135d;
        public static final int mc_ui_switch_thumb = 0x0000135e;
        public static final int mc_ui_switch_track = 0x0000135f;
        /**
         * mc_ui_switch_track (0x135f) is a prefix of the next two names, so it comes first. _off
         * (0x1360) then precedes _on (0x1361) because 'f' sorts before 'n'.
         */
        public static final int mc_ui_switch_track_off = 0x00001360;
        public static final int mc_ui_switch_track_on = 0x00001361;
        /**
         * The mtrl_ entries run 0x1362 to 0x136a, after every mc_ name, because 'c' precedes 't'.
         * The ic_mtrl_ names earlier in the table (0x12ab to 0x12ae) belong to the ic_ run
         * instead, since the first characters decide placement.
         */
        public static final int mtrl_dialog_background = 0x00001362;
        public static final int mtrl_dropdown_arrow = 0x00001363;
        public static final int mtrl_ic_arrow_drop_down = 0x00001364;
        public static final int mtrl_ic_arrow_drop_up = 0x00001365;
        public static final int mtrl_ic_cancel = 0x00001366;
        public static final int mtrl_ic_error = 0x00001367;
        public static final int mtrl_popupmenu_background = 0x00001368;
        public static final int mtrl_popupmenu_background_dark = 0x00001369;
        public static final int mtrl_tabs_default_indicator = 0x0000136a;
        public static final int navigation_empty_icon = 0x0000136b;
        /**
         * The notification_ entries occupy 0x136c to 0x1376. notify_panel_notification_icon_bg
         * follows at 0x1377 because "notifi" and "notify" first differ at 'i' versus 'y'.
         */
        public static final int notification_action_background = 0x0000136c;
        public static final int notification_bg = 0x0000136d;
        public static final int notification_bg_low = 0x0000136e;
        public static final int notification_bg_low_normal = 0x0000136f;
        public static final int notification_bg_low_pressed = 0x00001370;
        public static final int notification_bg_normal = 0x00001371;
        public static final int notification_bg_normal_pressed = 0x00001372;
        public static final int notification_icon_background = 0x00001373;
        public static final int notification_template_icon_bg = 0x00001374;
        public static final int notification_template_icon_low_bg = 0x00001375;
        public static final int notification_tile_bg = 0x00001376;
        public static final int notify_panel_notification_icon_bg = 0x00001377;
        /**
         * The orca_ entries span 0x1378 to 0x1395, 30 values. Names ending in _normal and _pressed
         * are often adjacent, as with 0x1378 and 0x1379 here, but only because of text order. No
         * arithmetic link between such pairs is declared.
         */
        public static final int orca_attach_camera_normal = 0x00001378;
        public static final int orca_attach_camera_pressed = 0x00001379;
        public static final int orca_attach_location_normal = 0x0000137a;
        public static final int orca_attach_location_pressed = 0x0000137b;
        public static final int orca_attach_photo_normal = 0x0000137c;
        public static final int orca_attach_photo_pressed = 0x0000137d;
        public static final int orca_attachments_arrow = 0x0000137e;
        public static final int orca_attachments_arrow_reversed = 0x0000137f;
        public static final int orca_composer_divider_horizontal = 0x00001380;
        public static final int orca_composer_divider_vertical = 0x00001381;
        public static final int orca_composer_popup_active_normal = 0x00001382;
        public static final int orca_composer_popup_active_pressed = 0x00001383;
        public static final int orca_composer_popup_normal = 0x00001384;
        public static final int orca_composer_popup_pressed = 0x00001385;
        public static final int orca_composer_tab = 0x00001386;
        public static final int orca_composer_tab_active = 0x00001387;
        public static final int orca_composer_tab_dark = 0x00001388;
        public static final int orca_composer_tab_pressed = 0x00001389;
        public static final int orca_composer_top_divider = 0x0000138a;
        /**
         * Adding one to a _normal value does not always reach its _pressed partner.
         * orca_emoji_backspace_back_normal is 0x138b, and 0x138b + 1 = 0x138c is
         * orca_emoji_backspace_front_normal; front_pressed is 0x138d.
         */
        public static final int orca_emoji_backspace_back_normal = 0x0000138b;
        public static final int orca_emoji_backspace_front_normal = 0x0000138c;
        public static final int orca_emoji_backspace_front_pressed = 0x0000138d;
        public static final int orca_emoji_category_cars = 0x0000138e;
        public static final int orca_emoji_category_nature = 0x0000138f;
        public static final int orca_emoji_category_objects = 0x00001390;
        public static final int orca_emoji_category_people = 0x00001391;
        public static final int orca_emoji_category_punctuation = 0x00001392;
        public static final int orca_emoji_more_back_normal = 0x00001393;
        public static final int orca_emoji_more_front_normal = 0x00001394;
        public static final int orca_emoji_more_front_pressed = 0x00001395;
        /**
         * The p_ entries (0x1396 to 0x139c) come before picker_back (0x139d), because '_' (0x5f)
         * sorts below 'i' (0x69) at the second character.
         */
        public static final int p_contacts_arrow_collapse = 0x00001396;
        public static final int p_contacts_arrow_open = 0x00001397;
        public static final int p_contacts_group_add = 0x00001398;
        public static final int p_session_chat_bottom_sticker_btn_normal = 0x00001399;
        public static final int p_session_chat_bottom_sticker_btn_pressed = 0x0000139a;
        /**
         * p_session_chat_bottom_sticker_btn_selector follows its _normal and _pressed siblings at
         * 0x139b, since "s" sorts after "n" and "p".
         */
        public static final int p_session_chat_bottom_sticker_btn_selector = 0x0000139b;
        public static final int p_session_chat_bubble_foreground = 0x0000139c;
        public static final int picker_back = 0x0000139d;
        public static final int picker_more = 0x0000139e;
        public static final int popup_window_transparent = 0x0000139f;
        /**
         * The pull_ entries run from 0x13a0 to 0x13a6. They fall between popup_window_transparent
         * and sample_footer_loading purely by name order.
         */
        public static final int pull_default_ptr_flip = 0x000013a0;
        public static final int pull_ic_chrysanthemum = 0x000013a1;
        public static final int pull_indicator_arrow = 0x000013a2;
        public static final int pull_indicator_bg_bottom = 0x000013a3;
        public static final int pull_indicator_bg_top = 0x000013a4;
        public static final int pull_shape_dialog = 0x000013a5;
        public static final int pull_shape_toast_bg = 0x000013a6;
        /**
         * sample_footer_loading is a prefix of sample_footer_loading_progress, so the two hold
         * 0x13a7 and 0x13a8 in that order.
         */
        public static final int sample_footer_loading = 0x000013a7;
        public static final int sample_footer_loading_progress = 0x000013a8;
        public static final int sbl_shadow = 0x000013a9;
        public static final int scan_ic_barcode = 0x000013aa;
        public static final int scan_ic_qrcode = 0x000013ab;
        public static final int scan_light = 0x000013ac;
        public static final int search_background = 0x000013ad;
        public static final int selector_checkbox = 0x000013ae;
        /**
         * The eight selector_emoji_ entries run 0x13af to 0x13b6 in alphabetical order of the last
         * word, from activity to travel. selector_checkbox sits just before them at 0x13ae because
         * 'c' precedes 'e'.
         */
        public static final int selector_emoji_activity = 0x000013af;
        public static final int selector_emoji_food = 0x000013b0;
        public static final int selector_emoji_nature = 0x000013b1;
        public static final int selector_emoji_objects = 0x000013b2;
        public static final int selector_emoji_people = 0x000013b3;
        public static final int selector_emoji_recent = 0x000013b4;
        public static final int selector_emoji_symbols = 0x000013b5;
        public static final int selector_emoji_travel = 0x000013b6;
        public static final int selector_flash_btn = 0x000013b7;
        public static final int selector_list_item = 0x000013b8;
        public static final int selector_pickerview_btn = 0x000013b9;
        public static final int selector_scan_mode = 0x000013ba;
        public static final int shape_black_round = 0x000013bb;
        public static final int shape_chat_group_notice = 0x000013bc;
        public static final int shape_dark_radius = 0x000013bd;
        public static final int shape_dialog = 0x000013be;
        public static final int shape_divider = 0x000013bf;
        public static final int shape_red_oval = 0x000013c0;
        public static final int shape_time_background = 0x000013c1;
        /**
         * The four shape_white_border_ names are ordered footer, header, mid, single (0x13c2 to
         * 0x13c5), which is alphabetical rather than any layout order. shape_white_round follows
         * at 0x13c6.
         */
        public static final int shape_white_border_footer = 0x000013c2;
        public static final int shape_white_border_header = 0x000013c3;
        public static final int shape_white_border_mid = 0x000013c4;
        public static final int shape_white_border_single = 0x000013c5;
        public static final int shape_white_round = 0x000013c6;
        /**
         * smiley is a prefix of every later name, so it takes 0x13c7, the lowest value of the
         * smiley entries.
         */
        public static final int smiley = 0x000013c7;
        /**
         * Numbered suffixes sort as text, not as numbers. smiley_0 is 0x13c8 and smiley_1 is
         * 0x13c9, but the next value, 0x13ca, is smiley_10. Adding a suffix to the value of
         * smiley_0 therefore does not give that entry: 0x13c8 + 2 = 0x13ca, which is smiley_10,
         * not smiley_2.
         */
        public static final int smiley_0 = 0x000013c8;
        public static final int smiley_1 = 0x000013c9;
        public static final int smiley_10 = 0x000013ca;
        /**
         * smiley_100 through smiley_104 (0x13cb to 0x13cf) sit between smiley_10 and smiley_11,
         * because "10" is a prefix of "100" and '0' sorts before '1'.
         */
        public static final int smiley_100 = 0x000013cb;
        public static final int smiley_101 = 0x000013cc;
        public static final int smiley_102 = 0x000013cd;
        public static final int smiley_103 = 0x000013ce;
        public static final int smiley_104 = 0x000013cf;
        public static final int smiley_11 = 0x000013d0;
        public static final int smiley_12 = 0x000013d1;
        public static final int smiley_13 = 0x000013d2;
        public static final int smiley_14 = 0x000013d3;
        public static final int smiley_15 = 0x000013d4;
        public static final int smiley_16 = 0x000013d5;
        public static final int smiley_17 = 0x000013d6;
        public static final int smiley_18 = 0x000013d7;
        public static final int smiley_19 = 0x000013d8;
        /**
         * smiley_2 is 0x13d9, sixteen above smiley_1 (0x13c9). The fifteen entries between them
         * are smiley_10, smiley_100 to smiley_104, and smiley_11 to smiley_19.
         */
        public static final int smiley_2 = 0x000013d9;
        public static final int smiley_20 = 0x000013da;
        public static final int smiley_21 = 0x000013db;
        public static final int smiley_22 = 0x000013dc;
        public static final int smiley_23 = 0x000013dd;
        public static final int smiley_24 = 0x000013de;
        public static final int smiley_25 = 0x000013df;
        public static final int smiley_26 = 0x000013e0;
        public static final int smiley_27 = 0x000013e1;
        public static final int smiley_28 = 0x000013e2;
        public static final int smiley_29 = 0x000013e3;
        public static final int smiley_3 = 0x000013e4;
        public static final int smiley_30 = 0x000013e5;
        public static final int smiley_31 = 0x000013e6;
        public static final int smiley_32 = 0x000013e7;
        public static final int smiley_33 = 0x000013e8;
        public static final int smiley_34 = 0x000013e9;
        public static final int smiley_35 = 0x000013ea;
        public static final int smiley_36 = 0x000013eb;
        public static final int smiley_37 = 0x000013ec;
        public static final int smiley_38 = 0x000013ed;
        public static final int smiley_39 = 0x000013ee;
        public static final int smiley_4 = 0x000013ef;
        public static final int smiley_40 = 0x000013f0;
        public static final int smiley_41 = 0x000013f1;
        public static final int smiley_42 = 0x000013f2;
        public static final int smiley_43 = 0x000013f3;
        public static final int smiley_44 = 0x000013f4;
        public static final int smiley_45 = 0x000013f5;
        public static final int smiley_46 = 0x000013f6;
        public static final int smiley_47 = 0x000013f7;
        public static final int smiley_48 = 0x000013f8;
        public static final int smiley_49 = 0x000013f9;
        public static final int smiley_5 = 0x000013fa;
        public static final int smiley_50 = 0x000013fb;
        public static final int smiley_51 = 0x000013fc;
        public static final int smiley_52 = 0x000013fd;
        public static final int smiley_53 = 0x000013fe;
        public static final int smiley_54 = 0x000013ff;
        public static final int smiley_55 = 0x00001400;
        public static final int smiley_56 = 0x00001401;
        public static final int smiley_57 = 0x00001402;
        public static final int smiley_58 = 0x00001403;
        public static final int smiley_59 = 0x00001404;
        public static final int smiley_6 = 0x00001405;
        public static final int smiley_60 = 0x00001406;
        public static final int smiley_61 = 0x00001407;
        public static final int smiley_62 = 0x00001408;
        public static final int smiley_63 = 0x00001409;
        public static final int smiley_64 = 0x0000140a;
        public static final int smiley_65 = 0x0000140b;
        public static final int smiley_66 = 0x0000140c;
        public static final int smiley_67 = 0x0000140d;
        public static final int smiley_68 = 0x0000140e;
        public static final int smiley_69 = 0x0000140f;
        public static final int smiley_7 = 0x00001410;
        public static final int smiley_70 = 0x00001411;
        public static final int smiley_71 = 0x00001412;
        public static final int smiley_72 = 0x00001413;
        public static final int smiley_73 = 0x00001414;
        public static final int smiley_74 = 0x00001415;
        public static final int smiley_75 = 0x00001416;
        public static final int smiley_76 = 0x00001417;
        public static final int smiley_77 = 0x00001418;
        public static final int smiley_78 = 0x00001419;
        public static final int smiley_79 = 0x0000141a;
        public static final int smiley_8 = 0x0000141b;
        public static final int smiley_80 = 0x0000141c;
        public static final int smiley_81 = 0x0000141d;
        public static final int smiley_82 = 0x0000141e;
        public static final int smiley_83 = 0x0000141f;
        public static final int smiley_84 = 0x00001420;
        public static final int smiley_85 = 0x00001421;
        public static final int smiley_86 = 0x00001422;
        public static final int smiley_87 = 0x00001423;
        public static final int smiley_88 = 0x00001424;
        public static final int smiley_89 = 0x00001425;
        public static final int smiley_9 = 0x00001426;
        public static final int smiley_90 = 0x00001427;
        public static final int smiley_91 = 0x00001428;
        public static final int smiley_92 = 0x00001429;
        public static final int smiley_93 = 0x0000142a;
        public static final int smiley_94 = 0x0000142b;
        public static final int smiley_95 = 0x0000142c;
        public static final int smiley_96 = 0x0000142d;
        public static final int smiley_97 = 0x0000142e;
        public static final int smiley_98 = 0x0000142f;
        /**
         * smiley_99 holds 0x1430, the highest of the 105 numbered entries (0x1430 - 0x13c8 + 1 =
         * 105), even though smiley_104 has the largest suffix.
         */
        public static final int smiley_99 = 0x00001430;
        /**
         * Named smileys follow the numbered ones because digits (0x30 to 0x39) sort below
         * lowercase letters (0x61 to 0x7a). This run spans 0x1431 to 0x1479, 73 values.
         */
        public static final int smiley_aini = 0x00001431;
        public static final int smiley_aixin = 0x00001432;
        /**
         * smiley_and_one (0x1433) follows smiley_aixin (0x1432) because "ai" sorts before "an".
         * The underscore inside the name plays no part until a later character.
         */
        public static final int smiley_and_one = 0x00001433;
        public static final int smiley_applaud = 0x00001434;
        public static final int smiley_baituo = 0x00001435;
        public static final int smiley_baiyan = 0x00001436;
        public static final int smiley_baoquan = 0x00001437;
        public static final int smiley_bishi = 0x00001438;
        public static final int smiley_bixin = 0x00001439;
        public static final int smiley_bye = 0x0000143a;
        public static final int smiley_cai = 0x0000143b;
        public static final int smiley_caigou = 0x0000143c;
        public static final int smiley_calei = 0x0000143d;
        public static final int smiley_chigua = 0x0000143e;
        public static final int smiley_chuoyichuo = 0x0000143f;
        /**
         * smiley_come_on (0x1440) sits between smiley_chuoyichuo and smiley_cuoshoushou. The
         * second letters decide the order: 'h', 'o', 'u'.
         */
        public static final int smiley_come_on = 0x00001440;
        public static final int smiley_cuoshoushou = 0x00001441;
        public static final int smiley_dacall = 0x00001442;
        public static final int smiley_daikouzhao = 0x00001443;
        public static final int smiley_deyi = 0x00001444;
        public static final int smiley_dicha = 0x00001445;
        public static final int smiley_emm = 0x00001446;
        public static final int smiley_ganfanren = 0x00001447;
        public static final int smiley_goutou = 0x00001448;
        public static final int smiley_han = 0x00001449;
        public static final int smiley_haode = 0x0000144a;
        public static final int smiley_heiha = 0x0000144b;
        public static final int smiley_huaji = 0x0000144c;
        public static final int smiley_huangzhang = 0x0000144d;
        public static final int smiley_jiayou = 0x0000144e;
        public static final int smiley_jingya = 0x0000144f;
        public static final int smiley_jiong = 0x00001450;
        public static final int smiley_jizhi = 0x00001451;
        public static final int smiley_ku = 0x00001452;
        public static final int smiley_kun = 0x00001453;
        public static final int smiley_liekai = 0x00001454;
        public static final int smiley_like = 0x00001455;
        public static final int smiley_lingrentoutu = 0x00001456;
        public static final int smiley_liuhan = 0x00001457;
        public static final int smiley_meigui = 0x00001458;
        public static final int smiley_mengbi = 0x00001459;
        public static final int smiley_moyu = 0x0000145a;
        public static final int smiley_nice = 0x0000145b;
        public static final int smiley_ohou = 0x0000145c;
        public static final int smiley_ok = 0x0000145d;
        public static final int smiley_paizhuan = 0x0000145e;
        public static final int smiley_qidaopaizhuo = 0x0000145f;
        public static final int smiley_qingzhu = 0x00001460;
        public static final int smiley_rangwokankan = 0x00001461;
        public static final int smiley_shangzhi = 0x00001462;
        public static final int smiley_shanliang = 0x00001463;
        public static final int smiley_shehuishehui = 0x00001464;
        public static final int smiley_shi = 0x00001465;
        public static final int smiley_shoudao = 0x00001466;
        public static final int smiley_suanle = 0x00001467;
        public static final int smiley_tanqi = 0x00001468;
        public static final int smiley_tianshi = 0x00001469;
        public static final int smiley_tiaopi = 0x0000146a;
        public static final int smiley_wao = 0x0000146b;
        public static final int smiley_weixiao = 0x0000146c;
        public static final int smiley_woshou = 0x0000146d;
        public static final int smiley_wulian = 0x0000146e;
        public static final int smiley_wuyu = 0x0000146f;
        public static final int smiley_xiaoku = 0x00001470;
        public static final int smiley_xiazhi = 0x00001471;
        public static final int smiley_xiemeiyixiao = 0x00001472;
        public static final int smiley_xinsui = 0x00001473;
        public static final int smiley_xixi = 0x00001474;
        public static final int smiley_yinchaxianla = 0x00001475;
        public static final int smiley_yiwen = 0x00001476;
        public static final int smiley_yun = 0x00001477;
        public static final int smiley_zhayan = 0x00001478;
        /**
         * This is the last and highest value, 0x1479, which is 5241 in decimal. 5241 - 4774 = 467
         * steps above the first entry, which confirms 468 entries. A name sorting after this one
         * would take 0x147a if the one-step pattern continued.
         */
        public static final int smiley_zhuzhu = 0x00001479;
    }

    /**
     * Holds 121 constants running from 1455 to 1575 inclusive (1575 - 1455 + 1 = 121), with no
     * gaps and no repeated values. The count is 11 A names, 48 C names in twelve groups of four,
     * 11 each of G, M, R and Y, and 18 lowercase names: 11 + 48 + 44 + 18 = 121.
     */
    public static final class color {
        /**
         * First and lowest value of the color run. Each name after it in the order shown is
         * exactly one higher, so the value of any entry is 1455 plus its position counted from
         * zero.
         */
        public static final int A01 = 1455;

        public static final int A02 = 1456;

        public static final int A03 = 1457;

        public static final int A04 = 1458;

        public static final int A05 = 1459;

        public static final int A06 = 1460;

        public static final int A07 = 1461;

        public static final int A08 = 1462;

        public static final int A09 = 1463;

        public static final int A10 = 1464;

        /**
         * A11 = 1465 closes the A group. The next name, C10_01, takes 1466 because 'A' sorts
         * before 'C'.
         */
        public static final int A11 = 1465;

        /**
         * C10_01 comes before C1_01 because names are compared one character at a time and '0'
         * (code 48) sorts before '_' (code 95). So C10, C11 and C12 fill 1466 to 1477, and the
         * single-digit groups follow.
         */
        public static final int C10_01 = 1466;

        public static final int C10_02 = 1467;

        public static final int C10_05 = 1468;

        public static final int C10_06 = 1469;

        public static final int C11_01 = 1470;

        public static final int C11_02 = 1471;

        public static final int C11_05 = 1472;

        public static final int C11_06 = 1473;

        /**
         * C12_01 = 1474 starts the last two-digit group. C12_06 = 1477 ends it, four values later,
         * which matches the 01, 02, 05, 06 suffix pattern used by every C group.
         */
        public static final int C12_01 = 1474;

        public static final int C12_02 = 1475;

        public static final int C12_05 = 1476;

        public static final int C12_06 = 1477;

        /**
         * C1_01 = 1478 = 1466 + 12, the twelve values being the three two-digit groups of four
         * that sort ahead of it. From here on, group Cn starts at 1478 + 4 × (n - 1). For example,
         * C5_01 = 1478 + 16 = 1494.
         */
        public static final int C1_01 = 1478;

        public static final int C1_02 = 1479;

        public static final int C1_05 = 1480;

        public static final int C1_06 = 1481;

        public static final int C2_01 = 1482;

        public static final int C2_02 = 1483;

        public static final int C2_05 = 1484;

        public static final int C2_06 = 1485;

        public static final int C3_01 = 1486;

        public static final int C3_02 = 1487;

        public static final int C3_05 = 1488;

        public static final int C3_06 = 1489;

        public static final int C4_01 = 1490;

        public static final int C4_02 = 1491;

        public static final int C4_05 = 1492;

        public static final int C4_06 = 1493;

        public static final int C5_01 = 1494;

        public static final int C5_02 = 1495;

        public static final int C5_05 = 1496;

        public static final int C5_06 = 1497;

        public static final int C6_01 = 1498;

        public static final int C6_02 = 1499;

        public static final int C6_05 = 1500;

        public static final int C6_06 = 1501;

        /**
         * C7_01 = 1502 = 1478 + 4 × 6, which agrees with the per-group step of four.
         */
        public static final int C7_01 = 1502;

        public static final int C7_02 = 1503;

        public static final int C7_05 = 1504;

        public static final int C7_06 = 1505;

        public static final int C8_01 = 1506;

        public static final int C8_02 = 1507;

        public static final int C8_05 = 1508;

        public static final int C8_06 = 1509;

        public static final int C9_01 = 1510;

        public static final int C9_02 = 1511;

        public static final int C9_05 = 1512;

        /**
         * C9_06 = 1513 is the last C value. The next letter group starts at 1514.
         */
        public static final int C9_06 = 1513;

        /**
         * G01 = 1514. Each single-letter group from here (G, M, R, Y) holds eleven entries, so the
         * group after G starts 11 higher: M01 = 1525.
         */
        public static final int G01 = 1514;

        public static final int G02 = 1515;

        public static final int G03 = 1516;

        public static final int G04 = 1517;

        public static final int G05 = 1518;

        public static final int G06 = 1519;

        public static final int G07 = 1520;

        public static final int G08 = 1521;

        public static final int G09 = 1522;

        public static final int G10 = 1523;

        public static final int G11 = 1524;

        /**
         * M01 = 1525 = 1514 + 11.
         */
        public static final int M01 = 1525;

        public static final int M02 = 1526;

        public static final int M03 = 1527;

        public static final int M04 = 1528;

        public static final int M05 = 1529;

        public static final int M06 = 1530;

        public static final int M07 = 1531;

        public static final int M08 = 1532;

        public static final int M09 = 1533;

        public static final int M10 = 1534;

        public static final int M11 = 1535;

        /**
         * R01 = 1536 = 1525 + 11.
         */
        public static final int R01 = 1536;

        public static final int R02 = 1537;

        public static final int R03 = 1538;

        public static final int R04 = 1539;

        public static final int R05 = 1540;

        public static final int R06 = 1541;

        public static final int R07 = 1542;

        public static final int R08 = 1543;

        public static final int R09 = 1544;

        public static final int R10 = 1545;

        public static final int R11 = 1546;

        /**
         * Y01 = 1547 = 1536 + 11. Y11 = 1557 is then the last uppercase-led name.
         */
        public static final int Y01 = 1547;

        public static final int Y02 = 1548;

        public static final int Y03 = 1549;

        public static final int Y04 = 1550;

        public static final int Y05 = 1551;

        public static final int Y06 = 1552;

        public static final int Y07 = 1553;

        public static final int Y08 = 1554;

        public static final int Y09 = 1555;

        public static final int Y10 = 1556;

        public static final int Y11 = 1557;

        /**
         * The lowercase names come after Y11 = 1557 because 'Y' (code 89) sorts before 'a' (code
         * 97). So the lowercase run starts at 1558 and lasts 18 entries, up to 1575.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1558;

        public static final int abc_background_cache_hint_selector_material_light = 1559;

        public static final int abc_btn_colored_borderless_text_material = 1560;

        public static final int abc_btn_colored_text_material = 1561;

        public static final int abc_color_highlight_material = 1562;

        public static final int abc_decor_view_status_guard = 1563;

        public static final int abc_decor_view_status_guard_light = 1564;

        public static final int abc_hint_foreground_material_dark = 1565;

        public static final int abc_hint_foreground_material_light = 1566;

        public static final int abc_input_method_navigation_guard = 1567;

        public static final int abc_primary_text_disable_only_material_dark = 1568;

        public static final int abc_primary_text_disable_only_material_light = 1569;

        public static final int abc_primary_text_material_dark = 1570;

        public static final int abc_primary_text_material_light = 1571;

        /**
         * abc_search_url_text sorts before abc_search_url_text_normal because a name that is a
         * prefix of another always sorts first. This is why the plain name takes 1572 and the
         * suffixed forms take 1573 to 1575.
         */
        public static final int abc_search_url_text = 1572;

        public static final int abc_search_url_text_normal = 1573;

        public static final int abc_search_url_text_pressed = 1574;

        /**
         * 1575 is the highest color value. Every dimen value starts well above it, so a color
         * constant can never equal a dimen constant.
         */
        public static final int abc_search_url_text_selected = 1575;
    }

    /**
     * Holds 297 constants from 2891 to 3187 inclusive (3187 - 2891 + 1 = 297), again one apart in
     * name order. The lowest value, 2891, is 1316 above the last color value, 1575, so the two
     * ranges never overlap.
     */
    public static final class dimen {
        /**
         * First and lowest dimen value. As with color, any entry here equals 2891 plus its
         * position counted from zero.
         */
        public static final int mc_px_706 = 2891;

        public static final int mc_px_707 = 2892;

        public static final int mc_px_708 = 2893;

        public static final int mc_px_709 = 2894;

        /**
         * mc_px_71 = 2895 falls between mc_px_709 = 2894 and mc_px_710 = 2896. The digits are
         * compared as text: "709" beats "71" at the third character ('0' before '1'), and "71" is
         * a prefix of "710", so it sorts first. Do not read numeric order into these values.
         */
        public static final int mc_px_71 = 2895;

        public static final int mc_px_710 = 2896;

        public static final int mc_px_711 = 2897;

        public static final int mc_px_712 = 2898;

        public static final int mc_px_713 = 2899;

        public static final int mc_px_714 = 2900;

        public static final int mc_px_715 = 2901;

        public static final int mc_px_716 = 2902;

        public static final int mc_px_717 = 2903;

        public static final int mc_px_718 = 2904;

        public static final int mc_px_719 = 2905;

        public static final int mc_px_72 = 2906;

        /**
         * mc_px_720 = 2907 is followed by mc_px_73 = 2908 for the same text-order reason. Every
         * three-digit 72x name sorts before 73.
         */
        public static final int mc_px_720 = 2907;

        public static final int mc_px_73 = 2908;

        public static final int mc_px_74 = 2909;

        public static final int mc_px_75 = 2910;

        public static final int mc_px_76 = 2911;

        public static final int mc_px_77 = 2912;

        public static final int mc_px_78 = 2913;

        public static final int mc_px_79 = 2914;

        /**
         * mc_px_8 = 2915 sits between mc_px_79 = 2914 and mc_px_80 = 2916, because a shorter name
         * that is a prefix sorts before its longer forms.
         */
        public static final int mc_px_8 = 2915;

        public static final int mc_px_80 = 2916;

        public static final int mc_px_81 = 2917;

        public static final int mc_px_82 = 2918;

        public static final int mc_px_83 = 2919;

        public static final int mc_px_84 = 2920;

        public static final int mc_px_85 = 2921;

        public static final int mc_px_86 = 2922;

        public static final int mc_px_87 = 2923;

        public static final int mc_px_88 = 2924;

        public static final int mc_px_89 = 2925;

        /**
         * mc_px_9 = 2926 follows mc_px_89 = 2925 and precedes mc_px_90 = 2927, the same pattern as
         * mc_px_8.
         */
        public static final int mc_px_9 = 2926;

        public static final int mc_px_90 = 2927;

        public static final int mc_px_91 = 2928;

        public static final int mc_px_92 = 2929;

        public static final int mc_px_93 = 2930;

        public static final int mc_px_94 = 2931;

        public static final int mc_px_95 = 2932;

        public static final int mc_px_96 = 2933;

        public static final int mc_px_97 = 2934;

        public static final int mc_px_98 = 2935;

        /**
         * mc_px_99 = 2936 is the last mc_px name. mc_subtitle_size follows at 2937 because 's'
         * sorts after 'p' at the fourth character.
         */
        public static final int mc_px_99 = 2936;

        public static final int mc_subtitle_size = 2937;

        public static final int mc_title_size = 2938;

        public static final int mc_ui_action_sheet_item_text_size = 2939;

        public static final int mc_ui_action_sheet_subtitle_size = 2940;

        public static final int mc_ui_action_sheet_title_size = 2941;

        /**
         * The media_ names follow every mc_ name because 'e' sorts after 'c' at the second
         * character.
         */
        public static final int media_grid_size = 2942;

        public static final int media_grid_spacing = 2943;

        public static final int min_keyboard_height = 2944;

        public static final int min_panel_height = 2945;

        /**
         * The mtrl_ names follow min_ because 't' sorts after 'i'. From here to 3128 every entry
         * shares that prefix, a run of 183 values (3128 - 2946 + 1).
         */
        public static final int mtrl_alert_dialog_background_inset_bottom = 2946;

        public static final int mtrl_alert_dialog_background_inset_end = 2947;

        public static final int mtrl_alert_dialog_background_inset_start = 2948;

        public static final int mtrl_alert_dialog_background_inset_top = 2949;

        public static final int mtrl_alert_dialog_picker_background_inset = 2950;

        public static final int mtrl_badge_horizontal_edge_offset = 2951;

        public static final int mtrl_badge_long_text_horizontal_padding = 2952;

        public static final int mtrl_badge_radius = 2953;

        public static final int mtrl_badge_text_horizontal_edge_offset = 2954;

        public static final int mtrl_badge_text_size = 2955;

        public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2956;

        public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2957;

        public static final int mtrl_badge_with_text_radius = 2958;

        /**
         * fabOffsetEndMode = 2959 comes before fab_bottom_margin = 2960 because uppercase 'O'
         * (code 79) sorts before '_' (code 95). A mixed-case name can therefore sit ahead of names
         * that look alphabetically earlier.
         */
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 2959;

        public static final int mtrl_bottomappbar_fab_bottom_margin = 2960;

        public static final int mtrl_bottomappbar_fab_cradle_margin = 2961;

        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2962;

        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2963;

        public static final int mtrl_bottomappbar_height = 2964;

        public static final int mtrl_btn_corner_radius = 2965;

        public static final int mtrl_btn_dialog_btn_min_width = 2966;

        public static final int mtrl_btn_disabled_elevation = 2967;

        public static final int mtrl_btn_disabled_z = 2968;

        public static final int mtrl_btn_elevation = 2969;

        public static final int mtrl_btn_focused_z = 2970;

        public static final int mtrl_btn_hovered_z = 2971;

        public static final int mtrl_btn_icon_btn_padding_left = 2972;

        public static final int mtrl_btn_icon_padding = 2973;

        public static final int mtrl_btn_inset = 2974;

        public static final int mtrl_btn_letter_spacing = 2975;

        public static final int mtrl_btn_padding_bottom = 2976;

        public static final int mtrl_btn_padding_left = 2977;

        public static final int mtrl_btn_padding_right = 2978;

        public static final int mtrl_btn_padding_top = 2979;

        public static final int mtrl_btn_pressed_z = 2980;

        public static final int mtrl_btn_snackbar_margin_horizontal = 2981;

        public static final int mtrl_btn_stroke_size = 2982;

        public static final int mtrl_btn_text_btn_icon_padding = 2983;

        public static final int mtrl_btn_text_btn_padding_left = 2984;

        public static final int mtrl_btn_text_btn_padding_right = 2985;

        public static final int mtrl_btn_text_size = 2986;

        public static final int mtrl_btn_z = 2987;

        /**
         * The calendar names fill 2988 to 3029, 42 entries. Inserting a new name anywhere in this
         * order, while keeping values one apart, would shift every value after it by one. Callers
         * compiled against the old numbers would then read the wrong entries.
         */
        public static final int mtrl_calendar_action_confirm_button_min_width = 2988;

        public static final int mtrl_calendar_action_height = 2989;

        public static final int mtrl_calendar_action_padding = 2990;

        public static final int mtrl_calendar_bottom_padding = 2991;

        public static final int mtrl_calendar_content_padding = 2992;

        public static final int mtrl_calendar_day_corner = 2993;

        public static final int mtrl_calendar_day_height = 2994;

        public static final int mtrl_calendar_day_horizontal_padding = 2995;

        public static final int mtrl_calendar_day_today_stroke = 2996;

        public static final int mtrl_calendar_day_vertical_padding = 2997;

        public static final int mtrl_calendar_day_width = 2998;

        public static final int mtrl_calendar_days_of_week_height = 2999;

        public static final int mtrl_calendar_dialog_background_inset = 3000;

        public static final int mtrl_calendar_header_content_padding = 3001;

        public static final int mtrl_calendar_header_content_padding_fullscreen = 3002;

        public static final int mtrl_calendar_header_divider_thickness = 3003;

        public static final int mtrl_calendar_header_height = 3004;

        public static final int mtrl_calendar_header_height_fullscreen = 3005;

        public static final int mtrl_calendar_header_selection_line_height = 3006;

        public static final int mtrl_calendar_header_text_padding = 3007;

        public static final int mtrl_calendar_header_toggle_margin_bottom = 3008;

        public static final int mtrl_calendar_header_toggle_margin_top = 3009;

        public static final int mtrl_calendar_landscape_header_width = 3010;

        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 3011;

        public static final int mtrl_calendar_month_horizontal_padding = 3012;

        public static final int mtrl_calendar_month_vertical_padding = 3013;

        public static final int mtrl_calendar_navigation_bottom_padding = 3014;

        public static final int mtrl_calendar_navigation_height = 3015;

        public static final int mtrl_calendar_navigation_top_padding = 3016;

        public static final int mtrl_calendar_pre_l_text_clip_padding = 3017;

        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 3018;

        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 3019;

        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 3020;

        public static final int mtrl_calendar_selection_text_baseline_to_top = 3021;

        public static final int mtrl_calendar_text_input_padding_top = 3022;

        public static final int mtrl_calendar_title_baseline_to_top = 3023;

        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 3024;

        public static final int mtrl_calendar_year_corner = 3025;

        public static final int mtrl_calendar_year_height = 3026;

        public static final int mtrl_calendar_year_horizontal_padding = 3027;

        public static final int mtrl_calendar_year_vertical_padding = 3028;

        public static final int mtrl_calendar_year_width = 3029;

        public static final int mtrl_card_checked_icon_margin = 3030;

        public static final int mtrl_card_checked_icon_size = 3031;

        public static final int mtrl_card_corner_radius = 3032;

        public static final int mtrl_card_dragged_z = 3033;

        public static final int mtrl_card_elevation = 3034;

        public static final int mtrl_card_spacing = 3035;

        public static final int mtrl_chip_pressed_translation_z = 3036;

        public static final int mtrl_chip_text_size = 3037;

        public static final int mtrl_edittext_rectangle_top_offset = 3038;

        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 3039;

        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 3040;

        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 3041;

        public static final int mtrl_extended_fab_bottom_padding = 3042;

        public static final int mtrl_extended_fab_corner_radius = 3043;

        public static final int mtrl_extended_fab_disabled_elevation = 3044;

        public static final int mtrl_extended_fab_disabled_translation_z = 3045;

        public static final int mtrl_extended_fab_elevation = 3046;

        public static final int mtrl_extended_fab_end_padding = 3047;

        public static final int mtrl_extended_fab_end_padding_icon = 3048;

        public static final int mtrl_extended_fab_icon_size = 3049;

        public static final int mtrl_extended_fab_icon_text_spacing = 3050;

        public static final int mtrl_extended_fab_min_height = 3051;

        public static final int mtrl_extended_fab_min_width = 3052;

        public static final int mtrl_extended_fab_start_padding = 3053;

        public static final int mtrl_extended_fab_start_padding_icon = 3054;

        public static final int mtrl_extended_fab_top_padding = 3055;

        public static final int mtrl_extended_fab_translation_z_base = 3056;

        public static final int mtrl_extended_fab_translation_z_hovered_focused = 3057;

        public static final int mtrl_extended_fab_translation_z_pressed = 3058;

        public static final int mtrl_fab_elevation = 3059;

        public static final int mtrl_fab_min_touch_target = 3060;

        public static final int mtrl_fab_translation_z_hovered_focused = 3061;

        public static final int mtrl_fab_translation_z_pressed = 3062;

        public static final int mtrl_high_ripple_default_alpha = 3063;

        public static final int mtrl_high_ripple_focused_alpha = 3064;

        public static final int mtrl_high_ripple_hovered_alpha = 3065;

        public static final int mtrl_high_ripple_pressed_alpha = 3066;

        public static final int mtrl_large_touch_target = 3067;

        public static final int mtrl_low_ripple_default_alpha = 3068;

        public static final int mtrl_low_ripple_focused_alpha = 3069;

        public static final int mtrl_low_ripple_hovered_alpha = 3070;

        public static final int mtrl_low_ripple_pressed_alpha = 3071;

        public static final int mtrl_min_touch_target_size = 3072;

        public static final int mtrl_navigation_elevation = 3073;

        public static final int mtrl_navigation_item_horizontal_padding = 3074;

        public static final int mtrl_navigation_item_icon_padding = 3075;

        public static final int mtrl_navigation_item_icon_size = 3076;

        public static final int mtrl_navigation_item_shape_horizontal_margin = 3077;

        public static final int mtrl_navigation_item_shape_vertical_margin = 3078;

        public static final int mtrl_progress_circular_inset = 3079;

        public static final int mtrl_progress_circular_inset_extra_small = 3080;

        public static final int mtrl_progress_circular_inset_medium = 3081;

        public static final int mtrl_progress_circular_inset_small = 3082;

        public static final int mtrl_progress_circular_radius = 3083;

        public static final int mtrl_progress_circular_size = 3084;

        public static final int mtrl_progress_circular_size_extra_small = 3085;

        public static final int mtrl_progress_circular_size_medium = 3086;

        public static final int mtrl_progress_circular_size_small = 3087;

        public static final int mtrl_progress_circular_track_thickness_extra_small = 3088;

        public static final int mtrl_progress_circular_track_thickness_medium = 3089;

        public static final int mtrl_progress_circular_track_thickness_small = 3090;

        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 3091;

        public static final int mtrl_progress_track_thickness = 3092;

        public static final int mtrl_shape_corner_size_large_component = 3093;

        public static final int mtrl_shape_corner_size_medium_component = 3094;

        public static final int mtrl_shape_corner_size_small_component = 3095;

        public static final int mtrl_slider_halo_radius = 3096;

        public static final int mtrl_slider_label_padding = 3097;

        public static final int mtrl_slider_label_radius = 3098;

        public static final int mtrl_slider_label_square_side = 3099;

        public static final int mtrl_slider_thumb_elevation = 3100;

        public static final int mtrl_slider_thumb_radius = 3101;

        public static final int mtrl_slider_track_height = 3102;

        public static final int mtrl_slider_track_side_padding = 3103;

        public static final int mtrl_slider_track_top = 3104;

        public static final int mtrl_slider_widget_height = 3105;

        public static final int mtrl_snackbar_action_text_color_alpha = 3106;

        public static final int mtrl_snackbar_background_corner_radius = 3107;

        public static final int mtrl_snackbar_background_overlay_color_alpha = 3108;

        public static final int mtrl_snackbar_margin = 3109;

        public static final int mtrl_snackbar_message_margin_horizontal = 3110;

        public static final int mtrl_snackbar_padding_horizontal = 3111;

        public static final int mtrl_switch_thumb_elevation = 3112;

        public static final int mtrl_textinput_box_corner_radius_medium = 3113;

        public static final int mtrl_textinput_box_corner_radius_small = 3114;

        public static final int mtrl_textinput_box_label_cutout_padding = 3115;

        public static final int mtrl_textinput_box_stroke_width_default = 3116;

        public static final int mtrl_textinput_box_stroke_width_focused = 3117;

        public static final int mtrl_textinput_counter_margin_start = 3118;

        public static final int mtrl_textinput_end_icon_margin_start = 3119;

        public static final int mtrl_textinput_outline_box_expanded_padding = 3120;

        public static final int mtrl_textinput_start_icon_margin_end = 3121;

        public static final int mtrl_toolbar_default_height = 3122;

        /**
         * arrowSize = 3123 comes before cornerSize = 3124 and the other tooltip entries, sorted by
         * the letter after the shared prefix. The uppercase letters inside these names only matter
         * where they meet '_' or another character at the same position.
         */
        public static final int mtrl_tooltip_arrowSize = 3123;

        public static final int mtrl_tooltip_cornerSize = 3124;

        public static final int mtrl_tooltip_minHeight = 3125;

        public static final int mtrl_tooltip_minWidth = 3126;

        public static final int mtrl_tooltip_padding = 3127;

        public static final int mtrl_transition_shared_axis_slide_distance = 3128;

        /**
         * notification_ names start at 3129, right after the last mtrl_ value 3128, because 'n'
         * sorts after 'm'.
         */
        public static final int notification_action_icon_size = 3129;

        public static final int notification_action_text_size = 3130;

        public static final int notification_big_circle_margin = 3131;

        public static final int notification_content_margin_start = 3132;

        public static final int notification_large_icon_height = 3133;

        public static final int notification_large_icon_width = 3134;

        public static final int notification_main_column_padding_top = 3135;

        public static final int notification_media_narrow_margin = 3136;

        public static final int notification_right_icon_size = 3137;

        public static final int notification_right_side_padding_top = 3138;

        public static final int notification_small_icon_background_padding = 3139;

        public static final int notification_small_icon_size_as_large = 3140;

        public static final int notification_subtext_size = 3141;

        public static final int notification_top_pad = 3142;

        public static final int notification_top_pad_large_text = 3143;

        /**
         * The p_session_ names at 3144 follow the notification_ run because 'p' sorts after 'n'.
         * They come before picker_ because '_' (95) sorts before 'i' (105).
         */
        public static final int p_session_chat_avatar_size = 3144;

        public static final int p_session_chat_bottom_panel_height = 3145;

        public static final int p_session_chat_datetime_text_size = 3146;

        public static final int p_session_chat_tips_icon_size = 3147;

        public static final int p_session_chat_username_text_size = 3148;

        public static final int p_session_net_tips = 3149;

        public static final int p_session_net_tips_minus = 3150;

        public static final int picker_title_height = 3151;

        public static final int pickerview_textsize = 3152;

        public static final int pickerview_topbar_btn_textsize = 3153;

        public static final int pickerview_topbar_height = 3154;

        public static final int pickerview_topbar_paddingleft = 3155;

        public static final int pickerview_topbar_paddingright = 3156;

        public static final int pickerview_topbar_title_textsize = 3157;

        public static final int sn_chat_corner_radius = 3158;

        public static final int sn_chat_datetime_margin = 3159;

        public static final int sn_chat_datetime_margin_top = 3160;

        public static final int sn_detail_logo_size = 3161;

        /**
         * sp_12, sp_14 and sp_16 take 3162 to 3164. Their digit suffixes are ordered as text,
         * which here happens to match numeric order.
         */
        public static final int sp_12 = 3162;

        public static final int sp_14 = 3163;

        public static final int sp_16 = 3164;

        public static final int sub_title = 3165;

        public static final int subtitle_corner_radius = 3166;

        public static final int subtitle_outline_width = 3167;

        public static final int subtitle_shadow_offset = 3168;

        public static final int subtitle_shadow_radius = 3169;

        /**
         * test_mtrl_calendar_day_cornerSize = 3170 comes before text_big = 3171 because 's' sorts
         * before 'x' at the third character, even though both start with "te".
         */
        public static final int test_mtrl_calendar_day_cornerSize = 3170;

        public static final int text_big = 3171;

        public static final int text_middle = 3172;

        public static final int text_small = 3173;

        public static final int text_small_11 = 3174;

        /**
         * title = 3175 sits after text_small_11 = 3174 and before tooltip_corner_radius = 3176,
         * since 'i' sorts between 'e' and 'o' at the second character.
         */
        public static final int title = 3175;

        public static final int tooltip_corner_radius = 3176;

        public static final int tooltip_horizontal_padding = 3177;

        public static final int tooltip_margin = 3178;

        public static final int tooltip_precise_anchor_extra_offset = 3179;

        public static final int tooltip_precise_anchor_threshold = 3180;

        public static final int tooltip_vertical_padding = 3181;

        public static final int tooltip_y_offset_non_touch = 3182;

        public static final int tooltip_y_offset_touch = 3183;

        /**
         * These two u-prefixed entries take 3184 and 3185 because 'u' sorts after 't'. The single
         * w-prefixed entry then follows at 3186.
         */
        public static final int umeng_socialize_pad_window_height = 3184;

        public static final int umeng_socialize_pad_window_width = 3185;

        public static final int wrap_profile_rounded_corner_radius = 3186;

        /**
         * 3187 is the highest value in the file, 2891 + 296, and the last of the 297 dimen
         * entries.
         */
        public static final int zoom_ring_min = 3187;
    }
}
