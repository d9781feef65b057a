/*
 * Deletes the given call logs through the ApiCalls client passed in. It matches the variant that
 * reads CallLogManager.apiCalls, except that the client's type here rules out null.
 */
package com.norroria.flycall.webrtc.api

import com.norroria.runOnUiThread

import com.norroria.getTAG
import com.norroria.isInternetAvailable
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.call.database.model.CallLog
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.ApiCalls
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteCallLogs(
    apiCalls: ApiCalls,
    callLogList: List<CallLog>,
    listener: CallLogManager.CallLogActionListener
) {
    if (!isInternetAvailable(CallManager.applicationContext)) {
        CallLogManager.showNetworkError()
        return
    }
    // Each roomId becomes a string both here and for the local delete, so the server and Room see
    // the same ids.
    val params = hashMapOf<String, Any>("roomIds" to CallLogManager.buildJsonArray(callLogList.map { it.roomId.toString() }), "status" to "delete")
    val response = apiCalls.deleteCalls(params)
    if (response.isSuccessful()) {
        val callLogSyncResponse = response.body()!!
        LogMessage.d(
            this.getTAG(),
            " #avcall   #callLog   deleteCallLog: $callLogSyncResponse "
        )
        if ("200" == callLogSyncResponse.status.toString()) {
            // Runs only after a "200" status, so a rejected request keeps every local entry.
            CallLogRoomDatabaseManager.deleteCallLogEntry(callLogList.map { it.roomId.toString() })
            runOnUiThread {
                listener.onActionSuccess()
            }
        } else
            CallLogManager.serverError()
    } else {
        // Non-successful HTTP replies.
        CallLogManager.serverError()
    }
}
