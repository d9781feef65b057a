/*
 * Declares four constants, TITLE, SUBTITLE, LEADING_ICON and TRAILING_ICON, with no extra data.
 */
package us.zoom.prism.menu

enum class MenuElement {
    TITLE,
    SUBTITLE,
    LEADING_ICON,
    TRAILING_ICON,
}
