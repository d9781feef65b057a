package us.zoom.proguard

/**
 * Outcome of a reply sent through the offline message API: resultCode "0" with a new message id
 * is success; otherwise msg/reason tell why, errorCode is the server's (or the HTTP status).
 */
class SendResult(
    val msgId: String,
    val reason: String?,
    val resultCode: String,
    val msg: String?
) {
    var errorCode: String? = null
    var errorMessage: String? = null

    val code: String get() = resultCode
    val newMsgId: String get() = msgId
    val message: String? get() = errorMessage ?: msg

    val isSuccess: Boolean get() = resultCode == "0" && msgId.isNotEmpty()
}
