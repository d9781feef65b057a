/*
 * Distinguishes the plain menu row, rich text, and message or scheduled message editing.
 */
package us.zoom.zmsg.fragment.textmenu

enum class TextMenuType {
    TextMenus,
    RichText,
    EditMessage,
    EditScheduleMessage,
}
