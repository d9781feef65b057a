/*
 * Runs the same clear-all flow as the overload taking an ApiCalls argument, but reads the client
 * from CallLogManager.apiCalls. A missing connection shows a network error and returns before any
 * request is made.
 */
package com.norroria.flycall.webrtc.api

import com.norroria.runOnUiThread

import com.norroria.getTAG
import com.norroria.isInternetAvailable
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearCallLogs(listener: CallLogManager.CallLogActionListener) {
    if (!isInternetAvailable(CallManager.applicationContext)) {
        CallLogManager.showNetworkError()
        return
    }
    val params = hashMapOf<String, Any>("roomIds" to emptyList<String>())
    val response = CallLogManager.apiCalls?.deleteCalls(params)
    // If CallLogManager.apiCalls is null, response is null here and this !! throws instead of
    // reaching serverError.
    if (response!!.isSuccessful()) {
        val callLogSyncResponse = response.body()!!

        LogMessage.d(
            this.getTAG(),
            " #avcall   #callLog   clearCallLog: $callLogSyncResponse"
        )

        if ("200" == callLogSyncResponse.status.toString()) {
            // Local rows go only after the server confirms, so any failure leaves them as they
            // were.
            CallLogRoomDatabaseManager.clearCallLogs()
            LogMessage.d(
                this.getTAG(),
                " #avcall   #callLog   clearCallLog: ${CallLogRoomDatabaseManager.getAllCallLogs()?.size}"
            )
            runOnUiThread {
                listener.onActionSuccess()
            }
        } else
            CallLogManager.serverError()
    } else {
        CallLogManager.serverError()
    }
}
