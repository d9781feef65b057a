/*
 * Keeps chat mute changes in step across the roster table, the mute-status table, the
 * offline-action queue and the server. recentChatMuteStatusUpdateToServer sends the request when
 * online and applies it locally on success. When offline it applies the request locally and queues
 * an offline entry, which the delete helper removes later. updateLocalMuteStatus goes through
 * every user and group id from getUsersMuteList, changes each roster row's isMute flag and uses
 * collectMuteStatus to build lists of mute rows to insert and delete. Action 1 mutes and action 0
 * unmutes.
 */
package com.norroria.api

import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.controllers.RosterDatabaseManager
import com.norroria.flydatabase.dao.RosterDao
import com.norroria.flydatabase.model.MuteStatusModel
import com.norroria.flydatabase.model.Roster
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.getData
import com.norroria.getMessage
import com.norroria.runOnUiThread

object MuteRecentChat {

    /**
     * Mute status collection to local Database
     *
     * @param muteStatusRequestModel Mute status request model.
     * @param userJid user JId of the user.
     * @param rosterRecentChatStatus user recent Chat status of the user.
     * @param muteStatusModelsList collect mute status data from model to local mute list.
     * @param unMuteStatusModelList collect un-mute status data from model to local mute list.
     */
    fun collectMuteStatus(
        muteStatusRequestModel: MuteStatusRequestModel,
        userJid: String,
        rosterRecentChatStatus: Roster?,
        muteStatusModelsList: ArrayList<MuteStatusModel>,
        unMuteStatusModelList: ArrayList<MuteStatusModel>,
    ) {

        val muteManager = FlyDatabaseManager.MUTE_STATUS

        // The current state in the mute table decides whether a new row is needed, so a user who
        // is already muted gets no duplicate row.
        val  isMuteStatus = muteManager.getMuteStatus(userJid)

        // Example: action 1 with no mute row adds a new model. Action 1 when already muted falls
        // to the else branch, where the action 0 check leaves both lists unchanged.
        if (muteStatusRequestModel.action == 1 && !isMuteStatus) {
            val mutedUserModel = MuteStatusModel().apply {
                this.userJId = userJid
                // Chats with no roster row are stored as non-group.
                isGroupChat = rosterRecentChatStatus?.isGroupChat() ?: false
                muteUpdateTime = System.currentTimeMillis().toString()
            }
            muteStatusModelsList.add(mutedUserModel)
        } else{
            // Only an existing mute row can be queued for deletion, so an unmute for a user with
            // no row adds nothing.
            muteManager.getMuteStatusModel(userJid)?.let {
                if (muteStatusRequestModel.action == 0) {
                    unMuteStatusModelList.add(it)
                }
            }
        }
    }

    /**
     * Update local database to mute status update or not.
     *
     * @param muteStatusRequestModel Mute status request model.
     * @return returns true/false based on the update
     */
    fun updateLocalMuteStatus(muteStatusRequestModel: MuteStatusRequestModel):Boolean {
        try {
            val muteStatusModelsList = arrayListOf<MuteStatusModel>()
            val unMuteStatusModelList = arrayListOf<MuteStatusModel>()

            val updateRecentChatStatusTo = getUsersMuteList(muteStatusRequestModel)
            val updateMuteStatusList: MutableList<Roster> = mutableListOf()

            // Each roster row is read by jid and changed only when its flag differs from the
            // request, so the return value shows whether any roster row actually changed.
            updateRecentChatStatusTo.forEach { userJid ->

                val rosterRecentChatStatus: Roster? = FlyDatabase.getDaoSession().rosterDao.queryBuilder()
                    .where(RosterDao.Properties.Jid.eq(userJid)).list()?.getOrNull(0)

                // Example: action 1 for jid A (unmuted) and jid B (already muted) updates only A
                // and returns true. Repeating the same request returns false.
                if (rosterRecentChatStatus != null && rosterRecentChatStatus.isMute != (muteStatusRequestModel.action == 1)) {
                    rosterRecentChatStatus.isMute = muteStatusRequestModel.action == 1
                    updateMuteStatusList.add(rosterRecentChatStatus)
                }

                collectMuteStatus(
                    muteStatusRequestModel,
                    userJid,
                    rosterRecentChatStatus,
                    muteStatusModelsList,
                    unMuteStatusModelList
                )
            }
            // The writes run after the loop as batches: roster flags first, then new mute rows,
            // then removals.
            FlyDatabaseManager.ROSTER.updateUserMuteOption(updateMuteStatusList)
            val muteManager = FlyDatabaseManager.MUTE_STATUS
            muteManager.insertMuteStatusList(muteStatusModelsList)
            muteManager.deleteMuteStatusList(unMuteStatusModelList)
            LogMessage.d(" #muteStatus ", "#mute #status update Local DB Succcessfully")
            // The result reflects only roster changes; inserts or deletes in the mute table alone
            // still give false.
            return updateMuteStatusList.isNotEmpty()
        } catch (e: Exception) {
            // Any exception is logged and reported as false.
            LogMessage.d(" #muteStatus ", "#mute #status update Local DB exception $e")
        }
        return false
    }

