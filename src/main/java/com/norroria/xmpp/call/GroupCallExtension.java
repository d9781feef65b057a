/*
 * Carries a group call's state as a mediacall element. Scalar fields become attributes, the
 * participant list becomes user children, and the invited list is wrapped in a single invite
 * child. The only constructor takes no arguments, so fields are filled one by one through the
 * setters, and toXML reads them when the message is written out.
 */
package com.norroria.xmpp.call;

import java.util.List;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A group call's state in a message: room, group, mode, time, type, call and session status, caller,
 * metadata, participants and invited users.
 */
public class GroupCallExtension implements ExtensionElement {

    /**
     * Same namespace as the one-to-one call element; only the element name mediacall separates the
     * two.
     */
    public static final String ELEMENT = "mediacall";
    public static final String NAMESPACE = "urn:xmpp:call";

    private String roomId;
    private String groupId;
    private String callMode;
    private String callTime;
    private String callType;
    private String callStatus;
    private String sessionStatus;
    private String callerName;
    /**
     * Written under the attribute name meta_data.
     */
    private String callMetaData;
    /**
     * Each entry becomes one user element; null writes no user children.
     */
    private List<String> users;
    /**
     * Null leaves the invite element out entirely, while an empty list still writes an empty
     * invite element, so the two cases differ on the wire.
     */
    private List<String> inviteUsers;

    public GroupCallExtension() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCallMode() {
        return callMode;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public String getCallMetaData() {
        return callMetaData;
    }

    public void setCallMetaData(String callMetaData) {
        this.callMetaData = callMetaData;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public List<String> getInviteUsers() {
        return inviteUsers;
    }

    public void setInviteUsers(List<String> inviteUsers) {
        this.inviteUsers = inviteUsers;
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
        // Null attributes are skipped, e.g. setting only roomId r1 and groupId g1 gives just
        // room_id and group_id.
        xml.optAttribute("room_id", roomId);
        xml.optAttribute("group_id", groupId);
        xml.optAttribute("call_mode", callMode);
        xml.optAttribute("call_time", callTime);
        xml.optAttribute("call_type", callType);
        xml.optAttribute("call_status", callStatus);
        xml.optAttribute("session_status", sessionStatus);
        xml.optAttribute("caller_name", callerName);
        xml.optAttribute("meta_data", callMetaData);
        // Closes the start tag so children can follow; this element is never self-closed, even
        // when both lists are null.
        xml.rightAngleBracket();
        if (users != null) {
            // Users are written in list order, e.g. [a, b] gives a user element a and then b,
            // directly under mediacall.
            for (String user : users) {
                xml.element("user", user);
            }
        }
        if (inviteUsers != null) {
            xml.openElement("invite");
            for (String user : inviteUsers) {
                xml.element("user", user);
            }
            xml.closeElement("invite");
        }
        // Writes the matching mediacall end tag after all children.
        xml.closeElement(this);
        return xml;
    }
}
