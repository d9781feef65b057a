/*
 * Holds the jids that were unblocked, in an unblock IQ in the blocking namespace, without writing
 * them out.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The users unblocked by an unblock request.
 */
class ResponseUnblockUser() : IQ(ELEMENT, NAMESPACE) {

    var unblockedUsersJid: List<String> = emptyList()

    constructor(unblockedUsersJid: List<String>) : this() {
        this.unblockedUsersJid = unblockedUsersJid
    }

    /**
     * Writes an empty unblock element, so unblockedUsersJid is not put into the XML.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "unblock"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
