package us.zoom.proguard

import org.json.JSONException
import org.json.JSONObject

/**
 * The device and network context the media diagnostic service of the core reports as JSON; a
 * problem report sends its client and network parts along.
 */
class SystemContext private constructor(private val clientInfo: String?, private val networkInfo: String?) {

    companion object {
        private const val TAG = "SystemContext"

        /** Null for an empty or malformed context. */
        @JvmStatic
        fun parse(json: String?): SystemContext? {
            if (json.isNullOrEmpty()) {
                return null
            }
            return try {
                val obj = JSONObject(json)
                SystemContext(part(obj, "clientInfo"), part(obj, "networkInfo"))
            } catch (e: JSONException) {
                Logger2.error(TAG, "parse system context: " + e.message)
                null
            }
        }

        private fun part(obj: JSONObject, key: String): String? =
            obj.optJSONObject(key)?.toString() ?: obj.optString(key).ifEmpty { null }
    }

    fun getClientInfo(): String? = clientInfo

    fun getNetworkInfo(): String? = networkInfo
}
