package com.norroria.xmpp

/**
 * Stands for a caller that gave no listener, so a reply handler that always reports can run.
 */
internal object NoOpStanzaResponseListener : StanzaResponseListener {
    override fun onSuccess(`object`: Any?) {}
    override fun onFailure(message: String) {}
}
