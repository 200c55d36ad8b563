/*
 * Holds a fixed table of named int constants in the nested IdResources class and has no behaviour
 * of its own: other code reads a value by its qualified name, for example R2.IdResources.avatar,
 * which is 5408. The values start at 5378 and rise by exactly one per field down to 5931,
 * following the ASCII order of the field names, so all 554 names map to distinct ints with no
 * gaps. Each field is a compile-time constant, so javac copies its number into every class that
 * reads it. A class compiled against an older value keeps that older number until it is
 * recompiled.
 */
package com.branoro.wrap;

/**
 * Declared final and given only a static nested class, so it cannot be subclassed and an instance
 * would expose nothing. No constructor is written, so Java supplies the default public no-argument
 * one. Nothing here runs at startup: there are no static initializer blocks and no non-constant
 * fields.
 */
public final class R2 {
    /**
     * Static nested, so callers reach the fields as R2.IdResources.name without any R2 instance.
     * Every field is public static final and initialized with an int literal, which makes it a
     * constant variable in the Java sense. Reading such a field does not trigger initialization of
     * IdResources, and its value can never change at run time. Constant variables may also appear
     * as switch case labels and as annotation element values, where ordinary static fields are not
     * accepted.
     */
    public static final class IdResources {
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
    }

}
