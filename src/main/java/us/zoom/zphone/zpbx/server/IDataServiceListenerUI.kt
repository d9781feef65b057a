package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfigList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXFeatureOptionBit
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXFeatureOptionChangedBits
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfigList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfigList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXWebResponseProto
import com.belrozo.videobox.ptapp.PhoneProtos.OrganizationExProto
import com.belrozo.videobox.ptapp.PhoneProtos.PBXCallOutInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.PBXDelegateInfo
import com.belrozo.videobox.ptapp.PhoneProtos.PBXDelegateInfoList
import com.belrozo.videobox.ptapp.PhoneProtos.PBXIntercomCallUserListProto
import com.belrozo.videobox.ptapp.PhoneProtos.PBXIntercomCallUserProto
import com.belrozo.videobox.ptapp.PhoneProtos.PttSettingsExProto
import java.io.IOException
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.module.api.IMainService
import us.zoom.proguard.EventListener2
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.MainboardGate
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.CmmSIPNosManager

@Keep
@StabilityInferred(parameters = 0)
class IDataServiceListenerUI : ISIPBaseListenerUI() {

    /**
     * Callbacks dispatched by IDataServiceListenerUI to its registered listeners.
     * */
    interface IDataServiceListener : EventListener2 {

        /**
         * Receives null when the payload is null, empty, fails to parse or holds zero users, and
         * the decoded non-empty list otherwise, so null covers all four cases.
         */
        fun onIntercomCallUsersUpdate(user_list: List<PBXIntercomCallUserProto>?)

        /**
         * is_ok is forwarded unchanged from OnRequestDoneForQueryStaticProfile, and no payload is
         * decoded for this event.
         */
        fun onRequestDoneForQueryStaticProfile(is_ok: Boolean)

        /**
         * characterLimit arrives exactly as the entry point received it, with no range check or
         * clamping.
         */
        fun onSmsCharacterLimitUpdated(characterLimit: Int)

        /**
         * Called only when both byte arrays parsed. By then CmmSIPNosManager has already received
         * the same two lists and operatorType.
         */
        fun onCallQueueSettingUpdated(
            lastConf: List<CmmPBXCallQueueConfig>,
            conf: List<CmmPBXCallQueueConfig>,
            operatorType: Int
        )

        /**
         * Dispatched from OnCallParkGroupUpdated and also from the add and delete paths, which
         * first update CmmSIPCallManager.
         */
        fun onCallParkGroupUpdated(groupName: String?)

        fun onCallParkGroupAdded(groupName: String?)

        fun onCallParkGroupDeleted(groupName: String?)

        /**
         * Carries no arguments, so the new value does not arrive with the event.
         */
        fun onUserCountryCodeUpdated()

        /**
         * Always receives a non-null list: it is empty when the payload is null, empty or
         * unparsable, and it holds every decoded delegate otherwise.
         */
        fun onMyDelegationMembersUpdated(delegates: List<PBXDelegateInfo>)

        /**
         * Either value may be null on its own. Because both parses share one try block, a broken
         * newOrg payload also leaves oldOrg null, while a broken oldOrg payload still delivers the
         * parsed newOrg.
         */
        fun onOrganizationUpdated(newOrg: OrganizationExProto?, oldOrg: OrganizationExProto?)

        /**
         * Raised only when both lists parsed. An empty byte array decodes to a message with no
         * configs, so it gives an empty list rather than skipping the call.
         */
        fun onSLGSettingUpdated(
            lastConf: List<CmmPBXSLGConfig>,
            conf: List<CmmPBXSLGConfig>
        )

        /**
         * Receives null when the payload is null, empty or fails to parse, and listeners are
         * notified in each of those cases.
         */
        fun onPttSettingsUpdated(pttSettings: PttSettingsExProto?)

        fun onVoicemailDropListUpdated()

        /**
         * The integer is forwarded as received, with no validation or conversion.
         */
        fun onPBXDeletionRecoveryRetentionPeriodChanged(retention_period: Int)

        /**
         * Follows the same rule as the SLG callback: both lists must parse, or no listener is
         * called.
         */
        fun onSLASettingUpdated(
            lastConf: List<CmmPBXSLAConfig>,
            conf: List<CmmPBXSLAConfig>
        )

        /**
         * Raised only after a successful parse, so pbxCallOutInfoProto is never null here.
         */
        fun onCallOutInfoUpdate(
            event_type: Int,
            pbxCallOutInfoProto: PBXCallOutInfoProto
        )

        /**
         * webResponseProto is null for a null, empty or invalid payload, whatever is_ok says.
         * CmmSIPCallManager.onPbxWebResponse has already received the same pair when this runs.
         */
        fun onRequestDoneForQueryPBXUserInfo(is_ok: Boolean, webResponseProto: CmmPBXWebResponseProto?)

        fun onUserSettingsUpdated()

        /**
         * All three values are passed through unchanged from OnDeleteCallOutRequestDone.
         */
        fun onDeleteCallOutRequestDone(
            success: Boolean,
            req_id: String?,
            delete_id: String?
        )

        /**
         * conf is decoded from the result payload. If that payload fails to parse, this callback
         * is not made at all, so success is then never delivered.
         */
        fun onUpdateRecvCallQueueSettingResult(
            success: Boolean,
            conf: List<CmmPBXCallQueueConfig>
        )

        fun onUpdateRecvSLASettingResult(
            success: Boolean,
            conf: List<CmmPBXSLAConfig>
        )

        /**
         * The list may be null and is passed on as received. The element type here is nullable
         * while the entry point takes non-null strings, which Kotlin's read-only List accepts.
         */
        fun onQueryOptOutAllCodesResult(
            success: Boolean,
            code_list: List<String?>?
        )

        /**
         * Same rule as the call queue and SLA result callbacks: a parse failure means no callback.
         */
        fun onUpdateRecvSLGSettingResult(
            success: Boolean,
            conf: List<CmmPBXSLGConfig>
        )

