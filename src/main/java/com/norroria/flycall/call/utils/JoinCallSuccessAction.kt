/*
 * Callable that reports a successful call join to CallEventsManager's listener, if one is set.
 */
package com.norroria.flycall.call.utils

object JoinCallSuccessAction : () -> Unit{
    override fun invoke() {
        CallEventsManager.joinCallActionListener?.onSuccess()
    }
}
