package com.norroria.flycall.webrtc.api

/**
 * Capture size for a given number of users in the call.
 */
interface VideoWidthHeightAdjuster {
    fun getVideoWidthConstraint(usersCount: Int): Int

    fun getVideoHeightConstraint(usersCount: Int): Int
}
