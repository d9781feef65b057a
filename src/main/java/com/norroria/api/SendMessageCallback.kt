package com.norroria.api

import com.norroria.api.models.ChatMessage

/**
 * Result of sending a message: on success the message as stored, on failure the reason.
 */
fun interface SendMessageCallback {
    fun onResponse(isSuccess: Boolean, throwable: Throwable?, chatMessage: ChatMessage?)
}