        /**
         * The code is forwarded as given, and the entry point also writes it into its begin log
         * line.
         */
        fun onOptOutAllCodeUpdated(opt_out_code: String?)

        fun onTranscriptLanguageChange()

        /**
         * error_code and req_id come straight from OnVerificationRequestDone in the same order.
         */
        fun onVerificationRequestDone(error_code: Int, req_id: String?)

        /**
         * The integer error code is passed as is, unlike the delete callback, which gets a
         * Boolean.
         */
        fun onUpdateCallOutRequestDone(error_code: Int, req_id: String?, update_id: String?)

        /**
         * Raised from NotifyRestrictByIPControl, the only entry point here whose name does not
         * start with On.
         */
        fun onRestrictByIPControl(is_restrict: Boolean)

        /**
         * Receives the decoded changed bits only after CmmSIPCallManager has run any matching
         * option handlers and onFeatureBitsChanged. Not raised when the payload fails to parse.
         */
        fun OnPBXFeatureOptionsChanged(changedBits: MutableList<CmmPBXFeatureOptionBit?>?)
        /**
         * is_ok comes with the bits, but the whole callback is skipped when the bits fail to
         * parse, whatever is_ok says.
         */
        fun OnRequestDoneForUpdatePBXFeatureOptions(
            is_ok: Boolean,
            changedBits: MutableList<CmmPBXFeatureOptionBit?>?
        )

        /**
         * requestId and resultCode are forwarded in the order they were received.
         */
        fun onRequestDoneForNFCLoginHotDesking(requestId: String?, resultCode: Int)

        /**
         * The same flag is also written into the begin log line before dispatch.
         */
        fun onMyDelegateSMSReplyPrivilegeUpdated(enableSmsReply: Boolean)
    }

