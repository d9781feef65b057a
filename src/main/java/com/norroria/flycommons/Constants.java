package com.norroria.flycommons;

import android.content.Context;

import com.norroria.api.ChatManager;

/**
 * XMPP domain, group host and REST base URL as the server configuration stored them in the
 * preferences, and the keys of the media service's broadcast extras.
 */
public final class Constants {

    public static final String EVENT_TYPE = "event_type";
    public static final String KEY_FILE_URL = "file_url";
    public static final String KEY_FILE_NAME = "file_name";
    public static final String PROGRESS = "progress";
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1001;

    private Constants() {
    }

    /**
     * The XMPP domain the configuration call saved ("xmppDomain"); empty until a user has registered.
     */
    public static String getDomain() {
        return SharedPreferenceManager.instance.getString(SharedPreferenceManager.XMPP_DOMAIN);
    }

    /**
     * The REST API base URL set by ChatSDK.Builder or replaced by the licence details.
     */
    public static String getBaseUrl() {
        return SharedPreferenceManager.instance.getString("com.norroria.base_url");
    }

    /**
     * The host part of a group JID, with its "@": "@mix." followed by the domain.
     */
    public static String getGroupHost() {
        return "@mix." + getDomain();
    }

    /**
     * A group's full JID from its id: "id@mix.domain".
     */
    public static String getGroupJid(String groupId) {
        return groupId + getGroupHost();
    }

    /**
     * A group's id: the part of its JID before the "@".
     */
    public static String getGroupId(String groupJid) {
        if (groupJid == null) return "";
        int at = groupJid.indexOf('@');
        return at < 0 ? groupJid : groupJid.substring(0, at);
    }

    public static Context getApplicationContext() {
        return ChatManager.INSTANCE.getApplicationContext();
    }
}
