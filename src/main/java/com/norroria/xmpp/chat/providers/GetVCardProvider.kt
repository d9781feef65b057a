/*
 * Reads a vCard IQ response into a JSONObject and wraps it in a ResponseIQGetProfile. An iq
 * element's type attribute is stored under "is_error". Every element in the vcard-temp namespace
 * is handed, with its name, to XmppUtils.parseVcardObj together with the same object.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseIQGetProfile
import com.norroria.xmpp.chat.utils.XmppUtils
import java.io.IOException
import org.json.JSONObject

class GetVCardProvider : IqProvider<ResponseIQGetProfile>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQGetProfile? {
        val vCardObj = JSONObject()
        try {
            while (true) {
                when (parser!!.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        if ((parser.name.equals("iq", ignoreCase = true))) {
                            // The value stored is the raw type attribute string, not a boolean.
                            vCardObj.put("is_error", parser.getAttributeValue(null, "type"))
                        }
                        if ("vcard-temp".equals(parser.namespace, ignoreCase = true)) {
                            // parseVcardObj receives the live parser, so how far it advances
                            // decides which end tag the loop meets first.
                            XmppUtils.parseVcardObj(vCardObj, parser, parser.name)
                        }
                    }
                    // Parsing stops at the first closing tag
                    XmlPullParser.Event.END_ELEMENT -> break
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // After a failure the JSON object keeps whatever was put in before the exception, and
            // a response is still returned.
            LogMessage.e(e)
        }

        return ResponseIQGetProfile(vCardObj)
    }
}
