/*
 * Carries an acknowledgement as an empty acknowledge element in the urn:xmpp:receipts namespace,
 * with one attribute per field. It is built with the four-argument constructor or the setters and
 * written out by toXML.
 */
package com.norroria.xmpp.chat;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The user's acknowledgement of a receipt the server delivered: its type, stanza id, time and the
 * user it was about.
 */
public class AcknowledgeExtension implements ExtensionElement {

    public static final String ELEMENT = "acknowledge";
    public static final String NAMESPACE = "urn:xmpp:receipts";

    /**
     * An attribute of this element, separate from the type of the stanza that carries it.
     */
    private String type;
    private String id;
    private String time;
    /**
     * Written under the attribute name send_to.
     */
    private String sendTo;

    public AcknowledgeExtension() {
    }

    /**
     * All four arguments are strings, so their order matters: type, id, time, then sendTo.
     */
    public AcknowledgeExtension(String type, String id, String time, String sendTo) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.sendTo = sendTo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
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
        xml.optAttribute("type", type);
        xml.optAttribute("id", id);
        xml.optAttribute("time", time);
        xml.optAttribute("send_to", sendTo);
        // Self-closed with no children; e.g. id m1 with the other fields null gives only an id
        // attribute.
        xml.closeEmptyElement();
        return xml;
    }
}
