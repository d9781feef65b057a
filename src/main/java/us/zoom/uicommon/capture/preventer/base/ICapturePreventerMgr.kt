/*
 * Manager contract holding the api, a read-only state view and a dependency container, with setup
 * and teardown calls.
 */
package us.zoom.uicommon.capture.preventer.base

import androidx.annotation.Keep
import us.zoom.proguard.CapturePreventerApi
import us.zoom.proguard.CapturePreventerDiContainer
import us.zoom.uicommon.capture.preventer.state.ICapturePreventerStateClient

@Keep
interface ICapturePreventerMgr {
    val api: CapturePreventerApi

    val state: ICapturePreventerStateClient

    val di: CapturePreventerDiContainer

    /**
     * Takes a factory instead of an instance, so the implementation decides when the api is built.
     */
    fun initialize(apiGenerator: () -> CapturePreventerApi)

    fun release()
}
