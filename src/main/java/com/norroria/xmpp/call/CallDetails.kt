package com.norroria.xmpp.call

/**
 * A one-to-one call signal to send in a chat message.
 */
class CallDetails {
    var msgId: String? = null
    var toUser: String? = null
    var socketId: String? = null
    var callId: String? = null
    var callStatus: String? = null
    var callType: String? = null
    var callerDevice: String? = null
    var callAttendedStatus: String? = null
}
