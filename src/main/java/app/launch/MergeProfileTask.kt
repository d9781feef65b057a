/*
 * Sends a bodiless PATCH for the merge_profile action, passing both ids to the address builder.
 */
package app.launch

import app.logging.AppLogger
import com.norroria.shadow.stetho.inspector.protocol.module.r
import com.norroria.shadow.stetho.inspector.protocol.module.t

internal suspend fun mergeProfileTask(oldId: String, newId: String) {
    try {
        val dataHelper = r.G
        if (dataHelper == null) {
            AppLogger.d("FYNO_CONTEXT_CREATOR", "SQLDataHelper is accessed before initialization.")
        }
        val token = dataHelper?.find("fyno_wsid")?.value.orEmpty()
        val transformableUrl = t.e(
            "merge_profile",
            token,
            null,
            oldId,
            newId,
            PreferencesHolder.preferences.getString("VERSION", "").orEmpty(),
        )

        NetworkClient.request(transformableUrl, null, "PATCH")
    } catch (e: Exception) {
        AppLogger.debug("FynoSDK", "mergeProfile: Failed with exception ${e.message}")
    }
}
