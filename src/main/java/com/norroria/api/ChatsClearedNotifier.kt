/*
 * When invoked, notifies any message listener first with an empty cleared-messages list, then that
 * all chats were cleared.
 */
package com.norroria.api

import com.norroria.FlyExtensions

object ChatsClearedNotifier : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMessagesClearedOrDeleted(ArrayList(), FlyExtensions.emptyStringFE())
        ChatEventsManager.messageEventListener?.onAllChatsCleared()
    }
}
