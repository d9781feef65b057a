package us.zoom.proguard

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper

/**
 * The state of the main meeting's proctoring mode as the host tools see it before they start a new mode: whether one
 * runs, and ending it (a disabled context with no share permission, as turning all screens off writes it).
 */
class ProctoringStateHelper private constructor() {

    /** A proctoring mode runs in the main meeting. */
    fun isProctoringActive(): Boolean = ProctoringHelper.isProctoring()

    companion object {
        @JvmField
        val INSTANCE = ProctoringStateHelper()

        /** The toolbar may offer docs: not while a proctoring mode runs. */
        @JvmStatic
        fun canShowDocs(): Boolean = !INSTANCE.isProctoringActive()

        /** Ends the running proctoring mode; the meeting reports the new context (OnProctoringModeContextChanged). */
        fun reset() {
            if (!ZmConfMultiInstHelper.getInstance().setProctoringModeContext(false, 0)) {
                Logger2.w("ProctoringStateHelper", "reset refused")
            }
        }
    }
}
