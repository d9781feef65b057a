/*
 * Builds the meeting details shown in the meeting info panel and exposes them as a read-only state
 * flow. The details are gathered once, when the controller is created, from the meeting providers,
 * feature flags and conference status. The passcode, simulated passcode and event title are
 * blanked unless their visibility checks pass. The data also carries copy callbacks that put the
 * invite text or event link on the clipboard and confirm with a toast.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.panel.meetinginfo

import android.content.Context
import com.belrozo.videobox.AppHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoData
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

class MeetingInfoPanelController(private val appCtx: Context) {
    /**
     * This runs during construction, so the providers are queried at that moment. The shown code
     * never assigns a new value afterwards.
     */
    private val mutableInfoState: MutableStateFlow<MeetingInfoData> = MutableStateFlow(updatedMeetingInfoData())
    /**
     * Callers get the StateFlow type only, so they can observe the data but cannot set it.
     */
    val infoState: StateFlow<MeetingInfoData> = mutableInfoState

    companion object {
        private const val TAG = "MeetingInfoPanelControl"
    }

    private fun onClickCopyInviteUrl() {
        Logger2.i(TAG, "onClickCopyInviteUrl called")
        // The invite content is read at click time rather than taken from the stored data.
        val inviteUrl = MeetingInfoProvider.inviteContent()
        ZmMimeTypeUtils.copyText(appCtx, inviteUrl)
        ToastUtils.show(appCtx.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922), 1)
    }

    private fun onClickCopyEventUrl() {
        Logger2.i(TAG, "onClickCopyEventUrl called")
        // The event URL is fetched again at click time, not taken from the stored data.
        val url = MeetingInfoProvider.eventUrl()
        ZmMimeTypeUtils.copyText(appCtx, url)
        ToastUtils.show(appCtx.getString(R.string.zm_meeting_info_event_page_toast_167537), 1)
    }

    /**
     * Blank strings stand in for hidden values. simPwd is empty unless its flag is on, password is
     * empty unless shouldShowPasscode passes, and eventPageTitle is empty when info is hidden.
     * eventLocation is always empty. The copy actions are wrapped in lambdas so the panel can call
     * them without a reference to this controller.
     */
    private fun updatedMeetingInfoData(): MeetingInfoData {
        return MeetingInfoData(
            outMode = FlagProvider.outMode(),
            inviteUrl = MeetingInfoProvider.inviteUrl(),
            meetingId = MeetingInfoProvider.meetingId(),
            meetingIdDisplay = MeetingInfoProvider.meetingIdDisplay(),
            simPwd = if (FlagProvider.isSimPwdEnabled()) MeetingInfoProvider.simPwd() else "",
            password = if (shouldShowPasscode()) MeetingInfoProvider.password() else "",
            eventUrl = MeetingInfoProvider.eventUrl(),
            eventPageTitle = if (shouldShowEventPageTitle()) MeetingInfoProvider.eventPageTitle() else "",
            eventStartAt = MeetingInfoProvider.eventStartAt(),
            eventLocation = "",
            eventDescription = MeetingInfoProvider.eventDescription(),
            onClickCopyInviteUrl = { onClickCopyInviteUrl() },
            onClickCopyEventUrl = { onClickCopyEventUrl() },
        )
    }

    private fun shouldShowPasscode(): Boolean {
        // The hidden-password flag overrides every conference setting.
        if (FlagProvider.isPasswordHidden()) {
            return false
        }
        val currentConfInstType = AppHelper.getConfInstType()
        val confStatus = ZmMeetingSDKMgr.config.confContext.getConfStatus()
        val meetingOptions = ZmMeetingSDKMgr.config.confContext.getMeetingOptions()
        // The meeting options decide only when the conference status reports them for the current
        // instance type; otherwise the status's own visibility is used. For example, when the flag
        // is off and options exist and mark the password visible, the result is true.
        return if (confStatus.hasMeetingOptions(currentConfInstType)) {
            meetingOptions.isPasswordVisible(currentConfInstType)
        } else {
            confStatus.isPasswordVisible(currentConfInstType)
        }
    }

    private fun shouldShowEventPageTitle(): Boolean {
        val currentConfInstType = AppHelper.getConfInstType()
        // The title is shown unless the conference status marks info hidden for the current
        // instance type.
        return !ZmMeetingSDKMgr.config.confContext.getConfStatus().isInfoHidden(currentConfInstType)
    }
}
