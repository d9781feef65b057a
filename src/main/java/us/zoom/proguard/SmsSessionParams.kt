package us.zoom.proguard

import java.io.Serializable

/**
 * What the SMS conversation screen (PBXSMSActivity) opens: an existing session by id, or a new one
 * to the numbers; scheduleId names a scheduled message to edit there. isFromAllSessionList is true
 * when the screen was opened from the list of all sessions.
 */
data class SmsSessionParams(
    val sessionId: String? = null,
    val toNumbers: List<String>? = null,
    val toPhoneNumber: String? = null,
    val scheduleId: String? = null,
    val isFromAllSessionList: Boolean = false
) : Serializable
