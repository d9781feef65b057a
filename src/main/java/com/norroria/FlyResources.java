/*
 * Holds the integer identifiers that Android code passes to Resources, Context and view APIs to
 * reach animations, arrays, custom attributes, a colour, dimensions, drawables, a view id,
 * launcher icons, a raw sound, strings, a style and an XML file. Each nested class groups one kind
 * of resource. Each scalar field is a compile-time constant, so Java copies its value into every
 * class that reads it instead of loading it from here at run time. The styleable class is the one
 * place where fields depend on each other: its int[] arrays list attribute ids, and its int fields
 * are positions inside those arrays, to be read together from a TypedArray.
 */
package com.norroria;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace.
 * Callers write paths such as FlyResources.string.fly_retry and never hold an instance.
 */
public final class FlyResources {
    /**
     * Keeps callers from creating instances; every value lives in static fields of the nested
     * classes.
     */
    private FlyResources() {
    }

    /**
     * Animation resource ids, the form taken by AnimationUtils.loadAnimation(context, id). The two
     * values are adjacent integers, but nothing here relates them beyond their names.
     */
    public static final class anim {
        /**
         * Changing this number here without recompiling the classes that read it leaves those
         * classes holding the old value, because a static final int set from a literal is inlined
         * at each use.
         */
        public static final int fab_close = 2130771996;
        public static final int fab_open = 2130771997;
    }

    /**
     * Array resource ids. The id does not fix the element type: the caller picks it by calling
     * getStringArray, getIntArray or obtainTypedArray, and a mismatched call reads the entries
     * wrongly.
     */
    public static final class array {
        public static final int fly_colour_code = 2130903049;
        /**
         * The three array ids run consecutively, 2130903049 to 2130903051, in alphabetical order
         * of their names.
         */
        public static final int fly_default_busy_status_values = 2130903050;
        public static final int fly_default_status_values = 2130903051;
    }

    /**
     * Ids of custom XML attributes. Several of them reappear in the styleable arrays below:
     * border, border_color, border_width and shadow in CircularImageView; the three emojicon ids
     * in Emojicon; dividerWidth in HorizontalListView; font_name in CustomWidget; the eleven psts
     * ids in PagerSlidingTabStrip; and circularImageViewStyle in Theme.
     */
    public static final class attr {
        /**
         * 2130968759 is also the first element of styleable.CircularImageView. If one copy changes
         * and the other does not, CircularImageView_border would read some other attribute, or
         * none.
         */
        public static final int border = 2130968759;
        public static final int border_color = 2130968763;
        public static final int border_width = 2130968764;
        public static final int centered = 2130968833;
        /**
         * Its value, 2130968874, is the single entry of styleable.Theme, so
         * Theme_circularImageViewStyle (0) points at it.
         */
        public static final int circularImageViewStyle = 2130968874;
        public static final int dividerWidth = 2130969099;
        public static final int emojiconSize = 2130969132;
        public static final int emojiconTextLength = 2130969133;
        public static final int emojiconTextStart = 2130969134;
        /**
         * The same id is the only element of styleable.CustomWidget, which CustomWidget_font_name
         * reads at position 0.
         */
        public static final int font_name = 2130969271;
        /**
         * The psts ids run consecutively from 2130970105 to 2130970115, in the same order as the
         * PagerSlidingTabStrip array. Entry n of that array is therefore 2130970105 plus n. For
         * example, pstsScrollOffset is 2130970109, which is 2130970105 + 4, and its styleable
         * index is 4.
         */
        public static final int pstsDividerColor = 2130970105;
        public static final int pstsDividerPadding = 2130970106;
        public static final int pstsIndicatorColor = 2130970107;
        public static final int pstsIndicatorHeight = 2130970108;
        public static final int pstsScrollOffset = 2130970109;
        public static final int pstsShouldExpand = 2130970110;
        public static final int pstsTabBackground = 2130970111;
        public static final int pstsTabPaddingLeftRight = 2130970112;
        public static final int pstsTextAllCaps = 2130970113;
        public static final int pstsUnderlineColor = 2130970114;
        public static final int pstsUnderlineHeight = 2130970115;
        /**
         * selectedColor, shadow, strokeWidth and unselectedColor are not consecutive; their values
         * jump between 2130970217 and 2130970545, so one id cannot be derived from another.
         */
        public static final int selectedColor = 2130970217;
        public static final int shadow = 2130970221;
        public static final int strokeWidth = 2130970323;
        public static final int unselectedColor = 2130970545;
    }

    /**
     * Colour resource ids name a colour; they are not colours themselves. Resolve them with
     * Context.getColor or ContextCompat.getColor before use. Passing the id straight to something
     * like setColor would paint with an unrelated ARGB value.
     */
    public static final class color {
        /**
         * A single colour entry, resolved at run time, so changing the colour means editing the
         * resource, not this number.
         */
        public static final int fly_call_notification_color = 2131099884;
    }

