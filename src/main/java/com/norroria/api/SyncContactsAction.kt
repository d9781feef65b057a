/*
 * Runs a contact sync through FlyCore, passing false as its only argument.
 */
package com.norroria.api

internal object SyncContactsAction : () -> Unit {
    override fun invoke() {
        FlyCore.syncContacts(false)
    }
}
