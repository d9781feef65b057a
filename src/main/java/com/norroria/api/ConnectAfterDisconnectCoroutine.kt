/*
 * Opens the chat connection, first waiting for any disconnect that is still running. The logout
 * flag is cleared before any check, so it is false even when the function returns early. It
 * returns without connecting if there is no network, the stored credentials are empty, the
 * logged-in flag is false, XMPP is already connected and authenticated, or the app is in the
 * background. The connect call runs under the same mutex that disconnectCoroutine holds, so a
 * connect and a disconnect never overlap.
 */
package com.norroria.api

import com.norroria.AppUtils
import com.norroria.SdkLifecycleListener
import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "RedundantSuspendModifier")
internal suspend fun CoroutineScope.connectAfterDisconnectCoroutine(listener: ChatConnectionListener?) {
    // Wait if a disconnect is in progress
    if (ChatManager.isDisconnecting.get()) {
        LogMessage.v("#XMPP", "connect: disconnect in progress, waiting...")

        // Wait for disconnect job to complete
        ChatConnectionManager.disconnectJob?.join()

        LogMessage.v("#XMPP", "connect: disconnect completed, proceeding with connection")
    }

    val sharedPref = SharedPreferenceManager.instance

    // Set before the checks below, so every path through this function leaves the logout flag
    // false.
    sharedPref.storeBoolean("is_logout", false)

    val username: String? = sharedPref.getString("username")
    val password: String? = sharedPref.getString("password")

    if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
        LogMessage.e(TAG, "connect: no internet connection")
        return
    }

    // Credentials are read from preferences and must already be stored; a missing value throws at
    // the null assertion.
    if (username!!.isEmpty() || password!!.isEmpty()) {
        LogMessage.e(TAG, "connect: username or password is empty")
        return
    }

    if (!sharedPref.getBoolean("is_logged_in")) {
        LogMessage.e(TAG, "connect: SharedPreferenceManager.IS_LOGGED_IN is false")
        return
    }

    if (FlyXMPP.isConnectedAndAuthenticated() || !SdkLifecycleListener.isForeground()) {
        LogMessage.e(TAG, "connect: XMPP already connected or app is not in foreground")
        return
    }

    // Ensure only one connection attempt
    val mutex = ChatConnectionManager.connectionMutex
    // This mutex is shared with disconnectCoroutine, so this call waits while a disconnect holds
    // it.
    mutex.lock()
    try {
        ChatConnectionManager.connect(listener)
    } finally {
        mutex.unlock()
    }
}
