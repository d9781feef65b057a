package com.belrozo.videobox.conference.context;

/** What kind of UI part listens to the meeting's UI commands: a dialog, a view or another context. */
public enum ZmUISessionType {
    Dialog,
    View,
    Context
}
