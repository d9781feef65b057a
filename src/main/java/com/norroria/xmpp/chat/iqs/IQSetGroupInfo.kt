/*
 * Builds a set IQ addressed to the group's JID, taken from the profile, with an empty mixgroupchat
 * query of type "update_group_vcard" whose name, image and description come from the profile's
 * nickName, image and status.
 */
package com.norroria.xmpp.chat.iqs

import com.norroria.xmpp.chat.models.Profile
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Changes a group's name (the profile's nickName, where the SDK's callers put it), image or description.
 */
class IQSetGroupInfo(private val profile: Profile) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "update_group_vcard")
        // Each of these attributes is left out when its profile field is null, so a partial
        // profile sends only the fields it holds.
        xml.optAttribute("name", profile.nickName)
        xml.optAttribute("image", profile.image)
        xml.optAttribute("description", profile.status)
        xml.setEmptyElement()
        return xml
    }

    /**
     * profile.jid must be text JidCreate can parse as a JID, or constructing the IQ throws.
     */
    init {
        to = JidCreate.from(profile.jid)
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
