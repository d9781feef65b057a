package us.zoom.proguard

import android.content.Context

/**
 * The share-out layer's holder: the presenter side of sharing (what this device sends) as the share
 * screens, dialogs and the docs bridge reach it through [di], and the state the share-out screen follows.
 */
object RenderApiHolder {

    val di: ShareDi = ShareDi()

    val uiState: ShareUiStateMgr = ShareUiStateMgr()

    val notifications: ShareNotificationsMgr = ShareNotificationsMgr()

    /** What the meeting handed in; null before [initialize] and after [release]. */
    var api: RenderApi? = null
        private set

    fun initialize(applicationContext: Context, apiGenerator: () -> RenderApi) {
        api = apiGenerator()
    }

    fun release() {
        api = null
        uiState.contentInfo.value = null
        uiState.feedDataState.value = ShareOutFeedDataState.Unavailable
    }
}
