/*
 * Routes mention-message calls to the MentionMessageMgr returned by the message SDK provider.
 * Callback registration adds or removes a listener on ZmMentionMessageUISink. The UISink methods
 * register or unregister the native sink itself.
 */
package us.zoom.zmsg.ptapp.mgr

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.sink.message.ZmMentionMessageUISink
import us.zoom.proguard.MentionMessageListener
import us.zoom.proguard.MentionMessageMgr

object ZmMentionMessageMgr {
    const val TAG = "ZmMentionMessageMgr"

    /**
     * Returns the object itself, so Java callers can write ZmMentionMessageMgr.getInstance().
     */
    @JvmStatic
    val instance: ZmMentionMessageMgr
        get() {
            return this
        }

    /**
     * Looked up on every access rather than cached, so each call reaches whatever manager the
     * provider returns at that time.
     */
    private val native: MentionMessageMgr
        get() = ZmMessageSDKMgr.getMessageProvider().getMentionMessageMgr()

    /**
     * Passes isLoadFirstPage unchanged and returns the native request, which may be null.
     */
    fun loadMentionMessages(isLoadFirstPage: Boolean): IMProtos.MentionMsgRequest? {
        val request = native.loadMentionMessages(isLoadFirstPage)
        return request
    }

    fun registerMentionMessageUICallback(callback: MentionMessageListener) {
        ZmMentionMessageUISink.observe(callback)
    }

    fun registerMentionMessageUISink() {
        native.registerMentionMessageUISink()
    }

    fun unregisterMentionMessageUICallback(callback: MentionMessageListener) {
        ZmMentionMessageUISink.unobserve(callback)
    }

    fun unregisterMentionMessageUISink() {
        native.unregisterMentionMessageUISink()
    }
}
