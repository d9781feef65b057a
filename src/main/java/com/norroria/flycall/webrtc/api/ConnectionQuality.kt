package com.norroria.flycall.webrtc.api

/**
 * Quality of a participant's connection, from the call stats and slow-link reports.
 */
enum class ConnectionQuality {
    GOOD,
    AVERAGE,
    POOR
}
