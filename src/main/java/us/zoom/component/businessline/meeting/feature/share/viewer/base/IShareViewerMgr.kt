/*
 * Declares a share viewer manager that exposes di, notifications and UI state, set up by
 * initialize with an application Context and torn down by release.
 */
package us.zoom.component.businessline.meeting.feature.share.viewer.base

import android.content.Context

import androidx.annotation.Keep

import us.zoom.proguard.ShareViewerDi
import us.zoom.proguard.ShareViewerMgrNotifications
import us.zoom.proguard.ShareViewerMgrUiState

@Keep
interface IShareViewerMgr {

    val di: ShareViewerDi

    val notifications: ShareViewerMgrNotifications

    val uiState: ShareViewerMgrUiState

    fun initialize(applicationContext: Context)

    fun release()
}
