package us.zoom.proguard

/** Outcome of a reaction sent through the offline message API; resultCode "0" is success. */
class EmojiSendResult(
    val resultCode: String,
    val msg: String,
    val reason: String,
    val httpCode: Int = -1
) {
    val code: String get() = resultCode
}
