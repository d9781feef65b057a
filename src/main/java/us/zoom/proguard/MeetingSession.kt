package us.zoom.proguard

/**
 * The caption side of the meeting session in this process: the listener that shows the host a participant's
 * request to start captions, and the session's caption status.
 */
class MeetingSession {
    val callbacks: Callbacks = Callbacks()
    val statusHolder: StatusHolder = StatusHolder()

    class Callbacks {
        /** The meeting screen sets it while it is shown; the default shows nothing. */
        @Volatile
        var listener: Listener = object : Listener {}
    }

    interface Listener {
        /** A participant asks the host to start captions ([info]: the dialog to show). */
        fun onTranslationPrompt(confInstInfo: ConfInstInfo, info: CaptionRequestDialogInfo) {}

        /** The session's caption status went back to its start (the conference ended or reconnected). */
        fun onStatusReset() {}
    }

    class StatusHolder {
        val listener: Status = Status()
    }

    class Status {
        /** 0 when no caption request is pending. */
        @Volatile
        var status: Int = 0
    }
}
