/*
 * Holds one chat-mail message as an immutable data class, built from a PhoneProtos message proto
 * by the companion factory. fromProto copies each proto field only when the proto reports it as
 * set and otherwise uses the same fallback as the constructor default. Nested media-file and
 * member protos become their own beans. isSelf is worked out once, when the bean is built, by
 * comparing jid with the current messenger user. pendingSync and transcriptTask are the only
 * mutable fields.
 */
package us.zoom.zphone.zpbx.chatmail

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean
import us.zoom.zimmsg.module.ZoomMessengerHolder

data class CmmChatMailMessageBean(
    val id: String = "",
    val groupId: String= "",
    val jid: String = "",
    val mediaFile: CmmSIPMediaFileItemBean? = null,
    val isDeleted: Boolean = false,
    val isPrivate: Boolean = false,
    val level: Int = 0,
    val isRead: Boolean = true,
    val followUpType: Int = 0,
    val isEnableTrans: Boolean = false,
    val createTime: Long = 0,
    val modifyTime: Long = 0,
    val allowPlay: Boolean = true,
    val allowDownload: Boolean = true,
    val allowDelete: Boolean = true,
    val isDeletePending: Boolean = false,
    val isChangeStatusPending: Boolean = false,
    val senderName: String = "",
    val transcript: String = "",
    val transcriptStatus: Int = 0,
    val remoteTranscriptStatus: Int = 0,
    val transcriptLang: String = "",
    val originalSenderName: String = "",
    val originalGroupId: String = "",
    val originalGroupName: String = "",
    val originalCreateTime: Long = 0,
    val member: CmmChatMailGroupMemberBean? = null,
    val isShared: Boolean = false,
    val isTrashed: Boolean = false,
    val maskPiiFlag: Int = 0,
    var transcriptTask: PhoneProtos.CmmSIPCallTranscriptTaskProto? = null,
    val isAlive: Boolean = true,
    val deletedTime: Long = 0L,
) {
    /**
     * Evaluated once per construction, and again by copy() since it calls the constructor. If the
     * messenger or its myself is null, the right side is null, and a non-null jid never equals
     * null, so the message counts as not self. Being declared in the body, it stays out of equals,
     * hashCode and toString.
     */
    val isSelf = jid == ZoomMessengerHolder.getInstance().zoomMessenger?.myself?.jid

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copied bean
     * starts again at false.
     */
    var pendingSync = false

    /**
     * Only followUpType 2 counts as followed up; the default 0 and every other value give false.
     */
    val isFollowedUp: Boolean
        get() = followUpType == 2

    /** The message's voicemail has a transcript. */
    fun hasTranscription(): Boolean = transcript.isNotEmpty()

    /**
     * Because the companion is named MessageFactory, callers can reach fromProto either through
     * the class name or through MessageFactory.
     */
    companion object MessageFactory {
        // Each optional field uses takeIf on its has-check, so an unset field turns the proto into
        // null and the elvis or orEmpty fallback applies. For example, a proto with no isRead set
        // gives null and then true. The media-file bean is created empty and filled by its own
        // fromProto inside also, which returns that bean.
        fun fromProto(proto: PhoneProtos.CmmChatMailMessageProto): CmmChatMailMessageBean {
            // allowDownload is always true here and is not read from the proto. transcriptTask
            // keeps the raw proto object rather than converting it to a bean.
            return CmmChatMailMessageBean(
                id = proto.takeIf { it.hasId() }?.id.orEmpty(),
                groupId = proto.takeIf { it.hasGroupId() }?.groupId.orEmpty(),
                jid = proto.takeIf { it.hasJid() }?.jid.orEmpty(),
                mediaFile = proto.takeIf { it.hasMediaFile() }?.mediaFile?.let { protoFile ->
                    CmmSIPMediaFileItemBean().also { bean ->
                        bean.fromProto(protoFile)
                    }
                },
                isDeleted = proto.takeIf { it.hasIsDeleted() }?.isDeleted ?: false,
                isPrivate = proto.takeIf { it.hasIsPrivate() }?.isPrivate ?: false,
                level = proto.takeIf { it.hasLevel() }?.level ?: 0,
                isRead = proto.takeIf { it.hasIsRead() }?.isRead ?: true,
                followUpType = proto.takeIf { it.hasFollowUpType() }?.followUpType ?: 0,
                isEnableTrans = proto.takeIf { it.hasIsEnableTrans() }?.isEnableTrans ?: false,
                createTime = proto.takeIf { it.hasCreateTime() }?.createTime ?: 0,
                modifyTime = proto.takeIf { it.hasModifyTime() }?.modifyTime ?: 0,
                allowPlay = proto.takeIf { it.hasAllowPlay() }?.allowPlay ?: true,
                allowDownload = true,
                allowDelete = proto.takeIf { it.hasAllowDelete() }?.allowDelete ?: true,
                isDeletePending = proto.takeIf { it.hasIsDeletePending() }?.isDeletePending ?: false,
                isChangeStatusPending = proto.takeIf { it.hasIsChangeStatusPending() }?.isChangeStatusPending ?: false,
                senderName = proto.takeIf { it.hasSenderName() }?.senderName.orEmpty(),
                transcript = proto.takeIf { it.hasTranscript() }?.transcript.orEmpty(),
                transcriptStatus = proto.takeIf { it.hasTranscriptStatus() }?.transcriptStatus ?: 0,
                remoteTranscriptStatus = proto.takeIf { it.hasRemoteTranscriptStatus() }?.remoteTranscriptStatus ?: 0,
                transcriptLang = proto.takeIf { it.hasTranscriptLang() }?.transcriptLang.orEmpty(),
                originalSenderName = proto.takeIf { it.hasOriginalSenderName() }?.originalSenderName.orEmpty(),
                originalGroupId = proto.takeIf { it.hasOriginalGroupId() }?.originalGroupId.orEmpty(),
                originalGroupName = proto.takeIf { it.hasOriginalGroupName() }?.originalGroupName.orEmpty(),
                originalCreateTime = proto.takeIf { it.hasOriginalCreateTime() }?.originalCreateTime ?: 0,
                member = proto.takeIf { it.hasMember() }?.member?.let { CmmChatMailGroupMemberBean.fromProto(it) },
                isShared = proto.takeIf { it.hasIsShared() }?.isShared ?: false,
                isTrashed = proto.takeIf { it.hasIsTrashed() }?.isTrashed ?: false,
                maskPiiFlag = proto.takeIf { it.hasMaskPiiFlag() }?.maskPiiFlag ?: 0,
                transcriptTask = proto.takeIf { it.hasTranscriptTask() }?.transcriptTask,
                isAlive = proto.takeIf { it.hasIsAlive() }?.isAlive ?: true,
                deletedTime = proto.takeIf { it.hasDeletedTime() }?.deletedTime ?: 0L
            )
        }
    }
}
