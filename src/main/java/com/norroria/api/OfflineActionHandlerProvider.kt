/*
 * Returns the SDK component's offline action service handler on each call, narrowing the declared
 * nullable type.
 */
package com.norroria.api

object OfflineActionHandlerProvider : () -> Any? {
    override fun invoke(): Any {
        return ChatManager.sdkComponent.getOfflineActionServiceHandler()
    }
}
