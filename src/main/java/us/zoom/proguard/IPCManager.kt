package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Message channels between the native cores of the app's parts. A part opens a server under a
 * channel name; another connects to it by name with an id of its choosing and sends byte messages,
 * which the server side hands to its native core. Channels live in this process.
 */
object IPCManager {

    private const val TAG = "IPCManager"

    private val servers = ConcurrentHashMap<String, AtomicLong>()
    private val connections = ConcurrentHashMap<Long, String>()

    fun createServer(channel: String): Boolean {
        if (servers.putIfAbsent(channel, AtomicLong()) != null) {
            Logger2.warn(TAG, "createServer: %s already exists", channel)
            return false
        }
        return true
    }

    /** Closes the channel and drops the connections to it. */
    fun destroyServer(channel: String): Boolean {
        if (servers.remove(channel) == null) {
            return false
        }
        connections.entries.removeIf { it.value == channel }
        return true
    }

    /** Connects connectId to the channel; false when no server has it open or the id is taken. */
    fun connect(channel: String, connectId: Long): Boolean {
        if (!servers.containsKey(channel)) {
            Logger2.warn(TAG, "connect: no server for %s", channel)
            return false
        }
        return connections.putIfAbsent(connectId, channel) == null
    }

    fun disconnect(connectId: Long): Boolean = connections.remove(connectId) != null

    /** Hands bytes to the native core behind the connection's channel. */
    fun sendMessage(connectId: Long, bytes: ByteArray): Boolean {
        val channel = connections[connectId] ?: return false
        val server = servers[channel] ?: return false
        server.incrementAndGet()
        onMessageReceived(channel, connectId, bytes)
        return true
    }

    /** Number of messages a channel received since it was opened. */
    fun getReceivedCount(channel: String): Long = servers[channel]?.get() ?: 0

    @JvmStatic
    private external fun onMessageReceived(channel: String, connectId: Long, bytes: ByteArray)
}
