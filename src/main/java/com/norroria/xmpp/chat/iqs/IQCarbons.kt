package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Message carbons (XEP-0280): asks the server to copy the user's messages to their other
 * sessions.
 */
class IQCarbons private constructor() {

    class Enable : IQ(ELEMENT, NAMESPACE) {
        init {
            type = Type.set
        }

        override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
            xml.setEmptyElement()
            return xml
        }

        companion object {
            const val ELEMENT = "enable"
            const val NAMESPACE = "urn:xmpp:carbons:2"
        }
    }
}
