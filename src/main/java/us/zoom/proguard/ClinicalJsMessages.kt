package us.zoom.proguard

import org.json.JSONException
import org.json.JSONObject
import us.zoom.libtools.utils.ZmDeviceUtils

/**
 * The messages of the clinical notes page: events the page gets from the app ({"event", "data"} through the page's
 * native callback) and the page the meeting opens.
 */
object ClinicalJsMessages {

    object ToWeb {
        const val EVENT_MEETING_DATA = "onMeetingDataChanged"
        const val EVENT_MEETING_END = "onMeetingEnd"
        const val EVENT_NOTE = "onClinicalNoteEvent"
        const val EVENT_PAGE_RESUMED = "onPageResume"
        const val EVENT_PAGE_PAUSED = "onPagePause"

        @JvmStatic
        fun fromMeetingData(data: String): JsResponse = event(EVENT_MEETING_DATA, jsonOrText(data))

        @JvmStatic
        fun fromEndMeeting(data: String): JsResponse = event(EVENT_MEETING_END, jsonOrText(data))

        @JvmStatic
        fun noteEvent(noteName: String, fileStatus: Int): JsResponse =
            event(EVENT_NOTE, JSONObject().put("noteName", noteName).put("fileStatus", fileStatus))

        @JvmStatic
        fun pageResumed(): JsResponse = event(EVENT_PAGE_RESUMED, null)

        @JvmStatic
        fun pagePaused(): JsResponse = event(EVENT_PAGE_PAUSED, null)

        private fun jsonOrText(data: String): Any = try {
            JSONObject(data)
        } catch (e: JSONException) {
            data
        }

        private fun event(name: String, data: Any?): JsResponse {
            val json = JSONObject().put("event", name)
            if (data != null) json.put("data", data)
            return JsResponse.Builder().setScript(JsCallbackFormatter.format(json.toString())).setResultCode(0).build()
        }
    }

    /**
     * The page the meeting opens, from the page's startMeeting message ({"params": {"url", "actionId"}}): the URL,
     * the user's zak and the client kind, as ClinicalNoteHybridConfFragment reads them.
     */
    class ToMeeting private constructor(private val url: String?, private val actionId: String) {

        /** The meeting's message; null when the page named no URL. */
        fun toJsString(): String? {
            val target = url ?: return null
            val zak = AccountManagerProvider.getInstance().getCurrentAccount().getDigitalSignageZak() ?: ""
            return JSONObject()
                .put("url", target)
                .put("zak", zak)
                .put("actionId", actionId)
                .put("x-zoom-app-device-type", if (ZmDeviceUtils.isTabletNew()) "tablet" else "mobile")
                .toString()
        }

        companion object {
            @JvmStatic
            fun fromWeb(data: String): ToMeeting {
                val params = try {
                    JSONObject(data).let { it.optJSONObject("params") ?: it }
                } catch (e: JSONException) {
                    null
                }
                val url = params?.optString("url")?.takeIf { it.isNotEmpty() }
                return ToMeeting(url, params?.optString("actionId") ?: "")
            }
        }
    }
}
