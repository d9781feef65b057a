/*
 * Reads seven attributes of a message's content element, from message_type to edit_msgid, into a
 * new ChatContentExtension, copying every value as raw text.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.ChatContentExtension;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads the content details of a chat message.
 */
public class ChatContentProvider extends ExtensionElementProvider<ChatContentExtension> {

    @Override
    public ChatContentExtension parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ChatContentExtension element = new ChatContentExtension();
        element.setMessageType(attribute(parser, "message_type"));
        element.setBroadcastId(attribute(parser, "broadcast_id"));
        element.setBroadcastMsgId(attribute(parser, "broadcast_msgid"));
        element.setTopicId(attribute(parser, "topic_id"));
        element.setMetaData(attribute(parser, "meta_data"));
        // meet_scheduled_time is kept as unparsed text, and meta_data above is stored as one
        // string without decoding what it holds.
        element.setMeetScheduledDateTime(attribute(parser, "meet_scheduled_time"));
        // The wire name edit_msgid maps to editMessageId; when the tag lacks it, the model gets an
        // empty id.
        element.setEditMessageId(attribute(parser, "edit_msgid"));
        return element;
    }

    /**
     * Each null from the parser becomes "", so all seven setters get a non-null string.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
