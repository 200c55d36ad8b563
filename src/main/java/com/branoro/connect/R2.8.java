package com.branoro.connect;

/**
 * Holds only static int constants and is never instantiated. Each field is a compile-time
 * constant, so the compiler copies its value into every class that reads it. Changing a number
 * here therefore has no effect on those classes until they are recompiled too.
 */
public final class R2 {
    /**
     * Callers write R2.style.Name. The lowercase nested class name is part of that path, so
     * renaming it breaks every reference. Being compile-time constants, these values are allowed
     * in annotation arguments and switch case labels, where non-constant fields are not.
     */
    public static final class style {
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
}
