package com.norroria.xmpp.chat;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The content details of a group message: its type, meeting time, the id it edits and its metadata.
 * It has the same element as ChatContentExtension, so receivers read it as one.
 */
public class GroupChatContentExtension implements ExtensionElement {

    public static final String ELEMENT = "chatcontent";
    public static final String NAMESPACE = "urn:xmpp:content";

    private String messageType;
    private String meetScheduledDateTime;
    private String editMessageId;
    private String metaData;

    public GroupChatContentExtension() {
    }

    public GroupChatContentExtension(String messageType, String meetScheduledDateTime, String editMessageId, String metaData) {
        this.messageType = messageType;
        this.meetScheduledDateTime = meetScheduledDateTime;
        this.editMessageId = editMessageId;
        this.metaData = metaData;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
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

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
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
        xml.optAttribute("message_type", messageType);
        xml.optAttribute("meet_scheduled_time", meetScheduledDateTime);
        xml.optAttribute("edit_msgid", editMessageId);
        xml.optAttribute("meta_data", metaData);
        xml.closeEmptyElement();
        return xml;
    }
}
