package com.norroria.api

/**
 * Result of a chat action (clear, delete, mute, group change...): success and a message for the
 * user.
 */
fun interface ChatActionListener {
    fun onResponse(isSuccess: Boolean, message: String)
}
