package us.zoom.zmsg.ptapp.mgr

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.MentionMessageNative
import us.zoom.proguard.MentionMessageUICallback

object ZmMentionMessageMgr {
    const val TAG = "ZmMentionMessageMgr"

    /**
     * Returns the object itself, which gives Java callers a static accessor.
     */
    @JvmStatic
    val instance: ZmMentionMessageMgr
        get() {
            return this
        }

    /**
     * Read from the SDK on every access rather than cached.
     */
    private val native: MentionMessageNative
        get() = ZmMessageSDKMgr.chatDataSource.nativeProvider.mentionNative

    fun loadMentionMessages(isLoadFirstPage: Boolean): IMProtos.MentionMsgRequest? {
        val request = native.requestMentionMessages(isLoadFirstPage)
        return request
    }

    fun registerMentionMessageUICallback(callback: MentionMessageUICallback) {
        ZmMessageSDKMgr.messageProvider.mentionCallbacks.observe(callback)
    }

    /**
     * Registering a UI callback does not register the native sink; that takes this separate call.
     */
    fun registerMentionMessageUISink() {
        native.registerSink()
    }

    fun unregisterMentionMessageUICallback(callback: MentionMessageUICallback) {
        ZmMessageSDKMgr.messageProvider.mentionCallbacks.unobserve(callback)
    }

    fun unregisterMentionMessageUISink() {
        native.unregisterSink()
    }
}
