/*
 * Builds the JS callback sent back to the page for bridge calls. getResponse wraps the call id, a
 * result object and returnCode 0, then passes the JSON through JsCallbackFormatter. The private
 * constructor of the sealed class limits subclasses to its two nested singletons, which differ
 * only in what goes into result.
 */
package us.zoom.clinical.notes.pt.web

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.JsCallbackFormatter
import us.zoom.proguard.JsResponse

sealed class JsBridgeResponseBuilder private constructor() {

    private val tag = "JsBridgeResponseBuilder"

    fun getResponse(jsCallId: String, extraPairList: List<Pair<String, Any>>? = null): JsResponse {
        val jsResponse: JsResponse.Builder = JsResponse.Builder()
        val responseJson = JSONObject()
        try {
            responseJson.put("jsCallId", jsCallId)
            val resultJson = JSONObject()
            // A null list yields an empty result object, and a repeated key keeps the later value.
            // E.g. id "5" with inCallingSources [Sip, Clip] gives
            // {"jsCallId":"5","result":{"inCallingSources":["Sip","Clip"]},"returnCode":0}.
            extraPairList?.forEach {
                resultJson.put(it.first, it.second)
            }
            responseJson.put("result", resultJson)
            responseJson.put("returnCode", 0)
            jsResponse.setScript(JsCallbackFormatter.format(responseJson.toString()))
        } catch (e: JSONException) {
            // On failure the error is reported and the response is built without a script.
            ErrorReporter.report(e)
        }
        return jsResponse.build()
    }

    data object ResponeToListBuilder : JsBridgeResponseBuilder() {

        fun buildInCallingSourcesResponse(jsCallId: String, sources: ArrayList<InCallingSource>): JsResponse {
            val sourceNames = JSONArray()
            for (source in sources) {
                // Enum constant names are the strings the page sees, so renaming a constant
                // changes what the page receives.
                sourceNames.put(source.name)
            }
            return getResponse(jsCallId, listOf(Pair("inCallingSources", sourceNames)))
        }

        enum class InCallingSource {
            NormalMeeting, Sip, F2F, ClinicalNote, Clip
        }
    }

    data object ResponseToFloatBuilder : JsBridgeResponseBuilder() {

        /**
         * Sends an empty result object with returnCode 0.
         */
        fun buildResponse(jsCallId: String): JsResponse {
            return getResponse(jsCallId)
        }
    }
}
