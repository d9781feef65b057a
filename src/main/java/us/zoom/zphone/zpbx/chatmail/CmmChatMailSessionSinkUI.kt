/*
 * Bridges chat-mail session events from native code to Java listeners as a single shared instance.
 * Each public On… entry point logs the event, delegates to a private Impl method, and sends any
 * Throwable to the thread's default uncaught-exception handler so that it does not propagate to
 * the caller. Each Impl method walks the inherited mListenerList and calls the matching method
 * only on entries that implement ChatMailSessionListener. The two transcript-task events arrive as
 * serialized protobuf bytes, are parsed here, and reach listeners as null when the bytes are null
 * or empty. nativeInit and nativeUninit create and release the native handle held in the inherited
 * mNativeHandler.
 */
package us.zoom.zphone.zpbx.chatmail

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class CmmChatMailSessionSinkUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "CmmChatMailSessionSinkUI"
        /**
         * Created lazily on first use and never set back to null in this class.
         */
        private var instance: CmmChatMailSessionSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmChatMailSessionSinkUI {
            // Creation runs under the class lock, so concurrent first calls still build only one
            // instance. The later read outside the lock cannot see null because the field is never
            // cleared.
            synchronized(CmmChatMailSessionSinkUI::class.java) {
                if (instance == null) {
                    instance = CmmChatMailSessionSinkUI()
                }
            }
            return instance!!
        }
    }


    /**
     * Listener methods receive the native arguments unchanged, including nullable arrays and ids.
     */
    interface ChatMailSessionListener : EventListener2 {
        fun onChatMailDeleted(deleteData: Array<String>?)
        fun onMoreChatMailSyncFinished(
            latestData: Array<String>?,
            pastData: Array<String>?,
            updateData: Array<String>?,
            result: Boolean
        )
        fun onFullChatMailSyncFinished(result: Boolean)
        fun onSessionInitialized()
        fun onEditTranscriptTask(response: PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto?)
        fun onGetTranscriptTask(response: PhoneProtos.CmmGetChatMailTranscriptTaskResponseProto?)
        fun onChatMailTranscriptDone(
            result: Int,
            id: String?,
            transcript: String?,
            asrEngineType: Int
        )
    }


    /**
     * All methods are no-ops, so a subclass overrides only the events it needs.
     */
    open class EmptyChatMailSessionListener : ChatMailSessionListener {
        override fun onChatMailDeleted(deleteData: Array<String>?) {}
        override fun onMoreChatMailSyncFinished(
            latestData: Array<String>?,
            pastData: Array<String>?,
            updateData: Array<String>?,
            result: Boolean
        ) {}
        override fun onFullChatMailSyncFinished(result: Boolean) {}
        override fun onSessionInitialized() {}
        override fun onEditTranscriptTask(response: PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto?) {}
        override fun onGetTranscriptTask(response: PhoneProtos.CmmGetChatMailTranscriptTaskResponseProto?) {}
        override fun onChatMailTranscriptDone(result: Int, id: String?, transcript: String?, asrEngineType: Int) {}
    }

    override fun nativeInit(): Long {
        // Returns the handle that the native side creates.
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releasing only when initialized avoids passing a handle that was never created. Zeroing
        // mNativeHandler afterwards keeps the released value from being handed to native code
        // again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    // Callback when chat mail is deleted
    fun OnChatMailDeleted(deleteData: Array<String>?) {
        // Catching Throwable keeps listener or logging failures from escaping this callback. If no
        // default handler is set, the safe call drops the error silently.
        try {
            Logger2.info(TAG, "OnChatMailDeleted")
            OnChatMailDeletedImpl(deleteData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Callback when more chat mail sync finished
    fun OnMoreChatMailSyncFinished(
        latestData: Array<String>?, pastData: Array<String>?, updateData: Array<String>?, result: Boolean
    ) {
        try {
            Logger2.info(TAG, "OnMoreChatMailSyncFinished")
            OnMoreChatMailSyncFinishedImpl(latestData, pastData, updateData, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Callback for full chat mail sync finished
    fun OnFullChatMailSyncFinished(result: Boolean) {
        try {
            Logger2.info(TAG, "OnFullChatMailSyncFinished")
            OnFullChatMailSyncFinishedImpl(result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Callback for session initialized
    fun OnSessionInitialized() {
        try {
            Logger2.info(TAG, "OnSessionInitialized")
            OnSessionInitializedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Callback for editing transcript task
    fun OnEditChatMailTranscriptTask(data: ByteArray?) {
        try {
            Logger2.info(TAG, "OnEditChatMailTranscriptTask")
            OnEditChatMailTranscriptTaskImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Callback for getting transcript task
    fun OnGetChatMailTranscriptTask(data: ByteArray?) {
        try {
            Logger2.info(TAG, "OnGetChatMailTranscriptTask")
            OnGetChatMailTranscriptTaskImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Callback for transcript request done
    fun OnRequestDoneForChatMailTranscript(
        result: Int, id: String?, transcript: String?, asrEngineType: Int
    ) {
        try {
            Logger2.info(TAG, "OnRequestDoneForChatMailTranscript")
            OnRequestDoneForChatMailTranscriptImpl(result, id, transcript, asrEngineType)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Implementation methods
    private fun OnChatMailDeletedImpl(deleteData: Array<String>?) {
        Logger2.info(TAG, "OnChatMailDeletedImpl begin")
        // The listener list can hold other listener types; the is-check skips them and casts the
        // rest.
        for (l in mListenerList.getAll()) {
            if (l is ChatMailSessionListener) {
                l.onChatMailDeleted(deleteData)
            }
        }
        Logger2.info(TAG, "OnChatMailDeletedImpl end")
    }

    private fun OnMoreChatMailSyncFinishedImpl(
        latestData: Array<String>?, pastData: Array<String>?, updateData: Array<String>?, result: Boolean
    ) {
        Logger2.info(TAG, "OnMoreChatMailSyncFinishedImpl begin")
        for (l in mListenerList.getAll()) {
            if (l is ChatMailSessionListener) {
                l.onMoreChatMailSyncFinished(latestData, pastData, updateData, result)
            }
        }
        Logger2.info(TAG, "OnMoreChatMailSyncFinishedImpl end")
    }

    private fun OnFullChatMailSyncFinishedImpl(result: Boolean) {
        Logger2.info(TAG, "OnFullChatMailSyncFinishedImpl begin")
        for (l in mListenerList.getAll()) {
            if (l is ChatMailSessionListener) {
                l.onFullChatMailSyncFinished(result)
            }
        }
        Logger2.info(TAG, "OnFullChatMailSyncFinishedImpl end")
    }

    private fun OnSessionInitializedImpl() {
        Logger2.info(TAG, "OnSessionInitializedImpl begin")
        for (l in mListenerList.getAll()) {
            if (l is ChatMailSessionListener) {
                l.onSessionInitialized()
            }
        }
        Logger2.info(TAG, "OnSessionInitializedImpl end")
    }

    private fun OnEditChatMailTranscriptTaskImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnEditChatMailTranscriptTaskImpl begin")
        // The catch covers both parsing and listener dispatch. Any Exception from either is
        // logged, ends the loop, and stops any remaining listeners from being called; a parse
        // failure reaches no listener at all.
        try {
            // A null array and a zero-length array are handled the same way; for example, an empty
            // ByteArray leads to onEditTranscriptTask(null) for every matching listener.
            if (data != null && data.isNotEmpty()) {
                // parseFrom throws on malformed bytes, which sends control straight to the catch
                // below.
                val response = PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto.parseFrom(data)
                Logger2.info(TAG, "OnEditChatMailTranscriptTaskImpl chatmail_id: ${response?.chatmailId}, result: ${response?.result}")
                for (l in mListenerList.getAll()) {
                    if (l is ChatMailSessionListener) {
                        l.onEditTranscriptTask(response)
                    }
                }
            } else {
                Logger2.warn(TAG, "OnEditChatMailTranscriptTaskImpl: empty data")
                for (l in mListenerList.getAll()) {
                    if (l is ChatMailSessionListener) {
                        l.onEditTranscriptTask(null)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "OnEditChatMailTranscriptTaskImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "OnEditChatMailTranscriptTaskImpl end")
    }

    private fun OnGetChatMailTranscriptTaskImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnGetChatMailTranscriptTaskImpl begin")
        // Same structure as the edit-task handler: a parse or listener Exception is logged and
        // ends dispatch.
        try {
            // A null or zero-length payload is sent to listeners as a null response instead of
            // being parsed.
            if (data != null && data.isNotEmpty()) {
                val response = PhoneProtos.CmmGetChatMailTranscriptTaskResponseProto.parseFrom(data)
                Logger2.info(TAG, "OnGetChatMailTranscriptTaskImpl chatmail_id: ${response?.chatmailId}, result: ${response?.result}")
                for (l in mListenerList.getAll()) {
                    if (l is ChatMailSessionListener) {
                        l.onGetTranscriptTask(response)
                    }
                }
            } else {
                Logger2.warn(TAG, "OnGetChatMailTranscriptTaskImpl: empty data")
                for (l in mListenerList.getAll()) {
                    if (l is ChatMailSessionListener) {
                        l.onGetTranscriptTask(null)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "OnGetChatMailTranscriptTaskImpl: parse proto failed", e)
        }
        Logger2.info(TAG, "OnGetChatMailTranscriptTaskImpl end")
    }

    private fun OnRequestDoneForChatMailTranscriptImpl(
        result: Int, id: String?, transcript: String?, asrEngineType: Int
    ) {
        Logger2.info(TAG, "OnRequestDoneForChatMailTranscriptImpl begin")
        // result and asrEngineType are passed through as plain integers with no checking here.
        for (l in mListenerList.getAll()) {
            if (l is ChatMailSessionListener) {
                l.onChatMailTranscriptDone(result, id, transcript, asrEngineType)
            }
        }
        Logger2.info(TAG, "OnRequestDoneForChatMailTranscriptImpl end")
    }
}
