/*
 * Wraps a native handle and exposes cellular companion operations as Kotlin methods over external
 * functions. These cover number verification, binding and unbinding, relay numbers, mode updates,
 * push replies and network adapter checks. Each method that reaches native code first compares the
 * handle with zero. When it is zero, the method returns false, null or nothing without calling
 * native code. Relay number lists arrive as protobuf bytes and are parsed into
 * CmmCellularRelayNumberBean objects. Events go through the
 * IPBXCellularCompanionServiceEventSinkUI singleton: setEventSink initializes it if needed and
 * registers its native handler, and removeEventSink unregisters it and then uninitializes it.
 */
package us.zoom.zphone.zpbx.ui.cellular

import com.belrozo.videobox.ptapp.PhoneProtos

import java.util.ArrayList

import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPBXCellularCompanionService {

    companion object {
        const val TAG = "IPBXCellularCompanionService"

        /**
         * Zero means there is no native object; every native-backed method treats it as unusable
         * and returns its default.
         */
        private const val NULL_HANDLE: Long = 0L
    }

    /**
     * Fixed at construction and never reassigned, so the zero check gives the same answer on every
     * call.
     */
    private val nativeHandle: Long


    constructor (nativeHandle : Long) {
        this.nativeHandle = nativeHandle
    }

    /**
     * Returned without any check, so a zero handle is passed straight to the caller.
     */
    fun getNativeHandle():Long{
        return  nativeHandle
    }



    /**
     * Every native entry point takes the handle as its first argument; the wrappers below pass the
     * results back unchanged.
     */
    private external fun requestVerifyCellularCountryCodeImpl(nativeHandle:Long, verification_iso_code:String):Boolean

    private external fun requestSendVerifyCodeImpl(nativeHandle:Long, verification_iso_code:String, verification_number:String, radioButtonType:Int):Boolean

    private external fun requestBindMobileNumberImpl(nativeHandler:Long, verification_iso_code:String, verification_number:String, verification_code:String, radioButtonType:Int):Boolean

    private external fun requestUnbindMobileNumberImpl(nativeHandler:Long, verification_number:String):Boolean

    private external fun setEventSinkImpl(nativeHandler:Long,  sinkUINative:Long)

    private external fun removeEventSinkImpl(nativeHandler:Long, sinkUINative:Long)

    private external fun requestUpdateCellularCompanionModeImpl(nativeHandler:Long, wifiEnabled:Boolean, cellularEnabled:Boolean):Boolean

    /**
     * Returns serialized CmmCellularRelayNumberListProto bytes or null; getTempRelayNumberList
     * parses them.
     */
    private external fun getTempRelayNumberListImpl(nativeHandler:Long):ByteArray?

    private external fun requestCellularCompanionInfoImpl(nativeHandler:Long, lazy:Boolean, delay:Int, reason:Int):Boolean

    private external fun getCurrentResourceIDImpl(nativeHandler:Long):String?

    private external fun cacheIncomingRelayNumberImpl(nativeHandler:Long,  callerNumber:String, outboundDid:String, relayNumber:String, category:Int)

    private external fun replyToPushImpl(nativeHandler:Long, sid:String, set:String, sip_lb:String, server_id:String, trace_id:String):Boolean

    private external fun requestRelayNumberImpl(nativeHandler:Long, outboundDid:String, destinationNumber:String):Boolean

    private external fun requestDetectAdapterNetworkImpl(nativeHandler: Long,start:Boolean):Boolean

    private external fun getVerifiedCellularModeImpl(nativeHandler:Long):Boolean

    private external fun getVerifiedMobileNumberImpl(nativeHandler:Long):String?

    private external fun getVerifiedResourceIDImpl(nativeHandler:Long):String?

    private external fun getVerifiedWIFIModeImpl(nativeHandler:Long):Boolean

    private external fun isAdapterNetworkOKImpl(nativeHandler:Long):Boolean



    /**************************Request ACTION******************************/

    fun verifyCellularCountryCode(isoCode: String): Boolean{
        if(nativeHandle ==NULL_HANDLE) return false
       return requestVerifyCellularCountryCodeImpl(nativeHandle, isoCode)
    }

    fun sendVerifyCode(iso_code: String?, verification_number: String?,radioButtonType: Int): Boolean {
        if (nativeHandle == NULL_HANDLE) return false
        // These early returns give false without reaching native code; the !! assertions below
        // rely on these checks rejecting null values.
        if (StringUtils.isEmpty(iso_code)) return false
        if (StringUtils.isEmpty(verification_number)) return false
        return requestSendVerifyCodeImpl(nativeHandle, iso_code!!, verification_number!!,radioButtonType);
    }

    fun bindMobileNumber(number:String,countryCode:String,verifyCode:String,verifyType:Int):Boolean{

        if (nativeHandle == NULL_HANDLE) return  false

        // The argument order differs from the parameter order: countryCode is passed before
        // number, matching the native signature's iso code then number.
        return requestBindMobileNumberImpl(nativeHandle,countryCode,number,verifyCode,verifyType)
    }

    fun unbindMobileNumber(number:String):Boolean{
        if (nativeHandle == NULL_HANDLE) return false
        return requestUnbindMobileNumberImpl(nativeHandle,number)
    }

    fun updateCellularCompanionMode(enableWifi:Boolean,enableCellular:Boolean):Boolean{
        if (nativeHandle == NULL_HANDLE) return false
        return requestUpdateCellularCompanionModeImpl(nativeHandle,enableWifi,enableCellular)
    }

    fun queryCellularCompanionInfo( lazyMode:Boolean,  delayMillis: Int,  invokeReason: Int):Boolean{
        if (nativeHandle == NULL_HANDLE) return false
        return requestCellularCompanionInfoImpl(nativeHandle,lazyMode,delayMillis,invokeReason)
    }

    fun getCurrentResourceID():String?{
        if (nativeHandle == NULL_HANDLE) return null
        return  getCurrentResourceIDImpl(nativeHandle)
    }

    fun cacheIncomingRelayNumber(callerNumber:String, outboundDid:String, relayNumber:String, category:Int) {
        if (nativeHandle == NULL_HANDLE) return
        // With a zero handle the relay data is dropped and nothing is cached.
        return  cacheIncomingRelayNumberImpl(nativeHandle,callerNumber,outboundDid,relayNumber,category)
    }

    fun replyToPush(sid:String, set:String, sipLb:String, serverId:String, traceId:String):Boolean {
        if (nativeHandle == NULL_HANDLE) return false
        return replyToPushImpl(nativeHandle,sid,set,sipLb,serverId,traceId)
    }

    fun requestRelayNumber( outboundDid:String, destinationNumber:String):Boolean {
        if (nativeHandle == NULL_HANDLE) return false
        return requestRelayNumberImpl(nativeHandle,outboundDid, destinationNumber)
    }

     fun detectAdapterNetwork(start:Boolean):Boolean {
        if (nativeHandle == NULL_HANDLE) return false
        return requestDetectAdapterNetworkImpl(nativeHandle,start)
      }


    fun getTempRelayNumberList(): ArrayList<CmmCellularRelayNumberBean>? {
        if (nativeHandle == NULL_HANDLE) return null
        val data: ByteArray? = getTempRelayNumberListImpl(nativeHandle)
        // A missing or zero-length payload returns null, the same result as a parse failure, so
        // callers cannot tell the two apart.
        if (data == null || data.size == 0) return null
        try {
            val proto: PhoneProtos.CmmCellularRelayNumberListProto? = PhoneProtos.CmmCellularRelayNumberListProto.parseFrom(data)
            // Any exception from parseFrom, the !! assertion or the bean conversion is caught
            // below, logged, and turned into a null result.
            return CmmCellularRelayNumberBean.fromProtoList(proto!!)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "getTempRelayNumberList parse failed")
        }
        return null
    }

    fun isVerifiedCellularMode():Boolean{
        if (nativeHandle == NULL_HANDLE) return false
        return  getVerifiedCellularModeImpl(nativeHandle)
    }

    fun  getVerifiedMobileNumber():String?{
        if (nativeHandle == NULL_HANDLE) return null
        return  getVerifiedMobileNumberImpl(nativeHandle)
    }
    fun  getVerifiedResourceID():String?{
        if (nativeHandle == NULL_HANDLE) return null
        return  getVerifiedResourceIDImpl(nativeHandle)
    }
    fun  isVerifiedWifiMode():Boolean{
        if (nativeHandle == NULL_HANDLE) return false
        return  getVerifiedWIFIModeImpl(nativeHandle)
    }

     fun  isAdapterNetworkOK():Boolean{
        if (nativeHandle == NULL_HANDLE) return false
        return  isAdapterNetworkOKImpl(nativeHandle)
    }


    /**
     * native call event
     */

    fun removeEventSink() {
        if (nativeHandle == NULL_HANDLE) return
        // Unregisters only if the singleton reports that it is initialized. The handler is removed
        // from the native service before the singleton is uninitialized, which reverses the steps
        // of setEventSink.
        val native_ui: IPBXCellularCompanionServiceEventSinkUI = IPBXCellularCompanionServiceEventSinkUI.getInstance()
        if (native_ui.initialized()) {
            removeEventSinkImpl(nativeHandle, native_ui.mNativeHandler)
            native_ui.nativeUninit()
        }
    }

    fun setEventSink() {
        if (nativeHandle == NULL_HANDLE) return
        val native_ui: ISIPBaseListenerUI = IPBXCellularCompanionServiceEventSinkUI.getInstance()
        // Registers when the singleton is already initialized, or when init() returns a nonzero
        // handle; if init returns zero, nothing is registered. A second call registers again,
        // because this method does not check for an existing registration.
        if (native_ui.initialized() || native_ui.init() != NULL_HANDLE) setEventSinkImpl(nativeHandle, native_ui.mNativeHandler)

    }


}
