/*
 * Notifies any registered message event listener that messages were cleared, passing an empty
 * list.
 */
package com.norroria.api

import com.norroria.emptyStringFE

import java.util.ArrayList

internal object MessagesClearedNotifier2 : () -> Unit {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.onMessagesClearedOrDeleted(ArrayList(), emptyStringFE())
    }
}
