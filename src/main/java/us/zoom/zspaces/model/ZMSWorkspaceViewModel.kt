/*
 * Handles JSON messages sent over a web page's JavaScript bridge and turns recognised calls into
 * LiveData updates that observers read through the getters. interceptHandle is the entry point: it
 * parses the message, dispatches on functionName, updates the matching LiveData and returns an
 * InterceptSinkJsReturn that pairs an intercepted flag with a response script. Responses echo the
 * caller's jsCallId with returnCode 0. mParentWebViewId has to be assigned before a
 * getParentWebviewId call, or the reply carries whatever the field holds at that moment.
 */
package us.zoom.zspaces.model

import androidx.lifecycle.ViewModel
import org.json.JSONException
import org.json.JSONObject
import us.zoom.proguard.JsResponse
import us.zoom.proguard.JsCallbackFormatter
import us.zoom.proguard.Logger2
import us.zoom.proguard.MutableLiveData2

class ZMSWorkspaceViewModel : ViewModel() {
    companion object {
        const val TAG = "ZMSWorkspaceViewModel"
    }

    /**
     * Written only when a changeCloseButtonVisible call arrives.
     */
    private val mIsCloseBtnVisible = MutableLiveData2<Boolean>()

    fun getCloseBtnVisible(): MutableLiveData2<Boolean> = mIsCloseBtnVisible

    fun getWorkspaceMapWindow(): MutableLiveData2<Boolean> = mIsWorkspaceMapWindow

    /**
     * Holds the isWorkspaceMap flag from the most recent openSecondWindow call.
     */
    private val mIsWorkspaceMapWindow = MutableLiveData2<Boolean>()

    fun getOpenSecondWindowEvent(): MutableLiveData2<String> = mOpenSecondWindowEvent

    /**
     * Carries the URL to open; each openSecondWindow call with a non-empty url posts it.
     */
    private val mOpenSecondWindowEvent = MutableLiveData2<String>()

    fun getCloseSecondWindowEvent(): MutableLiveData2<Unit> = mCloseSecondWindowEvent

    /**
     * The Unit value carries no data; each post only signals that a closeSecondWindow call
     * arrived.
     */
    private val mCloseSecondWindowEvent = MutableLiveData2<Unit>()

    /**
     * Reported back by getParentWebViewIDResponse; it stays empty until assigned.
     */
    var mParentWebViewId: String = ""

    /**
     * Each read builds a new response with result code 0 and no script.
     */
    val emptyResponse: JsResponse
        get() = JsResponse.Builder().setResultCode(0).build()


    /**
     * Builds a plain acknowledgment; for {"jsCallId":"7",...} the script wraps
     * {"jsCallId":"7","returnCode":0}. If jsCallMsg is not valid JSON the error is logged and the
     * response is built without a script.
     */
    fun getInterceptResponse(jsCallMsg: String): JsResponse {

        val responseBuilder: JsResponse.Builder = JsResponse.Builder()
        try {
            val jsCallObj = JSONObject(jsCallMsg)
            val jsCallId = jsCallObj.optString("jsCallId")

            val jsResponse = (JSONObject().apply {
                put("jsCallId", jsCallId ?: "")
                put("returnCode", 0)
            }).toString()
            responseBuilder.setScript(JsCallbackFormatter.format(jsResponse))
        } catch (e1: JSONException) {
            Logger2.e(TAG, "JSONException: $e1")
        }

        return responseBuilder.build()
    }


    /**
     * Function names that match no branch leave canHandle false, so the call is reported as not
     * intercepted, though a generic acknowledgment is still attached.
     */
    fun interceptHandle(jsCallMsg: String, currentWebViewId: String): InterceptSinkJsReturn {
        // Functions not listed below are not intercepted
        var canHandle = false
        try {
            val jsCallObj = JSONObject(jsCallMsg)

            val functionName = jsCallObj.optString("functionName")
            val params = jsCallObj.optJSONObject("params")
            when (functionName) {
                "changeCloseButtonVisible" -> {
                    // A call without params still counts as handled but leaves visibility
                    // unchanged; a missing "visible" key reads as false.
                    if (params != null) {
                        val visible = params.optBoolean("visible")
                        Logger2.i(TAG, "changeCloseButtonVisible $visible")
                        mIsCloseBtnVisible.value = visible
                    }
                    canHandle = true
                }

                "openSecondWindow" -> {
                    if (params != null) {
                        val url = params.optString("url")
                        // A missing or empty url posts nothing, yet the call is still marked
                        // handled.
                        if (url.isNotEmpty()) {
                            // getBoolean throws if isWorkspaceMap is missing or not a boolean; the
                            // catch below then marks the call handled and neither LiveData
                            // changes.
                            val isWorkspaceMap = params.getBoolean("isWorkspaceMap")
                            Logger2.i(TAG, "openSecondWindow isWorkspaceMap=$isWorkspaceMap")
                            // The flag is set before the URL is posted, so an observer of the URL
                            // event can already read the matching flag.
                            mIsWorkspaceMapWindow.value = isWorkspaceMap
                            mOpenSecondWindowEvent.value = url
                        }
                    }
                    canHandle = true
                }

                "closeSecondWindow" -> {
                    Logger2.i(TAG, "closeSecondWindow")
                    mCloseSecondWindowEvent.value = Unit
                    canHandle = true
                }
                "getParentWebviewId" -> {
                    Logger2.i(TAG, "getParentWebviewId")

                    // Returns early with its own response carrying the parent id, instead of the
                    // generic acknowledgment built at the end.
                    return InterceptSinkJsReturn(true, getParentWebViewIDResponse(jsCallMsg))
                }
            }
        } catch (e: JSONException) {
            Logger2.e(TAG, "JSONException: $e")
            // Malformed messages are treated as consumed; their response has no script because
            // getInterceptResponse fails to parse them too.
            canHandle = true
        }
        return InterceptSinkJsReturn(
            canHandle,
            getInterceptResponse(jsCallMsg)
        )
    }

    /**
     * Like getInterceptResponse but adds a result object; with id "w1" and jsCallId "5" it yields
     * {"jsCallId":"5","returnCode":0,"result":{"parentWebviewId":"w1"}}.
     */
    fun getParentWebViewIDResponse(jsCallMsg: String): JsResponse {
        val responseBuilder: JsResponse.Builder = JsResponse.Builder()
        try {
            val jsCallObj = JSONObject(jsCallMsg)
            val jsCallId = jsCallObj.optString("jsCallId")

            val jsResponse = (JSONObject().apply {
                put("jsCallId", jsCallId ?: "")
                put("returnCode", 0)
                put("result", JSONObject().apply {
                    put("parentWebviewId", mParentWebViewId)
                })
            }).toString()
            responseBuilder.setScript(JsCallbackFormatter.format(jsResponse))
        } catch (e1: JSONException) {
            Logger2.e(TAG, "JSONException: $e1")
        }

        return responseBuilder.build()
    }


    /**
     * Tells the caller whether the bridge call was consumed here and which response to send back
     * to the page.
     */
    data class InterceptSinkJsReturn(
        val intercepted: Boolean,
        val response: JsResponse
    )
}
