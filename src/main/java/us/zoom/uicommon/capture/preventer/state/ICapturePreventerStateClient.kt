/*
 * Read-only view of capture-preventer state, with no way to update it.
 */
package us.zoom.uicommon.capture.preventer.state

import androidx.annotation.Keep
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.CapturePreventerState

@Keep
interface ICapturePreventerStateClient {
    val capturePreventerState: StateFlow<CapturePreventerState>
}
