/*
 * Keeps call-note drafts in native storage, keyed by trace id. Drafts cross the native boundary as
 * serialized CallNoteProto bytes: addDraft serializes them on the way in and getDraft parses them
 * on the way out. A 0 handle, a null or empty trace id, or a null proto turns each call into a
 * no-op that returns false or null, without reaching native code.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.Logger2

public class CmmCallNotesController(private val nativeHandle: Long) {
    private external fun addDraftImpl(nativeHandler: Long, byteArray: ByteArray): Boolean
    private external fun checkDraftExistImpl(nativeHandler: Long, traceId: String): Boolean
    private external fun deleteAllDraftImpl(nativeHandler: Long)
    private external fun deleteDraftImpl(nativeHandler: Long, traceId: String)
    private external fun getDraftImpl(nativeHandle: Long, traceId: String): ByteArray?

    public fun addDraft(callNoteProto: PhoneProtos.CallNoteProto?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // A null proto gives false, the same result as a native failure.
        return if (callNoteProto == null) {
            false
        } else addDraftImpl(nativeHandle, callNoteProto.toByteArray())
    }

    public fun checkDraftExist(traceId: String?): Boolean {
        traceId ?: return false
        // Example: traceId "" returns false without querying native code, even if the handle is
        // valid.
        return if (nativeHandle == 0L || traceId.length == 0) {
            false
        } else checkDraftExistImpl(nativeHandle, traceId)
    }

    public fun deleteAllDraft() {
        if (nativeHandle == 0L) {
            return
        }
        deleteAllDraftImpl(nativeHandle)
    }

    public fun deleteDraft(traceId: String?) {
        traceId ?: return
        // A null or empty id, or a 0 handle, is ignored silently, with no error or result.
        if (nativeHandle != 0L && traceId.length != 0) {
            deleteDraftImpl(nativeHandle, traceId)
        }
    }

    /**
     * Null means one of: a missing id, a 0 handle, no stored draft, or bytes that fail to parse.
     */
    public fun getDraft(traceId: String?): PhoneProtos.CallNoteProto? {
        traceId ?: return null
        if (nativeHandle == 0L || traceId.length == 0) {
            return null
        }
        val draftImpl = getDraftImpl(nativeHandle, traceId) ?: return null
        return try {
            PhoneProtos.CallNoteProto.parseFrom(draftImpl)
        } catch (e: IOException) {
            Logger2.logException(TAG, e, "callNoteProto, parse content failed!")
            null
        }
    }

    public fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    public companion object {
        public const val TAG: String = "CmmCallNotesController"
    }
}
