package us.zoom.proguard

import android.os.Bundle

/** The meeting SDK's proctoring part (MeetingSdk.getProctoringModule): its controller starts proctoring in the meeting core. */
object ProctoringModule {
    fun getProctoringController(): ProctoringController = ProctoringController
}

/**
 * Starts the proctoring (enhanced multi-share) session once the main meeting's proctoring context is set: the
 * conference facts ([FlagProvider.getProctoringFlags]) and the caller's source (3: the host tools) go to the core.
 */
object ProctoringController {
    fun start(flags: Bundle, source: Int) {
        if (!MainboardGate.isLoaded() || !startImpl(flags, source)) {
            Logger2.w("ProctoringController", "start(%d) refused", source)
        }
    }

    @JvmStatic
    private external fun startImpl(flags: Bundle, source: Int): Boolean
}
