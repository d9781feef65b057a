/*
 * Callable that tells the registered profile listener, if any, this user was unblocked.
 */
package com.norroria.api

class UnblockUserLambda(
    private val userJid: String
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        ChatEventsManager.profileEventListener?.unblockedThisUser(userJid)
    }
}
