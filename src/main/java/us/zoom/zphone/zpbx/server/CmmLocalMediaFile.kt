package us.zoom.zphone.zpbx.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.Logger2

/**
 * Wraps a native media-file object by its handle. A handle of 0 turns every call into a logged
 * no-op that returns null, 0 or false, so native code never receives a 0 handle.
 */
@StabilityInferred(parameters = 1)
class CmmLocalMediaFile(private val mNativeHandle: Long) {
    companion object {
        const val TAG = "CmmLocalMediaFile"
    }
    
    // Native method declarations
    private external fun setFileNameImpl(nativeHandle: Long, fileName: String, autoSetFileType: Boolean)
    private external fun getFileNameImpl(nativeHandle: Long): String?
    private external fun setFilePathImpl(nativeHandle: Long, filePath: String, autoSetFileNameAndType: Boolean)
    private external fun getFilePathImpl(nativeHandle: Long): String?
    private external fun setFileTypeImpl(nativeHandle: Long, fileType: String)
    private external fun getFileTypeImpl(nativeHandle: Long): String?
    private external fun getFileSizeImpl(nativeHandle: Long): Long
    private external fun setAutoDeleteFileWhenUploadedImpl(nativeHandle: Long, autoDelete: Boolean)
    private external fun getAutoDeleteFileWhenUploadedImpl(nativeHandle: Long): Boolean
    private external fun setCalculateMd5AfterUploadedImpl(nativeHandle: Long, calculateMd5: Boolean)
    private external fun getCalculateMd5AfterUploadedImpl(nativeHandle: Long): Boolean
    private external fun setDurationInSecondsImpl(nativeHandle: Long, durationInSeconds: Int)
    private external fun getDurationInSecondsImpl(nativeHandle: Long): Int
    private external fun getUploadedImpl(nativeHandle: Long): Boolean
    private external fun getUploadProgressImpl(nativeHandle: Long): Int
    private external fun getMd5Impl(nativeHandle: Long): String?
    private external fun addDelegateImpl(nativeHandle: Long, delegateNative: Long)
    private external fun removeDelegateImpl(nativeHandle: Long, delegateNative: Long)
    private external fun getFileIdImpl(nativeHandle: Long): String?
    
    /**
     * Set file name for the media file
     * @param fileName The name of the file
     * @param autoSetFileType Whether to automatically set file type
     */
    fun setFileName(fileName: String, autoSetFileType: Boolean = false) {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set file name")
            return
        }
        
        // An empty name is logged and dropped, and the native value stays as it was.
        // autoSetFileType has no effect in that case.
        if (fileName.isEmpty()) {
            Logger2.f(TAG, "File name is empty")
            return
        }
        
