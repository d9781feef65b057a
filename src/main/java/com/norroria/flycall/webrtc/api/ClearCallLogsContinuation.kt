/*
 * Clears every call log on the server, then in the local Room store, through the ApiCalls client
 * passed in. Connectivity is checked first. The store is wiped and the listener told only when the
 * HTTP call succeeds and the body status reads "200". Every other reply calls
 * CallLogManager.serverError.
 */
package com.norroria.flycall.webrtc.api

import com.norroria.runOnUiThread

import com.norroria.getTAG
import com.norroria.isInternetAvailable
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.ApiCalls
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearCallLogs(apiCalls: ApiCalls, listener: CallLogManager.CallLogActionListener) {
    if (!isInternetAvailable(CallManager.applicationContext)) {
        CallLogManager.showNetworkError()
        return
    }
    // Empty roomIds and no status entry.
    val params = hashMapOf<String, Any>("roomIds" to emptyList<String>())
    val response = apiCalls.deleteCalls(params)
    if (response.isSuccessful()) {
        val callLogSyncResponse = response.body()!!

        LogMessage.d(
            this.getTAG(),
            " #avcall   #callLog   clearCallLog: $callLogSyncResponse"
        )

        // Status goes through toString, so both Int 200 and string "200" match.
        if ("200" == callLogSyncResponse.status.toString()) {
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
