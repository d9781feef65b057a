/*
 * Issues recording requests to a native service addressed by a Long handle, and manages the single
 * CmmRecordingServiceSinkUI that receives their results. Every public method returns early with
 * null, false or nothing when the handle is 0. The synchronous reads return data directly:
 * getMediaFileItemByID decodes protobuf bytes, and getRecording wraps a handle in
 * CmmCallRecording. The request methods only return whether a call was made or accepted. Results
 * are delivered through the sink's callbacks, which setEventSink registers with the service and
 * removeEventSink detaches.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

class CmmRecordingService(private val nativeHandle: Long) {
    companion object {
        const val TAG: String = "CmmRecordingService"
    }

    private external fun getMediaFileItemByIDImpl(nativeHandler: Long, id: String?): ByteArray?

    private external fun getRecordingImpl(nativeHandler: Long, recordingId: String?): Long

    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    private external fun requestDownloadMediaFileImpl(nativeHandler: Long, audioId: String?): Boolean

    private external fun requestForUpdateDefaultTranscriptImpl(
        nativeHandle: Long,
        param: ByteArray,
        delayEmitTime: Int,
        lazyMode: Boolean
    ): Boolean

    private external fun requestPlayRecordingURLImpl(nativeHandler: Long, recordingId: String?): Boolean

    private external fun requestRecordingImpl(
        nativeHandler: Long,
        recordingId: String?,
        callLogId: String?
    ): Boolean

    private external fun requestRecordingTranscriptImpl(nativeHandler: Long, recordingId: String?): Boolean

    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * Returns null for a 0 handle, for null or empty bytes, or for bytes that fail protobuf
     * parsing; the parse exception is logged and swallowed.
     */
    fun getMediaFileItemByID(fileId: String): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (nativeHandle == 0L) {
            return null
        } else {
            val mediaFileItemByIDBytes: ByteArray? = getMediaFileItemByIDImpl(nativeHandle, fileId)
            if (mediaFileItemByIDBytes == null || mediaFileItemByIDBytes.size == 0) {
                return null
            }
            try {
                return PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(mediaFileItemByIDBytes)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error("CmmCallLogService", e, "[getFilterParam]exception")
            }
            return null
        }
    }

    /**
     * A 0 result from getRecordingImpl yields null, so this method never returns a
     * CmmCallRecording over a 0 handle.
     */
    fun getRecording(recordingId: String): CmmCallRecording? {
        if (nativeHandle == 0L) {
            return null
        } else {
            val callRecordingHandle: Long = getRecordingImpl(nativeHandle, recordingId)
            if (callRecordingHandle == 0L) {
                return null
            } else {
                return CmmCallRecording(callRecordingHandle)
            }
        }
    }

    /**
     * Acts only when the shared sink is initialized. It first detaches the sink's handle from the
     * service, then releases it with nativeUninit, which zeroes mNativeHandler. In the reverse
     * order, removeEventSinkImpl would receive 0 instead of the registered handle.
     */
    fun removeEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val sinkUI: CmmRecordingServiceSinkUI =
            CmmRecordingServiceSinkUI.getInstance()
        if (sinkUI.initialized()) {
            removeEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
            sinkUI.nativeUninit()
        }
    }

    /**
     * The native Boolean result is dropped, so callers get no value saying whether the request was
     * accepted.
     */
    fun requestDownloadMediaFile(recordingId: String) {
        if (nativeHandle == 0L) {
            return
        }
        requestDownloadMediaFileImpl(nativeHandle, recordingId)
    }

    fun requestPlayRecordingURL(recordingId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        } else {
            return requestPlayRecordingURLImpl(nativeHandle, recordingId)

        }
    }

    fun requestRecording(recordingId: String, callLogId: String) {
        if (nativeHandle == 0L) {
            return
        }
        requestRecordingImpl(nativeHandle, recordingId, callLogId)
    }

    fun requestRecordingTranscript(recordingId: String) {
        if (nativeHandle == 0L) {
            return
        }
        requestRecordingTranscriptImpl(nativeHandle, recordingId)
    }

    /**
     * A null param returns false without a native call. Otherwise the message is serialized with
     * toByteArray and sent with fixed arguments: delayEmitTime 1000 and lazyMode false.
     */
    fun requestUpdateDefaultTranscript(param: PhoneProtos.CmmSIPCallTranscriptLangParam?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (param == null) {
            return false
        }
        return requestForUpdateDefaultTranscriptImpl(nativeHandle, param.toByteArray(), 1000, false)
    }

    /**
     * The || short-circuits, so init() runs only when the sink is not yet initialized. A 0 result
     * from init() counts as failure, and then nothing is registered. A second call finds the sink
     * initialized and registers it again without re-initializing it.
     */
    fun setEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val sinkUI: CmmRecordingServiceSinkUI =
            CmmRecordingServiceSinkUI.getInstance()
        if (sinkUI.initialized() || sinkUI.init() != 0L) {
            setEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
        }
    }
}
