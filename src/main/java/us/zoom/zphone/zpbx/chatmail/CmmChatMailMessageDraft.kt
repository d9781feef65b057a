/*
 * Wraps a native message draft handle, with a zero-handle check in every method that returns a
 * fixed default instead of calling native code. The message content is read as protobuf bytes and
 * parsed; a parse failure is logged and yields null. setSink and removeSink both look up the
 * message draft sink from CmmChatMailResponseSinkUI. CmmChatMailSession.createChatMailMessage
 * calls setSink on the draft before it sends the draft.
 */
package us.zoom.zphone.zpbx.chatmail

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.server.CmmLocalMediaFile

@StabilityInferred(parameters = 1)
class CmmChatMailMessageDraft(private val nativeHandle: Long) {
    private external fun setSinkImpl(handle: Long, sinkHandle: Long)
    private external fun removeSinkImpl(handle: Long, sinkHandle: Long)
    private external fun getErrorImpl(handle: Long): Int
    private external fun setPrivateImpl(handle: Long, isPrivate: Boolean)
    private external fun getChatMailMessageImpl(handle: Long): ByteArray?
    private external fun getMediaFileImpl(handle: Long): Long
    private external fun getPrivateImpl(handle: Long): Boolean
    private external fun releaseImpl(handle: Long)
    private external fun saveToDBImpl(handle: Long): Boolean
    /**
     * Registers nothing when either the draft handle or the sink handle is zero.
     */
    fun setSink() {
        if (nativeHandle == 0L) {
            return
        }
        val messageDraftSink = CmmChatMailResponseSinkUI.getInstance().getMessageDraftSink()
        if (messageDraftSink == 0L) {
            return
        }
        setSinkImpl(nativeHandle, messageDraftSink)
    }

    /**
     * Uses the same sink lookup as setSink, so the two calls stay paired.
     */
    fun removeSink() {
        if (nativeHandle == 0L) {
            return
        }
        val messageDraftSink = CmmChatMailResponseSinkUI.getInstance().getMessageDraftSink()
        if (messageDraftSink == 0L) {
            return
        }
        removeSinkImpl(nativeHandle, messageDraftSink)
    }

    /**
     * -1 stands for a missing handle; other values come from native code.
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
     * Returns null for a zero handle, for null or empty bytes, or after a parse failure that has
     * been logged.
     */
    fun getChatMailMessage(): PhoneProtos.CmmChatMailMessageProto? {
        var chatMailMessageProto: PhoneProtos.CmmChatMailMessageProto? = null
        if (nativeHandle == 0L) {
            return null
        }
        val bytes = getChatMailMessageImpl(nativeHandle)
        if (bytes != null && bytes.isNotEmpty()) {
            try {
                chatMailMessageProto = PhoneProtos.CmmChatMailMessageProto.parseFrom(bytes)
            } catch (e: Exception) {
                Logger2.error(
                    "CmmChatMailMessageDraft",
                    "Failed to parse ChatMail message: ${e.message}",
                    e
                )
            }
        }
        return chatMailMessageProto
    }

    /**
     * A 0 media file handle maps to null; any other handle gets a new wrapper on each call.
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
     * Leaves nativeHandle unchanged, so the wrapper keeps the same handle value afterwards.
     */
    fun release() {
        if (nativeHandle == 0L) {
            return
        }
        releaseImpl(nativeHandle)
    }

    /**
     * false can mean either a missing handle or a native save that failed.
     */
    fun saveToDB(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else saveToDBImpl(nativeHandle)
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }
}
