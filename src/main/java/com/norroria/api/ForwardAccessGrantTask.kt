/*
 * Sets up a ForwardApiUtils with the forward parameter list, the message list and the listener,
 * then calls grantAccess with the SDK's ApiCalls. Any exception from setup or the call is logged.
 * SortedForwardAccessCoroutine then runs on the main dispatcher with the same listener and
 * messages.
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

class ForwardAccessGrantTask(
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
            // With Main.immediate, the fallback runs at once if the caller is already on the main
            // thread.
            withContext(Dispatchers.Main.immediate) {
                SortedForwardAccessCoroutine(accessGrantedListener, messageList).invoke()
            }
        }
    }
}
