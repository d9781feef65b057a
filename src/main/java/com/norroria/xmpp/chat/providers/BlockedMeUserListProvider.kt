/*
 * Gathers jids from an IQ payload into a blocked-list response, tagged with the type attribute of
 * the opening query element. Jids come from both item attributes and members element text, in
 * document order. Parsing stops at the payload's end tag.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import com.norroria.xmpp.chat.iqresponse.ResponseBlockedList

class BlockedMeUserListProvider : IqProvider<ResponseBlockedList>() {

    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseBlockedList {
        val list = ArrayList<String>()
        LogMessage.v(TAG, "BlockedMeUserListProvider called")
        // This sits outside the try, so a null parser throws instead of being logged.
        parser!!
        // Holds the type attribute, not a flag; it stays empty unless the start tag is named
        // query.
        var isQueryTag: String? = ""
        if ("query" == parser.name) {
            isQueryTag = parser.getAttributeValue(null, "type")
        }
        try {
            while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val name = parser.name
                        if ("item".equals(name, ignoreCase = true)) {
                            val jid = parser.getAttributeValue(null, "jid")
                            list.add(jid)
                        } else if ("members" == name){
                            val jid = parser.nextText()
                            list.add(jid)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        if (parser.depth == initialDepth) {
                            return ResponseBlockedList(list, isQueryTag)
                        }
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Errors after the type is read are logged, and the partial list is returned with the
            // type.
            LogMessage.e(ex)
        }
        return ResponseBlockedList(list, isQueryTag)
    }
}
