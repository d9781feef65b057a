/*
 * Holds the details of a group call as mutable string fields and lets them travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must stay in step: both
 * handle the same eleven fields in the same order. id, callerName and toUser are neither written
 * nor read, so after a parcel round trip they come back null. CREATOR supplies the factory the
 * platform uses to rebuild instances from a parcel.
 */
package com.norroria.flycall.webrtc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class GroupCallDetails implements Parcelable {
    /**
     * Every field, including the times and statuses, is a string and stays null until a setter or
     * the Parcel constructor assigns it.
     */
    private String id, roomId, groupId, callerName, callMode, callTime, callType, startTime, endTime, callStatus, sessionStatus, callFrom, toUser, callLink;

    /**
     * Leaves every field null; callers fill it in through the setters.
     */
    public GroupCallDetails(){

    }

    public static final Creator<GroupCallDetails> CREATOR = new GroupCallDetailsCreator();

    /**
     * Reads strings in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong field.
     */
    public GroupCallDetails(Parcel parcel) {
        roomId = parcel.readString();
        groupId = parcel.readString();
        callMode = parcel.readString();
        callTime = parcel.readString();
        callType = parcel.readString();
        startTime = parcel.readString();
        endTime = parcel.readString();
        callStatus = parcel.readString();
        sessionStatus = parcel.readString();
        callFrom = parcel.readString();
        callLink = parcel.readString();
    }


    public String getCallFrom() {
        return callFrom;
    }

    public String getCallLink() {
        return callLink;
    }

    public String getCallMode() {
        return callMode;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    /**
     * Tied to no field. Each call joins a random UUID with its dashes removed (32 hex characters)
     * and the current Unix time in whole seconds, so two calls give different results.
     */
    public String getMessageId() {
        return UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis() / 1000;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getToUser() {
        return toUser;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallLink(String callLink) {
        this.callLink = callLink;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(roomId);
        parcel.writeString(groupId);
        parcel.writeString(callMode);
        parcel.writeString(callTime);
        parcel.writeString(callType);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(callStatus);
        parcel.writeString(sessionStatus);
        parcel.writeString(callFrom);
        parcel.writeString(callLink);
    }
}
