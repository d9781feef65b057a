/*
 * Reads a busy-settings map, saves whether busy mode is on to preferences, and stores any busy
 * message in the database. A null or non-map input, or any other exception, is only logged.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.saveBusyStatus(
    busyMessageObject: Any?
) {
    try {
        val busymessageMap: HashMap<*, *> = busyMessageObject as HashMap<*, *>
        // Only the string "1" enables it; a missing key or an integer 1 gives false.
        val busyStatus: Boolean = busymessageMap["busy_status"] == "1"
        val busyMessage: Any? = busymessageMap["busy_message"]
        Prefs.save("com.norroria.is_busy_status_enabled", busyStatus)
        busyMessage?.let { FlyCore.updateBusyStatusMessageInDb(it.toString()) }
        LogMessage.e(TAG, "Busy Settings Status : $busyStatus")
    } catch (e: Exception) {
        LogMessage.e(TAG, "Busy Settings Status: ${e.message}")
    }
}
