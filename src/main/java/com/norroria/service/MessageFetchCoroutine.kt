package com.norroria.service

import com.norroria.flydatabase.model.Message

import kotlinx.coroutines.Deferred

/**
 * Awaits a message and falls back to [fallbackMessage] when the awaited result is null.
 */
internal class MessageFetchCoroutine(
    private val source: Deferred<Message?>,
    private val fallbackMessage: Message
) {
    /** @return the awaited message, or [fallbackMessage] if it is null. */
    suspend fun fetch(): Message {
        // If the deferred failed, await rethrows its exception instead of returning the fallback.
        return source.await() ?: fallbackMessage
    }
}
