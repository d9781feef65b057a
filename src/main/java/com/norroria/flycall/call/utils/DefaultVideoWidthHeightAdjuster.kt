/*
 * Supplies fixed video size limits from the number of users in a call. Counts from one to six get
 * 480 by 640, and any other count, including zero or a negative value, gets 240 by 320.
 */
package com.norroria.flycall.call.utils

import com.norroria.flycall.webrtc.api.VideoWidthHeightAdjuster

object DefaultVideoWidthHeightAdjuster: VideoWidthHeightAdjuster {

    /**
     * Every count from 1 to 6 returns 480. For example, 7 users get 240, half that width.
     */
    override fun getVideoWidthConstraint(usersCount: Int): Int {
        return when (usersCount) {
            1 -> {
                480
            }
            2 -> {
                480
            }
            3 -> {
                480
            }
            4 -> {
                480
            }
            5 -> {
                480
            }
            6 -> {
                480
            }
            else -> 240
        }
    }

    /**
     * Height splits at the same count as width, so 6 users get 640 and 7 get 320.
     */
    override fun getVideoHeightConstraint(usersCount: Int): Int {
        return when (usersCount) {
            1 -> {
                640
            }
            2 -> {
                640
            }
            3 -> {
                640
            }
            4 -> {
                640
            }
            5 -> {
                640
            }
            6 -> {
                640
            }
            else -> 320
        }
    }
}
