/*
 * Builds a set IQ with an empty user-activities query of type "notify_rosters" that names the
 * user's JID; no recipient is set on the IQ.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Tells the user's contacts that the user has registered.
 */
class IQNotifyRosters(private val userJid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "notify_rosters")
        // userJid is written as plain text, exactly as given; it is not parsed or checked as a JID
        // here.
        xml.optAttribute("jid", userJid)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
