/*
 * Receives push-to-talk channel events and fans each one out, first to CmmPttManager and then to
 * every registered listener. Each public entry point wraps a private Impl method in a try/catch.
 * Any Throwable is handed to the thread's default uncaught-exception handler instead of
 * propagating out of the entry point. Talk start, talk end and live-caption events arrive as
 * serialized protobuf bytes, which are parsed before dispatch. Speech protos are further converted
 * to PttSpeechBean. One lazily created instance is shared through getInstance, and its native side
 * is set up and torn down through nativeInit and nativeUninit.
 */
package us.zoom.zphone.zpbx.ptt

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PttSpeechBean
import us.zoom.proguard.SpeechProtoConverter
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class IPTTServiceEventSinkUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IPTTServiceEventSinkUI"

        /**
         * SYNCHRONIZED lazy initialization means the instance is constructed exactly once, on the
         * first getInstance call, even when several threads call it at the same time.
         */
        private val sInstance: IPTTServiceEventSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPTTServiceEventSinkUI()
        }

        @JvmStatic
        fun getInstance(): IPTTServiceEventSinkUI = sInstance
    }

    /**
     * Callbacks that registered listeners receive. Bean and proto arguments are null when the
     * incoming payload was null, empty or failed to parse. onGetSpeechResult declares speechId as
     * Long? although the dispatcher here always passes a non-null value.
     */
    interface IP2TServiceEventSink : EventListener2 {
        fun onGetMicResult(res: Int, channelId: String, speechId: Long)
        fun onReleaseMicResult(res: Int, channelId: String, speechId: Long)
        fun onGetSpeechResult(res: Int, channelId: String, speechId: Long?)
        fun onChannelTalkStart(bean: PttSpeechBean?)
        fun onChannelLiveCaptions(proto: PhoneProtos.CmmLiveTranscriptionSentenceProto?, channelId: String?)
        fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int)
        fun onChannelTalkEnd(bean: PttSpeechBean?)
        fun onJoinChannelResult(res: Int, channelId: String)
        fun onStopChannelResult(res: Int, channelId: String)
        fun onStartChannelResult(res: Int, channelId: String)
        fun onLeaveChannelResult(res: Int, channelId: String)
        fun onChannelUpdated()
    }

    /**
     * No-op implementation of every callback, so a subclass overrides only the events it cares
     * about.
     */
    open class EmptyIP2TServiceEventSink : IP2TServiceEventSink {
        override fun onGetMicResult(res: Int, channelId: String, speechId: Long) {
        }

        override fun onReleaseMicResult(res: Int, channelId: String, speechId: Long) {
        }

        override fun onGetSpeechResult(res: Int, channelId: String, speechId: Long?) {
        }

        override fun onChannelTalkStart(bean: PttSpeechBean?) {
        }

        override fun onChannelLiveCaptions(proto: PhoneProtos.CmmLiveTranscriptionSentenceProto?, channelId: String?) {
        }

        override fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
        }

        override fun onChannelTalkEnd(bean: PttSpeechBean?) {
        }

        override fun onJoinChannelResult(res: Int, channelId: String) {
        }

        override fun onStopChannelResult(res: Int, channelId: String) {
        }

        override fun onStartChannelResult(res: Int, channelId: String) {
        }

        override fun onLeaveChannelResult(res: Int, channelId: String) {
        }

        override fun onChannelUpdated() {
        }
    }

    /**
     * Returns the handle created by nativeInitImpl; nativeUninit later passes mNativeHandler back
     * to nativeUninitImpl.
     */
    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        // Release happens only when initialized() reports true, and the handle is zeroed
        // afterwards so the released value is not reused.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Entry-point pattern shared by every public on* method below: delegate to the matching Impl
     * and catch everything.
     */
    fun onGetMicResult(res: Int, channelId: String, speechId: Long) {
        try {
            onGetMicResultImpl(res, channelId, speechId)
        } catch (t: Throwable) {
            // The safe call means that when no default handler is installed, the throwable is
            // dropped with nothing reported.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onReleaseMicResult(res: Int, channelId: String, speechId: Long) {
        try {
            onReleaseMicResultImpl(res, channelId, speechId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * speechId is a non-null Long here and is widened to Long? only when handed to listeners.
     */
    fun onGetSpeechResult(res: Int, channelId: String, speechId: Long) {
        try {
            onGetSpeechResultImpl(res, channelId, speechId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onJoinChannelResult(res: Int, channelId: String) {
        try {
            onJoinChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onStopChannelResult(res: Int, channelId: String) {
        try {
            onStopChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onStartChannelResult(res: Int, channelId: String) {
        try {
            onStartChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onLeaveChannelResult(res: Int, channelId: String) {
        try {
            onLeaveChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
        try {
            onChannelMembersUpdatedImpl(channelId, activeMemberCount)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Receives the raw serialized speech proto; parsing happens in onChannelTalkStartImpl.
     */
    fun onChannelTalkStart(speechProto: ByteArray?) {
        try {
            onChannelTalkStartImpl(speechProto)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onChannelTalkEnd(speechProto: ByteArray?) {
        try {
            onChannelTalkEndImpl(speechProto)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Receives a serialized caption sentence proto together with a possibly null channel id.
     */
    fun onChannelLiveCaptions(sentenceProto: ByteArray?, channelId: String?) {
        try {
            onChannelLiveCaptionsImpl(sentenceProto, channelId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun onChannelUpdated() {
        try {
            onChannelUpdatedImpl()
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * CmmPttManager is notified before any listener. Each listener is cast to
     * IP2TServiceEventSink. If one does not implement it, the ClassCastException ends the loop, so
     * the remaining listeners are skipped and the wrapper reports the exception.
     */
    private fun onGetMicResultImpl(res: Int, channelId: String, speechId: Long) {
        // The log arguments are ordered channelId then res, matching the %s,%d format.
        Logger2.info(TAG, "onGetMicResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onGetMicResult(res, channelId, speechId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onGetMicResult(res, channelId, speechId)
        }
        Logger2.info(TAG, "onGetMicResultImpl end")
    }

    private fun onReleaseMicResultImpl(res: Int, channelId: String, speechId: Long) {
        Logger2.info(TAG, "onReleaseMicResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onReleaseMicResult(res, channelId, speechId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onReleaseMicResult(res, channelId, speechId)
        }
        Logger2.info(TAG, "onReleaseMicResultImpl end")
    }

    private fun onGetSpeechResultImpl(res: Int, channelId: String, speechId: Long) {
        // This log also records speechId, between channelId and the result code.
        Logger2.info(TAG, "onGetSpeechResultImpl begin, %s,%d,%d", channelId, speechId, res)
        CmmPttManager.onGetSpeechResult(res, channelId, speechId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onGetSpeechResult(res, channelId, speechId)
        }
        Logger2.info(TAG, "onGetSpeechResultImpl end")
    }

    private fun onJoinChannelResultImpl(res: Int, channelId: String) {
        Logger2.info(TAG, "onJoinChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onJoinChannelResult(res, channelId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onJoinChannelResult(res, channelId)
        }
        Logger2.info(TAG, "onJoinChannelResultImpl end")
    }

    private fun onStopChannelResultImpl(res: Int, channelId: String) {
        Logger2.info(TAG, "onStopChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onStopChannelResult(res, channelId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onStopChannelResult(res, channelId)
        }
        Logger2.info(TAG, "onStopChannelResultImpl end")
    }

    private fun onStartChannelResultImpl(res: Int, channelId: String) {
        // This method's log text starts with "OnStart…" (capital O), unlike the others, which
        // matters when searching logs.
        Logger2.info(TAG, "OnStartChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onStartChannelResult(res, channelId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onStartChannelResult(res, channelId)
        }
        Logger2.info(TAG, "OnStartChannelResultImpl end")
    }

    private fun onLeaveChannelResultImpl(res: Int, channelId: String) {
        Logger2.info(TAG, "onLeaveChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onLeaveChannelResult(res, channelId)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onLeaveChannelResult(res, channelId)
        }
        Logger2.info(TAG, "onLeaveChannelResultImpl end")
    }

    private fun onChannelTalkStartImpl(speechProto: ByteArray?) {
        Logger2.info(TAG, "onChannelTalkStartImpl begin")
        val listeners = mListenerList.getAll()
        // A null or zero-length payload skips parsing entirely and yields null. Parsing is
        // attempted only for non-empty bytes.
        val proto = if (speechProto == null || speechProto.size == 0) {
            null
        } else {
            try {
                PhoneProtos.ISIPPTTChannelSpeechProto.parseFrom(speechProto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[onChannelTalkStartImpl]exception")
                null
            }
        }
        // Conversion runs only when parsing produced a proto; otherwise bean stays null for the
        // manager and every listener.
        val bean = proto?.let { SpeechProtoConverter.toSpeechBean(it) }
        // Logs the bean's string form (or "null"), reusing the "begin" wording after parsing has
        // finished.
        Logger2.info(TAG, "onChannelTalkStartImpl begin, $bean")
        CmmPttManager.onChannelTalkStart(bean)
        listeners.forEach {
            (it as IP2TServiceEventSink).onChannelTalkStart(bean)
        }
        Logger2.info(TAG, "onChannelTalkStartImpl end")
    }

    /**
     * Same flow as onChannelTalkStartImpl: parse the bytes, convert to a bean, then notify the
     * manager and listeners with the end event.
     */
    private fun onChannelTalkEndImpl(speechProto: ByteArray?) {
        Logger2.info(TAG, "onChannelTalkEndImpl begin")
        val listeners = mListenerList.getAll()
        // As with talk start, null or empty bytes produce a null proto without a parse attempt.
        val proto = if (speechProto == null || speechProto.size == 0) {
            null
        } else {
            try {
                PhoneProtos.ISIPPTTChannelSpeechProto.parseFrom(speechProto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[onChannelTalkEndImpl]exception")
                null
            }
        }
        val bean = proto?.let { SpeechProtoConverter.toSpeechBean(it) }
        Logger2.info(TAG, "onChannelTalkEndImpl begin, $bean")
        CmmPttManager.onChannelTalkEnd(bean)
        listeners.forEach {
            (it as IP2TServiceEventSink).onChannelTalkEnd(bean)
        }
        Logger2.info(TAG, "onChannelTalkEndImpl end")

    }

    /**
     * Unlike the talk events, the parsed caption proto is passed on as is, with no bean
     * conversion.
     */
    private fun onChannelLiveCaptionsImpl(sentenceProto: ByteArray?, channelId: String?) {
        Logger2.info(TAG, "onChannelLiveCaptionsImpl begin, channelId:$channelId")
        val listeners = mListenerList.getAll()
        // Null or empty input, or a parse failure, still results in a dispatch with a null proto
        // alongside the given channelId.
        val proto = if (sentenceProto == null || sentenceProto.size == 0) {
            null
        } else {
            try {
                PhoneProtos.CmmLiveTranscriptionSentenceProto.parseFrom(sentenceProto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[onChannelLiveCaptionsImpl]exception")
                null
            }
        }
        CmmPttManager.onChannelLiveCaptions(proto, channelId)
        listeners.forEach {
            (it as IP2TServiceEventSink).onChannelLiveCaptions(proto, channelId)
        }
        Logger2.info(TAG, "onChannelLiveCaptionsImpl end")

    }

    /**
     * channelId may be null and is forwarded unchanged; only the member count is logged.
     */
    private fun onChannelMembersUpdatedImpl(channelId: String?, activeMemberCount: Int) {
        Logger2.info(TAG, "onChannelMembersUpdatedImpl begin, activeMemberCount:$activeMemberCount")
        CmmPttManager.onChannelMembersUpdated(channelId, activeMemberCount)
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onChannelMembersUpdated(channelId, activeMemberCount)
        }
        Logger2.info(TAG, "onChannelMembersUpdatedImpl end")

    }

    /**
     * Carries no payload; it only signals that channel data changed, first to CmmPttManager and
     * then to each listener.
     */
    private fun onChannelUpdatedImpl() {
        Logger2.info(TAG, "onChannelUpdatedImpl begin")
        CmmPttManager.onChannelUpdated()
        mListenerList.getAll().forEach {
            (it as IP2TServiceEventSink).onChannelUpdated()
        }
        Logger2.info(TAG, "onChannelUpdatedImpl end")
    }
}
