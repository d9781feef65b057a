/*
 * Enumerates the three kinds of filter menu items: type, status and lines.
 */
package us.zoom.zphone.zpbx.ui.efax

enum class FilterMenuItemType {
    TYPE, STATUS, LINES;
}
