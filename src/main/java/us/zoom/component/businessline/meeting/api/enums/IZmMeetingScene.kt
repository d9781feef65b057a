/*
 * Meeting scene constants, with a lookup from ordinal to constant name.
 */
package us.zoom.component.businessline.meeting.api.enums

enum class IZmMeetingScene {
    None,
    Speaker,
    Gallery,
    ShareViewer;

    companion object {
        fun nameOf(ordinal: Int): String {
            val values = entries.toTypedArray()
            // Example: 3 gives ShareViewer, while -1 or 4 give the error text.
            if (ordinal in 0 until values.size) {
                return values[ordinal].name
            }
            return "Error! Invalid Ordinal"
        }
    }
}
