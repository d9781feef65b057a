/*
 * Carries a chat message's content details as an empty chatcontent element in the urn:xmpp:content
 * namespace, with each of the seven fields written as one attribute. Values come from the
 * seven-argument constructor or the setters, and toXML writes them out unchanged. No field is
 * parsed, formatted or checked here, and null fields produce no attribute.
 */
package com.norroria.xmpp.chat;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The content details of a one-to-one or broadcast chat message: its type, the broadcast it was
 * sent from (user and message id), topic, metadata, meeting time and the id it edits.
 */
public class ChatContentExtension implements ExtensionElement {

    public static final String ELEMENT = "chatcontent";
    public static final String NAMESPACE = "urn:xmpp:content";

    /**
     * Written as message_type; its value is not checked here.
     */
    private String messageType;
    private String broadcastId;
    /**
     * Written as broadcast_msgid, not broadcast_msg_id.
     */
    private String broadcastMsgId;
    private String topicId;
    private String metaData;
    /**
     * Written as meet_scheduled_time; the string is sent as given, with no date parsing.
     */
    private String meetScheduledDateTime;
    /**
     * Written as edit_msgid.
     */
    private String editMessageId;

    public ChatContentExtension() {
    }

    /**
     * All seven arguments are strings, so swapped arguments compile without error. The order is
     * messageType, broadcastId, broadcastMsgId, topicId, metaData, meetScheduledDateTime,
     * editMessageId.
     */
    public ChatContentExtension(String messageType, String broadcastId, String broadcastMsgId, String topicId, String metaData, String meetScheduledDateTime, String editMessageId) {
        this.messageType = messageType;
        this.broadcastId = broadcastId;
        this.broadcastMsgId = broadcastMsgId;
        this.topicId = topicId;
        this.metaData = metaData;
        this.meetScheduledDateTime = meetScheduledDateTime;
        this.editMessageId = editMessageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getBroadcastMsgId() {
        return broadcastMsgId;
    }

    public void setBroadcastMsgId(String broadcastMsgId) {
        this.broadcastMsgId = broadcastMsgId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getMeetScheduledDateTime() {
        return meetScheduledDateTime;
    }

    public void setMeetScheduledDateTime(String meetScheduledDateTime) {
        this.meetScheduledDateTime = meetScheduledDateTime;
    }

    public String getEditMessageId() {
        return editMessageId;
    }

    public void setEditMessageId(String editMessageId) {
        this.editMessageId = editMessageId;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML(XmlEnvironment xmlEnvironment) {
        XmlStringBuilder xml = new XmlStringBuilder(this, xmlEnvironment);
        // Attributes follow the constructor order; e.g. messageType m with topicId t1 and the
        // others null gives only message_type and topic_id.
        xml.optAttribute("message_type", messageType);
        xml.optAttribute("broadcast_id", broadcastId);
        xml.optAttribute("broadcast_msgid", broadcastMsgId);
        xml.optAttribute("topic_id", topicId);
        xml.optAttribute("meta_data", metaData);
        xml.optAttribute("meet_scheduled_time", meetScheduledDateTime);
        xml.optAttribute("edit_msgid", editMessageId);
        // Self-closed: no children are written.
        xml.closeEmptyElement();
        return xml;
    }
}
