/*
 * Sets up a ForwardApiUtils with the forward parameters, the messages and the listener, then asks
 * it to grant access through the SDK's ApiCalls. If any step throws, the error is logged and
 * ForwardAccessSortCoroutine is run on the main dispatcher with the same listener and messages.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.ApiCalls
import com.norroria.utils.ForwardApiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ForwardAccessGrantRetryTask(
    private val parametersList: ArrayList<*>,
    private val messageList: ArrayList<*>,
    private val accessGrantedListener: ForwardApiUtils.OnAccessGranted
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        try {
            val forwardApiUtils = ForwardApiUtils()
            forwardApiUtils.setForwardParametersList(parametersList)
            forwardApiUtils.setForwardMessageList(messageList)
            forwardApiUtils.setAccessGrantedListener(accessGrantedListener)
            val apiCalls: ApiCalls = ChatManager.getSdkComponent().exposeApiCalls()
            forwardApiUtils.grantAccess(apiCalls)
        } catch (e: Exception) {
            LogMessage.e(coroutineScope.TAG, e.message)
            // Main.immediate runs the fallback without re-dispatching when the caller is already
            // on the main thread.
            withContext(Dispatchers.Main.immediate) {
                ForwardAccessSortCoroutine(accessGrantedListener, messageList).invoke()
            }
        }
    }
}
