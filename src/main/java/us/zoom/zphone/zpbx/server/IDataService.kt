/*
 * Wraps a pointer to a native service and forwards queries and updates to it through JNI external
 * functions, each of which receives the stored pointer. Apart from getNativeHandle and the two SIP
 * feature option getters, each public member first checks that the pointer is nonzero. If it is
 * zero, the member returns a fixed fallback (false, null, 0, -1, 4, "" or the caller's default)
 * without calling native code. Results come back in three forms: primitives, further native
 * pointers wrapped in objects such as ISIPCallConfigration or CloudPBX, and byte arrays parsed as
 * PhoneProtos messages. Update calls that carry a config list serialize it with toByteArray before
 * handing it over. setListener registers IDataServiceListenerUI's native handle with the service,
 * initializing the listener if needed, and removeListener detaches it and uninitializes it.
 */
package us.zoom.zphone.zpbx.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils

/**
 * Zphone C++ service class.
 * Retrieves PBX data and options from the native service.
 */
@StabilityInferred(parameters = 1)
class IDataService(mNativeHandler: Long) {
    /**
     * Pointer to the native service object, copied from the constructor argument in init and never
     * reassigned. Zero means there is no native object, and every guarded member tests for it
     * before calling an external function.
     */
    private val nativeHandle: Long

    companion object {
        /**
         * Log tag for the account-suspend, SLA, call-out, call-queue and KYC parse failures; the
         * CloudPBX-info, voicemail-drop and SLG paths log under the literal "ISIPCallConfigration"
         * instead.
         */
        private const val TAG = "IDataService"
    }

    init {
        nativeHandle = mNativeHandler
    }

    /**
     * Both listener externals take the listener's own native handle as a Long beside the service
     * pointer; this class only hands it over and never interprets it.
     */
    private external fun setListenerImpl(nativeHandler: Long, listnerHandler: Long)
    private external fun removeListenerImpl(nativeHandler: Long, listnerHandler: Long)

    private external fun isRestrictByIPControlImpl(nativeHandle: Long): Boolean

    private external fun isPbxSmsRestrictByIPControlImpl(nativeHandle: Long): Boolean

    private external fun isKiwiIndexUrlNotEmptyImpl(nativeHandle: Long): Boolean

    /**
     * Unlike every other external here, these two take no service pointer, so their wrappers call
     * them even when nativeHandle is 0.
     */
    private external fun getkSipFeatureOptionVideomailImpl(): Long
    private external fun getkSipFeatureOptionProxyUserLocationEnabledImpl(): Long

    private external fun isAllowToManageVipContactsImpl(nativeHandle: Long): Boolean

    private external fun isSharedLineEnabledImpl(nativeHandle: Long): Boolean
    /**
     * Externals returning ByteArray? hand back serialized protobuf messages; most wrappers below
     * turn a null or empty array into null and parse the rest with the matching PhoneProtos type.
     */
    private external fun getAccountSuspendStatusDataImpl(nativeHandle: Long): ByteArray?
    private external fun setAccountSuspendBannerClosedImpl(nativeHandle: Long, closed: Boolean)
    private external fun getPBXFeatureOptions2Impl(nativeHandle: Long): String?
    private external fun isPBXFeatureOptions2Impl(nativeHandle: Long, option: Long): Boolean
    private external fun getSLAConfigImpl(nativeHandle: Long): ByteArray?

    private external fun getUserProfileImpl(nativeHandle: Long): Long
    /**
     * Long results from handle-returning externals such as getUserProfileImpl are native pointers
     * where 0 means none; getExtensionTypeImpl's Long is instead returned to callers unchanged.
     */
    private external fun getExtensionTypeImpl(nativeHandle: Long): Long

