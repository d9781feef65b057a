/*
 * Passes the archived-settings flag to the message event listener, skipped when none is
 * registered.
 */
package com.norroria.api

class ArchivedSettingsAction(private val archived: Boolean) : Function0<Unit> {
    override fun invoke() {
        ChatEventsManager.messageEventListener?.updateArchivedSettings(archived)
    }
}
