/*
 * Declares the callbacks the apps-with-access UI of one session receives from the native sink. Its
 * implementation reloads its lists on nearly every callback. It logs only the learn-more link and
 * hands access requests on to its request handling.
 */
package us.zoom.proguard

/** What the apps-with-access UI of a session hears from the RTMS sink (ZmAanUiMgr.listener; AanController). */
interface AanAppListener {
    fun onUserStatusChanged(isMyself: Boolean)
    /**
     * Carries the requests themselves; the implementation sends the app ids marked sendToHost to
     * the host.
     */
    fun onAccessRequested(requests: List<AanAppRequest>)
    fun onAppsShown()
    fun onDismissed()
    fun onRtmsEvent(appId: String, ownerIndex: Long)
    /**
     * Carries the same three values as onAANAppStatusChanged, but ownerIndex comes first here.
     */
    fun onRtmsAppStatusChange(ownerIndex: Long, appId: String, statusType: Int)
    fun onAANAppStatusChanged(appId: String, ownerIndex: Long, statusType: Int)
    fun onAANListUpdated()
    fun onAppInfoUpdated(appId: String, displayName: String, iconPath: String)
    fun onAppIconDownloaded(appId: String, iconPath: String)
    fun onConfAppIconUpdated(appId: String, iconPath: String)
    fun onRequestConfAppList()
    fun onRequestConfAppLearnMoreLink(appId: String, learnMoreLink: String)
    fun onBotRelationChange(appId: String, ownerIndex: Long, botAuthorizeName: String)
    fun onZappHeadUpdated(appId: String, displayName: String, iconPath: String)
    fun onAppIconUpdated(appId: String, iconPath: String)
}
