package us.zoom.proguard

import android.os.SystemClock

/**
 * The media button of a headset used as the push-to-talk key: each press (down then up) toggles talking.
 * Presses that follow each other within [MULTI_PRESS_MS] are a multi-press (a double click), which toggles
 * nothing.
 */
class KeyPressState {
    private var downTime = 0L
    private var upTime = 0L
    private var lastUpTime = 0L
    private var pressCount = 0
    private var talkOn = false
    /** The press (its down time) that last toggled talking, so one press toggles once. */
    private var toggledBy = 0L

    fun recordDown() {
        val now = SystemClock.uptimeMillis()
        pressCount = if (lastUpTime > 0 && now - lastUpTime < MULTI_PRESS_MS) pressCount + 1 else 1
        downTime = now
        upTime = 0L
    }

    fun recordUp() {
        upTime = SystemClock.uptimeMillis()
        lastUpTime = upTime
    }

    /** No press is pending: nothing was pressed since the last reset. */
    fun isReleased(): Boolean = downTime == 0L

    fun isMultiPress(): Boolean = pressCount > 1

    fun isTalkOn(): Boolean = talkOn

    /** The press starts talking when talking is off. */
    fun shouldTriggerDown(): Boolean {
        if (talkOn || toggledBy == downTime) {
            return false
        }
        talkOn = true
        toggledBy = downTime
        return true
    }

    /** The press stops talking when an earlier press started it. */
    fun shouldTriggerUp(): Boolean {
        if (!talkOn || toggledBy == downTime) {
            return false
        }
        talkOn = false
        toggledBy = downTime
        return true
    }

    fun reset() {
        downTime = 0L
        upTime = 0L
        lastUpTime = 0L
        pressCount = 0
        talkOn = false
        toggledBy = 0L
    }

    override fun toString(): String = "down=$downTime, up=$upTime, presses=$pressCount, talkOn=$talkOn"

    companion object {
        const val MULTI_PRESS_MS = 300L
    }
}
