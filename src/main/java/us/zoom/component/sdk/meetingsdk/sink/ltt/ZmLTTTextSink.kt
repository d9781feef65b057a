package us.zoom.component.sdk.meetingsdk.sink.ltt

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.LTTListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

/**
 * Sink for live transcription and translation text events.
 * Each callback receives the conference instance info as a byte array, decodes it
 * and dispatches the event to all subscribed listeners.
 */
@Keep
object ZmLTTTextSink : ObservableSink<LTTListener> {
    private const val TAG = "ZmLTTTextSink"

    /**
     * The dispatcher holds the subscriber set. Its "LTTTextSink" label is separate from TAG, which
     * is used only for logging.
     */
    private val dispatcher = ZmSinkDispatcher<LTTListener>("LTTTextSink")

    /**
     * Adds an observer to receive sink events.
     *
     * @param observer The listener to add
     */
    override fun observe(observer: LTTListener) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: LTTListener) {
        dispatcher.unobserve(observer)
    }

    /**
     * Every callback shares this decode. A null result means the bytes could not be turned into
     * ConfInstInfo, and the caller then drops the event.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? = ConfInstInfoCodec.decode(bytes)

    /**
     * Called when the ASR has identified the speaking language.
     */
    fun OnASRIdentifiedSpeakingLanguage(confInstBytes: ByteArray, speakingLanguage: Int) {
        // When decoding fails the event is discarded with no log line and no observer call, so
        // listeners never receive a null ConfInstInfo.
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnASRIdentifiedSpeakingLanguage called, confInstInfo=" + decoded)
        // The single decoded instance is handed to every observer, so they all share one
        // ConfInstInfo object.
        dispatchToObservers { OnASRIdentifiedSpeakingLanguage(decoded, speakingLanguage) }
    }

    /**
     * Called when the configured speaking language seems to be incorrect.
     */
    fun OnEventSpeakingLanguageIncorrect(confInstBytes: ByteArray, configuredLanguage: Int, potentialLanguage: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnEventSpeakingLanguageIncorrect called, confInstInfo=" + decoded + ", configuredLanguage=" + configuredLanguage + ", potentialLanguage=" + potentialLanguage)
        dispatchToObservers { OnEventSpeakingLanguageIncorrect(decoded, configuredLanguage, potentialLanguage) }
    }

    /**
     * Called when an LTT text message is received.
     */
    fun OnLTTTextMessageReceived(confInstBytes: ByteArray, contentArray: ByteArray, op: Int) {
        // Only confInstBytes is decoded. contentArray is forwarded as received and its content is
        // left out of the log.
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnLTTTextMessageReceived called, confInstInfo=" + decoded + ", op=" + op)
        dispatchToObservers { OnLTTTextMessageReceived(decoded, contentArray, op) }
    }

    /**
     * Called when the meeting's speaking language is updated.
     */
    fun OnMeetingSpeakingLanguageUpdated(confInstBytes: ByteArray, newLanguage: Int, oldLanguage: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnMeetingSpeakingLanguageUpdated called, confInstInfo=" + decoded + ", newLanguage=" + newLanguage + ", oldLanguage=" + oldLanguage)
        dispatchToObservers { OnMeetingSpeakingLanguageUpdated(decoded, newLanguage, oldLanguage) }
    }

    /**
     * Called when the meeting's speaking language is updated by the roster.
     */
    fun OnMeetingSpeakingLanguageUpdatedByRoster(confInstBytes: ByteArray, newLanguage: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnMeetingSpeakingLanguageUpdatedByRoster called, confInstInfo=" + decoded)
        dispatchToObservers { OnMeetingSpeakingLanguageUpdatedByRoster(decoded, newLanguage) }
    }

    /**
     * Called when the meeting's speaking language is updated by a user.
     */
    fun OnMeetingSpeakingLanguageUpdatedByUser(confInstBytes: ByteArray, newLanguage: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnMeetingSpeakingLanguageUpdatedByUser called, confInstInfo=" + decoded + ", newLanguage=" + newLanguage)
        dispatchToObservers { OnMeetingSpeakingLanguageUpdatedByUser(decoded, newLanguage) }
    }

    /**
     * Called when a request to start LTT is approved.
     */
    fun OnStartLTTRequestApproved(confInstBytes: ByteArray) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStartLTTRequestApproved called, confInstInfo=" + decoded)
        dispatchToObservers { OnStartLTTRequestApproved(decoded) }
    }

    /**
     * Called when a request to start LTT is received.
     */
    fun OnStartLTTRequestReceived(confInstBytes: ByteArray, userFrom: Long, enableTranslation: Boolean) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStartLTTRequestReceived called, confInstInfo=" + decoded + ", userFrom=" + userFrom + ", enableTranslation=" + enableTranslation)
        dispatchToObservers { OnStartLTTRequestReceived(decoded, userFrom, enableTranslation) }
    }

    /**
     * Called when the LTT status is updated.
     */
    fun OnStatusUpdated(confInstBytes: ByteArray, status: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStatusUpdated called, confInstInfo=" + decoded + ", status=" + status)
        dispatchToObservers { OnStatusUpdated(decoded, status) }
    }

    /**
     * Called with the result of a subscription to a language.
     */
    fun SinkSub(confInstBytes: ByteArray, language: Int, source: Int, success: Boolean) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "SinkSub called, confInstInfo=" + decoded + ", language=" + language + ", source=" + source + ", success=" + success)
        dispatchToObservers { SinkSub(decoded, language, source, success) }
    }

    /**
     * All callbacks above funnel through here. The block runs with each observer as its receiver.
     * Because that receiver is innermost, calls inside the lambdas resolve to the LTTListener
     * methods of the same name, not back to this object's ByteArray overloads.
     */
    override fun dispatchToObservers(block: LTTListener.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
