/*
 * PUTs the stored distinct id and an optional name to the given URL, then saves the name locally.
 */
package app.launch

import app.database.schema.Entry
import app.logging.AppLogger
import com.norroria.shadow.stetho.inspector.protocol.module.r
import org.json.JSONObject

internal suspend fun updateProfileName(url: String, name: String?) {
    val dataHelper = r.G
    if (dataHelper == null) {
        AppLogger.d("FYNO_CONTEXT_CREATOR", "SQLDataHelper is accessed before initialization.")
    }
    val distinctId = dataHelper?.find("fyno_distinct_id")?.value.orEmpty()
    val body = JSONObject().apply {
        put("distinct_id", distinctId)
        // The body leaves out a null or empty name, but a non-null empty name is still saved
        // below.
        if (!name.isNullOrEmpty()) put("name", name)
    }

    NetworkClient.request(url, body, "PUT")

    name?.let {
        val helper = r.G
        if (helper == null) {
            AppLogger.d("FYNO_CONTEXT_CREATOR", "SQLDataHelper is accessed before initialization.")
        }
        helper?.save(Entry("fyno_user_name", it))
    }
}
