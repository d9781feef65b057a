/*
 * Function object that fetches an SDK from the chat network component on each invoke: index 0
 * gives the fly-config SDK and any other index gives the regular one.
 */
package app.broadcast.delete

import com.norroria.api.ChatManager

class NetworkSdkProvider(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 ->  ChatManager.networkComponent.getFlyConfigNetworkSdk()
        else ->  ChatManager.networkComponent.getNetworkSdk()
    }

    companion object {
        val flyConfigNetworkSupplier = NetworkSdkProvider(0)
        val networkSupplier = NetworkSdkProvider(1)
    }
}
