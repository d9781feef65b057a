/*
 * Resends a stored message, looked up by id, through FlyMessenger.validateAndSendMessage with the
 * application context.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager

class MessageResender(private val messageId: String) {

    fun resend() {
        // A missing message raises FlyException with code 799 and the localized not-available
        // text, instead of returning silently.
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
            ?: throw FlyException(
                ChatManager.getApplicationContext().getString(R.string.fly_message_not_available),
                799
            )
        FlyMessenger.validateAndSendMessage(ChatManager.getApplicationContext(), message)
    }
}
