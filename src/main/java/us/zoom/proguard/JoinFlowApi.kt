package us.zoom.proguard

/**
 * What the meeting hands the join flow (ZmJoinFlowDependencyMgrOld builds one over its implementations): one
 * part for each join-flow page and the AV preview they share.
 */
interface JoinFlowApi {
    fun getAvPreviewApi(): ZmAVPreviewApi?

    fun getVideoPreviewApi(): VideoPreviewApi

    fun getWaitingRoomApi(): IWaitingRoomApi

    fun getCallInApi(): CallInApi

    fun getCallOutApi(): CallOutApi
}
