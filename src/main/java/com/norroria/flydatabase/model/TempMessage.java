/*
 * Holds one message record as eleven mutable fields read and written through plain getters and
 * setters, with no validation or derived values. Every field has a reference type, so any of them
 * can be null, and the no-argument constructor leaves all of them null until setters run. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

@Keep
public class TempMessage {

    private Long id;
    private String from;
    private String to;
    private String msgBody;
    private String mid;
    private String msgType;
    private String chatType;
    /**
     * Integer rather than int, so an unset value is null, and unboxing it to int throws
     * NullPointerException.
     */
    private Integer mediaStatus;
    private Integer isSeenSent;
    private Integer isSender;
    private String msgTime;

    public TempMessage() {
    }

    /**
     * Sets only id; the other ten fields stay null.
     */
    public TempMessage(Long id) {
        this.id = id;
    }

    /**
     * Assigns the arguments in parameter order. Several neighbouring parameters are Strings, so
     * swapping two of them at a call site still compiles and silently stores the values in the
     * wrong fields.
     */
    public TempMessage(Long id, String from, String to, String msgBody, String mid, String msgType, String chatType, Integer mediaStatus, Integer isSeenSent, Integer isSender, String msgTime) {
        this.id = id;
        this.from = from;
        this.to = to;
        this.msgBody = msgBody;
        this.mid = mid;
        this.msgType = msgType;
        this.chatType = chatType;
        this.mediaStatus = mediaStatus;
        this.isSeenSent = isSeenSent;
        this.isSender = isSender;
        this.msgTime = msgTime;
    }

    public String getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsSeenSent() {
        return isSeenSent;
    }

    public Integer getIsSender() {
        return isSender;
    }

    public Integer getMediaStatus() {
        return mediaStatus;
    }

    public String getMid() {
        return mid;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTo() {
        return to;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSeenSent(Integer isSeenSent) {
        this.isSeenSent = isSeenSent;
    }

    public void setIsSender(Integer isSender) {
        this.isSender = isSender;
    }

    public void setMediaStatus(Integer mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
