/*
 * Builds a set IQ with an empty user-activities query of type "web_password" that carries the new
 * password as an attribute.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Sets the password of the user's web chat.
 */
class IQWebPassword(private val password: String?) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "web_password")
        // The password goes into the stanza as attribute text; a null password leaves the
        // attribute out.
        xml.optAttribute("password", password)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
