/*
 * Writable side of capture-preventer state: readers observe the StateFlow, and updates go through
 * the suspending method.
 */
package us.zoom.uicommon.capture.preventer.state

import androidx.annotation.Keep
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.CapturePreventerState

@Keep
interface ICapturePreventerStateHost {
    val capturePreventerState: StateFlow<CapturePreventerState>

    suspend fun updateCapturePreventerState(state: CapturePreventerState)
}
