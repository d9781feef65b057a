/*
 * Enumerates four toolbar item values, NONE, REQUEST, SHOW and HIDE, with no behavior attached.
 */
package us.zoom.component.businessline.meeting.feature.captions

enum class ZmCCToolbarItemType {
    NONE,
    REQUEST,
    SHOW,
    HIDE
}
