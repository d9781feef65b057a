package us.zoom.unite.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl

/**
 * Holds one event channel per web view id, used to deliver close events.
 */
object ZmUniteEventChannels {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val channels = mutableMapOf<String, Channel<Boolean>>()

    private fun getOrCreateChannel(webViewId: String): Channel<Boolean>? {
        // No registered web view for the id means no channel, so sending and collecting both do
        // nothing.
        UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(webViewId) ?: return null
        return channels.getOrPut(webViewId) {
            // Buffered so a close event sent before collection starts is kept for the collector.
            Channel(Channel.BUFFERED)
        }
    }

    fun getEventFlow(webViewId: String): Flow<Boolean>? {
        return getOrCreateChannel(webViewId)?.receiveAsFlow()
    }

    fun removeChannel(webViewId: String) {
        channels.remove(webViewId)
    }

    fun sendCloseEvent(webViewId: String) {
        val channel = getOrCreateChannel(webViewId)
        // The caller never suspends, and receiveAsFlow hands each event to only one collector.
        scope.launch {
            channel?.send(true)
        }
    }
}
