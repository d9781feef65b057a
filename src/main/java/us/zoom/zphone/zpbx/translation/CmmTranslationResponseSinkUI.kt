/*
 * Singleton bridge between native translation requests and app listeners. Callers get a native
 * sink handle from one of the getters and pass it with their request; the getter creates the
 * handle on first use and, for the two task sinks, binds it to a service handle. When native work
 * completes, one of the three onXxxDone methods receives bytes, parses them into a proto where
 * needed, and hands the result to every registered listener that implements
 * TranslationResponseListener. The three handle fields are the shared state: zero means no sink,
 * and each destroyer releases its sink and resets the field so the next getter builds a new one.
 */
package us.zoom.zphone.zpbx.translation

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CommonTranslationTaskResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.PBXTranslationTaskResponseProto
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

@Keep
@StabilityInferred(parameters = 0)
class CmmTranslationResponseSinkUI private constructor() {
    companion object {
        const val TAG = "CmmTranslationResponseSinkUI"

        /**
         * Created on the first getInstance call and never cleared, so every caller shares one set
         * of sink handles and one listener list.
         */
        private var instance: CmmTranslationResponseSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmTranslationResponseSinkUI {
            // Locking on the class object makes the null check and the creation one step, so two
            // threads cannot each build their own instance.
            synchronized(CmmTranslationResponseSinkUI::class.java) {
                if (instance == null) {
                    instance = CmmTranslationResponseSinkUI()
                }
            }
            // The block above assigns instance whenever it is null and nothing sets it back to
            // null, so the non-null assertion holds.
            return instance!!
        }
    }

    /**
     * Accepts any EventListener2, but each dispatch loop below skips entries that are not
     * TranslationResponseListener.
     */
    val mListenerList = ListenerList()
    /**
     * Used only to build the success flag in log lines; listeners receive the whole proto and read
     * result themselves.
     */
    private var ERROR_CODE_SUCCESS = 0
    /**
     * This and the next two handles use zero to mean "no native sink": getters create on zero,
     * destroyers release a nonzero handle and write zero back.
     */
    private var mCreatePBXTranslationTaskSinkHandle: Long = 0
    private var mCreateTranslationTaskSinkHandle: Long = 0
    private var mUpdateTranslationPreferenceSinkHandle: Long = 0

    // region Listener Interface

    interface TranslationResponseListener : EventListener2 {
        /**
         * Every callback has an empty default body, so an implementer overrides only the events it
         * cares about.
         */
        fun onPBXTranslationTaskDone(
            responseProto: PBXTranslationTaskResponseProto,
        ) {
        }

        fun onCommonTranslationTaskDone(
            responseProto: CommonTranslationTaskResponseProto,
        ) {
        }

        fun onUpdateTranslationPreferenceDone2(
            success: Boolean,
        ) {
        }
    }

    /**
     * Concrete no-op base, handy for anonymous subclasses that override a single callback.
     */
    open class EmptyTranslationResponseListener : TranslationResponseListener

    // endregion

    // region Native Init/Uninit

    private external fun initCreatePBXTranslationTaskSinkImpl(): Long
    private external fun setServiceForCreatePBXTranslationTaskSinkImpl(
        sinkHandle: Long,
        serviceHandle: Long,
    )

    private external fun uninitCreatePBXTranslationTaskSinkImpl(nativeHandle: Long): Boolean


    private external fun initCreateTranslationTaskSinkImpl(): Long
    private external fun setServiceForCreateTranslationTaskSinkImpl(
        sinkHandle: Long,
        serviceHandle: Long,
    )

    private external fun uninitCreateTranslationTaskSinkImpl(nativeHandle: Long): Boolean


    /**
     * The preference sink has no service-binding call, which is why its getter takes no
     * serviceHandle.
     */
    private external fun initUpdateTranslationPreferenceSinkImpl(): Long
    private external fun uninitUpdateTranslationPreferenceSinkImpl(nativeHandle: Long): Boolean

