package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseIQSeverTime
import java.io.IOException

class ServerTimeProvider : IqProvider<ResponseIQSeverTime>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQSeverTime {
        // This value is returned unchanged when no timestamp element is seen before the end of the
        // starting element, or when parsing fails.
        var time = "test "
        try {
            while (true) {
                when (parser!!.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {

                        if ("timestamp".equals(parser.name,ignoreCase = true)) {
                            // Only the time attribute is used. The element's text and children are
                            // ignored.
                            time = parser.getAttributeValue(null, "time")
                        }

                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // Stops at the end of the starting element, leaving the parser there
                        if (parser.depth == initialDepth) break
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }

        return ResponseIQSeverTime(time)
    }


}
