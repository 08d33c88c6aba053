/*
 * Maps each string-resource name to a unique int id, one public static final int per name, so
 * other code can refer to a string by constant rather than by a literal number. Every id keeps the
 * upper half 0x7f0c, and the lower half counts up by one from 0x0000 to 0x00ac in field order,
 * which gives 173 distinct values with no gaps. Fields are declared in ASCII order of their names.
 * The class has no state and no logic, so callers read the static fields directly and never need
 * an instance.
 */
package com.belteria.wujian;

/**
 * Declared final, so it cannot be subclassed. Its name matches the binary name javac gives a
 * nested class named string inside a class R, and it holds only constants.
 */
public final class R$string {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant:
     * javac copies the value into every class that reads it, and it can serve as a switch case
     * label. Changing a value here therefore only reaches callers after they are recompiled. The
     * capitalized names come first because uppercase letters sort before lowercase ones in ASCII.
     */
    public static final int UMAppUpdate = 0x7f0c0000;
    public static final int UMBreak_Network = 0x7f0c0001;
    public static final int UMDialog_InstallAPK = 0x7f0c0002;
    public static final int UMGprsCondition = 0x7f0c0003;
    public static final int UMIgnore = 0x7f0c0004;
    public static final int UMNewVersion = 0x7f0c0005;
    public static final int UMNotNow = 0x7f0c0006;
    public static final int UMTargetSize = 0x7f0c0007;
    public static final int UMToast_IsUpdating = 0x7f0c0008;
    public static final int UMUpdateCheck = 0x7f0c0009;
    public static final int UMUpdateContent = 0x7f0c000a;
    public static final int UMUpdateNow = 0x7f0c000b;
    public static final int UMUpdateSize = 0x7f0c000c;
    public static final int UMUpdateTitle = 0x7f0c000d;
    /**
     * Lowercase names start right after the fourteen capitalized ones, so the first of them takes
     * entry 0x000e, which is 14.
     */
    public static final int abc_action_bar_home_description = 0x7f0c000e;
    public static final int abc_action_bar_home_description_format = 0x7f0c000f;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0c0010;
    public static final int abc_action_bar_up_description = 0x7f0c0011;
    public static final int abc_action_menu_overflow_description = 0x7f0c0012;
    public static final int abc_action_mode_done = 0x7f0c0013;
    public static final int abc_activity_chooser_view_see_all = 0x7f0c0014;
    public static final int abc_activitychooserview_choose_application = 0x7f0c0015;
    public static final int abc_searchview_description_clear = 0x7f0c0016;
    public static final int abc_searchview_description_query = 0x7f0c0017;
    public static final int abc_searchview_description_search = 0x7f0c0018;
    public static final int abc_searchview_description_submit = 0x7f0c0019;
    public static final int abc_searchview_description_voice = 0x7f0c001a;
    public static final int abc_shareactionprovider_share_with = 0x7f0c001b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0c001c;
    public static final int abc_toolbar_collapse_description = 0x7f0c001d;
    /**
     * The low half of an id is simply the field's zero-based position in the list. Here
     * accept_request_success is the 31st field, so its id is 0x7f0c0000 + 30 = 0x7f0c001e.
     */
    public static final int accept_request_success = 0x7f0c001e;
    public static final int accuracy_within_meters = 0x7f0c001f;
    public static final int accuracy_within_miles = 0x7f0c0020;
    public static final int action_settings = 0x7f0c0021;
    /**
     * Worked example: app_name is the 35th field, at index 34, and 34 = 0x22, so its id is
     * 0x7f0c0022.
     */
    public static final int app_name = 0x7f0c0022;
    public static final int back_button_label = 0x7f0c0023;
    public static final int cancel = 0x7f0c0024;
    public static final int cancel_pair_failed = 0x7f0c0025;
    public static final int cancel_pair_failed_no_user = 0x7f0c0026;
    public static final int cancel_pair_failed_reopen_application = 0x7f0c0027;
    public static final int cancel_pair_failed_request_later = 0x7f0c0028;
    public static final int cancel_pair_failed_without_pair = 0x7f0c0029;
    public static final int cancel_pair_request = 0x7f0c002a;
    public static final int confirm = 0x7f0c002b;
    public static final int confirm_share_sms_tel_location = 0x7f0c002c;
    public static final int connecting_to_server = 0x7f0c002d;
    public static final int connection_disabled = 0x7f0c002e;
    public static final int copied = 0x7f0c002f;
    public static final int date_format = 0x7f0c0030;
    public static final int default_progressbar = 0x7f0c0031;
    public static final int denied = 0x7f0c0032;
    public static final int deny_with_underline = 0x7f0c0033;
    public static final int during_location_request_cool_down = 0x7f0c0034;
    public static final int empty = 0x7f0c0035;
    public static final int hello_blank_fragment = 0x7f0c0036;
    public static final int hello_world = 0x7f0c0037;
    public static final int hide_point_within_100_meters = 0x7f0c0038;
    public static final int history_position = 0x7f0c0039;
    public static final int hours_before = 0x7f0c003a;
    public static final int input_id = 0x7f0c003b;
    public static final int location_info_temporarily_available = 0x7f0c003c;
    public static final int location_request_partner_is_offline = 0x7f0c003d;
    public static final int minutes_before = 0x7f0c003e;
    /**
     * The sequence has no holes, so adding a name in the middle of the alphabet moves every later
     * id up by one. A number that was saved outside the code as a raw int would then point to a
     * different string.
     */
    public static final int miui_5_tip = 0x7f0c003f;
    public static final int miui_6_tip_step_0 = 0x7f0c0040;
    public static final int miui_6_tip_step_1 = 0x7f0c0041;
    public static final int miui_6_tip_step_2_3 = 0x7f0c0042;
    public static final int miui_tip_title = 0x7f0c0043;
    public static final int my_id = 0x7f0c0044;
    public static final int myid_click_to_copy = 0x7f0c0045;
    public static final int network_error = 0x7f0c0046;
    public static final int new_request_received = 0x7f0c0047;
    public static final int new_request_state = 0x7f0c0048;
    public static final int next_button_label = 0x7f0c0049;
    public static final int nickname_input_hint = 0x7f0c004a;
    public static final int nickname_input_title = 0x7f0c004b;
    public static final int no_pair_information = 0x7f0c004c;
    public static final int notification_pair_disconnected = 0x7f0c004d;
    public static final int notification_pair_request = 0x7f0c004e;
    public static final int notification_pair_status_disconnected = 0x7f0c004f;
    public static final int notification_pair_status_received = 0x7f0c0050;
    public static final int notification_pair_status_success = 0x7f0c0051;
    public static final int notification_request_agree = 0x7f0c0052;
    /**
     * The pair_accept_failed_ entries sit next to each other only because they share a prefix and
     * sort together. Nothing in the values marks them as a group, and their range is not reserved
     * in any way.
     */
    public static final int pair_accept_failed_has_paired = 0x7f0c0053;
    public static final int pair_accept_failed_no_network = 0x7f0c0054;
    public static final int pair_accept_failed_no_user = 0x7f0c0055;
    public static final int pair_accept_failed_reopen_application = 0x7f0c0056;
    public static final int pair_accept_failed_try_later = 0x7f0c0057;
    public static final int pair_accept_failed_unknown = 0x7f0c0058;
    public static final int pair_new_request_tip = 0x7f0c0059;
    public static final int pair_paired_tip = 0x7f0c005a;
    public static final int pair_request_success = 0x7f0c005b;
    public static final int pair_single_tip = 0x7f0c005c;
    public static final int pair_unsuccess = 0x7f0c005d;
    public static final int paired_state = 0x7f0c005e;
    public static final int pairship_already_exists = 0x7f0c005f;
    public static final int pairship_not_exists_retry_later = 0x7f0c0060;
    public static final int partner_accuracy = 0x7f0c0061;
    public static final int partner_no_speed = 0x7f0c0062;
    public static final int partner_position = 0x7f0c0063;
    public static final int partner_speed = 0x7f0c0064;
    public static final int partner_update_time = 0x7f0c0065;
    public static final int request_confirmed_by_pair_user = 0x7f0c0066;
    public static final int request_location_refresh_success = 0x7f0c0067;
    public static final int request_location_request_failed = 0x7f0c0068;
    public static final int seconds_before = 0x7f0c0069;
    public static final int send = 0x7f0c006a;
    public static final int share = 0x7f0c006b;
    public static final int share_content = 0x7f0c006c;
    public static final int share_tip = 0x7f0c006d;
    public static final int single_state = 0x7f0c006e;
    public static final int skip_button_label = 0x7f0c006f;
    public static final int someone_current_location = 0x7f0c0070;
    public static final int someone_history_location = 0x7f0c0071;
    public static final int someones_location = 0x7f0c0072;
    public static final int someones_location_updated = 0x7f0c0073;
    public static final int start_pair_action = 0x7f0c0074;
    public static final int tip = 0x7f0c0075;
    public static final int title_activity_credits = 0x7f0c0076;
    public static final int title_activity_feedback = 0x7f0c0077;
    public static final int title_activity_miuiguide = 0x7f0c0078;
    public static final int title_activity_pair = 0x7f0c0079;
    public static final int title_activity_settings = 0x7f0c007a;
    public static final int title_activity_share = 0x7f0c007b;
    public static final int title_activity_smsflow = 0x7f0c007c;
    public static final int title_activity_web_view_fragment = 0x7f0c007d;
    /**
     * Names with the same prefix carry on the one shared sequence from 0x7e onward. They do not
     * get an id range of their own, so their ids depend on how many names sort before them.
     */
    public static final int umeng_common_action_cancel = 0x7f0c007e;
    public static final int umeng_common_action_continue = 0x7f0c007f;
    public static final int umeng_common_action_info_exist = 0x7f0c0080;
    public static final int umeng_common_action_pause = 0x7f0c0081;
    public static final int umeng_common_download_failed = 0x7f0c0082;
    public static final int umeng_common_download_finish = 0x7f0c0083;
    public static final int umeng_common_download_notification_prefix = 0x7f0c0084;
    public static final int umeng_common_icon = 0x7f0c0085;
    public static final int umeng_common_info_interrupt = 0x7f0c0086;
    public static final int umeng_common_network_break_alert = 0x7f0c0087;
    public static final int umeng_common_patch_finish = 0x7f0c0088;
    public static final int umeng_common_pause_notification_prefix = 0x7f0c0089;
    public static final int umeng_common_silent_download_finish = 0x7f0c008a;
    public static final int umeng_common_start_download_notification = 0x7f0c008b;
    public static final int umeng_common_start_patch_notification = 0x7f0c008c;
    public static final int umeng_fb_back = 0x7f0c008d;
    public static final int umeng_fb_change_contact_title = 0x7f0c008e;
    public static final int umeng_fb_contact_email = 0x7f0c008f;
    public static final int umeng_fb_contact_info = 0x7f0c0090;
    public static final int umeng_fb_contact_info_hint = 0x7f0c0091;
    public static final int umeng_fb_contact_key_email = 0x7f0c0092;
    public static final int umeng_fb_contact_key_other = 0x7f0c0093;
    public static final int umeng_fb_contact_key_phone = 0x7f0c0094;
    public static final int umeng_fb_contact_key_qq = 0x7f0c0095;
    public static final int umeng_fb_contact_other = 0x7f0c0096;
    public static final int umeng_fb_contact_phone = 0x7f0c0097;
    public static final int umeng_fb_contact_qq = 0x7f0c0098;
    public static final int umeng_fb_contact_save = 0x7f0c0099;
    public static final int umeng_fb_feedback = 0x7f0c009a;
    /**
     * These ids only pick out strings by name. Whether the text behind a name takes format
     * arguments cannot be told from the int, so callers must match the text itself.
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0c009b;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0c009c;
    public static final int umeng_fb_notification_ticker_text = 0x7f0c009d;
    public static final int umeng_fb_reply_content_default = 0x7f0c009e;
    public static final int umeng_fb_send = 0x7f0c009f;
    public static final int umeng_fb_send_fail = 0x7f0c00a0;
    public static final int umeng_fb_sending = 0x7f0c00a1;
    public static final int umeng_fb_time_minutes_ago = 0x7f0c00a2;
    public static final int umeng_fb_time_pre_year_format = 0x7f0c00a3;
    public static final int umeng_fb_time_right_now = 0x7f0c00a4;
    public static final int umeng_fb_time_this_year_format = 0x7f0c00a5;
    public static final int umeng_fb_title = 0x7f0c00a6;
    public static final int umeng_fb_write_contact_title = 0x7f0c00a7;
    /**
     * upgrade_ comes after every umeng_ name because at the second letter 'p' sorts after 'm'.
     */
    public static final int upgrade_already_latest = 0x7f0c00a8;
    public static final int upgrade_check_error = 0x7f0c00a9;
    public static final int user_id_paired = 0x7f0c00aa;
    public static final int user_id_request_pair = 0x7f0c00ab;
    /**
     * The last id has low half 0x00ac = 172, so 173 fields run from 0 to 172. A new name that
     * sorts after this one would take 0x00ad.
     */
    public static final int user_id_unpaired = 0x7f0c00ac;

    /**
     * An explicit public no-argument constructor that sets nothing. Every member is static, so
     * creating an instance gives access to nothing that is not already reachable through the class
     * name.
     */
    public R$string() {
    }
}
