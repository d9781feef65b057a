/*
 * Reply IQ to a user_activities query whose queryType decides the payload: a JID list in the
 * blocked-by case, or a server time string otherwise.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The users who blocked this user ("block_user"), or for other query types the server time it
 * sent.
 */
class ResponseBlockedList private constructor(var queryType: String?) : IQ(ELEMENT, NAMESPACE) {

    var blockedUsersJid: List<String> = emptyList()
    var serverTime: String = ""

    /**
     * The two public constructors are told apart by the first argument's type, List<String> or
     * String. Each one sets only its own field and leaves the other at its empty default.
     */
    constructor(blockedUsersJid: List<String>, queryType: String?) : this(queryType) {
        this.blockedUsersJid = blockedUsersJid
    }

    constructor(serverTime: String, queryType: String?) : this(queryType) {
        this.serverTime = serverTime
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // The query type is echoed as the type attribute and skipped when it is null.
        xml.optAttribute("type", queryType)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
