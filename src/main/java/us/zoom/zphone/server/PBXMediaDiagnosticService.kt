package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.Logger2

/**
 * This class provides the pbx media diagnostic API, which includes: 
 * 1. Submit NPS feedback. 
 * 2. Allows to register a native listener. 
 * 3. Sets, gets and clears the call context JSON string.
 */
@StabilityInferred(parameters = 1)
class PBXMediaDiagnosticService(private val nativeHandle: Long) {
    companion object {
        private const val TAG = "PBXMediaDiagnosticService"
    }
    
    // Helper methods
    fun isValid(): Boolean = nativeHandle != 0L

    /**
     * Get the native handle.
     *
     * @return The native handle.
     */
    fun getNativeHandle(): Long = nativeHandle

    /**
     * Set the native listener.
     *
     * @param listenerNative A raw pointer of the listener.
     */
    fun setListener(listenerNative: Long) {
        // A zero handle means there is no native object. Every public method checks this first and
        // returns a neutral result: nothing, false, null or "{}".
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return
        }
        
        setListenerImpl(nativeHandle, listenerNative)
    }

    /**
     * Submit NPS feedback in json format.
     * 
     * @param paramJson The parameter in json format.
     * @return true if the request is submitted successfully, false otherwise.
     */
    fun submitNpsFeedback(paramJson: String): Boolean {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return false
        }
        
        // An empty string is rejected here and returns false, so the native submit never receives
        // "".
        if (paramJson.isEmpty()) {
            Logger2.warn(TAG, "Parameter JSON is empty")
            return false
        }
        
        return submitNpsFeedbackImpl(nativeHandle, paramJson)
    }

    /**
     * Set or update the call context JSON string.
     *
     * @param contextJson The call context in json format.
     */
    fun setCallContext(contextJson: String) {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return
        }
        
        // An empty context is ignored rather than clearing the stored one. Use clearCallContext to
        // clear it.
        if (contextJson.isEmpty()) {
            Logger2.warn(TAG, "Context JSON is empty")
            return
        }
        
        setCallContextImpl(nativeHandle, contextJson)
    }

    /**
     * Get the call context JSON string in json format.
     * 
     * @return The call context in json format, or null if it is empty or the handle is invalid.
     */
    fun getCallContext(): String? {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return null
        }
        
        val contextJson = getCallContextImpl(nativeHandle)
        // The native empty string is reported as null. Null therefore covers both an unset context
        // and an invalid handle.
        return if (contextJson.isEmpty()) null else contextJson
    }

    /**
     * Clear the call context JSON string.
     */
    fun clearCallContext() {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return
        }
        
        clearCallContextImpl(nativeHandle)
    }

    /**
     * Get the system context in json string.
     * 
     * @return The system context as JSON string, or "{}" if the handle is invalid.
     */
    fun getSystemContext(): String {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            // "{}" is an empty JSON object, so callers can parse the result without a null check.
            return "{}"
        }
        return getSystemContextImpl(nativeHandle)
    }

    private external fun setListenerImpl(
        nativeHandle: Long,
        listenerNative: Long
    )

    private external fun submitNpsFeedbackImpl(
        nativeHandle: Long,
        paramJson: String
    ): Boolean
    
    private external fun setCallContextImpl(
        nativeHandle: Long,
        contextJson: String
    )
    
    private external fun getCallContextImpl(
        nativeHandle: Long
    ): String
    
    private external fun clearCallContextImpl(
        nativeHandle: Long
    )

    private external fun getSystemContextImpl(
        nativeHandle: Long
    ): String
}
