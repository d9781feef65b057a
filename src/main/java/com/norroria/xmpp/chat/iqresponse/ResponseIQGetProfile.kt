package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ
import org.json.JSONObject

/**
 * The reply to a vCard request: the profile fields as JSON, given back as its result element.
 */
class ResponseIQGetProfile() : IQ(ELEMENT, NAMESPACE) {

    var vCard: JSONObject = JSONObject()

    constructor(vCard: JSONObject) : this() {
        this.vCard = vCard
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.optElement("result", vCard.toString())
        return xml
    }

    companion object {
        const val ELEMENT = "vCard"
        const val NAMESPACE = "vcard-temp"
    }
}
