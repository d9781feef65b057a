/*
 * Callback handed a new ConnectionQuality value (GOOD, AVERAGE or POOR) through onQualityUpdated.
 */
package com.norroria.flycall.webrtc.api

interface ConnectionQualityListener {
    fun onQualityUpdated(quality: ConnectionQuality)
}
