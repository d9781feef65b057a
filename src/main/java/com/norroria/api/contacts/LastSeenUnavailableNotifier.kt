/*
 * Sends the localized last-seen-not-available message to the listener's onFailure, behaving the
 * same as LastSeenNotAvailableCallback.
 */
package com.norroria.api.contacts

import com.norroria.R
import com.norroria.api.ChatManager

class LastSeenUnavailableNotifier(private val lastSeenListener: ContactManager.LastSeenListener) {
    suspend operator fun invoke() {
        val errorMessage = ChatManager.applicationContext
            .getString(R.string.fly_last_seen_not_available)
        lastSeenListener.onFailure(errorMessage)
    }
}
