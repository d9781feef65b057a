/*
 * Declares what a share label panel host exposes: an optional API, host UI state, the application
 * context and an optional coroutine scope.
 */
package us.zoom.component.businessline.meeting.feature.share.label_panel.base

import android.content.Context
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.ShareLabelPanelApi
import us.zoom.proguard.ShareLabelPanelHostUiState

@Keep
interface IShareLabelPanelHost {
    val api: ShareLabelPanelApi?
    val uiState: ShareLabelPanelHostUiState
    val appCtx: Context
    val lifecycleScope: CoroutineScope?
}
