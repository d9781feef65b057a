/*
 * Route interceptor that acts only on the chat-in-IM path. It clears SimpleActivity screens left
 * behind when the home tab extras carry the string "true" under close_background_simple_activity.
 */
package com.belrozo.videobox.interceptor

import com.belrozo.videobox.SimpleActivity

import us.zoom.annotation.ZmInterceptor
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.template.ICustomInterceptor
import us.zoom.proguard.InterceptorCallback
import us.zoom.uicommon.activity.ZMActivity

/**
 * Finishes every SimpleActivity in the stack when the chat route's home tab extras ask for it.
 */
@ZmInterceptor(name = "finish_background_simple_activity", priority = 65553)
class FinishBackgroundSimpleActivityInterceptor : ICustomInterceptor {

    override fun proceed(fiche: Fiche, callback: InterceptorCallback) {
        if ("/videobox/activity/mmChatInIM" == fiche.path) {
            fiche.extra.getBundle("mInitTabExtraInHome")?.let {
                if ("true" == it.getString("close_background_simple_activity", "false")) {
                    // Walks the stack from the top index down to 0; the isFinishing check skips
                    // activities that are already closing.
                    for (i in ZMActivity.getInProcessActivityCountInStack() - 1 downTo 0) {
                        val activity = ZMActivity.getInProcessActivityInStackAt(i)
                        if (activity is SimpleActivity && !activity.isFinishing) {
                            activity.finish()
                        }
                    }
                }
            }
        }
        // Reached on every path, so the route always continues whether or not anything was
        // finished.
        callback.onContinued(fiche)
    }
}
