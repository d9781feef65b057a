/*
 * Gson serializes this request under its SerializedName keys, so the JSON field names differ from
 * the Kotlin property names.
 */
package us.zoom.proguard

import com.google.gson.annotations.SerializedName

/** Body of the offline reaction request. */
class EmojiReactionRequest(
    @SerializedName("from") val fromJid: String,
    @SerializedName("to") val toUser: String,
    @SerializedName("chat_type") val chatType: String,
    @SerializedName("msg_t") val timestamp: Long,
    @SerializedName("msg_id") val messageId: String,
    @SerializedName("emoji") val emojiText: String,
    @SerializedName("action") val operation: String,
    @SerializedName("custom") val isCustomEmoji: Boolean
) {
    @SerializedName("extra")
    var extra: Map<String, String>? = null
        private set

    /**
     * extra can be set only here; this replaces it with whatever OfflineMsgRequest.parseExtra
     * returns for the given JSON.
     */
    fun applyExtra(extraJson: String?) {
        extra = OfflineMsgRequest.parseExtra(extraJson)
    }
}
