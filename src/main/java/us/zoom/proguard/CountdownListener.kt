package us.zoom.proguard

/** Told by a [CountdownTimer] each second: how long an ongoing meeting has run, or the days until one starts. */
interface CountdownListener {
    fun onDurationChanged(duration: String)

    fun onCountdownChanged(day: Int)
}
