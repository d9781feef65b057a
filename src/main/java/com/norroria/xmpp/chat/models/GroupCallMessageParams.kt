package com.norroria.xmpp.chat.models

import com.norroria.flycommons.models.CallMetaData

/**
 * The state of a group call sent to its members: room, group, call type and mode, times, status,
 * caller, link, the participants and the invited users, and the call's metadata.
 */
class GroupCallMessageParams {
    var roomId: String? = null
    var groupId: String? = null
    var callType: String? = null
    var callMode: String? = null
    var callTime: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var callStatus: String? = null
    var callFrom: String? = null
    var callLink: String? = null
    var callerName: String? = null
    var participants: List<String> = emptyList()
    var invitedParticipants: List<String> = emptyList()
    var callMetaDataArray: Array<CallMetaData> = arrayOf()
}
