/*
 * Meeting lifecycle states in declared order, with a lookup from ordinal to state name.
 */
package us.zoom.component.businessline.meeting.api.enums

enum class IZmMeetingState {
    Idle,
    Preparing,
    Prepared,
    Ready,
    Blocked,
    Failed,
    Reloading,
    Leaving,
    Leaved,
    Releasing,
    Released;

    companion object {
        fun nameOf(ordinal: Int): String {
            val values = entries.toTypedArray()
            // Valid ordinals run from 0 to 10, so 4 gives Blocked and 11 gives the error text.
            if (ordinal in 0 until values.size) {
                return values[ordinal].name
            }
            return "Error! Invalid Ordinal"
        }
    }
}
