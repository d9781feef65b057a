/*
 * Passes normal-message operations to native code, mostly as byte-array parameters. The fetch,
 * visible-message, history-stop and send calls first check that ZmMessageSDKMgr is initialized,
 * and return false, nothing or 3 when it is not. Registering and unregistering the UI sink always
 * reach native code.
 */
package us.zoom.component.sdk.messagesdk.jni.message

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.MessageNative

@StabilityInferred(parameters = 1)
class ZmNormalMessageMgrNative : MessageNative {

    companion object {
        private const val TAG = "ZmNormalMessageMgrNative"
    }

    private fun isSdkReady(): Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }

    /**
     * These external functions take byte arrays that this wrapper neither builds nor inspects, so
     * their layout is agreed only between the callers and the native side.
     */
    private external fun fetchOriginalMessageImpl(param: ByteArray): Boolean


    private external fun unregisterNormalMessageUISinkImpl()

    private external fun handleVisibleMessagesImpl(param: ByteArray): Boolean

    private external fun stopFetchHistoryFromAllSessionsImpl()

    private external fun registerNormalMessageUISinkImpl()

    private external fun fetchHistoryFromAllSessionsImpl(param: ByteArray): Boolean


    private external fun sendMessageForCMCImpl(
        msgInput: ByteArray,
        msgId: Array<out Any?>?,
        previewData: ByteArray?,
        draftId: String?
    ): Int

    override fun fetchOriginalMessage(param: ByteArray): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return fetchOriginalMessageImpl(param)
    }

    override fun unregisterNormalMessageUISink() {
        unregisterNormalMessageUISinkImpl()
    }

    override fun handleVisibleMessages(param: ByteArray): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return handleVisibleMessagesImpl(param)
    }

    /**
     * Before initialization this returns silently, so the caller gets no sign that the stop was
     * not delivered.
     */
    override fun stopFetchHistoryFromAllSessions() {
        if (!isSdkReady()) {
            return
        }

        stopFetchHistoryFromAllSessionsImpl()
    }

    override fun registerNormalMessageUISink() {
        registerNormalMessageUISinkImpl()
    }

    override fun fetchHistoryFromAllSessions(param: ByteArray): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return fetchHistoryFromAllSessionsImpl(param)
    }

    /**
     * msgId, previewData and draftId are handed to native code unchanged, nulls included. When the
     * SDK is not ready, none of them is read or written.
     */
    override fun sendMessageForCMC(
        msgInput: ByteArray,
        msgId: Array<out Any?>?,
        previewData: ByteArray?,
        draftId: String?
    ): Int {
        if (!isSdkReady()) {
            // Error code returned when the SDK is not initialized
            return 3
        }

        return sendMessageForCMCImpl(msgInput, msgId, previewData, draftId)
    }

}
