package com.norroria.xmpp.chat.models;

/**
 * An archived chat: its JID (without domain for users) and its chat type ("normal" or group).
 */
public class ArchivedChatsListModel {

    private String archivedJid;
    private String archivedChatType;

    public String getArchivedJid() {
        return archivedJid;
    }

    public void setArchivedJid(String archivedJid) {
        this.archivedJid = archivedJid;
    }

    public String getArchivedChatType() {
        return archivedChatType;
    }

    public void setArchivedChatType(String archivedChatType) {
        this.archivedChatType = archivedChatType;
    }
}
