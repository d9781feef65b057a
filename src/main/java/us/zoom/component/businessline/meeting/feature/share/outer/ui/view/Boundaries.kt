/*
 * Holds the allowed minimum and maximum X and Y values together.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

internal data class Boundaries(val minX: Float, val maxX: Float, val minY: Float, val maxY: Float)
