package us.zoom.proguard

/** Progress of a message sent or reacted to through the chat SDK. */
interface MessageOperationCallback {
    fun onSending() {}

    fun onSuccess()

    fun onFailure()
}
