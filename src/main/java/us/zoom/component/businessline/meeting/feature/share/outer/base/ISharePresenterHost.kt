/*
 * Declares the read-only collaborators a share presenter is given: application context, a
 * RenderApi, UI state, notifications, and a coroutine scope for launching its work.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.base

import android.content.Context
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.RenderApi
import us.zoom.proguard.ShareNotifications
import us.zoom.proguard.ShareUiState

@Keep
interface ISharePresenterHost {
    val appCtx: Context
    val api: RenderApi
    val uiState: ShareUiState
    val notifications: ShareNotifications
    val lifecycleScope: CoroutineScope
}
