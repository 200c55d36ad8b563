package com.branoro.connect;

/**
 * Holds only compile-time int constants. Reading one of them never triggers initialization of R2
 * or its nested class, because Java folds constant-variable reads into the reading class.
 */
public final class R2 {
  /**
   * Reference entries as R2.string.<name>. The values form one unbroken run from 0x2c3c to 0x2df1.
   * There are 438 names, and each value is exactly one more than the line above, so 0x2df1 −
   * 0x2c3c = 0x1b5 = 437 steps.
   */
  public static final class string {
    /**
     * This is the base of the run, so any entry's value is 0x2c3c plus its position counted from
     * zero. For example, lv_cancel is at position 1, so 0x2c3c + 1 = 0x2c3d. Each value is a
     * compile-time constant, so callers compile it into their own code and can use it as a switch
     * case label or an annotation argument. If a value here changes, every class that reads it
     * must be recompiled. Otherwise those classes keep the old number.
     */
    public static final int lv_anonymous=0x2c3c;
    public static final int lv_cancel=0x2c3d;
    /**
     * Names are ordered by plain character code. A name that is a prefix of another comes first,
     * which is why lv_cancel is placed before lv_cancel_connect_tips. To keep the run gapless,
     * adding a name in its sorted place shifts every later value up by one. Any number stored
     * outside the code, rather than looked up by name, would then match the neighbouring entry.
     */
    public static final int lv_cancel_connect_tips=0x2c3e;
    public static final int lv_comment_not_empty=0x2c3f;
    public static final int lv_comment_publish=0x2c40;
    public static final int lv_comment_tab_text=0x2c41;
    public static final int lv_config_licence_url=0x2c42;
    public static final int lv_config_license_key=0x2c43;
    public static final int lv_config_secret_key=0x2c44;
    public static final int lv_connect_finish=0x2c45;
    public static final int lv_details_introduction=0x2c46;
    public static final int lv_details_title=0x2c47;
    public static final int lv_forbid_comment=0x2c48;
    public static final int lv_hide_msg=0x2c49;
    public static final int lv_hide_room_data=0x2c4a;
    public static final int lv_input_comment=0x2c4b;
    public static final int lv_input_something=0x2c4c;
    public static final int lv_live_details_tab=0x2c4d;
    public static final int lv_live_display_desc=0x2c4e;
    public static final int lv_live_end_tips=0x2c4f;
    public static final int lv_live_finish_tips=0x2c50;
    public static final int lv_live_not_start=0x2c51;
    /**
     * The underscore sorts before every lowercase letter. That is why
     * lv_live_not_start_comment_tips comes before lv_living: at the eighth character, '_' (0x5f)
     * is lower than 'i' (0x69).
     */
    public static final int lv_live_not_start_comment_tips=0x2c52;
    public static final int lv_living=0x2c53;
    public static final int lv_load_comment_failed=0x2c54;
    public static final int lv_main_domain=0x2c55;
    public static final int lv_mas_domain=0x2c56;
    public static final int lv_no_comment=0x2c57;
    public static final int lv_play_retry=0x2c58;
    public static final int lv_praise_failed=0x2c59;
    public static final int lv_praise_text=0x2c5a;
    public static final int lv_publish_comment_failed=0x2c5b;
    public static final int lv_publish_comment_success=0x2c5c;
    public static final int lv_request_float_permission=0x2c5d;
    public static final int lv_request_permission_title=0x2c5e;
    public static final int lv_request_permission_to_settings=0x2c5f;
    public static final int lv_send=0x2c60;
    public static final int lv_send_failed=0x2c61;
    public static final int lv_show_msg=0x2c62;
    public static final int lv_show_room_data=0x2c63;
    public static final int lv_submit_request=0x2c64;
    public static final int lv_video_build_tips=0x2c65;
    public static final int lv_video_empty_tips=0x2c66;
    public static final int lv_video_end_tips=0x2c67;
    public static final int lv_yes=0x2c68;
    /**
     * The order runs across prefixes as well as within them. lv_yes is followed by mail_address,
     * then mam_*, man, mas_api, material_* and mc_*, because at the third character 'i' < 'm' <
     * 'n' < 's' < 't'. The group mc_* comes last because 'c' sorts after 'a' at the second
     * character.
     */
    public static final int mail_address=0x2c69;
    public static final int mam_api=0x2c6a;
    public static final int mam_appkey=0x2c6b;
    public static final int mam_connect_failed=0x2c6c;
    public static final int mam_connect_timeout=0x2c6d;
    /**
     * man comes after mam_connect_timeout because the third characters compare as 'm' (0x6d)
     * before 'n' (0x6e). The numbering has no break between the two groups.
     */
    public static final int man=0x2c6e;
    public static final int mas_api=0x2c6f;
    public static final int material_clock_display_divider=0x2c70;
    public static final int material_clock_toggle_content_description=0x2c71;
    public static final int material_hour_selection=0x2c72;
    public static final int material_hour_suffix=0x2c73;
    public static final int material_minute_selection=0x2c74;
    public static final int material_minute_suffix=0x2c75;
    public static final int material_slider_range_end=0x2c76;
    public static final int material_slider_range_start=0x2c77;
    public static final int material_timepicker_am=0x2c78;
    public static final int material_timepicker_clock_mode_description=0x2c79;
    public static final int material_timepicker_hour=0x2c7a;
    public static final int material_timepicker_minute=0x2c7b;
    public static final int material_timepicker_pm=0x2c7c;
    public static final int material_timepicker_select_time=0x2c7d;
    public static final int material_timepicker_text_input_mode_description=0x2c7e;
    public static final int mc_add_bank_card=0x2c7f;
    public static final int mc_admin_deny_join=0x2c80;
    public static final int mc_agree=0x2c81;
    public static final int mc_app_core_function=0x2c82;
    public static final int mc_app_decription=0x2c83;
    public static final int mc_app_score=0x2c84;
    public static final int mc_apply_join=0x2c85;
    public static final int mc_arrangement_task=0x2c86;
    public static final int mc_call_cannot_add_member=0x2c87;
    public static final int mc_can_not_select_supplier=0x2c88;
    public static final int mc_can_not_select_you_self=0x2c89;
    public static final int mc_cancel_edit_tips=0x2c8a;
    public static final int mc_cannot_at_yourself=0x2c8b;
    public static final int mc_cant_share_my_self=0x2c8c;
    public static final int mc_car_pooling=0x2c8d;
    public static final int mc_chat_add_favorite_failed=0x2c8e;
    public static final int mc_chat_add_favorite_success=0x2c8f;
    public static final int mc_chat_bulletin_from=0x2c90;
    public static final int mc_chat_bulletin_from_console=0x2c91;
    public static final int mc_chat_content=0x2c92;
    public static final int mc_chat_del_favorite_success=0x2c93;
    /**
     * mc_chat_del_favorite_success (0x2c93) and this entry (0x2c94) are separate constants. Code
     * that compares them as ints always sees two different values.
     */
    public static final int mc_chat_delete_favorite_success=0x2c94;
    public static final int mc_chat_file_down_msg=0x2c95;
    public static final int mc_chat_file_down_msg_fail=0x2c96;
    public static final int mc_chat_file_download=0x2c97;
    public static final int mc_chat_file_has_dwon=0x2c98;
    public static final int mc_chat_file_image_out_of_date=0x2c99;
    public static final int mc_chat_file_no_dwon=0x2c9a;
    public static final int mc_chat_file_open=0x2c9b;
    public static final int mc_chat_file_out_of_date=0x2c9c;
    public static final int mc_chat_file_save_netdisk=0x2c9d;
    public static final int mc_chat_file_transfer=0x2c9e;
    public static final int mc_chat_file_wifi=0x2c9f;
    public static final int mc_chat_fontsize_big=0x2ca0;
    public static final int mc_chat_fontsize_huge=0x2ca1;
    public static final int mc_chat_fontsize_normal=0x2ca2;
    public static final int mc_chat_notify_inputting=0x2ca3;
    public static final int mc_chat_pop_menu_audio_receiver=0x2ca4;
    public static final int mc_chat_pop_menu_audio_speaker=0x2ca5;
    public static final int mc_chat_pop_menu_coco_meeting=0x2ca6;
    public static final int mc_chat_pop_menu_coco_schedule=0x2ca7;
    public static final int mc_chat_pop_menu_coco_task=0x2ca8;
    public static final int mc_chat_pop_menu_cop=0x2ca9;
    public static final int mc_chat_pop_menu_delete=0x2caa;
    public static final int mc_chat_pop_menu_favorite=0x2cab;
    public static final int mc_chat_pop_menu_more=0x2cac;
    public static final int mc_chat_pop_menu_reply=0x2cad;
    public static final int mc_chat_pop_menu_transfer=0x2cae;
    public static final int mc_chat_pop_menu_translate=0x2caf;
    public static final int mc_chat_pop_menu_withdrawn=0x2cb0;
    public static final int mc_chat_tip_setting=0x2cb1;
    public static final int mc_chat_tips_enter=0x2cb2;
    public static final int mc_chat_tips_file_online=0x2cb3;
    public static final int mc_chat_to_setting=0x2cb4;
    public static final int mc_chat_unknown_type=0x2cb5;
    public static final int mc_chat_video_conference_cancel_tip=0x2cb6;
    public static final int mc_chat_video_conference_end_tip=0x2cb7;
    public static final int mc_chat_video_conference_start_tip=0x2cb8;
    public static final int mc_chat_video_conference_tips=0x2cb9;
    public static final int mc_chat_video_conference_tips1=0x2cba;
    public static final int mc_chat_video_conference_update_tip=0x2cbb;
    public static final int mc_choose_depart=0x2cbc;
    public static final int mc_choose_depart_most=0x2cbd;
    public static final int mc_cloud_netdisk_share=0x2cbe;
    public static final int mc_common_title_back=0x2cbf;
    public static final int mc_conference_already_create_tip=0x2cc0;
    public static final int mc_contact_add=0x2cc1;
    public static final int mc_contact_add_contact=0x2cc2;
    public static final int mc_contact_add_discussion=0x2cc3;
    public static final int mc_contact_add_group=0x2cc4;
    public static final int mc_contact_add_name=0x2cc5;
    public static final int mc_contact_add_organization=0x2cc6;
    public static final int mc_contact_creat_chat=0x2cc7;
    /**
     * mc_contact_creat_chat (0x2cc7) and mc_contact_create_chat (0x2cc8) are likewise distinct
     * values. Choosing one instead of the other selects a different number.
     */
    public static final int mc_contact_create_chat=0x2cc8;
    public static final int mc_contact_create_discuss=0x2cc9;
    public static final int mc_contact_department_create_discuss=0x2cca;
    public static final int mc_contact_group_message_assistant=0x2ccb;
    public static final int mc_contact_phone_metting=0x2ccc;
    public static final int mc_contact_scan=0x2ccd;
    public static final int mc_copy_fail=0x2cce;
    public static final int mc_copy_success=0x2ccf;
    public static final int mc_create_group_call=0x2cd0;
    public static final int mc_create_group_chat=0x2cd1;
    public static final int mc_crt_name=0x2cd2;
    public static final int mc_deny=0x2cd3;
    public static final int mc_depart_has_choosed=0x2cd4;
    public static final int mc_dial=0x2cd5;
    public static final int mc_dialed_busy_call_state=0x2cd6;
    public static final int mc_dialed_busy_state=0x2cd7;
    public static final int mc_dialog_loading=0x2cd8;
    public static final int mc_dialog_submit_failed=0x2cd9;
    public static final int mc_dialog_submit_success=0x2cda;
    public static final int mc_done=0x2cdb;
    public static final int mc_edit_transfer=0x2cdc;
    public static final int mc_empty_layout_404_error=0x2cdd;
    public static final int mc_empty_layout_error=0x2cde;
    public static final int mc_empty_layout_loading=0x2cdf;
    public static final int mc_empty_layout_network_error=0x2ce0;
    public static final int mc_empty_layout_no_content=0x2ce1;
    public static final int mc_empty_layout_no_data=0x2ce2;
    public static final int mc_empty_layout_warning=0x2ce3;
    public static final int mc_erasing_data=0x2ce4;
    public static final int mc_err_format=0x2ce5;
    public static final int mc_err_jid_not_group=0x2ce6;
    public static final int mc_exception_server=0x2ce7;
    public static final int mc_exception_wlt_show=0x2ce8;
    public static final int mc_feedback_hint=0x2ce9;
    public static final int mc_file_download_error=0x2cea;
    public static final int mc_file_download_success=0x2ceb;
    public static final int mc_file_not_exist=0x2cec;
    public static final int mc_file_upload_success=0x2ced;
    public static final int mc_get_conference_status_fail=0x2cee;
    public static final int mc_get_mail_config_failed=0x2cef;
    public static final int mc_get_user_info_error=0x2cf0;
    public static final int mc_group_file_delete_yourself=0x2cf1;
    public static final int mc_group_member_role_note_admin=0x2cf2;
    public static final int mc_group_member_role_note_owner=0x2cf3;
    public static final int mc_group_notice_unknow=0x2cf4;
    public static final int mc_group_system_notice=0x2cf5;
    /**
     * mc_h_vibration comes before every mc_hit_* name because '_' sorts lower than 'i'. The same
     * rule puts mc_u_* before mc_url_cant_be_null further down.
     */
    public static final int mc_h_vibration=0x2cf6;
    public static final int mc_h_withdrawed_message=0x2cf7;
    public static final int mc_hit_account_exception=0x2cf8;
    public static final int mc_hit_can_choose_you_self=0x2cf9;
    public static final int mc_hit_cant_share=0x2cfa;
    public static final int mc_hit_file_err_local=0x2cfb;
    public static final int mc_hit_file_err_remote=0x2cfc;
    public static final int mc_hit_get_annotation_failed=0x2cfd;
    public static final int mc_hit_get_team_info_failed=0x2cfe;
    public static final int mc_hit_get_team_member_failed=0x2cff;
    /**
     * The run continues across the step from 0x2cff to 0x2d00 without a gap. Code that computes a
     * value from base plus position stays correct across this boundary.
     */
    public static final int mc_hit_get_teams_failed=0x2d00;
    public static final int mc_hit_location_failed=0x2d01;
    public static final int mc_hit_newest_version=0x2d02;
    public static final int mc_hit_no_annotation=0x2d03;
    public static final int mc_hit_not_master_any_more=0x2d04;
    public static final int mc_hit_not_support_at_me=0x2d05;
    public static final int mc_hit_permission_denied=0x2d06;
    public static final int mc_hit_same_account_login=0x2d07;
    public static final int mc_hit_save_failed=0x2d08;
    public static final int mc_hit_save_success=0x2d09;
    public static final int mc_hit_url_empty=0x2d0a;
    public static final int mc_home_app=0x2d0b;
    public static final int mc_home_contact=0x2d0c;
    public static final int mc_home_explore=0x2d0d;
    public static final int mc_home_main=0x2d0e;
    public static final int mc_home_me=0x2d0f;
    public static final int mc_home_message=0x2d10;
    public static final int mc_image_msg_recalled=0x2d11;
    public static final int mc_income=0x2d12;
    public static final int mc_join_group_fail=0x2d13;
    public static final int mc_join_group_reject_all=0x2d14;
    public static final int mc_join_group_success=0x2d15;
    public static final int mc_join_group_wait_checking=0x2d16;
    public static final int mc_label_depart=0x2d17;
    public static final int mc_label_email=0x2d18;
    public static final int mc_label_name=0x2d19;
    public static final int mc_label_phone=0x2d1a;
    public static final int mc_label_title=0x2d1b;
    public static final int mc_loading=0x2d1c;
    public static final int mc_local_address_book=0x2d1d;
    public static final int mc_long_long_ago=0x2d1e;
    public static final int mc_luckmoeny=0x2d1f;
    public static final int mc_midea_plugin_auth_password=0x2d20;
    public static final int mc_midea_plugin_input_password=0x2d21;
    public static final int mc_mobile_price=0x2d22;
    public static final int mc_module_no_pics=0x2d23;
    public static final int mc_my_agency=0x2d24;
    public static final int mc_my_cloud=0x2d25;
    public static final int mc_my_created_group=0x2d26;
    public static final int mc_my_fav_no_select_all=0x2d27;
    /**
     * mc_my_fav_select_all follows mc_my_fav_no_select_all because 'n' < 's'. Both come before
     * mc_my_favorite_*, because '_' sorts lower than 'o'.
     */
    public static final int mc_my_fav_select_all=0x2d28;
    public static final int mc_my_favorite_delete_ensure_tips=0x2d29;
    public static final int mc_my_favorite_delete_tips=0x2d2a;
    public static final int mc_my_favorite_detail=0x2d2b;
    public static final int mc_my_favorite_no_data=0x2d2c;
    public static final int mc_my_favorite_source=0x2d2d;
    public static final int mc_my_favorite_transfer_tips=0x2d2e;
    public static final int mc_my_favorites=0x2d2f;
    public static final int mc_my_file=0x2d30;
    public static final int mc_my_joined_group=0x2d31;
    public static final int mc_my_work=0x2d32;
    public static final int mc_new_msg_count=0x2d33;
    public static final int mc_next=0x2d34;
    public static final int mc_no_avialable_network_error=0x2d35;
    public static final int mc_no_conference_info_tip=0x2d36;
    public static final int mc_no_des=0x2d37;
    public static final int mc_no_install_associate_app=0x2d38;
    public static final int mc_no_message=0x2d39;
    public static final int mc_no_network_error=0x2d3a;
    public static final int mc_no_permission_view_user=0x2d3b;
    public static final int mc_normal_notice=0x2d3c;
    public static final int mc_not_in_org=0x2d3d;
    public static final int mc_notification_mul_unread=0x2d3e;
    public static final int mc_notification_service_no=0x2d3f;
    public static final int mc_notification_single_unread=0x2d40;
    public static final int mc_order_detail=0x2d41;
    public static final int mc_order_detail_date=0x2d42;
    public static final int mc_order_detail_name=0x2d43;
    public static final int mc_order_detail_no=0x2d44;
    public static final int mc_order_detail_remark=0x2d45;
    public static final int mc_order_detail_state=0x2d46;
    public static final int mc_order_detail_type=0x2d47;
    public static final int mc_order_detail_way=0x2d48;
    public static final int mc_order_list_name=0x2d49;
    public static final int mc_org_download_dept=0x2d4a;
    public static final int mc_org_download_dept_fail=0x2d4b;
    public static final int mc_org_download_tips=0x2d4c;
    public static final int mc_org_download_user=0x2d4d;
    public static final int mc_org_download_user_fail=0x2d4e;
    public static final int mc_org_is_update=0x2d4f;
    public static final int mc_org_is_updating=0x2d50;
    public static final int mc_org_sync=0x2d51;
    public static final int mc_org_sync_fail=0x2d52;
    public static final int mc_org_sync_success=0x2d53;
    public static final int mc_org_synchronous=0x2d54;
    public static final int mc_org_unzip_dept=0x2d55;
    public static final int mc_org_unzip_dept_fail=0x2d56;
    public static final int mc_org_unzip_user=0x2d57;
    public static final int mc_org_unzip_user_fail=0x2d58;
    public static final int mc_org_update_mobile_msg=0x2d59;
    public static final int mc_org_update_msg=0x2d5a;
    public static final int mc_org_update_wifi_msg=0x2d5b;
    public static final int mc_other_agree=0x2d5c;
    public static final int mc_other_deny=0x2d5d;
    public static final int mc_permissions_ask=0x2d5e;
    public static final int mc_permissions_failed=0x2d5f;
    public static final int mc_permissions_success=0x2d60;
    public static final int mc_permissions_title=0x2d61;
    public static final int mc_post_annotation_failed=0x2d62;
    public static final int mc_post_annotation_success=0x2d63;
    public static final int mc_pull_release=0x2d64;
    public static final int mc_rec_mode_aid=0x2d65;
    public static final int mc_rec_mode_mute=0x2d66;
    public static final int mc_rec_mode_normal=0x2d67;
    public static final int mc_recall_over2minute=0x2d68;
    public static final int mc_reply_prefix=0x2d69;
    public static final int mc_request_audio_permission=0x2d6a;
    public static final int mc_request_camera_audio_permission=0x2d6b;
    public static final int mc_request_camera_permission=0x2d6c;
    public static final int mc_request_external_storage=0x2d6d;
    public static final int mc_request_location_permission=0x2d6e;
    public static final int mc_request_permission_title=0x2d6f;
    public static final int mc_request_permission_to_settings=0x2d70;
    public static final int mc_request_read_contacts=0x2d71;
    public static final int mc_request_read_phone=0x2d72;
    public static final int mc_request_read_sms=0x2d73;
    public static final int mc_save_to_phone=0x2d74;
    public static final int mc_scan=0x2d75;
    public static final int mc_search_header_hint_format=0x2d76;
    public static final int mc_search_no_user=0x2d77;
    public static final int mc_send_failed=0x2d78;
    public static final int mc_send_to=0x2d79;
    public static final int mc_server_error=0x2d7a;
    public static final int mc_session_already_friend=0x2d7b;
    public static final int mc_setting_about_agree=0x2d7c;
    public static final int mc_setting_about_current_version=0x2d7d;
    public static final int mc_setting_about_disagree=0x2d7e;
    public static final int mc_setting_about_disagree_message=0x2d7f;
    public static final int mc_setting_about_feedback=0x2d80;
    public static final int mc_setting_binding_option=0x2d81;
    public static final int mc_setting_cache=0x2d82;
    public static final int mc_setting_clear=0x2d83;
    public static final int mc_setting_font_size=0x2d84;
    public static final int mc_share=0x2d85;
    public static final int mc_share_about=0x2d86;
    public static final int mc_share_add_to_desktop=0x2d87;
    public static final int mc_share_add_to_favorite=0x2d88;
    public static final int mc_share_browser=0x2d89;
    public static final int mc_share_cancel_minimize=0x2d8a;
    public static final int mc_share_comment=0x2d8b;
    public static final int mc_share_copy_link=0x2d8c;
    public static final int mc_share_file_deleted=0x2d8d;
    public static final int mc_share_minimize=0x2d8e;
    public static final int mc_share_refresh=0x2d8f;
    public static final int mc_share_subtitle=0x2d90;
    public static final int mc_share_success=0x2d91;
    public static final int mc_share_title=0x2d92;
    public static final int mc_share_to=0x2d93;
    public static final int mc_share_to_mc=0x2d94;
    public static final int mc_share_to_moments=0x2d95;
    public static final int mc_share_to_qq=0x2d96;
    public static final int mc_share_to_qzone=0x2d97;
    public static final int mc_share_to_sns=0x2d98;
    public static final int mc_share_to_wx=0x2d99;
    public static final int mc_show_notification_disable_tips=0x2d9a;
    public static final int mc_skip_tips_format=0x2d9b;
    public static final int mc_spend=0x2d9c;
    public static final int mc_starred_contacts=0x2d9d;
    public static final int mc_status_off_line=0x2d9e;
    public static final int mc_status_on_line=0x2d9f;
    public static final int mc_supplier=0x2da0;
    public static final int mc_supplier_account=0x2da1;
    public static final int mc_supplier_company=0x2da2;
    public static final int mc_supplier_email=0x2da3;
    public static final int mc_supplier_mobile=0x2da4;
    public static final int mc_supplier_phone=0x2da5;
    public static final int mc_system_notice=0x2da6;
    public static final int mc_the_gorup_has_been_released=0x2da7;
    public static final int mc_timeout=0x2da8;
    public static final int mc_tip_max_emoji_lenght=0x2da9;
    public static final int mc_tip_max_lenght=0x2daa;
    public static final int mc_tip_net_connect_server_error=0x2dab;
    public static final int mc_tip_net_connected=0x2dac;
    public static final int mc_tip_net_connecting=0x2dad;
    public static final int mc_tip_net_unavailable=0x2dae;
    public static final int mc_tips_set_update_widget_post_error=0x2daf;
    public static final int mc_title_location_now=0x2db0;
    public static final int mc_to_experience=0x2db1;
    public static final int mc_token_expired_tip=0x2db2;
    public static final int mc_trade_amount=0x2db3;
    public static final int mc_tran_success=0x2db4;
    public static final int mc_u_message_re_edit=0x2db5;
    public static final int mc_u_vibration=0x2db6;
    public static final int mc_u_withdrawed_message=0x2db7;
    public static final int mc_url_cant_be_null=0x2db8;
    public static final int mc_vitae=0x2db9;
    public static final int mc_water_mask_from=0x2dba;
    public static final int mc_withdrawed_message=0x2dbb;
    /**
     * mc_wlt comes before all mc_wlt_* names because it is their prefix. mc_wlt_all_withdraw1 and
     * mc_wlt_all_withdraw2 are then ordered by their final digit.
     */
    public static final int mc_wlt=0x2dbc;
    public static final int mc_wlt_all_withdraw1=0x2dbd;
    public static final int mc_wlt_all_withdraw2=0x2dbe;
    public static final int mc_wlt_amount_yuan_pay=0x2dbf;
    public static final int mc_wlt_auth_first=0x2dc0;
    public static final int mc_wlt_balance=0x2dc1;
    public static final int mc_wlt_bank=0x2dc2;
    public static final int mc_wlt_bank_card=0x2dc3;
    public static final int mc_wlt_bank_card_abb=0x2dc4;
    public static final int mc_wlt_bank_cards=0x2dc5;
    public static final int mc_wlt_bank_name_type_detail=0x2dc6;
    public static final int mc_wlt_bind_card=0x2dc7;
    public static final int mc_wlt_bind_card_success=0x2dc8;
    public static final int mc_wlt_card_no=0x2dc9;
    public static final int mc_wlt_card_type=0x2dca;
    public static final int mc_wlt_cer_verify_code_msg=0x2dcb;
    public static final int mc_wlt_change=0x2dcc;
    public static final int mc_wlt_change_detail=0x2dcd;
    public static final int mc_wlt_change_pay_pwd=0x2dce;
    public static final int mc_wlt_clear_amount=0x2dcf;
    public static final int mc_wlt_cvv=0x2dd0;
    public static final int mc_wlt_day_limit=0x2dd1;
    public static final int mc_wlt_day_limit_msg=0x2dd2;
    public static final int mc_wlt_day_limit_over=0x2dd3;
    public static final int mc_wlt_debit_card=0x2dd4;
    public static final int mc_wlt_delete_bind_card=0x2dd5;
    public static final int mc_wlt_deposit_card=0x2dd6;
    public static final int mc_wlt_expire_date=0x2dd7;
    public static final int mc_wlt_fill_card_no=0x2dd8;
    public static final int mc_wlt_forgot_pay_pwd=0x2dd9;
    public static final int mc_wlt_get_auth_code=0x2dda;
    public static final int mc_wlt_get_auth_code_s=0x2ddb;
    public static final int mc_wlt_get_balance_failed=0x2ddc;
    public static final int mc_wlt_get_person_info_failed=0x2ddd;
    public static final int mc_wlt_get_transfer_person_info_failed=0x2dde;
    public static final int mc_wlt_give_the_deal=0x2ddf;
    public static final int mc_wlt_i_agree=0x2de0;
    public static final int mc_wlt_identity_no=0x2de1;
    public static final int mc_wlt_init_pwd=0x2de2;
    public static final int mc_wlt_init_pwd_msg=0x2de3;
    public static final int mc_wlt_input_amount=0x2de4;
    public static final int mc_wlt_input_card_no=0x2de5;
    public static final int mc_wlt_input_cvv=0x2de6;
    public static final int mc_wlt_input_expire_date=0x2de7;
    public static final int mc_wlt_input_identity_no=0x2de8;
    public static final int mc_wlt_input_more_than_change=0x2de9;
    public static final int mc_wlt_input_name=0x2dea;
    public static final int mc_wlt_input_new_pay_pdw=0x2deb;
    public static final int mc_wlt_input_old_pay_pdw=0x2dec;
    public static final int mc_wlt_input_pay_pdw_auth=0x2ded;
    public static final int mc_wlt_input_pay_pwd=0x2dee;
    public static final int mc_wlt_input_phone_no=0x2def;
    public static final int mc_wlt_input_right_identity_no=0x2df0;
    /**
     * This is the last entry, at 0x2df1, which is 0x2c3c + 437. The next value in the run would be
     * 0x2df2, so a name appended after this one, in sorted order, takes 0x2df2 without shifting
     * any earlier value.
     */
    public static final int mc_wlt_input_right_phone_no=0x2df1;
  }
}
