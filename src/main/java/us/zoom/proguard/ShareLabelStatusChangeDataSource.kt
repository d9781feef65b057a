package us.zoom.proguard

import android.content.Context
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.videomeetings.R

/**
 * What the share label panel reads of the share source shown now (the share source manager's states) and of the share
 * render unit drawing it (bound with [bindHost]): whether its content arrives or is paused, and who shares it.
 */
class ShareLabelStatusChangeDataSource(private val appCtx: Context) {
    private var host: ShareUnitInfoHost? = null

    fun bindHost(newHost: ShareUnitInfoHost?) {
        host = newHost
    }

    fun clear() {
        host = null
    }

    fun currentShareSource(): MeetingState.ShareSourceEntry? =
        MeetingDiHolder.states.current()?.content() as? MeetingState.ShareSourceEntry

    fun isShareSourceAvailable(): Boolean = currentShareSource()?.let { isSourceValid(it) } == true

    fun isSourceValid(source: MeetingState.ShareSourceEntry): Boolean =
        sourceMgr().isValidShareSourceId(ConfInstInfo(source.confInstType), source.streamId)

    fun isReceiving(source: MeetingState.ShareSourceEntry): Boolean =
        sourceMgr().isShareContentReceiving(ConfInstInfo(source.confInstType), source.streamId)

    /** The shown source's first frame arrived: its content size was told for it. */
    fun isFirstFrameReceived(): Boolean {
        val source = currentShareSource() ?: return false
        val size = MeetingDiHolder.notifications.latestNotification() ?: return false
        return size.instanceType() == source.confInstType && size.shareSourceId() == source.streamId
    }

    fun hasRenderedFrame(): Boolean = (host?.renderInfo ?: 0L) != 0L

    fun refreshFilledRender() {
        host?.refreshFilledRender()
    }

    /** The name of whoever shares the shown source, null when none is shown. */
    fun sharerName(): String? = currentShareSource()?.let { sharerName(it) }

    fun shareContent(source: MeetingState.ShareSourceEntry): String = sharerName(source)

    fun pausedInfo(source: MeetingState.ShareSourceEntry): String? =
        if (sourceMgr().isShareSourcePaused(ConfInstInfo(source.confInstType), source.streamId)) {
            appCtx.getString(R.string.zm_msg_pause_share_866192, sharerName(source))
        } else {
            null
        }

    fun sharedUserInfo(source: MeetingState.ShareSourceEntry): String =
        appCtx.getString(R.string.zm_msg_started_share_866192, sharerName(source))

    fun waitingInfo(source: MeetingState.ShareSourceEntry): String = appCtx.getString(R.string.zm_msg_waiting)

    private fun sharerName(source: MeetingState.ShareSourceEntry): String {
        val shareModule = ZmMeetingSDKMgr.config.getShareModule()
        val userId = sourceMgr().getSendingUserId(ConfInstInfo(source.confInstType), source.streamId).toLong()
        return shareModule.getNameHelper()
            .getDisplayName(ShareSourceRequestFactory.create(shareModule, source.confInstType, userId))
    }

    private fun sourceMgr(): ASShareSourceMgr = ZmMeetingSDKMgr.getNativeBridge().getASShareSourceMgr()
}
