/*
 * Wraps a native speed-dial key service identified by the handle given at construction; a zero
 * handle makes every method return early. getSpeedDialKeyList pulls serialized bytes from native
 * code and converts them to SpeedDialEntry objects, while requestSpeedDialKeyList asks the native
 * side for the list. setListener and clearListener attach and detach the
 * IPBXKeysPositionsServiceUI singleton, creating its native part on attach and releasing it on
 * detach.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.DeskPhoneKeyListConverter
import us.zoom.proguard.SpeedDialEntry
import us.zoom.proguard.Logger2

class IPBXKeysPositionsService(mNativeHandler: Long) {
    companion object {
        const val TAG = "IPBXKeysPositionsService"
    }

    private val nativeHandle: Long = mNativeHandler

    fun getNativeHandle(): Long {
        return nativeHandle;
    }

    fun getSpeedDialKeyList(): List<SpeedDialEntry>? {
        if (nativeHandle == 0L) {
            return null
        }
        val speedDialKeyList = getSpeedDialKeyListImpl(nativeHandle)
        // A null array and a zero-length array both mean there is no list, and both yield null
        // rather than an empty list.
        if (speedDialKeyList == null || speedDialKeyList.isEmpty()) {
            return null
        }

        var proto: PhoneProtos.PBXDeskPhoneKeyListProto? = null
        // A malformed payload is logged and then treated like a missing one, so callers see either
        // null or converted entries.
        try {
            proto =
                speedDialKeyList.let { PhoneProtos.PBXDeskPhoneKeyListProto.parseFrom(speedDialKeyList) }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.e(TAG, e, "[getSpeedDialKeyList] exception")
        }
        if (null == proto) {
            return null
        } else {
            return DeskPhoneKeyListConverter.toSpeedDialEntries(proto)
        }
    }

    fun clearListener() {
        if (nativeHandle == 0L) {
            return
        }
        // Detaching is skipped when the singleton has no native side. Otherwise the listener is
        // cleared in native code before that side is released.
        val instance = IPBXKeysPositionsServiceUI.instance
        if (!instance.initialized()) {
            return
        }
        clearListenerImpl(nativeHandle)
        instance.nativeUninit()
    }

    fun setListener() {
        if (nativeHandle == 0L) {
            return
        }
        val instance = IPBXKeysPositionsServiceUI.instance
        // Reuses an existing native side or creates one, treating a non-zero init() result as
        // success; if creation fails, no listener is registered.
        if (instance.initialized() || instance.init() != 0L) {
            setListenerImpl(
                nativeHandle,
                instance.mNativeHandler
            )
        }
    }

    fun requestSpeedDialKeyList(
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Int {
        if (nativeHandle == 0L) {
            // This value is returned when there is no native service; any other code comes from
            // the native call.
            return 14
        }
        return requestSpeedDialKeyListImpl(
            nativeHandle,
            lazyMode,
            delayMillis,
            invokeReason
        )
    }

    private external fun clearListenerImpl(nativeHandler: Long)
    private external fun getSpeedDialKeyListImpl(nativeHandler: Long): ByteArray?
    private external fun requestSpeedDialKeyListImpl(
        nativeHandler: Long,
        isLazyMode: Boolean,
        pageSize: Int,
        invokeReason: Int
    ): Int

    private external fun setListenerImpl(nativeHandler: Long, mNativeHandler: Long)
}
