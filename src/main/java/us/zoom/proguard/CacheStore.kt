package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap

/** In-memory cache of request results by key, each entry stamped with the time it was stored. */
object CacheStore {
    private class Entry(val value: Any?, val storedAt: Long)

    private val entries = ConcurrentHashMap<String, Entry>()

    /** The value stored under [key] if it is younger than [maxAgeMs]; an older entry is dropped. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, maxAgeMs: Long): T? {
        val entry = entries[key] ?: return null
        if (System.currentTimeMillis() - entry.storedAt > maxAgeMs) {
            entries.remove(key, entry)
            return null
        }
        return entry.value as T?
    }

    fun put(key: String, value: Any?) {
        entries[key] = Entry(value, System.currentTimeMillis())
    }
}
