/*
 * Callable that passes the given join-call error to CallEventsManager's listener, if one is set.
 */
package com.norroria.flycall.call.utils

import com.norroria.flycommons.Error

class JoinCallFailureAction(private val error: Error): () -> Unit {
    override fun invoke() {
        CallEventsManager.joinCallActionListener?.onFailure(error)
    }
}
