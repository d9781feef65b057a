/*
 * Wraps a native chat mail service, reached through the Long handle given to the constructor, in
 * Kotlin methods that check for a zero handle and then call a matching JNI function. Draft,
 * session and media file service handles returned by native code are wrapped in new
 * CmmChatMailGroupDraft, CmmChatMailSession and CmmMediaFileService objects, and a returned 0
 * becomes null. Group data crosses the boundary as protobuf bytes: it is parsed into PhoneProtos
 * messages on the way out and serialized with toByteArray on the way in. Delete, recover, update,
 * validate and member-query calls first fetch a sink handle from the CmmChatMailResponseSinkUI
 * instance and return false when that handle is 0. registerEventSink attaches the
 * CmmChatMailSessionServiceSinkUI listener to the native service, and unregisterEventSink detaches
 * it again.
 */
package us.zoom.zphone.zpbx.chatmail

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.server.CmmMediaFileService

public class CmmChatMailSessionService {
    /**
     * Native service pointer, set once by the constructor and never changed. A value of 0 means
     * there is no native object, and every method that reaches native code tests for it first,
     * returning false, null, 0 or nothing.
     */
    private val nativeHandle: Long

    /**
     * Each external takes nativeHandle as its first argument. Long results that the methods below
     * use as draft, session or media file service handles treat 0 as none. ByteArray results are
     * serialized protobuf messages, and null or empty arrays are mapped to null before parsing.
     */
    private external fun createChatMailGroupImpl(nativeHandle: Long, draftHandle: Long): Boolean

    private external fun createChatMailGroupUpdateImpl(nativeHandle: Long): Long

    private external fun createDraftImpl(nativeHandle: Long, generateMediaFilePath: Boolean): Long

    private external fun createSessionImpl(nativeHandle: Long, groupId: String): Long

    /**
     * The Long after nativeHandle in the delete, recover, member-query, update and validate
     * externals is a sink handle. The callers below obtain it from CmmChatMailResponseSinkUI,
     * except queryChatMailGroupByID, which passes 0.
     */
    private external fun deleteAllChatMailGroupImpl(nativeHandle: Long, deleteEventSinkHandler: Long): Boolean

    private external fun deleteAllGroupImpl(nativeHandle: Long, deleteEventSinkHandler: Long): Boolean

    private external fun deleteAllTrashChatMailGroupImpl(nativeHandle: Long, deleteEventSinkHandler: Long): Boolean

    private external fun deleteAllTrashGroupImpl(nativeHandle: Long, deleteEventSinkHandler: Long): Boolean

    private external fun deleteChatMailGroupImpl(nativeHandle: Long, deleteEventSinkHandler: Long, groupIds: List<String>): Boolean

    private external fun discardDraftImpl(nativeHandle: Long)

    private external fun getChatMailGroupByGroupIdFromTrashImpl(nativeHandle: Long, groupId: String): ByteArray?

    private external fun getChatMailGroupByGroupIdImpl(nativeHandle: Long, groupId: String): ByteArray?

    private external fun getChatMailSessionByGroupIdImpl(nativeHandle: Long, groupId: String): Long

    private external fun getDraftImpl(nativeHandle: Long): Long

    private external fun getGroupListImpl(nativeHandle: Long): ByteArray?

    private external fun getGroupTrashListImpl(nativeHandle: Long): ByteArray?

    private external fun getMediaFileServiceImpl(nativeHandle: Long): Long

    private external fun getUnreadCountImpl(nativeHandle: Long): Long

    private external fun queryChatMailGroupByIDImpl(nativeHandle: Long, queryChatMailGroupByIdEventSinkHandler: Long, chatmailGroupId: String): String?

    private external fun queryGroupMemberImpl(nativeHandle: Long, queryGroupMemberEventSinkHandle: Long, groupID: String): Boolean

    private external fun recoverAllChatMailGroupImpl(nativeHandle: Long, recoverEventSinkHandle: Long): Boolean

    private external fun recoverAllGroupImpl(nativeHandle: Long, recoverEventSinkHandle: Long): Boolean

    private external fun recoverChatMailGroupImpl(nativeHandle: Long, recoverEventSinkHandle: Long, groupIds: List<String>): Boolean

    private external fun releaseSessionImpl(nativeHandle: Long, groupId: String)

    private external fun removeEventSinkImpl(nativeHandle: Long, callbackNativeHandle: Long)

    private external fun setEventSinkImpl(nativeHandle: Long, callbackNativeHandle: Long)

