/*
 * Singleton that takes ISO country code updates from native code and parses the attached query
 * proto. It stores the result in CmmSIPCallManager and then notifies each registered
 * LocationServiceListener. OnISOCountryCodeUpdated is the public entry point; it wraps the private
 * Impl so any Throwable reaches the default uncaught exception handler. nativeInit creates the
 * native side, and nativeUninit frees it and zeroes mNativeHandler.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class ILocationServiceListenerUI : ISIPBaseListenerUI(){

    companion object {
        const val TAG: String = "ILocationServiceListenerUI"

        @JvmStatic
        val instance: ILocationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ILocationServiceListenerUI() }
    }

    fun OnISOCountryCodeUpdated(info: ByteArray?, countryCode: Int) {
        try {
            OnISOCountryCodeUpdatedImpl(info, countryCode)
        } catch (th: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            h?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Only InvalidProtocolBufferException is caught here. Any other exception escapes to the
     * wrapper, and nothing after the throw runs.
     */
    private fun OnISOCountryCodeUpdatedImpl(content: ByteArray?, countryCode: Int) {
        Logger2.info(TAG, "OnISOCountryCodeUpdatedImpl begin, countryCode=$countryCode")
        var info: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto
        try {
            info = PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.parseFrom(content)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IDataServiceListenerUI", e, "OnISOCountryCodeUpdatedImpl, parse content failed!")
            // A payload that fails to parse stops processing: the manager is not updated and no
            // listener is told. Because of this, info is always a parsed proto below.
            return
        }

        // The manager update happens before any listener is called.
        CmmSIPCallManager.getInstance().updateISOCountryCode(info, countryCode)
        val listeners = mListenerList.all
        listeners.forEach {
            // Every entry is cast to LocationServiceListener. A mismatched entry throws, which
            // ends the loop, and the wrapper then passes that exception to the uncaught handler.
            val l = it as LocationServiceListener
            l.onISOCountryCodeUpdated(info, countryCode)
        }
        Logger2.info(TAG, "OnISOCountryCodeUpdatedImpl end")
    }

    override fun nativeInit() = nativeInitImpl()

    /**
     * Frees the native side only when initialized() is true, then resets the handle to 0.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    interface LocationServiceListener : IListener {
        fun onISOCountryCodeUpdated(queryInfo: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?, countryCode: Int)
    }

    open class LocationServiceListenerAdapter : LocationServiceListener {
        override fun onISOCountryCodeUpdated(queryInfo: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?, countryCode: Int) {}
    }
}
