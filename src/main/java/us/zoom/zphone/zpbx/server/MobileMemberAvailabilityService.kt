/*
 * Connects the IMobileMemberAvailabilityEventSinkUI singleton to the native service identified by
 * mNativeHandle. setEventSink initializes the sink on demand and registers its handle.
 * clearEventSink unregisters the sink and then releases it. Both return without effect when the
 * service handle is 0.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.proguard.Logger2

/**
 * Sets and clears the mobile member availability event sink on the native service.
 *
 * @param mNativeHandle
 * - native service handle.
 */
public class MobileMemberAvailabilityService(private var mNativeHandle: Long) {

    public companion object {
        private const val TAG: String = "MobileMemberAvailabilityService"
    }

    public fun setEventSink() {
        if (mNativeHandle == 0L) {
            Logger2.debug(TAG, "setMobileMemberAvailabilityEventSink: native handle is 0")
            return
        }

        val eventSinkUI = IMobileMemberAvailabilityEventSinkUI.getInstance()
        // The sink is initialized only when it is not already. If init returns 0, registration is
        // abandoned, so a 0 sink handle never reaches the service.
        if (!eventSinkUI.initialized()) {
            val hd = eventSinkUI.init()
            if (hd == 0L) {
                Logger2.error(TAG, "Failed to initialize listener")
                return
            }
        }

        setMobileMemberAvailabilityEventSinkImpl(mNativeHandle, eventSinkUI.mNativeHandler)
    }

    public fun clearEventSink() {
        if (mNativeHandle == 0L) {
            Logger2.debug(TAG, "clearMobileMemberAvailabilityEventSink: native handle is 0")
            return
        }

        val eventSinkUI = IMobileMemberAvailabilityEventSinkUI.getInstance()
        // An uninitialized sink has no handle to release, so this returns without calling the
        // service.
        if (!eventSinkUI.initialized()) {
            return
        }

        // The service is told to drop the sink before the sink's own handle is released.
        clearMobileMemberAvailabilityEventSinkImpl(mNativeHandle)
        eventSinkUI.nativeUninit()
    }

    public fun hasNativeHandle(): Boolean {
        return mNativeHandle != 0L
    }

    private external fun setMobileMemberAvailabilityEventSinkImpl(nativeHandle: Long, unpackedMobileMemberAvailabilityEventSinkUI: Long)
    private external fun clearMobileMemberAvailabilityEventSinkImpl(nativeHandle: Long)
}
