/*
 * Lists the services a direct-share component gets from its owner.
 * DirectShareStatusWithUiUseCaseImpl delegates to it for the lifecycle scope, notifications and UI
 * state updates.
 */
package us.zoom.component.businessline.meeting.feature.share.direct.base

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.feature.share.direct.state.IDirectShareUiStateHost
import us.zoom.proguard.DirectShareDi
import us.zoom.proguard.DirectShareNotification

@Keep
interface IDirectShareHost {
    fun getDi(): DirectShareDi
    /**
     * When this is null, callers skip any coroutine work.
     */
    fun getLifecycleScope(): CoroutineScope?
    fun getApi(): IDirectShareApi
    fun getNotification(): DirectShareNotification
    fun getUiState(): IDirectShareUiStateHost
}
