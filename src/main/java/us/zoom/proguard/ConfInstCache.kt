package us.zoom.proguard

/**
 * The conference instances of the meeting as the multi-conference events report them: the one the user
 * is in ([current]) and the sub-conferences joined, by room.
 */
class ConfInstCache {
    private val rooms = LinkedHashMap<Int, ConfInstInfo>()

    @Volatile
    var current: ConfInstInfo? = null
        private set(value) {
            if (field != null && field != value) {
                previous = field
            }
            field = value
        }

    /** The instance the user was in before [current] (null until the user first moves between instances). */
    @Volatile
    var previous: ConfInstInfo? = null
        private set

    /** The instance the user is in from now on. */
    @Synchronized
    fun update(info: ConfInstInfo) {
        current = info
    }

    /** The last move between conference instances (from [previous] to [current]); null before the first move. */
    @Synchronized
    fun getCurrentSwitch(): ConfSwitchInfo? {
        val from = previous ?: return null
        val to = current ?: return null
        return ConfSwitchInfo(from, to)
    }

    /** A sub-conference joined in [roomId]; it also becomes the current instance. */
    @Synchronized
    fun add(info: ConfInstInfo, roomId: Int) {
        rooms[roomId] = info
        current = info
    }

    @Synchronized
    fun get(roomId: Int): ConfInstInfo? = rooms[roomId]

    @Synchronized
    fun rooms(): Map<Int, ConfInstInfo> = LinkedHashMap(rooms)

    /** The user left the sub-conferences: nothing is cached any more. */
    @Synchronized
    fun clear() {
        rooms.clear()
        current = null
        previous = null
    }
}
