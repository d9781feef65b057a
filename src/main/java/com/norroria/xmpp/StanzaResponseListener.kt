package com.norroria.xmpp

/**
 * Answer to one XMPP request: the parsed result on success, the server's (or the SDK's) message on
 * failure.
 */
interface StanzaResponseListener {
    fun onSuccess(`object`: Any? = null)
    fun onFailure(message: String)
}
