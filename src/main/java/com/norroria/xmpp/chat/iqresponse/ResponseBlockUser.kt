/*
 * Reply IQ for a block request that holds the JIDs it blocked. BlockContactListener matches on
 * this class itself, not on the element name it shares with other blocking IQs.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The users blocked by a block request.
 */
class ResponseBlockUser() : IQ(ELEMENT, NAMESPACE) {

    var blockedUsersJid: List<String> = emptyList()

    constructor(blockedUsersJid: List<String>) : this() {
        this.blockedUsersJid = blockedUsersJid
    }

    /**
     * Serialises as an empty block element without the JIDs.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "block"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