        setFileNameImpl(mNativeHandle, fileName, autoSetFileType)
    }

    /**
     * Get file name
     * @return The file name
     */
    fun getFileName(): String? {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get file name")
            return null
        }
        
        return getFileNameImpl(mNativeHandle)
    }

    /**
     * Set file path for the media file
     * @param filePath The path of the file
     * @param autoSetFileNameAndType Whether to automatically set file name and type
     */
    fun setFilePath(filePath: String, autoSetFileNameAndType: Boolean = false) {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set file path")
            return
        }
        
        // An empty path is logged and dropped, so neither the path nor the name and type it might
        // derive are changed.
        if (filePath.isEmpty()) {
            Logger2.f(TAG, "File path is empty")
            return
        }
        
        setFilePathImpl(mNativeHandle, filePath, autoSetFileNameAndType)
    }

    /**
     * Get file path
     * @return The file path
     */
    fun getFilePath(): String? {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get file path")
            return null
        }
        
        return getFilePathImpl(mNativeHandle)
    }

    /**
     * Set file type
     * @param fileType The type of the file
     */
    fun setFileType(fileType: String) {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set file type")
            return
        }
        
        if (fileType.isEmpty()) {
            Logger2.f(TAG, "File type is empty")
            return
        }
        
        setFileTypeImpl(mNativeHandle, fileType)
    }

    /**
     * Get file type
     * @return The file type
     */
    fun getFileType(): String? {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get file type")
            return null
        }
        
        return getFileTypeImpl(mNativeHandle)
    }

    /**
     * Get file size
     * @return The size of the file
     */
    fun getFileSize(): Long {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get file size")
            // A missing handle returns 0, which looks the same as an empty file.
            return 0L
        }
        
        return getFileSizeImpl(mNativeHandle)
    }

    /**
     * Set whether to automatically delete file when uploaded
     * @param value Whether to automatically delete file when uploaded
     */
    fun setAutoDeleteFileWhenUploaded(value: Boolean) {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set auto delete")
            return
        }
        
        setAutoDeleteFileWhenUploadedImpl(mNativeHandle, value)
    }

    /**
     * Check if auto delete file when uploaded is enabled
     * @return Whether auto delete is enabled
     */
    fun getAutoDeleteFileWhenUploaded(): Boolean {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot check auto delete")
            return false
        }
        
        return getAutoDeleteFileWhenUploadedImpl(mNativeHandle)
    }

    /**
     * Set whether to calculate MD5 after uploaded
     * @param value Whether to calculate MD5 after uploaded
     */
    fun setCalculateMd5AfterUploaded(value: Boolean) {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set calculate MD5")
            return
        }
        
        setCalculateMd5AfterUploadedImpl(mNativeHandle, value)
    }

    /**
     * Check if calculate MD5 after uploaded is enabled
     * @return Whether calculate MD5 is enabled
     */
    fun getCalculateMd5AfterUploaded(): Boolean {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot check calculate MD5")
            return false
        }
        
        return getCalculateMd5AfterUploadedImpl(mNativeHandle)
    }

    /**
     * Set duration in seconds
     * @param value The duration in seconds
     */
    fun setDurationInSeconds(value: Int) {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set duration")
            return
        }
        
        // Negative values are rejected and leave the stored duration unchanged. Zero is accepted.
        if (value < 0) {
            Logger2.f(TAG, "Duration cannot be negative: $value")
            return
        }
        
        setDurationInSecondsImpl(mNativeHandle, value)
    }

    /**
     * Get duration in seconds
     * @return The duration in seconds
     */
    fun getDurationInSeconds(): Int {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get duration")
            return 0
        }
        
        return getDurationInSecondsImpl(mNativeHandle)
    }

    /**
     * Check if file is uploaded
     * @return Whether the file is uploaded
     */
    fun getUploaded(): Boolean {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot check upload status")
            // A missing handle reads as not uploaded, so callers cannot tell it apart from a
            // pending upload.
            return false
        }
        
        return getUploadedImpl(mNativeHandle)
    }

    /**
     * Get upload progress
     * @return The upload progress
     */
    fun getUploadProgress(): Int {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get upload progress")
            // A missing handle returns 0, the same value as an upload that has not started.
            return 0
        }
        
        return getUploadProgressImpl(mNativeHandle)
    }

    /**
     * Get MD5 hash of the file
     * @return The MD5 hash
     */
    fun getMd5(): String? {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get MD5")
            return null
        }
        
        return getMd5Impl(mNativeHandle)
    }

    /**
     * Get native handle
     * @return The native handle
     */
    fun getNativeHandle(): Long {
        // This can be 0. Use it to check whether the wrapper is backed by a native object.
        return mNativeHandle
    }

    /**
     * Add upload delegate to receive upload progress and completion events
     */
    fun addUploadDelegate() {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot set upload delegate")
            return
        }
        
        val delegateSink = CmmLocalMediaFileDelegateSinkUI.getInstance()
        
        // The shared sink is created lazily on first use. If init returns 0 there is no native
        // sink, so registration is skipped instead of passing a 0 handler to native code.
        if (!delegateSink.initialized()) {
            val initResult = delegateSink.init()
            if (initResult == 0L) {
                Logger2.b(TAG, "Failed to initialize upload delegate sink")
                return
            }
        }
        
        addDelegateImpl(mNativeHandle, delegateSink.mNativeHandler)
    }

    /**
     * Remove upload delegate
     */
    fun removeUploadDelegate() {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot remove upload delegate")
            return
        }
        
        val delegateSink = CmmLocalMediaFileDelegateSinkUI.getInstance()
        
        // If the sink was never initialized, nothing was registered, so there is nothing to remove
        // and no 0 handler is sent to native code.
        if (!delegateSink.initialized()) {
            return
        }
        
        removeDelegateImpl(mNativeHandle, delegateSink.mNativeHandler)
        // The sink is a single shared instance. Releasing it here detaches it from every other
        // file it was added to, not just this one, and the next addUploadDelegate has to
        // initialize it again.
        delegateSink.nativeUninit()
    }

    /**
     * Get file ID
     * @return The file ID
     */
    fun getFileId(): String? {
        if (mNativeHandle == 0L) {
            Logger2.f(TAG, "Native handler is null, cannot get file ID")
            return null
        }
        
        return getFileIdImpl(mNativeHandle)
    }
}
