/*
 * Wraps the MIX group details of a message as a "mix" element in the MIX core namespace, with the
 * group message id and the group JID as optional children. The fields start null and are filled
 * through the setters, and toXML writes them back.
 */
package com.norroria.xmpp.chat;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The group a message was sent in (MIX): the submission (message) id and the group JID.
 */
public class GroupMixExtension implements ExtensionElement {

    public static final String ELEMENT = "mix";
    public static final String NAMESPACE = "urn:xmpp:mix:core:0";

    private String groupMessageId;
    private String jid;

    public GroupMixExtension() {
    }

    public String getGroupMessageId() {
        return groupMessageId;
    }

    public void setGroupMessageId(String groupMessageId) {
        this.groupMessageId = groupMessageId;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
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
        // The builder opens the tag with the element name and, unless the enclosing environment
        // already declares it, the namespace.
        XmlStringBuilder xml = new XmlStringBuilder(this, xmlEnvironment);
        xml.rightAngleBracket();
        // Each child is written only when its value is non-null, so with both fields null the
        // output is an empty open-close mix pair.
        xml.optElement("submission-id", groupMessageId);
        xml.optElement("jid", jid);
        xml.closeElement(this);
        return xml;
    }
}
