/*
 * Handles the server reply to a one-to-one recall request: success is only logged, while failure
 * passes the ids, jids and the list held in offlineHolder to ChatManager.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message
import com.norroria.xmpp.StanzaResponseListener
import kotlin.jvm.internal.Ref

internal class DeleteRecallSingleListener(
    val messageId: String,
    val messageIds: List<String>,
    val fromJid: String,
    val toJid: String,
    val offlineHolder: Ref.ObjectRef<java.util.ArrayList<Pair<String?, Message>>>
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        LogMessage.d(TAG, "#chat sendRecallStatusForSingleChat success for messageId: $messageId")
    }

    override fun onFailure(message: String) {
        // offlineHolder.element is read at failure time, so the current contents of the shared
        // holder are used; false marks a single chat.
        ChatManager.handleOfflineDeletedRecallMessage(
            messageIds,
            fromJid,
            toJid,
            offlineHolder.element,
            false
        )
        LogMessage.e(TAG, "#chat sendRecallStatusForSingleChat failure for messageId: $messageId")
    }
}
