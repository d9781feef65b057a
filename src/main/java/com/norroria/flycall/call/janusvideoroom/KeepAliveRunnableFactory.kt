package com.norroria.flycall.call.janusvideoroom

/**
 * keep alive messages are sent to janus every 15 seconds via runnable.
 */
class KeepAliveRunnableFactory(val client : JanusWebSocketClient) : () -> Runnable {
    companion object {
        /**
         * Sends one keepalive, then queues client.fireKeepAliveRunnable to run again.
         */
        fun sendKeepAlive(client: JanusWebSocketClient) {
            client.sendToWebSocketServer(Janus.keepAlive(client.sessionId))
            // 15000 ms is 15 seconds. Each run reschedules itself, so keepalives continue until
            // the handler's callbacks are removed.
            client.mHandler.postDelayed(client.fireKeepAliveRunnable, 15000)
        }
    }
    override fun invoke(): Runnable {
        // Each invoke returns a new Runnable that sends for the same client.
        return Runnable { sendKeepAlive(client) }
    }
}
