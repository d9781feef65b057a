/*
 * Maps process names to the content authority of their XBinderProvider and hands out one cached
 * ProcessBinderApi per process, built lazily from that authority and the stored application
 * context. registerProcess must run before getBinderApi can answer for a process, and
 * removeBinderApi drops only the cached API, so the next lookup builds a new one.
 */
package us.zoom.xbinder

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/** Which provider authority serves which process, and the cached APIs to them. */
object ActionType {
    private val authorities = ConcurrentHashMap<String, String>()
    private val apis = ConcurrentHashMap<String, ProcessBinderApi>()

    @Volatile
    private var context: Context? = null

    /** Names the XBinderProvider authority of processName. */
    @JvmStatic
    fun registerProcess(context: Context, processName: String, authority: String) {
        this.context = context.applicationContext ?: context
        authorities[processName] = authority
    }

    @JvmStatic
    fun getBinderApi(processName: String): ProcessBinderApi? {
        apis[processName]?.let { return it }
        val authority = authorities[processName] ?: return null
        val ctx = context ?: return null
        // If two threads race here, the lambda may run twice, but both callers get the one
        // instance that went into the map.
        return apis.getOrPut(processName) { ProcessBinderApi(ctx, authority) }
    }

    @JvmStatic
    fun removeBinderApi(processName: String) {
        apis.remove(processName)
    }
}
