/*
 * Holds a room id, an action type and a payload, so that sending the call action through
 * CallEventsManager can be deferred.
 */
package com.norroria.flycall.webrtc

import com.norroria.flycall.call.utils.CallEventsManager

class SendCallActionLambda(
    private val roomId: String,
    private val actionType: String,
    private val payload: String
) : () -> Unit {
    override fun invoke() {
        CallEventsManager.sendCallAction(roomId, actionType, payload)
    }
}
