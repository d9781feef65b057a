/*
 * Exposes a native module to Kotlin through accessors that each ask native code for a sub-service
 * handle and wrap it in a Kotlin object. Every accessor first checks the module's own nativeHandle
 * against nullHandle, passes it to a private external function, and treats a zero result as
 * absent, so callers get null, false or a zero Long instead of an object around a dead handle. Two
 * methods hand back the raw Long instead of a wrapper. The listener methods register or remove a
 * listener's handle with the module, and the update and upload methods serialize a message with
 * toByteArray before crossing into native code.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.server.IPhoneAppBridgeHandlerHub
import us.zoom.zphone.server.ISIPUrlActionAPI
import us.zoom.zphone.server.IZmKbVoicemailCryptoAPI
import us.zoom.zphone.server.PBXMediaDiagnosticService
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionService
import us.zoom.zphone.zpbx.efax.PBXFaxService
import us.zoom.zphone.zpbx.history.CmmCallLogService
import us.zoom.zphone.zpbx.history.CmmRecordingService
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrAPI
import us.zoom.zphone.zpbx.ptt.IPTTService
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutAPI
import us.zoom.zphone.zpbx.translation.CmmTranslationService
import us.zoom.zphone.zpbx.ui.cellular.IPBXCellularCompanionService

/**
 * Keeps no state of its own beyond what IModuleBase holds. Every getter builds a fresh wrapper on
 * each call, so results of two separate calls are never the same object even when they wrap the
 * same handle, and identity checks between them are false.
 */
public class IPBXModule : IModuleBase {

    companion object {
        /**
         * This is an Int, so every comparison against the Long nativeHandle or a returned handle
         * goes through toLong(), because Kotlin rejects == between Long and Int. Zero is the only
         * value read as no handle; any nonzero value, negative ones included, counts as valid.
         */
        const val nullHandle = 0
    }


    /**
     * The handle goes straight to IModuleBase with no check here. Whenever nativeHandle reads as
     * zero, every method below returns null, false or 0, or does nothing, without reaching native
     * code.
     */
    public constructor(mNativeHandler: Long) : super(mNativeHandler)

