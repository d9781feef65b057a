/*
 * Kinds of view that an annotation toolbar entry can be drawn as.
 */
package us.zoom.feature.annotate.toolbar.enums

enum class ToolbarViewType {
    SHAPE_ICON, DIVIDER, IMAGEVIEW;
}
