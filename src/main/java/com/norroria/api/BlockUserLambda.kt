/*
 * Callable that tells the registered profile listener, if any, this user was blocked.
 */
package com.norroria.api

class BlockUserLambda(
    private val userJid: String
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        ChatEventsManager.profileEventListener?.blockedThisUser(userJid)
    }
}
