/*
 * Builds a get IQ that asks for the recent chats of one topic, with limit, topic id and time as
 * attributes.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the recent chats of a topic.
 */
class IQGetRecentChatListByTopicId(private val limit: String, private val topicId: String, private val topicTime: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * All three values are strings, written unchanged and never null, so each attribute is present
     * every time.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "recent_topic_chat")
        xml.optAttribute("limit", limit)
        xml.optAttribute("topic_id", topicId)
        xml.optAttribute("time", topicTime)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