    /**
     * Checking is already fetched recent chat data or not.
     *
     * @param userJidList Users JID list to update the mute status.
     */
    internal fun checkingIsAlredayFetchedRecentChatData(userJidList: List<String>) {
        LogMessage.d(" #muteStatus ", "#mute #status checkingIsAlredayFetchedRecentChatData init.")
        try {
            // Roster rows are marked muted only when a recent-chat fetch timestamp is stored or
            // the recent chat store reports a non-empty size.
            if (SharedPreferenceManager.instance.getString("recentChatLastFetchedTimeStamp").isNotEmpty()
                || FlyDatabaseManager.RECENT_CHAT.recentChatsSize.isNotEmpty()) {
                val updateMuteStatusList: MutableList<Roster> = mutableListOf()
                // Jids with no roster row are skipped, but the listener still receives the full
                // input list.
                userJidList.forEach { userJid ->
                    val rosterRecentChatStatus: Roster? = FlyDatabase.getDaoSession().rosterDao.queryBuilder()
                        .where(RosterDao.Properties.Jid.eq(userJid)).list()?.getOrNull(0)
                    if (rosterRecentChatStatus != null) {
                        // Unlike updateLocalMuteStatus, this always sets mute to true and writes
                        // rows even if they were already muted.
                        rosterRecentChatStatus.isMute = true
                        updateMuteStatusList.add(rosterRecentChatStatus)
                    }
                }
                FlyDatabaseManager.ROSTER.updateUserMuteOption(updateMuteStatusList)
                ChatEventsManager.muteEventsListener?.onMuteStatusUpdated(true, ChatManager.applicationContext.resources.getString(R.string.fly_mute_unmute_success_message), userJidList.toMutableList(), true)
                LogMessage.e(" #muteStatus ", "#mute #status checkingIsAlredayFetchedRecentChatData onUpdateChatMute() callback send.")
            }
            // The settings callback fires whether or not the roster branch ran, and passes the
            // current global mute setting.
            ChatEventsManager.muteEventsListener?.updateMuteSettings(true, ChatManager.applicationContext.resources.getString(R.string.fly_mute_unmute_success_message), ChatManager.isMuteSettingsEnabled())
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #status checkingIsAlredayFetchedRecentChatData exception : ", e, " #muteStatus ")
        }
    }


    internal fun getUsersMuteList(muteStatusRequestModel: MuteStatusRequestModel): List<String> {
        // User ids come first, then group ids. Duplicates are kept, and if adding fails the ids
        // already added are returned.
        val updateMutedUserStatusTo: MutableList<String> = mutableListOf()
        try {
            updateMutedUserStatusTo.addAll(muteStatusRequestModel.userIds)
            updateMutedUserStatusTo.addAll(muteStatusRequestModel.groupIds)
        } catch (e: Exception) {
            ErrorLogger.logException("#chat #mute Exception ", e, RosterDatabaseManager.Companion.TAG)
        }
        return updateMutedUserStatusTo
    }



    /**
     * Removes the queued offline mute entry for each user and group id in the request, matched by
     * the mute-chat action key.
     */
    internal fun recentChatMuteDetailsDeleteOfflineTable(muteStatusRequestModel: MuteStatusRequestModel) {
        try {
            val updateMutedUserStatusTo = getUsersMuteList(muteStatusRequestModel)
            updateMutedUserStatusTo.forEach {
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineMuteActionEntry(it, "com.contus.mute.chat.update")
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #chat offline action exception ", e, " #muteStatus ")
        }
    }

    /**
     * Queues one offline mute entry per id, with the requested mute flag, under the same action
     * key that the delete helper above matches.
     */
    internal fun recentChatMuteDetailsUpdateOfflineTable(muteStatusRequestModel: MuteStatusRequestModel) {
        try {
            val updateMutedUserStatusTo = getUsersMuteList(muteStatusRequestModel)
            updateMutedUserStatusTo.forEach {
                FlyDatabaseManager.OFFLINE_ACTION.insertMuteChatStatus(it, muteStatusRequestModel.action == 1, "com.contus.mute.chat.update")
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #chat offline action exception ", e, " #muteStatus ")
        }
    }

    internal fun recentChatMuteStatusUpdateToServer(muteStatusRequestModel: MuteStatusRequestModel) {
        try {
            if (AppUtils.isNetConnected(ChatManager.applicationContext)) {
                // On success the local database gets the request that was sent, not the one in the
                // callback. On failure the callback's model and server message are used to notify
                // listeners.
                FlyNetwork.updateMuteStatus(muteStatusRequestModel) { isSuccess, throwable, data ->
                    val muteStatusRequestModelFromCallback =
                        data.getData() as MuteStatusRequestModel
                    if (isSuccess) {
                        updateLocalMuteStatus(muteStatusRequestModel)
                    } else {
                        muteStatusCallBack(muteStatusRequestModelFromCallback, false, data.getMessage())
                    }
                }
            } else {
                // When offline, the change is applied locally first and then queued; no listener
                // is notified on this path.
                updateLocalMuteStatus(muteStatusRequestModel)
                recentChatMuteDetailsUpdateOfflineTable(muteStatusRequestModel)
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#mute status update exception ", e, " #muteStatus ")
        }
    }

    /**
     * Notifies the mute status result for all users and groups of the request on the UI thread.
     */
    private fun muteStatusCallBack(muteStatusRequestModel: MuteStatusRequestModel, isSuccess: Boolean, message: String) {
        try {
            // Listeners receive the ids in user-then-group order, and the mute flag is true only
            // for action 1.
            val updateMutedUserStatusTo = ArrayList<String>()
            updateMutedUserStatusTo.addAll(muteStatusRequestModel.userIds)
            updateMutedUserStatusTo.addAll(muteStatusRequestModel.groupIds)
            runOnUiThread(
                MuteStatusNotifier(
                    isSuccess,
                    message,
                    updateMutedUserStatusTo,
                    muteStatusRequestModel.action == 1
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #callback exception ", e, " #muteStatus ")
        }
    }
}
