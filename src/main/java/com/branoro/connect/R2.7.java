package com.branoro.connect;

/**
 * Holds only compile-time integer constants, grouped by nested class. The class is final, so
 * nothing can extend it and add or shadow constants. It declares no constructor, so Java gives it
 * an implicit public one, though no instance is needed to read the static fields.
 */
public final class R2 {

    /**
     * Callers name these as R2.style.<name>. The nested class is static and final and has no
     * state, only the constants below.
     */
    public static final class style {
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

    }
}
