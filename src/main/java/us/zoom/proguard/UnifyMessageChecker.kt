package us.zoom.proguard

import org.json.JSONObject

/**
 * Reads the shape of a page message. A v2 message carries its call in "payload" (an object or its
 * JSON text) with "functionName" and "params" inside; a v1 message has them at the top level.
 */
object UnifyMessageChecker {
    private const val KEY_PAYLOAD = "payload"
    private const val KEY_FUNCTION_NAME = "functionName"
    private const val FUNCTION_CLIPBOARD_WRITE = "clipboard.write"

    @JvmStatic
    fun isV2Message(json: JSONObject): Boolean = json.has(KEY_PAYLOAD) && !json.has(KEY_FUNCTION_NAME)

    @JvmStatic
    fun isClipboardWrite(json: JSONObject): Boolean {
        val payload = json.opt(KEY_PAYLOAD)
        val payloadJson = when (payload) {
            is JSONObject -> payload
            is String -> try {
                JSONObject(payload)
            } catch (e: Exception) {
                return false
            }
            else -> return false
        }
        return FUNCTION_CLIPBOARD_WRITE == payloadJson.optString(KEY_FUNCTION_NAME)
    }
}
