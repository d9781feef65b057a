/*
 * Handles the server reply to a group recall request: success is only logged, while failure hands
 * the message ids, jids and the list held in offlineHolder to ChatManager for offline handling.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message
import com.norroria.xmpp.StanzaResponseListener
import kotlin.jvm.internal.Ref

internal class DeleteRecallGroupListener(
    val messageId: String,
    val messageIds: List<String>,
    val fromJid: String,
    val toJid: String,
    val offlineHolder: Ref.ObjectRef<java.util.ArrayList<Pair<String?, Message>>>
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        LogMessage.d(TAG, "#group sendGroupRecallStatus success for messageId: $messageId")
    }

    override fun onFailure(message: String) {
        // The true flag marks these as group messages; the single-chat listener passes false.
        ChatManager.handleOfflineDeletedRecallMessage(
            messageIds,
            fromJid,
            toJid,
            offlineHolder.element,
            true
        )
        LogMessage.e(TAG, "#group sendGroupRecallStatus failure for messageId: $messageId")
    }

}