    /**
     * No-op implementation of IDataServiceListener.
     * */
    @StabilityInferred(parameters = 1)
    open class IDataServiceListenerAdapter : IDataServiceListener {
        /**
         * Every override has an empty body, so subclasses override only the events they need. Any
         * new method added to IDataServiceListener also needs an empty override here, because this
         * open class must implement every interface member to compile.
         */
        override fun onUserSettingsUpdated() {}
        override fun onVerificationRequestDone(error_code: Int, req_id: String?) {}
        override fun onCallOutInfoUpdate(event_type: Int, pbxCallOutInfoProto: PBXCallOutInfoProto) {}
        override fun onUpdateCallOutRequestDone(error_code: Int, req_id: String?, update_id: String?) {}
        override fun onDeleteCallOutRequestDone(success: Boolean, req_id: String?, delete_id: String?) {}
        override fun onIntercomCallUsersUpdate(user_list: List<PBXIntercomCallUserProto>?) {}
        override fun onUpdateRecvCallQueueSettingResult(success: Boolean, conf: List<CmmPBXCallQueueConfig>) {}
        override fun onUpdateRecvSLGSettingResult(success: Boolean, conf: List<CmmPBXSLGConfig>) {}
        override fun onOptOutAllCodeUpdated(opt_out_code: String?) {}
        override fun onUpdateRecvSLASettingResult(success: Boolean, conf: List<CmmPBXSLAConfig>) {}
        override fun onRequestDoneForQueryStaticProfile(is_ok: Boolean) {}
        override fun onSmsCharacterLimitUpdated(characterLimit: Int) {}
        override fun onCallQueueSettingUpdated(lastConf: List<CmmPBXCallQueueConfig>, conf: List<CmmPBXCallQueueConfig>, operatorType: Int) {}
        override fun onRequestDoneForQueryPBXUserInfo(is_ok: Boolean, webResponseProto: CmmPBXWebResponseProto?) {}
        override fun onTranscriptLanguageChange() {}
        override fun onCallParkGroupUpdated(groupName: String?) {}
        override fun onVoicemailDropListUpdated() {}
        override fun onCallParkGroupAdded(groupName: String?) {}
        override fun onUserCountryCodeUpdated() {}
        override fun onPBXDeletionRecoveryRetentionPeriodChanged(retention_period: Int) {}
        override fun onMyDelegationMembersUpdated(delegates: List<PBXDelegateInfo>) {}
        override fun onOrganizationUpdated(newOrg: OrganizationExProto?, oldOrg: OrganizationExProto?) {}
        override fun onSLASettingUpdated(lastConf: List<CmmPBXSLAConfig>, conf: List<CmmPBXSLAConfig>) {}
        override fun onPttSettingsUpdated(pttSettings: PttSettingsExProto?) {}
        override fun onSLGSettingUpdated(lastConf: List<CmmPBXSLGConfig>, conf: List<CmmPBXSLGConfig>) {}
        override fun onCallParkGroupDeleted(groupName: String?) {}
        override fun onRestrictByIPControl(is_restrict: Boolean) {}
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<CmmPBXFeatureOptionBit?>?) {}
        override fun OnRequestDoneForUpdatePBXFeatureOptions(is_ok: Boolean, changedBits: MutableList<CmmPBXFeatureOptionBit?>?) {}
        override fun onRequestDoneForNFCLoginHotDesking(requestId: String?, resultCode: Int) {}
        override fun onMyDelegateSMSReplyPrivilegeUpdated(enableSmsReply: Boolean) {}
        override fun onQueryOptOutAllCodesResult(success: Boolean, code_list: List<String?>?) {}
    }


    companion object {
        /**
         * Used as the log tag by every Logger2 call in this class and passed to
         * AppHelper.logAndGetService.
         */
        const val TAG = "IDataServiceListenerUI"

        // Singleton, created on first access
        @JvmStatic
        val instance: IDataServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IDataServiceListenerUI() }
    }


    /**
     * Null or empty data skips parsing and leaves pttSettings null, and a failed parse also yields
     * null, so listeners are notified in all three cases. Only InvalidProtocolBufferException is
     * caught here, and any other exception reaches the public wrapper.
     */
    private fun OnPttSettingsUpdatedImpl(pttSettingsData: ByteArray?) {
        Logger2.info(
            TAG,
            "OnPttSettingsUpdatedImpl begin"
        )
        var pttSettings: PttSettingsExProto? = null
        try {
            if (pttSettingsData != null && pttSettingsData.isNotEmpty()) {
                pttSettings = PttSettingsExProto.parseFrom(pttSettingsData)
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "OnPttSettingsUpdatedImpl parse data failed!"
            )
            pttSettings = null
        }
        // Each entry is cast to IDataServiceListener. An entry of any other type throws
        // ClassCastException, which the public wrapper catches, and listeners after it in the loop
        // are then not notified.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onPttSettingsUpdated(pttSettings)
        }
        Logger2.info(TAG, "OnPttSettingsUpdatedImpl end")
    }

    /**
     * The same wrapping is used by every public entry point below: the Impl call runs inside a
     * catch of Throwable, so errors, runtime exceptions and parse failures never reach the caller.
     */
    fun OnOptOutAllCodeUpdate(opt_out_code: String?) {
        try {
            OnOptOutAllCodeUpdateImpl(opt_out_code)
        } catch (t: Throwable) {
            // getDefaultUncaughtExceptionHandler can return null. The ?. call then drops the
            // throwable without any log line.
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallParkGroupUpdated(groupName: String?) {
        try {
            OnCallParkGroupUpdatedImpl(groupName)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnVoicemailDropListUpdated() {
        try {
            OnVoicemailDropListUpdatedImpl()
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallParkGroupAdded(groupName: String?) {
        try {
            OnCallParkGroupAddedImpl(groupName)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallParkGroupDeleted(groupName: String?) {
        try {
            OnCallParkGroupDeletedImpl(groupName)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnUserCountryCodeUpdated() {
        try {
            OnUserCountryCodeUpdatedImpl()
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnMyDelegationMembersUpdated(delegatesData: ByteArray?) {
        try {
            OnMyDelegationMembersUpdatedImpl(delegatesData)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Unlike the Ptt path, the list starts empty and only grows on a successful parse, so
     * listeners never receive null.
     */
    private fun OnMyDelegationMembersUpdatedImpl(delegatesData: ByteArray?) {
        Logger2.info(
            TAG,
            "OnMyDelegationMembersUpdatedImpl begin"
        )
        val delegates = ArrayList<PBXDelegateInfo>()
        if (delegatesData != null && delegatesData.isNotEmpty()) {
            try {
                // addAll runs only after parseFrom returns, so a failed parse adds nothing and
                // never leaves a partial list.
                delegates.addAll(PBXDelegateInfoList.parseFrom(delegatesData).delegateInfoListList)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "Failed to parse delegates data")
            }
        }
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onMyDelegationMembersUpdated(delegates)
        }
        Logger2.info(
            TAG,
            "OnMyDelegationMembersUpdatedImpl end"
        )
    }

    /**
     * newOrg is passed first and oldOrg second, matching the order of the Impl and of the listener
     * callback.
     */
    fun OnUpdateOrganization(newOrg: ByteArray?, oldOrg: ByteArray?) {
        try {
            OnUpdateOrganizationImpl(newOrg, oldOrg)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * operatorType is not read here. It is handed unchanged to both CmmSIPNosManager and the
     * listeners.
     */
    fun OnCallQueueSettingUpdated(lastConf: ByteArray?, conf: ByteArray?, operatorType: Int) {
        try {
            OnCallQueueSettingUpdatedImpl(lastConf, conf, operatorType)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * lastConf is declared non-null here while conf may be null. The Impl accepts both as
     * nullable.
     */
    fun OnSLGSettingUpdated(lastConf: ByteArray, conf: ByteArray?) {
        try {
            OnSLGSettingUpdatedImpl(lastConf, conf)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Both arrays are parsed in one try block. If lastConf throws, conf is never parsed and both
     * stay null, so no listener is called.
     */
    private fun OnSLGSettingUpdatedImpl(lastConf: ByteArray?, conf: ByteArray?) {
        Logger2.info(
            TAG,
            "OnSLGSettingUpdatedImpl begin"
        )
        var lastConfProtos: CmmPBXSLGConfigList? = null
        var confProtos: CmmPBXSLGConfigList? = null
        try {
            lastConfProtos = CmmPBXSLGConfigList.parseFrom(lastConf)
            confProtos = CmmPBXSLGConfigList.parseFrom(conf)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnSLGSettingUpdatedImpl parse data failed!"
            )
        }
        // parseFrom either returns a message or throws, so this return is reached only after a
        // logged IOException. The end log line is skipped in that case.
        if (lastConfProtos == null || confProtos == null) return
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onSLGSettingUpdated(
                lastConfProtos.slgConfigsList,
                confProtos.slgConfigsList
            )
        }
        Logger2.info(
            TAG,
            "OnSLGSettingUpdatedImpl end"
        )
    }

    fun OnPBXDeletionRecoveryRetentionPeriodChanged(retentionPeriod: Int) {
        try {
            OnPBXDeletionRecoveryRetentionPeriodChangedImpl(retentionPeriod)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Forwards the value with no parsing and no manager update. The begin log line does not
     * include the value.
     */
    private fun OnPBXDeletionRecoveryRetentionPeriodChangedImpl(retentionPeriod: Int) {
        Logger2.info(
            TAG,
            "OnPBXDeletionRecoveryRetentionPeriodChangedImpl begin, "
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onPBXDeletionRecoveryRetentionPeriodChanged(
                retentionPeriod
            )
        }
        Logger2.info(
            TAG,
            "OnPBXFeatureOptionsChangedImpl end"
        )
    }

    /**
     * Only notifies listeners. Unlike the add and delete paths, it leaves CmmSIPCallManager
     * untouched.
     */
    private fun OnCallParkGroupUpdatedImpl(groupName: String?) {
        Logger2.info(
            TAG,
            "OnCallParkGroupUpdatedImpl begin"
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onCallParkGroupUpdated(groupName)
        }
        Logger2.info(
            TAG,
            "OnCallParkGroupUpdatedImpl end"
        )
    }

    /**
     * No arguments and no manager update, so listeners receive only the signal.
     */
    private fun OnVoicemailDropListUpdatedImpl() {
        Logger2.info(
            TAG,
            "OnVoicemailDropListUpdatedImpl begin"
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onVoicemailDropListUpdated()
        }
        Logger2.info(
            TAG,
            "OnVoicemailDropListUpdatedImpl end"
        )
    }

    private fun OnCallParkGroupAddedImpl(groupName: String?) {
        Logger2.info(
            TAG,
            "OnCallParkGroupAddedImpl begin"
        )
        // The manager is updated before the loop, so its change has already been made when any
        // listener runs. groupName goes to it as is, even when null.
        val cmmSIPCallManager = CmmSIPCallManager.getInstance()
        cmmSIPCallManager.addCallParkGroup(groupName)

        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onCallParkGroupUpdated(groupName)
        }
        Logger2.info(
            TAG,
            "OnCallParkGroupAddedImpl end"
        )
    }

    private fun OnCallParkGroupDeletedImpl(groupName: String?) {
        Logger2.info(
            TAG,
            "OnCallParkGroupDeletedImpl begin"
        )
        // Removal from the manager happens first, just as the add path updates the manager before
        // notifying.
        val cmmSIPCallManager = CmmSIPCallManager.getInstance()
        cmmSIPCallManager.removeCallParkGroup(groupName)

        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onCallParkGroupUpdated(groupName)
        }
        Logger2.info(
            TAG,
            "OnCallParkGroupDeletedImpl end"
        )
    }

    private fun OnUserCountryCodeUpdatedImpl() {
        Logger2.info(
            TAG,
            "OnUserCountryCodeUpdatedImpl begin"
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onUserCountryCodeUpdated()
        }
        Logger2.info(
            TAG,
            "OnUserCountryCodeUpdatedImpl end"
        )
    }

    /**
     * Unlike most entry points, the received value is written into the begin log line through the
     * %s placeholder.
     */
    private fun OnOptOutAllCodeUpdateImpl(opt_out_code: String?) {
        Logger2.info(
            TAG,
            "OnOptOutAllCodeUpdateImpl begin %s",
            opt_out_code
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onOptOutAllCodeUpdated(opt_out_code)
        }
        Logger2.info(
            TAG,
            "OnOptOutAllCodeUpdateImpl end"
        )
    }

    fun OnUpdateRecvSLASettingResult(
        success: Boolean,
        data: ByteArray?
    ) {
        try {
            OnUpdateRecvSLASettingResultImpl(success, data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnUpdateRecvCallQueueSettingResult(success: Boolean, data: ByteArray?) {
        try {
            OnUpdateRecvCallQueueSettingResultImpl(success, data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * The non-null element type received here is widened to List<String?> when it reaches the
     * listeners. No elements are copied or checked.
     */
    fun OnQueryOptOutAllCodesResult(
        success: Boolean,
        code_list: List<String>?
    ) {
        try {
            OnQueryOptOutAllCodesResultImpl(success, code_list)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnUpdateRecvSLGSettingResult(
        success: Boolean,
        data: ByteArray?
    ) {
        try {
            OnUpdateRecvSLGSettingResultImpl(success, data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same nullability split as OnSLGSettingUpdated: lastConf non-null, conf nullable.
     */
    fun OnSLASettingUpdated(lastConf: ByteArray, conf: ByteArray?) {
        try {
            OnSLASettingUpdatedImpl(lastConf, conf)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnSLASettingUpdatedImpl(lastConf: ByteArray?, conf: ByteArray?) {
        Logger2.info(
            TAG,
            "OnSLASettingUpdatedImpl begin"
        )
        var lastConfProtos: CmmPBXSLAConfigList? = null
        var confProtos: CmmPBXSLAConfigList? = null
        try {
            // If this first parse throws, conf is never parsed, and the null check below stops the
            // dispatch.
            lastConfProtos = CmmPBXSLAConfigList.parseFrom(lastConf)
            confProtos = CmmPBXSLAConfigList.parseFrom(conf)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnSLASettingUpdatedImpl parse data failed!"
            )
        }
        // Listeners are skipped entirely on parse failure, so they never see one decoded list
        // without the other. No manager is updated on this path, unlike the call queue path.
        if (lastConfProtos == null || confProtos == null) return
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onSLASettingUpdated(
                lastConfProtos.slaConfigsList,
                confProtos.slaConfigsList
            )
        }
        Logger2.info(
            TAG,
            "OnSLASettingUpdatedImpl end"
        )
    }

    fun OnVerificationRequestDone(
        err_code: Int,
        req_id: String?
    ) {
        try {
            OnVerificationRequestDoneImpl(err_code, req_id)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * A plain relay: the error code and request id are neither checked nor logged.
     */
    private fun OnVerificationRequestDoneImpl(err_code: Int, req_id: String?) {
        Logger2.info(
            TAG,
            "OnVerificationRequestDoneImpl begin"
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onVerificationRequestDone(err_code, req_id)
        }
        Logger2.info(
            TAG,
            "OnVerificationRequestDoneImpl end"
        )
    }

    fun OnPttSettingsUpdated(pttSettingsData: ByteArray?) {
        try {
            OnPttSettingsUpdatedImpl(pttSettingsData)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * The limit appears in the begin log line through %d before it is sent to listeners.
     */
    private fun OnSmsCharacterLimitUpdatedImpl(characterLimit: Int) {
        Logger2.info(
            TAG,
            "OnSmsCharacterLimitUpdatedImpl begin, characterLimit: %d",
            characterLimit
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onSmsCharacterLimitUpdated(characterLimit)
        }
        Logger2.info(
            TAG,
            "OnSmsCharacterLimitUpdatedImpl end"
        )
    }

    fun OnSmsCharacterLimitUpdated(characterLimit: Int) {
        try {
            OnSmsCharacterLimitUpdatedImpl(characterLimit)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Only notifies. A false is_ok triggers no retry or manager call here.
     */
    private fun OnRequestDoneForQueryStaticProfileImpl(is_ok: Boolean) {
        Logger2.info(
            TAG,
            "OnRequestDoneForQueryStaticProfileImpl begin"
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onRequestDoneForQueryStaticProfile(is_ok)
        }
        Logger2.info(
            TAG,
            "OnRequestDoneForQueryStaticProfileImpl end"
        )
    }

    fun OnRequestDoneForQueryStaticProfile(is_ok: Boolean) {
        try {
            OnRequestDoneForQueryStaticProfileImpl(is_ok)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Runs in a fixed order: copy the extension to the mainboard, refresh SipLineManager on
     * success, schedule a user check when PhoneNumberFormatter is enabled, decode the response,
     * hand it to CmmSIPCallManager, and only then notify listeners.
     */
    private fun OnRequestDoneForQueryPBXUserInfoImpl(is_ok: Boolean, data: ByteArray?) {
        // Logs the begin line and looks up the main service
        val service = AppHelper.logAndGetService(
            TAG,
            "OnRequestDoneForQueryPBXUserInfoImpl begin, isok:%b", arrayOf<Any>(is_ok), IMainService::class.java
        ) as IMainService?
        if (service != null && service.isMainBoardInitialized()) {
            // The extension is copied only when the main service exists, reports the mainboard
            // initialized, and the cloud PBX has a non-empty extension. Otherwise the mainboard
            // value stays as it was.
            val pbx = SipApi.getCloudPbx()
            if (pbx != null && !StringUtils.isEmpty(pbx.getExtension())) {
                MainboardGate.getMainboard().setPbxExtensionNumber(pbx.getExtension())
            }
        }

        // The refresh happens only on success, so a failed request leaves SipLineManager's user
        // info unchanged.
        if (is_ok) {
            val sipLineManager = SipLineManager.getInstance()
            sipLineManager.refreshPbxUserInfo()
        }

        // This check ignores is_ok, so a user check is scheduled after failed requests too. It
        // uses the same 1000L, 0 arguments as the feature-option path.
        if (PhoneNumberFormatter.isEnabled()) {
            val cmmSIPCallManager = CmmSIPCallManager.getInstance()
            cmmSIPCallManager.setNeedCheckUserPbx(true)
            cmmSIPCallManager.scheduleUserPbxCheck(1000L, 0)
        }

        // proto_ is null for missing, empty or invalid data. A parse failure is logged as a
        // warning and does not stop the manager or listener calls that follow.
        var proto_: CmmPBXWebResponseProto? = null
        try {
            if (data != null && data.isNotEmpty()) {
                proto_ = CmmPBXWebResponseProto.parseFrom(data)
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.warn(TAG, "e = $e")
            proto_ = null
        }

        // The manager receives the response before any listener, using the same is_ok and the same
        // possibly null proto_.
        val cmmSIPCallManager = CmmSIPCallManager.getInstance()
        cmmSIPCallManager.onPbxWebResponse(is_ok, proto_)
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onRequestDoneForQueryPBXUserInfo(is_ok, proto_)
        }
        Logger2.info(
            TAG,
            "OnRequestDoneForQueryPBXUserInfoImpl end"
        )
    }

    fun OnRequestDoneForQueryPBXUserInfo(is_ok: Boolean, data: ByteArray?) {
        try {
            OnRequestDoneForQueryPBXUserInfoImpl(is_ok, data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallOutInfoUpdate(
        event_type: Int,
        pbxCallOutInfoByte: ByteArray?
    ) {
        try {
            OnCallOutInfoUpdateImpl(event_type, pbxCallOutInfoByte)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnCallOutInfoUpdateImpl(
        event_type: Int,
        pbxCallOutInfoByte: ByteArray?
    ) {
        Logger2.info(
            TAG,
            "OnCallOutInfoUpdateImpl begin"
        )
        // Declared as a val and assigned inside try, and the catch returns, so Kotlin knows proto
        // is set below. No null or empty check comes before the parse here, and a failed parse
        // means no listener hears about the event.
        val proto: PBXCallOutInfoProto
        try {
            proto = PBXCallOutInfoProto.parseFrom(pbxCallOutInfoByte)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "OnCallOutInfoUpdateImpl, parse content failed!"
            )
            return
        }
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onCallOutInfoUpdate(event_type, proto)
        }
        Logger2.info(TAG, "OnCallOutInfoUpdateImpl end")
    }

    fun OnUserSettingsUpdated() {
        try {
            OnUserSettingsUpdatedImpl()
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnUserSettingsUpdatedImpl() {
        Logger2.info(
            TAG,
            "OnUserSettingsUpdatedImpl begin"
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onUserSettingsUpdated()
        }
        Logger2.info(
            TAG,
            "OnUserSettingsUpdatedImpl end"
        )
    }

    private fun OnDeleteCallOutRequestDoneImpl(
        success: Boolean,
        req_id: String?,
        delete_id: String?
    ) {
        Logger2.info(
            TAG,
            "OnDeleteCallOutRequestDoneImpl begin"
        )
        // success, req_id and delete_id reach every listener exactly as received. No manager is
        // involved.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onDeleteCallOutRequestDone(success, req_id, delete_id)
        }
        Logger2.info(
            TAG,
            "OnDeleteCallOutRequestDoneImpl end"
        )
    }

    fun OnDeleteCallOutRequestDone(
        success: Boolean,
        req_id: String?,
        delete_id: String?
    ) {
        try {
            OnDeleteCallOutRequestDoneImpl(success, req_id, delete_id)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnUpdateCallOutRequestDoneImpl(
        err_code: Int,
        req_id: String?,
        update_id: String?
    ) {
        Logger2.info(
            TAG,
            "OnUpdateCallOutRequestDoneImpl begin"
        )
        // Forwards the error code and both ids to listeners without looking at them.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onUpdateCallOutRequestDone(err_code, req_id, update_id)
        }
        Logger2.info(
            TAG,
            "OnUpdateCallOutRequestDoneImpl end"
        )
    }

    fun OnUpdateCallOutRequestDone(
        err_code: Int,
        req_id: String?,
        update_id: String?
    ) {
        try {
            OnUpdateCallOutRequestDoneImpl(err_code, req_id, update_id)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnIntercomCallUsersUpdate(data: ByteArray?) {
        try {
            OnIntercomCallUsersUpdateImpl(data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnIntercomCallUsersUpdateImpl(data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnIntercomCallUsersUpdateImpl begin"
        )
        // The listener list is read before parsing and before SipLineManager is updated.
        val listeners = mListenerList.all
        var userList: List<PBXIntercomCallUserProto>? = null
        if (data != null && data.isNotEmpty()) {
            try {
                val proto = PBXIntercomCallUserListProto.parseFrom(data)
                // A list with zero users becomes null, so an empty list cannot be told apart from
                // a missing or broken payload. For example, count 0 gives null, while count 2
                // passes the two users.
                if (proto != null && proto.intercomCallUsersCount > 0) {
                    userList = proto.intercomCallUsersList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(
                    TAG,
                    e,
                    "OnIntercomCallUsersUpdateImpl parse data failed!"
                )
                userList = null
            }
        }
        // SipLineManager receives the list, including null, before any listener does.
        SipLineManager.getInstance().updateIntercomCallUsers(userList)
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onIntercomCallUsersUpdate(userList)
        }
        Logger2.info(
            TAG,
            "OnIntercomCallUsersUpdateImpl end"
        )
    }

    fun OnRequestDoneForNFCLoginHotDesking(requestId: String?, resultCode: Int) {
        try {
            OnRequestDoneForNFCLoginHotDeskingImpl(requestId, resultCode)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnRequestDoneForNFCLoginHotDeskingImpl(requestId: String?, resultCode: Int) {
        Logger2.info(
            TAG,
            "OnRequestDoneForNFCLoginHotDeskingImpl begin, "
        )
        // requestId and resultCode are not logged. They are only forwarded.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onRequestDoneForNFCLoginHotDesking(requestId, resultCode)
        }
        Logger2.info(
            TAG,
            "OnRequestDoneForNFCLoginHotDeskingImpl end"
        )
    }

    fun OnRequestDoneForUpdatePBXFeatureOptions(is_ok: Boolean, data: ByteArray?) {
        try {
            OnRequestDoneForUpdatePBXFeatureOptionsImpl(is_ok, data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnRequestDoneForUpdatePBXFeatureOptionsImpl(is_ok: Boolean, data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnRequestDoneForUpdatePBXFeatureOptionsImpl begin, "
        )
        // parseFrom is called on data with no null or empty check. A caught IOException leaves the
        // bits null.
        var cmmPBXFeatureOptionChangedBits: CmmPBXFeatureOptionChangedBits? = null
        try {
            cmmPBXFeatureOptionChangedBits = CmmPBXFeatureOptionChangedBits.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnRequestDoneForUpdatePBXFeatureOptionsImpl parse data failed!"
            )
        }
        // Returning here skips the option handlers, the listeners and the end log line.
        if (cmmPBXFeatureOptionChangedBits == null) return

        // Builds one log line per changed bit as bitIdx, a comma, the action and CRLF. For
        // example, two bits with indices 45 and 200 give "45,<action>\r\n200,<action>\r\n".
        val sb = StringBuilder()
        for (cmmPbxFeatureOptionBit in cmmPBXFeatureOptionChangedBits.changedBitList) {
            sb.append(cmmPbxFeatureOptionBit.bitIdx)
            sb.append(",")
            sb.append(cmmPbxFeatureOptionBit.action)
            sb.append("\r\n")
        }
        Logger2.info(
            TAG,
            "OnRequestDoneForUpdatePBXFeatureOptionsImpl, %s", sb.toString()
        )

        // The branches form an else-if chain, so once option 45 is among the changed bits, 46, 199
        // and 200 are not checked. For example, bits {45, 199} only schedule the user check.
        if (FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                45
            )
        ) {
            // With PhoneNumberFormatter disabled, the 45 branch does nothing but still blocks the
            // later branches.
            if (PhoneNumberFormatter.isEnabled()) {
                val cmmSipCallManager = CmmSIPCallManager.getInstance()
                cmmSipCallManager.setNeedCheckUserPbx(true)
                cmmSipCallManager.scheduleUserPbxCheck(1000L, 0)
            }
        } else if (FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                46
            )
        ) {
            // Reached only when 45 is absent and 46 is present. A set holding 46 together with 199
            // or 200 runs only this handler.
            CmmSIPCallManager.getInstance().onFeatureOption46Changed()
        } else if (FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                199
            ) || FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                200
            )
        ) {
            // Inside the combined branch, 199 and 200 are checked separately. Bits {199, 200} call
            // both handlers, 199 first.
            if (FeatureFlags2.hasFeatureOption(
                    cmmPBXFeatureOptionChangedBits.changedBitList,
                    199
                )
            ) {
                CmmSIPCallManager.getInstance().onFeatureOption199Changed()
            }
            if (FeatureFlags2.hasFeatureOption(
                    cmmPBXFeatureOptionChangedBits.changedBitList,
                    200
                )
            ) {
                CmmSIPCallManager.getInstance().onFeatureOption200Changed()
            }
        }


        // Listeners are notified after the option handlers, whatever is_ok says. Unlike
        // OnPBXFeatureOptionsChangedImpl, this path makes no onFeatureBitsChanged call.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.OnRequestDoneForUpdatePBXFeatureOptions(
                is_ok,
                cmmPBXFeatureOptionChangedBits.changedBitList
            )
        }
        Logger2.info(
            TAG,
            "OnRequestDoneForUpdatePBXFeatureOptionsImpl end"
        )
    }


    fun OnPBXFeatureOptionsChanged(data: ByteArray?) {
        try {
            OnPBXFeatureOptionsChangedImpl(data)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnPBXFeatureOptionsChangedImpl(data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnPBXFeatureOptionsChangedImpl begin, "
        )
        var cmmPBXFeatureOptionChangedBits: CmmPBXFeatureOptionChangedBits? = null
        try {
            cmmPBXFeatureOptionChangedBits = CmmPBXFeatureOptionChangedBits.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnPBXFeatureOptionsChangedImpl parse data failed!"
            )
        }
        // Same early exit as the update-result path: nothing is dispatched when the bits fail to
        // parse.
        if (cmmPBXFeatureOptionChangedBits == null) return

        val sb = StringBuilder()
        for (cmmPbxFeatureOptionBit in cmmPBXFeatureOptionChangedBits.changedBitList) {
            sb.append(cmmPbxFeatureOptionBit.bitIdx)
            sb.append(",")
            sb.append(cmmPbxFeatureOptionBit.action)
            sb.append("\r\n")
        }
        Logger2.info(
            TAG,
            "OnPBXFeatureOptionsChangedImpl, %s", sb.toString()
        )

        // This chain has no option 45 branch and starts at 46, so bits {46, 200} run only the 46
        // handler.
        if (FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                46
            )
        ) {
            CmmSIPCallManager.getInstance().onFeatureOption46Changed()
        } else if (FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                199
            ) ||
            FeatureFlags2.hasFeatureOption(
                cmmPBXFeatureOptionChangedBits.changedBitList,
                200
            )
        ) {
            // As in the update-result path, 199 and 200 each get their own check once either one
            // is present.
            if (FeatureFlags2.hasFeatureOption(
                    cmmPBXFeatureOptionChangedBits.changedBitList,
                    199
                )
            ) {
                CmmSIPCallManager.getInstance().onFeatureOption199Changed()
            }
            if (FeatureFlags2.hasFeatureOption(
                    cmmPBXFeatureOptionChangedBits.changedBitList,
                    200
                )
            ) {
                CmmSIPCallManager.getInstance().onFeatureOption200Changed()
            }
        }
        // onFeatureBitsChanged runs for every parsed change set, after the option-specific
        // handlers and before listeners, even when 46, 199 and 200 are all absent.
        CmmSIPCallManager.getInstance()
            .onFeatureBitsChanged(cmmPBXFeatureOptionChangedBits.changedBitList)

        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.OnPBXFeatureOptionsChanged(cmmPBXFeatureOptionChangedBits.changedBitList)
        }
        Logger2.info(
            TAG,
            "OnPBXFeatureOptionsChangedImpl end"
        )
    }


    fun NotifyRestrictByIPControl(isRestrict: Boolean) {
        try {
            NotifyRestrictByIPControlImpl(isRestrict)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun NotifyRestrictByIPControlImpl(isRestrict: Boolean) {
        Logger2.info(
            TAG,
            "NotifyRestrictByIPControlImpl begin"
        )
        // Forwards the flag unchanged. Neither a false value nor the flag itself is logged here.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onRestrictByIPControl(isRestrict)
        }
        Logger2.info(
            TAG,
            "NotifyRestrictByIPControlImpl end"
        )
    }

    fun OnMyDelegateSMSReplyPrivilegeUpdated(enableSmsReply: Boolean) {
        try {
            OnMyDelegateSMSReplyPrivilegeUpdatedImpl(enableSmsReply)
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnMyDelegateSMSReplyPrivilegeUpdatedImpl(enableSmsReply: Boolean) {
        Logger2.info(
            TAG,
            "OnMyDelegateSMSReplyPrivilegeUpdatedImpl begin, enableSmsReply: %b",
            enableSmsReply
        )
        // Sends the same Boolean that was logged above to every listener.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onMyDelegateSMSReplyPrivilegeUpdated(enableSmsReply)
        }
        Logger2.info(
            TAG,
            "OnMyDelegateSMSReplyPrivilegeUpdatedImpl end"
        )
    }

    fun OnTranscriptLanguageChange() {
        try {
            OnTranscriptLanguageChangeImpl()
        } catch (t: Throwable) {
            val uh = Thread.getDefaultUncaughtExceptionHandler()
            uh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnTranscriptLanguageChangeImpl() {
        Logger2.info(
            TAG,
            "OnTranscriptLanguageChangeImpl begin"
        )
        // Carries no payload. Listeners receive only the signal.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onTranscriptLanguageChange()
        }
        Logger2.info(
            TAG,
            "OnTranscriptLanguageChangeImpl end"
        )
    }

    /**
     * User's organization info updated notification.
     * */
    private fun OnUpdateOrganizationImpl(newOrgData: ByteArray?, oldOrgData: ByteArray?) {
        Logger2.info(
            TAG,
            "OnUpdateOrganizationImpl begin"
        )
        var newOrg: OrganizationExProto? = null
        var oldOrg: OrganizationExProto? = null
        // Null or empty arrays are skipped and leave their value null. Listeners are notified in
        // every case, even after a logged parse error.
        try {
            if (newOrgData != null && newOrgData.isNotEmpty()) {
                newOrg = OrganizationExProto.parseFrom(newOrgData)
            }
            if (oldOrgData != null && oldOrgData.isNotEmpty()) {
                oldOrg = OrganizationExProto.parseFrom(oldOrgData)
            }
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnUpdateOrganizationImpl parse data failed!"
            )
        }
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onOrganizationUpdated(newOrg, oldOrg)
        }
        Logger2.info(
            TAG,
            "OnUpdateOrganizationImpl end"
        )
    }

    private fun OnCallQueueSettingUpdatedImpl(
        lastConfigData: ByteArray?,
        configData: ByteArray?,
        operatorType: Int
    ) {
        Logger2.info(
            TAG,
            "OnCallQueueSettingUpdatedImpl begin"
        )
        var lastConfProtos: CmmPBXCallQueueConfigList? = null
        var confProtos: CmmPBXCallQueueConfigList? = null
        try {
            // Both arrays go to parseFrom without null or empty checks, unlike the organization
            // path. If the first parse throws, the second never runs.
            lastConfProtos = CmmPBXCallQueueConfigList.parseFrom(lastConfigData)
            confProtos = CmmPBXCallQueueConfigList.parseFrom(configData)
            // The full text of both lists and operatorType is logged only when lastConfigData was
            // non-null. confProtos cannot be null at this point, because parseFrom returns or
            // throws.
            if (lastConfigData != null && confProtos != null) {
                Logger2.info(
                    TAG,
                    "OnCallQueueSettingUpdatedImpl lastConfProtos:%s," +
                            "confProtos:%s,type:%d",
                    lastConfProtos.toString(), confProtos.toString(), operatorType
                )
            }
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnCallQueueSettingUpdatedImpl parse data failed!"
            )
        }
        // Both lists must parse. Otherwise neither CmmSIPNosManager nor any listener is called.
        if (lastConfProtos == null || confProtos == null) return

        // CmmSIPNosManager receives the same two lists and operatorType before the listeners do.
        val cmmSipNosManger = CmmSIPNosManager.getInstance()
        cmmSipNosManger.onCallQueueConfigUpdated(
            lastConfProtos.callQueueConfigsList,
            confProtos.callQueueConfigsList,
            operatorType
        )
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onCallQueueSettingUpdated(
                lastConfProtos.callQueueConfigsList,
                confProtos.callQueueConfigsList,
                operatorType
            )
        }
        Logger2.info(
            TAG,
            "OnCallQueueSettingUpdatedImpl end"
        )
    }

    private fun OnUpdateRecvCallQueueSettingResultImpl(success: Boolean, data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnUpdateRecvCallQueueSettingResultImpl begin , %b", success
        )
        // Assigned once in try, and the catch returns, so listeners never get a result whose
        // payload failed to parse. success is never checked, so a failed update still delivers the
        // decoded list.
        val configProtos: CmmPBXCallQueueConfigList
        try {
            configProtos = CmmPBXCallQueueConfigList.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnUpdateRecvCallQueueSettingResultImpl parse data failed!"
            )
            return
        }
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onUpdateRecvCallQueueSettingResult(success, configProtos.callQueueConfigsList)
        }
        Logger2.info(
            TAG,
            "OnUpdateRecvCallQueueSettingResultImpl end"
        )
    }

    private fun OnUpdateRecvSLASettingResultImpl(success: Boolean, data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnUpdateRecvSLASettingResultImpl begin , %b", success
        )
        val configProtos: CmmPBXSLAConfigList
        try {
            // Same rule as the call queue result: a parse failure ends the method before any
            // listener runs.
            configProtos = CmmPBXSLAConfigList.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnUpdateRecvSLASettingResultImpl parse data failed!"
            )
            return
        }
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onUpdateRecvSLASettingResult(success, configProtos.slaConfigsList)
        }
        Logger2.info(
            TAG,
            "OnUpdateRecvSLASettingResultImpl end"
        )
    }

    private fun OnUpdateRecvSLGSettingResultImpl(success: Boolean, data: ByteArray?) {
        Logger2.info(
            TAG,
            "OnUpdateRecvSLGSettingResultImpl begin , %b", success
        )
        val configProtos: CmmPBXSLGConfigList
        try {
            // Same rule again: an IOException here means no onUpdateRecvSLGSettingResult call for
            // this event.
            configProtos = CmmPBXSLGConfigList.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(
                TAG,
                e,
                "OnUpdateRecvSLGSettingResultImpl parse data failed!"
            )
            return
        }
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onUpdateRecvSLGSettingResult(success, configProtos.slgConfigsList)
        }
        Logger2.info(
            TAG,
            "OnUpdateRecvSLGSettingResultImpl end"
        )
    }

    private fun OnQueryOptOutAllCodesResultImpl(
        success: Boolean,
        code_list: List<String>?
    ) {
        Logger2.info(
            TAG,
            "OnQueryOptOutAllCodesResultImpl begin %b", success
        )
        // code_list is passed on as received, including null, and success only appears in the
        // begin log line.
        val listeners = mListenerList.all
        for (item in listeners) {
            val listener = item as IDataServiceListener
            listener.onQueryOptOutAllCodesResult(success, code_list)
        }
        Logger2.info(
            TAG,
            "OnQueryOptOutAllCodesResultImpl end"
        )
    }

    /**
     * Implemented in native code through JNI. It returns the Long that nativeInit hands back to
     * its caller.
     */
    private external fun nativeInitImpl(): Long

    /**
     * Releases native state for the handle it is given.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Overrides the base hook by returning nativeInitImpl's result directly.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The release runs only when initialized() reports true, so calling nativeUninit before
        // init does not reach native code.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Reset right after release, so the stored handle no longer refers to the released
            // native state.
            mNativeHandler = 0L
        }
    }
}