    // PBX
    private external fun getConfigurationImpl(nativeHandle: Long): Long
    /**
     * getCloudPBXInfoImpl yields a serialized PhoneProtos.CloudPBX, while getCloudPBXImpl yields a
     * pointer that the cloudPBX getter wraps in a CloudPBX object.
     */
    private external fun getCloudPBXInfoImpl(nativeHandle: Long): ByteArray?
    private external fun getCloudPBXImpl(nativeHandle: Long): Long
    private external fun loadCloudPBXImpl(nativeHandle: Long): Boolean
    private external fun getStaticProfileImpl(nativeHandle: Long): Long
    private external fun getVoicemailDropListImpl(nativeHandle: Long): ByteArray?
    private external fun getSIPUserStatusImpl(nativeHandle: Long): Int
    /**
     * String-returning externals may give null; their wrappers pass that on, so a null can mean
     * either no service or no value from native code.
     */
    private external fun getDefaultTranscriptLangImpl(nativeHandle: Long): String?
    private external fun setDefaultTranscriptLangImpl(
        nativeHandle: Long,
        langCode: String?
    ): Boolean

    private external fun getTranscriptLangDetailListImpl(nativeHandle: Long): ByteArray?
    private external fun getExtensionIdImpl(nativeHandle: Long): String?
    private external fun getPbxUserIdImpl(nativeHandle: Long): String?
    private external fun getPbxAccountIdImpl(nativeHandle: Long): String?
    private external fun getSiteIdImpl(nativeHandle: Long): String?
    private external fun getPBXCountryImpl(nativeHandle: Long): String?
    private external fun getSLGConfigImpl(nativeHandle: Long): ByteArray?
    private external fun updateReceiveSLGCallReqImpl(
        nativeHandle: Long,
        slgConfig: ByteArray
    ): Boolean

    /**
     * The SLG, SLA and call-queue update externals each take one serialized list message holding
     * the whole configuration.
     */
    private external fun updateReceiveSLACallReqImpl(
        nativeHandle: Long,
        slaConfig: ByteArray
    ): Boolean

    /**
     * The Kotlin wrapper returns -1 itself for a zero pointer or an empty ISO code or number, so
     * this external only ever sees non-null strings from it.
     */
    private external fun requestVerificationInfoImpl(
        nativeHandle: Long,
        verification_iso_code: String,
        verification_number: String,
        radioButtonType: Int
    ): Int

    private external fun getCallOutInfoImpl(nativeHandle: Long): ByteArray?
    private external fun requestDeleteCallOutInfoImpl(nativeHandle: Long, id: String): Int
    private external fun requestUpdateCallOutInfoImpl(
        nativeHandle: Long,
        id: String,
        number: String,
        iso_code: String,
        label_type: Int,
        label: String,
        option: Long,
        verification_code: String,
        country_code: String,
        verifyType: Int
    ): Int

    private external fun getCallQueueConfigImpl(nativeHandle: Long): ByteArray?
    private external fun updateReceiveCallQueueCallReqImpl(
        nativeHandle: Long,
        receiveCallQueue: ByteArray
    ): Boolean

    private external fun isMySelfInCQImpl(nativeHandle: Long, cqExtensionId: String): Boolean
    /**
     * The query externals share one signature; their wrappers forward lazyMode, delayMillis and
     * invokeReason unchanged, adding no defaults or range checks.
     */
    private external fun queryUserPbxInfoImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Boolean

    private external fun queryOptConfigsInfoImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Boolean

    private external fun queryVoicemailDropListImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Boolean

    private external fun queryUserProfileImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Boolean

    private external fun queryIPAccessControlImpl(
        nativeHandle: Long,
        lazyMode: Boolean,
        delayMillis: Int,
        invokeReason: Int
    ): Boolean

    /**
     * Access options travel as a single Long in both directions; the getter's fallback with no
     * service is 0.
     */
    private external fun getPBXAccessOptionsImpl(nativeHandle: Long): Long
    private external fun setPBXAccessOptionsImpl(nativeHandle: Long, options: Long): Boolean
    private external fun getIndiaKYCStatusImpl(nativeHandle: Long): ByteArray?
    private external fun updateVoicemailPrioritizationImpl(
        nativeHandle: Long,
        enable: Boolean
    ): Int

    /**
     * optOutAllCode reaches this external only after StringUtils.safeString in
     * updateReceiveCallsFromCallQueues.
     */
    private external fun updateReceiveCallsFromCallQueuesImpl(
        nativeHandle: Long,
        enable: Boolean,
        optOutAllCode: String
    ): Int

