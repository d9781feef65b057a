/*
 * Holds the relative paths that the Retrofit interfaces use, as const vals because annotation
 * arguments must be compile-time constants. None starts with a slash, so each resolves under the
 * base URL's own path: a base ending in .../api/ plus users/config gives .../api/users/config,
 * whereas a leading slash would resolve from the host root. Paths ending in a slash, such as
 * media/, let callers append a segment.
 */
package com.norroria.flynetwork

class EndPoints {
    companion object {
        const val GET_META_DATA = "users/getMetaData"
        const val UPDATE_META_DATA = "users/updateMetaData"
        const val LICENSE_DETAILS = "license/details"
        const val USER = "user/getpassword"
        const val LOGOUT_ENDPOINT = "logout"
        const val CONTACT_SYNC_ENDPOINT = "contacts/"
        const val CONTACT_SYNC_ENDPOINT_FOR_EMAIL_LOGIN = "contacts/syncContacts"
        const val NEW_CONTACT_SYNC_ENDPOINT = "contacts/syncContactsNew"
        const val USER_LIST = "contacts/userList"
        const val REFRESH_TOKEN_ENDPOINT = "login"
        const val SETTINGS_END_POINT = "users/config"
        const val MESSAGE_DELIVERY_ENDPOINT = "users/delivered"
        const val FEEDBACK_ENDPOINT = "moderation/feedback"
        const val FEEDBACK = "users/feedback"
        const val FIREBASE_TOKEN_ENDPOINT = "users/device"
        const val GET_OTP_END_POINT = "requestotp"
        const val REGISTER_END_POINT = "register"
        const val INFO_END_POINT = "register/info"
        /**
         * Shared by four ApiCalls methods that differ only in HTTP method, so changing this value
         * moves all of them together.
         */
        const val CALLS_ENDPOINT = "users/callLogs"
        const val MEDIA_CALLS_ENDPOINT = "users/calls/mediacall"
        /**
         * The trailing slash matters: ApiCalls concatenates this with {filetoken}, and without it
         * token abc would give mediaabc instead of media/abc.
         */
        const val FILE_UPLOAD_ENDPOINT = "media/"
        const val FILE_UPLOAD = "media/upload"
        const val FILE_UPLOAD_COMMIT_S3 = "media/upload/commit"
        const val FILE_DOWNLOAD_GET_PREAUTHENTICATION_URL = "media/generatePreAuthenticationUrlDownload"
        const val CREATE_ROOM_FOR_MEET_ENDPOINT = "users/calls/createRoom"
        const val GET_ROOM_DETAILS_ENDPOINT = "users/calls/getRoomDetails"
        const val DELETE_ACCOUNT_ENDPOINT = "users/deleteMyAccount"
        const val SESSION_LOGOUT_ENDPOINT = "users/sessions"
        const val VALIDATE_CALLS_ENDPOINT = "users/calls/validateCall"
        const val CREATE_TOPIC = "chat/topic/create"
        const val GET_TOPICS = "chat/topics"
        const val MODERATION_REPORT = "moderation/report"
        const val BACKUP_CHECK = "backup/details"
        const val BACKUP_DOWNLOAD = "backup/restore"
        const val BACKUP_UPLOAD = "backup/"
        const val CHAT_MESSAGE_HISTORY = "chat/chat-history"
        const val RECENT_CHAT_END_POINT = "chat/recent"
        const val FETCH_RECENT_CHAT_FILTER_BASED = "chat/enterprise/recent-segmented"
        const val FETCH_MUTE_USER_DETAILS = "users/muted"
        const val UPDATE_MUTE_STATUS = "users/mute"
        const val  FETCH_CHAT_SUMMARY_ENDPOINT = "openai/chatSummary"
        const val TRIAL_USER_REGISTER_END_POINT = "sandbox/register"
        const val VERIFY_TOKEN_END_POINT = "verifyuser"
        const val TRIAL_USER_CONTACT_SYNC_END_POINT = "contacts/sandbox/syncContacts"
        const val CONTUS_EMAIL_CONTACTS = "contacts/mail"
    }
}
