/*
 * Builds the receipt a user sends for a message as an empty element with optional id and group_id
 * attributes. The element's own name comes from the status field, not from the ELEMENT constant,
 * so status must be set before toXML runs, through the three-argument constructor or setStatus.
 */
package com.norroria.xmpp.chat;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A receipt the user sends for a message: "delivered", "seen" or "recall", with the message id and,
 * for group messages, the group.
 */
public class StatusExtension implements ExtensionElement {

    public static final String ELEMENT = "status";
    public static final String NAMESPACE = "urn:xmpp:receipts";

    private String status;
    private String messageId;
    private String groupId;

    public StatusExtension() {
    }

    public StatusExtension(String status, String messageId, String groupId) {
        this.status = status;
        this.messageId = messageId;
        this.groupId = groupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Example: status "seen" with messageId "m1" and groupId null serialises as a seen element
     * carrying only id="m1".
     */
    @Override
    public String getElementName() {
        return status;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML(XmlEnvironment xmlEnvironment) {
        XmlStringBuilder xml = new XmlStringBuilder(this, xmlEnvironment);
        xml.optAttribute("id", messageId);
        // group_id is left out when groupId is null, as it is for receipts that are not about
        // group messages.
        xml.optAttribute("group_id", groupId);
        xml.closeEmptyElement();
        return xml;
    }
}
