/*
 * Sends the unfavourite-all success text from resources to the listener with a true result,
 * through ResourceResponseHelper.
 */
package com.norroria.api

import com.norroria.R

class UnfavouriteSuccessTask(
    private val listener: ChatActionListener
) : () -> Unit {
    override fun invoke() {
        ResourceResponseHelper.sendResourceResponse(
            ChatManager.applicationContext,
            R.string.fly_un_favourite_all_message_success,
            "applicationContext.getSt\u2026rite_all_message_success)",
            listener,
            true
        )
    }
}
