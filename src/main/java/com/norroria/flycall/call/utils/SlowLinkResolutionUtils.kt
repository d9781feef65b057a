/*
 * Holds three resolution steps, ordered from highest to lowest third value, and picks one by
 * index. The upward and downward helpers lower the chosen step's width and height to the given
 * limits, working on a copy. getSlowLinkResolution and getSlowLinkResolutions hand out the shared
 * entries themselves, so any change made to those entries alters later lookups.
 */
package com.norroria.flycall.call.utils

import com.norroria.flycall.webrtc.models.SlowLinkResolution

object SlowLinkResolutionUtils {

    /**
     * Steps 0 and 1 are both 640 by 480 at 30 and differ only in the third value, 1800000 versus
     * 1200000. Step 2 is 240 by 160 at 15 with 800000.
     */
    private val slowLinkResolutionList = arrayListOf(
        SlowLinkResolution(640, 480, 1500 * 1200, 30),
        SlowLinkResolution(640, 480, 1000 * 1200, 30),
        SlowLinkResolution(240, 160, 800000, 15)
    )

    @JvmStatic
    fun getUpwardSlowLink(
        slowLinkResolutionIndex: Int,
        width: Int,
        height: Int
    ): SlowLinkResolution {
        // Indexes 1 and 2 pick their own step, and every other index, including 0 and out-of-range
        // values, falls back to step 0, so no index throws.
        val resolution = when (slowLinkResolutionIndex) {
            1 -> {
                slowLinkResolutionList[slowLinkResolutionIndex]
            }
            2 -> {
                slowLinkResolutionList[slowLinkResolutionIndex]
            }
            else -> {
                slowLinkResolutionList[0]
            }
        }.copy()
        // Only the copy is lowered; the shared list entry keeps its values for later lookups.
        if (resolution.height > height) {
            resolution.height = height
        }
        if (resolution.width > width) {
            resolution.width = width
        }
        return resolution
    }

    fun getDownwardSlowLink(
        slowLinkResolutionIndex: Int,
        width: Int,
        height: Int
    ): SlowLinkResolution {
        // Indexes 0 and 1 pick their own step, and any other index goes to step 2, the lowest. For
        // example, index 2 with width 200 and height 400 gives 200 by 160.
        val resolution = when (slowLinkResolutionIndex) {
            0 -> {
                slowLinkResolutionList[slowLinkResolutionIndex]
            }
            1 -> {
                slowLinkResolutionList[slowLinkResolutionIndex]
            }
            else -> {
                slowLinkResolutionList[2]
            }
        }.copy()
        if (resolution.height > height) {
            resolution.height = height
        }
        if (resolution.width > width) {
            resolution.width = width
        }
        return resolution
    }

    fun getSlowLinkResolution(slowLinkResolutionIndex: Int):SlowLinkResolution{
        // Uses the same index mapping as getDownwardSlowLink but returns the list entry itself,
        // with no clamping.
        return when(slowLinkResolutionIndex){
            0 -> {
                slowLinkResolutionList[slowLinkResolutionIndex]
            }
            1 -> {
                slowLinkResolutionList[slowLinkResolutionIndex]
            }
            else -> {
                slowLinkResolutionList[2]
            }
        }
    }

    /**
     * Returns the backing list itself.
     */
    fun getSlowLinkResolutions(): ArrayList<SlowLinkResolution> {
        return slowLinkResolutionList
    }
}
