/*
 * Reports a missed call with its caller, the group if any, the call type, the participant list and
 * optional metadata.
 */
package com.norroria.flycall.webrtc.api

import com.norroria.flycommons.models.CallMetaData

interface MissedCallListener {
    fun onMissedCall(
        isOneToOneCall: Boolean,
        userJid: String,
        groupId: String?,
        callType: String,
        userList: ArrayList<String>,
        callMetaData: Array<CallMetaData>?
    )
}
