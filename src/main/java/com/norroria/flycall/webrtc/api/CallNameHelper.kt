package com.norroria.flycall.webrtc.api

import com.norroria.flycommons.models.CallMetaData

/**
 * Supplied by the host app: the name shown for a user in calls and call notifications.
 */
interface CallNameHelper {
    fun getDisplayName(jid: String, callMetaData: Array<CallMetaData> = arrayOf()): String
}
