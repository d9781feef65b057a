package us.zoom.component.businessline.meeting.feature.share.direct.state

import androidx.annotation.Keep
import app.flow.z0_2
import us.zoom.proguard.WaitingViewState

/**
 * Read side of the direct share UI state, paired with IDirectShareUiStateHost.
 */
@Keep
interface IDirectShareUiStateClient {
    fun getShowDirectShareUi(): z0_2<Boolean>
    fun getWaitingAndSharingViewUiState(): z0_2<WaitingViewState>
}