    // endregion

    // region Listener Management

    fun addListener(l: EventListener2?) {
        // A null listener is ignored rather than stored.
        val eventListener = l ?: return
        mListenerList.add(eventListener)
    }

    fun clearListener() {
        mListenerList.clear()
    }

    fun removeListener(l: EventListener2?) {
        val eventListener = l ?: return
        mListenerList.remove(eventListener)
    }

    // endregion

    // region Sink Getters

    fun getCreatePBXTranslationTaskSink(serviceHandle: Long = 0): Long {
        // If native init returns 0 the field stays 0, so the next call tries again; callers treat
        // a 0 result as failure, for example createPBXTranslationTask then returns false.
        if (mCreatePBXTranslationTaskSinkHandle == 0L) {
            mCreatePBXTranslationTaskSinkHandle = initCreatePBXTranslationTaskSinkImpl()
        }
        // Binding runs on every call with a nonzero serviceHandle, even when the sink already
        // existed, so a sink reused across calls is rebound to the handle passed most recently.
        if (serviceHandle != 0L) {
            setServiceForCreatePBXTranslationTaskSinkImpl(
                mCreatePBXTranslationTaskSinkHandle,
                serviceHandle,
            )
        }
        return mCreatePBXTranslationTaskSinkHandle
    }

    fun getCreateTranslationTaskSink(serviceHandle: Long = 0): Long {
        if (mCreateTranslationTaskSinkHandle == 0L) {
            mCreateTranslationTaskSinkHandle = initCreateTranslationTaskSinkImpl()
        }
        if (serviceHandle != 0L) {
            setServiceForCreateTranslationTaskSinkImpl(
                mCreateTranslationTaskSinkHandle,
                serviceHandle,
            )
        }
        return mCreateTranslationTaskSinkHandle
    }

    fun getUpdateTranslationPreferenceSink(): Long {
        if (mUpdateTranslationPreferenceSinkHandle == 0L) {
            mUpdateTranslationPreferenceSinkHandle = initUpdateTranslationPreferenceSinkImpl()
        }
        return mUpdateTranslationPreferenceSinkHandle
    }

    // endregion

    // region Sink Destroyers

    fun destroyCreatePBXTranslationTaskSink() {
        // The zero check makes repeated destroy calls harmless, and writing 0 afterwards lets the
        // getter build a fresh sink later.
        if (mCreatePBXTranslationTaskSinkHandle != 0L) {
            uninitCreatePBXTranslationTaskSinkImpl(mCreatePBXTranslationTaskSinkHandle)
            mCreatePBXTranslationTaskSinkHandle = 0
        }
    }

    fun destroyCreateTranslationTaskSink() {
        if (mCreateTranslationTaskSinkHandle != 0L) {
            uninitCreateTranslationTaskSinkImpl(mCreateTranslationTaskSinkHandle)
            mCreateTranslationTaskSinkHandle = 0
        }
    }

    fun destroyUpdateTranslationPreferenceSink() {
        if (mUpdateTranslationPreferenceSinkHandle != 0L) {
            uninitUpdateTranslationPreferenceSinkImpl(mUpdateTranslationPreferenceSinkHandle)
            mUpdateTranslationPreferenceSinkHandle = 0
        }
    }

    /**
     * Releases all three native sinks but leaves mListenerList untouched, so registered listeners
     * still receive events from sinks created later.
     */
    fun destroyAllSink() {
        destroyUpdateTranslationPreferenceSink()
        destroyCreatePBXTranslationTaskSink()
        destroyCreateTranslationTaskSink()
    }

    // endregion

    // region Callback Handlers

