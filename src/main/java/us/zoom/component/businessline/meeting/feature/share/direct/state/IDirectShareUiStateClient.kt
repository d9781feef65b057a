/*
 * Read side of the direct-share UI state: observable flows for whether the UI is shown and for the
 * waiting and sharing view state.
 */
package us.zoom.component.businessline.meeting.feature.share.direct.state

import androidx.annotation.Keep
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.WaitingViewState

@Keep
interface IDirectShareUiStateClient {
    fun getShowDirectShareUi(): StateFlow<Boolean>
    fun getWaitingAndSharingViewUiState(): StateFlow<WaitingViewState>
}
