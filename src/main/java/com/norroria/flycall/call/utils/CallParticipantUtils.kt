/*
 * Keeps one shared list of CallParticipant records, found by remote user jid, for the current
 * call. addParticipants creates entries or resets existing ones to a dialing state.
 * updateRoomUsersInfo turns incoming status codes into the display strings stored on each entry.
 * The single-field setters change one value on an entry already in the list. Every update finds
 * its entry through getRemoteParticipant, so a jid that was never added is silently ignored until
 * addParticipants puts it in the list. clearData detaches video sinks and empties the list.
 */
package com.norroria.flycall.call.utils

import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.CallParticipant
import com.norroria.flycall.webrtc.Logger

object CallParticipantUtils {

    /**
     * Shared by every method here and kept for the object's lifetime. addParticipants looks a jid
     * up before adding it, so adding through that method never puts the same jid in twice.
     */
    private val participantList = ArrayList<CallParticipant>()

    /**
     * Walks callUsers in order and skips empty jids. A jid already in the list that is neither
     * invited nor Disconnected is skipped, and the walk goes on with the later jids.
     */
    @JvmStatic
    fun addParticipants(callUsers: List<String>, isVideoCall: Boolean, currentUserJid: String,
                        isFromInviteUsers: Boolean = false) {
        Logger.v(TAG,"$CALL_FLOW_TAG addParticipants: $callUsers")
        for (userJid in callUsers) {
            Logger.v(TAG,"$CALL_FLOW_TAG addParticipants userJid: $userJid")
            if (userJid.isEmpty()) continue
            val callParticipant = getRemoteParticipant(userJid)
            val callParticipantRemoteStatus = callParticipant?.remoteCallStatus
            Logger.v(TAG,"$CALL_FLOW_TAG userJid:" + userJid + " callParticipantRemoteStatus: "
                    + callParticipantRemoteStatus)
            // An entry is (re)initialised when the jid is unknown, when the add comes from an
            // invite, or when its last status was Disconnected. For example, a jid at Connected
            // with isFromInviteUsers false is skipped, while the same jid with isFromInviteUsers
            // true is reset to Calling...
            if (callParticipant == null || isFromInviteUsers
                || callParticipantRemoteStatus == "Disconnected") {
                // An existing participant is reused; only unknown users are added to the list
                var remoteParticipant = callParticipant
                if (remoteParticipant == null) {
                    Logger.v(TAG,"$CALL_FLOW_TAG addParticipants: $userJid callParticipant new!!")
                    remoteParticipant = CallParticipant()
                    remoteParticipant.remoteUserJId = userJid
                    participantList.add(remoteParticipant)
                }
                remoteParticipant.remoteAudioMuted = false
                // For an audio call remoteVideoMuted starts true and stays so until
                // setRemoteVideoMuted changes it.
                remoteParticipant.remoteVideoMuted = !isVideoCall
                remoteParticipant.remoteVideoPaused = false
                // If the local user's own jid appears in callUsers, it gets Trying to Connect
                // rather than Calling...
                if (currentUserJid == userJid) {
                    remoteParticipant.remoteCallStatus = "Trying to Connect"
                } else {
                    remoteParticipant.remoteCallStatus = "Calling..."
                    Logger.v(TAG,"$CALL_FLOW_TAG addParticipants: $userJid status us CallStatus.CALLING")
                }
            } else {
                continue
            }
        }
    }

    @JvmStatic
    fun clearData() {
        Logger.d(TAG,"$CALL_TAG clearData")
        // Each participant's video sink is set to null before the list is emptied. Any participant
        // object still referenced elsewhere then no longer points at its sink.
        for (remoteParticipant in participantList) {
            remoteParticipant.remoteVideoSink = null
        }
        participantList.clear()
    }

