/*
 * Serves a web page's JS bridge calls for clinical notes and turns some of them into LiveData
 * events for the UI. handleJs2 checks that the request carries a URL, a webview id and a message.
 * interceptJs then parses the message as JSON and dispatches on its functionName. startMeeting and
 * toMinimizeWeb post to the meetingStarted and minimizeWebValue LiveData, which observers read
 * through the getters, and both answer with a plain success callback. getMeetingStatus answers
 * with the list built by collectInCallingSources, whose lookups query the main and PBX services on
 * each call and keep no state.
 */
package us.zoom.clinical.notes.pt

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONException
import org.json.JSONObject
import us.zoom.clinical.notes.pt.web.JsBridgeResponseBuilder
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.module.api.IMainService
import us.zoom.module.api.pbx.IPBXService
import us.zoom.proguard.ClinicalNoteFeature
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.JsCallbackFormatter
import us.zoom.proguard.JsResponse
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils

class ClinicalNotesViewModel : ViewModel() {

    /**
     * Holds the raw JSON message of the latest startMeeting call; LiveData.setValue requires the
     * main thread, so the dispatch that posts here must run on it.
     */
    private val meetingStarted = MutableLiveData<String>()
    /**
     * Holds params.value from the latest toMinimizeWeb call: null when params is absent, an empty
     * string when params has no value key.
     */
    private val minimizeWebValue = MutableLiveData<String?>()

    public fun getMeetingStarted(): MutableLiveData<String> {
        return this.meetingStarted
    }

    public fun getMinimizeWebValue(): MutableLiveData<String?> {
        return this.minimizeWebValue
    }

    /**
     * Echoes the caller's jsCallId with returnCode 0, e.g. {"jsCallId":"7"} yields a script built
     * from {"jsCallId":"7","returnCode":0}, and a missing id is sent as an empty string. If
     * jsCallMsg is not valid JSON, the exception is reported and the response is built without a
     * script.
     */
    private fun buildSuccessResponse(jsCallMsg: String): JsResponse {
        val responseBuilder: JsResponse.Builder = JsResponse.Builder()
        val jsonSuccess = JSONObject()
        try {
            jsonSuccess.put("jsCallId", StringUtils.safeString(JSONObject(jsCallMsg).optString("jsCallId")))
            jsonSuccess.put("returnCode", 0)
            responseBuilder.setScript(JsCallbackFormatter.format(jsonSuccess.toString()))
        } catch (e: JSONException) {
            ErrorReporter.report(e)
        }
        return responseBuilder.build()
    }

    fun handleJs2(request: ZmJsRequest): InterceptSinkJsReturn {
        val zmJsRequest = request
        Logger2.debug(TAG, "handleJs() called with: request = $zmJsRequest")
        val webviewId = zmJsRequest.webViewId
        val curUrl = zmJsRequest.currentUrl
        val jsCallMsg = zmJsRequest.jsCallMessage

        Logger2.debug(
            TAG,
            "sinkJs: curUrl=$curUrl, webviewId=$webviewId, jsCallMsg=$jsCallMsg"
        )
        // Any missing field means the call is not handled here: the caller gets intercepted =
        // false with result code 0 and no script set.
        if (curUrl == null || webviewId == null || jsCallMsg == null) {
            val response: JsResponse = JsResponse.Builder().setResultCode(0).build()
            return InterceptSinkJsReturn(false, response)
        } else {
            return interceptJs(jsCallMsg)
        }
    }

    /**
     * Answers getMeetingStatus with every current source, ClinicalNote included whenever its
     * feature flag is on.
     */
    private fun getMeetingStatusResponse(callID: String): JsResponse {
        val inCallingSources: ArrayList<JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource> =
            collectInCallingSources()
        return JsBridgeResponseBuilder.ResponeToListBuilder.buildInCallingSourcesResponse(
            callID,
            inCallingSources
        )
    }

