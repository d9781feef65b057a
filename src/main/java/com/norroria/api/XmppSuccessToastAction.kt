/*
 * When invoked, sends the listener a true result with the localized success string.
 */
package com.norroria.api

import com.norroria.R

class XmppSuccessToastAction(
    private val listener: ChatActionListener
) : () -> Unit {
    override fun invoke() {
        listener.onResponse(
            true,
            ChatManager.applicationContext.getString(R.string.fly_success)
        )
    }
}
