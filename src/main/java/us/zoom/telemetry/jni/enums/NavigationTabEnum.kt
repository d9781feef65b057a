/*
 * Navigation tabs, each pairing a string id with two integer event codes, looked up by id.
 */
package us.zoom.telemetry.jni.enums

enum class NavigationTabEnum(
    val uniqueId: String,
    val eventSource: Int,
    val eventLocation: Int
) {
    MEETINGS("meetings", 19, 29),
    TEAMCHAT("teamchat", 17, 9),
    CALENDAR("calendar", 40, 3),
    MAIL("mail", 33, 26),
    SETTINGS("settings", 35, 33),
    CONTACTS("contacts", 5, 12),
    UNKNOWN("", 0, 0);

    companion object {
        fun fromUniqueId(uniqueId: String): NavigationTabEnum {
            // Scans in declaration order, and any id with no match gives UNKNOWN.
            return entries.firstOrNull { it.uniqueId == uniqueId } ?: UNKNOWN
        }
    }
}