    companion object {
        private const val TAG = "ZmClinicalNotesViewModel"

        /**
         * The other calls in progress (a meeting, F2F, phone or clips session): the notes meeting waits until
         * there is none.
         */
        fun pendingRequests(): List<JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource> {
            // E.g. [Sip, ClinicalNote] becomes [Sip], so an empty result means none of the other
            // sources is active.
            return collectInCallingSources().filter {
                it != JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource.ClinicalNote
            }
        }

        fun collectInCallingSources(): ArrayList<JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource> {
            val inCallingSources = ArrayList<JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource>()
            // Each service lookup that returns null counts as false. The list follows check order
            // (NormalMeeting, F2F, Sip, Clip, ClinicalNote), not enum order, and the page receives
            // it in that order.
            val hasNormalMeeting = ServiceLocator2.getInstance().getService(IMainService::class.java)?.hasActiveCall() ?: false
            if (hasNormalMeeting) {
                inCallingSources.add(JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource.NormalMeeting)
            }
            val hasF2fMeeting = ServiceLocator2.getInstance().getService(IMainService::class.java)?.hasF2fMeetingNow() ?: false
            if (hasF2fMeeting) {
                inCallingSources.add(JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource.F2F)
            }
            val hasSipCalls = ServiceLocator2.getInstance().getService(IPBXService::class.java)?.hasSipCallsInCache() ?: false
            if (hasSipCalls) {
                inCallingSources.add(JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource.Sip)
            }
            val isClipsProcessRunning = ServiceLocator2.getInstance().getService(IMainService::class.java)?.isZClipsProcessRunning() ?: false
            if (isClipsProcessRunning) {
                inCallingSources.add(JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource.Clip)
            }
            // ClinicalNote depends only on the feature flag, not on any service state.
            if (ClinicalNoteFeature.flag.isEnabled()) {
                inCallingSources.add(JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource.ClinicalNote)
            }
            Logger2.debug(
                TAG,
                "getInCallingSources: list=" + TextUtils.join(",", inCallingSources)
            )
            return inCallingSources
        }
    }

    // Handles the known bridge functions; anything else is reported as not intercepted.
    private fun interceptJs(jsMsg: String): InterceptSinkJsReturn {
        // Malformed JSON gives null, which skips the dispatch and falls through to the
        // not-intercepted result.
        val json: JSONObject? = try {
            JSONObject(jsMsg)
        } catch (e: JSONException) {
            null
        }
        return try {
            // The returns inside this let leave interceptJs directly, because let is an inline
            // function.
            json?.let {
                val functionName: String = it.optString("functionName")
                val callID: String = it.optString("jsCallId")

                Logger2.debug(TAG, "interceptHandle: functionName=$functionName")
                when (functionName) {
                    "startMeeting" -> {
                        // The page's message carries the page the meeting opens.
                        meetingStarted.setValue(jsMsg)
                        return InterceptSinkJsReturn(true, buildSuccessResponse(jsMsg))
                    }
                    "getMeetingStatus" -> {
                        return InterceptSinkJsReturn(true, getMeetingStatusResponse(callID))
                    }
                    "toMinimizeWeb" -> {
                        val params = it.optJSONObject("params")
                        val value = params?.optString("value")
                        minimizeWebValue.setValue(value)
                        return InterceptSinkJsReturn(true, buildSuccessResponse(jsMsg))
                    }
                }
            }
            // Reached for unparsable messages and for unknown function names. buildSuccessResponse
            // still tries to echo jsCallId, and for unparsable input it reports the error and sets
            // no script.
            InterceptSinkJsReturn(false, buildSuccessResponse(jsMsg))
        } catch (e: JSONException) {
            ErrorReporter.report(e)
            // A JSONException escaping the dispatch is reported, and the call is still claimed as
            // intercepted.
            InterceptSinkJsReturn(true, buildSuccessResponse(jsMsg))
        }
    }

    /**
     * intercepted tells the bridge caller whether this view model handled the call; response
     * carries the callback either way.
     */
    data class InterceptSinkJsReturn(
        val intercepted: Boolean,
        val response: JsResponse
    )
}
