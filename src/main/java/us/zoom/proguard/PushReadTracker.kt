package us.zoom.proguard

/**
 * Reminder notifications that arrived by push before the chat module ran: they are reported to
 * the messenger once it is up ([pendingReads]), and forgotten once read or reported.
 */
object PushReadTracker {
    @JvmStatic
    val instance: PushReadTracker
        get() = this

    private val pending = LinkedHashSet<ReadCallback>()

    @Synchronized
    fun record(sessionId: String, serverTime: Long) {
        pending.add(ReadCallback(sessionId, serverTime))
    }

    @Synchronized
    fun recordRead(sessionId: String, serverTime: Long) {
        pending.remove(ReadCallback(sessionId, serverTime))
    }

    @Synchronized
    fun pendingReads(): List<ReadCallback> = ArrayList(pending)
}
