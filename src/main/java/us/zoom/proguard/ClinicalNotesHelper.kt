package us.zoom.proguard

import android.net.Uri
import us.zoom.clinical.notes.metadata.ui.multitask.CNoteMultiTaskFragment
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** Clinical notes state the main-process page needs, and the notes panel of the meeting's multitasking sheet. */
object ClinicalNotesHelper {

    private const val TAG = "ClinicalNotesHelper"
    private const val NOTES_PANEL_TAG = "CNoteMultiTaskFragment"

    /** Whether a clinical notes meeting runs now. */
    @JvmStatic
    fun isInMeeting(): Boolean = ClinicalMeetingBridge.isInMeeting()

    /** The meeting's More menu offers clinical notes only where the account has the notes app. */
    fun isClinicalNotesEnabled(): Boolean = ClinicalNoteFeature.flag.isEnabled()

    /** The notes panel (CNoteMultiTaskFragment) is in the front meeting window. */
    fun isNotesOpen(): Boolean =
        ZMActivity.getFrontActivity()?.supportFragmentManager?.findFragmentByTag(NOTES_PANEL_TAG) != null

    /** Puts the notes panel in the front meeting window's multitasking sheet and opens the sheet (half screen). */
    fun openNotesPage() {
        val activity = ZMActivity.getFrontActivity()
        val sheet = activity?.findViewById<ZmMultitaskingViewContainer>(R.id.bottom_sheet_container)
        if (activity == null || sheet == null) {
            Logger2.w(TAG, "openNotesPage: no multitasking sheet in the front window")
            return
        }
        val panel = CNoteMultiTaskFragment()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.bottom_sheet_content_container, panel, NOTES_PANEL_TAG)
            .commitNow()
        sheet.setIMultitaskingBottomSheet(panel)
        sheet.openBottomSheet()
    }

    /**
     * The error code of the notes service's error page URL (".../clinical/client/error?errorCode=n" or ending in
     * ".../error/n"); -1 when the URL carries none.
     */
    @JvmStatic
    fun parseErrorCode(url: String): Int {
        val uri = Uri.parse(url)
        uri.getQueryParameter("errorCode")?.toIntOrNull()?.let { return it }
        uri.getQueryParameter("code")?.toIntOrNull()?.let { return it }
        return uri.lastPathSegment?.toIntOrNull() ?: -1
    }
}
