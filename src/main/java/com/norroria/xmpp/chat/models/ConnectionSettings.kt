package com.norroria.xmpp.chat.models

import java.net.InetAddress

/**
 * Where and as whom the chat connection logs in: the XMPP domain, host and port the server's
 * configuration named, and the user's name, password and resource.
 */
class ConnectionSettings {
    var xmppDomain: String? = null
    var xmppHost: String? = null
    var xmppPort: Int = 0
    var userName: String? = null
    var password: String? = null
    var xmppResource: String? = null

    /**
     * The host's address, so the connection needs no DNS lookup of its own.
     */
    val xmppHostAddress: InetAddress?
        get() = xmppHost?.takeIf { it.isNotEmpty() }?.let { InetAddress.getByName(it) }

    override fun toString(): String = "ConnectionSettings(domain=$xmppDomain, host=$xmppHost, port=$xmppPort, user=$userName)"
}
