/*
 * A mutable holder whose defaults are an empty chat, anchor id, anchor time and topic, an
 * inclusive ascending order and pages of 50. The setters store values as given, without checks, so
 * null strings or a zero or negative limit pass straight through.
 */
package com.norroria.api.chat;

/**
 * What a FetchMessageListQuery loads: the conversation, an optional anchor message (by id or
 * time), whether the anchor is included, the direction, the topic and the page size.
 */
public class FetchMessageListParams {

    private String chatJid = "";
    private String messageId = "";
    /**
     * Kept as a string, not a number, and empty by default like the id, so neither anchor is set
     * unless a setter supplies one.
     */
    private String messageTime = "";
    private boolean inclusive = true;
    private boolean ascendingOrder = true;
    private String topicId = "";
    /**
     * The default page size: a query that never sets the limit asks for up to 50 messages.
     */
    private int limit = 50;

    public String getChatJid() {
        return chatJid;
    }

    public void setChatJid(String chatJid) {
        this.chatJid = chatJid;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public boolean getInclusive() {
        return inclusive;
    }

    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
    }

    public boolean getAscendingOrder() {
        return ascendingOrder;
    }

    public void setAscendingOrder(boolean ascendingOrder) {
        this.ascendingOrder = ascendingOrder;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
