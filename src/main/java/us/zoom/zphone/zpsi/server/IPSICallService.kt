/*
 * Wraps a native call-service object, reached through the inherited nativeHandle, behind Kotlin
 * methods that guard each native call. Every public method first checks that the handle is
 * nonzero. If it is zero, the method returns a fixed fallback (null, false, 0 or nothing) without
 * touching native code. Methods that yield other native objects get back a raw pointer and wrap it
 * in ISIPUrlActionAPI, IPhoneAppBridgeHandlerHub or IPSICallLogService only when that pointer is
 * nonzero. Registration info crosses the boundary as serialized SipPhoneIntegration protobuf
 * bytes. Subclasses supply the onServiceReady and onServiceDestroyed hooks.
 */
package us.zoom.zphone.zpsi.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.IPhoneAppBridgeHandlerHub
import us.zoom.zphone.server.ISIPUrlActionAPI

@StabilityInferred(parameters = 1)
abstract class IPSICallService(nativeHandler: Long) : ICallService(nativeHandler) {

    companion object {
        const val TAG = "IPSICallService"

        /**
         * Zero marks a missing handle or pointer. It is also the fallback that getMeetingState and
         * getLastRegistration return when there is no handle.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Each private external Impl takes the handle as its first argument. The public wrappers below
     * are their only callers in this class, and they pass only a handle already checked to be
     * nonzero.
     */
    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean

    private external fun declinePushCallImpl(nativeHandle: Long, gsid: String)

    private external fun isToggleAudioForUnHoldPromptReadedImpl(nativeHandle: Long): Boolean

    private external fun getPreviousCalloutPhonenumberImpl(nativeHandle: Long): String

    private external fun getUrlActionAPIImpl(nativeHandle: Long): Long

    private external fun setRegisterInfoImpl(nativeHandle: Long, registerInfo: ByteArray): Boolean

    private external fun getMeetingStateImpl(nativeHandle: Long): Int

    private external fun getAppBridgeHandlerHubImpl(nativeHandle: Long): Long

    private external fun acceptPushCallImpl(
        nativeHandle: Long,
        gsid: String,
        peerName: String,
        peerNumber: String,
        pickAction: Int
    )

    private external fun getRegisterInfoImpl(nativeHandle: Long): ByteArray?

    private external fun setupPushTokenImpl(
        nativeHandle: Long,
        packageName: String,
        deviceToke: String,
        accountId: String,
        jid: String
    )

    private external fun notifyReceivedPushCallImpl(
        nativeHandle: Long,
        decryptedPayload: String, ignored: Boolean
    )

    private external fun setPreviousCalloutPhonenumberImpl(
        nativeHandle: Long,
        phone_number: String
    ): Boolean

    private external fun notifyMeetingToTurnOnOffAudioImpl(
        nativeHandle: Long,
        isOn: Boolean
    ): Boolean

    private external fun deactivatePushTokenImpl(nativeHandle: Long)

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun setToggleAudioForUnHoldPromptAsReadedImpl(
        nativeHandle: Long,
        readed: Boolean
    ):Boolean

    private external fun getLastRegistrationImpl(nativeHandle: Long): Long

    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun registerImpl(nativeHandle: Long)

    /**
     * Forwards only when the handle is set and all four strings are non-null. If any is null, the
     * call is dropped with no error and no return value.
     */
    fun setupPushToken(packageName: String?, deviceToke: String?, accountId: String?, jid: String?) {
        if(nativeHandle != DEFAULT_VALUE.toLong() &&  packageName != null && deviceToke != null && accountId != null && jid != null) {
            setupPushTokenImpl(nativeHandle, packageName, deviceToke, accountId, jid)
        }
    }

    /**
     * Uses the same native entry as setupPushToken but passes empty strings for accountId and jid,
     * so only the package name and device token are required.
     */
    fun setupPushTokenBasic(packageName: String?, deviceToke: String?) {
        if(nativeHandle != DEFAULT_VALUE.toLong() && packageName != null && deviceToke != null) {
            setupPushTokenImpl(nativeHandle, packageName, deviceToke, "", "")
        }
    }


    /**
     * A null payload or a missing handle drops the notification. The ignored flag is passed
     * through unchanged.
     */
    fun notifyReceivedPushCall(decryptedPayload: String?, ignored: Boolean) {
        if(nativeHandle != DEFAULT_VALUE.toLong() && decryptedPayload != null) {
            notifyReceivedPushCallImpl(nativeHandle, decryptedPayload, ignored)
        }
    }

    fun declinePushCall(gsid: String?) {
        if(nativeHandle != DEFAULT_VALUE.toLong() && gsid != null) {
            declinePushCallImpl(nativeHandle, gsid)
        }
    }

    /**
     * peerName and peerNumber must be non-null, though empty strings pass. pickAction is forwarded
     * unchecked.
     */
    fun acceptPushCall(gsid: String?, peerName: String?, peerNumber: String?, pickAction: Int) {
        if(nativeHandle != DEFAULT_VALUE.toLong() && gsid != null && peerName != null && peerNumber != null) {
            acceptPushCallImpl(nativeHandle, gsid, peerName, peerNumber, pickAction)
        }
    }

    /**
     * Returns null only when there is no handle. Otherwise it returns the native value, which the
     * external declaration types as a non-null String.
     */
    fun getPreviousCalloutPhonenumber(): String? {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return null
        }
        return getPreviousCalloutPhonenumberImpl(nativeHandle)
    }

