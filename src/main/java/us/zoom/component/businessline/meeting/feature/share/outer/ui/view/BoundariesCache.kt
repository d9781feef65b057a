/*
 * Remembers a Boundaries result together with the container size, image size and scale it came
 * from, so it can be reused while matches reports identical inputs.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.IntSize

// Boundaries computed for a given container size, image size and scale.
internal data class BoundariesCache(
    val _containerSize: IntSize,
    val _imageSize: IntSize,
    val _scale: Float,
    val boundaries: Boundaries,
) {

    /**
     * Scale is compared with exact float equality, so any tiny difference counts as a miss.
     */
    fun matches(containerSize: IntSize, imageSize: IntSize, scale: Float): Boolean =
        this._containerSize == containerSize && this._imageSize == imageSize && this._scale == scale

    companion object {
        @Stable
        val Empty = BoundariesCache(IntSize.Zero, IntSize.Zero, 1f, Boundaries(0f, 0f, 0f, 0f))
    }
}
