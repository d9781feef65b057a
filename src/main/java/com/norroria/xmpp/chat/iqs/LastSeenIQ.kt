/*
 * Builds a set IQ with an empty user-activities query of type "last_seen" whose mode attribute
 * carries the chosen visibility setting.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Sets who may see the user's last seen time.
 */
class LastSeenIQ(private val mode: String?) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "last_seen")
        // A null mode drops the attribute, so the server gets the type with no mode.
        xml.optAttribute("mode", mode)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
