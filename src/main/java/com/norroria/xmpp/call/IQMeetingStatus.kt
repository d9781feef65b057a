/*
 * Builds a set IQ whose query child, in the jabber:iq:meeting_status namespace, carries a
 * meeting's state as nine optional attributes and no children.
 */
package com.norroria.xmpp.call

import org.jivesoftware.smack.packet.IQ

/**
 * Tells the server a meeting's state: room, call type and mode, times, call and session status,
 * and the caller.
 */
class IQMeetingStatus(private val roomId: String?, private val callType: String?, private val callMode: String?, private val callTime: String?, private val startTime: String?, private val endTime: String?, private val callStatus: String?, private val sessionStatus: String?, private val callFrom: String?) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Null values are left out, e.g. setting only roomId and callStatus gives a query with
        // just room_id and call_status.
        xml.optAttribute("room_id", roomId)
        xml.optAttribute("call_type", callType)
        xml.optAttribute("call_mode", callMode)
        xml.optAttribute("call_time", callTime)
        xml.optAttribute("start_time", startTime)
        xml.optAttribute("end_time", endTime)
        xml.optAttribute("call_status", callStatus)
        xml.optAttribute("session_status", sessionStatus)
        xml.optAttribute("call_from", callFrom)
        // No children follow, so the query child is closed as an empty element right after its
        // attributes.
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:meeting_status"
    }
}
