package us.zoom.proguard

import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

/** Body of the offline-reply request: the receiver (user part of the jid), the text and extra fields. */
class OfflineMsgRequest(
    @SerializedName("to") val toUser: String,
    @SerializedName("body") val body: String
) {
    @SerializedName("extra")
    var extra: Map<String, String>? = null
        private set

    /** The push's extra data (a JSON object of strings) goes with the request as given. */
    fun applyExtra(extraJson: String?) {
        extra = parseExtra(extraJson)
    }

    companion object {
        internal fun parseExtra(json: String?): Map<String, String>? {
            if (json.isNullOrEmpty()) return null
            return try {
                JsonParser.parseString(json).asJsonObject.entrySet().associate { (k, v) ->
                    k to (if (v.isJsonPrimitive) v.asString else v.toString())
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
