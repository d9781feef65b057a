/*
 * Wraps a native fax-service handle so Kotlin callers can issue fax requests through JNI external
 * functions. Each public method first checks the handle held since construction and, when it is 0,
 * returns a fallback (false, null, -1 or nothing) without touching native code; otherwise it
 * passes its arguments, together with the handle, to the matching private external function.
 * addEventSink and removeEventSink share the IPBXFaxEventSinkUI singleton's native handler to
 * connect event delivery. requestSendFax and requestDownloadTransmissionReport turn typed inputs
 * into protobuf bytes before the native call, and requestSendFax parses the reply bytes back into
 * a draft item.
 */
package us.zoom.zphone.zpbx.efax

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.DownloadTransReportParam
import us.zoom.proguard.FaxDraftInput
import us.zoom.proguard.FaxDraftItem
import us.zoom.proguard.FaxProtoConverter
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * The handle is fixed for the object's life, so a wrapper built with 0 stays inert: every call
 * returns its fallback and nothing reaches native code.
 */
class PBXFaxService(private val nativeHandle: Long) {

    /**
     * Reverses addEventSink: the sink is unregistered from the native service first, and only then
     * is the shared handler uninitialised.
     */
    fun removeEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val uiHandler: IPBXFaxEventSinkUI = IPBXFaxEventSinkUI.getInstance()
        // If the handler was never initialised there is no native handler to pass, so the method
        // returns without unregistering or uninitialising.
        if (!uiHandler.initialized()) {
            return
        }
        removeEventSinkImpl(nativeHandle, uiHandler.mNativeHandler)
        // This runs after removeEventSinkImpl so the native side is no longer holding this handler
        // when it is torn down.
        uiHandler.nativeUninit()
    }

    /**
     * Each call builds a new PBXFaxDataService around whatever handle the native side returns, so
     * callers should not expect the same instance twice.
     */
    fun getDataService(): PBXFaxDataService? {
        if (nativeHandle == 0L) {
            return null
        }
        val dataServiceHandle = getDataServiceImpl(nativeHandle)
        // A 0 data-service handle means the native side offered none; returning null keeps callers
        // from building a wrapper that could only return fallbacks.
        if (dataServiceHandle == 0L) {
            return null
        }
        return PBXFaxDataService(dataServiceHandle)
    }

    /**
     * Returns -1 on a 0 handle; any other value comes straight from the native check of the given
     * paths.
     */
    fun validateUploadingFiles(originPaths: List<String>): Int {
        return if (nativeHandle == 0L) {
            -1
        } else {
            validateUploadingFilesImpl(nativeHandle, originPaths)
        }
    }

    fun requestRecentFaxHistory(reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestRecentFaxHistoryImpl(nativeHandle, reqId)
        }
    }

    /**
     * No-op on a 0 handle; isInited then reports false for the same reason.
     */
    fun initialize() {
        if (nativeHandle != 0L){
            initializeImpl(nativeHandle)
        }
    }

    fun isInited(): Boolean {
        return if (nativeHandle == 0L){
            false
        }else{
            isInitedImpl(nativeHandle)
        }
    }

    fun recoverFax(faxIds: List<String>, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestRecoverFaxImpl(nativeHandle, faxIds, reqId)
        }
    }

    fun resendFax(faxIds: List<String>, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestResendFaxImpl(nativeHandle, faxIds, reqId)
        }
    }

    fun sendFaxFromDraft(faxId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestSendFaxFromDraftImpl(nativeHandle, faxId)
        }
    }

    fun syncNote(faxId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestSyncNoteImpl(nativeHandle, faxId)
        }
    }

    fun downloadItemPreview(faxId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestDownloadItemPreviewImpl(nativeHandle, faxId)
        }
    }

    fun getNeedNotePrompt(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            getNeedNotePromptImpl(nativeHandle)
        }
    }

    fun cancelUpload(faxId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            cancelUploadImpl(nativeHandle, faxId)
        }
    }

    fun getMoveFaxInPhone(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            getMoveFaxInPhoneImpl(nativeHandle)
        }
    }

    fun permanentDeleteFax(faxIds: List<String>, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestPermanentDeleteFaxImpl(nativeHandle, faxIds, reqId)
        }
    }

    fun deleteNote(noteId: String, faxId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestDeleteNoteImpl(nativeHandle, noteId, faxId)
        }
    }

    /**
     * Returns null in three cases: a 0 handle, an empty or null native reply, or a reply that
     * cannot be parsed as CmmFaxDraftItemProto.
     */
    fun requestSendFax(input: FaxDraftInput): FaxDraftItem? {
        return if (nativeHandle == 0L) {
            null
        } else {
            // The draft input crosses JNI as serialized protobuf bytes produced by
            // FaxProtoConverter, not as a Kotlin object.
            val faxInput = FaxProtoConverter.toFaxInputProto(input).toByteArray()
            val faxDraftItemByte = requestSendFaxImpl(nativeHandle, faxInput)
            // The empty check comes before parsing, so a zero-length reply gives null without a
            // protobuf parse.
            if (faxDraftItemByte == null || faxDraftItemByte.isEmpty()) {
                null
            } else {
                // Only InvalidProtocolBufferException is caught here; any other exception thrown
                // by parsing or by toFaxDraftItem reaches the caller.
                try {
                    val faxDraftProto = PhoneProtos.CmmFaxDraftItemProto.parseFrom(faxDraftItemByte)
                    FaxProtoConverter.toFaxDraftItem(faxDraftProto)
                } catch (e: InvalidProtocolBufferException) {
                    // The parse failure is logged under the PBXFaxService tag, and the caller just
                    // sees null.
                    Logger2.error("PBXFaxService", e, "[requestSendFax] exception")
                    null
                }
            }
        }
    }

    fun updateFaxReadStatus(
        faxIds: List<String>,
        markAsRead: Boolean,
        reqId: String
    ): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestUpdateFaxReadStatusImpl(nativeHandle, faxIds, markAsRead, reqId)
        }
    }

    fun unblockFaxNumber(paramsByte: ByteArray, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestUnBlockFaxNumberImpl(nativeHandle, paramsByte, reqId)
        }
    }

    fun checkNote(faxIdList: List<String>): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestCheckNoteImpl(nativeHandle, faxIdList)
        }
    }

    fun addNote(faxId: String, message: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestAddNoteImpl(nativeHandle, faxId, message)
        }
    }

    fun setNeedNotePrompt(needNotePrompt: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            setNeedNotePromptImpl(nativeHandle, needNotePrompt)
        }
    }

    /**
     * Returns null on a 0 handle; otherwise it returns the native result unchanged, and that
     * result may itself be null.
     */
    fun downloadFax(
        faxId: String,
        reqId: String
    ): String? {
        return if (nativeHandle == 0L) {
            null
        } else {
            return downloadFaxImpl(nativeHandle, faxId, reqId)
        }
    }

    /**
     * reqId identifies the download to cancel; the value is passed through to native code
     * unchanged.
     */
    fun cancelDownload(reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            return cancelDownloadImpl(nativeHandle, reqId)
        }
    }

    fun deleteFax(faxIds: List<String>, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestDeleteFaxImpl(nativeHandle, faxIds, reqId)
        }
    }

    fun blockFaxNumber(paramsByte: ByteArray, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestBlockFaxNumberImpl(nativeHandle, paramsByte, reqId)
        }
    }

    /**
     * followUp is passed through unchanged with the id list, so the same call both sets and clears
     * the follow-up flag.
     */
    fun followUpFax(faxIds: List<String>, followUp: Boolean, reqId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            reqeustFollowUpFaxImpl(nativeHandle, faxIds, followUp, reqId)
        }
    }

    fun requestDownloadTransmissionReport(downloadTransReportParamBean: DownloadTransReportParam): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            // The parameter bean is serialized to protobuf bytes before the call, as
            // requestSendFax does with its input.
            val paramsByteArray = FaxProtoConverter.toTransReportParamProto(downloadTransReportParamBean).toByteArray()
            requestDownloadTransmissionReportImpl(nativeHandle, paramsByteArray)
        }
    }

    fun setMoveFaxInPhone(moveFax: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            setMoveFaxInPhoneImpl(nativeHandle, moveFax)
        }
    }

    fun cancelSending(faxIds: List<String>): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            cancelSendingImpl(nativeHandle, faxIds)
        }
    }

    /**
     * Each private external function below is implemented in native code via JNI; each takes the
     * service handle as its first argument, and the public wrappers above only call them when that
     * handle is non-zero.
     */
    private external fun addEventSinkImpl(nativeHandle: Long, uiHandler: Long)

    private external fun cancelDownloadImpl(nativeHandle: Long, reqId: String): Boolean

    private external fun cancelSendingImpl(nativeHandle: Long, faxIds: List<String>): Boolean

    private external fun cancelUploadImpl(nativeHandle: Long, faxId: String): Boolean

    private external fun downloadFaxImpl(
        nativeHandle: Long,
        faxId: String,
        reqId: String
    ): String?

    private external fun getDataServiceImpl(nativeHandle: Long): Long

    private external fun getMoveFaxInPhoneImpl(nativeHandle: Long): Boolean

    private external fun getNeedNotePromptImpl(nativeHandle: Long): Boolean

    private external fun initializeImpl(nativeHandle: Long)

    private external fun isInitedImpl(nativeHandle: Long): Boolean

    private external fun releaseImpl(nativeHandle: Long)

    private external fun removeEventSinkImpl(nativeHandle: Long, uiHandler: Long)

    private external fun reqeustFollowUpFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        followUp: Boolean,
        reqId: String
    ): Boolean

    private external fun requestAddNoteImpl(
        nativeHandle: Long,
        faxId: String,
        message: String
    ): Boolean

    private external fun requestBlockFaxNumberImpl(
        nativeHandle: Long,
        paramsByte: ByteArray,
        reqId: String
    ): Boolean

    private external fun requestCheckNoteImpl(
        nativeHandle: Long,
        faxIdList: List<String>
    ): Boolean

    private external fun requestDeleteFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun requestDeleteNoteImpl(
        nativeHandle: Long,
        noteId: String,
        faxId: String
    ): Boolean

    private external fun requestDownloadItemPreviewImpl(nativeHandle: Long, faxId: String): Boolean

    private external fun requestDownloadTransmissionReportImpl(
        nativeHandle: Long,
        paramsByte: ByteArray
    ): Boolean

    private external fun requestPermanentDeleteFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun requestRecentFaxHistoryImpl(nativeHandle: Long, reqId: String): Boolean

    private external fun requestRecoverFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun requestResendFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun requestSendFaxFromDraftImpl(nativeHandle: Long, faxId: String): Boolean

    /**
     * The input and output of this call are both serialized protobuf bytes; requestSendFax does
     * the encoding and decoding on the Kotlin side.
     */
    private external fun requestSendFaxImpl(nativeHandle: Long, faxInput: ByteArray?): ByteArray?

    private external fun requestSyncNoteImpl(nativeHandle: Long, faxId: String): Boolean

    private external fun requestUnBlockFaxNumberImpl(
        nativeHandle: Long,
        paramsByte: ByteArray,
        reqId: String
    ): Boolean

    private external fun requestUpdateFaxReadStatusImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        markAsRead: Boolean,
        reqId: String
    ): Boolean

    private external fun setMoveFaxInPhoneImpl(nativeHandle: Long, needMoveFax: Boolean): Boolean

    private external fun setNeedNotePromptImpl(nativeHandle: Long, needNotePrompt: Boolean): Boolean

    private external fun validateUploadingFilesImpl(nativeHandle: Long, originPaths: List<String>): Int

    /**
     * Passes the handle to native release; the Kotlin field keeps its value afterwards, so later
     * calls are still forwarded with it.
     */
    fun release() {
        if (nativeHandle != 0L){
            releaseImpl(nativeHandle)
        }
    }

    /**
     * Connects the shared IPBXFaxEventSinkUI handler to this native service; removeEventSink is
     * the matching teardown.
     */
    fun addEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val uiHandler: ISIPBaseListenerUI = IPBXFaxEventSinkUI.getInstance()
        // init() is attempted only when the handler is not yet initialised, and a 0 result from
        // that attempt means no native handler exists, so registration is skipped; an already
        // initialised handler goes straight to registration.
        if (!uiHandler.initialized() && uiHandler.init() == 0L) {
            return
        }

        // mNativeHandler is the native side of the shared handler; this same value is later passed
        // to removeEventSinkImpl.
        addEventSinkImpl(nativeHandle, uiHandler.mNativeHandler)
    }

}
