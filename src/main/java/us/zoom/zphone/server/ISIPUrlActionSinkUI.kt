/*
 * Receives URL actions and new-SMS events, passes them to the main service when the matching
 * feature is on, and then passes them to every registered listener. HandleUrlAction and OnNewSMS
 * only wrap the private Impl methods, so a throwable goes to the thread's default
 * uncaught-exception handler instead of escaping. One lazily created instance is shared, and its
 * native side is set up and released through nativeInit and nativeUninit.
 */
package us.zoom.zphone.server

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.module.api.IMainService
import us.zoom.proguard.EventListener2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2

@Keep
@StabilityInferred(parameters = 0)
class ISIPUrlActionSinkUI : ISIPBaseListenerUI() {

    /**
     * Both callbacks run synchronously on the thread that delivered the event, after the
     * main-service step.
     */
    interface ISIPUrlActionSinkUIListener : EventListener2 {

        fun onHandleUrlAction(action: Int, phoneNumber: String?)

        fun onNewSMS(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto)
    }

    // Empty base implementation of ISIPUrlActionSinkUIListener.
    @StabilityInferred(parameters = 1)
    open class ISIPUrlActionSinkUIListenerAdapter : ISIPUrlActionSinkUIListener {
        override fun onHandleUrlAction(action: Int, phoneNumber: String?) {}
        override fun onNewSMS(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto) {}
    }

    companion object {
        const val TAG = "ISIPUrlActionSinkUI"

        /**
         * SYNCHRONIZED means that several threads calling getInstance for the first time still get
         * a single instance.
         */
        private val instance: Lazy<ISIPUrlActionSinkUI> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPUrlActionSinkUI()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }


    fun HandleUrlAction(action: Int, phoneNumber: String?) {
        try {
            HandleUrlActionImpl(action, phoneNumber)
        } catch (t: Throwable) {
            // If no default handler is set, eh is null and the throwable is dropped; either way
            // the method returns normally.
            val eh = Thread.getDefaultUncaughtExceptionHandler()
            eh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnNewSMS(date: ByteArray?) {
        try {
            OnNewSMSImpl(date)
        } catch (t: Throwable) {
            val eh = Thread.getDefaultUncaughtExceptionHandler()
            eh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Release happens only when initialized() holds, and the handle is set to 0 afterwards so
        // the field no longer holds the released value.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private fun HandleUrlActionImpl(action: Int, phoneNumber: String?) {
        // A null or empty number ends the call before logging, routing or listener dispatch.
        if (TextUtils.isEmpty(phoneNumber))
            return
        Logger2.info(TAG, "HandleUrlActionImpl begin, %d, %s", action, phoneNumber)
        // The call screen opens only when cloud PBX is on, and the listeners below are told either
        // way; if IMainService is not found, the safe call skips it.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled) {
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.showSIPCallFromSchema(phoneNumber, action)
        }
        for (o in mListenerList.getAll()) {
            // Each listener is cast, so one of another type throws and stops the loop, and
            // HandleUrlAction hands that throwable to the uncaught-exception handler.
            val listener = o as ISIPUrlActionSinkUIListener
            listener.onHandleUrlAction(action, phoneNumber)
        }
        Logger2.info(TAG, "HandleUrlActionImpl end")
    }

    private fun OnNewSMSImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnNewSMSImpl start")
        if (data == null || data.isEmpty())
            return
        var proto: PhoneProtos.CmmPBXUrlActionSMSParamProto? = null
        try {
            // Any exception while parsing leaves proto null, and the check below logs it and
            // returns.
            proto = PhoneProtos.CmmPBXUrlActionSMSParamProto.parseFrom(data)
        } catch (e: Exception) {
        }
        if (proto == null) {
            Logger2.error(TAG, "OnNewSMSImpl: parse failed")
            return
        }
        // The SMS screen comes first; the history screen is shown only when SMS is off and PBX
        // history is on, and with both off no screen is shown but listeners are still told.
        if (FeatureToggle.isSmsEnabled()) {
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.showPBXNewSMSFromSchema(proto)
        } else if (PhoneNumberFormatter.isPbxHistoryEnabled()) {
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.showPBXHistoryFromSchema(true)
        }
        for (o in mListenerList.getAll()) {
            val listener = o as ISIPUrlActionSinkUIListener
            listener.onNewSMS(proto)
        }
        Logger2.info(TAG, "OnNewSMSImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
