/*
 * Declares a manager that owns the RenderApi, a ShareDi, and the managers for UI state and
 * notifications, with an initialize and release pair bracketing their use.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.base

import android.content.Context
import androidx.annotation.Keep
import us.zoom.proguard.RenderApi
import us.zoom.proguard.ShareDi
import us.zoom.proguard.ShareNotificationsMgr
import us.zoom.proguard.ShareUiStateMgr

@Keep
interface ISharePresenterMgr {
    val api: RenderApi
    val di: ShareDi
    val uiState: ShareUiStateMgr
    val notifications: ShareNotificationsMgr

    /**
     * Receives a generator function for the RenderApi rather than a built instance.
     */
    fun initialize(applicationContext: Context, apiGenerator: () -> RenderApi)
    fun release()
}
