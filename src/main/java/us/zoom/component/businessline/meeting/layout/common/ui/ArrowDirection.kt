/*
 * Names the four directions an arrow can point: up, down, left and right.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

enum class ArrowDirection {
    UP, DOWN,
    LEFT, RIGHT,
}
