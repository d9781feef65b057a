/*
 * Receives call-log results and count changes through the public On* methods and passes each one
 * on to every registered CallLogListener2. Each On* method wraps a private *Impl method in a
 * catch-all, so a failing listener or a bad payload goes to the thread's default
 * uncaught-exception handler instead of being thrown back to the caller. Block, unblock and
 * not-spam results arrive as serialized protobuf bytes that the *Impl methods parse before
 * dispatch. Every other result is forwarded unchanged. The singleton holds the inherited listener
 * list and native handle, and nativeInit and nativeUninit tie that handle to the two external JNI
 * functions.
 */
package us.zoom.zphone.zpbx.history

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Keeps the class from being removed or renamed by code shrinking. The private constructor makes
 * getInstance the only way to get an instance.
 */
@Keep
@StabilityInferred(parameters = 0)
class CmmCallLogServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "CmmCallLogServiceSinkUI"
        /**
         * Set lazily and never set back to null in this class, so every caller shares one
         * instance, along with its inherited listener list and native handle.
         */
        private var mInstance: CmmCallLogServiceSinkUI? = null

        /**
         * The null check and creation both run under the class monitor, so two threads can't each
         * build an instance. The read after the block is non-null because the only value ever
         * assigned is a new object.
         */
        @JvmStatic
        fun getInstance(): CmmCallLogServiceSinkUI {
            synchronized(CmmCallLogServiceSinkUI::class.java) {
                if (mInstance == null) {
                    mInstance = CmmCallLogServiceSinkUI()
                }
            }
            return mInstance!!
        }
    }

    /**
     * Extends EventListener2 so implementations can sit in the inherited listener list. Each
     * dispatch loop below calls these methods only on entries that pass an is-check for this
     * interface.
     */
    interface CallLogListener2 : EventListener2 {
        fun onUnreadCountChanged(count: Int): Unit

        fun onUnblockPhoneNumberDone(
            retCode: Int,
            phoneNumbers: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        ): Unit

        fun onRequestDeleteCallLogDone(
            reqId: String?,
            errorCode: Int,
            deleteData: MutableList<String?>?
        ): Unit

        fun onBlockPhoneNumberDone(retCode: Int, phoneNumbers: PhoneProtos.CmmSIPCallBlockNumberParamList?): Unit

        fun onMarkPhoneNumbersNotSpamDone(
            retCode: Int,
            phoneNumbers: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        ): Unit

        fun onRequestClearUnreadCountDone(reqId: String?, errorCode: Int): Unit

        fun onRequestRecoverAllCallLogDone(reqId: String?, errorCode: Int): Unit

        fun onOldCallLogInfoUpdated(isTrash: Boolean): Unit

        fun onQualifiedCallSummary(callSummaryId: String?, callLogId: String?): Unit

        fun onRequestSyncCallLogDataDone(reqId: String?, errorCode: Int): Unit

        fun onRequestRecoverCallLogDone(reqId: String?, errorCode: Int): Unit

        fun onTrashCountChanged(count: Int): Unit

        fun onRequestClearCallLogDone(reqId: String?, errorCode: Int): Unit
    }

    /**
     * No-op implementation of every callback, so a subclass overrides only the events it cares
     * about. It is open so it can be subclassed directly.
     */
    @StabilityInferred(parameters = 1)
    open class EmptyCallLogListener : CallLogListener2 {
        override fun onUnreadCountChanged(count: Int): Unit {}

        override fun onUnblockPhoneNumberDone(
            retCode: Int,
            phoneNumbers: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        ): Unit {}

        override fun onRequestDeleteCallLogDone(
            reqId: String?,
            errorCode: Int,
            deleteData: MutableList<String?>?
        ): Unit {}

        override fun onBlockPhoneNumberDone(
            retCode: Int,
            phoneNumbers: PhoneProtos.CmmSIPCallBlockNumberParamList?
        ): Unit {}

        override fun onMarkPhoneNumbersNotSpamDone(
            retCode: Int,
            phoneNumbers: PhoneProtos.CmmSIPCallUnblockNumberParamList?
        ): Unit {}

        override fun onRequestClearUnreadCountDone(
            reqId: String?,
            errorCode: Int
        ): Unit {}

        override fun onRequestRecoverAllCallLogDone(
            reqId: String?,
            errorCode: Int
        ): Unit {}

        override fun onOldCallLogInfoUpdated(isTrash: Boolean): Unit {}

        override fun onQualifiedCallSummary(callSummaryId: String?, callLogId: String?): Unit {}

        override fun onRequestSyncCallLogDataDone(reqId: String?, errorCode: Int): Unit {}

        override fun onRequestRecoverCallLogDone(reqId: String?, errorCode: Int): Unit {}

        override fun onTrashCountChanged(count: Int): Unit {}

        override fun onRequestClearCallLogDone(reqId: String?, errorCode: Int): Unit {}
    }
    /**
     * JNI entry whose returned Long becomes the native handle through the nativeInit override.
     */
    private external fun nativeInitImpl(): Long

    /**
     * JNI entry that takes the handle nativeInitImpl produced. It is called only from
     * nativeUninit.
     */
    private external fun nativeUninitImpl(handle: Long): Unit

    /**
     * Parses the serialized block result, then fans it out to listeners. A parse failure or an
     * empty list means no listener is called.
     */
    private fun onBlockPhoneNumberDoneImpl(retCode: Int, phoneNumbers: ByteArray?) {
        Logger2.log(TAG, "onBlockPhoneNumberDoneImpl begin")
        // Starts as null so a failed parse leaves nothing to dispatch, and the null check below
        // then skips the fan-out.
        var arrayOfCmmSIPCallBlockNumberParamList: PhoneProtos.CmmSIPCallBlockNumberParamList? = null
        try {
            arrayOfCmmSIPCallBlockNumberParamList =
                PhoneProtos.CmmSIPCallBlockNumberParamList.parseFrom(phoneNumbers)
        } catch (exception: IOException) {
            Logger2.error(TAG, exception, "onBlockPhoneNumberDoneImpl, parse content failed!")
        }
        // Inside apply, this is the parsed list, so the listener list must be qualified with
        // this@CmmCallLogServiceSinkUI.
        arrayOfCmmSIPCallBlockNumberParamList.apply {
            // For example, bytes that parse into a list with paramsCount 0 skip the loop, so
            // listeners never hear of an empty result, and the end log line is not written.
            if (this != null && this.paramsCount != 0) {
                // The parsed list object itself is passed as this, so every listener gets the same
                // instance together with the raw retCode.
                for (listener: EventListener2? in this@CmmCallLogServiceSinkUI.mListenerList.getAll()) {
                    if (listener is CallLogListener2) {
                        (listener as CallLogListener2).onBlockPhoneNumberDone(retCode, this)
                    }
                }
                Logger2.log(TAG, "onBlockPhoneNumberDoneImpl end")
            }
        }
    }

    /**
     * Same parse-then-dispatch flow as onBlockPhoneNumberDoneImpl, but it decodes an unblock
     * parameter list and calls onMarkPhoneNumbersNotSpamDone.
     */
    private fun onMarkPhoneNumbersNotSpamDoneImpl(retCode: Int, phoneNumbers: ByteArray?) {
        Logger2.log(TAG, "onMarkPhoneNumbersNotSpamDoneImpl begin")
        var arrayOfCmmSIPCallUnblockNumberParamList: PhoneProtos.CmmSIPCallUnblockNumberParamList? = null
        try {
            arrayOfCmmSIPCallUnblockNumberParamList =
                PhoneProtos.CmmSIPCallUnblockNumberParamList.parseFrom(phoneNumbers)
        } catch (exception: IOException) {
            Logger2.error(
                TAG,
                exception,
                "onMarkPhoneNumbersNotSpamDoneImpl, parse content failed!"
            )
        }
        arrayOfCmmSIPCallUnblockNumberParamList.apply {
            if (this != null && this.paramsCount != 0) {
                for (listener: EventListener2? in this@CmmCallLogServiceSinkUI.mListenerList.getAll()) {
                    if (listener is CallLogListener2) {
                        (listener as CallLogListener2).onMarkPhoneNumbersNotSpamDone(
                            retCode,
                            this
                        )
                    }
                }
                Logger2.log(TAG, "onMarkPhoneNumbersNotSpamDoneImpl end")
            }
        }
    }

    private fun onOldCallLogInfoUpdatedImpl(isTrash: Boolean) {
        Logger2.log(TAG, "onOldCallLogInfoUpdatedImpl begin")
        // Entries that are not CallLogListener2, including null entries, fail the is-check and are
        // skipped silently.
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onOldCallLogInfoUpdated(isTrash)
            }
        }
        Logger2.log(TAG, "onOldCallLogInfoUpdatedImpl end")
    }

    /**
     * The braces in the template are literal, so an id of abc is logged as callSummaryId = {abc}.
     * A null id is logged as {null}.
     */
    private fun onQualifiedCallSummaryImpl(callSummaryId: String?, callLogId: String?) {
        Logger2.log(
            TAG,
            "onQualifiedCallSummaryImpl begin: callSummaryId = {$callSummaryId}, callLogId = {$callLogId}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onQualifiedCallSummary(
                    callSummaryId,
                    callLogId
                )
            }
        }
        Logger2.log(TAG, "onQualifiedCallSummaryImpl end")
    }

    /**
     * Forwards the result whatever errorCode is; this class does no filtering. Listeners must
     * compare reqId against their own requests and check errorCode themselves.
     */
    private fun onRequestClearCallLogDoneImpl(reqId: String?, errorCode: Int) {
        Logger2.log(
            TAG,
            "onRequestClearCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onRequestClearCallLogDone(reqId, errorCode)
            }
        }
        Logger2.log(TAG, "onRequestClearCallLogDoneImpl end")
    }

    private fun onRequestClearUnreadCountDoneImpl(reqId: String?, errorCode: Int) {
        Logger2.log(
            TAG,
            "onRequestClearUnreadCountDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onRequestClearUnreadCountDone(reqId, errorCode)
            }
        }
        Logger2.log(TAG, "onRequestClearUnreadCountDoneImpl end")
    }

    /**
     * deleteData is passed by reference without copying, so every listener sees the same list. Any
     * change one listener makes to it is visible to the listeners called after it.
     */
    private fun onRequestDeleteCallLogDoneImpl(
        reqId: String?,
        errorCode: Int,
        deleteData: MutableList<String?>?
    ) {
        Logger2.log(
            TAG,
            "onRequestDeleteCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onRequestDeleteCallLogDone(
                    reqId,
                    errorCode,
                    deleteData
                )
            }
        }
        Logger2.log(TAG, "onRequestDeleteCallLogDoneImpl end")
    }

    /**
     * Plain fan-out of the recover-all result, with no check on reqId or errorCode.
     */
    private fun onRequestRecoverAllCallLogDoneImpl(reqId: String?, errorCode: Int) {
        Logger2.log(
            TAG,
            "onRequestRecoverAllCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onRequestRecoverAllCallLogDone(reqId, errorCode)
            }
        }
        Logger2.log(TAG, "onRequestRecoverAllCallLogDoneImpl end")
    }

    /**
     * Plain fan-out of the single-recover result, in the same form as the other request-done
     * methods.
     */
    private fun onRequestRecoverCallLogDoneImpl(reqId: String?, errorCode: Int) {
        Logger2.log(
            TAG,
            "onRequestRecoverCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onRequestRecoverCallLogDone(reqId, errorCode)
            }
        }
        Logger2.log(TAG, "onRequestRecoverCallLogDoneImpl end")
    }

    /**
     * Plain fan-out of the sync result. errorCode is only logged and passed on, never inspected.
     */
    private fun onRequestSyncCallLogDataDoneImpl(reqId: String?, errorCode: Int) {
        Logger2.log(
            TAG,
            "onRequestSyncCallLogDataDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onRequestSyncCallLogDataDone(reqId, errorCode)
            }
        }
        Logger2.log(TAG, "onRequestSyncCallLogDataDoneImpl end")
    }

    /**
     * Passes the new trash count to each listener. The count is not checked for range or compared
     * with any earlier value.
     */
    private fun onTrashCountChangedImpl(count: Int) {
        Logger2.log(TAG, "onTrashCountChangedImpl begin")
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onTrashCountChanged(count)
            }
        }
        Logger2.log(TAG, "onTrashCountChangedImpl end")
    }

    /**
     * Mirrors onMarkPhoneNumbersNotSpamDoneImpl: it parses the same unblock list type, skips null
     * or empty results, and calls onUnblockPhoneNumberDone.
     */
    private fun onUnblockPhoneNumberDoneImpl(retCode: Int, phoneNumbers: ByteArray?) {
        Logger2.log(TAG, "onUnblockPhoneNumberDoneImpl begin")
        var arrayOfCmmSIPCallUnblockNumberParamList: PhoneProtos.CmmSIPCallUnblockNumberParamList? = null
        try {
            arrayOfCmmSIPCallUnblockNumberParamList =
                PhoneProtos.CmmSIPCallUnblockNumberParamList.parseFrom(phoneNumbers)
        } catch (exception: IOException) {
            Logger2.error(
                TAG,
                exception,
                "onUnblockPhoneNumberDoneImpl, parse content failed!"
            )
        }
        arrayOfCmmSIPCallUnblockNumberParamList.apply {
            if (this != null && this.paramsCount != 0) {
                for (listener: EventListener2? in this@CmmCallLogServiceSinkUI.mListenerList.getAll()) {
                    if (listener is CallLogListener2) {
                        (listener as CallLogListener2).onUnblockPhoneNumberDone(
                            retCode,
                            this
                        )
                    }
                }
                Logger2.log(TAG, "onUnblockPhoneNumberDoneImpl end")
            }
        }
    }

    /**
     * Passes the new unread count to each listener without keeping it, so the class holds no count
     * of its own.
     */
    private fun onUnreadCountChangedImpl(count: Int) {
        Logger2.log(TAG, "onUnreadCountChangedImpl begin")
        for (listener: EventListener2? in mListenerList.getAll()) {
            if (listener is CallLogListener2) {
                (listener as CallLogListener2).onUnreadCountChanged(count)
            }
        }
        Logger2.log(TAG, "onUnreadCountChangedImpl end")
    }

    /**
     * Every public On* method follows this shape. Any Throwable from parsing or from a listener is
     * handed to the default uncaught-exception handler for the current thread. If no handler is
     * installed, the safe call does nothing and the exception is dropped without a log line.
     */
    fun OnBlockPhoneNumberDone(retCode: Int, phoneNumbers: ByteArray) {
        try {
            onBlockPhoneNumberDoneImpl(retCode, phoneNumbers)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for the not-spam result, in the same form as OnBlockPhoneNumberDone.
     */
    fun OnMarkPhoneNumbersNotSpamDone(retCode: Int, phoneNumbers: ByteArray) {
        try {
            onMarkPhoneNumbersNotSpamDoneImpl(retCode, phoneNumbers)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for the old call-log update flag.
     */
    fun OnOldCallLogInfoUpdated(isTrash: Boolean) {
        try {
            onOldCallLogInfoUpdatedImpl(isTrash)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper whose ids may be null, and they are passed through as null.
     */
    fun OnQualifiedCallSummary(callSummaryId: String?, callLogId: String?) {
        try {
            onQualifiedCallSummaryImpl(callSummaryId, callLogId)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Takes a non-null reqId and hands it to an Impl that accepts null.
     */
    fun OnRequestClearCallLogDone(reqId: String, errorCode: Int) {
        try {
            onRequestClearCallLogDoneImpl(reqId, errorCode)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    fun OnRequestClearUnreadCountDone(reqId: String, errorCode: Int) {
        try {
            onRequestClearUnreadCountDoneImpl(reqId, errorCode)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper that passes the delete list through to the Impl unchanged.
     */
    fun OnRequestDeleteCallLogDone(
        reqId: String,
        errorCode: Int,
        deleteData: MutableList<String?>
    ) {
        try {
            onRequestDeleteCallLogDoneImpl(reqId, errorCode, deleteData)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for the recover-all result.
     */
    fun OnRequestRecoverAllCallLogDone(reqId: String, errorCode: Int) {
        try {
            onRequestRecoverAllCallLogDoneImpl(reqId, errorCode)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for the single-recover result.
     */
    fun OnRequestRecoverCallLogDone(reqId: String, errorCode: Int) {
        try {
            onRequestRecoverCallLogDoneImpl(reqId, errorCode)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for the sync result.
     */
    fun OnRequestSyncCallLogDataDone(reqId: String, errorCode: Int) {
        try {
            onRequestSyncCallLogDataDoneImpl(reqId, errorCode)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for trash count changes.
     */
    fun OnTrashCountChanged(count: Int) {
        try {
            onTrashCountChangedImpl(count)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Parameters are in snake_case, unlike the other wrappers, but behavior is the same as
     * OnBlockPhoneNumberDone.
     */
    fun OnUnblockPhoneNumberDone(ret_code: Int, phone_numbers: ByteArray) {
        try {
            onUnblockPhoneNumberDoneImpl(ret_code, phone_numbers)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    /**
     * Catch-all wrapper for unread count changes.
     */
    fun OnUnreadCountChanged(count: Int) {
        try {
            onUnreadCountChangedImpl(count)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }
    /**
     * Supplies the handle value from the JNI side. The inherited base stores it, and nativeUninit
     * reads it back as mNativeHandler.
     */
    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        // Skips the native call when the inherited initialized() check fails, so an uninit without
        // an init does not pass a handle to JNI.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Zeroed after the native call so the stale value is not kept in the inherited field.
            mNativeHandler = 0L
        }
    }
}
