/*
 * Carries one call signalling message as plain fields with get/set pairs and no logic between
 * them. Each setter stores the value it is given as it stands, null included, and each getter
 * returns it unchanged. Lists and the map are handed out as held, so a caller that changes a
 * returned list changes this message.
 */
package com.norroria.flycall.webrtc.models;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Map;

/**
 * One call signalling message handed to WebRtcCallService (from a push, the call link client or
 * the service itself): who sent it, its status and the call it belongs to.
 */
@Keep
public class SendCallMessageModel {
    /**
     * String fields start as empty strings rather than null, so reading a field that was never set
     * yields "" unless a setter stored null.
     */
    private String userJid = "";
    private String callType = "";
    private String callMode = "";
    private String callStatus = "";
    private String roomId = "";
    private String groupId = "";
    private String callTime = "";
    private String callMetadata = "";
    /**
     * Starts as an empty list; inviteUserList and notificationData below have no default and stay
     * null until set.
     */
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> inviteUserList;
    private Map<String, String> notificationData;
    /**
     * Defaults to true, so a message built without setValidateCall reports true.
     */
    private boolean validateCall = true;

    public String getUserJid() {
        return userJid;
    }

    public void setUserJid(String userJid) {
        this.userJid = userJid;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallMode() {
        return callMode;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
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

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallMetadata() {
        return callMetadata;
    }

    public void setCallMetadata(String callMetadata) {
        this.callMetadata = callMetadata;
    }

    public ArrayList<String> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<String> userList) {
        this.userList = userList;
    }

    public ArrayList<String> getInviteUserList() {
        return inviteUserList;
    }

    public void setInviteUserList(ArrayList<String> inviteUserList) {
        this.inviteUserList = inviteUserList;
    }

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public boolean getValidateCall() {
        return validateCall;
    }

    public void setValidateCall(boolean validateCall) {
        this.validateCall = validateCall;
    }
}
