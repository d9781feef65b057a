package us.zoom.proguard

/** The message-side JNI facades of one messenger session (sending, mentions, forwards, speech, tracking). */
interface MessageProvider {
    fun getMessengerApi(): MessengerNativeApi

    fun getNormalMessageApi(): MessageNative

    fun getMentionMessageMgr(): MentionMessageMgr

    fun getForwardMessageMgr(): ForwardMessageMgr

    fun getAsrRecognizer(): ASRRecognizer

    fun getTrackingMgr(): PTrackingMgr

    fun getMessageAppApi(): MessageAppApi
}
