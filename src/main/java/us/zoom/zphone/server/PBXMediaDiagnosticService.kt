package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallProblemListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallQuickFixListProto
import com.google.protobuf.InvalidProtocolBufferException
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

    /**
     * Get the problems a user can report about a call.
     *
     * @param callId The call the report is about.
     * @return The problems, or null if there are none or the handle is invalid.
     */
    fun getReportProblemList(callId: String): CmmCallProblemListProto? {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return null
        }

        val data = getReportProblemListImpl(nativeHandle, callId)
        return if (data != null && data.isNotEmpty()) {
            try {
                CmmCallProblemListProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "getReportProblemList: Failed to parse proto data")
                null
            }
        } else {
            null
        }
    }

    /**
     * Get the steps that may fix a problem type or an error code.
     *
     * @param type The problem type or the error code.
     * @return The steps, or null if there are none or the handle is invalid.
     */
    fun getQuickFixList(type: Int): CmmCallQuickFixListProto? {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return null
        }

        val data = getQuickFixListImpl(nativeHandle, type)
        return if (data != null && data.isNotEmpty()) {
            try {
                CmmCallQuickFixListProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "getQuickFixList: Failed to parse proto data")
                null
            }
        } else {
            null
        }
    }

    /**
     * Get the message telling the user about an error code of a call.
     *
     * @param errorCode The error code of the call.
     * @return The message as a string resource, or 0 if there is none or the handle is invalid.
     */
    fun getErrorMessageRes(errorCode: Int): Int {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return 0
        }
        return getErrorMessageResImpl(nativeHandle, errorCode)
    }

    /**
     * Whether the call diagnostics can run for an error code of a call.
     *
     * @param errorCode The error code of the call.
     * @return true if they can, false otherwise or if the handle is invalid.
     */
    fun isDiagnosticsAvailable(errorCode: Int): Boolean {
        if (!isValid()) {
            Logger2.warn(TAG, "Native handle is invalid")
            return false
        }
        return isDiagnosticsAvailableImpl(nativeHandle, errorCode)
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

    private external fun getReportProblemListImpl(
        nativeHandle: Long,
        callId: String
    ): ByteArray?

    private external fun getQuickFixListImpl(
        nativeHandle: Long,
        type: Int
    ): ByteArray?

    private external fun getErrorMessageResImpl(
        nativeHandle: Long,
        errorCode: Int
    ): Int

    private external fun isDiagnosticsAvailableImpl(
        nativeHandle: Long,
        errorCode: Int
    ): Boolean
}
