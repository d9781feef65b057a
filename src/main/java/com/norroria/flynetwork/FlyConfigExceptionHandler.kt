/*
 * Logs every uncaught failure of a root coroutine whose context holds this handler, writing the
 * throwable under NetworkConstants.TAG and doing nothing else.
 */
package com.norroria.flynetwork

import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlyConfigExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key = CoroutineExceptionHandler.Key)
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        LogMessage.e(NetworkConstants.TAG, exception)
    }
}
