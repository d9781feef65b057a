package us.zoom.proguard

/**
 * The join flow's entry point. The meeting sets its JoinFlowApi before the first join-flow page
 * (ZmJoinFlowDependencyMgrOld) and releases it when the last one goes; the preview views reach the
 * AV preview API through getInstance().getApi() and do nothing while none is set.
 */
object JoinFlowMgr {

    private var api: JoinFlowApi? = null

    @JvmStatic
    fun getInstance(): JoinFlowMgr = this

    fun getApi(): JoinFlowApi? = api

    @JvmStatic
    fun setJoinFlowApi(api: JoinFlowApi?) {
        this.api = api
    }

    @JvmStatic
    fun release() {
        api = null
    }
}
