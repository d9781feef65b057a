/*
 * Parses an unblock IQ payload into a ResponseUnblockUser holding the jid attribute of every item
 * element, in document order, and reads until the parser reaches the payload's own end tag.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import com.norroria.xmpp.chat.iqresponse.ResponseUnblockUser

class UnblockProvider : IqProvider<ResponseUnblockUser?>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        iqData: IqData,
        xmlEnvironment: XmlEnvironment,

        ): ResponseUnblockUser {
        val unblockedUserList: MutableList<String> = ArrayList()
        try {
            while (true) {
                val tag = parser.next()
                if(tag == XmlPullParser.Event.START_ELEMENT){
                    // Names match case-insensitively, an item at any nesting depth counts, and
                    // repeated jids are all kept.
                    if ("item".equals(parser.name, ignoreCase = true)) {
                        val unblockedJid = parser.getAttributeValue(null, "jid")
                        unblockedUserList.add(unblockedJid)
                    }
                }else if (tag == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                    break
                }
            }
        } catch (e: Exception) {
            // On a parse error the list built so far is returned, possibly empty, instead of the
            // error being thrown.
            LogMessage.e(e)
        }
        return ResponseUnblockUser(unblockedUserList)
    }
}
