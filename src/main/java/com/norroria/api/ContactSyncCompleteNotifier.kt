/*
 * Tells the profile listener, if set, that contact sync succeeded.
 */
package com.norroria.api

object ContactSyncCompleteNotifier : () -> Unit {
    override fun invoke() {
        ChatEventsManager.profileEventsListener?.onContactSyncComplete(true)
    }
}
