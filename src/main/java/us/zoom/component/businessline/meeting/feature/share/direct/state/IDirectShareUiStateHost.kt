/*
 * Write side of the direct-share UI state. DirectShareStatusWithUiUseCaseImpl pushes view
 * visibility and waiting view state through it.
 */
package us.zoom.component.businessline.meeting.feature.share.direct.state

import androidx.annotation.Keep
import us.zoom.proguard.WaitingViewState

@Keep
interface IDirectShareUiStateHost {
    fun updateDirectShareViewVisibility(visible: Boolean)
    fun updateWaitingAndSharingViewUiState(newState: WaitingViewState)
}
