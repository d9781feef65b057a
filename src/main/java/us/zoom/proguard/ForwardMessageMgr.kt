package us.zoom.proguard


/**
 * The calls that ZmForwardMessageMgrNative answers for the rest of the app; it is the one implementation.
 */
interface ForwardMessageMgr {
    fun registerForwardMessageUISink()

    fun unregisterForwardMessageUISink()

    fun forwardMessages(originalMsgs: ByteArray, noteMsg: ByteArray, output: Array<out Any?>?): Int

    fun fetchForwardedMessages(sessionId: String, noteMsgId: String): ByteArray?
}
