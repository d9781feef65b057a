package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import us.zoom.module.api.zoomdocs.DocsShareViewModelType
import us.zoom.module.api.zoomdocs.IConfZoomDocsService

/**
 * The state of the main meeting's proctoring mode as the host tools see it before they start a new mode: whether one
 * runs, and ending it (a disabled context with no share permission, as turning all screens off writes it).
 */
class ProctoringStateHelper private constructor() {

    /** A proctoring mode runs in the main meeting. */
    fun isProctoringActive(): Boolean = ProctoringHelper.isProctoring()

    /**
     * The URL of each Docs share the meeting starts from the activity's Docs (its share view model's pending URL);
     * null without the meeting's Docs service.
     */
    fun getZoomDocsShareLiveData(activity: FragmentActivity): LiveData<String>? =
        ServiceLocator2.getInstance().getService(IConfZoomDocsService::class.java)
            ?.getLiveData(activity, DocsShareViewModelType.PENDING_URL, String::class.java)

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
