package com.norroria.flycall.webrtc.api

import com.norroria.flycommons.exception.FlyException

/**
 * Answers one call action (make, answer, mute, disconnect...): whether it succeeded, and the
 * message and code of the outcome.
 */
interface CallActionListener {
    fun onResponse(isSuccess: Boolean, flyException: FlyException?)
}
