/*
 * Keeps the app's key-value settings in an encrypted SharedPreferences file, opened once through
 * init and then read and written by typed getters and store methods on a shared singleton. init
 * first tries to open the encrypted file. On a bad authentication tag it wipes that file and opens
 * it again, and on a keystore error it deletes the master key and rebuilds it. If no encrypted
 * file can be opened, it falls back to the plain file. Entries found in the plain file are copied
 * into an empty encrypted store and then removed from the plain one. init must run before any
 * other member, because the store and its single shared editor are lateinit. The companion object
 * holds the singleton and the key strings for the stored entries.
 */
package com.norroria.flycommons

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.ErrorLogger
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.AEADBadTagException

/**
 * Wraps one active SharedPreferences store; the companion object offers a shared instance, but the
 * constructor is public, so separately initialized managers can also exist.
 */
@Keep
class SharedPreferenceManager {
    /**
     * Active store chosen by init: the encrypted file when it opens, otherwise the plain file;
     * reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mPreferences: SharedPreferences
    /**
     * Single editor created once at the end of init and reused by every store method, so all
     * writes go to whichever store was active when init last ran.
     */
    private lateinit var mEditor: SharedPreferences.Editor

    /**
     * These seven fields only carry values across clearAllPreference, which reads them before
     * wiping the store and writes them back afterwards.
     */
    private var versionName: String? = null
    private var token: String? = null
    private var baseURL: String? = null
    private var folderName: String? = null
    private var licenseKey: String? = null
    private var isProfileName = false
    private var isTrialLicense = false
    /**
     * Removes the key held under the default MasterKey alias from the Android keystore, so the
     * next MasterKey.Builder(context).build() generates a fresh key instead of loading the old
     * one.
     */
    private fun deleteMasterKey() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded, with a null parameter, before entries can be
        // read or deleted.
        keyStore.load(null)
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
    }

    fun init(context: Context) {
        // The plain file is named after the app-name string resource and the encrypted file uses
        // the same text plus " Encrypted", so a title of Demo gives the files Demo and Demo
        // Encrypted.
        val mPreferenceName: String = context.getString(R.string.title_app_name)
        val nonEncryptedPref =
            context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE)
        // Loads or creates the AES-256-GCM key under the default alias; this call sits outside the
        // try block, so a failure here propagates out of init.
        val masterKey: MasterKey =
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        val encryptedName = "$mPreferenceName Encrypted"
        try {
            // Preference names are encrypted deterministically with AES-256-SIV, so the same name
            // always maps to the same stored entry, while values use AES-256-GCM.
            mPreferences = EncryptedSharedPreferences.create(
                context,
                encryptedName,
                masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: AEADBadTagException) {
            // A bad authentication tag means the stored data cannot be decrypted with the current
            // key.
            LogMessage.e(FlyExtensions.getTAG(this), "#preference init exception $e")
            val preferenceName = "$mPreferenceName Encrypted"
            // Clears the encrypted file's raw contents through the plain API so the retry below
            // starts from an empty file.
            context.getSharedPreferences(
                preferenceName,
                Context.MODE_PRIVATE
            ).edit().clear().apply()
            // If this retry fails too, mPreferences stays unset and the plain-file fallback below
            // takes over.
            initPreferenceException(context, preferenceName)
        } catch (e: KeyStoreException) {
            // KeyStore initialization failed - attempt to recreate the master key
            LogMessage.e(
                FlyExtensions.getTAG(this),
                "#preference #KeyStoreException: $e - attempting to recreate master key"
            )
            // If recreation also fails, mPreferences stays unset and the plain file is used.
            recreateMasterKeyAndPreferences(context, encryptedName)
        } catch (e: Exception) {
            // Catch any other exceptions to prevent crashes
            ErrorLogger.logException("#preference #Exception: ", e, FlyExtensions.getTAG(this))
        }

        // If no encrypted file could be opened, the plain file is used so the manager still works.
        // A later start that opens the encrypted file moves these values across.
        if (!::mPreferences.isInitialized) mPreferences = nonEncryptedPref

        //migration for old prefrence to encrypted
        val oldMap: Map<String, *> = nonEncryptedPref.all
        // Copies only when the plain file has entries and the active store is empty; when the
        // fallback made both the same file, the second test is false and nothing is copied or
        // cleared.
        if (oldMap.isNotEmpty() && mPreferences.all.isEmpty()) {
            // Each entry goes through the edit extension at the end of the file, so every value
            // gets its own editor and its own apply call.
            for ((key, value) in nonEncryptedPref.all) {
                when (value) {
                    // A null value is passed to putString, which removes the key instead of
                    // storing anything.
                    null, is String -> {
                        mPreferences.edit { putString(key, value as String?) }
                    }
                    is Int -> mPreferences.edit { putInt(key, value) }
                    is Boolean -> mPreferences.edit { putBoolean(key, value) }
                    is Float -> mPreferences.edit { putFloat(key, value) }
                    is Long -> mPreferences.edit { putLong(key, value) }
                    else -> {
                        // Values of any type outside the five handled above, such as string sets,
                        // are logged and not copied.
                        LogMessage.v(FlyExtensions.getTAG(mPreferences), "Unsupported Type: $value")
                    }
                }
            }
            // Emptying the plain file keeps the first test above false on later starts, so the
            // copy runs once.
            nonEncryptedPref.edit { clear() }
        }
        // The editor is taken from the active store only after migration; the apply with no
        // pending changes writes nothing.
        mEditor = mPreferences.edit()
        mEditor.apply()
    }

    /**
     * Second attempt after a bad tag: builds a key that needs no user authentication and reopens
     * the given file; both exception branches only log, leaving mPreferences as it was if this
     * attempt fails too.
     */
    private fun initPreferenceException(context: Context, mPreferenceName: String) {
        try {
            val masterKey: MasterKey =
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .setUserAuthenticationRequired(false)
                    .build()

            // Initialize/open an instance of EncryptedSharedPreferences on below line.
            mPreferences = EncryptedSharedPreferences.create(
                context,
                mPreferenceName,
                // pass the instance of MasterKeys which we have created.
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (aeadBadTagException: AEADBadTagException) {
            LogMessage.e(
                FlyExtensions.getTAG(this),
                "#preference #initPreferenceException AEADBadTagException: $aeadBadTagException"
            )
        } catch (e: Exception) {
            ErrorLogger.logException("#preference #initPreferenceException exception: ", e, FlyExtensions.getTAG(this))
        }
    }

    /**
     * Recovery for a keystore failure: deletes the master key, builds a new one and reopens the
     * encrypted file; a bad tag here leads to the same clear-and-retry path as in init, and any
     * other error is only logged.
     */
    private fun recreateMasterKeyAndPreferences(context: Context, mPreferenceName: String) {
        try {
            // Delete the corrupted master key
            deleteMasterKey()

            // Recreate the master key
            val masterKey: MasterKey =
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            // Recreate the EncryptedSharedPreferences with the new master key
            mPreferences = EncryptedSharedPreferences.create(
                context,
                mPreferenceName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (aeadBadTagException: AEADBadTagException) {
            LogMessage.e(FlyExtensions.getTAG(this), "#preference init exception $aeadBadTagException")
            // Same file name as the one just reopened, so the raw clear hits the encrypted file
            // itself.
            val preferenceName = mPreferenceName
            context.getSharedPreferences(
                preferenceName,
                Context.MODE_PRIVATE
            ).edit().clear().apply()
            initPreferenceException(context, mPreferenceName)
        } catch (e: Exception) {
            ErrorLogger.logException("#preference #recreateMasterKeyAndPreferences failed: ", e, FlyExtensions.getTAG(this))
        }
    }

    /**
     * Writes through the shared editor; apply updates memory at once and saves to disk in the
     * background, so no failed write is reported.
     */
    fun storeBoolean(key: String, `val`: Boolean) {
        mEditor.putBoolean(key, `val`)
        mEditor.apply()
    }

    /**
     * Returns false when the key is absent; a value of another type stored under the key raises
     * ClassCastException.
     */
    fun getBoolean(key: String): Boolean {
        return mPreferences.getBoolean(key, false)
    }

    /**
     * Same lookup, but returns true when the key is absent.
     */
    fun getBooleanAsDefaultTrueValue(key: String): Boolean {
        return mPreferences.getBoolean(key, true)
    }

    fun storeInt(key: String, `val`: Int) {
        mEditor.putInt(key, `val`)
        mEditor.apply()
    }

    /**
     * Returns 0 when the key is absent.
     */
    fun getInt(key: String): Int {
        return mPreferences.getInt(key, 0)
    }

    /**
     * Passing null removes the key, after which getString returns an empty string.
     */
    fun storeString(key: String, `val`: String?) {
        mEditor.putString(key, `val`)
        mEditor.apply()
    }

    /**
     * Both an absent key and a null result become an empty string, so callers cannot tell an unset
     * entry from an empty one.
     */
    fun getString(key: String): String {
        return mPreferences.getString(key, "") ?: ""
    }

    /**
     * Wipes the store but keeps seven entries: version, token, base URL, folder name, license key
     * and two flags are read first and written back after the clear.
     */
    fun clearAllPreference() {
        versionName = getString(APP_VERSION)
        token = getString(FIRE_BASE_TOKEN)
        baseURL = getString("com.norroria.base_url")
        folderName = getString("folder_name")
        licenseKey = getString("licenseKey")
        isProfileName = getBoolean("use_profile_name")
        isTrialLicense = getBoolean("is_trial_licence_key")
        // clear followed by commit empties the store synchronously before the saved values are put
        // back through the same editor.
        mEditor.clear()
        mEditor.commit()

        LogMessage.d("SharedPreferenceManager", baseURL)
        // Keys that were absent come back as real entries: a missing string returns as an empty
        // string and a missing flag as false, so all seven keys exist after this call.
        storeString(APP_VERSION, versionName)
        storeString(FIRE_BASE_TOKEN, token)
        storeString("com.norroria.base_url", baseURL)
        storeString("folder_name", folderName)
        storeString("licenseKey", licenseKey)
        storeBoolean("use_profile_name", isProfileName)
        storeBoolean("is_trial_licence_key", isTrialLicense)
    }

    /**
     * Stored username, or an empty string when none is stored.
     */
    val currentUserId: String
        get() = getString(USERNAME)

    /**
     * Joins the stored username and Constants.getDomain() with "@", so username u1 gives u1@
     * followed by that domain; with no username the result starts with "@".
     */
    val currentUserJid: String
        get() = getString(USERNAME) + "@" + Constants.getDomain()

    companion object {
        const val PIN_TIMEOUT = "pinTimeOut"

        // JvmField exposes the singleton to Java as a plain static field,
        // SharedPreferenceManager.instance.
        @JvmField
        val instance = SharedPreferenceManager()
        const val RECALL_TIME = "recallTime"
        const val PIN_EXPIRE_DAYS = "pinExpireDays"
        const val SDK_VERSION = "sdkVersion"
        const val I_VECTOR = "i_vector"
        const val PROFILE_I_VECTOR = "profile_i_vector"

        /**
         * Preference Key
         */
        private const val PACKAGE_NAME = "com.norroria."
        const val XMPP_HOST = "xmppHost"
        const val XMPP_PORT = "xmppPort"
        const val XMPP_DOMAIN = "xmppDomain"
        const val XMPP_RESOURCE = "resource"
        const val XMPP_RESOURCE_OLD = "resource_old"
        const val CALL_ROUTING_SERVER = "callRoutingServer"
        const val CALL_SDK_INITIALIZED = "call_sdk_initialized"
        const val SIGNAL_SERVER_DOMAIN = "signalServerDomain"
        const val CALL_RECONNECTION_TIMEOUT = "callReconnectionTimeOut"
        const val CALL_JID = "CALL_JID"
        const val ALERT_DATE = "alertDate"
        const val APP_SESSION = "app_session"
        const val LIVE_STREAM_ID = "livestreamid"
        const val LIVE_STREAM_ID_LIMIT = "livestreamidlimit"
        const val TURNS = "turns"
        const val STUNS = "stuns"
        const val EXPIRY_DATE = "expiryDate"
        const val CHAT_SUMMARY_AI_INTERVAL = "chatSummaryAiInterval"
        const val IMAGE_TAKEN_FROM_CAMERA = "imagefromcamera"
        const val ADMIN_BLOCKED = "adminBlocked"
        const val ADMIN_USER = "adminUser"
        const val WRONG_CODE = "Wrong_password_count"
        const val COMMON_API_DEVICE_ID = "common_api_device_Id"
        const val DEVICE_WIDTH = "DEVICE_WIDTH"
        const val AUDIO_LIMIT = "audioLimit"
        const val VIDEO_LIMIT = "videoLimit"
        const val IS_FCM_TOKEN_SYNC_NEEDED = "is_fcm_token_sync_needed"
        // Keys built with PACKAGE_NAME carry its prefix, so this one is stored as
        // com.norroria.offline_message_id, while most other keys are bare names.
        const val OFFLINE_MESSAGE_ID = PACKAGE_NAME + "offline_message_id"
        const val IS_LOGGED_IN = "is_logged_in"
        const val IS_WEBCHAT_LOGGED_IN = "web_chat_login"
        const val IS_MESSAGE_MIGRATION_DONE = "is_message_detail_migration_done"
        const val IS_GET_ROSTER_DONE = "is_get_roster_done"
        const val EMAIL_LOGIN_ENABLE = "email_login_enable"
        const val CHAT_HISTORY_ENABLE = "chat_history_enable"
        const val ENABLE_DEBUG_LOG = "enable_debug_log"
        const val MUTE_STATUS_API_GETTING_SUCCESS = "mute_status_api_success"
        const val CALL_LOG_LAST_PAGE_FETCHED = "call_log_last_page_fetched"
        const val CALL_LOG_TOTAL_PAGE_SIZE = "call_log_total_page_size"
        const val CALL_LOG_EXPORT_ENABLE = "call_log_export_enable"
        const val CALL_DISCONNECTION_RECEIVER = "call_disconnection_receiver"
        const val BACK_PRESS = "back_press"
        const val IS_TIME_OFFEST_SET = "time_offset_set"
        const val TIME_OFFEST = "time_offset"
        const val TIME_OFFSET_VALUE = "time_offset_value"
        const val TIME_OFFSET_REQUEST_START = "time_offset_request_start"
        const val MISSED_CALL_COUNT = "missed_call_count"
        const val KEY_CHANGE_FLAG = PACKAGE_NAME + "change.flag"
        const val KEY_CHANNEL_SINGLE_ID = PACKAGE_NAME + "channel.id"
        const val CALL_RINGTONE_DISABLE = "call_ringtone_disable"
        const val IS_CALL_NOTIFICATION_MUTED = "IS_CALL_NOTIFICATION_MUTED"
        const val SHOW_PIN = "show_pin"
        const val IS_LIVE_STREAM_ENABLED = "isLiveStreamingEnabled"
        const val LIVE_STREAM_SIGNAL_SERVER = "liveStreamingSignalServer"
        const val CONTACTS_COUNT = "contacts_count"
        const val USER_NOTIFICATION_MUTE_SETTINGS = "user_notification_mute_settings"
        const val QUICK_SHARE = "quick_share"
        const val GROUP_CREATING_ID = "group_creating"
        const val CONVERSATION_SOUND = "conv_sound"
        const val VIBRATION_TYPE = "vibration_type"
        const val MUTE_NOTIFICATION = PACKAGE_NAME + "mute_notification"
        const val MUTE_ALL_CONVERSATION = "mute_all"
        const val NOTIFICATION_URI = "notification_uri"
        const val CLOSE_DIALOG = "close_dialog"
        const val NOT_A_NEW_USER = "not_a_new_user"

        // Chat AutoDownloader config
        const val NOTIFICATION_SOUND = PACKAGE_NAME + "notification_sound"
        const val CONNECTION_TYPE_WIFI = PACKAGE_NAME + "connection_type_wifi"
        const val CONNECTION_TYPE_MOBILE = PACKAGE_NAME + "connection_type_mobile"
        const val PHOTO_AUTO_DOWNLOAD_WIFI_DATA = PACKAGE_NAME + "photo_auto_download_wifi_data"
        const val PHOTO_AUTO_DOWNLOAD_MOBILE_DATA = PACKAGE_NAME + "photo_auto_download_mobile_data"
        const val VIDEO_AUTO_DOWNLOAD_WIFI_DATA = PACKAGE_NAME + "video_auto_download_wifi_data"
        const val VIDEO_AUTO_DOWNLOAD_MOBILE_DATA = PACKAGE_NAME + "video_auto_download_mobile_data"
        const val DOCUMENT_AUTO_DOWNLOAD_WIFI_DATA = PACKAGE_NAME + "document_auto_download_wifi_data"
        const val DOCUMENT_AUTO_DOWNLOAD_MOBILE_DATA =
            PACKAGE_NAME + "document_auto_download_mobile_data"
        const val AUDIO_AUTO_DOWNLOAD_WIFI_DATA = PACKAGE_NAME + "audio_auto_download_wifi_data"
        const val AUDIO_AUTO_DOWNLOAD_MOBILE_DATA = PACKAGE_NAME + "audio_auto_download_mobile_data"
        const val MEDIA_AUTO_DOWNLOAD = PACKAGE_NAME + "media_auto_download"
        const val VIBRATION = PACKAGE_NAME + "vibration"
        const val NOTIFICATION_POPUP = PACKAGE_NAME + "notification_popup"
        const val NEXT_BACKUP_TIME = "next_backup_time"
        const val BACKUP_FREQUENCY = "backup_frequency"
        const val WIFI_BACKUP_ONLY = "wifi_backup_only"
        const val HIDE_LAST_SEEN = PACKAGE_NAME + "hide_last_seen"
        const val DRIVE_EMAIL = "backup_drive_email"
        const val IS_PROFILE_LOGGED = "is_profile_logged"
        const val RECENT_CHAT_LAST_FETCHED_TIMESTAMP = "recentChatLastFetchedTimeStamp"
        const val TOPIC_ID_RECENT_CHAT_LAST_FETCHED_TIMESTAMP = "topicIdRecentChatLastFetchedTimeStamp"
        const val NEXT_ARCHIVED_RECENT_DATA_AVAILABLE = "nextArchivedRecentDataAvailable"
        const val NEXT_RECENT_DATA_AVAILABLE = "nextRecentDataAvailable"
        const val NEXT_GROUP_RECENT_DATA_AVAILABLE = "nextGroupRecentDataAvailable"
        const val NEXT_SINGLE_RECENT_DATA_AVAILABLE = "nextSingleRecentDataAvailable"
        const val MESSAGE_CHAT_FETCHED_TOTAL_COUNT = "messageChatTotalCount"
        // Private because, within this class, only clearAllPreference uses it, to keep the version
        // across a wipe.
        private const val APP_VERSION = "app_version"
        // Distinct from FIREBASE_TOKEN below, whose key is firebase_token_key; only this one is
        // kept by clearAllPreference.
        const val FIRE_BASE_TOKEN = "firebase_token"

        /**
         * Preference key for User
         */
        const val IS_LOGOUT = "is_logout"
        const val IS_FIRST_LOGIN = "is_first_login"
        const val IS_FIRST = "is_first"
        const val USER_JID = "sender_user_jid"
        const val USER_STATUS = "user_status"
        const val USER_MOBILE_NUMBER = "mobile_number"
        const val USER_EMAIL = "email"
        const val USER_PROFILE_NAME = "profile_name"
        const val USER_PROFILE_IMAGE = "profile_image"
        const val USER_PROFILE_THUMB_IMAGE = "profile_thumb_image"
        const val USER_IMAGE_PRIVACY_FLAG = "image_privacy_flag"
        const val USER_STATUS_PRIVACY_FLAG = "status_privacy_flag"
        const val USER_LAST_SEEN_PRIVACY_FLAG = "last_seen_privacy_flag"
        const val USER_MOBILE_NUMBER_PRIVACY_FLAG = "mobile_number_privacy_flag"
        const val GOOGLE_ACCOUNT = "google_account"
        const val GOOGLE_TRANSLATION_CHECKED_IN_FIRST_TIME = "TranslatedLanguageCheckedInFirstTime"
        const val GOOGLE_TRANSLATION_CHECKED = "TranslateLanguageChecked"
        const val GOOGLE_TRANSLATION_LANGUAGE_CODE = "LanguageCode"
        const val GOOGLE_LANGUAGE_NAME = "LanguageName"
        const val IS_NOTIFY = "is_notify"
        const val FIREBASE_TOKEN = "firebase_token_key"
        const val IS_DIALOG_SHOWING = "is_dialog_showing"
        const val AUTH_TOKEN = "authToken"
        const val USERNAME = "username"
        const val SECRET_KEY = "password"
        const val WEB_SECRET_KEY = "web_password"
        const val LOGIN_MODE = "mailLogin"
        const val BACKPRESS = "backpress"
        const val BIOMETRIC = "Biometric"
        const val MY_PIN = "my_pin"
        const val PROFILE_SYNC_DATE = "profileSyncedDate"
        const val IS_SET_PIN = "isSetPin"
        const val SHOW_LABEL = "label"
        const val SET_PIN_BEFORE_BIOMETRIC = "setPinBeforeBiometric"
        const val PRIVATE_TIME = "privateTime"
        const val CHANGE_PIN_NEXT = "ChangePinNext"
        const val DIAL_CODE = "dialCode"
        const val COUNTRY_CODE = "countryCode"
        const val LAST_LAUNCH_DATE = "last_launch_date"
        const val UPTIME = "Uptime"

        // chat history
        const val DELETE_MEDIA_FROM_PHONE = "delete_media_from_phone"
        const val BACKUP_INFO = "backup_info"

        // back up
        const val BACKUP_TYPE = "backup_type"
        const val AUTO_BACKUP = "auto_backup"
        const val SAVE_MEDIA_TO_GALLERY = "save_media"
        const val RESET_PIN = "reset_pin"
        const val TIMESTAMP = "timestamp"
        const val SHOULD_SHOW_RESTORE = "should_show_restore"
        const val GOOGLE_TRANSLATE_KEY = "google_translate"
    }
}

/**
 * Opens a new editor, runs the given changes on it and applies them as one batch; a call such as
 * prefs.edit { putInt(k, 1) } resolves here because the member edit() takes no arguments.
 */
fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
    val editor = this.edit()
    operation(editor)
    // apply commits to memory at once and writes to disk asynchronously.
    editor.apply()
}
