package us.zoom.proguard

import android.content.Context
import com.belrozo.nydus.camera.ZMCameraMgr
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.hosttools.data.UserRole
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * Which buttons the meeting's top bar offers, as the running meeting's API tells (no meeting: none of them), and what it
 * shows about the meeting (its link, the user's webinar role, sharing, recording), as the conference tells. Built by the
 * top bar's controller with the meeting SDK, the meeting UI's event bus and the app context.
 */
class TopbarFeatures(
    sdk: MeetingSdk,
    eventBus: ZmMeetingEventBus,
    appContext: Context,
) {
    private val meetingApi: MeetingAPI?
        get() = AppContextProvider.SessionHolder.getMeetingApi()

    fun canShowAic(): Boolean = meetingApi?.getToolbarAPI()?.canShowAICBtn() == true

    /** Whether an AI Companion feature runs now (the button's icon shows it on or off). */
    fun isAicOn(): Boolean = AicSettings.isAICON()

    fun canMinimize(): Boolean = meetingApi?.getTopbarAPI()?.canShowMinimizeBtn() == true

    fun canShowRoomOption(): Boolean = meetingApi?.getTopbarAPI()?.canShowRoomOptionBtn() == true

    fun canShowSoundOutput(): Boolean = meetingApi?.getTopbarAPI()?.canShowSoundOutputBtn() == true

    /** A camera can be switched only when the device has more than one. */
    fun canSwitchCamera(): Boolean = meetingApi != null && ZMCameraMgr.getNumberOfCameras() > 1

    /** The speaker/gallery choice is offered whenever a meeting runs. */
    fun canShowLayoutMode(): Boolean = meetingApi != null

    /** The meeting's join link ("" while the conference has no meeting item). */
    fun meetingInfoUrl(): String =
        ConfContext2.getInstance().getDefaultConfContext()?.getMeetingItem()?.getJoinMeetingUrl() ?: ""

    /** The user's role in a webinar (host, co-host, or an attendee, who is a view-only user); null outside webinars. */
    fun webinarRole(): UserRole? {
        if (!FlagProvider.isWebinar()) {
            return null
        }
        val myself = ConfContext2.getInstance().getCurrentConfInst().getMyself() ?: return null
        return when {
            myself.isHost() -> UserRole.HOST
            myself.isCoHost() -> UserRole.CO_HOST
            myself.isViewOnlyUser() -> UserRole.ATTENDEE
            else -> null
        }
    }

    /** Whether this device is sending a share in the conference on screen. */
    fun isSharing(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr()
        .isSendingShare(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)

    /** Whether the meeting is being recorded (locally or to the cloud). */
    fun isRecording(): Boolean = ConfContext2.getInstance().getRecordMgr().let { it.isRecordingInProgress() || it.isCMRInProgress() }
}

/** The top bar's fallbacks. */
object TopbarDefaults {
    /** The title shown while the meeting gives none: the app's name. */
    fun getDefaultTitle(): String = AppContextHolder.getContext()?.getString(us.zoom.videomeetings.R.string.zm_app_name) ?: ""
}

/** The camera the meeting's video uses: it starts with the front camera, or the back one on a device without it. */
object CameraProvider {
    fun getCurrentCameraId(): String? = CameraIdHelper.getFrontCameraId() ?: CameraIdHelper.getBackCameraId()
}
