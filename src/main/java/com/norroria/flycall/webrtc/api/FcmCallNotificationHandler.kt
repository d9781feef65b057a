/*
 * Turns a notification data map into a SendCallMessageModel and passes it to WebRtcCallService
 * according to its call_status. processCallNotification reads each key, builds the user and
 * invitee lists, fills the model, then hands it to sendCallActionByCallStatus for routing. Routing
 * drops any notification whose caller_id equals CallManager's current user id. Statuses other than
 * the five it names send nothing. Any exception while parsing or sending is only logged.
 */
package com.norroria.flycall.webrtc.api

import android.content.Context
import com.norroria.TAG
import com.norroria.returnEmptyIfNull
import com.norroria.flycall.webrtc.CallLogger.callLog
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.models.SendCallMessageModel

object FcmCallNotificationHandler {
    /**
     * Sends call-related commands to WebRtcCallService based on the call status.
     */
    private fun sendCallActionByCallStatus(
        context: Context, sendCallMessageModel: SendCallMessageModel
    ) {
        // caller_id comes from the raw map stored in the model by processCallNotification, so that
        // map must be set before this runs.
        val userId = sendCallMessageModel.notificationData?.get("caller_id").returnEmptyIfNull()
        sendCallMessageModel.userJid = userId
        // validateCall is set false for every status before any message is sent.
        sendCallMessageModel.validateCall = false
        callLog(TAG, " #callflow   sendCallMessage to WebRtcCallService!!")

        // An unrecognised or empty status matches no branch, so nothing is sent.
        when (sendCallMessageModel.callStatus) {
            "CALLING" -> {
                /*
                 * do not process process for sender id
                 */
                if (userId != CallManager.getCurrentUserId()) {
                    WebRtcCallService.sendCallMessage(context, sendCallMessageModel)
                }
            }

            "INVITEUSERS" -> {
                sendInviteCallMessage(userId, context, sendCallMessageModel)
            }

            "ENGAGED",
            "BUSY",
            "ENDED" -> {
                /*
                * do not process process for sender id*/
                if (userId != CallManager.getCurrentUserId()) {
                    // For ENGAGED, BUSY and ENDED, callTime and userList are cleared before
                    // sending, so the service gets only status, ids and metadata.
                    sendCallMessageModel.callTime = ""
                    sendCallMessageModel.validateCall = false
                    sendCallMessageModel.userList = arrayListOf()
                    WebRtcCallService.sendCallMessage(context, sendCallMessageModel)
                }
            }
        }
    }

    private fun sendInviteCallMessage(
        userId: String, context: Context, sendCallMessageModel: SendCallMessageModel
    ) {
        /**
         * do not process process for sender id
         */
        if (userId != CallManager.getCurrentUserId()) {
            // When called through processCallNotification, inviteUserList is always a non-null
            // list. An empty list sends nothing.
            if (sendCallMessageModel.inviteUserList!!.isNotEmpty())
                WebRtcCallService.sendInviteCallMessage(context, sendCallMessageModel)
        }
    }

    /**
     * Processes the incoming call notification based on the received data.
     */
    fun processCallNotification(context: Context, notificationData: Map<String, String>?) {
        // A null notificationData makes the !! below throw, and that is caught and logged here
        // like any other failure.
        try {
            Logger.d(TAG, " #avcall   #fcm  RemoteMessage:$notificationData")
            callLog(TAG, " #callflow   processCallNotification parsing notification data!!")
            val callStatus =
                notificationData!!["call_status"].returnEmptyIfNull()
            val callType =
                notificationData["call_type"].returnEmptyIfNull()
            val roomId =
                notificationData["room_id"].returnEmptyIfNull()
            val groupId =
                notificationData["group_id"].returnEmptyIfNull()
            val callMode =
                notificationData["call_mode"].returnEmptyIfNull()
            val callTime =
                notificationData["call_time"].returnEmptyIfNull()
            val users = notificationData["users"].returnEmptyIfNull()
            Logger.d(TAG, " #avcall   #fcm  RemoteMessage users:$users")
            // Splitting always gives at least one element and keeps empty parts, so "a,b" becomes
            // [a, b] and "" becomes [""].
            val userList = ArrayList(users.split(",".toRegex()).toTypedArray().toList())

            val inviteUserList =
                notificationData["inviteusers"].returnEmptyIfNull()

            Logger.d(TAG, " #avcall   #fcm  RemoteMessage inviteUsers:$inviteUserList")
            val inviteUsers = arrayListOf<String>()
            // map is used here only for its side effect. Empty segments are skipped, so "a,,b"
            // becomes [a, b] and "" becomes [].
            inviteUserList.split(",".toRegex()).map {
                if (!it.isNullOrEmpty()) {
                    inviteUsers.add(it)
                }
            }

            // userList holds the users followed by the invitees, and duplicates are not removed.
            userList.addAll(inviteUsers)

            val callerId = notificationData["meta_data"].returnEmptyIfNull()
            Logger.d(TAG, " #avcall   #fcm  RemoteMessage callMetaData:$callerId")


            val sendCallMessageModel = SendCallMessageModel()
            sendCallMessageModel.callType = callType
            sendCallMessageModel.callMode = callMode
            sendCallMessageModel.callStatus = callStatus
            sendCallMessageModel.roomId = roomId
            sendCallMessageModel.userList = userList
            sendCallMessageModel.groupId = groupId
            sendCallMessageModel.callTime = callTime
            // The whole raw map is kept so routing can read caller_id from it later.
            sendCallMessageModel.notificationData = notificationData
            sendCallMessageModel.inviteUserList = inviteUsers
            sendCallMessageModel.callMetadata = callerId
            sendCallActionByCallStatus(context, sendCallMessageModel)
        } catch (e: Exception) {
            Logger.v(TAG, " #avcall   #fcm  $e")
        }
    }
}
