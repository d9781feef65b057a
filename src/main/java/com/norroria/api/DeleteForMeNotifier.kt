/*
 * Reports messages deleted for me to the message listener in two calls. The chat jid is read from
 * jidRef only when invoke runs, so a value set after construction is the one used.
 */
package com.norroria.api

import com.norroria.emptyStringFE
import kotlin.jvm.internal.Ref

class DeleteForMeNotifier(
    private val messageIds: ArrayList<String>,
    private val jidRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMessagesClearedOrDeleted(messageIds, emptyStringFE())
        ChatEventsManager.messageEventListener?.onMessageDeleted(jidRef.element, messageIds, MessageDeleteType.DeleteForMe)
    }
}
