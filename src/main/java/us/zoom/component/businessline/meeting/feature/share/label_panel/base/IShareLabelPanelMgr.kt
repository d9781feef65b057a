/*
 * Declares a share label panel manager that exposes an optional API, UI state and a
 * ShareLabelPanelDi value, set up through initialize with a nullable context and an API factory,
 * and ended through release.
 */
package us.zoom.component.businessline.meeting.feature.share.label_panel.base

import android.content.Context
import androidx.annotation.Keep
import us.zoom.proguard.ShareLabelPanelApi
import us.zoom.proguard.ShareLabelPanelDi
import us.zoom.proguard.ShareLabelPanelUiState

@Keep
interface IShareLabelPanelMgr {
    val api: ShareLabelPanelApi?
    val uiState: ShareLabelPanelUiState
    val di: ShareLabelPanelDi

    fun initialize(applicationContext: Context?, apiGenerator: () -> ShareLabelPanelApi)
    fun release()
}
