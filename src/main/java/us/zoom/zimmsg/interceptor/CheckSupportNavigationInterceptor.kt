/*
 * Lets navigation to the thread page go ahead only for sessions that ChatNavigator reports as
 * supported. Any route whose extra "originalPath" is not "imThreads" passes straight through. For
 * thread routes it reads a session id and checks it. A route with no usable id is also passed on.
 * An unsupported session ends here without calling the callback, after a toast showing the limit
 * reason if one is given.
 */
package us.zoom.zimmsg.interceptor

import us.zoom.annotation.ZmInterceptor
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.template.IZmInterceptor
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.InterceptorCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils

@ZmInterceptor(priority = 65537)
class CheckSupportNavigationInterceptor : IZmInterceptor {

    companion object {
        private const val TAG = "CheckSupportNavigationInterceptor"
    }

    override fun proceed(fiche: Fiche, callback: InterceptorCallback) {
        if (fiche.extra.getString("originalPath") != "imThreads") {
            Logger2.info(TAG, "[proceed] This does not navigate to the thread page.")
            callback.onContinued(fiche)
            return
        }
        // The top-level "sessionID" extra is preferred; the nested bundle is read only when this
        // is null or blank.
        var sessionId = fiche.extra.getString("sessionID")
        // Fall back to the session id carried inside the navigate argument bundle.
        if (sessionId.isNullOrBlank()) {
            val navigateArgument = fiche.extra.getBundle("navigateArgument")
            sessionId = navigateArgument?.getString("sessionID")
        }
        // A missing id is not treated as a block, so navigation proceeds unchecked.
        if (sessionId.isNullOrBlank()) {
            Logger2.info(TAG, "[proceed] session id is null.")
            callback.onContinued(fiche)
            return
        }
        if (!ChatNavigator.isSessionSupported(sessionId)) {
            val text = ChatNavigator.getLimitReason(sessionId)
            if (!StringUtils.isEmpty(text)) {
                ToastUtils.show(text, 1)
            }
            Logger2.info(TAG, "[proceed] The cur navigation action was intercepted.")
            // The callback is never notified on this path, so the fiche is not handed on and the
            // thread page is not opened.
            return
        }
        callback.onContinued(fiche)
    }
}
