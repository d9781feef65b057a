/*
 * Tells the registered group events listener, if there is one, that groupJid was deleted.
 */
package com.norroria.api

class DeleteGroupNotifier(
    private val groupJid: String
) : () -> Unit {

    override operator fun invoke() {
        ChatEventsManager.groupEventsListener?.onDeleteGroup(groupJid)
    }
}
