/*
 * Declares host-tools queries for the meeting UI. Most return an ItemState that bundles whether an
 * item is shown, enabled and checked, and one call starts enhanced multishare mode.
 */
package us.zoom.component.businessline.meeting.api.temp

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode

interface IHostToolsAPI {

    fun getNotesState(): ItemState

    fun getChatPrivilegeText(mode: ChatWithMode): Int?

    fun canShowFocusModeBtn(): Boolean

    fun getLocalRecordState(): ItemState
    fun getRecordPermissionState(): ItemState
    fun canShowAudioSetting(): Boolean
    fun canShowEnhanceMultishareModeBtn(): Boolean

    fun startEnhanceMultishareMode(isAllowParticipantView: Boolean)

    fun getRtmsShareMeetingContentState(): ItemState
    fun shouldShowRtmsDisableDialog(): Boolean

    /**
     * Three separate flags per host-tools item, so isChecked keeps the toggle state apart from
     * isEnabled.
     */
    @StabilityInferred(parameters = 1)
    data class ItemState(val isVisible: Boolean, val isEnabled: Boolean, val isChecked: Boolean)

    @StabilityInferred(parameters = 1)
    data class ChatPrivilegeText(val panelistText: Int?, val attendeeText: Int?)

    @StabilityInferred(parameters = 1)
    data class ChatDialogInfo(val mode: Int, val privilege: Int)

    enum class ChatRole {
        PARTICIPANT,
        ATTENDEE,
        PANELIST
    }
}
