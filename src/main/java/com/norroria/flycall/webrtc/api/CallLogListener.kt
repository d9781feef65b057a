package com.norroria.flycall.webrtc.api

import com.norroria.flycommons.models.CallLogDataItem

/**
 * Lets the host check the users of fetched call logs (for example, that each is a known contact).
 */
interface CallLogListener {
    fun validatecallLog(callLogDataItems: List<CallLogDataItem>)
}
