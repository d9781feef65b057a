package us.zoom.proguard

/** Events of the meeting UI posted on the app's event bus (ZmEventBus). */
sealed class CustomEvent {
    /** The host's RTMS approval setting changed (host tools refresh their RTMS item). */
    class RtmsApprovalSettingChanged : CustomEvent()

    /** The toolbar's share button while a share is on or off (the share-out manager starts or stops the screen share). */
    class ShareButtonClicked : CustomEvent()

    /** The user tapped the meeting screen outside any control, at ([x], [y]) in pixels (the controls show or hide). */
    class ClickGlobalArea(val x: Float, val y: Float) : CustomEvent()

    /** A menu of the meeting's bars opened ([visible]) or closed: the bars stay on screen while it is open. */
    class MenuVisibility(val visible: Boolean) : CustomEvent()

    /** The Q&A asker screen came to the front and reloaded its questions. */
    class RefreshEvent : CustomEvent()

    /** The meeting's audio output (speaker, earpiece, headset, bluetooth) changed: the top bar redraws its sound output button. */
    class AudioSource : CustomEvent()

    /** The meeting was paired with a room system or unpaired: the top bar redraws its room button. */
    class ZrPairing : CustomEvent()

    /** The paired room system's status changed: the top bar redraws its room button. */
    class ZrStatus : CustomEvent()

    /** The display's rotation settled on [rotation] (a Surface.ROTATION_* value). */
    class RotationChanged(val rotation: Int) : CustomEvent()

    /** The user turned nearby room detection on or off ([on]) in the meeting settings. */
    class AutoDetectionChanged(val on: Boolean) : CustomEvent()

    /** The user changed whether the paired room's icon shows (meeting settings). */
    class ShowPairRoomIconChanged : CustomEvent()

    /** The waiting room's content changed: the join flow's waiting room page reloads it. */
    class WaitingRoomUpdate : CustomEvent()

    /** The video order should be read again: the video stripe and the gallery refresh their lists. */
    class RefreshVideoOrder : CustomEvent()

    /** The device's screen turned on ([isScreenOn]) or off. */
    class ScreenStateEvent(val isScreenOn: Boolean) : CustomEvent()
}
