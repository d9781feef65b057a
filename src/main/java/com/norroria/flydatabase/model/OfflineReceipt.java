/*
 * Plain value object that pairs a message id and a target jid with a type string and two flags.
 * The flags record whether the received receipt and the seen receipt have each been acknowledged.
 * It has no DAO hooks, so outside code does all saving and loading.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

@Keep
public class OfflineReceipt{

    private Long id;
    /**
     * Unique id for Message
     */
    private String mid;
    private String toJid;
    private String type;
    /**
     * Both flags are primitives and start false when the no-arg or id-only constructor is used.
     */
    private boolean doesReceivedReceiptAcknowledged;
    private boolean doesSeenReceiptAcknowledged;

    public OfflineReceipt() {
    }

    public OfflineReceipt(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from the field order, with toJid last. type is not taken here,
     * so it stays null until setType.
     */
    public OfflineReceipt(Long id, String mid, boolean doesReceivedReceiptAcknowledged, boolean doesSeenReceiptAcknowledged, String toJid) {
        this.id = id;
        this.mid = mid;
        this.doesReceivedReceiptAcknowledged = doesReceivedReceiptAcknowledged;
        this.doesSeenReceiptAcknowledged = doesSeenReceiptAcknowledged;
        this.toJid = toJid;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public boolean getDoesReceivedReceiptAcknowledged() {
        return this.doesReceivedReceiptAcknowledged;
    }

    public void setDoesReceivedReceiptAcknowledged(boolean doesReceivedReceiptAcknowledged) {
        this.doesReceivedReceiptAcknowledged = doesReceivedReceiptAcknowledged;
    }

    public boolean getDoesSeenReceiptAcknowledged() {
        return this.doesSeenReceiptAcknowledged;
    }

    public void setDoesSeenReceiptAcknowledged(boolean doesSeenReceiptAcknowledged) {
        this.doesSeenReceiptAcknowledged = doesSeenReceiptAcknowledged;
    }

    public String getToJid() {
        return toJid;
    }

    public void setToJid(String toJid) {
        this.toJid = toJid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
