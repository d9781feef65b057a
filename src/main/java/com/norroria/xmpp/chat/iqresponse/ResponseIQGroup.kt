package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.GroupModel
import com.norroria.xmpp.chat.models.Participant
import org.jivesoftware.smack.packet.IQ
import org.json.JSONObject

/**
 * A reply to a group query: by its query type, the group's members and profile
 * ("get_participants"), the user's groups ("get_group_id"), one group's profile
 * ("get_group_vcard"), or the text result of a change (with the group id and the removed user).
 */
class ResponseIQGroup() : IQ(ELEMENT, NAMESPACE) {

    var result: String = ""
    var groupId: String? = null
    var queryType: String = ""
    var removedUserJid: String? = null
    var participants: List<Participant> = emptyList()
    var details: JSONObject? = null
    var groupModels: List<GroupModel> = emptyList()
    var groupVcard: GroupModel? = null

    /** The group's profile of a get_group_vcard reply (same as groupVcard). */
    val groupVard: GroupModel? get() = groupVcard

    constructor(queryType: String, groupId: String?, result: String?) : this() {
        this.queryType = queryType
        this.groupId = groupId
        this.result = result ?: ""
    }

    constructor(participants: List<Participant>, details: JSONObject?, queryType: String) : this() {
        this.participants = participants
        this.details = details
        this.queryType = queryType
    }

    constructor(groupModels: List<GroupModel>) : this() {
        this.groupModels = groupModels
        this.queryType = "get_group_id"
    }

    constructor(groupVcard: GroupModel?) : this() {
        this.groupVcard = groupVcard
        this.queryType = "get_group_vcard"
    }

    constructor(result: String?, groupId: String?, queryType: String, removedUserJid: String?) : this() {
        this.result = result ?: ""
        this.groupId = groupId
        this.queryType = queryType
        this.removedUserJid = removedUserJid
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", queryType)
        xml.optAttribute("group_id", groupId)
        xml.rightAngleBracket()
        xml.optElement("result", result)
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
