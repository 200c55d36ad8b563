package com.branoro.connect;

/**
 * Holds nothing but static final int fields with literal values, so every field is a compile-time
 * constant. Callers get the number copied into their own class files rather than a reference to
 * this field. Changing a value here therefore has no effect on code that was not recompiled
 * against the new one. Because they are constants, the fields can also be used as annotation
 * arguments and as switch case labels.
 */
public final class R2 {
    /**
     * Thirteen constants with consecutive values, 16595 through 16607. None of them falls in the
     * 13657..13947 range used by style below, so a value from one nested class never equals one
     * from the other. Two fields with the same value used as case labels in one switch would be
     * rejected at compile time as duplicate labels.
     */
    public static final class styleable {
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
    }
}
