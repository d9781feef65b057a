/*
 * Builds a set IQ with an empty user-activities query of type "web_logout" carrying the token that
 * names the web session to end.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Logs out a web chat session.
 */
class IQWebLogout(private val qrToken: String?) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "web_logout")
        // A null token leaves the token attribute out, so only the type is sent.
        xml.optAttribute("token", qrToken)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
