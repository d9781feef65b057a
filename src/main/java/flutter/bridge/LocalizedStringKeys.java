package flutter.bridge;

public abstract class LocalizedStringKeys {

    /**
     * Each pair maps an uppercase key to a lowercase name, usually the key itself lowercased.
     * FLY_CALL_DURATION is the exception and maps to "call_duration" without the prefix.
     * FLY_ERROR_RETRY and FLY_RETRY are separate entries. The field is typed Object, so readers
     * must cast it to whatever H_2.r returns.
     */
    public static final Object keys = app.util2.H_2.r(new ya.j[] {new ya.j("FLY_ERROR_RETRY", "fly_error_retry"), new ya.j("FLY_INFO_MSG_UPLOADING", "fly_info_msg_uploading"), new ya.j("FLY_ERROR_MSG_NO_INTERNET", "fly_error_msg_no_internet"), new ya.j("FLY_INFO_MSG_DOWNLOADING_FILE", "fly_info_msg_downloading_file"), new ya.j("FLY_INFO_MSG_DOWNLOADING_FILES", "fly_info_msg_downloading_files"), new ya.j("FLY_INFO_MSG_DOWNLOADING", "fly_info_msg_downloading"), new ya.j("FLY_MESSAGE_UPLOADING_FILE", "fly_message_uploading_file"), new ya.j("FLY_MESSAGE_UPLOADING_FILES", "fly_message_uploading_files"), new ya.j("FLY_INFO_INCOMING", "fly_info_incoming"), new ya.j("FLY_INFO_OUTGOING", "fly_info_outgoing"), new ya.j("FLY_INFO_ONGOING", "fly_info_ongoing"), new ya.j("FLY_INFO_CALL", "fly_info_call"), new ya.j("FLY_INFO_GROUP", "fly_info_group"), new ya.j("FLY_INFO_CALL_NOTIFICATION_HANGUP", "fly_info_call_notification_hangup"),
            new ya.j("FLY_INFO_CALL_NOTIFICATION_DECLINE", "fly_info_call_notification_decline"),
            new ya.j("FLY_INFO_CALL_NOTIFICATION_ACCEPT", "fly_info_call_notification_accept"),
            new ya.j("FLY_CONNECTING", "fly_connecting"),
            new ya.j("FLY_CALL_DURATION", "call_duration"),
            new ya.j("FLY_DOWNLOAD_FAILED", "fly_download_failed"),
            new ya.j("FLY_PHONE_CONTACT_SYNC", "fly_phone_contact_sync"),
            new ya.j("FLY_CONTACT_SYNC_FAILED", "fly_contact_sync_failed"),
            new ya.j("FLY_RETRY", "fly_retry")});


}
