/*
 * Wraps a native chat mail session handle and exposes session setup, event sink registration,
 * sync, queries, drafts and message operations. Every method checks the handle and, when it is
 * zero, returns false, null or nothing. Queries return protobuf bytes, which are parsed here; null
 * bytes, empty bytes and parse failures (the last one logged under TAG) all give null. Drafts, the
 * media file service and media files come back as raw handles and are wrapped in new objects, with
 * 0 mapped to null. Message update, recover and delete need a nonzero response sink handle from
 * CmmChatMailResponseSinkUI, and createChatMailMessage attaches the draft's sink before it creates
 * the message.
 */
package us.zoom.zphone.zpbx.chatmail

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.videobox.ptapp.PhoneProtos.CmmChatMailGroupProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmChatMailMessageProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmChatMailMessageProtoList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmEditChatMailTranscriptTaskParamProto

import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.server.CmmMediaFileService

@StabilityInferred(parameters = 1)
class CmmChatMailSession(private val nativeHandle: Long) {
    private external fun initializeImpl(nativeHandle: Long): Boolean
    private external fun unInitializeImpl(nativeHandle: Long)
    private external fun isInitializedImpl(nativeHandle: Long): Boolean
    private external fun setEventSinkImpl(nativeHandle: Long, callbackNative: Long)
    private external fun removeEventSinkImpl(nativeHandle: Long, callbackNative: Long)
    private external fun getGroupImpl(nativeHandle: Long): ByteArray?
    private external fun getMediaFileServiceImpl(nativeHandle: Long): Long
    private external fun isChatMailSyncStartedImpl(nativeHandle: Long): Boolean
    private external fun getChatMailSyncTokenImpl(nativeHandle: Long): String?
    private external fun getDraftImpl(nativeHandle: Long): Long
    private external fun hasMorePastChatMailImpl(nativeHandle: Long): Boolean
    /**
     * generateMediaFilePath is passed straight through; the public createDraft defaults it to
     * true.
     */
    private external fun createDraftImpl(nativeHandle: Long, generateMediaFilePath: Boolean): Long
    private external fun getChatMailMessageByIDImpl(
        nativeHandle: Long,
        chatmailId: String
    ): ByteArray?

    private external fun getChatMailItemsByPageImpl(
        nativeHandle: Long,
        startId: String,
        pageCount: Int
    ): ByteArray?

    private external fun getChatMailItemsByIdListImpl(
        nativeHandle: Long,
        idList: Array<String>
    ): ByteArray?

    private external fun recoverChatMailMessageImpl(
        nativeHandle: Long,
        sinkHandle: Long,
        messageId: String
    ): Boolean

    private external fun deleteChatMailMessageImpl(
        nativeHandle: Long,
        sinkHandle: Long,
        messageId: String
    ): Boolean

    private external fun updateChatMailMessageImpl(
        nativeHandle: Long,
        sinkHandle: Long,
        messageId: String,
        isUnread: Boolean?,
        isFollowUp: Boolean?
    ): Boolean

    private external fun getItemListImpl(nativeHandle: Long): ByteArray?
    private external fun requestTranscriptImpl(nativeHandle: Long, chatmailId: String): Boolean
    private external fun setTaskAutoDisplayImpl(
        nativeHandle: Long,
        messageId: String,
        autoDisplay: Boolean
    ): Boolean

    private external fun discardDraftImpl(nativeHandle: Long)
    private external fun requestSyncChatMailImpl(nativeHandle: Long, syncPast: Boolean): Boolean
    private external fun createChatMailMessageImpl(nativeHandle: Long, draftHandle: Long): Boolean
    private external fun requestEditChatMailTranscriptTaskImpl(
        nativeHandle: Long,
        paramData: ByteArray
    ): Boolean

    private external fun requestGetChatMailTranscriptTaskImpl(
        nativeHandle: Long,
        chatmailId: String
    ): Boolean


    /**
     * Returns false with a zero handle; otherwise it returns the native result.
     */
    fun initialize(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else initializeImpl(nativeHandle)
    }

    /**
     * Returns the parsed items, or null for a zero handle, for null or empty bytes, or when
     * parsing fails.
     */
    fun getItemList(): MutableList<CmmChatMailMessageProto>? {
        if (nativeHandle == 0L) {
            return null
        }
        var byteArray = getItemListImpl(nativeHandle)
        if (byteArray != null && byteArray.isNotEmpty()) {
            return try {
                CmmChatMailMessageProtoList.parseFrom(byteArray).itemsList
            } catch (ex: Exception) {
                Logger2.error(
                    TAG,
                    "Failed to parse item list: ${ex.message}",
                    ex
                )
                return null
            }
        }
        return null
    }

