/*
 * Turns the server's reply to a clear-all-conversation request into a success or failure response
 * to a ChatActionListener, with a localized string for each outcome.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flycommons.LogMessage
import com.norroria.xmpp.StanzaResponseListener

internal class ClearAllConversationListener(val listener: ChatActionListener) : StanzaResponseListener {

    override fun onSuccess(resultData: Any?) {
        LogMessage.d(
            "ChatManager",
            "#chat#group clearAllConversation IQ success response received"
        )
        // The success string resource and the flag true are passed to ResourceResponseHelper along
        // with the listener.
        ResourceResponseHelper.sendResourceResponse(
            ChatManager.applicationContext,
            R.string.fly_clear_all_conversation_success,
            "applicationContext.getSt…all_conversation_success)",
            listener,
            true
        )
    }

    override fun onFailure(message: String) {
        ResourceResponseHelper.sendResourceResponse(
            ChatManager.applicationContext,
            R.string.fly_clear_all_conversation_failure,
            "applicationContext.getSt…all_conversation_failure)",
            listener,
            false
        )
        // Failure is logged only after the listener has been notified.
        LogMessage.e(
            "ChatManager",
            "#chat#group clearAllConversation IQ failure response received"
        )
    }

}
