/*
 * Builds a get IQ that asks the group-chat namespace for the rosters of the user's groups.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the rosters of all the user's groups.
 */
class IQGetRosterGroups() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * Only type get_group_roster is sent, and no group is named.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_group_roster")
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
