/*
 * Builds a set IQ that creates a group from a CreateGroupModel, with attributes for id, name and
 * image and one participant child for each member.
 */
package com.norroria.xmpp.chat.iqs

import com.norroria.xmpp.chat.models.CreateGroupModel
import org.jivesoftware.smack.packet.IQ

/**
 * Creates a group with its name, image and first members; the reply says whether it was created.
 */
class IQCreateGroupNew(private val createGroupModel: CreateGroupModel) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "create_group")
        xml.optAttribute("group_id", createGroupModel.groupId)
        xml.optAttribute("name", createGroupModel.groupName)
        xml.optAttribute("image", createGroupModel.groupProfileImage)
        // Closes the opening tag so that participant children can follow.
        xml.rightAngleBracket()
        // If groupMembers is null, no participants are written, but the query is still opened and
        // closed.
        createGroupModel.groupMembers?.forEach { xml.element("participant", it) }
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
