/*
 * Reports the end of a contact sync: logs the outcome and, if a profile events listener is
 * registered, passes it the success flag.
 */
package com.norroria.service

import com.norroria.FlyExtensions
import com.norroria.api.ChatEventsManager
import com.norroria.flycommons.LogMessage

class ContactSyncCompleteCallback(private val service: ContactSyncService, private val success: Boolean) : () -> Unit {
    override fun invoke() {
        LogMessage.d(FlyExtensions.getTAG(service), "#contact startContactSync: onContactSyncComplete isSuccess: $success")
        ChatEventsManager.profileEventsListener?.onContactSyncComplete(success)
    }
}
