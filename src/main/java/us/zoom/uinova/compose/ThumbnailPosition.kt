/*
 * Names the four corners, top or bottom and start or end, where a thumbnail can sit.
 */
package us.zoom.uinova.compose

enum class ThumbnailPosition {
    TopStart, TopEnd, BottomStart, BottomEnd
}
