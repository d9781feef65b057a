package us.zoom.proguard

/** Events of the meeting UI posted on the app's event bus (ZmEventBus). */
sealed class CustomEvent {
    /** The host's RTMS approval setting changed (host tools refresh their RTMS item). */
    class RtmsApprovalSettingChanged : CustomEvent()

    /** The user tapped the meeting screen outside any control, at ([x], [y]) in pixels (the controls show or hide). */
    class ClickGlobalArea(val x: Float, val y: Float) : CustomEvent()

    /** A menu of the meeting's bars opened ([visible]) or closed: the bars stay on screen while it is open. */
    class MenuVisibility(val visible: Boolean) : CustomEvent()

    /** The Q&A asker screen came to the front and reloaded its questions. */
    class RefreshEvent : CustomEvent()
}
