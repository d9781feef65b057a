/*
 * Enumerates five meeting label kinds: recurring, three relative days, or custom date.
 */
package us.zoom.component.sdk.premeetingdef

enum class MeetingLabelType {
    RECURRING,
    TODAY,
    TOMORROW,
    YESTERDAY,
    CUSTOM_DATE
}
