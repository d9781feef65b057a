/*
 * Passes message-forwarding requests to native code. Every override, sink registration included,
 * first checks that ZmMessageSDKMgr is initialized. Before initialization, the registration calls
 * are silently skipped, forwardMessages returns 3 and fetchForwardedMessages returns null.
 */
package us.zoom.component.sdk.messagesdk.jni.message

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.ForwardMessageMgr

@StabilityInferred(parameters = 1)
class ZmForwardMessageMgrNative : ForwardMessageMgr {
    companion object {
        private const val TAG = "ZmForwardMessageMgrNative"
    }

    private fun isSdkReady(): Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }

    private external fun registerForwardMessageUISinkImpl()

    private external fun unregisterForwardMessageUISinkImpl()

    private external fun forwardMessagesImpl(
        originalMsgs: ByteArray,
        noteMsg: ByteArray,
        output: Array<out Any?>?
    ): Int

    private external fun fetchForwardedMessagesImpl(
        sessionId: String,
        noteMsgId: String
    ): ByteArray?


    override fun registerForwardMessageUISink() {
        // A sink registration requested before initialization is dropped, not deferred, so it has
        // to be repeated once the SDK is ready.
        if (!isSdkReady()) {
            return
        }

        registerForwardMessageUISinkImpl()
    }

    override fun unregisterForwardMessageUISink() {
        if (!isSdkReady()) {
            return
        }

        unregisterForwardMessageUISinkImpl()
    }

    override fun forwardMessages(originalMsgs: ByteArray, noteMsg: ByteArray, output: Array<out Any?>?): Int {
        if (!isSdkReady()) {
            // Error code returned when the SDK is not initialized
            return 3
        }

        return forwardMessagesImpl(originalMsgs, noteMsg, output)
    }

    /**
     * A null result means either that the SDK was not ready or that the native side returned null.
     * The caller cannot tell which.
     */
    override fun fetchForwardedMessages(sessionId: String, noteMsgId: String): ByteArray? {
        if (!isSdkReady()) {
            return null
        }

        return fetchForwardedMessagesImpl(sessionId, noteMsgId)
    }
}
