/*
 * Wraps a native button handle and forwards reads, submissions, pickups and listener registration
 * to JNI functions. Every public member first checks for a zero handle and then returns null,
 * false or 0, or does nothing, instead of calling native code. Item data arrives as bytes and is
 * turned into FNUDataItemProto objects on the Kotlin side. setListener creates or reuses an
 * IFNUButtonListenerUI built with instanceId, and removeListener detaches a given listener from
 * the native button.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.Logger2
import java.util.UUID

class IFNUButton(val nativeHandle: Long) {
    // Passed to the native listener so its callbacks can be routed back to this button
    val instanceId = UUID.randomUUID().toString()

    // The listener registered by setListener, reused on later calls and passed to removeListener
    var buttonListener: IFNUButtonListenerUI? = null
        private set

    companion object {
        private const val TAG = "IFNUButton"

        const val STATE_ON = "on"
        const val STATE_OFF = "off"
    }

    val label: String?
        get() {
            if (nativeHandle == 0L) return null
            return getLabelImpl(nativeHandle)
        }

    fun getItemStringValue(key: Int): String? {
        if (nativeHandle == 0L) return null
        return getItemStringValueImpl(nativeHandle, key)
    }

    fun getItemBooleanValue(key: Int): Boolean {
        if (nativeHandle == 0L) return false
        return getItemBooleanValueImpl(nativeHandle, key)
    }

    fun getItemCount(): Int {
        if (nativeHandle == 0L) return 0
        return getItemCountImpl(nativeHandle)
    }

    fun getAllItems(): Map<Int, PhoneProtos.FNUDataItemProto>? {
        if (nativeHandle == 0L) return null
        val allItems = getAllItemsImpl(nativeHandle)
        // Both a null and an empty native map give null, so callers cannot tell an empty button
        // from a missing one.
        if (allItems.isNullOrEmpty()) {
            return null
        }

        // One item that fails to parse discards the whole result; the error is logged and null is
        // returned.
        return try {
            val initialCapacity = allItems.size
            // Keys are kept as given and each byte array value is parsed into a FNUDataItemProto.
            allItems.mapValuesTo(HashMap<Int, PhoneProtos.FNUDataItemProto>(initialCapacity)) { (_, value) ->
                PhoneProtos.FNUDataItemProto.parseFrom(value)
            }
        } catch (e: Exception) {
            Logger2.error(TAG, e, "getAllItems")
            null
        }
    }

    val status: Int
        get() {
            if (nativeHandle == 0L) return 0
            return getStatusImpl(nativeHandle)
        }

    val fnuType: Int
        get() {
            if (nativeHandle == 0L) return 0
            return getFNUTypeImpl(nativeHandle)
        }

    fun getItem(name: String): ByteArray? {
        if (nativeHandle == 0L) return null
        return getItemImpl(nativeHandle, name)
    }

    fun submit(items: Map<Int, String>): Boolean {
        if (nativeHandle == 0L) return false
        return submitImpl(nativeHandle, items)
    }

    fun pickup(pickupInfo: PhoneProtos.FNUPickupInfoProto): Boolean {
        if (nativeHandle == 0L) return false

        // The proto is serialized so the native side receives plain bytes.
        val pickupInfoData = pickupInfo.toByteArray()
        return pickupImpl(nativeHandle, pickupInfoData)
    }

    fun setListener() {
        if (nativeHandle == 0L) return

        // Reusing the stored listener keeps one listener per button across repeated setListener
        // calls.
        val listener = buttonListener ?: IFNUButtonListenerUI(instanceId)
        // An already initialized listener is not initialized again; if init yields 0L the method
        // returns without storing or registering it, so a later call starts with a fresh listener.
        if (!listener.initialized() && listener.init() == 0L) return
        buttonListener = listener

        val handler = listener.mNativeHandler
        setListenerImpl(nativeHandle, handler)
    }

    fun removeListener(listener: IFNUButtonListenerUI) {
        // A listener that is not initialized is not passed to native code; buttonListener itself
        // stays set either way.
        if (nativeHandle == 0L || !listener.initialized()) return

        removeListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    private external fun getLabelImpl(nativeHandle: Long): String?

    private external fun getItemStringValueImpl(nativeHandle: Long, key: Int): String?

    private external fun getItemBooleanValueImpl(nativeHandle: Long, key: Int): Boolean

    private external fun getItemCountImpl(nativeHandle: Long): Int

    private external fun getItemImpl(nativeHandle: Long, name: String): ByteArray?

    private external fun getAllItemsImpl(nativeHandle: Long): Map<Int, ByteArray>?

    private external fun getStatusImpl(nativeHandle: Long): Int

    private external fun getFNUTypeImpl(nativeHandle: Long): Int

    private external fun submitImpl(nativeHandle: Long, items: Map<Int, String>): Boolean

    private external fun pickupImpl(nativeHandle: Long, pickupInfo: ByteArray): Boolean

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)

    private external fun removeListenerImpl(nativeHandler: Long, listenerHandler: Long)
}
