package us.zoom.proguard

/**
 * The meeting's caption lines so far, in the order they first arrived, one per message id: a line the core
 * sends again (its text grew or was translated) replaces the cached one in place.
 */
class LttMessageCache {
    private val messages = LinkedHashMap<String, CaptionData>()

    /** A copy of every cached line, oldest first. */
    val all: MutableList<CaptionData>
        @Synchronized get() = ArrayList(messages.values)

    @Synchronized
    fun get(msgId: String): CaptionData? = messages[msgId]

    @Synchronized
    fun add(msg: CaptionData) {
        messages[msg.msgId] = msg
    }

    @Synchronized
    fun update(msg: CaptionData) {
        messages[msg.msgId] = msg
    }

    @Synchronized
    fun remove(msgId: String) {
        messages.remove(msgId)
    }

    @Synchronized
    fun size(): Int = messages.size

    @Synchronized
    fun clear() {
        messages.clear()
    }
}
