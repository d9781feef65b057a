/*
 * A video resolution paired with bitrate and fps; only height and width can be reassigned.
 */
package com.norroria.flycall.webrtc.models

import androidx.annotation.Keep

@Keep
data class SlowLinkResolution(var height: Int, var width: Int, val bitrate: Int, val fps: Int)
