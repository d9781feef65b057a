/*
 * Wraps a string as the argument of a fixed JavaScript call, e.g. "{}" becomes
 * window.zoomSdk.native2js({}).
 */
package us.zoom.notes.bridge.tojava

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object DocsPostBackToJsPage {
    private const val NATIVE_2_JS_HEADER = "window.zoomSdk.native2js(%s)"

    fun transferToJsonStr(str: String): String {
        return String.format(NATIVE_2_JS_HEADER, str)
    }
}
