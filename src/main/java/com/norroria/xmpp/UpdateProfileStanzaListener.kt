/*
 * Turns the server's reply to a profile update into callbacks. The stanza is serialized to XML and
 * parsed with a DOM parser, and the type attribute of its first iq element decides the result. A
 * type of result, in any letter case, means success; any other type becomes onFailure with a fixed
 * message. Unless the update was a status update, the controller's rosterListener hears the same
 * true or false outcome first. I/O, parser-configuration and SAX exceptions are logged and passed
 * to the listener as failures.
 */
package com.norroria.xmpp

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException

class UpdateProfileStanzaListener(
    private val isStatusUpdate: Boolean,
    private val controller: XMPPController,
    private val listener: StanzaResponseListener?
) : StanzaListener {

    override fun processStanza(stanza: Stanza) {
        parseUpdateResult(stanza)
    }

    private fun parseUpdateResult(stanza: Stanza) {
        try {
            val dbf = DocumentBuilderFactory.newInstance()
            // Refuse DOCTYPE declarations so no external entities get resolved; parsers without the feature go on as before
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                LogMessage.e(XMPPController.TAG, e)
            }
            val db = dbf.newDocumentBuilder()
            val iSource = InputSource()
            // Serializes the stanza with vcard-temp passed as the enclosing namespace, then wraps
            // the text for the parser.
            iSource.characterStream = StringReader(stanza.toXML("vcard-temp").toString())
            val iq = db.parse(iSource).getElementsByTagName("iq").item(0) as Element
            if (!isStatusUpdate) {
                controller.rosterListener?.onProfileListener(
                    "result".equals(
                        iq.getAttribute("type"),
                        ignoreCase = true
                    )
                )
            }
            // For example, type="RESULT" still counts as success because of ignoreCase, while
            // type="error" goes to onFailure.
            if ("result".equals(iq.getAttribute("type"), ignoreCase = true)) {
                listener?.onSuccess()
            } else {
                listener?.onFailure("Server failure")
            }
        } catch (e: IOException) {
            LogMessage.e(XMPPController.TAG, e)
            listener?.onFailure(e.localizedMessage!!)
        } catch (e: ParserConfigurationException) {
            LogMessage.e(XMPPController.TAG, e)
            listener?.onFailure(e.localizedMessage!!)
        } catch (e: SAXException) {
            LogMessage.e(XMPPController.TAG, e)
            listener?.onFailure(e.localizedMessage!!)
        }
    }
}
