/*
 * Registers a profile with the server: it builds a create_profile address from the stored
 * fyno_wsid value and the saved VERSION preference, then POSTs the distinct id. After that it
 * records the id locally and marks preferences as dirty.
 */
package app.launch

import app.logging.AppLogger
import app.storage.TokenStore
import com.norroria.shadow.stetho.inspector.protocol.module.r
import com.norroria.shadow.stetho.inspector.protocol.module.t
import org.json.JSONObject

internal suspend fun createProfileTask(distinctId: String) {
    val dataHelper = r.G
    if (dataHelper == null) {
        AppLogger.d("FYNO_CONTEXT_CREATOR", "SQLDataHelper is accessed before initialization.")
    }
    // If the helper or the entry is missing, the token is empty and the request is still sent.
    val token = dataHelper?.find("fyno_wsid")?.value.orEmpty()
    val transformableUrl = t.e(
        "create_profile",
        token,
        "live",
        distinctId,
        null,
        PreferencesHolder.preferences.getString("VERSION", "").orEmpty()
    )
    val body = JSONObject().put("distinct_id", distinctId)
    NetworkClient.request(transformableUrl, body, "POST")
    TokenStore.store(distinctId, "", false)
    // The local writes run only after request returns, so if it throws, neither the store nor the
    // flag is written.
    val prefEditor = PreferencesHolder.preferences.edit(); prefEditor.putBoolean("isDirty", true); prefEditor.apply()
}
