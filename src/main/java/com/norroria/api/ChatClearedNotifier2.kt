/*
 * Reports a DeleteChat clear to the message listener, reading the JID from the shared ref only
 * when invoked.
 */
package com.norroria.api

import kotlin.jvm.internal.Ref

class ChatClearedNotifier2(private val jid: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onChatCleared(
            jid.element,
            ChatClearType.DeleteChat
        )
    }
}
