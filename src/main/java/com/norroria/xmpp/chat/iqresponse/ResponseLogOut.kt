/*
 * Builds a self-closing logout element that names the web sessions or the device that were signed
 * out.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The server logged out sessions of this user: the web sessions (socket ids) or a device.
 */
class ResponseLogOut : ExtensionElement {

    /**
     * Either field may be null; a null value leaves its attribute out of the XML.
     */
    var socketIds: List<String>? = null
    var deviceId: String? = null

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, xmlEnvironment)
        // Joins the socket ids with commas into one attribute; for example, ["a", "b"] becomes
        // socket_id='a,b', and a null list writes no attribute.
        xml.optAttribute("socket_id", socketIds?.joinToString(","))
        xml.optAttribute("device_id", deviceId)
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "logout"
        const val NAMESPACE = "urn:xmpp:receipts"
    }
}
