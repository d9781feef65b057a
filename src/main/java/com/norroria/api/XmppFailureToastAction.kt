/*
 * When invoked, sends the listener a false result with the localized XMPP failure string.
 */
package com.norroria.api

import com.norroria.R

class XmppFailureToastAction(
    private val listener: ChatActionListener
) : () -> Unit {
    override fun invoke() {
        listener.onResponse(
            false,
            ChatManager.applicationContext.getString(R.string.fly_xmpp_failure)
        )
    }
}
