/*
 * Carries the language, text and link for a disclaimer or privacy dialog, tagged with a
 * DisclaimerType. All strings default to empty, so isEmpty can tell a param whose text fields were
 * never filled in.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class DisclaimerPrivacyParam(
    val language: String = "",
    val title: String = "",
    val description: String = "",
    val linkUrl: String = "",
    val linkText: String = "",
    val type: DisclaimerType = DisclaimerType.NONE
) {

    /**
     * True only for a zero-length string: null gives false, and whitespace such as " " does not
     * count as blank.
     */
    private fun isBlank(str: String?): Boolean {
        return str?.isEmpty() == true
    }

    /**
     * Ignores type, so a param with TYPE_LOGIN and default strings still reports empty.
     */
    fun isEmpty(): Boolean {
        return (isBlank(language) &&
                isBlank(title) &&
                isBlank(description) &&
                isBlank(linkUrl) &&
                isBlank(linkText)
                )
    }

    override fun toString(): String {
        return "DisclaimerPrivacyParam(" +
                "type= '$type'" +
                ", language='$language'" +
                ", title='$title'" +
                ", description='$description'" +
                ", linkUrl='$linkUrl'" +
                ", linkText='$linkText'" +
                ")"
    }

    enum class DisclaimerType {
        NONE,
        TYPE_LOGIN,
        TYPE_START_OR_JOIN_MEETING,
        TYPE_START_RECORD,
        INTERNAL_MMR_MODE_GUEST_JOIN,
        MEETING_CONNECTOR_GUEST_JOIN
    }
}
