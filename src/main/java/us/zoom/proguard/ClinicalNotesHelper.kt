package us.zoom.proguard

import android.net.Uri

/** Clinical notes state the main-process page needs. */
object ClinicalNotesHelper {

    /** Whether a clinical notes meeting runs now. */
    @JvmStatic
    fun isInMeeting(): Boolean = ClinicalMeetingBridge.isInMeeting()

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
