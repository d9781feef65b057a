package us.zoom.proguard


/**
 * The calls that ZmNormalMessageMgrNative answers for the rest of the app; it is the one implementation.
 */
interface MessageNative {
    fun fetchOriginalMessage(param: ByteArray): Boolean

    fun unregisterNormalMessageUISink()

    fun handleVisibleMessages(param: ByteArray): Boolean

    fun stopFetchHistoryFromAllSessions()

    fun registerNormalMessageUISink()

    fun fetchHistoryFromAllSessions(param: ByteArray): Boolean

    fun sendMessageForCMC(
        msgInput: ByteArray,
        msgId: Array<out Any?>?,
        previewData: ByteArray?,
        draftId: String?
    ): Int
}
