/*
 * Holds decoded GIF frames with optional per-frame delays. It can thin the frames to a requested
 * count by sampling them evenly, and it can free the bitmaps. Equality and hashing compare the
 * delay arrays by content, not by reference.
 */
package com.belrozo.videobox.confapp.meeting.reaction

import android.graphics.Bitmap

import us.zoom.proguard.Logger2

// Helper data class for decode results
data class GifDecodeResult(
    val bitmapList: List<Bitmap>,
    val delays: IntArray?
) {
    fun extractFrames(targetFrameCount: Int): GifDecodeResult {
        val totalFrames = bitmapList.size
        if (targetFrameCount >= totalFrames) {
            return this
        }
        // Spreads the picks evenly from the first frame to the last: 10 frames down to 4 gives
        // step 9/3 = 3.0 and indices 0, 3, 6, 9. A target of 1 gives an infinite step, and 0 *
        // Infinity is NaN, which toInt turns into index 0.
        val step = (totalFrames - 1).toDouble() / (targetFrameCount - 1)
        val indices = ArrayList<Int>(targetFrameCount)
        for (i in 0 until targetFrameCount) {
            indices.add((i * step).toInt())
        }
        val extractedBitmaps = indices.map { bitmapList[it] }
        val extractedDelays = if (delays != null) {
            // Reuses the same indices, so delays must hold at least as many entries as bitmapList.
            indices.map { delays[it] }.toIntArray()
        } else {
            null
        }
        return GifDecodeResult(extractedBitmaps, extractedDelays)
    }
    /**
     * Skips bitmaps that are already recycled and logs any failure instead of rethrowing, so the
     * remaining bitmaps are still processed.
     */
    fun recycleBitmaps() {
        bitmapList.forEach {
            if (!it.isRecycled) {
                try {
                    it.recycle()
                } catch (e: Exception) {
                    Logger2.error("GifDecodeResult", "[recycleBitmaps] Failed to recycle bitmap: $e")
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GifDecodeResult
        if (bitmapList != other.bitmapList) return false
        if (delays != null) {
            if (other.delays == null) return false
            if (!delays.contentEquals(other.delays)) return false
        } else if (other.delays != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = bitmapList.hashCode()
        result = 31 * result + (delays?.contentHashCode() ?: 0)
        return result
    }
}
