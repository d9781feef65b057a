package us.zoom.proguard

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage
import us.zoom.component.features.joinflow.waitingroom.page.ZmWaitingRoomPage

/**
 * The join flow's entry point. The meeting sets its JoinFlowApi before the first join-flow page
 * (ZmJoinFlowDependencyMgrOld) and releases it when the last one goes; the preview views reach the
 * AV preview API through getInstance().getApi() and do nothing while none is set.
 * initialize() makes the pages' controllers over that API; each controller is also the callback the meeting's
 * events for its page reach (getVideoPreviewApiCallback, getWaitingRoomApiCallback).
 */
object JoinFlowMgr {

    private var api: JoinFlowApi? = null

    private var videoPreviewController: VideoPreviewController? = null

    private var waitingRoomController: WaitingRoomController? = null

    @JvmStatic
    fun getInstance(): JoinFlowMgr = this

    fun getApi(): JoinFlowApi? = api

    @JvmStatic
    fun setJoinFlowApi(api: JoinFlowApi?) {
        this.api = api
    }

    /** Makes the video preview and waiting room controllers over the API set before (none without one). */
    @JvmStatic
    fun initialize() {
        val api = api ?: return
        val appCtx = AppContextHolder.getContext()
        videoPreviewController = VideoPreviewController(appCtx, api.getVideoPreviewApi(), api.getAvPreviewApi())
        waitingRoomController = WaitingRoomController(appCtx, api.getWaitingRoomApi(), api.getAvPreviewApi())
    }

    @JvmStatic
    fun getVideoPreviewApiCallback(): VideoPreviewApiCallback? = videoPreviewController

    @JvmStatic
    fun getWaitingRoomApiCallback(): WaitingRoomApiCallback? = waitingRoomController

    /** The call-in and call-out types have no page, so no controller hears their device events. */
    @JvmStatic
    fun getCallInApiCallback(): VideoPreviewApiCallback? = null

    @JvmStatic
    fun getCallOutApiCallback(): VideoPreviewApiCallback? = null

    /**
     * The page of type over its controller (initialize first). Only the video preview and the waiting room have a
     * page; the call-in and call-out types have none.
     */
    @JvmStatic
    fun createDisplayPage(type: JOIN_FLOW_TYPE, host: PageHost, parent: ZmAbsComposePage?): ZmAbsComposePage {
        return when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> ZmVideoPreviewPage(checkNotNull(videoPreviewController), host, parent)
            JOIN_FLOW_TYPE.WAITING_ROOM -> ZmWaitingRoomPage(checkNotNull(waitingRoomController), host, parent)
            else -> throw IllegalArgumentException("no join flow page for $type")
        }
    }

    @JvmStatic
    fun release() {
        api = null
        videoPreviewController = null
        waitingRoomController = null
    }
}
