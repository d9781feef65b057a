package us.zoom.proguard

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over the given context. */
class ContextCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope
