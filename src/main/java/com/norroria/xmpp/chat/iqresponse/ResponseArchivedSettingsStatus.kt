/*
 * Reply IQ that carries the archived setting value in archivedSettingsStatus. The field is
 * nullable and starts as an empty string until the secondary constructor sets it.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * Whether archived chats stay archived ("1") when a message arrives.
 */
class ResponseArchivedSettingsStatus() : IQ(ELEMENT, NAMESPACE) {

    var archivedSettingsStatus: String? = ""

    constructor(archivedSettingsStatus: String?) : this() {
        this.archivedSettingsStatus = archivedSettingsStatus
    }

    /**
     * Serialises as an empty query element, and the setting value is not written back.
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
