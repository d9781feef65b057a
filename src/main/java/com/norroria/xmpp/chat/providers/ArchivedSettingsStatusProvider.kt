/*
 * Reads the archive setting from an IQ payload whose query element has type user_settings. It
 * scans events until the payload's own end tag, then returns a status response, or null for any
 * other type or root element.
 */
package com.norroria.xmpp.chat.providers

import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettingsStatus

import java.io.IOException

class ArchivedSettingsStatusProvider : IqProvider<ResponseArchivedSettingsStatus>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        iqData: IqData?,
        xmlEnvironment: XmlEnvironment?
    ): ResponseArchivedSettingsStatus? {
        parser!!
        // Only a start tag named exactly query supplies the type; otherwise type stays empty and
        // parsing ends in null.
        val isQueryTag = "query" == parser.name
        var type: String? = ""
        if (isQueryTag) {
            type = parser.getAttributeValue(null, "type")
        }
        var status: String? = ""
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    val name = parser.name
                    if ("archive".equals(name, ignoreCase = true)) {
                        // The last archive element's text wins; if there is none, the status stays
                        // an empty string.
                        status = parser.nextText()
                    }
                }
                // Deeper end tags are passed over until the loop returns.
                XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) {
                    return if ("user_settings" == type) {
                        ResponseArchivedSettingsStatus(status)
                    } else {
                        null
                    }
                }
                else -> {}
            }
        }
    }
}
