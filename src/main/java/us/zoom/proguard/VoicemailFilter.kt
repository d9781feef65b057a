package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto

/**
 * A line whose voicemails the user can see (their own or one shared with them), as a voicemail
 * filter; checked: the list shows its voicemails.
 */
class VoicemailFilter(private val relationship: CmmSIPVoiceMailSharedRelationshipProto, val isChecked: Boolean) {

    val id: String get() = relationship.extensionId

    val label: String get() = relationship.displayName

    val type: Int get() = relationship.type

    /** The user may delete the line's voicemails. */
    val isDeletable: Boolean get() = relationship.deletable

    /** The same line in the same checked state. */
    fun matches(other: VoicemailFilter?): Boolean =
        other != null && relationship == other.relationship && isChecked == other.isChecked
}
