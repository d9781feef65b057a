/*
 * Receives native callbacks for one button and relays them to the shared
 * ButtonUniversalListenerUI, tagged with the buttonId given at construction, which IFNUButton sets
 * to its instanceId. Each public On entry point wraps its private Impl counterpart and hands any
 * Throwable to the default uncaught exception handler instead of letting it escape. nativeInit and
 * nativeUninit tie the object to a native handler kept in mNativeHandler, which uninit resets to
 * 0L. @Keep stops code shrinking from removing or renaming the class.
 */
package us.zoom.zphone.zpsi.server.avaya

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
open class IFNUButtonListenerUI(val buttonId: String) : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IFNUButtonListenerUI"
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl()

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Uninit runs only while a handler exists, so repeated calls do not reach native code
        // twice.
        if (initialized()) {
            nativeUninitImpl()
            mNativeHandler = 0L
        }
    }

    private fun OnUpdatedImpl() {
        Logger2.info(TAG, "OnUpdatedImpl begin")
        ButtonUniversalListenerUI.getInstance().notifyUpdated(this.buttonId)
        Logger2.info(TAG, "OnUpdatedImpl end")
    }

    private fun OnStatusUpdatedImpl(prevStatus: Int, curStatus: Int) {
        Logger2.info(TAG, "OnStatusUpdatedImpl begin, prevStatus = %d, curStatus = %d", prevStatus, curStatus)
        // The lookup result is only used to log its label; a null button just logs null.
        val button: IFNUButton? =
            CmmAvayaServiceHelper.instance.findButton(this.buttonId)
        Logger2.info(TAG, "OnStatusUpdatedImpl button label" + button?.label)
        ButtonUniversalListenerUI.getInstance().notifyStatusUpdated(this.buttonId, prevStatus, curStatus)
        Logger2.info(TAG, "OnStatusUpdatedImpl end")
    }

    private fun OnSubmitActionResultImpl(errorCode: Int) {
        Logger2.info(TAG, "OnSubmitActionResultImpl begin, errorCode = %d", errorCode)
        ButtonUniversalListenerUI.getInstance().notifySubmitActionResult(this.buttonId, errorCode)
        Logger2.info(TAG, "OnSubmitActionResultImpl end")
    }

    private fun OnSubmitResultImpl(success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
        Logger2.info(TAG, "OnSubmitResultImpl begin, success = %b, errorCode = %d", success, errorCode)
        ButtonUniversalListenerUI.getInstance().notifySubmitResult(this.buttonId, success, errorCode, extraWarnings)
        Logger2.info(TAG, "OnSubmitResultImpl end")
    }

    private fun OnEnhancedNotifyImpl(noti: ByteArray?) {
        Logger2.info(TAG, "OnEnhancedNotifyImpl begin")
        var proto: PhoneProtos.EnhancedNotificationProto? = null
        // A null or empty payload leaves proto null, so the method returns without notifying
        // anyone.
        if (noti != null && noti.isNotEmpty()) {
            try {
                proto = PhoneProtos.EnhancedNotificationProto.parseFrom(noti)
            } catch (ex: InvalidProtocolBufferException) {
                Logger2.error(TAG, ex, "[OnEnhancedNotifyImpl]exception")
                return
            }
        }

        if (proto == null) {
            return
        }
        // The end log line is written only on this path, not on the early returns.
        ButtonUniversalListenerUI.getInstance().notifyEnhancedNotify(this.buttonId, proto)
        Logger2.info(TAG, "OnEnhancedNotifyImpl end")
    }

    fun OnUpdated() {
        try {
            OnUpdatedImpl()
        } catch (ex: Throwable) {
            // If no default handler is installed, the ?. call does nothing and the exception is
            // lost.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    fun OnStatusUpdated(prevStatus: Int, curStatus: Int) {
        try {
            OnStatusUpdatedImpl(prevStatus, curStatus)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    fun OnSubmitActionResult(errorCode: Int) {
        try {
            OnSubmitActionResultImpl(errorCode)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    fun OnSubmitResult(success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
        try {
            OnSubmitResultImpl(success, errorCode, extraWarnings)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    fun OnEnhancedNotify(noti: ByteArray) {
        try {
            OnEnhancedNotifyImpl(noti)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }
}
