package com.belrozo.videobox.conference.context;

/**
 * The part of a meeting a page is opened for (its context group session): the meeting's main session
 * (chat, participant choosers) or its participant list. Pages pass it when they open another page of
 * the same meeting (SimpleActivity.show(..., sessionType.ordinal(), ...)).
 */
public enum ZmContextGroupSessionType {
    CONF_NORMAL,
    CONF_PLIST
}
