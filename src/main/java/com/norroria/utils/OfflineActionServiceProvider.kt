/*
 * Singleton provider that fetches ChatManager's offline action service handler on every call.
 */
package com.norroria.utils

import com.norroria.api.ChatManager

object OfflineActionServiceProvider : () -> Any? {
    override fun invoke(): Any? {
        return ChatManager.sdkComponent.getOfflineActionServiceHandler()
    }
}
