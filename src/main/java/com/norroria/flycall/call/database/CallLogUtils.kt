/*
 * Keeps one call-history row per room id in CallLogRoomDatabaseManager and updates it as a call
 * moves from creation (incoming, outgoing or missed) through connect, attend and end. Each write
 * method first returns when GroupCallUtils.isCallLinkBehaviourMeet() is true, so no rows change in
 * that mode. Methods read the row, change fields and write it back, and some then post
 * onCallLogsUpdated to the single registered listener. All timestamps are
 * System.currentTimeMillis() times 1000, so 1,500 ms is stored as 1,500,000.
 */
package com.norroria.flycall.call.database

import com.norroria.runOnUiThread

import com.norroria.flycall.call.database.model.CallLog
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.SharedPreferenceManager

object CallLogUtils {

    private const val TAG = "CallLogUtils"

    /**
     * This method is used to notify any UI that has implemented CallLogsListener interface.
     */
    fun notifyCallLogsListener() {
        Logger.i(TAG, "#calllog notifyCallLogsListener")
        // The callback is posted to the UI thread, so it runs later on that thread and not on the
        // caller's; if no listener is set when it runs, nothing happens.
        runOnUiThread {
            callLogsListener?.onCallLogsUpdated()
        }
    }

    /**
     * Only one listener is held at a time.
     */
    private var callLogsListener: CallLogManager.CallLogsListener? = null

    /**
     * A new listener replaces the previous one, and passing null stops further notifications.
     */
    fun setCallLogsListener(listener: CallLogManager.CallLogsListener?) {
        callLogsListener = listener
    }

    /**
     * Writes the row for the current room from GroupCallUtils.getRoomId(), with endUserJid in the
     * third constructor slot and the current user in the fourth, the reverse order of
     * insertOutgoingCallLog. No listener is notified, and the new row starts with isDisplay false,
     * so it stays hidden until a later update shows it.
     */
    @JvmStatic
    fun insertIncomingCallLog(
        endUserJid: String?,
        groupId: String?,
        callUsers: ArrayList<String>?,
        callType: String,
        callMode: String,
        callerDevice: String?,
        callMetadata: String=""
    ) {
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        Logger.i(TAG, "#calllog insertIncomingCallLog callUsers:$callUsers")
        Logger.i(TAG, "#calllog insertIncomingCallLog endUserJid:$endUserJid")
        Logger.i(TAG, "#calllog insertIncomingCallLog callMetadata:$callMetadata")
        val roomId = GroupCallUtils.getRoomId()
        // Whether a row already exists decides between update and insert; the new item is built
        // the same way in both cases.
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)
        Logger.i(TAG, "#calllog insertIncomingCallLog callUsers:$callUsers")
        val callLogItem = CallLog(roomId,groupId,endUserJid, CallManager.getCurrentUserId(), callUsers,
            arrayListOf(), callType,callMode, callerDevice, 0, 0, System.currentTimeMillis().times(1000), 0, "open",
            isSync = false,
            isDisplay = false,
            isCarbonAnswered = false,
            nickName = null,
            profileImage = null,
            mobileNumber = null,
            searchKey = null,
            isDeleted = false,
            callMetaData = callMetadata
        )

        Logger.i(TAG, "#calllog insertIncomingCallLog callUsers old:$callLog")
        Logger.i(TAG, "#calllog insertIncomingCallLog callUsers new:$callLogItem")

