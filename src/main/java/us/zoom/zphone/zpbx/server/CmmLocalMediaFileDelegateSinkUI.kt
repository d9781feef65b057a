package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class CmmLocalMediaFileDelegateSinkUI private constructor() : ISIPBaseListenerUI() {
    
    companion object {
        private const val TAG = "CmmLocalMediaFileDelegateSinkUI"
        
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: CmmLocalMediaFileDelegateSinkUI? = null
        
        @JvmStatic
        fun getInstance(): CmmLocalMediaFileDelegateSinkUI {
            // Double-checked locking. The second null check inside synchronized stops two threads
            // from each creating a sink.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CmmLocalMediaFileDelegateSinkUI().also { INSTANCE = it }
            }
        }
    }
    
    /**
     * Native method declarations for JNI interaction
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)
    
    /**
     * Listener interface for upload events
     */
    interface UploadListener : EventListener2 {
        fun onUploadProgress(fileHandle: Long, progress: Int)
        fun onUploadFinished(fileHandle: Long, success: Boolean)
    }
    
    /**
     * Adapter class for UploadListener to provide default implementations
     */
    open class UploadListenerAdapter : UploadListener {
        override fun onUploadProgress(fileHandle: Long, progress: Int) {
            // Default empty implementation
        }
        
        override fun onUploadFinished(fileHandle: Long, success: Boolean) {
            // Default empty implementation
        }
    }
    
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }
    
    /**
     * Releases the native sink once and resets the handler to 0, so the released handler is not
     * handed to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            Logger2.e(TAG, "Uninitializing CmmLocalMediaFileDelegateSinkUI")
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Native callback method for upload progress
     * Called from JNI when upload progress updates
     * 
     * @param fileHandle The file handle
     * @param progress The upload progress
     */
    fun OnUploadProgress(fileHandle: Long, progress: Int) {
        // Catching here stops a listener exception from propagating back into the native caller.
        // The exception is then passed to the default handler so crash handling still sees it. If
        // no default handler is set, it is only logged.
        try {
            onUploadProgressImpl(fileHandle, progress)
        } catch (e: Throwable) {
            Logger2.b(TAG, "Exception in OnUploadProgress: ${e.message}", e)
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Native callback method for upload completion
     * Called from JNI when upload finishes
     * 
     * @param fileHandle The file handle
     * @param success Whether the upload was successful
     */
    fun OnUploadFinished(fileHandle: Long, success: Boolean) {
        try {
            onUploadFinishedImpl(fileHandle, success)
        } catch (e: Throwable) {
            Logger2.b(TAG, "Exception in OnUploadFinished: ${e.message}", e)
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Implementation of onUploadProgress callback
     * Called when upload progress updates
     * 
     * @param fileHandle The file handle
     * @param progress The upload progress
     */
    private fun onUploadProgressImpl(fileHandle: Long, progress: Int) {
        Logger2.e(TAG, "Upload progress for file $fileHandle: $progress%")
        
        val listeners = mListenerList.getAll()
        // Listeners that do not implement UploadListener are skipped by the safe cast.
        for (listener in listeners) {
            (listener as? UploadListener)?.onUploadProgress(fileHandle, progress)
        }
        
        // Handle specific progress milestones
        when (progress) {
            0 -> Logger2.e(TAG, "Upload started for file $fileHandle")
            25 -> Logger2.e(TAG, "Upload 25% complete for file $fileHandle")
            50 -> Logger2.e(TAG, "Upload 50% complete for file $fileHandle")
            75 -> Logger2.e(TAG, "Upload 75% complete for file $fileHandle")
            100 -> Logger2.e(TAG, "Upload 100% complete for file $fileHandle")
        }
    }

    /**
     * Implementation of onUploadFinished callback
     * Called when upload completes
     * 
     * @param fileHandle The file handle
     * @param success Whether the upload was successful
     */
    private fun onUploadFinishedImpl(fileHandle: Long, success: Boolean) {
        Logger2.e(TAG, "Upload finished for file $fileHandle: ${if (success) "SUCCESS" else "FAILED"}")
        
        val listeners = mListenerList.getAll()
        // Every UploadListener is notified before the success or failure is logged.
        for (listener in listeners) {
            (listener as? UploadListener)?.onUploadFinished(fileHandle, success)
        }
        
        if (success) {
            Logger2.e(TAG, "File $fileHandle uploaded successfully")
        } else {
            Logger2.f(TAG, "File $fileHandle upload failed")
        }
    }
}
