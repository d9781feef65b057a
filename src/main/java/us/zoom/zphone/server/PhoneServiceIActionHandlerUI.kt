/*
 * Receives a serialized web-view action, decodes it, gets a boolean result from
 * UnifyWebViewActionHandler and then shows the decoded action to every registered listener.
 * OnActionReceived wraps OnActionReceivedImpl, so a throwable reaches the default
 * uncaught-exception handler and false is returned. One lazily created instance is shared.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PTAppProtos
import java.io.IOException
import org.json.JSONException
import us.zoom.proguard.Logger2
import us.zoom.proguard.UnifyWebViewActionHandler

@Keep
@StabilityInferred(parameters = 0)
class PhoneServiceIActionHandlerUI : ISIPBaseListenerUI() {

    interface PhoneServiceIActionHandler {

        /**
         * The default body is empty, so an implementer overrides it only when needed; action may
         * be null.
         */
        fun onActionReceived(action: PTAppProtos.UnifyWebViewActionProto?, jsCallId: String) {

        }

    }

    companion object {
        const val TAG = "PhoneServiceIActionHandlerUI"

        private val instance: Lazy<PhoneServiceIActionHandlerUI> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoneServiceIActionHandlerUI()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }


    fun OnActionReceived(action: ByteArray?, jsCallId: String): Boolean {
        return try {
            OnActionReceivedImpl(action, jsCallId)
        } catch (t: Throwable) {
            val eh = Thread.getDefaultUncaughtExceptionHandler()
            eh?.uncaughtException(Thread.currentThread(), t)
            // false is the result after any throwable, including a failed cast of a listener.
            false
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    @Throws(JSONException::class)
    fun OnActionReceivedImpl(action: ByteArray?, jsCallId: String): Boolean {
        Logger2.info(TAG, "OnActionReceivedImpl begin, jsCallId:" + jsCallId)
        var proto: PTAppProtos.UnifyWebViewActionProto? = null
        // A null payload leaves proto null and still goes to the handler and the listeners, while
        // a parse failure returns false before either runs.
        if (action != null) {
            try {
                proto = PTAppProtos.UnifyWebViewActionProto.parseFrom(action)
            } catch (e: IOException) {
                Logger2.error(TAG, e, "OnActionReceivedImpl parse data failed!")
                return false
            }
        }
        // The handler's result is kept and returned after all listeners have run, and listeners
        // are told whatever it is.
        val result = UnifyWebViewActionHandler.handleAction(proto, jsCallId)

        for (it in mListenerList.getAll()) {
            val listener = it as PhoneServiceIActionHandler
            listener.onActionReceived(proto, jsCallId)
        }
        Logger2.info(TAG, "OnActionReceivedImpl end, jsCallId:$jsCallId, result:$result")
        return result
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
