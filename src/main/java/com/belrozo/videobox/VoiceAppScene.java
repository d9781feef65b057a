package com.belrozo.videobox;

/** Where the app checks for another voice app (a call in progress) before it starts audio of its own. */
public final class VoiceAppScene {
    private VoiceAppScene() {
    }

    public enum Scope {
        /** Starting or joining a meeting: the check is MeetingCheckingOtherVoiceAppConfirmDialog. */
        MEETING
    }
}
