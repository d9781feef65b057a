package us.zoom.proguard

/**
 * Receives the callbacks that ZmLTTTextSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface LTTListener {
    fun OnASRIdentifiedSpeakingLanguage(confInstInfo: ConfInstInfo, speakingLanguage: Int) {}
    fun OnEventSpeakingLanguageIncorrect(confInstInfo: ConfInstInfo, configuredLanguage: Int, potentialLanguage: Int) {}
    fun OnLTTTextMessageReceived(confInstInfo: ConfInstInfo, contentArray: ByteArray, op: Int) {}
    fun OnMeetingSpeakingLanguageUpdated(confInstInfo: ConfInstInfo, newLanguage: Int, oldLanguage: Int) {}
    fun OnMeetingSpeakingLanguageUpdatedByRoster(confInstInfo: ConfInstInfo, newLanguage: Int) {}
    fun OnMeetingSpeakingLanguageUpdatedByUser(confInstInfo: ConfInstInfo, newLanguage: Int) {}
    fun OnStartLTTRequestApproved(confInstInfo: ConfInstInfo) {}
    fun OnStartLTTRequestReceived(confInstInfo: ConfInstInfo, userFrom: Long, enableTranslation: Boolean) {}
    fun OnStatusUpdated(confInstInfo: ConfInstInfo, status: Int) {}
    fun SinkSub(confInstInfo: ConfInstInfo, language: Int, source: Int, success: Boolean) {}
}
