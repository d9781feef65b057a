/*
 * Loads mention messages from native code as bytes and parses them into an
 * IMProtos.MentionMsgRequest. None of its overrides check SDK readiness first.
 */
package us.zoom.component.sdk.messagesdk.jni.message

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.MentionMessageMgr

@StabilityInferred(parameters = 1)
class ZmMentionMessageMgrNative : MentionMessageMgr {
    companion object {
        private const val TAG = "ZmMentionMessageMgrNative"
    }

    private fun isSdkReady(): Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }

    private external fun registerMentionMessageUISinkImpl()

    private external fun unregisterMentionMessageUISinkImpl()

    private external fun loadMentionMessagesImpl(isLoadFirstPage: Boolean): ByteArray?


    override fun registerMentionMessageUISink() {
        // Runs even before the SDK is initialized.
        registerMentionMessageUISinkImpl()
    }

    override fun unregisterMentionMessageUISink() {
        unregisterMentionMessageUISinkImpl()
    }

    /**
     * runCatching catches any Throwable, whether thrown by the native call or by parseFrom on the
     * returned bytes. It logs the error and yields null, so callers never see an exception, only a
     * null request.
     */
    override fun loadMentionMessages(isLoadFirstPage: Boolean): IMProtos.MentionMsgRequest? = runCatching {
        return@runCatching IMProtos.MentionMsgRequest.parseFrom(
            loadMentionMessagesImpl(isLoadFirstPage)
        )
    }.onFailure {
        Logger2.e(TAG, "loadMentionMessages failed, something wrong with parsing: $it")
    }.getOrNull()
}
