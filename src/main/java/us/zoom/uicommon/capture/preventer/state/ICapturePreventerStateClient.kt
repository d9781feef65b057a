package us.zoom.uicommon.capture.preventer.state

import androidx.annotation.Keep
import app.flow.z0_2
import us.zoom.proguard.CapturePreventerState

/**
 * Read-only view: unlike the host interface, this offers no way to update the state.
 */
@Keep
interface ICapturePreventerStateClient {
    val capturePreventerState: z0_2<CapturePreventerState>
}
