/*
 * Holds one chat-mail group's state. It is built either from a native protobuf message by
 * fromProto or as an empty draft by createDraft, and exposes that state through the ChatMailInfo
 * sort, create, delete-time and permission properties. Members live in a private list that callers
 * only see as copies. The delete permission is worked out on each read by comparing ownerUserId
 * with the signed-in user's id, ignoring case.
 */
package us.zoom.zphone.zpbx.chatmail

import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Locale
import us.zoom.proguard.ChatMailInfo
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ChatMailGroup : ChatMailInfo {
    override var id: String = ""

    var groupName: String = ""
    var ownerUserId: String = ""
    var lastChatmailTime: Long = 0L
    /**
     * Defaults matter: createDraft keeps all of them, and fromProto keeps isAlive and the other
     * optional fields at their defaults when the proto lacks them.
     */
    var isRead: Boolean = true
    var followUpType: Int = 0

    /**
     * Kept private so changes only go through setMembers and addMember.
     */
    private var members: ArrayList<CmmChatMailGroupMemberBean> = arrayListOf()
    var isDeletePending: Boolean = false

    var isChangeStatusPending: Boolean = false

    /**
     * Reflects only the status-change flag; isDeletePending has no effect on this value.
     */
    override val isChangePending: Boolean
        get() = isChangeStatusPending

    var needRequestSyncData: Boolean = false
    var isPrivate: Boolean = false
    var isDeleted: Boolean = false
    var isTrashed: Boolean = false
    var isAlive: Boolean = true
    var hasDraft: Boolean = false
    var deletedTime: Long = 0L

    /**
     * Never read from the proto: fromProto forces it to false, and only createDraft sets it to
     * true.
     */
    var isDraft: Boolean = false

    // A draft always sorts as the most recent entry
    override val sortTime: Long
        get() = if (isDraft) System.currentTimeMillis() else lastChatmailTime

    /**
     * Shares lastChatmailTime with sortTime, so a fresh draft reports a createTime of 0 while its
     * sortTime follows the clock.
     */
    override val createTime: Long
        get() = lastChatmailTime

    override val deleteTime: Long
        get() = deletedTime

    override val isAllowDelete: Boolean
        get() = isOwnedByMe()

    fun getMembers(): List<CmmChatMailGroupMemberBean> {
        // toList returns a new list, so callers cannot change the group's members through it.
        return members.toList()
    }

    fun setMembers(members: List<CmmChatMailGroupMemberBean>) {
        // Clearing first makes this a full replacement, not a merge.
        this.members.clear()
        this.members.addAll(members)
    }

    fun addMember(member: CmmChatMailGroupMemberBean) {
        members.add(member)
    }

    fun getActiveMembers(): List<CmmChatMailGroupMemberBean> {
        // Excludes removed members. For example, 3 members with 1 removed gives 2.
        return getMembers().filter { !it.isRemoved }
    }

    fun isOwnedByMe(): Boolean {
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        // With no messenger available, ownership is denied and the method returns false.
        if (zoomMessenger != null) {
            val currentAccount = PhoneNumberFormatter.userIdFromJid(zoomMessenger.myself?.jid)
            // Both ids are lowercased with Locale.ROOT so the check ignores case without depending
            // on the device locale; for example, "AbC" and "abc" match.
            return StringUtils.isSameString(
                ownerUserId.lowercase(Locale.ROOT),
                currentAccount?.lowercase(Locale.ROOT)
            )
        }
        return false
    }

    companion object {
        fun fromProto(proto: PhoneProtos.CmmChatMailGroupProto): ChatMailGroup {
            val group = ChatMailGroup()

            group.id = proto.id
            group.groupName = proto.groupName
            group.ownerUserId = proto.ownerUserId
            group.lastChatmailTime = proto.lastChatmailTime
            group.isRead = proto.isRead
            group.followUpType = proto.followUpType

            // Members keep the proto's order.
            val members = proto.membersList.map {
                CmmChatMailGroupMemberBean.fromProto(it)
            }
            group.setMembers(members)
            group.isDeletePending = proto.isDeletePending
            group.isChangeStatusPending = proto.isChangeStatusPending

            // Handle optional fields
            if (proto.hasNeedRequestSyncData()) {
                group.needRequestSyncData = proto.needRequestSyncData
            }
            if (proto.hasIsPrivate()) {
                group.isPrivate = proto.isPrivate
            }
            if (proto.hasIsDeleted()) {
                group.isDeleted = proto.isDeleted
            }
            if (proto.hasIsTrashed()) {
                group.isTrashed = proto.isTrashed
            }
            if (proto.hasIsAlive()) {
                group.isAlive = proto.isAlive
            }
            if (proto.hasHasDraft()) {
                group.hasDraft = proto.hasDraft
            }
            if (proto.hasDeletedTime()) {
                group.deletedTime = proto.deletedTime
            }

            group.isDraft = false

            return group
        }

        fun createDraft(): ChatMailGroup {
            // All fields other than isDraft keep their defaults.
            val draft = ChatMailGroup()
            draft.isDraft = true
            return draft
        }
    }
}
