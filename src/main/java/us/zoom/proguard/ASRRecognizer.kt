package us.zoom.proguard


/**
 * The calls that ZmASRRecognizerNative answers for the rest of the app; it is the one implementation.
 */
interface ASRRecognizer {
    fun startContinuousRecognition(path: String): Boolean

    fun stopContinuousRecognition(): Boolean

    fun isConnected(): Boolean

    fun getLanguage(): Int

    fun isServiceAvailable(): Boolean

    fun registerASRRecognizerUISink()

    fun unregisterASRRecognizerUISink()

    fun connect(): Boolean

    fun disconnect(): Boolean

    fun isRecognizing(): Boolean

    fun setLanguage(lag: Int)

    fun setAudioCaptureFormat(format: Int)

    fun sendAudioChunk(byteArray: ByteArray, len: Int): Boolean
}
