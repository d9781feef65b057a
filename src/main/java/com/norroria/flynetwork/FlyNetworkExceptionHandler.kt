/*
 * Logs each uncaught coroutine failure it receives under NetworkConstants.TAG. It is keyed by the
 * CoroutineExceptionHandler companion, so it fills the same context slot as
 * FlyConfigExceptionHandler.
 */
package com.norroria.flynetwork

import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlyNetworkExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key = CoroutineExceptionHandler)
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        LogMessage.e(NetworkConstants.TAG, exception)
    }
}