    /**
     * The phone number goes through StringUtils.safeString so that the native call receives a
     * non-null String instead of the call being rejected for null.
     */
    fun setPreviousCalloutPhonenumber(phoneNumber: String?): Boolean {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return false
        }
        return setPreviousCalloutPhonenumberImpl(nativeHandle, StringUtils.safeString(phoneNumber))
    }

    fun notifyMeetingToTurnOnOffAudio(isOn: Boolean): Boolean {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return false
        }
        return notifyMeetingToTurnOnOffAudioImpl(nativeHandle, isOn)
    }

    /**
     * Two cases give null: no handle on this object, or a zero pointer from native code. Each call
     * with a nonzero pointer builds a new wrapper.
     */
    fun getUrlActionAPI(): ISIPUrlActionAPI? {
        if (nativeHandle == DEFAULT_VALUE.toLong()) {
            return null
        }
        val resultPtr = getUrlActionAPIImpl(nativeHandle)

        if (resultPtr == DEFAULT_VALUE.toLong()) {
            return null
        }
        return ISIPUrlActionAPI(resultPtr)
    }

    /**
     * The message is serialized with toByteArray. getRegisterInfo parses the same format back.
     */
    fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean {
        if (nativeHandle == DEFAULT_VALUE.toLong()) {
            return false
        }

        val registerInfo = integration.toByteArray()

        return setRegisterInfoImpl(nativeHandle, registerInfo)
    }

    fun stopCurrentMeet(): Boolean {
        if (nativeHandle == DEFAULT_VALUE.toLong()) {
            return false
        }
        return stopCurrentMeetImpl(nativeHandle)
    }

    /**
     * Returns null when there is no handle, when the native bytes are null or empty, or when they
     * fail to parse. A parse failure is logged and not rethrown. An empty array is treated as
     * absent rather than parsed as an all-default message.
     */
    fun getRegisterInfo(): PhoneProtos.SipPhoneIntegration? {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return null
        }

        return try {
            val infoByteArray = getRegisterInfoImpl(nativeHandle)
            if((infoByteArray != null) && infoByteArray.isNotEmpty()) {
                PhoneProtos.SipPhoneIntegration.parseFrom(infoByteArray)
            } else {
                null
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "getRegsiterInfo", e)
            null
        }
    }

    /**
     * Without a handle this returns 0, the same value a native state of 0 produces.
     */
    fun getMeetingState(): Int {
        if (nativeHandle == DEFAULT_VALUE.toLong()) {
            return DEFAULT_VALUE
        }
        return getMeetingStateImpl(nativeHandle)
    }

    fun getAppBridgeHandlerHub(): IPhoneAppBridgeHandlerHub? {
        if (nativeHandle == DEFAULT_VALUE.toLong()) {
            return null
        }
        val resultPtr = getAppBridgeHandlerHubImpl(nativeHandle)

        if (resultPtr == DEFAULT_VALUE.toLong()) {
            return null
        }
        return IPhoneAppBridgeHandlerHub(resultPtr)
    }

    /**
     * Only an exact true is sent as true, so null becomes false. The Boolean returned by the
     * native call is discarded.
     */
    fun setToggleAudioForUnHoldPromptAsReaded(readed: Boolean?) {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return
        }
        setToggleAudioForUnHoldPromptAsReadedImpl(nativeHandle, (readed == true))
    }

    fun isToggleAudioForUnHoldPromptReaded(): Boolean {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return false
        }
        return isToggleAudioForUnHoldPromptReadedImpl(nativeHandle)
    }

    fun register() {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return
        }
        registerImpl(nativeHandle)
    }

    fun deactivatePushToken() {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return
        }
        deactivatePushTokenImpl(nativeHandle)
    }

    fun getLastRegistration(): Long {
        if(nativeHandle == DEFAULT_VALUE.toLong()) {
            return DEFAULT_VALUE.toLong()
        }
        return getLastRegistrationImpl(nativeHandle)
    }

    /**
     * Lifecycle hooks for subclasses; nothing in this class calls them.
     */
    abstract fun onServiceReady()

    abstract fun onServiceDestroyed()

    /**
     * Uses 0L directly, the same sentinel as DEFAULT_VALUE. A null enabled is passed to native
     * code as is, unlike setToggleAudioForUnHoldPromptAsReaded, which folds null to false.
     */
    fun setOptionL(enabled: Boolean?) {
        if (nativeHandle == 0L) return
        setOptionLImpl(nativeHandle, enabled)
    }
    private external fun setOptionLImpl(nativeHandle: Long, enabled: Boolean?)

    fun getMeetingCallCount(): Int {
        return if (nativeHandle == 0L) 0 else getMeetingCallCountImpl(nativeHandle)
    }
    private external fun getMeetingCallCountImpl(nativeHandle: Long): Int

    fun hasActiveMeetingCall(): Boolean {
        return if (nativeHandle == 0L) false else hasActiveMeetingCallImpl(nativeHandle)
    }
    private external fun hasActiveMeetingCallImpl(nativeHandle: Long): Boolean

    fun isCallFeatureP(): Boolean {
        return if (nativeHandle == 0L) false else isCallFeaturePImpl(nativeHandle)
    }
    private external fun isCallFeaturePImpl(nativeHandle: Long): Boolean

    /** The phone system's call history service of this call service; null when the native side has none. */
    fun getCallLogService(): IPSICallLogService? {
        if (nativeHandle == DEFAULT_VALUE.toLong()) {
            return null
        }
        // Same two-step check as getUrlActionAPI: a zero pointer from native code yields null
        // instead of a wrapper.
        val resultPtr = getCallLogServiceImpl(nativeHandle)
        if (resultPtr == DEFAULT_VALUE.toLong()) {
            return null
        }
        return IPSICallLogService(resultPtr)
    }
    private external fun getCallLogServiceImpl(nativeHandle: Long): Long
}