    private external fun shareChatMailToNewGroupImpl(nativeHandle: Long, shareUserIds: List<String>, chatmailId: String, isPrivate: Boolean): Boolean

    private external fun updateChatMailGroupImpl(nativeHandle: Long, updateEventSinkHandler: Long, data: ByteArray): Boolean

    private external fun validateGroupMembersImpl(nativeHandle: Long, validateEventSinkHandler: Long, jids: List<String>): Boolean

    public constructor(mNativeHandler: Long) {
        this.nativeHandle = mNativeHandler
    }

    /**
     * Returns false when the service handle is 0, and otherwise returns whatever the native create
     * call returns. setSink is run on the draft before the draft's handle is handed to native
     * code.
     */
    public final fun createChatMailGroup(draft: CmmChatMailGroupDraft): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        draft.setSink()
        return createChatMailGroupImpl(nativeHandle, draft.getNativeHandle())
    }

    /**
     * Asks native code for a new draft and wraps the returned handle. generateMediaFilePath
     * defaults to true and is passed through unchanged. A zero service handle or a zero draft
     * handle both give null.
     */
    public final fun createDraft(generateMediaFilePath: Boolean = true): CmmChatMailGroupDraft? {
        if (nativeHandle == 0L) {
            return null
        }
        var draftHandle = createDraftImpl(nativeHandle, generateMediaFilePath)
        if (draftHandle == 0L) {
            return null
        }
        return CmmChatMailGroupDraft(draftHandle)
    }

    /**
     * No check is made on groupId here, unlike getChatMailSessionByGroupId, which rejects an empty
     * id. A new CmmChatMailSession wrapper is built around each non-zero handle returned.
     */
    public final fun createSession(groupId: String): CmmChatMailSession? {
        if (nativeHandle == 0L) {
            return null
        }
        var sessionHandle = createSessionImpl(nativeHandle, groupId)
        if (sessionHandle == 0L) {
            return null
        }
        return CmmChatMailSession(sessionHandle)
    }

    /**
     * The four delete-all methods share one pattern: a zero service handle or a zero delete sink
     * handle gives false before native code is called. Callers therefore cannot tell a missing
     * sink apart from a native false.
     */
    public final fun deleteAllChatMailGroup(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupDeleteSink()
        if (h == 0L) {
            return false
        }
        return deleteAllChatMailGroupImpl(nativeHandle, h)
    }

    public final fun deleteAllGroup(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupDeleteSink()
        if (h == 0L) {
            return false
        }
        return deleteAllGroupImpl(nativeHandle, h)
    }

    public final fun deleteAllTrashChatMailGroup(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupDeleteSink()
        if (h == 0L) {
            return false
        }
        return deleteAllTrashChatMailGroupImpl(nativeHandle, h)
    }

    public final fun deleteAllTrashGroup(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupDeleteSink()
        if (h == 0L) {
            return false
        }
        return deleteAllTrashGroupImpl(nativeHandle, h)
    }

    /**
     * Wraps the single id in a one-element list, so it follows the same checks as
     * deleteChatMailGroups.
     */
    public final fun deleteChatMailGroup(groupId: String): Boolean {
        return deleteChatMailGroups(arrayListOf(groupId))
    }

    /**
     * An empty list returns false before the sink is fetched. Ids are passed as given, and
     * duplicates or empty strings are not filtered out.
     */
    public final fun deleteChatMailGroups(groupIds: List<String>): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (groupIds.isEmpty()) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupDeleteSink()
        if (h == 0L) {
            return false
        }
        return deleteChatMailGroupImpl(nativeHandle, h, groupIds)
    }

    public final fun discardDraft() {
        if (nativeHandle == 0L) {
            return
        }
        discardDraftImpl(nativeHandle)
    }

    /**
     * The result is null in each of these cases: a zero handle, a null id, null bytes, an empty
     * array or a parse failure. Only the parse failure is logged, so null alone does not show
     * which case happened.
     */
    public final fun getChatMailGroupByGroupId(groupId: String?): PhoneProtos.CmmChatMailGroupProto? {
        if (nativeHandle == 0L) {
            return null
        }
        if (groupId == null) {
            return null
        }
        var groupBytes = getChatMailGroupByGroupIdImpl(nativeHandle, groupId)
        if (groupBytes == null) {
            return null
        } else {
            // An empty array is treated like a missing one and is not parsed, even though protobuf
            // would accept zero bytes as a message with every field at its default.
            if (groupBytes.size == 0) {
                return null
            } else {
                try {
                    return PhoneProtos.CmmChatMailGroupProto.parseFrom(groupBytes)
                } catch (e: Exception) {
                    Logger2.error("CmmChatMailSessionService",
                            "Failed to parse chat mail group: " + e.message,
                            e)
                }
                return null
            }
        }
    }

    /**
     * Follows the same path as getChatMailGroupByGroupId, but reads the group from the trash
     * through a separate native call.
     */
    public final fun getChatMailGroupFromTrash(groupId: String?): PhoneProtos.CmmChatMailGroupProto? {
        if (nativeHandle == 0L) {
            return null
        }
        if (groupId == null) {
            return null
        }
        var groupBytes = getChatMailGroupByGroupIdFromTrashImpl(nativeHandle, groupId)
        if (groupBytes == null) {
            return null
        } else {
            if (groupBytes.size == 0) {
                return null
            } else {
                try {
                    return PhoneProtos.CmmChatMailGroupProto.parseFrom(groupBytes)
                } catch (e: Exception) {
                    Logger2.error(
                            "CmmChatMailSessionService",
                            "Failed to parse chat mail group from trash: " + e.message,
                            e
                    )
                }
                return null
            }
        }
    }

    /**
     * An empty groupId gives null without reaching native code. A non-zero handle is wrapped in a
     * new CmmChatMailSession on each call.
     */
    public final fun getChatMailSessionByGroupId(groupId: String): CmmChatMailSession? {
        if (nativeHandle == 0L) {
            return null
        } else {
            if (groupId.length == 0) {
                return null
            }
            var sessionHandle = getChatMailSessionByGroupIdImpl(nativeHandle, groupId)
            if (sessionHandle == 0L) {
                return null
            }
            return CmmChatMailSession(sessionHandle)
        }
    }

    public companion object {
        public const val TAG: String = "CmmChatMailSessionService"
    }

    /**
     * Reads the current draft instead of creating one. A new CmmChatMailGroupDraft wrapper is
     * built on each non-zero handle.
     */
    public final fun getDraft(): CmmChatMailGroupDraft? {
        if (nativeHandle == 0L) {
            return null
        }
        var draftHandle = getDraftImpl(nativeHandle)
        if (draftHandle == 0L) {
            return null
        }
        return CmmChatMailGroupDraft(draftHandle)
    }

    /**
     * Parses a CmmChatMailGroupProtoList and returns its groups. Null or empty bytes give null
     * instead of an empty list, so callers get null both when there is no data and when parsing
     * fails.
     */
    public final fun getGroupList(): List<PhoneProtos.CmmChatMailGroupProto>? {
        if (nativeHandle == 0L) {
            return null
        }
        var groupListBytes = getGroupListImpl(nativeHandle)
        if (groupListBytes == null) {
            return null
        } else {
            if (groupListBytes.size == 0) {
                return null
            } else {
                try {
                    return PhoneProtos.CmmChatMailGroupProtoList.parseFrom(groupListBytes).getGroupsList()
                } catch (e: Exception) {
                    Logger2.error("CmmChatMailSessionService",
                            "Failed to parse group list: " + e.message,
                            e)
                }
                return null
            }
        }

    }

    /**
     * Follows the same path as getGroupList, but reads from the trash list through a separate
     * native call.
     */
    public final fun getGroupTrashList(): List<PhoneProtos.CmmChatMailGroupProto>? {
        if (nativeHandle == 0L) {
            return null
        }
        var groupListBytes = getGroupTrashListImpl(nativeHandle)
        if (groupListBytes == null) {
            return null
        } else {
            if (groupListBytes.size == 0) {
                return null
            } else {
                try {
                    return PhoneProtos.CmmChatMailGroupProtoList.parseFrom(groupListBytes).getGroupsList()
                } catch (e: Exception) {
                    Logger2.error("CmmChatMailSessionService",
                            "Failed to parse group trash list: " + e.message,
                            e)
                }
                return null
            }
        }

    }

    /**
     * A new CmmMediaFileService wrapper is built around each non-zero handle returned.
     */
    public final fun getMediaFileService(): CmmMediaFileService? {
        if (nativeHandle == 0L) {
            return null
        }
        var mediaFileServiceHandle = getMediaFileServiceImpl(nativeHandle)
        if (mediaFileServiceHandle == 0L) {
            return null
        }
        return CmmMediaFileService(mediaFileServiceHandle)
    }

    public final fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * toInt keeps only the low 32 bits of the native Long. For example, 5 stays 5, but 4294967297
     * (2^32 + 1) becomes 1.
     */
    public final fun getUnreadCount(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getUnreadCountImpl(nativeHandle).toInt()
    }

    /**
     * The native String is returned unchanged. An empty id or a zero handle gives null without a
     * native call.
     */
    public final fun queryChatMailGroupByID(chatmailGroupId: String): String? {
        if (nativeHandle != 0L) {
            if (chatmailGroupId.length != 0) {
                return queryChatMailGroupByIDImpl(nativeHandle, 0, chatmailGroupId)
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Fetches the member-query sink and returns false if it is 0. groupId is passed without an
     * emptiness check.
     */
    public final fun queryGroupMember(groupId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getQueryGroupMemberSink()
        if (h == 0L) {
            return false
        }
        return queryGroupMemberImpl(nativeHandle, h, groupId)
    }

    /**
     * The recover methods use the group recover sink, in the same way the delete methods use the
     * delete sink.
     */
    public final fun recoverAllChatMailGroup(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupRecoverSink()
        if (h == 0L) {
            return false
        }
        return recoverAllChatMailGroupImpl(nativeHandle, h)
    }

    public final fun recoverAllGroup(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupRecoverSink()
        if (h == 0L) {
            return false
        }
        return recoverAllGroupImpl(nativeHandle, h)
    }

    /**
     * Wraps the single id in a one-element list and goes through the same checks as
     * recoverChatMailGroups.
     */
    public final fun recoverChatMailGroup(groupId: String): Boolean {
        return recoverChatMailGroups(arrayListOf(groupId))
    }

    /**
     * An empty list returns false before the recover sink is fetched.
     */
    public final fun recoverChatMailGroups(groupIds: List<String>): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (groupIds.isEmpty()) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupRecoverSink()
        if (h == 0L) {
            return false
        }
        return recoverChatMailGroupImpl(nativeHandle, h, groupIds)
    }

    /**
     * Short-circuit order matters here: init() runs only when the sink is not yet initialized. If
     * init() returns 0, nothing is registered and nothing is reported.
     */
    public final fun registerEventSink() {
        if (nativeHandle != 0L) {
            var ui: ISIPBaseListenerUI = CmmChatMailSessionServiceSinkUI.getInstance()
            if (ui.initialized() || ui.init() != 0L) {
                setEventSinkImpl(nativeHandle, ui.mNativeHandler)
            }
        }
    }

    /**
     * Passes groupId straight to native code without a length check.
     */
    public final fun releaseSession(groupId: String) {
        if (nativeHandle == 0L) {
            return
        }
        releaseSessionImpl(nativeHandle, groupId)
    }

    /**
     * Unlike the group operations above, this call uses no response sink handle. The arguments go
     * to native code unchanged once the service handle is non-zero.
     */
    public final fun shareChatMailToNewGroup(
        shareUserIds: List<String>,
        chatmailId: String,
        isPrivate: Boolean
    ): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return shareChatMailToNewGroupImpl(nativeHandle, shareUserIds, chatmailId, isPrivate)
    }

    /**
     * The sink is removed from this service before nativeUninit runs on it. If the sink was never
     * initialized, neither step runs.
     */
    public final fun unregisterEventSink() {
        if (nativeHandle != 0L) {
            var ui = CmmChatMailSessionServiceSinkUI.getInstance()
            if (ui.initialized()) {
                removeEventSinkImpl(nativeHandle, ui.mNativeHandler)
                ui.nativeUninit()
            }
        }
    }

    /**
     * The update sink is checked before the proto is serialized, so no bytes are produced when the
     * sink handle is 0.
     */
    public final fun updateChatMailGroup(updateParam: PhoneProtos.CmmChatMailGroupUpdateParam): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupUpdateSink()
        if (h == 0L) {
            return false
        }
        var data = updateParam.toByteArray()
        return updateChatMailGroupImpl(nativeHandle, h, data)
    }

    /**
     * jids is passed through without checking for an empty list. Only a zero service handle or a
     * zero validate sink handle gives false on the Kotlin side.
     */
    public final fun validateGroupMembers(jids: List<String>): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        var h = CmmChatMailResponseSinkUI.getInstance().getGroupMembersValidateSink()
        if (h == 0L) {
            return false
        }
        return validateGroupMembersImpl(nativeHandle, h, jids)
    }
}