    fun onCreatePBXTranslationTaskDone(data: ByteArray) {
        // Catching Throwable keeps errors from propagating back into the native caller; they go to
        // the default uncaught handler, or are dropped when none is set. Ordinary exceptions are
        // already caught inside the Impl method, so this mostly sees Errors.
        try {
            onCreatePBXTranslationTaskDoneImpl(data)
        } catch (throwable: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable)
            }
        }
    }

    fun onCreateTranslationTaskDone(data: ByteArray) {
        try {
            onCreateTranslationTaskDoneImpl(data)
        } catch (throwable: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable)
            }
        }
    }

    fun onUpdateTranslationPreferenceDone(data: ByteArray) {
        try {
            onUpdateTranslationPreferenceDoneImpl(data)
        } catch (throwable: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable)
            }
        }
    }

    // endregion

    // region Callback Implementations

    private fun onCreatePBXTranslationTaskDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onCreatePBXTranslationTaskDoneImpl begin")
        try {
            // An empty payload produces only a warning; no listener is told about this task.
            if (data.isEmpty()) {
                Logger2.warn(TAG, "onCreatePBXTranslationTaskDoneImpl: empty data")
            } else {
                // A malformed payload makes parseFrom throw, which lands in the catch below and
                // skips all listeners.
                val responseProto: PBXTranslationTaskResponseProto = PBXTranslationTaskResponseProto.parseFrom(data)
                Logger2.info(TAG, "CreatePBXTranslationTask response: " +
                        "success=${responseProto.result == ERROR_CODE_SUCCESS}, " +
                        "recordingId=${responseProto.recordingId}, " +
                        "callSummaryId=${responseProto.callSummaryId}, " +
                        "voicemailId=${responseProto.voicemailId}, " +
                        "targetLanguage=${responseProto.targetLanguage}, " +
                        "callLogId=${responseProto.callLogId}")

                for (listener in mListenerList.getAll()) {
                    if (listener is TranslationResponseListener) {
                        listener.onPBXTranslationTaskDone(responseProto)
                    }
                }
            }
        } catch (e: Exception) {
            // This catch also wraps the dispatch loop, so an exception from one listener stops
            // delivery to the ones after it and is logged under the parse-failed message.
            Logger2.error(TAG, "onCreatePBXTranslationTaskDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onCreatePBXTranslationTaskDoneImpl end")
    }

    private fun onCreateTranslationTaskDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onCreateTranslationTaskDoneImpl begin")
        try {
            if (data.isEmpty()) {
                Logger2.warn(TAG, "onCreateTranslationTaskDoneImpl: empty data")
            } else {
                // Same flow as the PBX path: empty data warns, parse errors or listener exceptions
                // are logged, and a parsed response goes to each TranslationResponseListener.
                val responseProto: CommonTranslationTaskResponseProto = CommonTranslationTaskResponseProto.parseFrom(data)
                Logger2.info(TAG, "CreateTranslationTask response: " +
                        "success=${responseProto.result == ERROR_CODE_SUCCESS}, " +
                        "sourceId=${responseProto.sourceId}, " +
                        "targetLanguage=${responseProto.targetLanguage}")

                for (listener in mListenerList.getAll()) {
                    if (listener is TranslationResponseListener) {
                        listener.onCommonTranslationTaskDone(responseProto)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onCreateTranslationTaskDoneImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "onCreateTranslationTaskDoneImpl end")
    }

    private fun onUpdateTranslationPreferenceDoneImpl(data: ByteArray) {
        Logger2.info(TAG, "onUpdateTranslationPreferenceDoneImpl begin")
        val success = true
        Logger2.info(TAG, "UpdateTranslationPreference response: success=$success")

        // This dispatch has no inner try, so a listener exception ends the loop and is passed to
        // the uncaught handler by onUpdateTranslationPreferenceDone.
        for (listener in mListenerList.getAll()) {
            if (listener is TranslationResponseListener) {
                listener.onUpdateTranslationPreferenceDone2(success)
            }
        }
        Logger2.info(TAG, "onUpdateTranslationPreferenceDoneImpl end")
    }

    // endregion
}
