/*
 * Holds a clear or delete notice from another session. It is written back as one empty
 * clear_message element in the receipts namespace with up to eight attributes, and which fields
 * matter depends on type.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Messages were cleared or deleted on another session: by type, all chats ("clear_all"), chosen
 * messages ("delete_message"), one conversation ("clear_message") or call logs ("calllog").
 */
class ResponseClearOrDeleteMessage : ExtensionElement {

    var type: String? = null
    var deletetype: String? = null
    var removeMessageUser: String = ""
        /**
         * The property getter gets a different JVM name so that it does not clash with the
         * explicit getRemoveMessageUser below, which would otherwise compile to the same
         * signature.
         */
        @JvmName("removeMessageUserValue") get
    var lastMessageId: String? = null
    var lastMsgId: String? = null
    var isFavourite: String = ""
    var messageIds: String = ""
    var status: String = ""
    var callLogIds: String = ""
    var result: String? = null

    fun getRemoveMessageUser(): String = removeMessageUser

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        xml.optAttribute("type", type)
        xml.optAttribute("delete_type", deletetype)
        xml.optAttribute("jid", removeMessageUser)
        // last_msgid takes lastMessageId and falls back to lastMsgId when that is null. With
        // lastMessageId null and lastMsgId "42" it writes "42", and with both null the attribute
        // is omitted.
        xml.optAttribute("last_msgid", lastMessageId ?: lastMsgId)
        xml.optAttribute("favourite", isFavourite)
        xml.optAttribute("msgids", messageIds)
        xml.optAttribute("status", status)
        xml.optAttribute("calllog_ids", callLogIds)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "clear_message"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
