/*
 * Bundles an invite type, a meeting number and ID, a message template and two string arrays into
 * one serializable value. Its equality and hash code are written by hand so that both arrays count
 * by their contents.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * A data class's generated equals and hashCode would compare the array properties by reference,
 * which is why both are overridden below.
 */
data class QueryInviteBuddiesParam(
    val inviteType: Int,
    val meetingNum: Long,
    val meetingId: String,
    val invitationMsgTemplate: String,
    val buddyJids: Array<String>,
    val emails: Array<String>
) : Serializable {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryInviteBuddiesParam) return false
        if (inviteType != other.inviteType) return false
        if (meetingNum != other.meetingNum) return false
        if (meetingId != other.meetingId) return false
        if (invitationMsgTemplate != other.invitationMsgTemplate) return false
        if (!buddyJids.contentEquals(other.buddyJids)) return false
        if (!emails.contentEquals(other.emails)) return false
        return true
    }

    /**
     * Uses the same six fields as equals, with contentHashCode for the arrays, so objects that are
     * equal by content always hash alike. Change it together with equals.
     */
    override fun hashCode(): Int {
        var result = inviteType
        result = 31 * result + meetingNum.hashCode()
        result = 31 * result + meetingId.hashCode()
        result = 31 * result + invitationMsgTemplate.hashCode()
        result = 31 * result + buddyJids.contentHashCode()
        result = 31 * result + emails.contentHashCode()
        return result
    }
}
