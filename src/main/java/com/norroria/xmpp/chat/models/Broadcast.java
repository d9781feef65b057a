/*
 * Holds one broadcast list as a plain bean: JID, name and member list, each null until set.
 */
package com.norroria.xmpp.chat.models;

/**
 * A broadcast list: its JID, name and members.
 */
public class Broadcast {

    private String jid;
    private String name;
    /**
     * The setter keeps the list it is given and the getter returns that same list with no copy, so
     * changes through either reference show in the model.
     */
    private java.util.List<String> participants;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<String> getParticipants() {
        return participants;
    }

    public void setParticipants(java.util.List<String> participants) {
        this.participants = participants;
    }
}
