package us.zoom.proguard

/**
 * The top bar's timer label: whether it shows, its text, and whether it counts the meeting's remaining
 * time (else the time connected).
 */
data class RemainingTimerLabel(val isShown: Boolean, val text: String, private val remainingTimer: Boolean) {
    fun isRemainingTimer(): Boolean = remainingTimer
}
