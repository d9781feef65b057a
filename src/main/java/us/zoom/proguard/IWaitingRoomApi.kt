package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos

/**
 * What the join flow's waiting room page asks of the meeting (JoinFlowApi's waiting-room part; the meeting hands
 * in ZmWaitingRoomApiImplOld): the waiting or join-before-host state and its texts, the host's splash, and the
 * page's actions (chat, report, leave, picture-in-picture).
 */
interface IWaitingRoomApi {
    val avPreviewDataSource: IWaitingRoomAVPreviewDataSource

    val meetingItemProtoData: MeetingInfoProtos.MeetingInfoProto?

    val waitingRoomSplashData: ConfAppProtos.CmmWaitingRoomSplashData?

    /** Waiting for the host to start the meeting (join before host), rather than in the waiting room. */
    fun isJBH(): Boolean

    fun getAVPreviewStatus(isJBH: Boolean): ConfAppProtos.AVPreviewStatus?

    fun getMeetingTime(meetingInfo: MeetingInfoProtos.MeetingInfoProto): String

    fun getScreenName(userId: Long): String

    fun getUnreadChatMessage(): Long

    fun getWaitingMessage(meetingInfo: MeetingInfoProtos.MeetingInfoProto, isJBH: Boolean): String

    fun hideWaitingRoom()

    fun initializePlayer()

    fun isTabletUiMode(): Boolean

    fun leaveMeeting(activity: FragmentActivity?)

    fun notifyPTStartLogin(reason: String?)

    fun showSignBtn(): Boolean

    fun onClickChat(activity: FragmentActivity, chatCount: Long)

    fun onClickReportIssue(activity: FragmentActivity, isJBH: Boolean)

    fun isReportIssueEnabled(): Boolean

    fun enterPipMode(activity: FragmentActivity)

    fun requestToDownloadWaitingRoomVideo()

    /** Applies the user's auto-connect audio setting to the meeting's audio type. */
    fun checkAudioType()
}
