/*
 * Serves the waiting-room screen by reading conference state through the meeting options of sdk's
 * native bridge, keyed by the current conference instance info, and through shared singletons such
 * as ConfContext2, FlagProvider and BOConfigHelper. The meeting-time line and the waiting message
 * are picked by ordered condition chains, where the first match wins, and built from string
 * resources on appCtx. User actions such as leaving, opening chat, reporting an issue, hiding the
 * screen and starting login are handed to helpers or posted on eventBus through mainScope. The
 * class keeps no state of its own beyond its constructor values, so every getter reads live values
 * each time it is called.
 */
package com.belrozo.videobox.confapp.joinflow.waitingroom

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ConfActivityHost
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfIntegrationHelper
import us.zoom.proguard.ConfMeetingUtil
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.AudioMgrHolder
import us.zoom.proguard.BOConfigHelper
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.IWaitingRoomAVPreviewDataSource
import us.zoom.proguard.IWaitingRoomApi
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MessagePayload
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.ScreenSharePolicy
import us.zoom.proguard.TelemetryHelper
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ZmConfPolicyManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZmWaitingRoomApiImplOld(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventBus,
    private val sdk: MeetingSdk
) : IWaitingRoomApi {

    companion object {
        val TAG = "ZmWaitingRoomApiImplOld"
    }

    override fun isJBH(): Boolean {
        val isInSilentMode = FlagProvider.isInSilentMode()
        // confStatus is read here only so that it appears in the log line.
        val confStatus = sdk.getNativeBridge().getConfMeetingOptions().getConfStatus(sdk.config.confContext.currentConfInstInfo)
        Logger2.info(TAG, "isJBH is called, confStatus=[${confStatus}], isInSilentMode=[$isInSilentMode]")

        // The result depends only on silent mode: true when silent mode is off.
        return !isInSilentMode
    }

    override fun getAVPreviewStatus(isJBH: Boolean): ConfAppProtos.AVPreviewStatus? {
        Logger2.info(TAG, "getAVPreviewStatus is called, isJBH=[${isJBH}]")
        // May return null. The isJBH flag is passed through unchanged.
        return sdk.getNativeBridge().getConfMeetingOptions().getAVPreviewStatusOnWR(sdk.config.confContext.currentConfInstInfo, isJBH)
    }

    override val avPreviewDataSource: IWaitingRoomAVPreviewDataSource
        get() = ZmWaitingRoomAVPreviewDataSourceOld(sdk)

    override val meetingItemProtoData: MeetingInfoProtos.MeetingInfoProto?
        get() = ConfContext2.getInstance().getDefaultConfContext()?.meetingItem

    override fun getMeetingTime(meetingInfo: MeetingInfoProtos.MeetingInfoProto): String {
        // With no default conference context, the time line is left empty.
        val context = ConfContext2.getInstance().getDefaultConfContext() ?: return ""
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val confInfoProvider = sdk.getNativeBridge().getConfMeetingOptions()

        // Third-party meetings with no schedule time show nothing, and this check runs before any
        // recurrence check.
        return if (context.is3rdNotSetScheduleTime()) {
            ""
        } else if (meetingInfo.type == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT && !context.isRecurringExceptNoFixTime) {
            // A recurring meeting whose isRecurringExceptNoFixTime is false shows no time when
            // extendMeetingType is 1. Otherwise it shows a generic recurring label, with a webinar
            // or meeting variant.
            if (meetingInfo.extendMeetingType == 1) {
                ""
            } else if (FlagProvider.isWebinar()) {
                appCtx.getString(R.string.zm_recurring_webinar_lbl_634751)
            } else {
                appCtx.getString(R.string.zm_lbl_time_recurring)
            }
        } else if (BOConfigHelper.isSimuliveMeeting(meetingInfo) && BOConfigHelper.isSimuLiveWebinar()) {
            // Simulive webinars take their start time from the native options, not from
            // meetingInfo. Times are in seconds, so a start of 1000 s is passed to the formatters
            // as 1,000,000 ms.
            val startTime = confInfoProvider.getStartTime(confInstInfo)
            val simuliveDelay = confInfoProvider.getSimuliveDelay(confInstInfo)
            // Only a positive delay adds a second line built by formatSimuliveDelay.
            if (simuliveDelay > 0) {
                "${appCtx.getString(R.string.zm_lbl_notification_scheduled_19898)}: ${
                    TimeFormatUtil.formatTime(
                        appCtx,
                        startTime * DateUtils.SECOND_IN_MILLIS
                    )
                } ${
                    TimeFormatUtil.formatDate(
                        appCtx,
                        startTime * DateUtils.SECOND_IN_MILLIS,
                        false
                    )
                }\n${formatSimuliveDelay(simuliveDelay)}"
            } else {
                "${appCtx.getString(R.string.zm_lbl_notification_scheduled_19898)}: ${
                    TimeFormatUtil.formatTime(
                        appCtx,
                        startTime * DateUtils.SECOND_IN_MILLIS
                    )
                } ${
                    TimeFormatUtil.formatDate(
                        appCtx,
                        startTime * DateUtils.SECOND_IN_MILLIS,
                        false
                    )
                }"
            }
        } else {
            "${appCtx.getString(R.string.zm_lbl_notification_scheduled_19898)}: ${
                TimeFormatUtil.formatTime(
                    appCtx,
                    meetingInfo.startTime * DateUtils.SECOND_IN_MILLIS
                )
            } ${
                TimeFormatUtil.formatDate(
                    appCtx,
                    meetingInfo.startTime * DateUtils.SECOND_IN_MILLIS,
                    false
                )
            }"
        }
    }

    /**
     * delay is in seconds. For example, 45 gives the seconds string, 120 gives the minutes string
     * with 2, and 135 gives the minutes-and-seconds string with 2 and 15.
     */
    private fun formatSimuliveDelay(delay: Long): String {
        if (delay < 60) {
            return appCtx.getString(R.string.zm_simulive_delay_sec_967448, delay)
        }
        val reminder = delay % 60
        if (reminder == 0.toLong()) {
            return appCtx.getString(R.string.zm_simulive_delay_min_967448, delay / 60)
        }
        return appCtx.getString(R.string.zm_simulive_delay_min_sec_967448, delay / 60, reminder)
    }

    override fun getScreenName(userId: Long): String {
        // Empty when the user is not in the list or has no screen name.
        return ConfContext2.getInstance().getUserList().getUserById(userId)?.screenName ?: ""
    }

    override fun getUnreadChatMessage(): Long {
        // When chat is off, this reports 0 whatever the unread count is.
        return if (ZmChatMultiInstHelper.getInstance().isChatOff) 0L else ZmChatMultiInstHelper.getInstance().unreadCount.toLong()
    }

    override fun getWaitingMessage(meetingInfo: MeetingInfoProtos.MeetingInfoProto, isJBH: Boolean): String {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val meetingOption = sdk.getNativeBridge().getConfMeetingOptions()
        val confInfoProvider = meetingOption
        val meetingUIAct = meetingOption

        return if (FlagProvider.isWebinar()) {
            // For webinars, a not-started state takes priority over every other message.
            if (BOConfigHelper.isWebinarNotStarted()) {
                appCtx.getString(R.string.zm_msg_waiting_webinear_start)
            } else {
                // An attendee case falls through in order: meetings already in progress, then an
                // unscheduled non-simulive webinar, then simulive, then the notification mode.
                if (meetingInfo.progressingMeetingCount > 0) {
                    appCtx.getString(R.string.zm_msg_waiting_for_has_in_meeting)
                } else if (!BOConfigHelper.isWebinarScheduled() && !BOConfigHelper.isSimuLiveWebinar()) {
                    appCtx.getString(R.string.zm_msg_webinar_waiting_for_scheduler_632574)
                } else if (BOConfigHelper.isSimuliveMeeting(meetingInfo)) {
                    appCtx.getString(R.string.zm_simulive_waiting_room_warn_msg_for_host_967448)
                } else if (meetingOption.isNotificationUnmanual(confInstInfo)) {
                    appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907)
                } else {
                    appCtx.getString(R.string.zm_simulive_waiting_room_warn_msg_for_attendee_632574)
                }
            }
        } else {
            // For meetings, isJBH outranks the host-connection, auto-sign and notification checks.
            // When none of them matches, the silent-mode message is used.
            if (isJBH) {
                appCtx.getString(R.string.zm_msg_waiting_host_start_meeting_375907)
            } else if (meetingUIAct.isHostLostConnection(confInstInfo)) {
                appCtx.getString(R.string.zm_msg_host_lot_connection_801295)
            } else if (meetingUIAct.isAutoSignWaitingRoomOn(confInstInfo)) {
                appCtx.getString(R.string.zm_autosign_wr_on_msg_638321)
            } else if (confInfoProvider.isWaitingNotificationOn(confInstInfo)) {
                // With waiting notifications on, the text depends on whether the notification is
                // unmanual.
                if (meetingOption.isNotificationUnmanual(confInstInfo)) {
                    appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907)
                } else {
                    appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_manual_375907)
                }
            } else {
                appCtx.getString(R.string.zm_msg_you_are_in_silent_mode)
            }
        }
    }

    override val waitingRoomSplashData: ConfAppProtos.CmmWaitingRoomSplashData?
        get() = sdk.getNativeBridge().getConfMeetingOptions().getWaitingRoomSplashData(sdk.config.confContext.currentConfInstInfo)

    override fun hideWaitingRoom() {
        // The dismiss event is posted from the meeting's main scope.
        eventBus.post(
            mainScope,
            ZmMeetingPopupEvent.PopupEventSeven(ZmMeetingPopupEvent.Action.DISMISS)
        )
    }

    override fun initializePlayer() {
        AudioMgrHolder.getInstance().getPlayer().initializePlayer()
    }

    override fun isTabletUiMode(): Boolean {
        return ZmDeviceUtils.isTabletNew()
    }

    override fun leaveMeeting(activity: FragmentActivity?) {
        // Telemetry is recorded before either leave path runs.
        TelemetryHelper.track(162, 130, 46)

        // A null activity, or any activity that is not a ConfActivityHost, falls back to
        // ConfMeetingUtil.leaveMeeting.
        if (activity is ConfActivityHost) {
            ConfIntegrationHelper.leaveConference(activity)
        } else {
            ConfMeetingUtil.leaveMeeting()
        }
    }

    override fun notifyPTStartLogin(reason: String?) {
        // The native options are notified before sdk.onStartLogin runs.
        sdk.getNativeBridge().getConfMeetingOptions().notifyPTStartLogin(sdk.config.confContext.currentConfInstInfo, reason)
        sdk.onStartLogin()
    }

    override fun showSignBtn(): Boolean {
        // Always false, so the waiting room never offers the sign-in button from here.
        return false
    }

    override fun onClickChat(activity: FragmentActivity, chatCount: Long) {
        // Chat opens only for ZMActivity hosts. For any other activity the click has no effect.
        if (activity is ZMActivity) {
            ConfMeetingUtil.showChat(activity)
        }
    }

    override fun onClickReportIssue(activity: FragmentActivity, isJBH: Boolean) {
        ZmInMeetingReportMgr.getInstance().startReportFromWaitingRoom(activity, isJBH)
    }

    override fun isReportIssueEnabled(): Boolean {
        // Reads the flag from the conference instance that matches the current instance type.
        return ConfContext2.getInstance().getConfInst(sdk.config.confContext.currentConfInstInfo.confInstType).isReportIssueEnabled()
    }

    override fun enterPipMode(activity: FragmentActivity) {
        AppUtils2.showPipWindow(activity, true)
    }

    override fun requestToDownloadWaitingRoomVideo() {
        sdk.getNativeBridge().getConfMeetingOptions().requestToDownloadWaitingRoomVideo(sdk.config.confContext.currentConfInstInfo)
    }

    override fun checkAudioType() {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val confInfoProvider = sdk.getNativeBridge().getConfMeetingOptions()
        // The auto-connect audio option decides how a still-unset audio type gets filled in.
        val screenSharePolicy = ScreenSharePolicy.getAutoConnectAudioOption()

        when (screenSharePolicy) {
            2 -> {
                // Acts only while the audio type is still 0, so a type that was already chosen is
                // never overwritten.
                if (confInfoProvider.getAudioType(confInstInfo) == 0) {
                    // With option 2, an unset audio type becomes 3.
                    confInfoProvider.setAudioType(confInstInfo, 3)
                }
            }

            3 -> {
                if (confInfoProvider.getAudioType(confInstInfo) == 0) {
                    val networkType = NetworkUtil.getNetworkType(appCtx)
                    // With option 3, network type 1 gives audio type 2 and network type 2 gives 3.
                    // Any other network type leaves the audio type at 0.
                    if (networkType == 1) {
                        confInfoProvider.setAudioType(confInstInfo, 2)
                    } else if (networkType == 2) {
                        confInfoProvider.setAudioType(confInstInfo, 3)
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun leave(): Boolean {
        ZmConfPolicyManager.getInstance().sendMessage(IZmPTAwareMessage.ACTION_END_MEETING_EVENT_TRACK.ordinal, MessagePayload.of(45))
        if (ConfSdkHolder.di.appInfo().isDirectShareClient) {
            PTAppDelegation.getInstance().stopPresentToRoom(true)
            return false
        }
        return true
    }
}
