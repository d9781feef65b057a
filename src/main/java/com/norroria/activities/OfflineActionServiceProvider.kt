/*
 * A single shared function object that fetches the offline action service handler from the SDK
 * component each time it is invoked.
 */
package com.norroria.activities

import com.norroria.api.ChatManager

class OfflineActionServiceProvider : () -> Any? {
    companion object {
        val instance = OfflineActionServiceProvider()
    }

    override fun invoke(): Any? {
        return ChatManager.getSdkComponent().getOfflineActionServiceHandler();
    }
}
