/*
 * Adapts a listener into a function that reports action success.
 */
package com.norroria.flycall.webrtc.api

class CallLogSuccessAction(private val listener: CallLogManager.CallLogActionListener) :
    () -> Unit {
    override fun invoke() {
        listener.onActionSuccess()
    }

}
