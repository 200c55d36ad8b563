package com.branoro.connect;

/**
 * Holds only int constants grouped by resource kind. Every field is static final with a literal
 * initializer, so javac copies each value into the classes that read it. Changing a number here
 * does nothing for callers compiled earlier until they are rebuilt.
 */
public final class R2 {

    /**
     * Each name is a component prefix, an underscore, then an attribute. Entries sharing a prefix
     * sit in one block of numbers; for example, every CardView_ field lies in 14915 to 14927. No
     * two fields here share a value. Keep it that way, because Java rejects two case labels with
     * equal constant values in one switch.
     */
    public static final class styleable {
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

    }
}
