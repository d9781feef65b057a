package app.calls.control

import com.norroria.addData
import com.norroria.addParams
import com.norroria.getData
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flynetwork.model.calllog.CallLogResponse

/**
 * Callback for fetching call logs from server and saving to local database.
 *
 * This callback:
 * 1. Parses the server response containing call logs
 * 2. Saves logs to local database
 * 3. Queries local database with pagination
 * 4. Updates SharedPreferences with pagination info
 * 5. Adds paginated data to response
 * 6. Returns success response with paginated call logs
 *
 */
class CallLogFetchCallback internal constructor(
    private val pageNumber: Int,
    private val callback: FlyCallback,
    private val responseParams: HashMap<String, Any>
) : FlyCallback {

    /**
     * Both branches end by calling the wrapped callback exactly once.
     */
    override fun flyResponse(isSuccess: Boolean, flyException: Throwable?, response: HashMap<String, Any>) {
        if (isSuccess) {
            // Throws ClassCastException if the payload is not a CallLogResponse, and that
            // exception is not caught here.
            val callLogResponse = response.getData() as CallLogResponse
            val callLogDataItems = callLogResponse.data.callLogs

            // Save logs from server to local database
            CallLogManager.processCallLogs(CallManager.getCurrentUserId(), callLogDataItems)

            // Call time of the first fetched item, used for the pagination query
            val fromTimeStamp = if (callLogDataItems.isNotEmpty()) {
                callLogDataItems[0].callTime
            } else {
                // An empty page from the server starts the local query at timestamp 0.
                0L
            }

            // Query local database for paginated call logs
            val callLogs = fromTimeStamp?.let {
                // The local page size is fixed at 20 rows.
                CallLogManager.getCallLogsByPage(20, it)
            }

            // Log pagination info
            LogMessage.v(TAG, " #callLog  getCallLogs pageNumber:---TOTAL_PAGE----${callLogResponse.data.totalPages}")

            // Persists which page was fetched last and how many pages the server reports.
            SharedPreferenceManager.instance.apply {
                storeInt("call_log_last_page_fetched", pageNumber)
                storeInt("call_log_total_page_size", callLogResponse.data.totalPages)
            }

            // Add response data and parameters to callback response
            callLogs?.let { logs ->
                responseParams.addData(logs)
            }
            // Added even when no call logs were attached.
            responseParams.addParams(callLogResponse.data.totalPages, "total_pages")

            // Notify callback with success
            callback.flyResponse(true, flyException, responseParams)
            LogMessage.v(TAG, " #callLog  getCallLogs pageNumber:---SERVER_POST_DATA_SUCCESS")

        } else {
            // Forward failure response to original callback
            responseParams.putAll(response)
            callback.flyResponse(false, flyException, responseParams)
        }
    }

    companion object {
        private const val TAG = "CALL_LOG"
    }
}
