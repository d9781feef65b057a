/*
 * Holds one shared object whose capitalized On... methods take recording-service results as raw
 * values and protobuf bytes and fan them out to registered Listener objects. Each public On...
 * method wraps a private ...Impl. That Impl logs begin and end, decodes any protobuf payload into
 * a bean, and calls the matching Listener method on each entry of mListenerList that implements
 * Listener. Any Throwable raised along the way, including a protobuf parse failure, goes to the
 * default uncaught-exception handler instead of propagating. nativeInit and nativeUninit create
 * and release the handle that CmmRecordingService passes to setEventSinkImpl.
 */
package us.zoom.zphone.zpbx.history

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean

/**
 * The constructor is private. getInstance creates the single instance lazily inside a synchronized
 * block and returns the same object on every later call.
 */
@Keep
class CmmRecordingServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG: String = "CmmRecordingServiceSinkUI"

        /**
         * Null until the first getInstance call; never reset in this class.
         */
        private var instance: CmmRecordingServiceSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmRecordingServiceSinkUI {
            // The null check and the assignment both happen inside the lock, so concurrent first
            // calls cannot create two instances.
            synchronized(CmmCallLogServiceSinkUI::class.java) {
                if (instance == null) {
                    instance = CmmRecordingServiceSinkUI()
                }
                return instance!!
            }
        }
    }


    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Listeners are copied with getAll() before the loop, and entries that are not Listener are
     * skipped. Dispatch follows the order of that array.
     */
    private fun onMediaFileDownloadFinishedImpl(result: Int, errorCode: Int, audioFileId: String?) {
        Logger2.info(TAG, "OnMediaFileDownloadFinishedImpl begin")
        val listeners: Array<EventListener2> = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is Listener) {
                listener.onMediaFileDownloadFinished(result, errorCode, audioFileId)
            }
        }
        Logger2.info(TAG, "OnMediaFileDownloadFinishedImpl end")
    }

    private fun onMediaFileDownloadProgressImpl(id: String?, percent: Int) {
        Logger2.info(TAG, "OnMediaFileDownloadProgressImpl begin")
        val listeners: Array<EventListener2> = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is Listener) {
                listener.onMediaFileDownloadProgress(id, percent)
            }
        }
        Logger2.info(TAG, "OnMediaFileDownloadProgressImpl end")
    }

    private fun onRequestDoneForPlayRecordingURLImpl(
        recordingId: String?,
        redirectPlayUri: String?,
        result: Int
    ) {
        Logger2.info(TAG, "OnRequestDoneForPlayRecordingURLImpl begin")
        val listeners: Array<EventListener2> = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is Listener) {
                listener.onRequestDoneForPlayRecordingURL(recordingId, redirectPlayUri, result)
            }
        }
        Logger2.info(TAG, "OnRequestDoneForPlayRecordingURLImpl end")
    }

    private fun onRequestDoneForUpdateTranscriptImpl(
        result: Int,
        id: String?,
        lang: String?,
        isSetDefault: Boolean
    ) {
        Logger2.info(
            TAG,
            "OnRequestDoneForUpdateTranscriptImpl begin, result=" + result
        )
        val listeners: Array<EventListener2> = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is Listener) {
                listener.onRequestDoneForUpdateTranscript(result, id, lang, isSetDefault)
            }
        }
        Logger2.info(TAG, "OnRequestDoneForUpdateTranscriptImpl end")
    }

    /**
     * A null recording yields a null bean, which listeners still receive together with reqId,
     * errorCode and callLogId. A non-null empty array is parsed rather than skipped, giving a bean
     * from a message with every field unset. parseFrom is not caught here, so malformed bytes stop
     * the method before any listener is called, and the exception ends in the
     * OnRequestRecordingDone wrapper.
     */
    private fun onRequestRecordingDoneImpl(
        reqId: String?,
        errorCode: Int,
        recording: ByteArray?,
        callLogId: String?
    ) {
        Logger2.info(TAG, "OnRequestRecordingDoneImpl begin")
        var recordingBean: CmmSIPRecordingItemBean? = null
        if (recording != null) {
            val proto: PhoneProtos.CmmSIPRecordingItemProto = PhoneProtos.CmmSIPRecordingItemProto.parseFrom(recording)
            recordingBean = CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(proto)
        } else {
            Logger2.info(TAG, "recording is NULL")
        }
        val listeners: Array<EventListener2> = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is Listener) {
                listener.onRequestRecordingDone(reqId, errorCode, recordingBean, callLogId)
            }
        }
        Logger2.info(TAG, "OnRequestRecordingDoneImpl end")
    }

    /**
     * Follows the same flow as onRequestRecordingDoneImpl: null transcript bytes give a null bean,
     * and a parse failure skips every listener.
     */
    private fun onRequestRecordingTranscriptDoneImpl(
        reqId: String?,
        result: Int,
        recordingId: String?,
        transcript: ByteArray?
    ) {
        Logger2.info(TAG, "OnRequestRecordingTranscriptDoneImpl begin")
        var transcriptBean: CmmRecordingTranscriptBean? = null
        if (transcript != null) {
            val proto: PhoneProtos.CmmRecordingTranscript = PhoneProtos.CmmRecordingTranscript.parseFrom(transcript)
            transcriptBean = CmmRecordingTranscriptBean.transcriptProtoToBean(proto)
        }
        val listeners: Array<EventListener2> = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is Listener) {
                listener.onRequestRecordingTranscriptDone(
                    reqId,
                    result,
                    recordingId,
                    transcriptBean
                )
            }
        }
        Logger2.info(TAG, "OnRequestRecordingTranscriptDoneImpl end")
    }

    /**
     * Public entry point. Catching Throwable means no exception leaves this method: the error goes
     * to the default uncaught-exception handler with the current thread, and is dropped if no
     * handler is set. The other On... methods repeat this pattern.
     */
    fun OnMediaFileDownloadFinished(result: Int, errorCode: Int, audioFileId: String?) {
        try {
            onMediaFileDownloadFinishedImpl(result, errorCode, audioFileId)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnMediaFileDownloadProgress(id: String?, percent: Int) {
        try {
            onMediaFileDownloadProgressImpl(id, percent)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnRequestDoneForPlayRecordingURL(
        recordingId: String?,
        redirectPlayUri: String?,
        result: Int
    ) {
        try {
            onRequestDoneForPlayRecordingURLImpl(recordingId, redirectPlayUri, result)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnRequestDoneForUpdateTranscript(
        result: Int,
        id: String?,
        lang: String?,
        isSetDefault: Boolean
    ) {
        try {
            onRequestDoneForUpdateTranscriptImpl(result, id, lang, isSetDefault)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnRequestRecordingDone(
        reqId: String?,
        errorCode: Int,
        recording: ByteArray?,
        callLogId: String?
    ) {
        try {
            // Only this wrapper logs on entry, before its Impl logs its own begin line.
            Logger2.info(TAG, "OnRequestRecordingDone")
            onRequestRecordingDoneImpl(reqId, errorCode, recording, callLogId)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnRequestRecordingTranscriptDone(
        reqId: String?,
        result: Int,
        recordingId: String?,
        transcript: ByteArray?
    ) {
        try {
            onRequestRecordingTranscriptDoneImpl(reqId, result, recordingId, transcript)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Overrides the base-class hook; the Long it returns comes straight from nativeInitImpl.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Guarded by initialized(). After release, mNativeHandler is set to 0, so later readers of the
     * field, such as CmmRecordingService.removeEventSink, see 0 rather than the released handle.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0
        }
    }

    /**
     * Callbacks receive decoded beans rather than raw bytes, and they run synchronously on
     * whatever thread called the matching On... method.
     */
    interface Listener : EventListener2 {
        /**
         * Triggered when a recording transcript request is completed.
         */
        fun onRequestRecordingTranscriptDone(
            reqId: String?,
            result: Int,
            recordingId: String?,
            transcript: CmmRecordingTranscriptBean?
        )


        /**
         * recording is null when the native payload was null; errorCode and callLogId are passed
         * through unchanged.
         */
        fun onRequestRecordingDone(
            reqId: String?,
            errorCode: Int,
            recording: CmmSIPRecordingItemBean?,
            callLogId: String?
        )


        /**
         * Triggered when a download media file is complete.
         */
        fun onMediaFileDownloadFinished(result: Int, errorCode: Int, audioFileId: String?)


        /**
         * Called when download progress is reported.
         */
        fun onMediaFileDownloadProgress(id: String?, percent: Int)


        /**
         * Receives recordingId, redirectPlayUri and result exactly as
         * OnRequestDoneForPlayRecordingURL got them.
         */
        fun onRequestDoneForPlayRecordingURL(
            recordingId: String?,
            redirectPlayUri: String?,
            result: Int
        )


        /**
         * Arguments arrive exactly as passed to OnRequestDoneForUpdateTranscript; no decoding
         * happens on this path.
         */
        fun onRequestDoneForUpdateTranscript(
            result: Int,
            id: String?,
            lang: String?,
            isSetDefault: Boolean
        )
    }

    /**
     * Every method has an empty body, and the class is open, so a subclass can override only the
     * callbacks it needs.
     */
    open class DefaultListener : Listener {
        override fun onRequestRecordingTranscriptDone(
            reqId: String?,
            result: Int,
            recordingId: String?,
            transcript: CmmRecordingTranscriptBean?
        ) {
        }

        override fun onRequestRecordingDone(
            reqId: String?,
            errorCode: Int,
            recording: CmmSIPRecordingItemBean?,
            callLogId: String?
        ) {
        }

        override fun onMediaFileDownloadFinished(result: Int, errorCode: Int, audioFileId: String?) {
        }

        override fun onMediaFileDownloadProgress(id: String?, percent: Int) {
        }

        override fun onRequestDoneForPlayRecordingURL(
            recordingId: String?,
            redirectPlayUri: String?,
            result: Int
        ) {
        }

        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            id: String?,
            lang: String?,
            isSetDefault: Boolean
        ) {
        }
    }
}
