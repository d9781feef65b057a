/*
 * Wraps a native group draft handle: every public method checks the handle first and, when it is
 * zero, returns a fixed default without calling native code. Member lists and the group travel
 * across the native boundary as serialized protobuf bytes, and reads parse them back. The parsed
 * group is converted with ChatMailGroup.fromProto. Sink registration takes its handle from
 * CmmChatMailResponseSinkUI, and setSink and removeSink look up the same group draft sink, so they
 * pair up. release frees the native side but leaves the stored handle unchanged.
 */
package us.zoom.zphone.zpbx.chatmail

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.server.CmmLocalMediaFile

@StabilityInferred(parameters = 1)
class CmmChatMailGroupDraft(private val nativeHandle: Long) {
    /**
     * Each native function takes the handle explicitly, because the wrapper keeps no other state.
     */
    private external fun saveToDBImpl(handle: Long): Boolean
    private external fun createMemberImpl(handle: Long): Long
    private external fun setGroupNameImpl(handle: Long, groupName: String?)
    private external fun setMembersImpl(handle: Long, membersData: ByteArray)
    private external fun setSinkImpl(handle: Long, sinkHandle: Long)
    private external fun removeSinkImpl(handle: Long, sinkHandle: Long)
    private external fun getErrorImpl(handle: Long): Int
    private external fun setPrivateImpl(handle: Long, isPrivate: Boolean)
    private external fun setGroupPrivateImpl(handle: Long, value: Int)
    private external fun releaseImpl(handle: Long)
    private external fun getGroupImpl(handle: Long): ByteArray?
    private external fun getGroupNameImpl(handle: Long): String?
    private external fun getMembersImpl(handle: Long): ByteArray?
    private external fun getMediaFileImpl(handle: Long): Long
    private external fun getPrivateImpl(handle: Long): Boolean
    private external fun getGroupPrivateImpl(handle: Long): Int
    private external fun setForwardChatMailIdImpl(handle: Long, forwardId: String?)
    private external fun getForwardChatMailIdImpl(handle: Long): String
    private external fun getMembersCountImpl(handle: Long): Int
    /**
     * Returns false with a zero handle; otherwise it returns whatever the native save reports.
     */
    fun saveToDB(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else saveToDBImpl(nativeHandle)
    }

    /**
     * Returns the raw handle of the new member, or 0 when there is no draft, so callers must check
     * for 0 before wrapping it.
     */
    fun createMember(): Long {
        return if (nativeHandle == 0L) {
            0L
        } else createMemberImpl(nativeHandle)
    }

    fun setGroupName(groupName: String?) {
        if (nativeHandle == 0L) {
            return
        }
        setGroupNameImpl(nativeHandle, groupName)
    }

    /**
     * A null list sends nothing and leaves the native members as they were, while an empty list is
     * still sent as an empty message. For example, two members become one
     * CmmChatMailGroupMemberProtoList with two entries, passed as a single byte array.
     */
    fun setMembers(members: List<PhoneProtos.CmmChatMailGroupMemberProto>?) {
        if (nativeHandle != 0L && members != null) {
            val protoList = PhoneProtos.CmmChatMailGroupMemberProtoList.newBuilder().addAllMembers(members).build()
            setMembersImpl(nativeHandle, protoList.toByteArray())
        }
    }

    /**
     * Both the draft handle and the sink handle must be nonzero; if either is zero, nothing is
     * registered and no error is reported.
     */
    fun setSink() {
        if (nativeHandle == 0L) {
            return
        }
        val groupDraftSink = CmmChatMailResponseSinkUI.getInstance().getGroupDraftSink()
        if (groupDraftSink == 0L) {
            return
        }
        setSinkImpl(nativeHandle, groupDraftSink)
    }

    /**
     * Looks up the same group draft sink as setSink, so it removes exactly what setSink added.
     */
    fun removeSink() {
        if (nativeHandle == 0L) {
            return
        }
        val groupDraftSink = CmmChatMailResponseSinkUI.getInstance().getGroupDraftSink()
        if (groupDraftSink == 0L) {
            return
        }
        removeSinkImpl(nativeHandle, groupDraftSink)
    }

