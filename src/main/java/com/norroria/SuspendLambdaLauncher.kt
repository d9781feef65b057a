package com.norroria

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a coroutine body written in Java as a suspend lambda (a SuspendLambda subclass
 * implementing Function2<CoroutineScope, Continuation, Any?>).
 */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launchSuspendLambda(
    body: Function2<*, *, *>,
    context: CoroutineContext = EmptyCoroutineContext,
): Job = launch(context, block = body as suspend CoroutineScope.() -> Unit)
