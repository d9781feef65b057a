package us.zoom.proguard

import org.json.JSONObject

/** The script that hands a native response (JSON) to the web page's callback. */
object JsCallbackFormatter {
    private const val CALLBACK = "window.zmNativeCallback"

    @JvmStatic
    fun format(json: String): String = "$CALLBACK(${JSONObject.quote(json)});"
}
