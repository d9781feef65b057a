/*
 * Sends the unfavourite-all failure text from resources to the listener with a false result,
 * through ResourceResponseHelper.
 */
package com.norroria.api

import com.norroria.R

class UnfavouriteFailureTask(
    private val listener: ChatActionListener
) : () -> Unit {
    override fun invoke() {
        ResourceResponseHelper.sendResourceResponse(
            ChatManager.applicationContext,
            R.string.fly_un_favourite_all_message_failure,
            "applicationContext.getSt\u2026rite_all_message_failure)",
            listener,
            false
        )
    }
}