    fun unInitialize() {
        if (nativeHandle == 0L) {
            return
        }
        unInitializeImpl(nativeHandle)
    }

    fun isInitialized(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isInitializedImpl(nativeHandle)
    }

    /**
     * Uses the session sink UI if it is already initialized; otherwise it calls init and registers
     * only when init returns a nonzero value. Either way, mNativeHandler is the handle that gets
     * registered.
     */
    fun setEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val chatMailSessionSinkUI = CmmChatMailSessionSinkUI.getInstance()
        if (chatMailSessionSinkUI.initialized() || chatMailSessionSinkUI.init() != 0L) {
            setEventSinkImpl(nativeHandle, chatMailSessionSinkUI.mNativeHandler)
        }
    }

    /**
     * Does nothing when the sink UI was never initialized. The order matters: the sink is detached
     * from the session before nativeUninit runs.
     */
    fun removeEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val chatMailSessionSinkUI = CmmChatMailSessionSinkUI.getInstance()
        if (!chatMailSessionSinkUI.initialized()) {
            return
        }
        removeEventSinkImpl(nativeHandle, chatMailSessionSinkUI.mNativeHandler)
        chatMailSessionSinkUI.nativeUninit()
    }

    /**
     * Returns the raw group proto rather than a converted object; empty bytes or a parse failure
     * give null.
     */
    fun getGroup(): CmmChatMailGroupProto? {
        if (nativeHandle == 0L) {
            return null
        }
        var byteArray =  getGroupImpl(nativeHandle) ?: return null
        if (byteArray.isNotEmpty()) {
            return try {
                CmmChatMailGroupProto.parseFrom(byteArray)
            } catch (ex: Exception) {
                Logger2.error(
                    TAG,
                    "Failed to parse group: ${ex.message}",
                    ex
                )
                null
            }
        }
        return null
    }

    /**
     * Wraps the service handle in a new CmmMediaFileService on each call, and 0 gives null.
     */
    fun getMediaFileService(): CmmMediaFileService? {
        if (nativeHandle == 0L) {
            return null
        }
        val mediaFileServiceNativeHandle = getMediaFileServiceImpl(nativeHandle)
        return if (mediaFileServiceNativeHandle == 0L) {
            null
        } else CmmMediaFileService(mediaFileServiceNativeHandle)
    }

    fun isChatMailSyncStarted(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isChatMailSyncStartedImpl(nativeHandle)
    }

    fun getSyncToken(): String? {
        return if (nativeHandle == 0L) {
            null
        } else getChatMailSyncTokenImpl(nativeHandle)
    }

    fun hasMorePastChatMail(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else hasMorePastChatMailImpl(nativeHandle)
    }

    /**
     * Creates a new native draft; a 0 handle from native code means creation failed, and null is
     * returned.
     */
    fun createDraft(generateMediaFilePath: Boolean = true): CmmChatMailMessageDraft? {
        if (nativeHandle == 0L) {
            return null
        }
        val draftNativeHandle = createDraftImpl(nativeHandle, generateMediaFilePath)
        return if (draftNativeHandle == 0L) {
            null
        } else CmmChatMailMessageDraft(draftNativeHandle)
    }

    /**
     * Each call wraps the returned draft handle in a new object.
     */
    fun getDraft(): CmmChatMailMessageDraft? {
        if (nativeHandle == 0L) {
            return null
        }
        val draftNativeHandle = getDraftImpl(nativeHandle)
        return if (draftNativeHandle == 0L) {
            null
        } else CmmChatMailMessageDraft(draftNativeHandle)
    }

    /**
     * The id is passed on without checks; empty or unparsable bytes give null.
     */
    fun getChatMailMessageById(chatmailId: String): CmmChatMailMessageProto? {
        if (nativeHandle == 0L) {
            return null
        }
        var byteArray = getChatMailMessageByIDImpl(nativeHandle, chatmailId)
        return if (byteArray != null && byteArray.isNotEmpty()) {
            try {
                CmmChatMailMessageProto.parseFrom(byteArray)
            } catch (ex: Exception) {
                Logger2.error(
                    TAG,
                    "Failed to parse chatmail message: ${ex.message}",
                    ex
                )
                null
            }
        } else null
    }

    /**
     * A null startId becomes "" because the native parameter does not accept null. For example,
     * (null, 20) passes "" and 20.
     */
    fun getChatMailItemsByPage(
        startId: String?,
        pageCount: Int
    ): MutableList<CmmChatMailMessageProto>? {
        if (nativeHandle == 0L) {
            return null
        }
        var byteArray = getChatMailItemsByPageImpl(nativeHandle, startId ?: "", pageCount)
        return if (byteArray != null && byteArray.isNotEmpty()) {
            try {
                CmmChatMailMessageProtoList.parseFrom(byteArray).itemsList
            } catch (ex: Exception) {
                Logger2.error(
                    TAG,
                    "Failed to parse chatmail messages by page: ${ex.message}",
                    ex
                )
                return null
            }
        } else null
    }

    /**
     * An empty list returns null without calling native code; otherwise the list is copied into an
     * Array<String> for the native call.
     */
    fun getChatMailItemsByIdList(idList: MutableList<String>): MutableList<CmmChatMailMessageProto>? {
        if (nativeHandle == 0L || idList.isEmpty()) {
            return null
        }
        var byteArray = getChatMailItemsByIdListImpl(nativeHandle, idList.toTypedArray())
        return if (byteArray != null && byteArray.isNotEmpty()) {
            try {
                CmmChatMailMessageProtoList.parseFrom(byteArray).itemsList
            } catch (ex: Exception) {
                Logger2.error(
                    TAG,
                    "Failed to parse chatmail items by ID list: ${ex.message}",
                    ex
                )
                return null
            }
        } else null
    }

    /**
     * A null or empty id returns false without calling native code.
     */
    fun requestTranscript(chatmailId: String?): Boolean {
        var ret = false
        if (nativeHandle == 0L || chatmailId.isNullOrEmpty()) {
            return ret
        }
        return requestTranscriptImpl(nativeHandle, chatmailId)
    }

    /**
     * Needs a nonzero handle and a non-empty messageId; otherwise it returns false.
     */
    fun setTaskAutoDisplay(messageId: String?, autoDisplay: Boolean): Boolean {
        return if (nativeHandle != 0L && !messageId.isNullOrEmpty()) {
            setTaskAutoDisplayImpl(nativeHandle, messageId, autoDisplay)
        } else false
    }

    /**
     * Unlike requestTranscript, the id is not checked before the native call.
     */
    fun requestGetChatMailTranscriptTask(chatmailId: String): Boolean {
        return if (nativeHandle != 0L) {
            requestGetChatMailTranscriptTaskImpl(nativeHandle, chatmailId)
        } else false
    }

    /**
     * isUnread and isFollowUp go to native code as nullable booleans, so null is passed on as
     * null. The call also returns false when there is no message update sink.
     */
    fun updateChatMailMessage(
        messageId: String,
        isUnread: Boolean?,
        isFollowUp: Boolean?
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val messageUpdateSink = CmmChatMailResponseSinkUI.getInstance().getMessageUpdateSink()
        return if (messageUpdateSink == 0L) {
            false
        } else updateChatMailMessageImpl(
            nativeHandle,
            messageUpdateSink,
            messageId,
            isUnread,
            isFollowUp
        )
    }

    /**
     * The parameters are serialized to bytes before the native call.
     */
    fun requestEditChatMailTranscriptTask(paramProto: CmmEditChatMailTranscriptTaskParamProto): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val bytes = paramProto.toByteArray()
        return requestEditChatMailTranscriptTaskImpl(nativeHandle, bytes)
    }

    /**
     * syncPast is passed on unchanged; the result is false with a zero handle.
     */
    fun requestSyncChatMail(syncPast: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else requestSyncChatMailImpl(nativeHandle, syncPast)
    }

    /**
     * Does nothing when the handle is zero.
     */
    fun discardDraft() {
        if (nativeHandle == 0L) {
            return
        }
        discardDraftImpl(nativeHandle)
    }

    /**
     * draft.setSink runs first, so the draft's response sink is attached before creation starts.
     * If setSink skips registration, creation still goes ahead.
     */
    fun createChatMailMessage(draft: CmmChatMailMessageDraft): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else run {
            draft.setSink()
            createChatMailMessageImpl(nativeHandle, draft.getNativeHandle())
        }
    }

    /**
     * Returns false when the recover sink handle is 0, without sending the request.
     */
    fun recoverChatMailMessage(messageId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val messageRecoverSink = CmmChatMailResponseSinkUI.getInstance().getMessageRecoverSink()
        return if (messageRecoverSink == 0L) {
            false
        } else recoverChatMailMessageImpl(nativeHandle, messageRecoverSink, messageId)
    }

    /**
     * Returns false when the delete sink handle is 0, without sending the request.
     */
    fun deleteChatMailMessage(messageId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val messageDeleteSink = CmmChatMailResponseSinkUI.getInstance().getMessageDeleteSink()
        return if (messageDeleteSink == 0L) {
            false
        } else deleteChatMailMessageImpl(nativeHandle, messageDeleteSink, messageId)
    }

    /**
     * Exposes the session handle so it can be passed to other native calls.
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * TAG tags the log entries written when parsing fails in this class.
     */
    companion object {
        const val TAG = "CmmChatMailSession"
    }
}
