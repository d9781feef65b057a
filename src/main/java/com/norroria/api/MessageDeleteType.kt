package com.norroria.api

/**
 * Whether messages were deleted only on this device or for every participant.
 */
enum class MessageDeleteType {
    DeleteForMe,
    DeleteForEveryone
}
