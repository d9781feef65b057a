package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.share.source.usecase.ShareSourceUseCaseImpl
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The share source manager's parts as the meeting and the share screens reach them (MeetingDiHolder.di). */
class ShareSourceDi(
    private val shareSource: ShareSourceUseCaseImpl,
    private val shareSink: ShareSinkEventListener,
) {
    fun getShareSourceProcess(): ShareSourceMgr = shareSource

    fun confStatusHandler(): ConfStatusHandler = ConfStatusHandler(shareSink)

    fun activityHandler(): ActivityHandler = ActivityHandler(shareSource)

    fun getShareApi(): ShareApi = ShareApi

    /** The kind of a share source's session (24: docs, 26: whiteboard), as the native share source manager tells it. */
    object ShareApi {
        fun getShareType(confInstType: Int, shareSourceId: Long): Int = ZmMeetingSDKMgr.getNativeBridge()
            .getASShareSourceMgr().getShareSessionType(ConfInstInfo(confInstType), shareSourceId)
    }

    /** The meeting's conf status command 196 (the share barrier changed, ret its result). */
    class ConfStatusHandler(private val shareSink: ShareSinkEventListener) {
        fun onConfStatusChanged(confInstType: Int, ret: Long) = shareSink.handleBarrierChanged(confInstType, ret)
    }

    /** The meeting's attached activity resumed. */
    class ActivityHandler(private val shareSource: ShareSourceUseCase) {
        fun onActivityResumed() = shareSource.onActivityResumeSync()
    }
}
