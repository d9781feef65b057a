/*
 * Uploads call logs that are stored locally but not yet synced, then fetches the call logs again
 * from the server. When nothing is pending, it skips the upload and fetches directly.
 */
package app.calls.control

import com.norroria.TAG

import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import kotlinx.coroutines.CoroutineScope

internal suspend fun UploadUnSyncedCallLogs(scope: CoroutineScope, apiCalls: ApiCalls) {
    val unSyncedCallLogs = CallLogRoomDatabaseManager.getUnSyncedCallLogs()
    if (unSyncedCallLogs.isEmpty()) {
        LogMessage.i(scope.TAG, " #avcall   #callLog   No un synced call logs found")
        CallLogManager.fetchCallLogsFromServer(apiCalls)
    } else {
        val callLogsPostRequest = CallLogsPostRequest()
        // The database rows are converted into request items, and the original list is kept so the
        // same rows can be updated after the upload.
        callLogsPostRequest.callLogs = CallLogManager.prepareCallLogDataItems(unSyncedCallLogs)
        LogMessage.d(
            scope.TAG,
            " #avcall   #callLog   uploadUnSyncedCallLogs callLogsPostRequest: " + FlyUtils.getGSONInstance().toJson(callLogsPostRequest)
        )
        // Any exception from the sync call is caught and only logged, so the caller gets no error
        // and the logs remain pending.
        try {
            val syncResponse = apiCalls.syncCallLogs(callLogsPostRequest).also { response ->
                LogMessage.d(
                    scope.TAG,
                    " #avcall   #callLog   uploadUnSyncedCallLogs syncResponse: ${response}"
                )
            }
            // Rows are marked as synced only after a successful response, so on a server error
            // they stay unsynced and no fetch follows.
            if (syncResponse.isSuccessful) {
                CallLogRoomDatabaseManager.updateCallLogs(unSyncedCallLogs)
                CallLogManager.fetchCallLogsFromServer(apiCalls)
            } else {
                LogMessage.i(scope.TAG, "Server error, kindly try again later")
            }
        } catch (e: Exception) {
            LogMessage.e(scope.TAG, " #avcall   #callLog   uploadUnSyncedCallLogs Exception $e")
        }
    }
}
