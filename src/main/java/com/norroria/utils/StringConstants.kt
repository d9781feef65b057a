/*
 * Holds the keys shared by MFTextLocalization's override map and its resource table. Each value is
 * spelled like the string resource it maps to, so FLY_RETRY = "fly_retry" pairs with
 * R.string.fly_retry.
 */
package com.norroria.utils

class StringConstants {
    /**
     * Because they are const in a companion object, each key is a compile-time String reachable as
     * StringConstants.NAME without an instance.
     */
    companion object {
        const val FLY_ERROR_RETRY = "fly_error_retry"
        const val FLY_ERROR_MSG_NO_INTERNET = "fly_error_msg_no_internet"
        const val FLY_INFO_MSG_UPLOADING = "fly_info_msg_uploading"
        const val FLY_INFO_MSG_DOWNLOADING_FILE = "fly_info_msg_downloading_file"
        const val FLY_INFO_MSG_DOWNLOADING_FILES = "fly_info_msg_downloading_files"
        const val FLY_INFO_MSG_DOWNLOADING = "fly_info_msg_downloading"
        const val FLY_MESSAGE_UPLOADING_FILE = "fly_message_uploading_file"
        const val FLY_MESSAGE_UPLOADING_FILES = "fly_message_uploading_files"
        const val FLY_INFO_INCOMING = "fly_info_incoming"
        const val FLY_INFO_OUTGOING = "fly_info_outgoing"
        const val FLY_INFO_ONGOING = "fly_info_ongoing"
        const val FLY_INFO_CALL = "fly_info_call"
        const val FLY_INFO_GROUP = "fly_info_group"
        const val FLY_INFO_CALL_NOTIFICATION_HANGUP = "fly_info_call_notification_hangup"
        const val FLY_INFO_CALL_NOTIFICATION_DECLINE = "fly_info_call_notification_decline"
        const val FLY_INFO_CALL_NOTIFICATION_ACCEPT = "fly_info_call_notification_accept"
        const val FLY_CONNECTING = "fly_connecting"
        const val CALL_DURATION = "call_duration"
        const val FLY_PHONE_CONTACT_SYNC = "fly_phone_contact_sync"
        const val FLY_CONTACT_SYNC_FAILED = "fly_contact_sync_failed"
        const val FLY_RETRY = "fly_retry"
        const val FLY_DOWNLOAD_FAILED = "fly_download_failed"
        /**
         * A key added after this one needs a matching line in
         * MFTextLocalization.updateStringKeyMap. Otherwise, lookups without an override return the
         * "[key not found]" placeholder.
         */
        const val FLY_SPACE = "fly_space"
    }
}
