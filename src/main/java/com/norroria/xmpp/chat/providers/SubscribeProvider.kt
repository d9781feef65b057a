/*
 * Parses an IQ payload into a ResponseCreateGroup whose text is a JSON array of the node attribute
 * of each subscribe element, with names matched case-insensitively at any depth.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import com.norroria.xmpp.chat.iqresponse.ResponseCreateGroup
import org.json.JSONArray

class SubscribeProvider  :  IqProvider<ResponseCreateGroup?>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        iqData: IqData,
        xmlEnvironment: XmlEnvironment,
    ): ResponseCreateGroup {
        val nodeArray = JSONArray()

        try {
            while (true) {
                val tag = parser.next()
                if(tag == XmlPullParser.Event.START_ELEMENT){
                    if ("subscribe".equals(parser.name, ignoreCase = true)) {
                        nodeArray.put(parser.getAttributeValue(null, "node"))
                    }
                }else if (tag == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                    break
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }

        // Two subscribe elements with nodes a and b give ["a","b"]; after a logged parse error the
        // partial array is still returned.
        return ResponseCreateGroup(nodeArray.toString())
    }
}
