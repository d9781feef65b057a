package us.zoom.proguard

/** The apps side of the apps-with-access screens: the list and the requests the user can make. */
interface IRtmsAppsDataResource {
    fun getRtmsApps(): List<AanAppModel>

    fun getAanAppDetailUrl(appId: String): String

    fun requestConfAppList(): Boolean

    fun sendRtmsReqToHost(appList: List<String>)

    fun rspToRtmsPermission(appIds: List<String>, ownerIndex: Long, isApproved: Boolean)

    fun changeRtmsAppAANState(ownerIndex: Long, appId: String, actionType: Int)

    fun canUserOperateRtmsAANState(): Boolean

    fun requestConfAppLearnMoreLink(appId: String): Boolean
}
