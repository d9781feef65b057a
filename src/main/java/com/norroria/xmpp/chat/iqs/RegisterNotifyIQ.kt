/*
 * Builds a set IQ with an empty user-activities query of type "register_notify", passing the
 * caller's registerType through as the status attribute.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Tells the server the user finished registering.
 */
class RegisterNotifyIQ(private val registerType: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "register_notify")
        // registerType is a non-null Kotlin string, so status is always written; its values are
        // not checked here.
        xml.optAttribute("status", registerType)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
