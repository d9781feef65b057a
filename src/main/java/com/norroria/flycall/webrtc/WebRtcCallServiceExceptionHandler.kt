/*
 * A coroutine context element that turns every uncaught coroutine failure into an error log
 * followed by a call disconnect on the service.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WebRtcCallServiceExceptionHandler
/**
 * Constructs a CoroutineExceptionHandler
 */
    (private val service: WebRtcCallService) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e(
            service.getTAG(),
            " #avcall   Coroutine exception: $exception"
        )
        // The call is ended on every uncaught exception, whatever its type, with
        // "exceptionHandler" passed as the reason string.
        service.disconnectCall(false, false, "exceptionHandler")
    }

}
