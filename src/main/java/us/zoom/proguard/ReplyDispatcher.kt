package us.zoom.proguard

import android.os.Handler
import android.os.Looper

/** Runs a notification's online reply on the main thread, where the chat SDK is used. */
class ReplyDispatcher {
    fun dispatch(msgBean: MsgBean, block: () -> Unit) {
        Logger2.info("ReplyDispatcher", "dispatch reply for ${msgBean.sessionId}")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
