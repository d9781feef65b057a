/*
 * Stores per-recipient delivery receipts for messages in the MsgStatus table and rolls them up
 * into the status on the Message row. A receipt enters through updateMessageStatus. It loads the
 * message, finds the MsgStatus rows for the recipient jid and hands off to the one-to-one or the
 * group handler. Each handler writes a time on the row and may then change the message status.
 * Group rollups compare counts of rows that have received or seen times against the group's member
 * count minus one. Rows for a group message can be created ahead of time by
 * insertMessageStatusAsync, one per member other than the current user.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.FlyExtensions
import com.norroria.api.DebugLogHelper
import com.norroria.api.DebugLogger
import com.norroria.api.FlyMessenger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.GroupUserDao
import com.norroria.flydatabase.dao.MsgStatusDao
import com.norroria.flydatabase.model.GroupUser
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MsgStatus
import de.greenrobot.dao.async.AsyncOperation
import de.greenrobot.dao.async.AsyncOperationListener

@Keep
class MessageStatusDatabaseManager {

    /**
     * Returns the status rows for one message and recipient. For a group message with no row yet,
     * it first inserts an empty row when the chat's roster entry asks for participant sync, then
     * re-reads, so callers see that row. If the roster is absent or the flag is false, the empty
     * list comes back unchanged.
     */
    fun getMessageStatusList(messageId: String?, jId: String, message: Message): MutableList<MsgStatus> {
        var lstMsgStatus = FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId), MsgStatusDao.Properties.Jid.eq(jId))
                .list()

        if (message.chatType == "groupchat") {
            if (!FlyUtils.isListExist(lstMsgStatus) && getsParticipantsMessageSyncNeeded(message)) {
                // Insert empty record if not exist ever.
                FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(messageId, jId, "groupchat")
                // Getting the message list again for executing the rest of the logic.
                lstMsgStatus = FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                        .where(MsgStatusDao.Properties.Mid.eq(messageId), MsgStatusDao.Properties.Jid.eq(jId))
                        .list()
            }
            return lstMsgStatus
        } else {
            return lstMsgStatus
        }
    }

    fun insertMessageStatus(msgId: String?, jId: String?, chatType: String?) {
        insertMessageStatus(msgId, jId, chatType, null)
    }

    /**
     * Entry point for an incoming receipt, synchronized on this instance so concurrent receipts
     * through it cannot interleave their read-compare-write of message.status. When rows exist,
     * only the first is passed on, since the query is already narrowed to this recipient. With no
     * row, a sent non-chat message falls back to the member-count rollup, and anything else has
     * its status overwritten directly with no timestamp stored. A missing message is only logged.
     */
    @Synchronized
    fun updateMessageStatus(jId: String, messageId: String?, messageStatus: String, timestamp: String) {
        // Getting the message. first check to getMsgStatus table and delivery time and seen time.
        // if exist, then change to new delivery status.
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
        if (message != null) {
            val chat = FlyMessenger.convertMessageToChatMessageModel(message)
            DebugLogHelper.logDebug(
                StringBuilder("going to  updateMessageStatus---text:--").append(chat.messageTextContent)
                    .append("----msgtype:").append(chat.messageType).append("----mid:").append(messageId)
                    .append("---status:"),
                messageStatus, "DELIVERYSTAUS"
            )
            val msgStatusList = getMessageStatusList(messageId, jId, message)
            if (FlyUtils.isListExist(msgStatusList)) {
                if (message.chatType == "chat") {
                    updateIndividualMessageStatus(message, msgStatusList[0], messageStatus, timestamp)
                } else if (message.chatType == "groupchat") {
                    updateGroupMessageStatus(message, msgStatusList[0], messageStatus, timestamp)
                }

            } else {
                if (message.isSender && message.chatType != "chat") {
                    updateGroupMessage(message, messageStatus, timestamp)
                } else {
                    updateMessageStatus(message, messageStatus)
                }
            }
        } else {
            CallLogger.unReadLog("message not avialble-->$messageId")
        }
    }

    /**
     * Inserts a new row with no timestamps. Nothing checks for an existing row with the same mid
     * and jid, so repeated calls add further rows.
     */
    fun insertMessageStatus(msgId: String?, jId: String?, chatType: String?, broadcastMessageId: String?) {
        val msgStatus = MsgStatus()
        msgStatus.mid = msgId
        msgStatus.jid = jId
        msgStatus.chatType = chatType
        msgStatus.broadcastMsgId = broadcastMessageId
        FlyDatabase.daoSession.insert(msgStatus)
    }

    /**
     * Writes the message-level status and persists the whole Message entity. No ordering check is
     * done here, so callers decide whether the new value may replace the old one.
     */
    private fun updateMessageStatus(message: Message, messageStatus: String) {
        message.status = messageStatus
        CallLogger.unReadLog("message status updated for " + message.mid)
        FlyDatabase.daoSession.messageDao.update(message)
    }

    /**
     * Returns every row for the message, across all recipients.
     */
    fun getMessageStatusList(messageId: String?): MutableList<MsgStatus> {
        return FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId))
                .list()
    }

    /**
     * Counts recipients whose row has a received time; updateGroupMessage compares this against
     * the member count.
     */
    private fun getGroupMessageDeliveredReceiptsCount(messageId: String): Long {
        return FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId), MsgStatusDao.Properties.ReceivedTime.isNotNull()).count()

    }

    private fun getGroupMessageSeenReceiptsCount(messageId: String): Long {
        return FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId), MsgStatusDao.Properties.SeenTime.isNotNull()).count()

    }

    /**
     * True only when a roster entry for the message's chat exists and flags participant sync; a
     * missing roster yields false.
     */
    private fun getsParticipantsMessageSyncNeeded(message: Message): Boolean {
        val roster =  FlyDatabaseManager.ROSTER.getRoster(message.chatUser)
        return roster?.isParticipantsSyncNeeded ?: false
    }

    /**
     * Maps a status code to the matching timestamp column on the row without saving it. Codes
     * other than "A", "D" or "S" leave the row untouched.
     */
    private fun setMessageStatus(messageStatus: String, msgStatus: MsgStatus, timestamp: String?) {
        LogMessage.d(FlyExtensions.getTAG(this),"#chat #fetchmsg setMessageStatus messageStatus---$messageStatus msgStatus:$msgStatus timestamp:$timestamp")
        when (messageStatus) {
            "A" -> msgStatus.setAckTime(timestamp)
            "D" -> msgStatus.setReceivedTime(timestamp)
            "S" -> msgStatus.setSeenTime(timestamp)
        }
    }

    /**
     * Recomputes a group message's status from its receipt rows. For example, with 4 GroupUser
     * rows the target is 3: 3 rows with a seen time give "S", otherwise 3 rows with a received
     * time give "D". Seen is tested first, so a fully read message is set to "S" rather than "D".
     * When neither count matches, an "A" status stamps the ack time on every row. The default
     * empty status means calls from updateGroupMessageStatus never reach that branch.
     */
    fun updateGroupMessage(message: Message,status:String="",timestamp:String="") {
        LogMessage.d("#msg_status","updateGroupMessage---status->$status---mid:" + message.mid)
        val groupUserCount = getGroupParticipantsCountExcludingLoginUser(message.chatUser).toInt()
        val singleTickStatus: String
        singleTickStatus = if (groupUserCount == getGroupMessageSeenReceiptsCount(message.mid).toInt()) {
            "S"
        } else if (groupUserCount == getGroupMessageDeliveredReceiptsCount(message.mid).toInt()) {
            "D"
        } else {
            ""
        }

        when {
            //If message already seen or Delivered, don't break this order
            singleTickStatus.isNotEmpty() -> {
                LogMessage.d("#MessageStatus","updateGroupMessage status updated : $singleTickStatus")
                updateMessageStatus(message, singleTickStatus)
            }
            status=="A" -> {
                LogMessage.d("#MessageStatus","updateGroupMessage ack (A) updated")
                updateGroupMsgAckStatus(message.mid, status, timestamp)
            }
            else -> {
                LogMessage.d("#MessageStatus","updateGroupMessage #else")
            }
        }
    }

    /**
     * Records one member's receipt on its row, then re-derives the group status. It runs only when
     * the incoming code differs from the message's current status. A "D" arriving after the
     * message is already "S" still stores the received time but skips the rollup. "A" and other
     * codes fall to the else branch and are only logged.
     */
    private fun updateGroupMessageStatus(message: Message, msgStatus: MsgStatus, messageStatus: String, timestamp: String?) {
        LogMessage.d(FlyExtensions.getTAG(this),"updateGroupMessageStatus#MessageId: " + message.mid + " status: " + messageStatus)
        val currentStatus = FlyUtils.returnEmptyStringIfNull(message.status)
        if (currentStatus != messageStatus) {
            when (messageStatus) {
                "D" -> {
                    msgStatus.receivedTime = timestamp
                    FlyDatabase.daoSession.msgStatusDao.update(msgStatus)
                    if (currentStatus != "S") {
                        updateGroupMessage(message)
                    }
                }
                "S" -> {
                    msgStatus.seenTime = timestamp
                    FlyDatabase.daoSession.msgStatusDao.update(msgStatus)
                    updateGroupMessage(message)
                }
                else -> {
                    DebugLogger.logDebugMessage("updateGroupMessageStatus#else---",messageStatus,"#MessageStatus")
                }
            }
        }

    }

    /**
     * One-to-one counterpart: the row gets the timestamp, but the message status only advances
     * along A, D, S. For example, with current "D", an incoming "A" stores ackTime yet keeps "D",
     * while an incoming "S" always replaces the status. Other codes are ignored, and an incoming
     * code equal to the current one skips even the row update.
     */
    private fun updateIndividualMessageStatus(message: Message, msgStatus: MsgStatus, messageStatus: String, timestamp: String?) {
        LogMessage.d(FlyExtensions.getTAG(this),"updateIndividualMessageStatus#MessageId: " + message.mid)
        val currentStatus = FlyUtils.returnEmptyStringIfNull(message.status)
        if (currentStatus != messageStatus) {
            when (messageStatus) {
                "D" -> {
                    msgStatus.receivedTime = timestamp
                    FlyDatabase.daoSession.msgStatusDao.update(msgStatus)
                    if (currentStatus != "S") {
                        updateMessageStatus(message, messageStatus)
                    }
                }
                "A" -> {
                    msgStatus.ackTime = timestamp
                    FlyDatabase.daoSession.msgStatusDao.update(msgStatus)
                    if (currentStatus != "D" && currentStatus != "S") {
                        updateMessageStatus(message, messageStatus)
                    }
                }
                "S" -> {
                    msgStatus.seenTime = timestamp
                    FlyDatabase.daoSession.msgStatusDao.update(msgStatus)
                    updateMessageStatus(message, messageStatus)
                }
            }
        }
    }

    fun deleteAll() {
        FlyDatabase.daoSession.msgStatusDao.deleteAll()
    }

    fun deleteMessageStatusByMessageIdList(messageIdList: List<String>) {
       // Deletes in one SQL statement; entities already loaded stay in the session's identity
       // scope rather than being detached.
       FlyDatabase.daoSession.msgStatusDao.queryBuilder().where(MsgStatusDao.Properties.Mid.`in`(messageIdList)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    fun deleteMessageStatusList(messageId: String?) {
        // Loads every row for the message and deletes them one at a time through the DAO.
        for (msgStatus in getMessageStatusList(messageId)) {
            FlyDatabase.daoSession.msgStatusDao.delete(msgStatus)
        }
    }

    fun getBroadcastMsgStatuses(broadcastMid: String?): List<MsgStatus> {
        return FlyDatabase.daoSession.msgStatusDao.queryBuilder()
                .where(MsgStatusDao.Properties.BroadcastMsgId.eq(broadcastMid))
                .list()
    }

    fun getDeliveredMsgStatuses(messageId: String?): List<MsgStatus> {
        return FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId), MsgStatusDao.Properties.ReceivedTime.isNotNull())
                .list()
    }

    /**
     * Subtracts one for the current user, who is assumed to be among the group's GroupUser rows;
     * for example, 5 rows give 4. A group with no rows yields -1.
     */
    fun getGroupParticipantsCountExcludingLoginUser(groupJid: String?): Long {
        return (FlyDatabase.daoSession.queryBuilder(GroupUser::class.java)
                .where(GroupUserDao.Properties.Jid.eq(groupJid))
                .count()) - 1
    }

    /**
     * Returns the first row for the message across all recipients, or null when there is none.
     */
    fun getMessageStatus(messageId: String?): MsgStatus? {
        val lstMessageStatus = FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId))
                .list()
        return if (lstMessageStatus != null && lstMessageStatus.isNotEmpty()) {
            lstMessageStatus[0]
        } else {
            null
        }
    }

    fun getMsgStatusesCount(mid: String?): Long {
        return FlyDatabase.daoSession.msgStatusDao.queryBuilder()
                .where(MsgStatusDao.Properties.Mid.eq(mid))
                .count()
    }

    /**
     * The given id is matched against the Mid column, not BroadcastMsgId, and only rows with a
     * seen time are returned.
     */
    fun getSeenMsgStatuses(broadcastMid: String?): List<MsgStatus> {
        return FlyDatabase.daoSession.queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(broadcastMid), MsgStatusDao.Properties.SeenTime.isNotNull())
                .list()
    }

    fun insertAndUpdateMessageStatus(
        msgId: String?,
        jId: String?,
        chatType: String?,
        message: Message,
        messageStatus: String,
        timestamp: String?
    ) {
        // jId!! throws for a null jid. For a group message the lookup may itself insert an empty
        // row; the else branch then updates that row instead of inserting a second one. Only the
        // first matching row receives the timestamp.
        val msgStatusList = getMessageStatusList(msgId, jId!!, message)
        if (!FlyUtils.isListExist(msgStatusList)) {
            val msgStatus = MsgStatus()
            msgStatus.mid = msgId
            msgStatus.jid = jId
            msgStatus.chatType = chatType
            msgStatus.broadcastMsgId = null
            setMessageStatus(messageStatus, msgStatus, timestamp)
            FlyDatabase.daoSession.insert(msgStatus)
        } else {
            val statusModel = msgStatusList[0]
            setMessageStatus(messageStatus, statusModel, timestamp)
            FlyDatabase.daoSession.msgStatusDao.update(statusModel)
        }
    }

    /**
     * Queries members of groupJid other than the current user on a greenDAO async session. Once
     * the query finishes, the listener inserts one status row per member under message.mid, so the
     * method returns before any row exists. The listener is attached before queryList is called so
     * the completion is not missed.
     */
    fun insertMessageStatusAsync(groupJid: String, message: Message, chatType: String) {
        val builder = FlyDatabase.daoSession.groupUserDao.queryBuilder()
                .where(GroupUserDao.Properties.Jid.eq(groupJid)).where(
                    GroupUserDao.Properties.UserJid.notEq(
                        SharedPreferenceManager.instance.currentUserJid
                    )
                )
        val asyncSession = FlyDatabase.daoSession.startAsyncSession()
        // Inserts a status row for every group member once the query completes
        asyncSession.listener = AsyncOperationListener { operation: AsyncOperation? ->
            if (operation != null) {
                val data = operation.result
                // Unchecked cast of the async result. A null operation skips insertion entirely.
                for (groupUser in data as List<GroupUser>) {
                    insertMessageStatus(message.mid, groupUser.userJid, chatType)
                }
            }
        }
        asyncSession.queryList(builder.build())
    }

    companion object {
        private val TAG = MessageStatusDatabaseManager::class.java.simpleName
        private const val MESSAGE_ID = "MessageId: "
    }

    /**
     * Stamps the same ack time on every recipient row of the message and saves them in one
     * transaction. It then sets the Message row's status through the message manager. That update
     * runs even when there are no rows, and a null id or status throws at the !! there.
     */
    @Synchronized
    fun updateGroupMsgAckStatus(messageId: String?, messageStatus: String?, timestamp: String?) {
        val msgStatusList =
            FlyDatabase.daoSession
                .queryBuilder(MsgStatus::class.java)
                .where(MsgStatusDao.Properties.Mid.eq(messageId)).list()

        if (FlyUtils.isListExist(msgStatusList)) {
            for (i in msgStatusList.indices) {
                msgStatusList[i].ackTime = timestamp
            }
            FlyDatabase.daoSession.msgStatusDao.updateInTx(msgStatusList)
        }
        // Update in message's table
        FlyDatabaseManager.MESSAGE.updateMessageStatus(messageId!!, messageStatus!!)
    }
}
