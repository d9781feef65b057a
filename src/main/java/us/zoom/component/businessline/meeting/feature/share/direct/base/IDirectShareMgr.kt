/*
 * Lifecycle contract for the direct-share manager. It is initialized with an application context
 * and an API factory that may return null, released afterwards, and exposes dependencies, UI state
 * and notifications, each of which may be null.
 */
package us.zoom.component.businessline.meeting.feature.share.direct.base

import android.content.Context
import androidx.annotation.Keep
import us.zoom.component.businessline.meeting.feature.share.direct.state.IDirectShareUiStateClient
import us.zoom.proguard.DirectShareDi
import us.zoom.proguard.DirectShareNotificationClient

@Keep
interface IDirectShareMgr {
    fun initialize(
        applicationContext: Context,
        apiGenerator: () -> IDirectShareApi?
    )

    fun release()
    fun getDi(): DirectShareDi?
    fun getUiState(): IDirectShareUiStateClient?
    fun getNotification(): DirectShareNotificationClient?
}
