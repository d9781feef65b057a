/*
 * Sends the user's global notification mute setting to the server. When offline it applies the
 * setting locally and queues it as an offline action, and the delete helper removes that queued
 * entry for the current user. Failures reported by the server reach listeners through
 * MuteSettingsNotifier on the UI thread.
 */
package com.norroria.api

import com.norroria.AppUtils
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.getData
import com.norroria.getMessage
import com.norroria.runOnUiThread

object MuteUserNotification {

    internal fun muteNotificationsStatusDeleteOfflineTable() {
        try {
            // The queued entry is matched by the current user's JID and the mute-settings action
            // key.
            FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineUserSettingsMuteAction(Prefs.getUserJID(), "com.contus.mute.settings.update")
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #settings offline action exception ", e, " #muteStatus ")
        }
    }

    internal fun userNotificationMuteStatusUpdateToServer(muteStatusRequestModel: MuteStatusRequestModel) {
        try {
            if (AppUtils.isNetConnected(ChatManager.applicationContext)) {
                FlyNetwork.updateMuteStatus(muteStatusRequestModel) { isSuccess, throwable, data ->
                    val muteStatusRequestModelFromCallback =
                        data.getData() as MuteStatusRequestModel
                    if (isSuccess) {
                        // On success the local setting follows the action in the callback data,
                        // where action 1 means muted.
                        ChatManager.updateMuteNotification(muteStatusRequestModelFromCallback.action == 1)
                    } else {
                        // A failure only notifies listeners and leaves the local setting
                        // unchanged.
                        muteSettingsStatusCallBack(false, data.getMessage())
                    }
                }
            } else {
                // When offline, the local setting is changed before the action is queued. This
                // inner try logs any failure under the offline-action message.
                try {
                    ChatManager.updateMuteNotification(muteStatusRequestModel.action == 1)
                    FlyDatabaseManager.OFFLINE_ACTION.insertUserSettingsMuteStatus(muteStatusRequestModel.action == 1, "com.contus.mute.settings.update")
                } catch (e: Exception) {
                    ErrorLogger.logException("#mute #settings offline action exception ", e, " #muteStatus ")
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #settings #status update exception ", e, " #muteStatus ")
        }
    }

    /**
     * Notifies the mute settings result on the UI thread.
     */
    private fun muteSettingsStatusCallBack(isSuccess: Boolean, message: String) {
        runOnUiThread(
            MuteSettingsNotifier(
                isSuccess,
                message
            )
        )
    }
}
