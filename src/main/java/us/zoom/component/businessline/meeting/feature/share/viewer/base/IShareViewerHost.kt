/*
 * Declares what a share viewer host supplies: an application Context, a possibly absent coroutine
 * scope, and its notifications and UI state.
 */
package us.zoom.component.businessline.meeting.feature.share.viewer.base

import android.content.Context

import androidx.annotation.Keep

import kotlinx.coroutines.CoroutineScope

import us.zoom.proguard.ShareViewerNotifications
import us.zoom.proguard.ShareViewerUiState

@Keep
interface IShareViewerHost {

    val appCtx: Context

    /**
     * Nullable, so callers must handle the absence of a scope.
     */
    val lifecycleScope: CoroutineScope?

    val notifications: ShareViewerNotifications

    val uiState: ShareViewerUiState
}
