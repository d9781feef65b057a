/*
 * Fans out chat deep-link UI events to registered IChatDeepLinkUIHandler listeners and owns a
 * native handle. initialize creates the handle through nativeInit once. unInitialize clears the
 * listeners, releases the handle, and resets it to zero. Each dispatch method logs a begin line,
 * calls every listener in registration order, and then logs an end line.
 */
package us.zoom.zmsg.ptapp.callback

import us.zoom.proguard.BaseZoomUiCallback
import us.zoom.proguard.Logger2
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler

object ZoomChatDeepLinkUI : BaseZoomUiCallback() {
    const val TAG = "ZoomChatDeepLinkUI"

    private val mlisteners: MutableList<IChatDeepLinkUIHandler> = mutableListOf()

    /**
     * Returns a copy, so a listener that calls observe or remove during dispatch does not change
     * the list being iterated.
     */
    private val listeners: List<IChatDeepLinkUIHandler>
        get() = mlisteners.toList()

    override fun getTag(): String {
        return TAG
    }

    private external fun nativeInit(): Long
    private external fun nativeUninit(nativeHandle: Long)

    fun GetLocaleDisplayString(stringType: Int, inputString: String, outputString: String) {
        Logger2.log(getTag(), "GetLocaleDisplayStringImpl begin")
        for (listener in listeners) {
            listener.GetLocaleDisplayString(stringType, inputString, outputString)
        }
        Logger2.log(getTag(), "GetLocaleDisplayStringImpl end")
    }

    fun OnActionReceived(funcName: String, payLoad: String) {
        Logger2.log(getTag(), "OnActionReceivedImpl begin")
        for (listener in listeners) {
            listener.OnActionReceived(funcName, payLoad)
        }
        Logger2.log(getTag(), "OnActionReceivedImpl end")
    }

    fun OnEventReceived(eventName: String, payLoad: String) {
        Logger2.log(getTag(), "OnEventReceivedImpl begin")
        for (listener in listeners) {
            listener.OnEventReceived(eventName, payLoad)
        }
        Logger2.log(getTag(), "OnEventReceivedImpl end")
    }

    /**
     * A listener that is already present is not added again, so it is called once per event.
     */
    fun observe(observer: IChatDeepLinkUIHandler) {
        if (!mlisteners.contains(observer)) {
            mlisteners.add(observer)
        }
    }


    fun remove(observer: IChatDeepLinkUIHandler) {
        mlisteners.remove(observer)
    }

    /**
     * The isInitialized check keeps a second call from creating another native handle.
     */
    override fun initialize() {
        if (!isInitialized()) {
            mNativeHandle = nativeInit()
            super.initialize()
        }
    }

    override fun unInitialize() {
        if (!isInitialized()) {
            return
        }
        // If the handle is zero, nothing is cleared, and the base class stays initialized.
        if (mNativeHandle != 0L) {
            mlisteners.clear()
            nativeUninit(mNativeHandle)
            mNativeHandle = 0
            super.unInitialize()
        }
    }

    private var mNativeHandle: Long = 0

    fun getNativeHandle(): Long {
        return mNativeHandle
    }

}
