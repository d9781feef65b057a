/*
 * Holds the terms and privacy URLs for a GDPR confirmation and the reason it is asked. requestCode
 * is private, but it still appears in toString and takes part in data-class equality.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class GDPRConfirmParam(
    private val requestCode: Int = 0,
    val tosUrl: String,
    val privacyUrl: String,
    var type: GDPRConfirmType
) {
    override fun toString(): String {
        return "GDPRConfirmParam(requestCode=$requestCode, tosUrl=$tosUrl, privacyUrl=$privacyUrl, type=$type)"
    }

    enum class GDPRConfirmType {
        SIGN_IN,
        JOIN_MEETING,
        CANNOT_JOIN_MEETING
    }
}
