package us.zoom.zphone.zpbx.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

/**
 * Same convention as the media-file wrapper: a 0 handle makes every call return null or false
 * without reaching native code.
 */
@StabilityInferred(parameters = 1)
class CmmMediaFileService(private val mNativeHandle: Long) {
    companion object {
        const val TAG = "CmmMediaFileService"
    }
    
    private external fun removeEventSinkImpl(nativeHandle: Long, callbackNative: Long)
    private external fun setEventSinkImpl(nativeHandle: Long, callbackNative: Long)
    private external fun requestDownloadMediaFileImpl(nativeHandle: Long, mediaFileId: String, customReqId: String, fileType: Int): Boolean
    private external fun requestDownloadMediaAttachmentFileImpl(nativeHandle: Long, mediaFileItem: Long, type: String, subType: String): String?
    private external fun deleteMediaAndAttachmentFileImpl(nativeHandle: Long, mediaFileItem: Long): Boolean
    private external fun getMediaFileItemByIDImpl(nativeHandle: Long, mediaFileId: String): ByteArray?
    private external fun getMediaFileItemByPathImpl(nativeHandle: Long, fileName: String): ByteArray?
    private external fun requestAudioFilePlayURLImpl(nativeHandle: Long, mediaFileId: String): String?

    /**
     * Get the native handle
     * @return The native handle
     */
    fun getNativeHandle(): Long {
        return mNativeHandle
    }

    /**
     * Remove event sink for media file service
     */
    fun removeEventSink() {
        if (mNativeHandle == 0L) {
            return
        }
        
        val sinkUI = CmmMediaFileServiceSinkUI.instance
        if (!sinkUI.initialized()) {
            return
        }
        
        removeEventSinkImpl(mNativeHandle, sinkUI.mNativeHandler)
        // Removing the sink also releases the shared sink instance, so any other registration that
        // uses it loses its native handler.
        sinkUI.nativeUninit()
    }

    /**
     * Set event sink for media file service
     */
    fun setEventSink() {
        if (mNativeHandle == 0L) {
            return
        }
        
        val sinkUI = CmmMediaFileServiceSinkUI.instance
        // The shared sink is initialized lazily. If init returns 0, the call returns without
        // registering anything and without logging.
        if (!sinkUI.initialized()) {
            val initResult = sinkUI.init()
            if (initResult == 0L) {
                return
            }
        }
        
        setEventSinkImpl(mNativeHandle, sinkUI.mNativeHandler)
    }

    /**
     * Request to download media file
     * @param mediaFileId The ID of the media file to download
     * @param customReqId The custom request ID
     * @param fileType The file type
     * @return Whether the request was successful
     */
    fun requestDownloadMediaFile(mediaFileId: String, customReqId: String, fileType: Int): Boolean {
        // A missing handle returns false, the same value as a request the native side rejected.
        if (mNativeHandle == 0L) {
            return false
        }
        
        return requestDownloadMediaFileImpl(mNativeHandle, mediaFileId, customReqId, fileType)
    }

    /**
     * Request to download media attachment file
     * @param mediaFileItem The media file item handle
     * @param type The type
     * @param subType The sub type
     * @return The result of the request, null if the native handle is not set
     */
    fun requestDownloadMediaAttachmentFile(mediaFileItem: Long, type: String, subType: String): String? {
        if (mNativeHandle == 0L) {
            return null
        }
        
        return requestDownloadMediaAttachmentFileImpl(mNativeHandle, mediaFileItem, type, subType)
    }

    /**
     * Delete media and attachment file
     * @param mediaFileItem The media file item handle
     * @return Whether the deletion was successful
     */
    fun deleteMediaAndAttachmentFile(mediaFileItem: Long): Boolean {
        if (mNativeHandle == 0L) {
            return false
        }
        
        return deleteMediaAndAttachmentFileImpl(mNativeHandle, mediaFileItem)
    }

    /**
     * Get media file item by ID
     * @param mediaFileId The media file ID
     * @return The media file item protocol buffer or null if not found
     */
    fun getMediaFileItemByID(mediaFileId: String): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (mNativeHandle == 0L) {
            return null
        }
        
        val payload = getMediaFileItemByIDImpl(mNativeHandle, mediaFileId)
        // A null or empty payload means not found. It is not parsed, because an empty byte array
        // would parse into a default proto instead of null.
        if (payload == null || payload.isEmpty()) {
            return null
        }
        
        return try {
            PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(payload)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(TAG, e, "[getMediaFileItemByID]")
            null
        }
    }

    /**
     * Get media file item by path
     * @param fileName The file name
     * @return The media file item protocol buffer or null if not found
     */
    fun getMediaFileItemByPath(fileName: String): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (mNativeHandle == 0L) {
            return null
        }
        
        val payload = getMediaFileItemByPathImpl(mNativeHandle, fileName)
        // Same not-found rule as the lookup by ID: an empty payload is never parsed.
        if (payload == null || payload.isEmpty()) {
            return null
        }
        
        return try {
            PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(payload)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(TAG, e, "[getMediaFileItemByPath]")
            null
        }
    }

    /**
     * Request audio file play URL
     * @param mediaFileId The media file ID
     * @return The audio file play URL
     */
    fun requestAudioFilePlayURL(mediaFileId: String?): String? {
        // A null or empty id returns null without a native call. After this check, mediaFileId is
        // smart-cast to a non-null String for the native call.
        if (mNativeHandle == 0L || mediaFileId.isNullOrEmpty()) {
            return null
        }
        
        return requestAudioFilePlayURLImpl(mNativeHandle, mediaFileId)
    }
}
