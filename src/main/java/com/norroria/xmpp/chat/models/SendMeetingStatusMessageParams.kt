package com.norroria.xmpp.chat.models

/**
 * The state of a meeting sent to the server: room, call type and mode, times, call and session
 * status, and the caller.
 */
class SendMeetingStatusMessageParams {
    var roomId: String? = null
    var callType: String? = null
    var callMode: String? = null
    var callTime: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var callStatus: String? = null
    var sessionStatus: String? = null
    var callFrom: String? = null
}
