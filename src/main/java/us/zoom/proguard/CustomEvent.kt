package us.zoom.proguard

/** Events of the meeting UI posted on the app's event bus (ZmEventBus). */
sealed class CustomEvent {
    /** The host's RTMS approval setting changed (host tools refresh their RTMS item). */
    class RtmsApprovalSettingChanged : CustomEvent()
}
