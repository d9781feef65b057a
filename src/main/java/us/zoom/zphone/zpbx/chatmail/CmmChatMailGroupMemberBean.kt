/*
 * Holds one chat mail group member as an immutable value and converts it to and from the
 * PhoneProtos member message. The Builder starts every field at the same empty or false default as
 * the constructor, and build() copies them into a new bean. fromProto reads the proto fields
 * directly, but works out group ownership by looking the group up through the CmmChatMailManager
 * singleton. toProto writes back only non-empty strings plus the removed flag, so ownership is
 * never carried in the proto and is recomputed on each fromProto.
 */
package us.zoom.zphone.zpbx.chatmail

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.StringUtils

data class CmmChatMailGroupMemberBean(
    val userId: String = "",
    val jid: String = "",
    val groupId: String = "",
    val displayName: String = "",
    val extensionNumber: String = "",
    val isRemoved: Boolean = false,
    val isGroupOwner: Boolean = false
) {

    /**
     * | Setter(Builder pattern) of [CmmChatMailGroupMemberBean]
     */
    class Builder internal constructor() {
        /**
         * These defaults mirror the constructor defaults, so any setter left uncalled yields the
         * same value as a bean built without that argument.
         */
        private var userId = ""
        private var jid = ""
        private var groupId = ""
        private var displayName = ""
        private var extensionNumber = ""
        private var isRemoved = false
        private var isGroupOwner = false

        fun setUserId(userId: String) = apply { this.userId = userId }

        fun setJid(jid: String) = apply { this.jid = jid }

        fun setGroupId(groupId: String) = apply { this.groupId = groupId }

        fun setDisplayName(displayName: String) = apply { this.displayName = displayName }

        fun setExtensionNumber(extensionNumber: String) =
            apply { this.extensionNumber = extensionNumber }

        /**
         * The isDeleted argument is stored as isRemoved; there is no separate deleted state.
         */
        fun setRemoved(isDeleted: Boolean) = apply { this.isRemoved = isDeleted }

        fun setGroupOwner(isOwner: Boolean) = apply { this.isGroupOwner = isOwner }

        fun build(): CmmChatMailGroupMemberBean {
            return CmmChatMailGroupMemberBean(
                userId,
                jid,
                groupId,
                displayName,
                extensionNumber,
                isRemoved,
                isGroupOwner,
            )
        }
    }

    companion object {

        fun builder() = Builder()

        /**
         * The result depends on the manager's current group data as well as the proto. The same
         * proto can give a different isGroupOwner if the group's owner changes or the group is not
         * yet known.
         */
        fun fromProto(proto: PhoneProtos.CmmChatMailGroupMemberProto): CmmChatMailGroupMemberBean {
            // The member owns the group when its user id matches the group's owner user id
            val isOwner = CmmChatMailManager.instance.getChatMailGroupByGroupId(proto.groupId).let {
                // When no group is found, a null owner id is passed, and isSameString alone
                // decides the outcome.
                StringUtils.isSameString(it?.ownerUserId, proto.userId)
            }
            return CmmChatMailGroupMemberBean(
                userId = proto.userId,
                jid = proto.jid,
                groupId = proto.groupId,
                displayName = proto.displayName,
                extensionNumber = proto.extensionNumber,
                isGroupOwner = isOwner,
                isRemoved = proto.isRemoved,
            )
        }
    }

    /**
     * isGroupOwner is not written. A bean that goes through toProto and then fromProto gets its
     * ownership recalculated rather than preserved.
     */
    fun toProto(): PhoneProtos.CmmChatMailGroupMemberProto {
        return PhoneProtos.CmmChatMailGroupMemberProto.newBuilder().also {
            // Empty strings leave the proto field unset instead of setting it to "". For example,
            // a bean built with only setUserId("u1") produces a proto with just userId "u1" and
            // isRemoved false.
            if (userId.isNotEmpty())
                it.setUserId(userId)
            if (jid.isNotEmpty())
                it.setJid(jid)
            if (groupId.isNotEmpty())
                it.setGroupId(groupId)
            if (displayName.isNotEmpty())
                it.setDisplayName(displayName)
            if (extensionNumber.isNotEmpty())
                it.setExtensionNumber(extensionNumber)
            it.setIsRemoved(isRemoved)
        }.build()
    }
}
