/*
 * Deletes the given call logs on the server, then removes the same entries from the local Room
 * store, with the client taken from CallLogManager.apiCalls. The listener hears of success on the
 * UI thread. A missing connection, a failed HTTP call or a status other than "200" each end in an
 * error handler instead.
 */
package com.norroria.flycall.webrtc.api

import com.norroria.runOnUiThread

import com.norroria.getTAG
import com.norroria.isInternetAvailable
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.call.database.model.CallLog
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteCallLogs(callLogList: List<CallLog>, listener: CallLogManager.CallLogActionListener) {
    if (!isInternetAvailable(CallManager.applicationContext)) {
        CallLogManager.showNetworkError()
        return
    }
    // For roomIds 5 and 7, buildJsonArray gets the list "5", "7", which is sent with status
    // "delete".
    val params = hashMapOf<String, Any>(
        "roomIds" to CallLogManager.buildJsonArray(callLogList.map { it.roomId.toString() }),
        "status" to "delete"
    )
    val response = CallLogManager.apiCalls?.deleteCalls(params)
    if (response!!.isSuccessful()) {
        val callLogSyncResponse = response.body()!!
        LogMessage.d(
            this.getTAG(),
            " #avcall   #callLog   deleteCallLog: $callLogSyncResponse "
        )
        if ("200" == callLogSyncResponse.status.toString()) {
            CallLogRoomDatabaseManager.deleteCallLogEntry(callLogList.map { it.roomId.toString() })
            runOnUiThread {
                listener.onActionSuccess()
            }
        } else
            CallLogManager.serverError()
    } else {
        CallLogManager.serverError()
    }
}
