/*
 * Process-wide singleton that receives call-recording events from native code and passes each one
 * to the registered listeners. Native code calls the three public On* methods, and each catches
 * any throwable from its private *Impl twin. Each Impl logs a begin line, casts every listener in
 * the inherited mListenerList to ICallRecordingListener, calls the matching callback and logs an
 * end line. nativeInit creates the native side and nativeUninit releases it.
 * ICallRecordingController passes that side's handle to native code when it attaches listeners.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class  ICallRecordingListenerUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG  = "ICallRecordingListenerUI"

        /**
         * by lazy with SYNCHRONIZED creates the instance once under a lock, so concurrent first
         * reads all get the same object.
         */
        @JvmStatic
        val instance: ICallRecordingListenerUI by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallRecordingListenerUI()
        }
    }

    /**
     * Skips the release when not initialized, then zeroes mNativeHandler afterwards so the field
     * never holds a released handle.
     */
    override fun nativeUninit() {
        if (!initialized()) return
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * These methods have no default bodies, unlike those of the media-file listener, so an
     * implementer must override all three or extend the adapter below.
     */
    interface ICallRecordingListener : EventListener2 {
        fun onCallRecordingResult(callId: String?, actionType: Int, resultCode: Int)
        fun onCallAutoRecordingEvent(callId: String?, event: Int, resultCode: Int)
        fun onCallRecordingStatusUpdate(callId: String?, status: Int)
    }


    private fun OnCallRecordingResultImpl(callId: String?, actionType: Int, resultCode: Int) {
        Logger2.info(TAG, "OnCallRecordingResultImpl begin, %s,%d,%d", callId, actionType, resultCode)
        val listeners = mListenerList.getAll()
        // A listener of another type throws ClassCastException. Any throw skips the end log and
        // the remaining listeners, and goes to the public wrapper's catch.
        for (listener in listeners) {
            val recordingListener = listener as ICallRecordingListener
            recordingListener.onCallRecordingResult(callId, actionType, resultCode)
        }
        Logger2.info(TAG, "OnCallRecordingResultImpl end")
    }

    private fun OnCallAutoRecordingEventImpl(callid: String?, event: Int, resultCode: Int) {
        Logger2.info(TAG, "OnCallAutoRecordingEventImpl begin, %s, %d, %d", callid, event, resultCode)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            val recordingListener = listener as ICallRecordingListener
            recordingListener.onCallAutoRecordingEvent(callid, event, resultCode)
        }
        Logger2.info(TAG, "OnCallAutoRecordingEventImpl end")
    }

    private fun OnCallRecordingStatusUpdateImpl(callId: String?, status: Int) {
        Logger2.info(TAG, "OnCallRecordingStatusUpdateImpl begin, %s,%d", callId, status)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            val recordingListener = listener as ICallRecordingListener
            recordingListener.onCallRecordingStatusUpdate(callId, status)
        }
        Logger2.info(TAG, "OnCallRecordingStatusUpdateImpl end")
    }

    // Called from native code; failures go to the default uncaught exception handler.
    fun OnCallRecordingResult(callId: String, actionType: Int, resultCode: Int) {
        try {
            OnCallRecordingResultImpl(callId, actionType, resultCode)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallAutoRecordingEvent(callid: String, event: Int, resultCode: Int) {
        try {
            OnCallAutoRecordingEventImpl(callid, event, resultCode)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallRecordingStatusUpdate(callId: String, status: Int) {
        try {
            OnCallRecordingStatusUpdateImpl(callId, status)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    open class ICallRecordingListenerAdapter : ICallRecordingListener {
        override fun onCallRecordingResult(callId: String?, actionType: Int, resultCode: Int) {}
        override fun onCallAutoRecordingEvent(callId: String?, event: Int, resultCode: Int) {}
        override fun onCallRecordingStatusUpdate(callId: String?, status: Int) {}
    }
}
