package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.hosttools.data.UserRole

/**
 * What the meeting's top bar shows: the meeting's title, the open meeting-info menu (null: closed), whether the AI
 * companion is on, the buttons of its main row and of its folded row; and for its page: the meeting's link, the platform
 * flag and the meeting-info red dot (no source in the tree: defaults), the user's role in a webinar (null: not a webinar),
 * whether the user is sharing and whether the meeting is being recorded.
 */
data class TopbarState(
    val title: String = "",
    val menu: ToolbarPage? = null,
    val isAicEnabled: Boolean = false,
    val primaryItems: List<ToolbarItem> = emptyList(),
    val secondaryItems: List<ToolbarItem> = emptyList(),
    val meetingInfoUrl: String = "",
    val platformFlag: Int = 0,
    val meetingInfoRedDotVisible: Boolean = false,
    val webinarRole: UserRole? = null,
    val isSharing: Boolean = false,
    val isRecording: Boolean = false,
)

/** What the top bar asks of the page it is on. */
sealed class TopbarEvents {
    /** The user pressed minimize: the meeting screen goes to the background (the meeting goes on). */
    class MinimizeClick : TopbarEvents()
}

/**
 * The app embedding the meeting takes over top bar buttons: a `shouldIntercept*` that answers true replaces the
 * button's own action; the room option, camera switch and sound output buttons have no own action.
 */
interface TopbarClickListener {
    fun shouldInterceptAic(): Boolean

    fun shouldInterceptMeetingTitle(): Boolean

    fun shouldInterceptMinimize(): Boolean

    fun onRoomOptionClicked()

    fun onSwitchCameraClicked()

    fun onSoundOutputClicked()
}
