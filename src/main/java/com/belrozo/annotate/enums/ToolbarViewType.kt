/*
 * The three view kinds a toolbar item can have; their ordinals also serve as adapter item types.
 */
package com.belrozo.annotate.enums

enum class ToolbarViewType {
    SHAPE_ICON, DIVIDER, IMAGEVIEW,
}
