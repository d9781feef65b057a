/*
 * Passes the contact sync result flag to the profile listener, if set.
 */
package com.norroria.api

class ContactSyncNotifier(private val isSuccess: Boolean) : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onContactSyncComplete(isSuccess)
    }
}