        // An existing row is replaced whole by the fresh item, so its earlier state, such as
        // isDisplay or callState, goes back to the values set above.
        if (callLog != null) {
            CallLogRoomDatabaseManager.updateCallLog(callLogItem)
            Logger.i(TAG, "#calllog Incoming call log updated")
        } else {
            CallLogRoomDatabaseManager.insertCallLog(callLogItem)
            Logger.i(TAG, "#calllog Incoming call log inserted")
        }
    }

    /**
     * Unlike the incoming and outgoing inserts, the room id comes from the caller and not from
     * GroupCallUtils.
     */
    @JvmStatic
    fun insertMissedCallLog(
        endUserJid: String?,
        groupId:String?,
        userList:ArrayList<String>?,
        callMode: String?,
        callType: String?,
        roomId: String,
        callerDevice: String?,
        callMetadata: String=""
    ) {
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        Logger.i(TAG, "#calllog insertMissedCallLog")
        Logger.i(TAG, "#calllog insertMissedCallLog endUserJid:$endUserJid")
        Logger.i(TAG, "#calllog insertMissedCallLog userList:$userList")
        Logger.i(TAG, "#calllog insertMissedCallLog callMode:$callMode")
        Logger.i(TAG, "#calllog insertMissedCallLog callType:$callType")
        Logger.i(TAG, "#calllog insertMissedCallLog roomId:$roomId")
        Logger.i(TAG, "#calllog insertMissedCallLog callMetadata:$callMetadata")
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)
        if (callLog != null) {
            // A missed call log that is already displayed must not be counted twice
            if(callLog.callState == 0) {
                // When the row is already a displayed missed call, the stored count drops by one
                // before the row is marked again, for example 3 becomes 2.
                if(callLog.isDisplay){
                    val callCount = SharedPreferenceManager.instance.getInt("missed_call_count")
                    SharedPreferenceManager.instance.storeInt("missed_call_count", callCount - 1)
                }
            }
            // The existing row is turned into a shown missed call with a fresh timestamp, whatever
            // state it had before.
            callLog.callState = 0
            callLog.callTime = System.currentTimeMillis().times(1000)
            callLog.isDisplay = true
            CallLogRoomDatabaseManager.updateCallLog(callLog)
            Logger.i(TAG, "missed call log updated")
            Logger.i(TAG, "#calllog missed call log updated")
        } else {
            // A missed call with no earlier row is stored as "closed" with isDisplay false, so it
            // is hidden, unlike the update branch.
            val callLogItem = CallLog(roomId,groupId,endUserJid, CallManager.getCurrentUserId(), userList,
                arrayListOf(), callType,callMode, callerDevice, 0, 0, System.currentTimeMillis().times(1000),
                0, "closed",
                isSync = false,
            isDisplay = false,
            isCarbonAnswered = false,
            nickName = null,
            profileImage = null,
            mobileNumber = null,
            searchKey = null,
            isDeleted = false,
            callMetaData = callMetadata
        )
            CallLogRoomDatabaseManager.insertCallLog(callLogItem)
            Logger.i(TAG, "missed call log inserted")
            Logger.i(TAG, "#calllog missed call log inserted!!")
        }
        // Listeners are told in both branches, even when the new row is hidden.
        notifyCallLogsListener()

    }

    /**
     * Creates a row only when none exists for the current room. The current user takes the third
     * slot, the user list comes from GroupCallUtils.getCallUsersList(), and the device is fixed to
     * "ANDROID". An existing row is left as it is and the skip is logged as an error. No listener
     * is notified.
     */
    @JvmStatic
    fun insertOutgoingCallLog(
        endUserJid: String?,
        groupId:String?,
        callType:String?,
        callMode:String?,
        callMetadata: String=""
    ) {
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        Logger.i(TAG, "#calllog insertOutgoingCallLog endUserJid:$endUserJid")
        Logger.i(TAG, "#calllog insertOutgoingCallLog callType:$callType")
        Logger.i(TAG, "#calllog insertOutgoingCallLog callMode:$callMode")
        Logger.i(TAG, "#calllog insertOutgoingCallLog callMetadata:$callMetadata")
        val roomId = GroupCallUtils.getRoomId()
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)

        if (callLog == null) {
            val callLogItem = CallLog(
                roomId,
                groupId,
                CallManager.getCurrentUserId(),
                endUserJid,
                GroupCallUtils.getCallUsersList(),
                arrayListOf(),
                callType,
                callMode,
                "ANDROID",
                0,
                0,
                System.currentTimeMillis().times(1000),
                1,
                "open",
                isSync = false,
            isDisplay = false,
            isCarbonAnswered = false,
            nickName = null,
            profileImage = null,
            mobileNumber = null,
            searchKey = null,
            isDeleted = false,
            callMetaData = callMetadata
        )
            CallLogRoomDatabaseManager.insertCallLog(callLogItem)
            Logger.i(TAG, "#calllog Outgoing call log inserted")
        } else {
            Logger.e(TAG, "#calllog Outgoing call log insertion skipped for call Id: $roomId")
        }
    }

    /**
     * Any direction string other than "incoming_call" gives status 1, so an unexpected or
     * misspelled value counts as outgoing.
     */
    @JvmStatic
    fun updateCallDirection(callDirection: String) {
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        // 2 for an incoming call, 1 for an outgoing call
        val callStatus =
            if (callDirection == "incoming_call") 2 else 1
        Logger.i(TAG, "#calllog updateCallDirection callDirection:$callDirection")
        val roomId = GroupCallUtils.getRoomId()
        if (!GroupCallUtils.isCallLinkBehaviourMeet()) {
            val connectTime = System.currentTimeMillis().times(1000)
            val callStartTime = CallLogRoomDatabaseManager.getCallStartTime(roomId)
            CallLogger.callTestingLog("#CallLog updated callStartTime:$callStartTime")
            // A stored start time of 0 means the call has not connected yet, so only the first
            // call writes a status and connect time; later calls keep the first values.
            if (callStartTime == 0L) {
                CallLogRoomDatabaseManager.updateCallConnectedStatus(
                    roomId,
                    callStatus,
                    connectTime
                )
            }
            Logger.i(TAG, "#calllog updateCallConnectedStatus roomId:$roomId")
        }
    }

    /**
     * Marks the room's row as shown and notifies listeners; a missing row is only logged.
     */
    fun updateCallLogToDisplay(roomId: String, isCarbonDisconnect: Boolean = false) {
        Logger.i(TAG, "#calllog updateCallLogToDisplay roomId:$roomId")
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)
        if (callLog != null) {
            // The flag is overwritten on every call, so a later call that leaves the default false
            // clears an earlier true.
            callLog.isCarbonAnswered = isCarbonDisconnect
            if (!callLog.isDisplay) {
                callLog.isDisplay = true
            }
            CallLogRoomDatabaseManager.updateCallLog(callLog)
            notifyCallLogsListener()
        } else
            Logger.i(TAG, "#calllog NO_CALL_LOG_FOUND_WITH_CALL_ID $roomId")
    }

    /**
     * Replaces the stored metadata whole; a call without the argument writes the default.
     * Listeners are not notified.
     */
    fun updateCallMetaData(roomId: String, callMetadata: String="") {
        Logger.i(TAG, "#calllog updateCallMetaData roomId:$roomId")
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)
        if (callLog != null) {
            callLog.callMetaData = callMetadata
            CallLogRoomDatabaseManager.updateCallLog(callLog)
            Logger.i(TAG, "#calllog updateCallMetaData done!!")
        } else
            Logger.i(TAG, "#calllog NO_CALL_LOG_FOUND_WITH_CALL_ID $roomId")
    }

    fun updateAttendStatus(roomId: String) {
        Logger.i(TAG, "#calllog updateAttendStatus roomId:$roomId")
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)
        if (callLog != null) {
            // Status 2 matches the value updateCallDirection uses for incoming calls.
            callLog.callState = 2
            CallLogRoomDatabaseManager.updateCallLog(callLog)
            Logger.i(TAG, "#calllog updateAttendStatus done!!")
        } else
            Logger.i(TAG, "#calllog NO_CALL_LOG_FOUND_WITH_CALL_ID $roomId")
    }

    fun updateCallEndTime(roomId: String) {
        Logger.i(TAG, "#calllog updateCallEndTime roomId:$roomId")
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        val callLog = CallLogRoomDatabaseManager.getCallLog(roomId)
        if (callLog != null) {
            // The end time, the display flag and the call type are set together and saved in one
            // write.
            callLog.endTime = System.currentTimeMillis().times(1000)
            callLog.isDisplay = true
            // The stored type is refreshed from GroupCallUtils.getCallType(), so it follows the
            // current value and not the one given at insert.
            callLog.callType = GroupCallUtils.getCallType()
            Logger.i(TAG, "#calllog updateCallEndTime callLog:$callLog")
            CallLogRoomDatabaseManager.updateCallLog(callLog)
            notifyCallLogsListener()
        } else
            Logger.i(TAG, "#calllog NO_CALL_LOG_FOUND_WITH_CALL_ID $roomId")
    }

    /**
     * Adds invited users to the room's row; if no row exists the apply block is skipped and
     * nothing is saved or notified.
     */
    fun updateInviteUserList(roomId: String, inviteUserList: ArrayList<String>?) {
        if (GroupCallUtils.isCallLinkBehaviourMeet()) {
            return
        }
        Logger.i(TAG, "#calllog updateInviteUserList roomId:${roomId} inviteUserList:$inviteUserList")
        CallLogRoomDatabaseManager.getCallLog(roomId)?.apply {
            if (inviteUserList != null) {
                val filterUser: ArrayList<String> = arrayListOf()
                inviteUserList.forEach {
                    // Example: with fromUser A and invites [A, B, C], only [B, C] are kept.
                    if (it != fromUser) { //Skip the user who initiated the call
                        filterUser.add(it)
                    }
                }
                Logger.i(TAG, "#calllog updateInviteUserList filterUser:${filterUser.size}")
                Logger.i(TAG, "#calllog updateInviteUserList userList:${userList}")
                // New users are appended without removing duplicates, so inviting B twice lists B
                // twice; continuing the example, an existing list [D] becomes [D, B, C].
                if (userList != null) {
                    userList?.addAll(filterUser)
                } else {
                    userList = filterUser
                }
                // The mode changes to "onetomany" only when an invite list is given.
                callMode = "onetomany"
            }
            Logger.i(TAG, "#calllog updateInviteUserList callLogItem:${this}")
            // The row is saved and listeners are notified even when inviteUserList is null and
            // nothing changed.
            CallLogRoomDatabaseManager.updateCallLog(this)
            notifyCallLogsListener()
        }
        Logger.i(TAG, "#calllog updateInviteUserList Finished!!")
    }


}