    @JvmStatic
    fun updateRoomUsersInfo(userJid: String, socketId: String, remoteDevice: String, status: String,
                            isReconnected: Boolean) {
        val callParticipantStatus = getRemoteParticipant(userJid)
        CallLogger.callTestingLog("$CALL_FLOW_TAG  updateRoomUsersInfo Called socketId: $socketId" +
                " callParticipantStatus: $callParticipantStatus callStatus: $status" +
                " remoteCallStatus: ${callParticipantStatus?.remoteCallStatus} for user id:$userJid ")
        CallLogger.callLog(TAG, "$CALL_FLOW_TAG updateRoomUsersInfo " +
                " callParticipantStatus:  ${callParticipantStatus?.remoteCallStatus} " +
                "for user id:$userJid ")
        // Unknown jids and participants currently Reconnecting take the else branch, which only
        // logs. HOLD, ATTENDED and RECEIVED map to display strings. Any other non-empty status is
        // stored as given, and an empty one leaves the current status untouched.
        if (callParticipantStatus != null && callParticipantStatus.remoteCallStatus != "Reconnecting") {
            when (status) {
                "HOLD" -> {
                    callParticipantStatus.remoteCallStatus = "Call on hold"
                    return
                }
                "ATTENDED" -> {
                    callParticipantStatus.remoteCallStatus = "Connected"
                    return
                }
                "RECEIVED" -> {
                    // RECEIVED never moves a participant from Connected back to Ringing. For
                    // example, a late RECEIVED after ATTENDED keeps Connected.
                    if (callParticipantStatus.remoteCallStatus != "Connected") {
                        callParticipantStatus.remoteCallStatus = "Ringing"
                    }
                    return
                }
                else -> {
                    if (status.isNotEmpty()) {
                        callParticipantStatus.remoteCallStatus = status
                    }
                }
            }
        } else {
            CallLogger.callLog(TAG, "$CALL_FLOW_TAG  callParticipantStatus: " +
                    " ${callParticipantStatus?.remoteCallStatus} for user id:$userJid seems reconnecting!!")
            CallLogger.callTestingLog("callParticipantStatus: " +
                    " ${callParticipantStatus?.remoteCallStatus} for user id:$userJid seems reconnecting!!")
        }
    }

    /**
     * Returns the live backing list, not a copy, so later adds, removals and clearData are visible
     * to the caller.
     */
    fun getParticipants(): List<CallParticipant> = participantList

    /**
     * Linear search on exact jid equality. It returns the first match, or null for a null or
     * unknown jid.
     */
    fun getRemoteParticipant(jid: String?): CallParticipant? {
        if (jid == null) return null
        for (callParticipant in participantList) {
            if (callParticipant.remoteUserJId == jid) {
                return callParticipant
            }
        }
        return null
    }

    /**
     * Removes only the first entry with this jid. A null or unknown jid leaves the list unchanged.
     */
    fun removeRemoteParticipant(jid: String?) {
        if (jid != null) {
            var callParticipant: CallParticipant? = null
            for (participant in participantList) {
                if (participant.remoteUserJId == jid) {
                    callParticipant = participant
                    break
                }
            }
            if (callParticipant != null) {
                participantList.remove(callParticipant)
            }
        }
    }

    /**
     * This and the setters below write one field of an existing participant and do nothing for a
     * jid not in the list. Unlike updateRoomUsersInfo, setCallStatus stores the status as given,
     * even while the participant is Reconnecting.
     */
    fun setCallStatus(userJid: String, status: String) {
        val remoteParticipant = getRemoteParticipant(userJid)
        remoteParticipant?.apply {
            remoteCallStatus = status
        }
    }

    fun setRemoteAudioMuted(userJid: String, isRemoteAudioMuted: Boolean) {
        val remoteParticipant = getRemoteParticipant(userJid)
        remoteParticipant?.apply {
            remoteAudioMuted = isRemoteAudioMuted
        }
    }

    fun setRemoteCallerDevice(userJid: String, remoteCallerDevice: String) {
        val remoteParticipant = getRemoteParticipant(userJid)
        remoteParticipant?.apply {
            this.remoteCallerDevice = remoteCallerDevice
        }
    }

    fun setRemoteVideoMuted(userJid: String, isRemoteVideoMuted: Boolean) {
        val remoteParticipant = getRemoteParticipant(userJid)
        remoteParticipant?.apply {
            CallLogger.callLog(TAG, "$CALL_FLOW_TAG setRemoteVideoMuted userJid: $userJid isRemoteVideoMuted: $isRemoteVideoMuted")
            remoteVideoMuted = isRemoteVideoMuted
        }
    }

    /**
     * A null argument is stored as it is, so remoteVideoPaused can read null afterwards.
     */
    fun setRemoteVideoPaused(userJid: String, isRemoteVideoPaused: Boolean?) {
        val remoteParticipant = getRemoteParticipant(userJid)
        remoteParticipant?.apply {
            remoteVideoPaused = isRemoteVideoPaused
        }
    }
}
