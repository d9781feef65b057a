package us.zoom.proguard

/**
 * Status codes of an app's real-time media stream, as the RTMS sink reports them (statusType). The toasts of
 * ZmAanUiMgr name the non-active ones: 1 requested, 8 denied, 9 disabled by the host, 11 enabled by the host,
 * 12 stopped (no longer has access), 13 paused.
 */
object RtmsStatus {
    const val REQUESTED = 1
    const val STARTED = 2
    const val STREAMING = 3
    const val DENIED = 8
    const val HOST_DISABLED = 9
    const val RESUMED = 10
    const val HOST_ENABLED = 11
    const val STOPPED = 12
    const val PAUSED = 13

    private val ACTIVE = setOf(STARTED, STREAMING, RESUMED)

    /** True when [status] is an active (accessing) status and [active] is true, or a non-active one and it is false. */
    @JvmStatic
    fun check(status: Int, active: Boolean): Boolean = (status in ACTIVE) == active
}
