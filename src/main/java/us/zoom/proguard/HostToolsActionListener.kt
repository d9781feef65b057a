package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode

/**
 * What the screen hosting the host tools panel does for the panel's actions (ZmHostToolsFragment and the multitask
 * fragment implement it). Each returns true when the host screen took the action, so the panel does not do its
 * own (the captions page, the topic dialog, the all-screens toggle).
 */
interface HostToolsActionListener {
    /** The captions row: the host screen opens its caption settings. */
    fun interceptCaptionClick(): Boolean

    fun removeParticipants(): Boolean

    fun suspendParticipants(): Boolean

    /** The meeting topic row: the host screen opens its change-topic dialog. */
    fun interceptTopicClick(): Boolean

    /** The share-on-all-screens (enhanced multi-share) toggle; [currentValue] is its state before the click. */
    fun interceptAllScreensToggle(currentValue: Boolean): Boolean

    fun onClickChatWith(mode: ChatWithMode): Boolean

    fun onClickCloseBtn(): Boolean

    fun onClickRtmsShareMeetingContent(currentChecked: Boolean): Boolean

    fun onClickNotes(currentChecked: Boolean): Boolean

    fun onClickLocalRecord(isClickPermission: Boolean, currentLocalChecked: Boolean, currentPermissionChecked: Boolean): Boolean

    fun onClickFocusMode(currentChecked: Boolean): Boolean

    fun onClickWhiteboards(): Boolean
}
