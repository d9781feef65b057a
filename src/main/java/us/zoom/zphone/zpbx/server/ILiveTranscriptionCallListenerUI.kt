/*
 * Singleton that receives three kinds of live-transcription events from native code: a per-call
 * result, a transcript sentence and a language mismatch. It dispatches each one to every
 * registered LiveTranscriptionCallListener. Each public entry wraps a private Impl, so any
 * Throwable is handed to the thread's default uncaught exception handler rather than escaping. The
 * result and sentence payloads arrive as serialized protobuf bytes and are parsed here before
 * dispatch. nativeUninit resets mNativeHandler to 0 on teardown.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class ILiveTranscriptionCallListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG: String = "ILiveTranscriptionCallListenerUI"

        @JvmStatic
        val instance: ILiveTranscriptionCallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ILiveTranscriptionCallListenerUI() }
    }

    private fun onLiveTranscriptionResultImpl(callId: String?, data: ByteArray?) {
        Logger2.info(TAG, "OnLiveTranscriptionResultImpl begin, %s", callId)
        // proto stays null if parsing throws IOException. Listeners are still notified with that
        // null, so onLiveTranscriptionResultReceived must accept a null result.
        var proto: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto? = null
        try {
            proto = PhoneProtos.CmmSIPCallLiveTranscriptionResultProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnLiveTranscriptionResultImpl parse data failed!")
        }
        // The cast to LiveTranscriptionCallListener throws for any other entry type, which ends
        // the loop early.
        mListenerList.all.forEach { listener ->
            (listener as LiveTranscriptionCallListener).onLiveTranscriptionResultReceived(callId, proto)
        }
        Logger2.info(TAG, "OnLiveTranscriptionResultImpl end")
    }

    /**
     * Public entry for result events. It forwards everything to the Impl and sends any Throwable
     * to the default uncaught handler, if one is set.
     */
    fun onLiveTranscriptionResult(callId: String?, data: ByteArray?) {
        try {
            onLiveTranscriptionResultImpl(callId, data)
        } catch (th: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            h?.uncaughtException(Thread.currentThread(), th)
        }
    }

    private fun onReceivedLiveTranscriptSentenceImpl(callId: String?, action: Int, index: Int, data: ByteArray?) {
        Logger2.info(TAG, "OnReceivedLiveTranscriptionSentenceImpl begin, %s", callId)
        var proto: PhoneProtos.CmmLiveTranscriptionSentenceProto? = null
        try {
            proto = PhoneProtos.CmmLiveTranscriptionSentenceProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnReceivedLiveTranscriptionSentenceImpl parse data failed!")
        }
        // Unlike the result path, a sentence that fails to parse is dropped: no listener is called
        // and the end log line is not written.
        if (proto == null) {
            return
        }
        mListenerList.all.forEach { listener ->
            (listener as LiveTranscriptionCallListener).onLiveTranscriptionSentence(callId, action, index, proto)
        }
        Logger2.info(TAG, "OnReceivedLiveTranscriptionSentenceImpl end")
    }

    /**
     * Same wrapping as onLiveTranscriptionResult. action and index are passed to listeners
     * unchanged.
     */
    fun onReceivedLiveTranscriptSentence(callId: String?, action: Int, index: Int, data: ByteArray?) {
        try {
            onReceivedLiveTranscriptSentenceImpl(callId, action, index, data)
        } catch (th: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            h?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Carries no payload, so there is nothing to parse, and callId reaches listeners as received,
     * possibly null.
     */
    private fun onTranscriptLanguageMismatchImpl(callId: String?) {
        Logger2.info(TAG, "onTranscriptLanguageMismatchImpl begin, %s", callId)
        mListenerList.all.forEach { listener ->
            (listener as LiveTranscriptionCallListener).onTranscriptLanguageMismatch(callId)
        }
        Logger2.info(TAG, "onTranscriptLanguageMismatchImpl end")
    }

    fun onTranscriptLanguageMismatch(callId: String?) {
        try {
            onTranscriptLanguageMismatchImpl(callId)
        } catch (th: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            h?.uncaughtException(Thread.currentThread(), th)
        }
    }

    override fun nativeInit() = nativeInitImpl()

    /**
     * Frees the native side only when initialized() is true, then zeroes the handle.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Implementers must handle all three callbacks, and only onLiveTranscriptionResultReceived can
     * receive a null proto from this class.
     */
    interface LiveTranscriptionCallListener : IListener {
        fun onLiveTranscriptionResultReceived(callId: String?, result: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?)
        fun onLiveTranscriptionSentence(callId: String?, action: Int, index: Int, sentence: PhoneProtos.CmmLiveTranscriptionSentenceProto?)
        fun onTranscriptLanguageMismatch(callId: String?)
    }

    /**
     * No-op defaults for all three callbacks, so a subclass overrides only the events it cares
     * about.
     */
    open class LiveTranscriptionCallListenerAdapter : LiveTranscriptionCallListener {
        override fun onLiveTranscriptionResultReceived(callId: String?, result: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?) {}
        override fun onLiveTranscriptionSentence(callId: String?, action: Int, index: Int, sentence: PhoneProtos.CmmLiveTranscriptionSentenceProto?) {}
        override fun onTranscriptLanguageMismatch(callId: String?) {}
    }
}
