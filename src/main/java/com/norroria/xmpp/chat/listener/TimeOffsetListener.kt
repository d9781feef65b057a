package com.norroria.xmpp.chat.listener

/**
 * The server's time, with the device time when it was asked, to compute the clock offset.
 */
interface TimeOffsetListener {
    fun onTimeOffsetCallback(serverTime: String, deviceTime: String)
}
