/*
 * Looks up display text by key in two layers: first a replaceable map of texts supplied by
 * callers, then a fixed table from StringConstants keys to the app's string resources, read
 * through the given Context. The table is filled once when the object is first initialised. A key
 * found in neither layer returns a bracketed placeholder rather than throwing.
 */
package com.norroria.utils

import android.content.Context
import com.norroria.R
import com.norroria.flycommons.LogMessage
import java.util.HashMap

object MFTextLocalization {

    private const val TAG = "MFTextLocalization"
    /**
     * Holds the override texts, keyed by StringConstants values. It starts empty, so until
     * setStringSet is called every lookup falls back to resources.
     */
    private var stringSet = HashMap<String, String>()
    private var stringKeyMap = HashMap<String, Int>()

    init {
        updateStringKeyMap()
    }

    /**
     * A key with no entry, such as "abc", returns "[abc not found]". FLY_RETRY returns the text of
     * R.string.fly_retry as the Context resolves it.
     */
    private fun getDefaultStringFromXml(key: String, context: Context): String {
        stringKeyMap[key]?.let { return context.getString(it) }
        return "[$key not found]"
    }

    /**
     * Each key is paired with the resource whose name matches it. A key added to StringConstants
     * needs a line here, or it gets the placeholder whenever no override supplies it.
     */
    private fun updateStringKeyMap() {

            LogMessage.d(TAG, "updateStringKeyMap start")
            stringKeyMap[StringConstants.FLY_ERROR_RETRY] = R.string.fly_error_retry
            stringKeyMap[StringConstants.FLY_ERROR_MSG_NO_INTERNET] =
                R.string.fly_error_msg_no_internet
            stringKeyMap[StringConstants.FLY_INFO_MSG_UPLOADING] = R.string.fly_info_msg_uploading
            stringKeyMap[StringConstants.FLY_INFO_MSG_DOWNLOADING_FILE] =
                R.string.fly_info_msg_downloading_file
            stringKeyMap[StringConstants.FLY_INFO_MSG_DOWNLOADING_FILES] =
                R.string.fly_info_msg_downloading_files
            stringKeyMap[StringConstants.FLY_INFO_MSG_DOWNLOADING] =
                R.string.fly_info_msg_downloading
            stringKeyMap[StringConstants.FLY_MESSAGE_UPLOADING_FILE] =
                R.string.fly_message_uploading_file
            stringKeyMap[StringConstants.FLY_MESSAGE_UPLOADING_FILES] =
                R.string.fly_message_uploading_files
            stringKeyMap[StringConstants.FLY_INFO_INCOMING] = R.string.fly_info_incoming
            stringKeyMap[StringConstants.FLY_INFO_OUTGOING] = R.string.fly_info_outgoing
            stringKeyMap[StringConstants.FLY_INFO_ONGOING] = R.string.fly_info_ongoing
            stringKeyMap[StringConstants.FLY_INFO_CALL] = R.string.fly_info_call
            stringKeyMap[StringConstants.FLY_INFO_GROUP] = R.string.fly_info_group
            stringKeyMap[StringConstants.FLY_INFO_CALL_NOTIFICATION_HANGUP] =
                R.string.fly_info_call_notification_hangup
            stringKeyMap[StringConstants.FLY_INFO_CALL_NOTIFICATION_DECLINE] =
                R.string.fly_info_call_notification_decline
            stringKeyMap[StringConstants.FLY_INFO_CALL_NOTIFICATION_ACCEPT] =
                R.string.fly_info_call_notification_accept
            stringKeyMap[StringConstants.FLY_CONNECTING] = R.string.fly_connecting
            stringKeyMap[StringConstants.CALL_DURATION] = R.string.call_duration
            stringKeyMap[StringConstants.FLY_PHONE_CONTACT_SYNC] = R.string.fly_phone_contact_sync
            stringKeyMap[StringConstants.FLY_CONTACT_SYNC_FAILED] = R.string.fly_contact_sync_failed
            stringKeyMap[StringConstants.FLY_RETRY] = R.string.fly_retry
            stringKeyMap[StringConstants.FLY_DOWNLOAD_FAILED] = R.string.fly_download_failed
            stringKeyMap[StringConstants.FLY_SPACE] = R.string.fly_space
            LogMessage.d(TAG, "updateStringKeyMap end")

    }

    /**
     * An override wins even when a resource exists for the key.
     */
    fun getString(key: String, context: Context): String {
        return stringSet[key] ?: getDefaultStringFromXml(key, context)
    }

    /**
     * set the key value pair of String localization
     * */
    fun setStringSet(stringSet: HashMap<String, String>) {
        LogMessage.d(TAG, "setting String Set ")
        // Stores the caller's map itself, replacing the previous one, so later changes the caller
        // makes to it are seen by getString. Keys absent from it fall back to resources.
        MFTextLocalization.stringSet = stringSet
    }
}
