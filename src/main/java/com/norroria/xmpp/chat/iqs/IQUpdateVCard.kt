/*
 * Builds a set vcard-temp IQ whose vCard element holds one child element per profile field, from
 * name through thumbImage, so the server stores the user's own profile.
 */
package com.norroria.xmpp.chat.iqs

import com.norroria.xmpp.chat.models.Profile
import org.jivesoftware.smack.packet.IQ

/**
 * Stores the user's own profile (name, nick name, e-mail, mobile number, status, image) as their
 * vCard.
 */
class IQUpdateVCard(private val profile: Profile) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Unlike the query IQs above, the vCard has child elements, so the start tag is closed
        // here instead of calling setEmptyElement.
        xml.rightAngleBracket()
        // optElement skips a field whose value is null, so only the fields the profile holds are
        // written, always in this fixed order.
        xml.optElement("name", profile.name)
        xml.optElement("nickName", profile.nickName)
        xml.optElement("email", profile.email)
        xml.optElement("mobileNumber", profile.mobileNumber)
        xml.optElement("status", profile.status)
        xml.optElement("image", profile.image)
        xml.optElement("thumbImage", profile.thumbImage)
        return xml
    }

    companion object {
        const val ELEMENT = "vCard"
        const val NAMESPACE = "vcard-temp"
    }
}
