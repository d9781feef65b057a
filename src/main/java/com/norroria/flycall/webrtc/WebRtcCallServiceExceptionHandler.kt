package com.norroria.flycall.webrtc

import com.norroria.FlyExtensions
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
            FlyExtensions.getTAG(service),
            " #avcall   Coroutine exception: $exception"
        )
        // Any uncaught exception in a coroutine using this handler is logged and then disconnects
        // the call.
        service.disconnectCall(false, false, "exceptionHandler")
    }

}
