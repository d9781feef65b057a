/*
 * Parses a mediacall extension into a GroupCallExtension. The call attributes come from the
 * mediacall start tag itself. The loop then reads nested user elements and sorts each into either
 * the participant list or the invite list, according to the inviteUser flag that invite and users
 * tags switch. The flag is an instance field shared by parse and xmlParserStartElementEvent, so
 * parse is synchronized and resets the flag first. Errors are logged, and the extension is
 * returned with whatever was read, after a debug log of its fields.
 */
package com.norroria.xmpp.chat.providers

import android.util.Log
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.call.GroupCallExtension
import java.io.IOException

class GroupCallProvider: ExtensionElementProvider<GroupCallExtension>() {
    /**
     * True while user elements belong to the invite list. It is set by invite tags and cleared by
     * users tags and at the start of each parse.
     */
    var inviteUser: Boolean = false

    /**
     * Serialises parse calls on the same provider, so two parses cannot interleave their changes
     * to inviteUser.
     */
    @Synchronized
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment): GroupCallExtension? {
        val groupCallExtension = GroupCallExtension()
        val participants : MutableList<String> = ArrayList()
        val inviteParticipants = ArrayList<String>()
        // The lists are handed to the extension before they are filled; the same list objects are
        // filled below and logged at the end.
        groupCallExtension.setUsers(participants)
        groupCallExtension.setInviteUsers(inviteParticipants)
        try {
            // Without this reset, an invite section from the previous message would send user
            // elements that come before any users tag to the invite list.
            inviteUser = false
            val tagName = parser.name
            // Attributes are read only when the parser starts on a mediacall tag; a missing
            // attribute passes null to its setter.
            if ("mediacall" == tagName) {
                groupCallExtension.setRoomId(parser.getAttributeValue(null, "room_id"))
                groupCallExtension.setGroupId(parser.getAttributeValue(null, "group_id"))
                groupCallExtension.setCallMode(parser.getAttributeValue(null, "call_mode"))
                groupCallExtension.setCallTime(parser.getAttributeValue(null, "call_time"))
                groupCallExtension.setCallType(parser.getAttributeValue(null, "call_type"))
                groupCallExtension.setCallStatus(parser.getAttributeValue(null, "call_status"))
                groupCallExtension.setSessionStatus(parser.getAttributeValue(null, "session_status"))
                groupCallExtension.setCallerName(parser.getAttributeValue(null, "caller_name"))
                groupCallExtension.setCallMetaData(parser.getAttributeValue(null, "meta_data"))
            }

            while (true) {
                val eventType = parser.next()
                // The name is read for every event but used only for start tags.
                val xmlTag = parser.name
                when (eventType) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        xmlParserStartElementEvent(xmlTag,inviteParticipants,participants,parser)
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // Stops at the end tag at the starting depth, which is the closing
                        // mediacall tag.
                        if (parser.depth == initialDepth) {
                            break
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Parsing stops at the first exception, and the partly filled extension is still
            // logged and returned.
            LogMessage.e(e)
        }
        Log.d("calls",
            "Meeting provider-> room id: " + groupCallExtension.getRoomId() +
            " group id: " + groupCallExtension.getGroupId() +
            " mode: " + groupCallExtension.getCallMode() +
            "  time: " + groupCallExtension.getCallTime() +
            "  type: " + groupCallExtension.getCallType() +
            "  status: " + groupCallExtension.getCallStatus() +
            " session status: " + groupCallExtension.getSessionStatus() +
            " users: " + participants +
            " invited users: " + inviteParticipants +
            "call meta data: " + groupCallExtension.getCallMetaData())
        return groupCallExtension
    }


    @Throws(XmlPullParserException::class, IOException::class)
    private fun xmlParserStartElementEvent(tagName:String,inviteParticipants:ArrayList<String>,participants:MutableList<String>,parser: XmlPullParser){
        // For example, <users><user>a</user></users><invite><user>b</user></invite> gives
        // participants [a] and invites [b]. The closing invite tag does not clear the flag, so a
        // later user outside any users tag still counts as invited.
        if ("invite".equals(tagName, ignoreCase = true)) {
            inviteUser = true
        } else if ("users".equals(tagName, ignoreCase = true)) {
            inviteUser = false
        }
        if ("user".equals(tagName, ignoreCase = true)) {
            // nextText reads the id and leaves the parser on the closing user tag.
            val id = parser.nextText()
            if (inviteUser) {
                inviteParticipants.add(id)
            } else {
                participants.add(id)
            }
        }
    }

}
