/*
 * Gives the package a table of named int constants, grouped under a nested styleable class, where
 * each name mirrors a styleable attribute reference given in that field's Javadoc. There are no
 * methods, instance state or order of calls: code only reads the constants through the qualified
 * form R2.styleable.Name. Every field is static final and set from an int literal, so each is a
 * compile-time constant. The compiler therefore copies its value into every class that references
 * it, and a changed value only takes effect in classes that are recompiled. Because they are
 * constants, they can also serve as switch case labels and annotation element values.
 */
package com.branoro.wrap;

/**
 * Declared final, so it cannot be subclassed. It holds no fields or methods of its own, only the
 * nested styleable class. No constructor is written, so Java supplies the default public
 * no-argument constructor. Nothing in R2 depends on an instance, and every constant is reached
 * through the class name alone.
 */
public final class R2 {

	/**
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
	 */
	public static final class styleable {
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
	}
}
