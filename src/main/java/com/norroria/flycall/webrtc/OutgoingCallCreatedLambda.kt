/*
 * Runs once the room for an outgoing call exists. It sends the calling message, then marks the
 * local user as "Calling..." both in GroupCallUtils and in a status broadcast.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG
import com.norroria.flycall.call.utils.GroupCallUtils

class OutgoingCallCreatedLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        CallLogger.callLog(service.getTAG(), " #callsametime  outgoing call make done on room created")
        service.sendCallingMessage()
        GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Calling...")
        service.broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Calling...")
    }
}
