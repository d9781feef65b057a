/*
 * Host contract that exposes the capture-preventer api, a coroutine scope for launching work, and
 * the writable state host.
 */
package us.zoom.uicommon.capture.preventer.base

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.CapturePreventerApi
import us.zoom.uicommon.capture.preventer.state.ICapturePreventerStateHost

@Keep
interface ICapturePreventerHost {
    val api: CapturePreventerApi

    val lifecycleScope: CoroutineScope

    val state: ICapturePreventerStateHost
}
