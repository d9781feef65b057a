package us.zoom.proguard

/**
 * What the meeting hands the join flow (ZmJoinFlowDependencyMgrOld builds one over its implementations).
 */
interface JoinFlowApi {
    fun getAvPreviewApi(): ZmAVPreviewApi?
}