    /**
     * Two guards decide the result. With nativeHandle 0 it returns null without calling native
     * code; with nativeHandle 12345 and getPBXBillingAPIImpl returning 0 it also returns null;
     * only a nonzero result, say 678, becomes IPBXBillingAPI(678). Every getter below that returns
     * a wrapper follows these same steps with its own Impl function.
     */
    public fun getPBXBillingAPI(): IPBXBillingAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        // The module handle is the only argument, and the returned value is judged here only by
        // whether it equals zero.
        val handler = getPBXBillingAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXBillingAPI(handler)
    }

    /**
     * Null covers two causes, no module handle or no service handle, and the caller cannot tell
     * them apart from the result.
     */
    public fun getPBXCallService(): IPBXCallService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getPBXCallServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXCallService(handler)
    }

    /**
     * Unlike the getters around it, this returns the raw Long with no wrapper and no second check.
     * With no module handle it returns 0 itself; otherwise it returns whatever the native call
     * gives, which may also be 0, so the caller must test for zero before using it.
     */
    public fun getPBXChatVMIntegrationNativeHandle(): Long {
        if (nativeHandle == nullHandle.toLong()) {
            return nullHandle.toLong()
        }
        return getPBXChatVMIntegrationNativeHandleImpl(nativeHandle)
    }

    public fun getPBXFaxServiceAPI(): PBXFaxService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getPBXFaxServiceAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return PBXFaxService(handler)
    }

    public fun getIPBXKeysPositionsService(): IPBXKeysPositionsService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getIPBXKeysPositionsServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXKeysPositionsService(handler)
    }

    public fun getPBXParkService(): IPBXParkService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getPBXParkServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXParkService(handler)
    }

    public fun getSIPBlockService(): CmmBlockService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPBlockServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmBlockService(handler)
    }

    public fun getSIPCallControlAPI(): ISIPCallControlAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPCallControlAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ISIPCallControlAPI(handler)
    }

    /**
     * Nothing is cached here; every call asks native code again, so the handle inside the returned
     * CmmCallLogService is whatever the native side reports at that moment.
     */
    public fun getSIPCallLogService(): CmmCallLogService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPCallLogServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmCallLogService(handler)
    }

    public fun getSIPLineMgrAPI(): ISIPLineMgrAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPLineMgrAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ISIPLineMgrAPI(handler)
    }

    public fun getSIPMonitorMgrAPI(): ISIPMonitorMgrAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPMonitorMgrAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ISIPMonitorMgrAPI(handler)
    }

    public fun getSIPRecordingService(): CmmRecordingService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPRecordingServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmRecordingService(handler)
    }

    public fun getSIPRingOutMgrAPI(): ISIPRingOutMgrAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPRingOutMgrAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ISIPRingOutMgrAPI(handler)
    }

    /**
     * The wrapper comes from an imported package rather than this one, but it is built the same
     * way, from the raw nonzero handle alone.
     */
    public fun getSIPUrlActionAPI(): ISIPUrlActionAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getSIPUrlActionAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ISIPUrlActionAPI(handler)
    }

    public fun getTranslationService(): CmmTranslationService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getTranslationServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmTranslationService(handler)
    }

    public fun getVideomailAPI(): IPBXVideomailAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getVideomailAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXVideomailAPI(handler)
    }

    /** The key service that tells whether an end-to-end encrypted voicemail can be decrypted here. */
    public fun getVoicemailCryptoAPI(): IZmKbVoicemailCryptoAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getVoicemailCryptoAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IZmKbVoicemailCryptoAPI(handler)
    }

    public fun getVoicemailService(): CmmVoicemailService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }

        val handler = getVoicemailServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmVoicemailService(handler)
    }

    public fun getZPhoneCallAICService(): IZPhoneCallAICService?{
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getZPhoneCallAICServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IZPhoneCallAICService(handler)
    }

    public fun getZappShortCutAPI(): IPhoneAppShortcutAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getZappShortCutAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPhoneAppShortcutAPI(handler)
    }

    /**
     * Registers the call info delegater's native listener with this module. The listener object is
     * initialized lazily on the first attach. If init() returns 0, the method returns without
     * registering and without reporting anything, since it returns Unit. Once the listener is
     * initialized, later calls skip init and pass mNativeHandler to setCallInfoDelegaterImpl again
     * each time.
     */
    public fun attachCallInfoDelegater() {
        if (nativeHandle == nullHandle.toLong()) {
            return
        }
        val ret = IPbxCallInfoDelegaterListenerUI.instance
        // initialized() gates init(), so init() runs only while the listener reports itself
        // uninitialized.
        if (!ret.initialized()) {
            if (ret.init() == nullHandle.toLong()) {
                return;
            }
        }
        // Passes the listener's mNativeHandler, not the value init() returned; the init result is
        // used only for the zero test.
        setCallInfoDelegaterImpl(nativeHandle, ret.mNativeHandler)
    }

    /**
     * Pairs with detachPBXModuleListener below, which removes this listener's handle from the
     * module through removePBXModuleListenerImpl.
     */
    public fun attachPBXModuleListener() {
        if (nativeHandle == nullHandle.toLong()) {
            return
        }
        // Same steps as attachCallInfoDelegater, with the module listener's instance.
        val ret = IPBXModuleListenerUI.getInstance()
        if (!ret.initialized()) {
            if (ret.init() == nullHandle.toLong()) {
                return;
            }
        }
        setPBXModuleListenerImpl(nativeHandle, ret.mNativeHandler)
    }

    /**
     * Returns false both when there is no module handle and when the native load reports failure,
     * so false alone does not tell which happened.
     */
    public fun loadSIPService(): Boolean {
        if (nativeHandle == nullHandle.toLong()) {
            return false
        }
        return loadSIPServiceImpl(nativeHandle)
    }

    /**
     * Never initializes the listener. If it was never initialized, nothing was registered through
     * attachPBXModuleListener, so the native remove call is skipped.
     */
    public fun detachPBXModuleListener() {
        if (nativeHandle == nullHandle.toLong()) {
            return
        }
        // The listener is looked up again with getInstance(), so removal matches the registered
        // handle only if this returns the same object that attach used.
        val ret = IPBXModuleListenerUI.getInstance()
        if (ret.initialized()) {
            removePBXModuleListenerImpl(nativeHandle, ret.mNativeHandler)
        }
    }

    public fun getCallForwardingAPI(): CmmPBXCallForwardingAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getCallForwardingAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmPBXCallForwardingAPI(handler)
    }

    public fun getAICompanionMgr(): ISIPAICompanionMgr? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getAICompanionMgrImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ISIPAICompanionMgr(handler)
    }

    public fun getAppBridgeHandlerHub(): IPhoneAppBridgeHandlerHub? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getAppBridgeHandlerHubImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPhoneAppBridgeHandlerHub(handler)
    }

    public fun getPBXCallHandlingSettingsAPI(): IPBXCallHandlingSettingsAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getPBXCallHandlingSettingsApiImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXCallHandlingSettingsAPI(handler)
    }

    public fun getChatmailSessionService(): CmmChatMailSessionService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getChatmailSessionServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmChatMailSessionService(handler)
    }

    public fun getCmmCallNotesController(): CmmCallNotesController? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getCmmCallNotesControllerImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return CmmCallNotesController(handler)
    }

    public fun getCommonAreaServiceAPI(): IPBXCommonAreaAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getCommonAreaServiceAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXCommonAreaAPI(handler)
    }

    /**
     * A null here can later become a wrapper, or the reverse, if the native side creates or drops
     * the data service between calls, because the lookup is repeated every time.
     */
    public fun getDataService(): IDataService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getDataServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IDataService(handler)
    }

    public fun getEmergencyService(): IEmergencyService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getEmergencyServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IEmergencyService(handler)
    }

    public fun getIPBXCellularCompanionService(): IPBXCellularCompanionService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getIPBXCellularCompanionServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXCellularCompanionService(handler)
    }

    public fun getIPTTService(): IPTTService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getIPTTServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPTTService(handler)
    }

    public fun getLocationService(): ILocationService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getLocationServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return ILocationService(handler)
    }

    /**
     * Like getPBXChatVMIntegrationNativeHandle, this returns a bare Long where 0 means no module
     * handle or no media client; nothing wraps it here.
     */
    public fun getMediaClient(): Long {
        if (nativeHandle == nullHandle.toLong()) {
            return nullHandle.toLong()
        }
        return getMediaClientImpl(nativeHandle)
    }

    public fun getMediaDiagnosticService(): PBXMediaDiagnosticService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getMediaDiagnosticServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return PBXMediaDiagnosticService(handler)
    }

    public fun getMeetingIntegrationServiceAPI(): IMeetingIntegrationService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getMeetingIntegrationServiceAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IMeetingIntegrationService(handler)
    }

    public fun getMessageAPI(): IPBXMessageAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getMessageAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXMessageAPI(handler)
    }

    public fun getMobileMemberAvailabilityService(): MobileMemberAvailabilityService? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getMobileMemberAvailabilityServiceImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return MobileMemberAvailabilityService(handler)
    }

    public fun getMsgSearchAPI(): IPBXMessageSearchAPI? {
        if (nativeHandle == nullHandle.toLong()) {
            return null
        }
        val handler = getMsgSearchAPIImpl(nativeHandle)
        if (handler == nullHandle.toLong()) {
            return null
        }
        return IPBXMessageSearchAPI(handler)
    }

    /**
     * With no module handle it returns false before serializing anything. Otherwise it sends the
     * user id as a string and the configuration as the bytes from toByteArray, and returns the
     * native side's answer.
     */
    public fun initModuleForPushCall(
        userId: String,
        proto: PhoneProtos.CmmSipCallSDKConfigurationProto
    ): Boolean {
        if (nativeHandle == nullHandle.toLong()) {
            return false
        }
        return initModuleForPushCallImpl(nativeHandle, userId, proto.toByteArray())
    }

    /**
     * Does nothing when the module handle is zero, and returns no value to show whether the native
     * side accepted the update.
     */
    public fun updateCurrentUsingNetworkInfo(networkInfo: PhoneProtos.NetworkInfo) {
        if (nativeHandle == nullHandle.toLong()) {
            return
        }
        // The return only forwards the Unit from the native call.
        return updateCurrentUsingNetworkInfoImpl(nativeHandle, networkInfo.toByteArray())
    }

    /**
     * Takes the whole list as one serialized message, where updateCurrentUsingNetworkInfo takes a
     * single NetworkInfo; both serialize only after the handle check passes.
     */
    public fun updateNetworkInfo(networkInfoList: PhoneProtos.NetworkInfoList) {
        if (nativeHandle == nullHandle.toLong()) {
            return
        }
        return updateNetworkInfoImpl(nativeHandle, networkInfoList.toByteArray())
    }

    /**
     * Same shape as the network updates: the proto is turned into bytes and handed to native code,
     * and the call is silently skipped when the module handle is zero.
     */
    public fun uploadRealtimeLog(proto: PhoneProtos.CmmSIPRealtimeLogProto) {
        if (nativeHandle == nullHandle.toLong()) {
            return
        }
        return uploadRealtimeLogImpl(nativeHandle, proto.toByteArray())
    }

    /**
     * The external functions are implemented in native code bound through JNI. Each getter Impl
     * takes the module handle and returns a native handle, which the callers above read as absent
     * when it is 0. Because they are private, Kotlin code outside this class reaches them only
     * through the public methods and their zero checks.
     */
    private external fun getAICompanionMgrImpl(nativeHandle: Long): Long
    private external fun getAppBridgeHandlerHubImpl(nativeHandle: Long): Long
    private external fun getCallForwardingAPIImpl(nativeHandler: Long): Long
    private external fun getChatmailSessionServiceImpl(nativeHandle: Long): Long
    private external fun getCmmCallNotesControllerImpl(nativeHandler: Long): Long
    private external fun getCommonAreaServiceAPIImpl(nativeHandle: Long): Long
    private external fun getDataServiceImpl(nativeHandler: Long): Long
    private external fun getEmergencyServiceImpl(nativeHandler: Long): Long
    private external fun getIPBXCellularCompanionServiceImpl(nativeHandle: Long): Long
    private external fun getIPBXKeysPositionsServiceImpl(nativeHandle: Long): Long
    private external fun getIPTTServiceImpl(nativeHandle: Long): Long
    private external fun getLocationServiceImpl(nativeHandle: Long): Long
    private external fun getMediaClientImpl(nativeHandler: Long): Long
    private external fun getMediaDiagnosticServiceImpl(nativeHandle: Long): Long
    private external fun getMeetingIntegrationServiceAPIImpl(nativeHandler: Long): Long
    private external fun getMessageAPIImpl(nativeHandle: Long): Long
    private external fun getMobileMemberAvailabilityServiceImpl(nativeHandle: Long): Long
    private external fun getMsgSearchAPIImpl(nativeHandler: Long): Long
    private external fun getPBXBillingAPIImpl(nativeHandle: Long): Long
    private external fun getPBXCallHandlingSettingsApiImpl(nativeHandle: Long): Long
    private external fun getPBXCallServiceImpl(nativeHandler: Long): Long
    /**
     * This returns the raw handle that getPBXChatVMIntegrationNativeHandle passes on unchanged.
     */
    private external fun getPBXChatVMIntegrationNativeHandleImpl(nativeHandle: Long): Long
    private external fun getPBXFaxServiceAPIImpl(nativeHandle: Long): Long
    private external fun getPBXParkServiceImpl(nativeHandler: Long): Long
    private external fun getSIPBlockServiceImpl(nativeHandler: Long): Long
    private external fun getSIPCallControlAPIImpl(nativeHandle: Long): Long
    private external fun getSIPCallLogServiceImpl(nativeHandler: Long): Long
    private external fun getSIPLineMgrAPIImpl(nativeHandle: Long): Long
    private external fun getSIPMonitorMgrAPIImpl(nativeHandle: Long): Long
    private external fun getSIPRecordingServiceImpl(nativeHandler: Long): Long
    private external fun getSIPRingOutMgrAPIImpl(nativeHandler: Long): Long
    private external fun getSIPUrlActionAPIImpl(nativeHandle: Long): Long
    private external fun getTranslationServiceImpl(nativeHandle: Long): Long
    private external fun getVideomailAPIImpl(nativeHandler: Long): Long
    private external fun getVoicemailServiceImpl(nativeHandle: Long): Long
    private external fun getVoicemailCryptoAPIImpl(nativeHandle: Long): Long
    private external fun getZPhoneCallAICServiceImpl(nativeHandle: Long): Long
    private external fun getZappShortCutAPIImpl(nativeHandle: Long): Long
    /**
     * The data parameter carries the serialized CmmSipCallSDKConfigurationProto bytes, and the
     * Boolean becomes initModuleForPushCall's result.
     */
    private external fun initModuleForPushCallImpl(
        nativeHandler: Long,
        userId: String,
        data: ByteArray
    ): Boolean
    /**
     * The result is passed through unchanged by loadSIPService.
     */
    private external fun loadSIPServiceImpl(nativeHandler: Long): Boolean
    /**
     * listenerHandler is the listener's mNativeHandler, as on attach.
     */
    private external fun removePBXModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
    /**
     * Called only after the delegater listener is initialized, with its mNativeHandler as
     * listenerHandler.
     */
    private external fun setCallInfoDelegaterImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun setPBXModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
    /**
     * data holds one serialized NetworkInfo; the bulk variant below takes a serialized
     * NetworkInfoList.
     */
    private external fun updateCurrentUsingNetworkInfoImpl(nativeHandle: Long, data: ByteArray)
    private external fun updateNetworkInfoImpl(nativeHandle: Long, data: ByteArray)
    /**
     * data holds the serialized CmmSIPRealtimeLogProto.
     */
    private external fun uploadRealtimeLogImpl(nativeHandle: Long, data: ByteArray)

}
