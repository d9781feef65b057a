package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.zmsg.ptapp.jnibean.ZoomFile

/**
 * One chat message of the native core (a session's message, named by session and message id): its
 * content and state are read from the core when asked, through the message JNI facade.
 */
open class ChatMessage(
    @JvmField val sessionId: String,
    @JvmField val messageId: String
) {
    private var fileCount: Int = 0
    private var e2eDecryptNeeded: Boolean = false

    fun getMessageId(): String = messageId

    fun getSessionId(): String = sessionId

    /** The message's send state as the native core holds it. */
    fun getMessageState(): Int = api().getMessageState(this)

    fun getFileCount(): Int = fileCount

    fun setFileCount(count: Int) {
        fileCount = count
    }

    fun needE2EDecrypt(): Boolean = e2eDecryptNeeded

    fun setNeedE2EDecrypt(need: Boolean) {
        e2eDecryptNeeded = need
    }

    // What the native core holds for the message, read through the message JNI facade when asked.

    fun getMessageID(): String = messageId

    fun getBody(): String? = api().getBody(this)

    fun getSenderID(): String? = api().getSenderID(this)

    fun getSenderName(): String? = api().getSenderName(this)

    fun getReceiverID(): String? = api().getReceiverID(this)

    fun getMessageType(): Int = api().getMessageType(this)

    fun getMessageXMPPGuid(): String? = api().getMessageXMPPGuid(this)

    fun getServerSideTime(): Long = api().getServerSideTime(this)

    fun getThreadID(): String? = api().getThreadID(this)

    fun getThreadTime(): Long = api().getThreadTime(this)

    /** A reply in a thread. */
    fun isComment(): Boolean = api().isComment(this)

    /** The root of a thread. */
    fun isThread(): Boolean = api().isThread(this)

    /** The thread of this message is gone on the server. */
    fun isNotExistThread(): Boolean = api().isNotExistThread(this)

    fun isDeletedThread(): Boolean = api().isDeletedThread(this)

    fun isE2EMessage(): Boolean = api().isE2EMessage(this)

    fun isForwardedMessage(): Boolean = api().isForwardedMessage(this)

    fun isSharedMessage(): Boolean = api().isSharedMessage(this)

    fun isNoteMsgForForwardedMsg(): Boolean = api().isNoteMsgForForwardedMsg(this)

    fun isNoteMsgForForwardedBotMsg(): Boolean = api().isNoteMsgForForwardedBotMsg(this)

    fun getLinkUrl(): String? = api().getLinkUrl(this)

    /** The original of a forwarded message (in a group or not, whether its sender is shown, its brief info); null when the core has none. */
    fun getOriginalMessageInfo(): ZMsgProtos.OriginalMessageInfo? =
        api().getOriginalMessageInfo(this)?.let {
            try {
                ZMsgProtos.OriginalMessageInfo.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                null
            }
        }

    /** How the message's file is shared from third-party storage; null when it is not. */
    fun getFileIntegrationShareInfo(): ZMsgProtos.FileIntegrationShareInfo? =
        api().getFileIntegrationShareInfo(this)?.takeIf { it.isNotEmpty() }?.let {
            try {
                ZMsgProtos.FileIntegrationShareInfo.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                null
            }
        }

    /** The ids of the link-preview messages that belong to this message. */
    fun getLinkUnfurlings(): List<String>? = api().getLinkUnfurlings(this)

    fun getLinkMsgID(): String? = api().getLinkMsgID(this)

    /** How the message's files are kept in third-party storage (0 or 1: not there). */
    fun is3rdFileStorageMsg(): Int = api().is3rdFileStorageMsg(this)

    /** The kind of a meeting-chat message. */
    fun getMeetChatMsgType(): Int = api().getMeetChatMsgType(this)

    /** The messages of the meeting chat a meeting chat card stands for, as the core keeps them; null when it keeps none. */
    fun MCCGetMessageVec(): List<MessageItem>? = MessageItem.parseList(api().getMccMessageVec(this))

    /** How far the card's messages are synced; null when the core has no sync context. */
    fun MCCGetMessageSyncCtx(): MessageSyncContext? = MessageSyncContext.parse(api().getMccMessageSyncCtx(this))

    /** The participants of the meeting a meeting chat card stands for, as the core keeps them; null when it keeps none. */
    fun MCCGetParticipantVec(): List<ParticipantInfo>? = ParticipantInfo.parseList(api().getMccParticipantVec(this))

    /** How far the card's participants are synced; null when the core has no sync context. */
    fun MCCGetParticipantSyncCtx(): MessageSyncContext? = MessageSyncContext.parse(api().getMccParticipantSyncCtx(this))

    /** The file at fileIndex of the message; null when the core has none there. */
    fun getFileInfo(fileIndex: Long): FileInfo? = FileInfo().takeIf { api().getFileInfo(this, fileIndex, it) }

    /** The core's file object at fileIndex of the message; null past the last file. */
    fun getFileWithFileIndex(fileIndex: Long): ZoomFile? =
        api().getFileWithFileIndex(this, fileIndex).takeIf { it != 0L }?.let { ZoomFile(it) }

    /** How the download or upload of the file at fileIndex stands; null when the core has none. */
    fun getFileTransferInfo(fileIndex: Long): FileTransferInfo? =
        FileTransferInfo().takeIf { api().getFileTransferInfo(this, fileIndex, it) }

    /** A file of a message, as the core fills it in. */
    class FileInfo {
        @JvmField
        var name: String? = null

        @JvmField
        var size: Long = 0
    }

    /** The transfer of a message's file, as the core fills it in: its state and the bytes moved so far. */
    class FileTransferInfo {
        @JvmField
        var state: Int = 0

        @JvmField
        var transferredSize: Long = 0
    }

    override fun toString(): String = "ChatMessage(sessionId=$sessionId, messageId=$messageId)"

    private companion object {
        fun api(): ChatMessageApi = ZmMessageSDKMgr.getChatDataSource().getChatMessageApi()
    }
}
