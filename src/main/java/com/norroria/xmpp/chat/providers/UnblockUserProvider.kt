/*
 * Reads an IQ payload down to its closing tag and wraps one jid, taken from an item element, in a
 * ResponseCarbonUnblockUser.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonUnblockUser

class UnblockUserProvider : IqProvider<ResponseCarbonUnblockUser?>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        iqData: IqData,
        xmlEnvironment: XmlEnvironment,
    ): ResponseCarbonUnblockUser {
        // Stays empty when no item element appears; with several items each one overwrites it, so
        // the last jid wins.
        var unblockedJid = ""
        try {
            while (true) {
                val tag = parser.next()
                if(tag == XmlPullParser.Event.START_ELEMENT){
                    if ("item".equals(parser.name, ignoreCase = true)) {
                        unblockedJid = parser.getAttributeValue(null,"jid")
                    }
                }else if (tag == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                    break
                }
            }
        } catch (e: Exception) {
            // After a logged parse error, the jid found so far, or the empty default, is still
            // returned.
            LogMessage.e(e)
        }
        return ResponseCarbonUnblockUser(unblockedJid)
    }
}
