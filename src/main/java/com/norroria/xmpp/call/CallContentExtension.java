/*
 * Carries a one-to-one call signal as an empty call element in the urn:xmpp:call namespace, with
 * each field written as one attribute. Outgoing signals are built with the six-argument
 * constructor or the setters and written out by toXML. CallProvider reads incoming ones back
 * through the same constructor with the same attribute names, so each field keeps its value across
 * the round trip.
 */
package com.norroria.xmpp.call;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A one-to-one call signal in a chat message: socket, call id, status, type, caller device and
 * whether the call was attended.
 */
public class CallContentExtension implements ExtensionElement {

    /**
     * Shares its namespace with GroupCallExtension; only the element name, call versus mediacall,
     * tells the two apart.
     */
    public static final String ELEMENT = "call";
    public static final String NAMESPACE = "urn:xmpp:call";

    private String socketId;
    private String callId;
    private String callStatus;
    private String callType;
    private String callerDevice;
    private String callAttendedStatus;

    /**
     * Leaves every field null, so toXML writes a bare element until the setters fill it in.
     */
    public CallContentExtension() {
    }

    /**
     * All six arguments are strings, so swapped arguments compile but land in the wrong
     * attributes; CallProvider relies on this order.
     */
    public CallContentExtension(String socketId, String callId, String callStatus, String callType, String callerDevice, String callAttendedStatus) {
        this.socketId = socketId;
        this.callId = callId;
        this.callStatus = callStatus;
        this.callType = callType;
        this.callerDevice = callerDevice;
        this.callAttendedStatus = callAttendedStatus;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallerDevice() {
        return callerDevice;
    }

    public void setCallerDevice(String callerDevice) {
        this.callerDevice = callerDevice;
    }

    public String getCallAttendedStatus() {
        return callAttendedStatus;
    }

    public void setCallAttendedStatus(String callAttendedStatus) {
        this.callAttendedStatus = callAttendedStatus;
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
        // optAttribute skips null values, so e.g. socketId s1 with every other field null yields
        // only a socket_id attribute.
        xml.optAttribute("socket_id", socketId);
        xml.optAttribute("call_id", callId);
        xml.optAttribute("call_status", callStatus);
        xml.optAttribute("call_type", callType);
        xml.optAttribute("caller_device", callerDevice);
        xml.optAttribute("call_attended_status", callAttendedStatus);
        // No child content: the element is self-closed right after its attributes.
        xml.closeEmptyElement();
        return xml;
    }
}