    /**
     * -1 marks the missing handle and is returned without a native call; any other value comes
     * from native code.
     */
    fun getError(): Int {
        return if (nativeHandle == 0L) {
            -1
        } else getErrorImpl(nativeHandle)
    }

    fun setPrivate(isPrivate: Boolean) {
        if (nativeHandle == 0L) {
            return
        }
        setPrivateImpl(nativeHandle, isPrivate)
    }

    /**
     * An integer setting kept apart from the boolean setPrivate; the value goes to native code
     * without any checks.
     */
    fun setGroupPrivate(value: Int) {
        if (nativeHandle == 0L) {
            return
        }
        setGroupPrivateImpl(nativeHandle, value)
    }

    /**
     * nativeHandle is a val and is not reset here, so later calls on this wrapper still pass the
     * same handle to native code.
     */
    fun release() {
        if (nativeHandle == 0L) {
            return
        }
        releaseImpl(nativeHandle)
    }

    /**
     * Returns null for a zero handle, for null or empty bytes, or when parsing throws, which is
     * logged; otherwise it returns the proto converted to ChatMailGroup.
     */
    fun getGroup(): ChatMailGroup? {
        if (nativeHandle == 0L) {
            return null
        }
        val bytes = getGroupImpl(nativeHandle)
        var group: PhoneProtos.CmmChatMailGroupProto? = null
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        try {
            group = PhoneProtos.CmmChatMailGroupProto.parseFrom(bytes)
        } catch (e: Exception) {
            Logger2.error("CmmVoicemailService", e, "[getMembers]")
        }
        return group?.let { ChatMailGroup.fromProto(it) }
    }

    fun getGroupName(): String? {
        return if (nativeHandle == 0L) {
            null
        } else getGroupNameImpl(nativeHandle)
    }

    /**
     * Empty bytes give null, not an empty list, so callers must treat null as "no members".
     */
    fun getMembers(): MutableList<PhoneProtos.CmmChatMailGroupMemberProto>? {
        if (nativeHandle == 0L) {
            return null
        }
        val bytes = getMembersImpl(nativeHandle)
        var memberList: PhoneProtos.CmmChatMailGroupMemberProtoList? = null
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        try {
            memberList = PhoneProtos.CmmChatMailGroupMemberProtoList.parseFrom(bytes)
        } catch (e: Exception) {
            Logger2.error("CmmVoicemailService", e, "[getMembers]")
        }
        return memberList?.membersList
    }

    /**
     * Each call builds a new CmmLocalMediaFile around the returned native handle, and a 0 handle
     * gives null.
     */
    fun getMediaFile(): CmmLocalMediaFile? {
        if (nativeHandle == 0L) {
            return null
        }
        val mediaFileNativeHandle = getMediaFileImpl(nativeHandle)
        return if (mediaFileNativeHandle == 0L) {
            null
        } else CmmLocalMediaFile(mediaFileNativeHandle)
    }

    fun isPrivate(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else getPrivateImpl(nativeHandle)
    }

    /**
     * 0 is the default for a zero handle, so it can't be told apart from a native 0.
     */
    fun getGroupPrivate(): Int {
        return if (nativeHandle == 0L) {
            0
        } else getGroupPrivateImpl(nativeHandle)
    }

    fun setForwardChatMailId(forwardId: String?) {
        if (nativeHandle == 0L) {
            return
        }
        setForwardChatMailIdImpl(nativeHandle, forwardId)
    }

    /**
     * Null only when there is no draft; otherwise it returns the native string.
     */
    fun getForwardChatMailId(): String? {
        return if (nativeHandle == 0L) {
            null
        } else getForwardChatMailIdImpl(nativeHandle)
    }

    /**
     * -1 means no draft, which keeps it distinct from a real count of 0.
     */
    fun getMembersCount(): Int {
        return if (nativeHandle == 0L) {
            -1
        } else getMembersCountImpl(nativeHandle)
    }

    /**
     * Exposes the handle so that other native calls can take this draft as an argument.
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }
}
