/*
 * Forwards billing requests to a native object named by a handle. Every public method except
 * getNativeHandler returns null or false, or does nothing, without a native call when that handle
 * is zero. registerListener initializes a shared listener singleton if needed and installs its
 * native pointer as the event sink. removeEventSink detaches that sink and then releases the
 * singleton.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.ui.billing.listener.CmmBillingListener

class IPBXBillingAPI(private val mNativeHandler: Long) {
    companion object {
        const val TAG = "CmmPBXBillingApi"
    }

    private external fun genBillIdImpl(nativeHandler: Long): String
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun reportBillIdImpl(nativeHandler: Long, callId: String?, billId: String?): Boolean
    private external fun reportBillingHourImpl(nativeHandler: Long, billingProto: ByteArray)
    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    fun getNativeHandler(): Long {
        return mNativeHandler
    }

    fun genBillId(): String? {
        return if (mNativeHandler == 0L) {
            null
        } else {
            genBillIdImpl(mNativeHandler)
        }
    }

    fun registerListener() {
        if (mNativeHandler != 0L) {
            val singleInstance: ISIPBaseListenerUI = CmmBillingListener.instance
            // The sink is set only if the singleton is already initialized or init returns a
            // nonzero pointer; a zero from init skips the call silently.
            if (singleInstance.initialized() || singleInstance.init() != 0L) {
                setEventSinkImpl(mNativeHandler, singleInstance.mNativeHandler)
            }
        }
    }

    fun removeEventSink() {
        if (mNativeHandler != 0L) {
            val singleInstance = CmmBillingListener.instance
            if (singleInstance.initialized()) {
                removeEventSinkImpl(mNativeHandler, singleInstance.mNativeHandler)
                // This runs after removeEventSinkImpl, so the native side drops the pointer before
                // it is released, and a later registerListener runs init again.
                singleInstance.nativeUninit()
            }
        }
    }

    fun reportBillId(callId: String?, billId: String?): Boolean {
        return if (mNativeHandler == 0L) {
            false
        } else {
            reportBillIdImpl(mNativeHandler, callId, billId)
        }
    }

    fun reportBillingHour(reportProto: PhoneProtos.CmmPBXBillingProto) {
        if (mNativeHandler == 0L) return
        reportBillingHourImpl(mNativeHandler, reportProto.toByteArray())
    }
}
