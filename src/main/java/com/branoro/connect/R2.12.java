package com.branoro.connect;

/**
 * Every field below is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the value into each class that reads it. Changing a value here has no effect
 * on already-built callers until they are recompiled as well. Because they are constants they can
 * serve as switch case labels, and a switch listing two fields that share a value will not
 * compile. Keeping every value distinct therefore matters beyond this file.
 */
public final class R2 {
  /**
   * Holds only public int constants, with no methods and no instance state. Names ascend in
   * character-code order, so uppercase letters and digits sort before the underscore and
   * lowercase: pageIndicatorView comes before page_count, and tab1 before tabMode before tab_all.
   * Values ascend with them, exactly one step per field, from 0x21a6 to 0x23d6. That gives 0x23d6
   * - 0x21a6 + 1 = 560 + 1 = 561 fields. A field inserted in the middle without renumbering
   * everything after it would either repeat a neighbour's value or break the one-step spacing.
   */
  public static final class id_2 {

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
  }
}
