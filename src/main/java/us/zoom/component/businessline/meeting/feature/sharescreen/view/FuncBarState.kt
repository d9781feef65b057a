/*
 * Enumerates four bar states: Normal, Folded, Hide and Draw.
 */
package us.zoom.component.businessline.meeting.feature.sharescreen.view

enum class FuncBarState {
    Normal, Folded, Hide, Draw
}
