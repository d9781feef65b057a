/*
 * Reply IQ with the busy status and the busy message. The two-argument constructor sets both
 * together, and otherwise both stay empty strings.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The user's busy status and busy message.
 */
class ResponseBusySettingsStatus() : IQ(ELEMENT, NAMESPACE) {

    var busySettingsStatus: String = ""
    var busyMessage: String = ""

    constructor(busySettingsStatus: String, busyMessage: String) : this() {
        this.busySettingsStatus = busySettingsStatus
        this.busyMessage = busyMessage
    }

    /**
     * Neither value is serialised, because the child is an empty query element.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
