/*
 * Stores the archived-settings flag in preferences from a raw value, logging the outcome or any
 * failure.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.archivedSettingsCoroutine(archivedValue: Any?) {
    try {
        // Only a value equal to the string "1" gives true, so an Int 1 gives false; a null value
        // throws here and the catch skips saving.
        val archivedSettingsStatus = (archivedValue!!.equals("1"))
        Prefs.save("com.norroria.is_archived_settings_enabled", archivedSettingsStatus)
        LogMessage.e(TAG, "Archived Settings Status : $archivedSettingsStatus")
    } catch (e: Exception) {
        LogMessage.e(TAG, "Archived Settings Status: ${e.message}")
    }
}
