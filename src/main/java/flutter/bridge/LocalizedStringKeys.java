package flutter.bridge;

public abstract class LocalizedStringKeys {

    /**
     * Each pair maps an uppercase key to a lowercase name, usually the key itself lowercased.
     * FLY_CALL_DURATION is the exception and maps to "call_duration" without the prefix.
     * FLY_ERROR_RETRY and FLY_RETRY are separate entries. The field is typed Object, so readers
     * must cast it to the Map that mapOf returns.
     */
    public static final Object keys = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {new kotlin.Pair("FLY_ERROR_RETRY", "fly_error_retry"), new kotlin.Pair("FLY_INFO_MSG_UPLOADING", "fly_info_msg_uploading"), new kotlin.Pair("FLY_ERROR_MSG_NO_INTERNET", "fly_error_msg_no_internet"), new kotlin.Pair("FLY_INFO_MSG_DOWNLOADING_FILE", "fly_info_msg_downloading_file"), new kotlin.Pair("FLY_INFO_MSG_DOWNLOADING_FILES", "fly_info_msg_downloading_files"), new kotlin.Pair("FLY_INFO_MSG_DOWNLOADING", "fly_info_msg_downloading"), new kotlin.Pair("FLY_MESSAGE_UPLOADING_FILE", "fly_message_uploading_file"), new kotlin.Pair("FLY_MESSAGE_UPLOADING_FILES", "fly_message_uploading_files"), new kotlin.Pair("FLY_INFO_INCOMING", "fly_info_incoming"), new kotlin.Pair("FLY_INFO_OUTGOING", "fly_info_outgoing"), new kotlin.Pair("FLY_INFO_ONGOING", "fly_info_ongoing"), new kotlin.Pair("FLY_INFO_CALL", "fly_info_call"), new kotlin.Pair("FLY_INFO_GROUP", "fly_info_group"), new kotlin.Pair("FLY_INFO_CALL_NOTIFICATION_HANGUP", "fly_info_call_notification_hangup"),
            new kotlin.Pair("FLY_INFO_CALL_NOTIFICATION_DECLINE", "fly_info_call_notification_decline"),
            new kotlin.Pair("FLY_INFO_CALL_NOTIFICATION_ACCEPT", "fly_info_call_notification_accept"),
            new kotlin.Pair("FLY_CONNECTING", "fly_connecting"),
            new kotlin.Pair("FLY_CALL_DURATION", "call_duration"),
            new kotlin.Pair("FLY_DOWNLOAD_FAILED", "fly_download_failed"),
            new kotlin.Pair("FLY_PHONE_CONTACT_SYNC", "fly_phone_contact_sync"),
            new kotlin.Pair("FLY_CONTACT_SYNC_FAILED", "fly_contact_sync_failed"),
            new kotlin.Pair("FLY_RETRY", "fly_retry")});


}
