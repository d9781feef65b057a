package us.zoom.proguard

/** What the screen hosting the host tools does for them: pick participants to remove or to suspend, and captions. */
interface HostToolsHandler {
    /** True when the host screen opened captions itself, so the panel does not go to its captions page. */
    fun interceptCaptionClick(): Boolean

    fun removeParticipants()

    fun suspendParticipants()
}