    private external fun updateReceiveCallsFromSLGImpl(nativeHandle: Long, enable: Boolean): Int
    private external fun updateReceiveCallsFromSLAImpl(nativeHandle: Long, enable: Boolean): Int
    private external fun updateAutoTurnOnLiveTranscriptImpl(
        nativeHandle: Long,
        enable: Boolean
    ): Int

    /**
     * Returns only whether the request was accepted; no list comes back from this call.
     */
    private external fun reqQueryOptOutAllCodeListImpl(nativeHandle: Long): Boolean

    private external fun needConfirmCQOptBeforeLogoutImpl(nativeHandle: Long): Boolean

    private external fun requestChangeCQOptWhenLoggingImpl(
        nativeHandle: Long,
        optIn: Boolean,
        logon: Boolean
    ): Boolean

    private external fun requestUpdateHideZRAOptionImpl(nativeHandle: Long, isOpen: Boolean): Boolean
    private external fun isZRAPairedImpl(nativeHandle: Long): Boolean

    private external fun setVoicemailPrioritizationClaimedImpl(nativeHandle: Long, claimed: Boolean)

    private external fun addFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long, addErrorCode: Boolean): Boolean

    private external fun hasFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long): Boolean

    /**
     * Takes the MAC address string as given; the wrapper returns "" instead of calling it when
     * there is no service pointer.
     */
    private external fun nfcLoginHotDeskingReqImpl(nativeHandle: Long, macAddress: String): String?
    fun setListener() {
        // Without a service pointer there is nothing to register with, so the listener is left
        // untouched.
        if (nativeHandle != 0L) {
            // The listener comes from IDataServiceListenerUI.instance and is not created here.
            val uiHandle = IDataServiceListenerUI.instance
            // to check whether IDataServiceListenerUI is init or not
            // if not, you need to init again
            if (uiHandle.initialized() || uiHandle.init() != 0L) {
                // Reached only if the listener was already initialized or init() returned nonzero;
                // because || short-circuits, init() runs only for an uninitialized listener, and
                // if it returns 0 nothing is registered and the call ends silently.
                setListenerImpl(nativeHandle, uiHandle.mNativeHandler)
            }
        }
    }

    fun removeListener() {
        // With no service pointer the listener is neither detached nor uninitialized.
        if (nativeHandle != 0L) {
            val uiHandle = IDataServiceListenerUI.instance
            // to check whether IDataServiceListenerUI is init or not
            // if init, remove listener
            if (uiHandle.initialized()) {
                // Detaching happens before nativeUninit, so the handle passed here is still the
                // one setListener registered.
                removeListenerImpl(nativeHandle, uiHandle.mNativeHandler)
                // Uninitializes the listener after detaching it; a later setListener finds
                // initialized() false and runs init() again.
                uiHandle.nativeUninit()
            }
        }
    }

    /**
     * The Boolean getters in this group answer false when there is no service, which callers
     * cannot tell apart from a native false.
     */
    val isRestrictByIPControl: Boolean
        get() = if (nativeHandle == 0L) {
            false
        } else isRestrictByIPControlImpl(nativeHandle)

    val isPbxSmsRestrictByIPControl: Boolean
        get() = if (nativeHandle == 0L) {
            false
        } else isPbxSmsRestrictByIPControlImpl(nativeHandle)

    val isKiwiIndexUrlNotEmpty: Boolean
        get() = if (nativeHandle == 0L) {
            false
        } else isKiwiIndexUrlNotEmptyImpl(nativeHandle)

    /**
     * No pointer check here or in the next getter, because their externals take no service
     * pointer.
     */
    fun getkSipFeatureOptionVideomail(): Long {
        return getkSipFeatureOptionVideomailImpl()
    }

    val sipFeatureOptionProxyUserLocationEnabled: Long
        get() = getkSipFeatureOptionProxyUserLocationEnabledImpl()

    val isAllowToManageVipContacts: Boolean
        get() = if (nativeHandle == 0L) {
            false
        } else isAllowToManageVipContactsImpl(nativeHandle)

    val isSharedLineEnabled: Boolean
        get() = if (nativeHandle == 0L) {
            false
        } else isSharedLineEnabledImpl(nativeHandle)

    /**
     * Two ways to get null: no service pointer, or native code reporting no configuration with a 0
     * pointer.
     */
    val configuration: ISIPCallConfigration?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            val phConfiguration = getConfigurationImpl(nativeHandle)
            // Each read builds a new ISIPCallConfigration around the returned pointer; nothing is
            // cached in this class.
            return if (phConfiguration == 0L) null else ISIPCallConfigration(
                phConfiguration
            )
        }

    /**
     * Exposes the raw pointer unchecked, so callers can receive 0.
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    val cloudPBX: CloudPBX?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            // As with configuration, a 0 pointer from native code yields null and each read wraps
            // the pointer in a new CloudPBX.
            val phCloudPBX = getCloudPBXImpl(nativeHandle)
            return if (phCloudPBX == 0L) null else CloudPBX(phCloudPBX)
        }

    // initialized PBX data
    val isLoadCloudPBXNeeded: Boolean
        get() = if (nativeHandle == 0L) {
            // Each read calls loadCloudPBXImpl afresh and returns its Boolean; nothing is cached
            // here, and with no service the answer is false.
            false
        } else loadCloudPBXImpl(nativeHandle)

    val cloudPBXInfo: PhoneProtos.CloudPBX?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            val result = getCloudPBXInfoImpl(nativeHandle)
            // Only a non-null empty array becomes null here; a null array goes on to parseFrom,
            // and if that throws, the catch below returns null.
            if (result != null && result.size == 0) {
                return null
            }
            return try {
                PhoneProtos.CloudPBX.parseFrom(result)
            } catch (e: Exception) {
                Logger2.error("ISIPCallConfigration", e, "getCloudPBXInfo")
                null
            }
        }

    val staticProfile: CmmStaticProfile?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            // A 0 pointer from native code means no static profile and gives null; otherwise a new
            // CmmStaticProfile wraps it on every read.
            val phCmmStaticProfile = getStaticProfileImpl(nativeHandle)
            return if (phCmmStaticProfile == 0L) {
                null
            } else CmmStaticProfile(phCmmStaticProfile)
        }
    val userProfile: CmmUserProfile?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            // Same pattern as staticProfile: 0 gives null, any other value is wrapped in a new
            // CmmUserProfile.
            val phCmmUserProfile = getUserProfileImpl(nativeHandle)
            return if (phCmmUserProfile == 0L) {
                null
            } else CmmUserProfile(phCmmUserProfile)
        }

    fun getExtensionType(): Long {
        // Falls back to -1 with no service; otherwise the native value comes back as is.
        return if (nativeHandle == 0L) {
            -1
        } else getExtensionTypeImpl(nativeHandle)
    }

    fun isPBXFeatureOptions2(option: Long): Boolean {
        return if (nativeHandle == 0L) {
            // The option Long is passed through unchanged; false here also covers the no-service
            // case.
            false
        } else isPBXFeatureOptions2Impl(nativeHandle, option)
    }

    fun getPBXFeatureOptions2(): String? {
        // Gives "" with no service, while the native call may return null, so callers must handle
        // both an empty and a null result.
        return if (nativeHandle == 0L) {
            ""
        } else getPBXFeatureOptions2Impl(nativeHandle)
    }

    val accountSuspendStatusData: PhoneProtos.CmmPhoneAccountSuspendDataProto?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            val result = getAccountSuspendStatusDataImpl(nativeHandle)
            // A null or 0-byte array gives null without calling parseFrom.
            return if (result == null || result.size == 0) {
                null
            } else try {
                PhoneProtos.CmmPhoneAccountSuspendDataProto.parseFrom(result)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(
                    TAG,
                    e,
                    "[getAccountSuspendStatusData] exception"
                )
                null
            }
        }

    fun setAccountSuspendBannerClosed(closed: Boolean) {
        // With no service the banner state is not sent anywhere and the call does nothing.
        if (nativeHandle == 0L) {
            return
        }
        setAccountSuspendBannerClosedImpl(nativeHandle, closed)
    }

    val defaultTranscriptLang: String?
        get() = if (nativeHandle == 0L) {
            null
        } else getDefaultTranscriptLangImpl(nativeHandle)

    fun setDefaultTranscriptLang(langCode: String?): Boolean {
        // A null or "" langCode is rejected with false before native code runs; after the null
        // test Kotlin smart-casts langCode to a non-null String.
        if (nativeHandle == 0L || langCode == null || langCode.isEmpty()) {
            return false
        }
        return setDefaultTranscriptLangImpl(nativeHandle, langCode)
    }

    val transcriptLangDetailList: List<PhoneProtos.PhoneTranscriptionLanguageDetailProto>?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            // A null array returns null through the elvis operator, but an empty array is not
            // filtered: protobuf parses zero bytes into a default message, so a 0-byte result
            // yields an empty list rather than null.
            val response = getTranscriptLangDetailListImpl(nativeHandle) ?: return null
            return try {
                val languageList =
                    PhoneProtos.PhoneTranscriptionLanguageDetailListProto.parseFrom(
                        response
                    )
                languageList.languagesList
            } catch (e: Exception) {
                // Any parse failure is swallowed without logging and reported as null.
                null
            }
        }
    val extensionId: String?
        get() = if (nativeHandle == 0L) {
            null
        } else getExtensionIdImpl(nativeHandle)

    val pbxUserId: String?
        get() = if (nativeHandle == 0L) {
            null
        } else getPbxUserIdImpl(nativeHandle)

    val pbxAccountId: String?
        get() = if (nativeHandle == 0L) {
            null
        } else getPbxAccountIdImpl(nativeHandle)

    val sipUserStatus: Int
        get() = if (nativeHandle == 0L) {
            // Falls back to 0 with no service; otherwise the native status Int is returned
            // unchanged.
            0
        } else getSIPUserStatusImpl(nativeHandle)

    val siteId: String?
        get() = if (nativeHandle == 0L) {
            null
        } else getSiteIdImpl(nativeHandle)

    val pBXCountry: String?
        get() = if (nativeHandle == 0L) {
            null
        } else getPBXCountryImpl(nativeHandle)

    fun getVoicemailDropList(): List<PhoneProtos.CmmSIPCallVoicemailDropItem>? {
        if (nativeHandle == 0L) {
            return null
        }
        val result = getVoicemailDropListImpl(nativeHandle)
        // Null or empty data gives null; otherwise the bytes are parsed as
        // CmmSIPCallVoicemailDropItemList and its repeated items are returned.
        if (result == null || result.size == 0) {
            return null
        }
        try {
            val pProt =
                PhoneProtos.CmmSIPCallVoicemailDropItemList.parseFrom(result)
            if (pProt != null) {
                return pProt.voicemailDropItemsList
            }
        } catch (e: InvalidProtocolBufferException) {
            // Parse errors are logged, then control falls through to the final return null.
            Logger2.error(
                "ISIPCallConfigration",
                e,
                "[getVoicemailDropList] exception"
            )
        }
        return null
    }

    fun nfcLoginHotDesking(macAddress: String): String? {
        // Returns "" with no service; otherwise whatever string native code gives back, which may
        // be null.
        return if (nativeHandle == 0L) {
            ""
        } else nfcLoginHotDeskingReqImpl(nativeHandle, macAddress)
    }

    fun getSLGConfig(): List<PhoneProtos.CmmPBXSLGConfig>? {
        if (nativeHandle == 0L) {
            return null
        }
        val result = getSLGConfigImpl(nativeHandle)
        // Same shape as getVoicemailDropList: null or empty data gives null, a valid
        // CmmPBXSLGConfigList gives its slgConfigsList, and a parse error is logged and gives
        // null.
        if (result == null || result.size == 0) {
            return null
        }
        try {
            val slgProt =
                PhoneProtos.CmmPBXSLGConfigList.parseFrom(result)
            if (slgProt != null) {
                return slgProt.slgConfigsList
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                "ISIPCallConfigration",
                e,
                "[getSLGConfig] exception"
            )
        }
        return null
    }

    fun getSLAConfig(): List<PhoneProtos.CmmPBXSLAConfig>? {
        if (nativeHandle == 0L) {
            return null
        }
        // Same shape as getSLGConfig, parsing CmmPBXSLAConfigList and logging failures under TAG.
        val result = getSLAConfigImpl(nativeHandle)
        if (result == null || result.size == 0) {
            return null
        }
        try {
            val slaProt =
                PhoneProtos.CmmPBXSLAConfigList.parseFrom(result)
            if (slaProt != null) {
                return slaProt.slaConfigsList
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "[getSLAConfig] exception"
            )
        }
        return null
    }

    fun requestVerificationInfo(
        iso_code: String?,
        verification_number: String?,
        radioButtonType: Int
    ): Int {
        // Every rejection in this method returns the same -1, so callers cannot tell a missing
        // service from an empty argument.
        if (nativeHandle == 0L) {
            return -1
        }
        // The ISO code is checked before the number, and radioButtonType is never checked; it goes
        // to native code as given.
        if (StringUtils.isEmpty(iso_code)) {
            return -1
        }
        // The !! operators below rely on StringUtils.isEmpty having rejected these arguments
        // first.
        return if (StringUtils.isEmpty(verification_number)) {
            -1
        } else requestVerificationInfoImpl(
            nativeHandle,
            iso_code!!,
            verification_number!!,
            radioButtonType
        )
    }

    fun getCallOutInfo(): List<PhoneProtos.PBXCallOutInfoProto>? {
        if (nativeHandle == 0L) {
            return null
        }
        // Null or empty data gives null; otherwise the PBXCallOutInfoProtoList is parsed and its
        // callOutInfoList returned, with parse errors logged under TAG.
        val result = getCallOutInfoImpl(nativeHandle)
        if (result == null || result.size == 0) {
            return null
        }
        try {
            val callOutInfosProto =
                PhoneProtos.PBXCallOutInfoProtoList.parseFrom(result)
            if (callOutInfosProto != null) {
                return callOutInfosProto.callOutInfoList
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getCallOutInfoList] exception")
        }
        return null
    }

    fun requestDeleteCallOutInfo(reqId: String?): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        // Returns -1 with no service or an empty reqId, and otherwise whatever Int native code
        // returns.
        return if (StringUtils.isEmpty(reqId)) {
            -1
        } else requestDeleteCallOutInfoImpl(nativeHandle, reqId!!)
    }

    fun requestUpdateCallOutInfo(
        id: String?,
        number: String?,
        iso_code: String?,
        label_type: Int,
        label: String?,
        option: Long,
        verification_code: String?,
        verifyType: Int
    ): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        // country_code is not a parameter; it is looked up from iso_code through
        // CountryCodeHelper, so both values always come from the same iso_code.
        val country_code = StringUtils.safeString(CountryCodeHelper.getCountryCodeByIso(iso_code))
        // Unlike requestVerificationInfo and requestDeleteCallOutInfo, no argument is checked for
        // emptiness; past the service check, every nullable string goes through
        // StringUtils.safeString and is sent.
        return requestUpdateCallOutInfoImpl(
            nativeHandle,
            StringUtils.safeString(id),
            StringUtils.safeString(number),
            StringUtils.safeString(iso_code),
            label_type,
            StringUtils.safeString(label),
            option,
            StringUtils.safeString(verification_code), country_code, verifyType
        )
    }

    fun getCallQueueConfig(): List<PhoneProtos.CmmPBXCallQueueConfig>? {
        if (nativeHandle == 0L) {
            return null
        }
        // Null or empty data gives null; otherwise CmmPBXCallQueueConfigList is parsed and its
        // callQueueConfigsList returned, with parse errors logged.
        val result = getCallQueueConfigImpl(nativeHandle)
        if (result == null || result.size == 0) {
            return null
        }
        try {
            val callQueueConfigListProto =
                PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(result)
            if (callQueueConfigListProto != null) {
                return callQueueConfigListProto.callQueueConfigsList
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "[getCallQueueConfig] exception"
            )
        }
        return null
    }

    fun updateReceiveCallQueueCallReq(callQueueConfigList: PhoneProtos.CmmPBXCallQueueConfigList): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // The whole list message is serialized into one buffer and sent in one call; the SLA and
        // SLG updates below do the same with their own list types.
        val sendBuffer = callQueueConfigList.toByteArray()
        return updateReceiveCallQueueCallReqImpl(nativeHandle, sendBuffer)
    }

    fun updateReceiveSLACallReq(slaConfigList: PhoneProtos.CmmPBXSLAConfigList): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val sendBuffer = slaConfigList.toByteArray()
        return updateReceiveSLACallReqImpl(nativeHandle, sendBuffer)
    }

    fun updateReceiveSLGCallReq(slgConfigList: PhoneProtos.CmmPBXSLGConfigList): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val sendBuffer = slgConfigList.toByteArray()
        return updateReceiveSLGCallReqImpl(nativeHandle, sendBuffer)
    }

    fun isMySelfInCQ(cqExtensionId: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // The ID goes through StringUtils.safeString before reaching the external, which takes a
        // non-null String.
        val id = StringUtils.safeString(cqExtensionId)
        return isMySelfInCQImpl(nativeHandle, id)
    }

    fun queryUserPbxInfo(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        // Returns false both when there is no service and when native code declines the request.
        return if (nativeHandle == 0L) {
            false
        } else queryUserPbxInfoImpl(nativeHandle, lazyMode, delayMillis, invokeReason)
    }

    fun queryOptConfigsInfo(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else queryOptConfigsInfoImpl(nativeHandle, lazyMode, delayMillis, invokeReason)
    }

    /**
     * Requests the user's IP Access Control information from the native service.
     */
    fun queryIPAccessControl(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else queryIPAccessControlImpl(
            nativeHandle,
            lazyMode,
            delayMillis,
            invokeReason
        )
    }

    /**
     * Requests the voicemail drop list from the native service.
     */
    fun queryVoicemailDropList(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else queryVoicemailDropListImpl(nativeHandle, lazyMode, delayMillis, invokeReason)
    }

    fun queryUserProfile(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else queryUserProfileImpl(nativeHandle, lazyMode, delayMillis, invokeReason)
    }

    fun setPBXAccessOptions(options: Long): Boolean {
        // The options Long is sent unchanged; false means either no service or a native refusal.
        return if (nativeHandle == 0L) {
            false
        } else setPBXAccessOptionsImpl(nativeHandle, options)
    }

    fun getPBXAccessOptions(): Long {
        // Falls back to 0 with no service, so callers see no options set.
        return if (nativeHandle == 0L) {
            0
        } else getPBXAccessOptionsImpl(nativeHandle)
    }

    fun getIndiaKYCStatus(): PhoneProtos.CmmPBXKYCStatusProto? {
        if (nativeHandle == 0L) {
            return null
        }
        // Null or empty data gives null; otherwise the bytes are parsed as one
        // CmmPBXKYCStatusProto, and a parse error is logged and gives null.
        val result = getIndiaKYCStatusImpl(nativeHandle)
        if (result == null || result.size == 0) {
            return null
        }
        try {
            return PhoneProtos.CmmPBXKYCStatusProto.parseFrom(result)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getIndiaKYCStatus] exception")
        }
        return null
    }

    fun updateVoicemailPrioritization(enable: Boolean): Int {
        // The Int-returning update methods fall back to 4 with no service, unlike the -1 used by
        // the request methods above.
        return if (nativeHandle == 0L) {
            4
        } else updateVoicemailPrioritizationImpl(nativeHandle, enable)
    }

    fun updateReceiveCallsFromSLG(enable: Boolean): Int {
        // Same fallback of 4 as updateVoicemailPrioritization; otherwise the native Int comes back
        // unchanged.
        return if (nativeHandle == 0L) {
            4
        } else updateReceiveCallsFromSLGImpl(nativeHandle, enable)
    }

    fun updateReceiveCallsFromSLA(enable: Boolean): Int {
        // Same fallback of 4 with no service; the enable flag is forwarded as is.
        return if (nativeHandle == 0L) {
            4
        } else updateReceiveCallsFromSLAImpl(nativeHandle, enable)
    }

    fun updateReceiveCallsFromCallQueues(enable: Boolean, optOutAllCode: String?): Int {
        if (nativeHandle == 0L) {
            return 4
        }
        // optOutAllCode goes through StringUtils.safeString before reaching the external, which
        // takes a non-null String; with no service, 4 is returned first.
        val code = StringUtils.safeString(optOutAllCode)
        return updateReceiveCallsFromCallQueuesImpl(nativeHandle, enable, code)
    }

    fun updateAutoTurnOnLiveTranscript(enable: Boolean): Int {
        // Same fallback of 4 as the other Int-returning update methods.
        return if (nativeHandle == 0L) {
            4
        } else updateAutoTurnOnLiveTranscriptImpl(nativeHandle, enable)
    }

    fun reqQueryOptOutAllCodeList(): Boolean {
        // With no service the request is not sent and false is returned.
        if (nativeHandle == 0L) {
            return false
        }
        return reqQueryOptOutAllCodeListImpl(nativeHandle)
    }

    fun needConfirmCQOptBeforeLogout(): Boolean {
        // False here covers both no service and native code saying no confirmation is needed.
        if (nativeHandle == 0L) {
            return false
        }
        return needConfirmCQOptBeforeLogoutImpl(nativeHandle)
    }

    fun requestChangeCQOptWhenLogging(optIn: Boolean, logon: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // optIn and logon are forwarded in that order; false covers both no service and native
        // refusal.
        return requestChangeCQOptWhenLoggingImpl(nativeHandle, optIn, logon)
    }

    /** Records that the user took up voicemail prioritization (FeatureFlags2.isVoicemailPrioritizationClaimed reads it). */
    fun setVoicemailPrioritizationClaimed(claimed: Boolean) {
        // With no service the flag is not sent anywhere.
        if (nativeHandle == 0L) {
            return
        }
        setVoicemailPrioritizationClaimedImpl(nativeHandle, claimed)
    }

    /** A room system is paired with this phone user. */
    fun isZRAPaired(): Boolean {
        // False covers both no service and a native false.
        if (nativeHandle == 0L) {
            return false
        }
        return isZRAPairedImpl(nativeHandle)
    }

    fun requestUpdateHideZRAOption(isOpen: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // isOpen is forwarded unchanged; false also covers the no-service case.
        return requestUpdateHideZRAOptionImpl(nativeHandle, isOpen)
    }

    fun addFeedbackErrorCode(errorCode: Long, addErrorCode: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // errorCode and the addErrorCode flag go to native code together; false with no service.
        return addFeedbackErrorCodeImpl(nativeHandle, errorCode, addErrorCode)
    }

    fun hasFeedbackErrorCode(errorCode: Long): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // False covers both no service and native code not holding that errorCode.
        return hasFeedbackErrorCodeImpl(nativeHandle, errorCode)
    }

    /** Whether a prerecorded voicemail can be dropped into the call. */
    fun hasVoicemailDropEnabled(callId: String?): Boolean {
        // callId may be null and reaches native code unchanged.
        return if (nativeHandle == 0L) false else hasVoicemailDropEnabledImpl(nativeHandle, callId)
    }
    private external fun hasVoicemailDropEnabledImpl(nativeHandle: Long, callId: String?): Boolean

    /** Whether the PBX data item of this key is switched on. */
    fun isItemEnabled(key: String?): Boolean {
        // key may be null and reaches native code unchanged; false with no service.
        return if (nativeHandle == 0L) false else isItemEnabledImpl(nativeHandle, key)
    }
    private external fun isItemEnabledImpl(nativeHandle: Long, key: String?): Boolean

    fun setFlags(prev: Boolean, flag: Boolean): Boolean {
        // prev and flag are forwarded in that order; false with no service.
        return if (nativeHandle == 0L) false else setFlagsImpl(nativeHandle, prev, flag)
    }
    private external fun setFlagsImpl(nativeHandle: Long, prev: Boolean, flag: Boolean): Boolean

    /** Whether the account may reach the phone system from this network. */
    fun isPbxAccessAllowed(): Boolean {
        // False covers both no service and a native false.
        return if (nativeHandle == 0L) false else isPbxAccessAllowedImpl(nativeHandle)
    }
    private external fun isPbxAccessAllowedImpl(nativeHandle: Long): Boolean

    fun hasServiceH(): Boolean {
        // False with no service; otherwise the native Boolean unchanged.
        return if (nativeHandle == 0L) false else hasServiceHImpl(nativeHandle)
    }
    private external fun hasServiceHImpl(nativeHandle: Long): Boolean

    /** The PBX data string (defVal when the core has none). */
    fun getDataString(defVal: String): String? {
        // With no service defVal comes back as is; otherwise defVal is also handed to native code,
        // whose result may still be null.
        return if (nativeHandle == 0L) defVal else getDataStringImpl(nativeHandle, defVal)
    }
    private external fun getDataStringImpl(nativeHandle: Long, defVal: String): String?
}
