/*
 * Builds a set IQ that deletes call log entries, with their ids, a status and a user jid as
 * attributes.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Deletes call log entries.
 */
class IQDeleteCallLog(private val callLogIds: String, private val status: String, private val toUser: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    /**
     * The attributes are written in a different order from the constructor's parameters; attribute
     * order does not matter in XML.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "delete_calllog")
        xml.optAttribute("jid", toUser)
        xml.optAttribute("status", status)
        // callLogIds is sent as one string, unchanged.
        xml.optAttribute("calllog_ids", callLogIds)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
