/*
 * Tells the phone layout of a meeting apart from the tablet layout.
 */
package us.zoom.component.businessline.meeting

enum class ZmMeetingUIMode {
    PHONE,
    TABLET
}
