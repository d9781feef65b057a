package us.zoom.proguard

/** What the meeting service posts on AppContextProvider.eventBus for the meeting process. */
sealed class MeetingServiceEvent {
    /** The service runs as a media-projection foreground service now; requestId is the platform's request (-1: none). */
    data class MediaProjectionStarted(val requestId: Int) : MeetingServiceEvent()
}