    /**
     * Dimension ids. getDimension returns a float and getDimensionPixelSize an int, both in pixels
     * after the resource's units are converted for the current screen density. The id itself is
     * not a size.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        /**
         * keyboard_height and tab_height are far apart numerically from the two activity margins.
         * Ids within one type are unique but not contiguous across the type.
         */
        public static final int keyboard_height = 2131165633;
        public static final int tab_height = 2131166285;
    }

    /**
     * Drawable ids, as accepted by Context.getDrawable, ImageView.setImageResource and
     * notification builders.
     */
    public static final class drawable {
        /**
         * ic_call_answer (2131231674) and ic_call_answer_new (2131231676) are not adjacent, so
         * code must name each one rather than add an offset.
         */
        public static final int ic_call_answer = 2131231674;
        public static final int ic_call_answer_new = 2131231676;
        public static final int ic_call_log_video_call = 2131231682;
        public static final int ic_call_log_voice_call = 2131231683;
        public static final int ic_call_reject = 2131231684;
        /**
         * Media-control icons for pause, play, next and previous sit among the call icons. The ids
         * follow alphabetical order of the names, not the order of any player control row.
         */
        public static final int ic_pause_circle_filled_black_24dp = 2131231932;
        public static final int ic_pinicon = 2131231952;
        public static final int ic_play_circle_filled_black_24dp = 2131231958;
        public static final int ic_play_circle_filled_black_30dp = 2131231959;
        public static final int ic_recentpinsamllicon = 2131231969;
        public static final int ic_skip_next_black_24dp = 2131231992;
        public static final int ic_skip_previous_black_24dp = 2131231993;
        public static final int ic_unpin = 2131232037;
        /**
         * launcher_drawable is a drawable, while the launcher icon below lives under mipmap. The
         * two are resolved through different resource types even though their names overlap.
         */
        public static final int launcher_drawable = 2131232397;
    }

    /**
     * View id resources, usable with findViewById or as a key for View.setTag(int, Object). setTag
     * with an int key requires an application resource id like this one.
     */
    public static final class id {
        /**
         * 2131364929 is the only id declared in this group.
         */
        public static final int item_click_support = 2131364929;
    }

    /**
     * Mipmap ids, the resource type Android keeps at several densities for launcher icons so the
     * launcher can choose a sharper version than the device density alone would pick.
     */
    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        /**
         * ic_notification_small directly follows ic_launcher (2131755008 and 2131755009). Both
         * resolve like drawables through getDrawable.
         */
        public static final int ic_notification_small = 2131755009;
    }

    /**
     * Raw resources are stored as bytes without processing. Resources.openRawResource(id) returns
     * an InputStream that the caller must close.
     */
    public static final class raw {
        /**
         * The single raw entry, default_ring, is the one sound referenced from this class.
         */
        public static final int default_ring = 2131886082;
    }

    /**
     * String ids, resolved with getString(id) or, when the text holds format specifiers,
     * getString(id, args...). The fly_ entries from fly_action_cancel (2131951868) through
     * fly_xmpp_failure (2131952251) are 384 consecutive values in alphabetical order of their
     * names.
     */
    public static final class string {
        /**
         * app_name and call_duration sit below the fly_ block, and the remaining non-fly names sit
         * above it. The numeric order follows the names, not any grouping by feature.
         */
        public static final int app_name = 2131951659;
        public static final int call_duration = 2131951686;
        /**
         * Each fly_ value is exactly one greater than the one before it. fly_action_send is
         * 2131951869, one above fly_action_cancel.
         */
        public static final int fly_action_cancel = 2131951868;
        public static final int fly_action_send = 2131951869;
        public static final int fly_action_start = 2131951870;
        public static final int fly_action_string_okay = 2131951871;
        /**
         * fly_api_domain, fly_backup_api_domain and fly_config_api_domain are separate ids. The
         * address text each one names is read through Resources at run time, so changing an
         * endpoint changes only the string resource, never these numbers.
         */
        public static final int fly_api_domain = 2131951872;
        public static final int fly_arguments_cannot_be_empty_message = 2131951873;
        public static final int fly_arguments_cannot_have_spaces_message = 2131951874;
        public static final int fly_audio_text = 2131951875;
        public static final int fly_auth_token_exception = 2131951876;
        public static final int fly_authorization_error = 2131951877;
        public static final int fly_backup_api_domain = 2131951878;
        public static final int fly_base_url_empty = 2131951879;
        public static final int fly_busy_status_message_cannot_be_longer = 2131951880;
        public static final int fly_busy_status_message_cannot_empty = 2131951881;
        public static final int fly_call_error_msg_no_internet = 2131951882;
        public static final int fly_call_id_list_empty = 2131951883;
        public static final int fly_call_license_key_not_trial = 2131951884;
        public static final int fly_call_log_delete_failure = 2131951885;
        public static final int fly_call_log_delete_success = 2131951886;
        public static final int fly_call_log_deleted_success = 2131951887;
        public static final int fly_call_log_inserted_to_db = 2131951888;
        public static final int fly_call_log_synced_successfully = 2131951889;
        public static final int fly_cancel_backup = 2131951890;
        public static final int fly_cancel_restore = 2131951891;
        public static final int fly_cannot_delete_active_user_busy_status = 2131951892;
        public static final int fly_cannot_delete_active_user_status = 2131951893;
        public static final int fly_cant_view_status = 2131951894;
        public static final int fly_channel_description = 2131951895;
        public static final int fly_channel_name = 2131951896;
        public static final int fly_chat_server_not_connected = 2131951897;
        public static final int fly_chat_text = 2131951898;
        public static final int fly_clear_all_conversation_api_failure = 2131951899;
        public static final int fly_clear_all_conversation_failure = 2131951900;
        public static final int fly_clear_all_conversation_success = 2131951901;
        public static final int fly_clear_chat_failure = 2131951902;
        public static final int fly_clear_chat_success = 2131951903;
        public static final int fly_config_api_domain = 2131951904;
        /**
         * These two entries are only lookup ids; the text they name is stored in the string
         * resources and fetched by getString.
         */
        public static final int fly_config_encrypt_iv = 2131951905;
        public static final int fly_config_encrypt_key = 2131951906;
        public static final int fly_connecting = 2131951907;
        public static final int fly_contact_message = 2131951908;
        public static final int fly_contact_read_permission_not_allowed = 2131951909;
        public static final int fly_contact_sync_failed = 2131951910;
        public static final int fly_contact_sync_will_be_enabled = 2131951911;
        public static final int fly_contact_us_info_update_failed = 2131951912;
        public static final int fly_contact_us_info_update_success = 2131951913;
        public static final int fly_country_code_cannot_empty = 2131951914;
        public static final int fly_current_user_is_not_member_of_the_group = 2131951915;
        /**
         * fly_database_name is also only an id. The name text is loaded with getString wherever
         * the database is opened.
         */
        public static final int fly_database_name = 2131951916;
        /**
         * fly_default_busy_status and fly_default_status are single strings. Their names sit next
         * to the array ids fly_default_busy_status_values and fly_default_status_values, but they
         * belong to the string type with different numbers.
         */
        public static final int fly_default_busy_status = 2131951917;
        public static final int fly_default_status = 2131951918;
        public static final int fly_delete_api_success = 2131951919;
        public static final int fly_delete_message_for_me_failure = 2131951920;
        public static final int fly_delete_message_for_me_success = 2131951921;
        public static final int fly_delete_recent_chat_failure = 2131951922;
        public static final int fly_delete_recent_chat_success = 2131951923;
        public static final int fly_docs_text = 2131951924;
        public static final int fly_domain_base_url_not_configured_error_message = 2131951925;
        public static final int fly_download_failed = 2131951926;
        public static final int fly_edited_caption = 2131951927;
        public static final int fly_edited_emoji = 2131951928;
        public static final int fly_edited_text_message = 2131951929;
        public static final int fly_email_chat = 2131951930;
        public static final int fly_email_message = 2131951931;
        public static final int fly_emoji = 2131951932;
        public static final int fly_enable_mobile_or_email_login = 2131951933;
        public static final int fly_error_already_a_member_in_the_group = 2131951934;
        public static final int fly_error_api_exception = 2131951935;
        public static final int fly_error_busy_status_enabled = 2131951936;
        public static final int fly_error_call_permissions_not_granted = 2131951937;
        public static final int fly_error_call_permissions_not_granted_listener = 2131951938;
        public static final int fly_error_call_server_details_is_empty = 2131951939;
        public static final int fly_error_called_jid_and_callee_jid_is_same = 2131951940;
        public static final int fly_error_cannot_add_yourself_in_group = 2131951941;
        public static final int fly_error_cannot_connect_to_play_services = 2131951942;
        public static final int fly_error_cannot_find_location = 2131951943;
        public static final int fly_error_cannot_perform_add_or_remove_action = 2131951944;
        public static final int fly_error_cannot_remove_yourself_from_group = 2131951945;
        public static final int fly_error_cannot_view_group_message_status = 2131951946;
        public static final int fly_error_cannot_view_status_for_received_message = 2131951947;
        public static final int fly_error_chat_connection_details_not_found = 2131951948;
        public static final int fly_error_contact_data_is_invalid = 2131951949;
        public static final int fly_error_contact_sync_disabled = 2131951950;
        public static final int fly_error_country_code_not_provided = 2131951951;
        public static final int fly_error_current_user_Id_not_found = 2131951952;
        public static final int fly_error_data_not_available = 2131951953;
        public static final int fly_error_edit_not_available = 2131951954;
        public static final int fly_error_empty_caller_or_callee_jid = 2131951955;
        public static final int fly_error_empty_fcm_token = 2131951956;
        public static final int fly_error_empty_group_id = 2131951957;
        public static final int fly_error_empty_profile_image = 2131951958;
        public static final int fly_error_empty_profile_name = 2131951959;
        public static final int fly_error_empty_type_value_in_notification_payload = 2131951960;
        public static final int fly_error_empty_unique_id = 2131951961;
        public static final int fly_error_empty_user_jid = 2131951962;
        public static final int fly_error_enable_mobile_login_to_sync_contacts = 2131951963;
        public static final int fly_error_existing_media_caption_not_available = 2131951964;
        public static final int fly_error_file_details_is_invalid = 2131951965;
        public static final int fly_error_file_not_available = 2131951966;
        public static final int fly_error_file_uri_is_invalid = 2131951967;
        public static final int fly_error_forbidden_exception = 2131951968;
        public static final int fly_error_group_broadcast_jid = 2131951969;
        public static final int fly_error_group_info_not_found = 2131951970;
        public static final int fly_error_group_jid_not_empty = 2131951971;
        public static final int fly_error_group_members_validation_message = 2131951972;
        public static final int fly_error_group_name_cannot_be_empty = 2131951973;
        public static final int fly_error_group_name_validation_message = 2131951974;
        public static final int fly_error_group_profile_image_not_found = 2131951975;
        public static final int fly_error_in_call_link = 2131951976;
        public static final int fly_error_invalid_arguments = 2131951977;
        public static final int fly_error_invalid_call_meta_data = 2131951978;
        public static final int fly_error_invalid_contact_message = 2131951979;
        public static final int fly_error_invalid_country_code = 2131951980;
        public static final int fly_error_invalid_group_id = 2131951981;
        public static final int fly_error_invalid_group_jid = 2131951982;
        public static final int fly_error_invalid_jid = 2131951983;
        public static final int fly_error_invalid_jidList = 2131951984;
        public static final int fly_error_invalid_location_message = 2131951985;
        public static final int fly_error_invalid_media_message = 2131951986;
        public static final int fly_error_invalid_message_id = 2131951987;
        public static final int fly_error_invalid_message_type = 2131951988;
        public static final int fly_error_iq_call_failure = 2131951989;
        public static final int fly_error_iq_error_response = 2131951990;
        public static final int fly_error_jid_list_is_empty = 2131951991;
        public static final int fly_error_join_call_not_initialised = 2131951992;
        public static final int fly_error_leave_then_delete = 2131951993;
        public static final int fly_error_limit_is_not_valid = 2131951994;
        public static final int fly_error_location_data_is_invalid = 2131951995;
        public static final int fly_error_max_participant_reached = 2131951996;
        public static final int fly_error_maximum_members_in_a_group = 2131951997;
        public static final int fly_error_meet_invalid_scheduled_date_time = 2131951998;
        public static final int fly_error_meet_link_is_empty = 2131951999;
        public static final int fly_error_meet_message_is_empty = 2131952000;
        public static final int fly_error_message_edit_message_content_cannot_empty = 2131952001;
        public static final int fly_error_message_id_list_cannot_empty = 2131952002;
        public static final int fly_error_message_id_list_is_empty = 2131952003;
        public static final int fly_error_message_is_empty = 2131952004;
        public static final int fly_error_message_list_not_fetched = 2131952005;
        public static final int fly_error_message_not_available = 2131952006;
        public static final int fly_error_message_not_available_for_given_message_id = 2131952007;
        public static final int fly_error_message_status_info = 2131952008;
        public static final int fly_error_message_was_recalled = 2131952009;
        public static final int fly_error_metaData_not_null = 2131952010;
        public static final int fly_error_msg_no_internet = 2131952011;
        public static final int fly_error_msg_no_internet_connection = 2131952012;
        public static final int fly_error_name_not_available = 2131952013;
        public static final int fly_error_no_backup = 2131952014;
        public static final int fly_error_no_mobile_nos = 2131952015;
        public static final int fly_error_not_a_group_jid = 2131952016;
        public static final int fly_error_not_a_group_message_id = 2131952017;
        public static final int fly_error_not_a_media_message = 2131952018;
        public static final int fly_error_not_a_member_of_the_group = 2131952019;
        public static final int fly_error_not_a_valid_custom_field_key = 2131952020;
        public static final int fly_error_not_a_valid_jid = 2131952021;
        public static final int fly_error_not_a_valid_message_id = 2131952022;
        public static final int fly_error_not_valid_backup_file = 2131952023;
        public static final int fly_error_notification_permission_not_granted = 2131952024;
        public static final int fly_error_occurred_label = 2131952025;
        public static final int fly_error_offline_group = 2131952026;
        public static final int fly_error_offline_group_msg = 2131952027;
        public static final int fly_error_only_admin_can_perform_this_action = 2131952028;
        public static final int fly_error_page_is_not_valid = 2131952029;
        public static final int fly_error_participant_sync_pending = 2131952030;
        public static final int fly_error_permission_denied = 2131952031;
        public static final int fly_error_profile_date_not_available = 2131952032;
        public static final int fly_error_profile_upload_api_failure = 2131952033;
        public static final int fly_error_recent_chat_not_available = 2131952034;
        public static final int fly_error_reconnection_timeout = 2131952035;
        public static final int fly_error_retry = 2131952036;
        public static final int fly_error_search_term_cannot_be_empty = 2131952037;
        public static final int fly_error_server = 2131952038;
        public static final int fly_error_start_video_capture = 2131952039;
        public static final int fly_error_storage_permission_not_granted = 2131952040;
        public static final int fly_error_unsupported_characters_found_in_id = 2131952041;
        public static final int fly_error_upload_failed = 2131952042;
        public static final int fly_error_user_is_already_an_admin = 2131952043;
        public static final int fly_error_user_is_blocked = 2131952044;
        public static final int fly_error_user_is_blocked_by_you = 2131952045;
        public static final int fly_error_user_is_not_an_admin = 2131952046;
        public static final int fly_error_user_is_not_group_user = 2131952047;
        public static final int fly_error_user_name_not_found = 2131952048;
        public static final int fly_error_users_jid_list_is_empty = 2131952049;
        public static final int fly_error_users_jid_list_is_not_group_id = 2131952050;
        public static final int fly_error_video_file_details_is_invalid = 2131952051;
        public static final int fly_error_wrong_extension = 2131952052;
        public static final int fly_error_xmpp_response_timeout = 2131952053;
        public static final int fly_exception_occurred = 2131952054;
        public static final int fly_exception_occurred_from_db = 2131952055;
        public static final int fly_exception_while_hitting_api = 2131952056;
        public static final int fly_file_name_empty = 2131952057;
        public static final int fly_file_not_available = 2131952058;
        /**
         * The four size-unit ids follow alphabetical order — b 2131952059, gb 2131952060, kb
         * 2131952061, mb 2131952062 — not order of magnitude. Code that stepped up by one from kb
         * would land on mb, but from b it would land on gb.
         */
        public static final int fly_file_size_convention_b = 2131952059;
        public static final int fly_file_size_convention_gb = 2131952060;
        public static final int fly_file_size_convention_kb = 2131952061;
        public static final int fly_file_size_convention_mb = 2131952062;
        public static final int fly_folder_name_cannot_empty = 2131952063;
        public static final int fly_forward_message_success = 2131952064;
        public static final int fly_group_chat_user_jid_cannot_be_empty = 2131952065;
        public static final int fly_group_created_online_and_users_added_to_group = 2131952066;
        public static final int fly_group_deleted_jid = 2131952067;
        public static final int fly_image_text = 2131952068;
        /**
         * fly_in_progress through fly_info_you_created_this_group still run consecutively. An
         * entry added or removed from the resources in this range would shift every later value,
         * and classes compiled against the old numbers keep those numbers.
         */
        public static final int fly_in_progress = 2131952069;
        public static final int fly_incoming_call_receiving_toast = 2131952070;
        public static final int fly_info_action_answer_success = 2131952071;
        public static final int fly_info_action_disconnect_call_success = 2131952072;
        public static final int fly_info_action_enable = 2131952073;
        public static final int fly_info_action_make_call_error_invite_users = 2131952074;
        public static final int fly_info_action_make_call_error_process_call = 2131952075;
        public static final int fly_info_action_make_call_success = 2131952076;
        public static final int fly_info_added = 2131952077;
        public static final int fly_info_broadcast_created = 2131952078;
        public static final int fly_info_call = 2131952079;
        public static final int fly_info_call_notification_accept = 2131952080;
        public static final int fly_info_call_notification_decline = 2131952081;
        public static final int fly_info_call_notification_hangup = 2131952082;
        public static final int fly_info_changed_group_profile = 2131952083;
        public static final int fly_info_channel_settings_updated = 2131952084;
        public static final int fly_info_empty_conversation = 2131952085;
        public static final int fly_info_file_viewing_message = 2131952086;
        public static final int fly_info_group = 2131952087;
        public static final int fly_info_group_created = 2131952088;
        public static final int fly_info_group_created_success_message = 2131952089;
        public static final int fly_info_group_created_with_you = 2131952090;
        public static final int fly_info_group_icon_change = 2131952091;
        public static final int fly_info_group_icon_remove = 2131952092;
        public static final int fly_info_group_name_change = 2131952093;
        public static final int fly_info_group_no_longer_admin = 2131952094;
        public static final int fly_info_group_now_admin = 2131952095;
        public static final int fly_info_group_user_added = 2131952096;
        public static final int fly_info_group_user_exit = 2131952097;
        public static final int fly_info_group_user_is = 2131952098;
        public static final int fly_info_group_user_removed = 2131952099;
        public static final int fly_info_incoming = 2131952100;
        public static final int fly_info_is = 2131952101;
        public static final int fly_info_left = 2131952102;
        public static final int fly_info_msg_access_fine_location_permission_rationale = 2131952103;
        public static final int fly_info_msg_camera_permission_rationale = 2131952104;
        public static final int fly_info_msg_contacts_permission_rationale = 2131952105;
        public static final int fly_info_msg_conversation_with = 2131952106;
        public static final int fly_info_msg_downloading = 2131952107;
        public static final int fly_info_msg_downloading_file = 2131952108;
        public static final int fly_info_msg_downloading_files = 2131952109;
        public static final int fly_info_msg_external_storage_permission_rationale = 2131952110;
        public static final int fly_info_msg_link_copied = 2131952111;
        public static final int fly_info_msg_location_disabled = 2131952112;
        public static final int fly_info_msg_no_comments = 2131952113;
        public static final int fly_info_msg_record_audio_permission_rationale = 2131952114;
        public static final int fly_info_msg_status_updating = 2131952115;
        public static final int fly_info_msg_status_updating_title = 2131952116;
        public static final int fly_info_msg_uploading = 2131952117;
        public static final int fly_info_now_admin = 2131952118;
        public static final int fly_info_offline_group_created = 2131952119;
        public static final int fly_info_ongoing = 2131952120;
        public static final int fly_info_outgoing = 2131952121;
        public static final int fly_info_permission_not_granted = 2131952122;
        public static final int fly_info_status_last_seen = 2131952123;
        public static final int fly_info_unable_to_invite_user_to_ongoing_call = 2131952124;
        public static final int fly_info_unseen_message = 2131952125;
        public static final int fly_info_update_saved_locally = 2131952126;
        public static final int fly_info_user_engaged_in_another_call = 2131952127;
        public static final int fly_info_user_logged_out = 2131952128;
        public static final int fly_info_you = 2131952129;
        public static final int fly_info_you_are = 2131952130;
        public static final int fly_info_you_changed_group_profile = 2131952131;
        public static final int fly_info_you_created_this_group = 2131952132;
        public static final int fly_insufficient_memory_error = 2131952133;
        public static final int fly_invalid_arguments = 2131952134;
        public static final int fly_invalid_backup = 2131952135;
        public static final int fly_invalid_data = 2131952136;
        public static final int fly_invalid_email = 2131952137;
        public static final int fly_invalid_license_key = 2131952138;
        public static final int fly_invalid_qrcode = 2131952139;
        public static final int fly_iso_code_validation = 2131952140;
        public static final int fly_jid_list_empty = 2131952141;
        public static final int fly_jid_not_valid = 2131952142;
        public static final int fly_last_seen_not_available = 2131952143;
        public static final int fly_last_seen_status_updated_successfully = 2131952144;
        public static final int fly_leave_group_then_try_deleting_recent_chat = 2131952145;
        public static final int fly_licence_key_not_configured_error_message = 2131952146;
        public static final int fly_license_config_api_success = 2131952147;
        public static final int fly_list_cannot_empty = 2131952148;
        public static final int fly_list_of_message_id_cannot_be_empty = 2131952149;
        public static final int fly_live = 2131952150;
        public static final int fly_location_message = 2131952151;
        public static final int fly_mark_as_read = 2131952152;
        public static final int fly_max_pinning_recent_chat = 2131952153;
        public static final int fly_media_forward_failure_message = 2131952154;
        public static final int fly_media_messages_forwarding_success = 2131952155;
        public static final int fly_media_text = 2131952156;
        public static final int fly_meet_message = 2131952157;
        public static final int fly_message_cannot_launch_location_settings = 2131952158;
        public static final int fly_message_count_zero = 2131952159;
        public static final int fly_message_exporting_chat = 2131952160;
        public static final int fly_message_id_or_message_content_is_null_or_empty = 2131952161;
        public static final int fly_message_inserted_to_db = 2131952162;
        public static final int fly_message_inserted_to_db_as_carbon = 2131952163;
        public static final int fly_message_iv_key_cannot_empty = 2131952164;
        public static final int fly_message_not_available = 2131952165;
        public static final int fly_message_not_available_for_message_id = 2131952166;
        public static final int fly_message_title_image = 2131952167;
        public static final int fly_message_title_video = 2131952168;
        /**
         * fly_message_type_notify sits between message titles and upload strings only because of
         * alphabetical order; the numeric sequence carries no other meaning.
         */
        public static final int fly_message_type_notify = 2131952169;
        public static final int fly_message_uploading_file = 2131952170;
        public static final int fly_message_uploading_files = 2131952171;
        public static final int fly_mobile_number_empty = 2131952172;
        public static final int fly_msg_no_replies = 2131952173;
        public static final int fly_mute_unmute_error_message = 2131952174;
        public static final int fly_mute_unmute_success_message = 2131952175;
        public static final int fly_name_cannot_be_empty = 2131952176;
        public static final int fly_network_error = 2131952177;
        public static final int fly_no_internet_toast_message = 2131952178;
        public static final int fly_no_messages_available = 2131952179;
        public static final int fly_no_records_found = 2131952180;
        public static final int fly_no_session_available = 2131952181;
        public static final int fly_no_unSynced_call_logs = 2131952182;
        public static final int fly_not_a_group_member = 2131952183;
        public static final int fly_not_available = 2131952184;
        public static final int fly_notification = 2131952185;
        public static final int fly_offline = 2131952186;
        public static final int fly_offline_group_not_available = 2131952187;
        public static final int fly_page_number_validation = 2131952188;
        public static final int fly_page_result_size_validation = 2131952189;
        public static final int fly_path_cannot_empty = 2131952190;
        public static final int fly_phone_contact_sync = 2131952191;
        public static final int fly_profile_data_cannot_empty = 2131952192;
        public static final int fly_profile_image_upload_failed = 2131952193;
        public static final int fly_profile_iv_cannot_empty = 2131952194;
        public static final int fly_profile_name_cannot_be_longer = 2131952195;
        public static final int fly_profile_name_cannot_empty = 2131952196;
        public static final int fly_profile_status_cannot_empty = 2131952197;
        public static final int fly_profile_status_updated_success = 2131952198;
        public static final int fly_profile_updated_success = 2131952199;
        public static final int fly_recommended_chat_tag_info = 2131952200;
        public static final int fly_register_success = 2131952201;
        public static final int fly_removed = 2131952202;
        public static final int fly_retry = 2131952203;
        public static final int fly_revoke_contact_details = 2131952204;
        public static final int fly_roster_not_available = 2131952205;
        public static final int fly_sample_domain = 2131952206;
        public static final int fly_sdk_component_error = 2131952207;
        public static final int fly_set_country_code = 2131952208;
        public static final int fly_set_folder_name = 2131952209;
        public static final int fly_set_message_iv = 2131952210;
        public static final int fly_set_profile_iv = 2131952211;
        public static final int fly_set_profile_name = 2131952212;
        public static final int fly_should_be_called_first = 2131952213;
        public static final int fly_something_went_wrong = 2131952214;
        public static final int fly_space = 2131952215;
        public static final int fly_status_cannot_be_empty = 2131952216;
        public static final int fly_status_of_group_message_cannot_be_called_with_this_method = 2131952217;
        public static final int fly_status_text_cannot_be_longer = 2131952218;
        public static final int fly_status_updated = 2131952219;
        public static final int fly_success = 2131952220;
        public static final int fly_sync_trial_contacts_api_success = 2131952221;
        /**
         * fly_text_media_duration and fly_text_media_duration_with_hour are two separate ids,
         * 2131952222 and 2131952223.
         */
        public static final int fly_text_media_duration = 2131952222;
        public static final int fly_text_media_duration_with_hour = 2131952223;
        public static final int fly_text_message = 2131952224;
        public static final int fly_title_app_name = 2131952225;
        public static final int fly_title_empty = 2131952226;
        public static final int fly_title_permission_req = 2131952227;
        public static final int fly_to_jid_is_current_user_error_message = 2131952228;
        public static final int fly_to_jid_not_contain_domain_error_message = 2131952229;
        public static final int fly_try_again_later = 2131952230;
        public static final int fly_unBlocked = 2131952231;
        public static final int fly_un_favourite_all_message_failure = 2131952232;
        public static final int fly_un_favourite_all_message_success = 2131952233;
        /**
         * fly_unread_message and fly_unread_messages are two plain string ids, not one plurals
         * resource. getQuantityString does not apply to them; the caller chooses between the two.
         */
        public static final int fly_unread_message = 2131952234;
        public static final int fly_unread_messages = 2131952235;
        public static final int fly_update_favourite_failure = 2131952236;
        public static final int fly_update_favourite_messageId_empty = 2131952237;
        public static final int fly_update_favourite_status_invalid_jid = 2131952238;
        public static final int fly_update_favourite_success = 2131952239;
        public static final int fly_update_your_mobile_number_to_enable_contact_sync = 2131952240;
        public static final int fly_user_identifier_contains_space_characters_error_message = 2131952241;
        public static final int fly_user_identifier_contains_special_characters_error_message = 2131952242;
        public static final int fly_user_identifier_empty_error_message = 2131952243;
        public static final int fly_user_identifier_invalid_error_message = 2131952244;
        public static final int fly_user_list_fetched_successfully = 2131952245;
        public static final int fly_user_name = 2131952246;
        public static final int fly_user_not_registered_error_message = 2131952247;
        public static final int fly_user_not_registered_error_message_call_function = 2131952248;
        public static final int fly_user_not_registered_yet = 2131952249;
        public static final int fly_video_text = 2131952250;
        public static final int fly_xmpp_failure = 2131952251;
        /**
         * invite_link (2131952474) jumps well past the end of the fly_ block (2131952251), so the
         * string ids are unique but not contiguous across the whole class.
         */
        public static final int invite_link = 2131952474;
        public static final int invite_message = 2131952475;
        /**
         * notification_access_class and notification_permission_label are adjacent, 2131952666 and
         * 2131952667.
         */
        public static final int notification_access_class = 2131952666;
        public static final int notification_permission_label = 2131952667;
        /**
         * single_chat_receiver_recall and single_chat_sender_recall are adjacent, 2131952722 and
         * 2131952723, and title_app_name follows at 2131952738.
         */
        public static final int single_chat_receiver_recall = 2131952722;
        public static final int single_chat_sender_recall = 2131952723;
        public static final int title_app_name = 2131952738;
    }

    /**
     * Style ids, the form taken by constructors such as Dialog(Context, int themeResId) or by a
     * ContextThemeWrapper.
     */
    public static final class style {
        /**
         * emojiDialog is the only style declared here.
         */
        public static final int emojiDialog = 2132019320;
    }

    /**
     * Each int[] lists the attribute ids requested from Context.obtainStyledAttributes(set,
     * array). The returned TypedArray holds values at the same positions, and each Name_attr int
     * is the index to read. For example, obtainStyledAttributes(set, Emojicon) followed by
     * getDimension(Emojicon_emojiconSize, 0f) reads index 0, which is the attribute whose id is
     * attr.emojiconSize (2130969132).
     */
    public static final class styleable {
        /**
         * CircularImageView_border through CircularImageView_shadow are 0 to 4, one for each of
         * the five elements of the CircularImageView array below. They are in the same order as
         * that array.
         */
        public static final int CircularImageView_border = 0;
        public static final int CircularImageView_border_color = 1;
        public static final int CircularImageView_border_width = 2;
        /**
         * Index 3 is the array element 2130969573. It has no named constant in the attr class
         * shown here, so it appears only through this index and the array.
         */
        public static final int CircularImageView_is_circle = 3;
        public static final int CircularImageView_shadow = 4;
        /**
         * Index constants in different groups share values, since many are 0. An index is
         * meaningful only with its own array; reading CustomWidget_font_name from an Emojicon
         * TypedArray would return emojiconSize.
         */
        public static final int CustomWidget_font_name = 0;
        public static final int Emojicon_emojiconSize = 0;
        public static final int Emojicon_emojiconTextLength = 1;
        public static final int Emojicon_emojiconTextStart = 2;
        /**
         * These indices are not in name order: android_fadingEdgeLength is 0, android_divider is
         * 1, android_requiresFadingEdge is 2 and dividerWidth is 3. The positions follow the
         * ascending numeric order of the ids in the HorizontalListView array, so the two must be
         * edited together.
         */
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * pstsDividerColor through pstsUnderlineHeight take indices 0 to 10 in the same order as
         * the consecutive attr ids 2130970105 to 2130970115.
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        /**
         * Theme_circularImageViewStyle is 0, matching the Theme array's only element.
         */
        public static final int Theme_circularImageViewStyle = 0;
        /**
         * Every styleable array here is in ascending numeric order, and the index constants above
         * record positions in that order. Reordering an array without renumbering its indices
         * makes each index read the wrong attribute. Each array is created once, when the nested
         * class initialises, and all callers share that array.
         */
        public static final int[] CircularImageView = new int[]{2130968759, 2130968763, 2130968764, 2130969573, 2130970221};
        public static final int[] CustomWidget = new int[]{2130969271};
        /**
         * The three elements equal attr.emojiconSize, attr.emojiconTextStart minus one and
         * attr.emojiconTextStart: 2130969132, 2130969133 and 2130969134, in that order.
         */
        public static final int[] Emojicon = new int[]{2130969132, 2130969133, 2130969134};
        /**
         * The first three elements pair with the android_-prefixed indices, by position: index 0
         * with 16842976, 1 with 16843049, 2 with 16843685. The last element equals
         * attr.dividerWidth.
         */
        public static final int[] HorizontalListView = new int[]{16842976, 16843049, 16843685, 2130969099};
        /**
         * Eleven elements, equal one for one to attr.pstsDividerColor through
         * attr.pstsUnderlineHeight, so PagerSlidingTabStrip_pstsUnderlineHeight (10) reads
         * 2130970115.
         */
        public static final int[] PagerSlidingTabStrip = new int[]{2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115};
        /**
         * Holds only attr.circularImageViewStyle (2130968874).
         */
        public static final int[] Theme = new int[]{2130968874};
    }

    /**
     * XML resource ids. Resources.getXml(id) returns an XmlResourceParser that the caller should
     * close once parsing is done.
     */
    public static final class xml {
        /**
         * provider_paths is the only XML resource id declared in this class.
         */
        public static final int provider_paths = 2132148234;
    }
}
