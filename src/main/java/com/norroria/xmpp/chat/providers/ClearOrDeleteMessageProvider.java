/*
 * Turns one clear-or-delete element into a ResponseClearOrDeleteMessage by copying eight of its
 * start-tag attributes into nine fields; nothing after the tag is read.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseClearOrDeleteMessage;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads messages cleared or deleted on another session.
 */
public class ClearOrDeleteMessageProvider extends ExtensionElementProvider<ResponseClearOrDeleteMessage> {

    @Override
    public ResponseClearOrDeleteMessage parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseClearOrDeleteMessage element = new ResponseClearOrDeleteMessage();
        element.setType(attribute(parser, "type"));
        element.setDeletetype(attribute(parser, "delete_type"));
        element.setRemoveMessageUser(attribute(parser, "jid"));
        // last_msgid is read twice and written to both lastMessageId and lastMsgId, so the two
        // fields always hold the same text.
        element.setLastMessageId(attribute(parser, "last_msgid"));
        element.setLastMsgId(attribute(parser, "last_msgid"));
        element.setFavourite(attribute(parser, "favourite"));
        // msgids, and calllog_ids below, are each stored as one string; any splitting into
        // separate ids is left to the reader.
        element.setMessageIds(attribute(parser, "msgids"));
        element.setStatus(attribute(parser, "status"));
        element.setCallLogIds(attribute(parser, "calllog_ids"));
        return element;
    }

    /**
     * Absent attributes become "", so an element without msgids gives an empty messageIds string
     * rather than null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
