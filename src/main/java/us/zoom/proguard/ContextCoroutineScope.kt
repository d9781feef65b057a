package us.zoom.proguard

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A coroutine scope over the given context; closing it cancels the scope. */
class ContextCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() = cancel()
}
