/*
 * Names the outcomes a more-menu choice can lead to, NONE meaning no action.
 */
package us.zoom.zphone.zpbx.ui.history

enum class MoreMenuAction {
    NONE,
    EDIT,
    TRASH_FILTER
}
