/*
 * Serializable holder of an Int event and a raw byte payload, with equality, hashing and text
 * overridden to use the array's contents.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionPtCommonEventParam(
    val event: Int,
    val content: ByteArray
) : Serializable {

    // compares the content by value, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPtCommonEventParam) return false
        if (event != other.event) return false
        if (!content.contentEquals(other.content)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = event
        // Mixes in the content hash with multiplier 31, so arrays that are equal by content give
        // equal hashes, as equals requires.
        result = 31 * result + content.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints the byte values rather than the array's identity.
        return "ActionPtCommonEventParam(event=$event, content=${content.contentToString()})"
    }
}
