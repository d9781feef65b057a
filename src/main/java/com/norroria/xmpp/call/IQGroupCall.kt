/*
 * Builds a set IQ whose query child, in the jabber:iq:group_call namespace, carries the call's
 * state. That state is twelve optional attributes, one user child per participant, then an invite
 * child holding the invited users.
 */
package com.norroria.xmpp.call

import org.jivesoftware.smack.packet.IQ

/**
 * Sends a group call's state to its participants through the server: room, group, type, mode,
 * times, status, caller and link, participants, invited users, caller name and metadata.
 */
class IQGroupCall(private val roomId: String?, private val groupId: String?, private val callType: String?, private val callMode: String?, private val callTime: String?, private val startTime: String?, private val endTime: String?, private val callStatus: String?, private val callFrom: String?, private val callLink: String?, private val participants: List<String>, private val invitedParticipants: List<String>, private val callerName: String?, private val callMetaData: String?) : IQ(ELEMENT, NAMESPACE) {

    init {
        // Marked set, the IQ type for requests that change state on the server.
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("room_id", roomId)
        xml.optAttribute("group_id", groupId)
        xml.optAttribute("call_type", callType)
        xml.optAttribute("call_mode", callMode)
        xml.optAttribute("call_time", callTime)
        xml.optAttribute("start_time", startTime)
        xml.optAttribute("end_time", endTime)
        xml.optAttribute("call_status", callStatus)
        xml.optAttribute("call_from", callFrom)
        xml.optAttribute("call_link", callLink)
        xml.optAttribute("caller_name", callerName)
        xml.optAttribute("meta_data", callMetaData)
        xml.rightAngleBracket()
        participants.forEach { xml.element("user", it) }
        // Unlike GroupCallExtension, the invite element is always written, so an empty
        // invitedParticipants list still sends an empty invite; both lists are non-null by type.
        xml.openElement("invite")
        invitedParticipants.forEach { xml.element("user", it) }
        xml.closeElement("invite")
        return xml
    }

    companion object {
        /**
         * The namespace, not the element name query, distinguishes this IQ from the meeting status
         * IQ.
         */
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:group_call"
    }
}
