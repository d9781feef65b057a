/*
 * Reports a failed chat action to its listener with the exception's localized message.
 */
package com.norroria.api

object ChatErrorResponseCoroutine {
    suspend fun respond(chatActionListener: ChatActionListener, e: Exception) {
        chatActionListener.onResponse(false, e.localizedMessage)
    }
}
