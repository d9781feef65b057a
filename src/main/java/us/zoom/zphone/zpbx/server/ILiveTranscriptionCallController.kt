/*
 * Handle wrapper for live transcription that follows the handoff controller's pattern. addListener
 * initializes the ILiveTranscriptionCallListenerUI singleton on demand and registers its native
 * handle, and removeListener clears that registration and frees the singleton's native side.
 * handleLiveTranscription forwards a call action to native code.
 */
package us.zoom.zphone.zpbx.server

class ILiveTranscriptionCallController(private val nativeHandler: Long) {
    fun getNativeHandler() = nativeHandler

    fun addListener() {
        if (nativeHandler != 0L) {
            val listenerUI = ILiveTranscriptionCallListenerUI.instance
            if (!listenerUI.initialized()) {
                if (listenerUI.init() == 0L) {
                    return
                }
            }
            setListenerImpl(nativeHandler, listenerUI.mNativeHandler)
        }
    }

    fun removeListener() {
        if (nativeHandler != 0L) {
            val listenerUI = ILiveTranscriptionCallListenerUI.instance
            if (listenerUI.initialized()) {
                clearListenerImpl(nativeHandler)
                listenerUI.nativeUninit()
            }
        }
    }

    /**
     * A 0 handle returns false without calling native code. callId is not checked for emptiness
     * here, and a null language is sent as "" through the elvis operator.
     */
    fun handleLiveTranscription(callId: String, action: Int, language: String?): Boolean {
        return if (nativeHandler == 0L) {
            false
        } else {
            handleLiveTranscription2Impl(nativeHandler, callId, action, language ?: "")
        }
    }

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun clearListenerImpl(nativeHandler: Long)
    private external fun handleLiveTranscription2Impl(nativeHandler: Long, callId: String, action: Int, language: String?): Boolean
}
