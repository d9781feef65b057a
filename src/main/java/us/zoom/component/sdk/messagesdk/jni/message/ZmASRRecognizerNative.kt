/*
 * Wraps the ASRRecognizer interface around private external functions, so each recognition call
 * lands in a native library. Most overrides first ask ZmMessageSDKMgr whether the SDK is
 * initialized. If it is not, they return a fixed fallback without any native call: false for the
 * Boolean methods, 255 for getLanguage, and nothing for the two setters. Only the UI sink register
 * and unregister pair skips that check and always reaches native code.
 */
package us.zoom.component.sdk.messagesdk.jni.message

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.ASRRecognizer

@StabilityInferred(parameters = 1)
class ZmASRRecognizerNative : ASRRecognizer {

    companion object {
        private const val TAG = "ZmASRRecognizerNative"
    }

    /**
     * Reads the manager's initialization state on every call rather than caching it. A wrapper
     * created before initialization therefore starts forwarding as soon as the manager reports
     * ready.
     */
    private fun isSdkReady(): Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }

    override fun startContinuousRecognition(path: String): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return startContinuousRecognitionImpl(path)
    }

    override fun stopContinuousRecognition(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return stopContinuousRecognitionImpl()
    }

    override fun isConnected(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return isConnectedImpl()
    }

    override fun getLanguage(): Int {
        if (!isSdkReady()) {
            // Value reported when the SDK is not initialized
            return 255
        }

        return getLanguageImpl()
    }

    override fun isServiceAvailable(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return isServiceAvailableImpl()
    }

    /**
     * There is no readiness check here, so native sink registration runs even before the SDK is
     * initialized.
     */
    override fun registerASRRecognizerUISink() {
        registerASRRecognizerUISinkImpl()
    }

    override fun unregisterASRRecognizerUISink() {
        unregisterASRRecognizerUISinkImpl()
    }

    override fun connect(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return connectImpl()
    }

    override fun disconnect(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return disConnectImpl()
    }

    override fun isRecognizing(): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return isRecognizingImpl()
    }

    override fun setLanguage(lag: Int) {
        if (!isSdkReady()) {
            return
        }

        setLanguageImpl(lag)
    }

    override fun setAudioCaptureFormat(format: Int) {
        if (!isSdkReady()) {
            return
        }

        setAudioCaptureFormatImpl(format)
    }

    /**
     * When the SDK is not ready, the chunk is dropped and false is returned. This wrapper keeps no
     * buffer, so nothing is resent after initialization.
     */
    override fun sendAudioChunk(byteArray: ByteArray, len: Int): Boolean {
        if (!isSdkReady()) {
            return false
        }

        return sendAudioChunkImpl(byteArray, len)
    }

    /**
     * Each external function below binds to native code by its exact name, including the capital C
     * in disConnectImpl, so renaming one breaks that binding. Calling any of them before the
     * native library is loaded throws UnsatisfiedLinkError.
     */
    private external fun startContinuousRecognitionImpl(path: String): Boolean

    private external fun stopContinuousRecognitionImpl(): Boolean

    private external fun isConnectedImpl(): Boolean

    private external fun getLanguageImpl(): Int

    private external fun isServiceAvailableImpl(): Boolean

    private external fun registerASRRecognizerUISinkImpl()

    private external fun unregisterASRRecognizerUISinkImpl()

    private external fun connectImpl(): Boolean

    private external fun disConnectImpl(): Boolean

    private external fun isRecognizingImpl(): Boolean

    private external fun setLanguageImpl(lagId: Int)

    private external fun setAudioCaptureFormatImpl(format: Int)

    private external fun sendAudioChunkImpl(byteArray: ByteArray, len: Int): Boolean
}
