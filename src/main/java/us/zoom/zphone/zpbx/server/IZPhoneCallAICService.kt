package us.zoom.zphone.zpbx.server

import us.zoom.proguard.Logger2

/**
 * Wraps the native AIC service handle: registers event sinks on it and forwards call events to it.
 */
public class IZPhoneCallAICService(private val mNativeHandler: Long) {
    /**
     * Registers an event sink that will listen for call events coming from AIC side
     */
    public fun addSink(sink: IZPhoneCallAICEventSink) {
        // Both handles must be nonzero, otherwise this does nothing and logs nothing. A sink whose
        // native init returned 0 is therefore never registered.
        if (mNativeHandler != 0L && sink.mNativeHandler != 0L) {
            addSinkImpl(mNativeHandler, sink.mNativeHandler)
        }
    }

    /**
     * Removes the event sink from the listening list so that it won't get notified for upcoming events
     */
    public fun removeSink(sink: IZPhoneCallAICEventSink) {
        // A sink whose handle was reset to 0 by nativeUninit can no longer be removed here, so
        // remove it before uninitializing it.
        if (mNativeHandler != 0L && sink.mNativeHandler != 0L) {
            removeSinkImpl(mNativeHandler, sink.mNativeHandler)
        }
    }

    fun triggerCallEvent(){
        Logger2.debug(tag, "triggerCallEvent")
        // With a zero handle the call is only logged and never reaches native code.
        if (mNativeHandler == 0L) {
            return
        }
        triggerCallEventImpl(mNativeHandler)
    }
    fun selectPhoneSubTab(subtab: Int, triggerOnAicLoaded:Boolean){
        Logger2.debug(tag, "onSelectPhoneSubTab : $subtab, triggerOnAicLoaded : $triggerOnAicLoaded")
        // Same zero-handle guard: the request is logged but dropped.
        if (mNativeHandler == 0L) {
            return
        }
        onSelectPhoneSubTabImpl(mNativeHandler, subtab, triggerOnAicLoaded)
    }

    private external fun addSinkImpl(nativeHandle: Long, sinkHandle: Long)
    private external fun removeSinkImpl(nativeHandle: Long, sinkHandle: Long)

    private external fun triggerCallEventImpl(nativeHandle: Long)
    private external fun onSelectPhoneSubTabImpl(nativeHandle: Long, subtab: Int, triggerOnAicLoaded:Boolean)
    private val tag: String = "IZPhoneCallAICService"
}
