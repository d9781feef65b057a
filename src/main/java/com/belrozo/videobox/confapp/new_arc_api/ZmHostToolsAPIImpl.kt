/*
 * Implements IHostToolsAPI as a singleton that answers host tools queries from meeting helpers,
 * reading live state on each call. The button checks delegate to AudioProfileHelper,
 * ZmMoreActionMultiInstHelper, GRMgr and BOConfigHelper. getChatPrivilegeText turns the current
 * raw chat privilege code into a string resource id for the chosen chat mode, or null when no
 * label matches. The four item-state getters copy visible, enabled and checked from a
 * ZmHostToolsUtils state into IHostToolsAPI.ItemState.
 */
package com.belrozo.videobox.confapp.new_arc_api

import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper
import com.belrozo.videobox.dialog.conf.ZmHostToolsUtils

import us.zoom.component.businessline.meeting.api.temp.IHostToolsAPI
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode
import us.zoom.proguard.ChatStringIds
import us.zoom.proguard.AudioProfileHelper
import us.zoom.proguard.BOConfigHelper
import us.zoom.videomeetings.R

object ZmHostToolsAPIImpl : IHostToolsAPI {
    override fun canShowAudioSetting(): Boolean = AudioProfileHelper.canShowAudioSetting()

    override fun canShowEnhanceMultishareModeBtn(): Boolean =
        ZmMoreActionMultiInstHelper.getInstance().canShowProctoringModePanel()

    /**
     * Both the isInGR flag and focus-mode support are re-read on every call and passed into the
     * panel check.
     */
    override fun canShowFocusModeBtn(): Boolean =
        ZmMoreActionMultiInstHelper.getInstance().isCanShowFocsModePanel(GRMgr.getInstance().isInGR, BOConfigHelper.isFocusModeSupported())

    /**
     * The result is a string resource id, not text; null means no label matched the mode and code.
     */
    override fun getChatPrivilegeText(mode: ChatWithMode): Int? {
        val chat = ZmChatMultiInstHelper.getInstance()
        // Roles are matched by the raw chat privilege codes the conference status reports
        return when (mode) {
            // Attendee mode reads the attendees' chat privilege, not the panelists'; any code other than 1 or
            // 4 falls back to hosts and panelists.
            ChatWithMode.WEBINAR_ATTENDEE -> {
                when (chat.getAttendeeChatPriviledge()) {
                    1 -> {
                        ChatStringIds.getEveryoneTextRes()
                    }

                    4 -> {
                        R.string.zm_mi_no_one_65892
                    }

                    else -> {
                        R.string.zm_webinar_txt_hosts_and_panelists_245295
                    }
                }
            }

            // Participant mode reads the panelists' privilege instead: 1 maps to hosts and
            // panelists, 2 to everyone, and any other code to null, with no fallback label.
            ChatWithMode.WEBINAR_PARTICIPANT -> {
                when (chat.getPanelistChatPrivilege()) {
                    1 -> {
                        R.string.zm_webinar_txt_hosts_and_panelists_245295
                    }

                    2 -> {
                        ChatStringIds.getEveryoneTextRes()
                    }

                    else -> {
                        null
                    }
                }
            }

            // Meeting mode reads the same attendee privilege as attendee mode but maps it
            // differently: 1 to everyone and private, 5 to everyone, 3 to hosts and cohosts, 4 to
            // no one, and anything else to null. For example, code 1 here gives the
            // everyone-and-private label, where attendee mode gives everyone.
            ChatWithMode.MEETING -> {
                when (chat.getAttendeeChatPriviledge()) {
                    1 -> {
                        ChatStringIds.getEveryoneAndPrivateTextRes()
                    }

                    5 -> {
                        ChatStringIds.getEveryoneTextRes()
                    }

                    3 -> {
                        R.string.zm_webinar_txt_hosts_and_cohosts_245295
                    }

                    4 -> {
                        R.string.zm_mi_no_one_65892
                    }

                    else -> {
                        null
                    }
                }
            }
        }
    }

    override fun getLocalRecordState(): IHostToolsAPI.ItemState {
        val permissionState = ZmHostToolsUtils.getLocalRecordPermission()
        // Fields are passed by position, so they must stay in ItemState's constructor order:
        // visible, enabled, checked. The same holds for the other three state getters.
        return IHostToolsAPI.ItemState(
            permissionState.visible,
            permissionState.enabled,
            permissionState.checked,
        )
    }

    override fun getNotesState(): IHostToolsAPI.ItemState {
        val notesState = ZmHostToolsUtils.getNotesState()
        return IHostToolsAPI.ItemState(
            notesState.visible,
            notesState.enabled,
            notesState.checked,
        )
    }

    override fun getRecordPermissionState(): IHostToolsAPI.ItemState {
        // Reads the restrict permission, not the local record permission that getLocalRecordState
        // uses.
        val state = ZmHostToolsUtils.getLocalRecordRestrictPermission()
        return IHostToolsAPI.ItemState(
            state.visible,
            state.enabled,
            state.checked,
        )
    }

    override fun getRtmsShareMeetingContentState(): IHostToolsAPI.ItemState {
        val rtmsState = ZmHostToolsUtils.getRtmsPermission()
        return IHostToolsAPI.ItemState(
            rtmsState.visible,
            rtmsState.enabled,
            rtmsState.checked,
        )
    }
    override fun shouldShowRtmsDisableDialog(): Boolean = ZmHostToolsUtils.hasRtmsOtherApps()

    override fun startEnhanceMultishareMode(isAllowParticipantView: Boolean) {
        // The flag is inverted: allowing participant view sends false to setProctoringCmd, and
        // disallowing it sends true.
        ZmHostToolsUtils.setProctoringCmd(!isAllowParticipantView)
    }
}
