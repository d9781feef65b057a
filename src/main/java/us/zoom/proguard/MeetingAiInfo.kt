package us.zoom.proguard

/** The AI Companion action of a meeting row. */
data class MeetingAiInfo(
    val accessibility: AccessibilityInfo = AccessibilityInfo()
)
