/*
 * Wraps a native audio controller, identified by a Long handle, and forwards requests for mute,
 * sound playback, SIP audio, device operations and voice isolation through private external
 * functions. Each public request method checks the handle first. When the handle is 0 it returns
 * false without any native call, so a controller built with a zero handle does nothing. Results
 * come back as events through the shared IAudioControllerEventSinkUI singleton. registerEventSink
 * binds that sink to this handle and dispose unbinds it, so registration should come before any
 * request whose outcome arrives as an event.
 */
package us.zoom.zphone.server

import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.proguard.StringUtils

class IAudioController(private val nativeHandle: Long) {

    companion object {

        /**
         * Returns null when ISIPModuleCreator has no instance, so callers must handle a missing
         * controller.
         */
        fun getInstance(): IAudioController? {
            val module = ISIPModuleCreator.getInstance()
            return module?.getAudioController()
        }
    }

    private external fun setEventSinkImpl(nativeHandle: Long, sinkNativeHandle: Long)
    private external fun removeEventSinkImpl(nativeHandle: Long, sinkNativeHandle: Long)
    private external fun setPersonalizedVoiceIsolationImpl(nativeHandle: Long, pai: Boolean): Boolean
    private external fun deletePersonalizedAudioSignatureImpl(nativeHandle: Long): Boolean
    private external fun muteCallImpl(nativeHandle: Long, muteState: Boolean): Boolean
    private external fun enableSIPAudioImpl(nativeHandle: Long, enable: Boolean, incall: Boolean): Boolean
    private external fun isCallMutedImpl(nativeHandle: Long): Boolean
    private external fun playSoundFileImpl(nativeHandle: Long, fileName: String, vtype: Int, format: Int, volume: Float): Boolean
    private external fun operateSipPhoneAudioDeviceImpl(nativeHandle: Long, op: Int): Boolean
    private external fun setAudioAndroidGuidImpl(nativeHandle: Long, guid: String): Boolean
    private external fun audioDeviceChangedImpl(nativeHandle: Long, speakerName: String, micName: String): Boolean

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    // Initializes the event sink on demand before binding it to the native controller.
    fun registerEventSink() {
        // With a zero handle nothing is bound and the shared sink is left untouched.
        if (nativeHandle != 0L) {
            val sinkUI = IAudioControllerEventSinkUI.instance
            // Because of short-circuit evaluation, init() runs only when the sink is not yet
            // initialized. If init() returns 0, binding is skipped and no events reach listeners.
            if (sinkUI.initialized() || sinkUI.init() != 0L) {
                setEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
            }
        }
    }

    fun setPersonalizedVoiceIsolation(pai: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            setPersonalizedVoiceIsolationImpl(nativeHandle, pai)
        }
    }

    fun deletePersonalizedAudioSignature(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            deletePersonalizedAudioSignatureImpl(nativeHandle)
        }
    }

    fun muteCall(muteState: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            muteCallImpl(nativeHandle, muteState)
        }
    }

    fun isCallMuted(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            isCallMutedImpl(nativeHandle)
        }
    }

    fun enableSIPAudio(enable: Boolean, incall: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            enableSIPAudioImpl(nativeHandle, enable, incall)
        }
    }

    /**
     * filename may be null, but the native parameter is a non-null String, so it goes through
     * StringUtils.safeString first. vtype, format and volume pass through unchanged.
     */
    fun playSoundFile(filename: String?, vtype: Int, format: Int, volume: Float): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            playSoundFileImpl(nativeHandle, StringUtils.safeString(filename), vtype, format, volume)
        }
    }

    fun audioDeviceChanged(speakerName: String?, micName: String?): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            // Each nullable device name goes through StringUtils.safeString separately to match
            // the non-null native parameters.
            audioDeviceChangedImpl(nativeHandle, StringUtils.safeString(speakerName), StringUtils.safeString(micName))
        }
    }

    fun operateSipPhoneAudioDevice(op: Int): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            operateSipPhoneAudioDeviceImpl(nativeHandle, op)
        }
    }

    fun setAudioAndroidGuid(guid: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        // The guid is sanitized through AudioSettingHelper before use. An empty sanitized result
        // returns false rather than reaching native code.
        val sanitizedGuid = AudioSettingHelper.getInstance().sanitizeString(guid)

        return if (StringUtils.isEmpty(sanitizedGuid)) {
            false
        } else {
            setAudioAndroidGuidImpl(nativeHandle, sanitizedGuid!!)
        }
    }

    fun dispose() {
        if (nativeHandle != 0L) {
            val sinkUI = IAudioControllerEventSinkUI.instance

            // The sink is removed from this controller while mNativeHandler still holds its
            // handle, because nativeUninit then resets it to 0. Reversing the two calls would pass
            // 0 to removeEventSinkImpl. Since the sink is a singleton, disposing one controller
            // also uninitializes it for any other controller bound to it.
            if (sinkUI.initialized()) {
                removeEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
                sinkUI.nativeUninit()
            }
        }
    }

    /**
     * Uses the same zero-handle guard as enableSIPAudio but calls a separate native function,
     * enableSipAudioImpl.
     */
    fun enableSipAudio(enable: Boolean, inCall: Boolean): Boolean {
        return if (nativeHandle == 0L) false else enableSipAudioImpl(nativeHandle, enable, inCall)
    }
    private external fun enableSipAudioImpl(nativeHandle: Long, enable: Boolean, inCall: Boolean): Boolean
}
