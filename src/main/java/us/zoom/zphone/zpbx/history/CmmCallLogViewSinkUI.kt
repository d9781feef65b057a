/*
 * Receives call-log view events from native code and passes them to every registered
 * CallLogViewListener. Each capitalized public method wraps a private Impl method inside a
 * catch-all. Any Throwable is handed to the current thread's default uncaught exception handler
 * instead of being thrown back to the caller. The Impl methods decode protobuf payloads into
 * CallLogWithIndex or CallLogEntry lists. They then walk mListenerList.all, calling the matching
 * callback on each entry that is a CallLogViewListener. One shared instance comes from
 * getInstance. Its native side is created through nativeInit and released by nativeUninit, and
 * CmmCallLogView.setEventSink registers its mNativeHandler with a view.
 */
package us.zoom.zphone.zpbx.history

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CallLogConverter
import us.zoom.proguard.CallLogWithIndex
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class CmmCallLogViewSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Callbacks run synchronously on the thread that calls the matching public method, in the
     * order of mListenerList.all.
     */
    interface CallLogViewListener : EventListener2 {
        fun onCallLogViewAdd(callLogList: List<CallLogWithIndex>)
        fun onCallLogViewAddInOrder(callLogList: List<CallLogEntry>, order: Int)
        fun onCallLogViewClear()
        fun onCallLogViewDelete(callLogIdList: List<String>?)
        fun onCallLogViewUpdate(callLogList: List<CallLogEntry>?)
        fun onLocalDataRemainedChanged()
        fun onRequestCallLogDataDone(reqId: String?, errorCode: Int)
        fun onRequestRefreshDone(reqId: String?, errorCode: Int)
        fun onWebDataRemainedChanged()
    }

    /**
     * Every callback body is empty, so a subclass overrides only the events it needs.
     */
    @StabilityInferred(parameters = 1)
    open class DefaultCallLogViewListener : CallLogViewListener {

        override fun onCallLogViewAdd(callLogList: List<CallLogWithIndex>) {
        }

        override fun onCallLogViewAddInOrder(callLogList: List<CallLogEntry>, order: Int) {
        }

        override fun onCallLogViewClear() {
        }

        override fun onCallLogViewDelete(callLogIdList: List<String>?) {
        }

        override fun onCallLogViewUpdate(callLogList: List<CallLogEntry>?) {
        }

        override fun onLocalDataRemainedChanged() {
        }

        override fun onRequestCallLogDataDone(reqId: String?, errorCode: Int) {
        }

        override fun onRequestRefreshDone(reqId: String?, errorCode: Int) {
        }

        override fun onWebDataRemainedChanged() {
        }
    }

    /**
     * Carries no value. The current state can be read from CmmCallLogView.hasLocalDataRemained.
     */
    private fun hasLocalDataRemainedChangedImpl() {
        Logger2.e("CmmCallLogViewSinkUI", "hasLocalDataRemainedChangedImpl begin")
        // Entries in mListenerList.all that are not CallLogViewListener are skipped.
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onLocalDataRemainedChanged()
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "hasLocalDataRemainedChangedImpl end")
    }

    private fun hasWebDataRemainedChangedImpl() {
        Logger2.e("CmmCallLogViewSinkUI", "hasWebDataRemainedChangedImpl begin")
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onWebDataRemainedChanged()
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "hasWebDataRemainedChangedImpl end")
    }

    /**
     * Returns the new native handle. setEventSink treats 0L from init() as failure.
     */
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * This method always notifies listeners, even when there is nothing to report. A null, empty
     * or unparseable payload produces an empty list, which differs from the AddInOrder and Update
     * paths.
     */
    private fun onCallLogViewAddImpl(callLogList: ByteArray?) {
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewAddImpl begin")
        var callLogListProto: PhoneProtos.CmmCallLogWithIndexProtoList? = null
        if (callLogList != null && callLogList.isNotEmpty()) {
            try {
                // Only InvalidProtocolBufferException is caught here. Any other Throwable reaches
                // OnCallLogViewAdd's handler, and then no listener is notified.
                callLogListProto = PhoneProtos.CmmCallLogWithIndexProtoList.parseFrom(callLogList)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b("CmmCallLogViewSinkUI", e, "[onCallLogViewAddImpl]exception")
            }
        }
        var messages:MutableList<PhoneProtos.CmmCallLogWithIndexProto?>? = callLogListProto?.callLogsList
        val add_msgs = mutableListOf<CallLogWithIndex>()
        if (messages != null) {
            // Each proto is wrapped in a CallLogWithIndex in payload order: a list of 3 protos
            // gives 3 items in the same order.
            for (m in messages) {
                add_msgs.add(CallLogWithIndex(m!!))
            }
        }
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onCallLogViewAdd(add_msgs)
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewAddImpl end")
    }

    /**
     * The order value is forwarded unchanged. Listeners hear nothing at all when the payload is
     * null, empty or fails to parse.
     */
    private fun onCallLogViewAddInOrderImpl(callLogList: ByteArray?, order: Int) {
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewAddInOrderImpl begin")
        var callLogListProto: PhoneProtos.CmmCallLogProtoList? = null
        if (callLogList != null && callLogList.isNotEmpty()) {
            try {
                callLogListProto = PhoneProtos.CmmCallLogProtoList.parseFrom(callLogList)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b("CmmCallLogViewSinkUI", e, "[onCallLogViewAddInOrderImpl]exception")
            }
        }
        if (callLogListProto != null) {
            val messageList = CallLogConverter.toCallLogEntries(callLogListProto)
            // If the converted list is null, no listener is notified and the end line is not
            // written.
            if (messageList != null) {
                for (l in this.mListenerList.all) {
                    if (l is CallLogViewListener) {
                        l.onCallLogViewAddInOrder(messageList, order)
                    }
                }
                // The end line appears only when listeners were actually notified.
                Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewAddInOrderImpl end")
            }
        }
    }

    private fun onCallLogViewClearImpl() {
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewClearImpl begin")
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onCallLogViewClear()
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewClearImpl end")
    }

    /**
     * The IDs arrive as a ready List<String> and are forwarded without decoding.
     */
    private fun onCallLogViewDeleteImpl(callLogIdList: List<String>) {
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewDeleteImpl begin")
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onCallLogViewDelete(callLogIdList)
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewDeleteImpl end")
    }

    /**
     * Follows the same path as AddInOrder: parse, convert, then notify. A null, empty or
     * unparseable payload notifies nobody.
     */
    private fun onCallLogViewUpdateImpl(callLogList: ByteArray?) {
        Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewUpdateImpl begin")
        var callLogListProto: PhoneProtos.CmmCallLogProtoList? = null
        if (callLogList != null && callLogList.isNotEmpty()) {
            try {
                callLogListProto = PhoneProtos.CmmCallLogProtoList.parseFrom(callLogList)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b("CmmCallLogViewSinkUI", e, "[onCallLogViewUpdateImpl]exception")
            }
        }
        if (callLogListProto != null) {
            val messageList = CallLogConverter.toCallLogEntries(callLogListProto)
            if (messageList != null) {
                for (l in this.mListenerList.all) {
                    if (l is CallLogViewListener) {
                        l.onCallLogViewUpdate(messageList)
                    }
                }
                Logger2.e("CmmCallLogViewSinkUI", "onCallLogViewUpdateImpl end")
            }
        }
    }

    /**
     * reqId and errorCode are forwarded to every listener unchanged.
     */
    private fun onRequestCallLogDataDoneImpl(reqId: String, errorCode: Int) {
        Logger2.e(
            "CmmCallLogViewSinkUI",
            "onRequestCallLogDataDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onRequestCallLogDataDone(reqId, errorCode)
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "onRequestCallLogDataDoneImpl end")
    }

    /**
     * Works like onRequestCallLogDataDoneImpl, but calls onRequestRefreshDone.
     */
    private fun onRequestRefreshDoneImpl(reqId: String, errorCode: Int) {
        Logger2.e(
            "CmmCallLogViewSinkUI",
            "onRequestRefreshDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}"
        )
        for (l in this.mListenerList.all) {
            if (l is CallLogViewListener) {
                l.onRequestRefreshDone(reqId, errorCode)
            }
        }
        Logger2.e("CmmCallLogViewSinkUI", "onRequestRefreshDoneImpl end")
    }

    /**
     * Errors are caught as well as exceptions. If no default uncaught exception handler is
     * installed, the safe call makes the Throwable vanish silently.
     */
    fun HasLocalDataRemainedChanged() {
        try {
            hasLocalDataRemainedChangedImpl()
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Same catch-and-hand-off as HasLocalDataRemainedChanged, for the web-data notification.
     */
    fun HasWebDataRemainedChanged() {
        try {
            hasWebDataRemainedChangedImpl()
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * If a listener throws, the remaining listeners in the loop are not called. The Throwable goes
     * straight to the default handler.
     */
    fun OnCallLogViewAdd(callLogList: ByteArray?) {
        try {
            onCallLogViewAddImpl(callLogList)
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Forwards the raw payload and order to onCallLogViewAddInOrderImpl, with the same catch-all.
     */
    fun OnCallLogViewAddInOrder(callLogList: ByteArray?, order: Int) {
        try {
            onCallLogViewAddInOrderImpl(
                callLogList,
                order
            )
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Forwards to onCallLogViewClearImpl. It takes no payload.
     */
    fun OnCallLogViewClear() {
        try {
            onCallLogViewClearImpl()
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Unlike the other payload events, this one receives a ready List<String> instead of a byte
     * array.
     */
    fun OnCallLogViewDelete(callLogIdList: List<String>) {
        try {
            onCallLogViewDeleteImpl(callLogIdList)
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Forwards the raw update payload, using the same catch-all as the other entry points.
     */
    fun OnCallLogViewUpdate(callLogList: ByteArray?) {
        try {
            onCallLogViewUpdateImpl(callLogList)
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Completion event for CmmCallLogView.requestCallLogData. reqId and errorCode pass through
     * unchanged.
     */
    fun OnRequestCallLogDataDone(reqId: String, errorCode: Int) {
        try {
            onRequestCallLogDataDoneImpl(reqId, errorCode)
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Completion event for CmmCallLogView.requestRefreshCallLog, handled the same way as
     * OnRequestCallLogDataDone.
     */
    fun OnRequestRefreshDone(reqId: String, errorCode: Int) {
        try {
            onRequestRefreshDoneImpl(reqId, errorCode)
        } catch (th: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(
                Thread.currentThread(),
                th
            )
        }
    }

    /**
     * Creates the native counterpart through nativeInitImpl and returns its handle.
     */
    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    public override fun nativeUninit() {
        // Release only happens when initialized() is true. Afterwards mNativeHandler is set to 0L,
        // so the released handle is not kept.
        if (initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    companion object {
        const val TAG = "CmmCallLogViewSinkUI"
        /**
         * The shared instance is created lazily on the first getInstance call and is never cleared
         * here.
         */
        private var mInstance: CmmCallLogViewSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmCallLogViewSinkUI {
            synchronized(CmmCallLogViewSinkUI::class.java) {
                if (mInstance == null) {
                    mInstance = CmmCallLogViewSinkUI()
                }
            }
            return mInstance!!
        }
    }
}
