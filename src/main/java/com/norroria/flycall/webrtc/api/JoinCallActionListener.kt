package com.norroria.flycall.webrtc.api

import com.norroria.flycommons.Error

/**
 * Result of joining a call through a call link.
 */
interface JoinCallActionListener {
    fun onSuccess()

    fun onFailure(error: Error)
}
