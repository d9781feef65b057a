package com.norroria.flycall.webrtc.models;

import com.norroria.flycall.webrtc.api.JoinCallActionListener;

/**
 * A pending request to subscribe to a call link's room, kept until the signal server connection
 * is up: the link, who subscribes, under which name, and who hears the result.
 */
public class SubscribeCallRequestModel {
    private String callLink;
    private String userJid;
    private String userName;
    private JoinCallActionListener joinCallActionListener;

    public String getCallLink() {
        return callLink;
    }

    public void setCallLink(String callLink) {
        this.callLink = callLink;
    }

    public String getUserJid() {
        return userJid;
    }

    public void setUserJid(String userJid) {
        this.userJid = userJid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public JoinCallActionListener getJoinCallActionListener() {
        return joinCallActionListener;
    }

    public void setJoinCallActionListener(JoinCallActionListener joinCallActionListener) {
        this.joinCallActionListener = joinCallActionListener;
    }
}
