/*
 * Holds the state behind the shared-calls receive settings: a summary row per call type (call
 * queues, shared line appearances, shared line groups), the item list of the selected type, and
 * the on/off switch for that type. updateSummaryItems rebuilds everything from SipApi; the list
 * setters recount selected items and republish the visible lists. Item toggles are gathered per
 * type and sent in one batch after a 300 ms pause. Turning call queues off first asks for opt-out
 * codes, and the UI answers through selectOptOutReason. Failed or conflicting requests emit a
 * revert event and restore the previous switch state.
 */
package us.zoom.zphone.zpbx.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXFeatureOptionBit
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.receiver.NetworkStatusReceiver
import us.zoom.module.api.IMainService
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.FeatureFlags2 as FeatureFlags
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.SharedCallsInfo
import us.zoom.proguard.SharedCallsItem
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_CALL_QUEUES
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS

class PhoneSettingReceiveSharedCallsViewModel : ViewModel(), DefaultLifecycleObserver {
    /**
     * Rebuilt as a whole by updateSummaryItems. The setter publishes to summaryData only for
     * non-null lists, so summaryLiveData keeps its last list when this is cleared.
     */
    private var summaryItems: List<SharedCallsInfo>? = null
        set(value) {
            value?.let { summaryData.setValue(value) }
            field = value
        }

    /**
     * Example: with 3 of 5 queues selected but receiving turned off, the title shows 0 active.
     */
    private val callQueueEnabledCount: Int
        /**
         * Zero when receiving call queue calls is turned off.
         */
        get() = if (FeatureFlags.isReceiveCallsFromCallQueues()) callQueueSelectedCount else 0

    private val slaEnabledCount: Int
        /**
         * Zero when receiving SLA calls is turned off.
         */
        get() = if (FeatureFlags.isReceiveSlaEnabled()) slaSelectedCount else 0

    val featureOptionChangeLiveData: LiveData<ConsumableEvent<Boolean>>
        get() = featureOptionChangeEvent

    val slaOptInItemsLiveData: LiveData<List<SharedCallsItem>>
        get() = slaOptInItemsData

    private val slgEnabledCount: Int
        /**
         * Zero when receiving SLG calls is turned off.
         */
        get() = if (FeatureFlags.isReceiveSlgEnabled()) slgSelectedCount else 0

    // Container
    private val summaryData: MutableLiveData<List<SharedCallsInfo>> = MutableLiveData()
    /**
     * Emits a single summary row whose title changed in place, so the UI can update that row
     * without taking a new list.
     */
    private val summaryItemEvent: MutableLiveData<ConsumableEvent<SharedCallsInfo>> = MutableLiveData()
    private val itemsData: MutableLiveData<List<SharedCallsItem>> = MutableLiveData()
    private val slaOptInItemsData: MutableLiveData<List<SharedCallsItem>> = MutableLiveData()
    /**
     * Fired after toggleItemStatus flips an item in place, so only that row needs redrawing.
     */
    private val itemChangeEvent: MutableLiveData<ConsumableEvent<SharedCallsItem>> = MutableLiveData()
    /**
     * First is whether the switch can be used (network present, no request in flight), second is
     * whether the option is on, third is the opt-out reason to show, or empty or null for none.
     */
    private val featureOptionState: MutableLiveData<Triple<Boolean, Boolean, String?>> = MutableLiveData()
    private val featureOptionChangeEvent: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    // Common
    private val revertTypeEvent: MutableLiveData<ConsumableEvent<ReceiveSharedCallsType>> = MutableLiveData()
    /**
     * Opt-out codes the user must choose from before call queues can be turned off; see
     * onQueryOptOutAllCodesResult.
     */
    private val optOutCodesData: MutableLiveData<ConsumableEvent<List<String>>> = MutableLiveData()

    // Data
    private var callQueueSelectedCount = 0
    /**
     * These counts are set only by the list setters below, so they always match the last non-null
     * list loaded.
     */
    private var slaSelectedCount = 0
    private var slgSelectedCount = 0
    /**
     * Counts opted-in SLA items that the user cannot toggle. It is added to the SLA total without
     * the receive-SLA flag check.
     */
    private var slaOptInCount = 0

    // Job
    private var cqJob: Job? = null
    /**
     * One job per type: a new toggle cancels the pending job, so a burst of toggles within 300 ms
     * leads to a single batch update.
     */
    private var slaJob: Job? = null
    private var slgJob: Job? = null

    private val logTag = "PhoneSettingReceiveSharedCallsViewModel"

    /**
     * Assigning any value, even the current one, refreshes the switch state and the visible lists
     * for that type.
     */
    var currentType: ReceiveSharedCallsType = TYPE_CALL_QUEUES
        set(value) {
            field = value
            Logger2.log(logTag, "change currentType = $currentType")
            initFeatureOptionLiveData()
            refreshItemLiveData()
        }
    /**
     * Cached so the call-queue summary title and the switch can show the reason while receiving
     * from queues is off.
     */
    private var optOutReason = SipApi.getOptOutCodeList() ?: ""
    /**
     * Toggled items waiting for the debounced batch, keyed by their config id. Toggling the same
     * item twice keeps only its latest state.
     */
    private val pendingCqChanges = mutableMapOf<String, SharedCallsItem>()
    private val pendingSlaChanges = mutableMapOf<String, SharedCallsItem>()
    private val pendingSlgChanges = mutableMapOf<String, SharedCallsItem>()

    private var slaItems: List<SharedCallsItem>? = null
        set(value) {
            // The count is updated before refreshItemLiveData runs, so observers and summary
            // titles read the new total.
            value?.let { slaSelectedCount = value.count { it.isSelected } }
            field = value
            refreshItemLiveData()
        }

    private var slgItems: List<SharedCallsItem>? = null
        set(value) {
            value?.let { slgSelectedCount = value.count { it.isSelected } }
            field = value
            refreshItemLiveData()
        }

    private var slaOptInItems: List<SharedCallsItem>? = null
        set(value) {
            value?.let { slaOptInCount = value.count { it.isSelected } }
            field = value
            refreshItemLiveData()
        }

    private var callQueueItems: List<SharedCallsItem>? = null
        set(value) {
            value?.let { callQueueSelectedCount = value.count { it.isSelected } }
            field = value
            refreshItemLiveData()
        }

    val optOutCodesLiveData: LiveData<ConsumableEvent<List<String>>>
        get() = optOutCodesData

    val summaryItemLiveData: LiveData<ConsumableEvent<SharedCallsInfo>>
        get() = summaryItemEvent

    val summaryLiveData: LiveData<List<SharedCallsInfo>>
        get() = summaryData

    val revertTypeLiveData: LiveData<ConsumableEvent<ReceiveSharedCallsType>>
        get() = revertTypeEvent

    /**
     * The same view model can observe two fragment types. Only the main phone fragment listens for
     * data-service callbacks, and only the detail fragment listens for network changes. Each
     * registration is removed in onDestroy for the same owner type.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (owner is IntergreatedPhoneFragment) {
            IDataServiceListenerUI.instance.addListener(dataServiceListener)
        }
        if (owner is PhoneSettingReceiveSharedCallsDetailFragment) {
            CmmSIPCallManager.getInstance().addNetworkListener(networkListener)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (owner is IntergreatedPhoneFragment) {
            IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        }
        if (owner is PhoneSettingReceiveSharedCallsDetailFragment) {
            CmmSIPCallManager.getInstance().removeNetworkListener(networkListener)
        }
    }

    /**
     * Reloads the summaries each time the main phone fragment comes back, picking up changes made
     * while it was hidden.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (owner is IntergreatedPhoneFragment) {
            Logger2.log(logTag, "initData from $owner")
            updateSummaryItems()
        }
    }

    private val networkListener = object : NetworkStatusReceiver.NetworkStatusListener() {

        override fun onNetworkStateChanged(
            curConnection: Boolean,
            curType: Int,
            curIp: String?,
            lastConnection: Boolean,
            lastType: Int,
            lastIp: String?
        ) {
            // Reacts only when connectivity flips, for example from connected to disconnected, so
            // the switch's usable flag follows the network. Changes of type or IP with the same
            // state are ignored.
            if (curConnection != lastConnection) {
                initFeatureOptionLiveData()
            }
        }
    }

    /**
     * Each setting-changed or result callback reloads the summaries from SipApi. A failed update
     * result also emits a revert event for its type, so the UI can undo the toggle it showed.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onCallQueueSettingUpdated(
            lastConf: List<CmmPBXCallQueueConfig>,
            conf: List<CmmPBXCallQueueConfig>,
            operatorType: Int
        ) {
            super.onCallQueueSettingUpdated(lastConf, conf, operatorType)
            Logger2.log(logTag, "OnCallQueueSettingUpdated")
            updateSummaryItems()
        }

        override fun onSLASettingUpdated(
            lastConf: List<CmmPBXSLAConfig>,
            conf: List<CmmPBXSLAConfig>
        ) {
            Logger2.log(logTag, "OnSLASettingUpdated")
            updateSummaryItems()
        }

        override fun onSLGSettingUpdated(
            lastConf: List<CmmPBXSLGConfig>,
            conf: List<CmmPBXSLGConfig>
        ) {
            Logger2.log(logTag, "OnSLGSettingUpdated")
            updateSummaryItems()
        }

        // The push notice and the result of a feature-option update go through the same handling.
        override fun OnPBXFeatureOptionsChanged(
            changedBits: MutableList<CmmPBXFeatureOptionBit?>?
        ) {
            onFeatureOptionsChanged(changedBits)
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            is_ok: Boolean,
            changedBits: MutableList<CmmPBXFeatureOptionBit?>?
        ) {
            onFeatureOptionsChanged(changedBits)
        }

        override fun onUpdateRecvCallQueueSettingResult(
            success: Boolean,
            conf: List<CmmPBXCallQueueConfig>
        ) {
            super.onUpdateRecvCallQueueSettingResult(success, conf)
            Logger2.log(logTag, "OnUpdateRecvCallQueueSettingResult success = $success")
            updateSummaryItems()
            if (!success) {
                revertTypeEvent.setValue(ConsumableEvent(TYPE_CALL_QUEUES))
            }
        }

        override fun onUpdateRecvSLASettingResult(
            success: Boolean,
            conf: List<CmmPBXSLAConfig>
        ) {
            Logger2.log(logTag, "OnUpdateRecvSLASettingResult success = $success")
            updateSummaryItems()
            if (!success) {
                revertTypeEvent.setValue(ConsumableEvent(TYPE_SHARED_LINE_APPEARANCES))
            }
        }

        override fun onUpdateRecvSLGSettingResult(
            success: Boolean,
            conf: List<CmmPBXSLGConfig>
        ) {
            Logger2.log(logTag, "OnUpdateRecvSLGSettingResult success = $success")
            updateSummaryItems()
            if (!success) {
                revertTypeEvent.setValue(ConsumableEvent(TYPE_SHARED_LINE_GROUPS))
            }
        }

        // Second step of turning call queues off. A failed query reverts and shows the switch as
        // on and usable again. An empty code list turns the option off with no reason. Otherwise
        // the codes go to the UI, which answers through selectOptOutReason.
        override fun onQueryOptOutAllCodesResult(
            success: Boolean,
            codeList: List<String?>?
        ) {
            super.onQueryOptOutAllCodesResult(success, codeList)
            Logger2.log(logTag, "OnQueryOptOutAllCodesResult success = $success")
            if (!success) {
                revertTypeEvent.setValue(ConsumableEvent(TYPE_CALL_QUEUES))
                if (currentType == TYPE_CALL_QUEUES) {
                    // Switch the feature option status.
                    featureOptionState.setValue(Triple(true, true, ""))
                }
            } else if (codeList?.isEmpty() == true) {
                setOptOutReason("")
                applyFeatureOption(TYPE_CALL_QUEUES, false)
            } else {
                codeList?.let { originList ->
                    optOutCodesData.setValue(
                        ConsumableEvent(originList.map { StringUtils.safeString(it) }
                        )
                    )
                }
            }
        }

        // An opt-out code pushed from the service replaces the cached reason, renames the
        // call-queue summary title and refreshes the switch.
        override fun onOptOutAllCodeUpdated(opt_out_code: String?) {
            super.onOptOutAllCodeUpdated(opt_out_code)
            Logger2.log(logTag, "OnOptOutAllCodeUpdate opt_out_code = $opt_out_code")
            setOptOutReason(StringUtils.safeString(opt_out_code))
            initFeatureOptionLiveData()
        }
    }


    /**
     * Enum class to represent the type of shared calls received.
     */
    enum class ReceiveSharedCallsType {
        TYPE_CALL_QUEUES,
        TYPE_SHARED_LINE_APPEARANCES,
        TYPE_SHARED_LINE_GROUPS
    }

    val callQueueItemsLiveData: LiveData<List<SharedCallsItem>>
        get() = itemsData

    val itemChangeLiveData: LiveData<ConsumableEvent<SharedCallsItem>>
        get() = itemChangeEvent

    /**
     * Answer to the opt-out code prompt. cancelSelection puts the switch back on. Otherwise it
     * shows off with the chosen reason and applies the change. The switch state is set only when
     * call queues are on screen, but the option is applied in every case.
     */
    fun selectOptOutReason(reason: String, cancelSelection: Boolean) {
        setOptOutReason(reason)
        if (cancelSelection) {
            if (currentType == TYPE_CALL_QUEUES) {
                // Switch the feature option status.
                featureOptionState.setValue(Triple(true, true, ""))
            }
        } else {
            if (currentType == TYPE_CALL_QUEUES) {
                // Update the option status with optOutReason.
                featureOptionState.value = Triple(false, false, optOutReason)
            }
            applyFeatureOption(TYPE_CALL_QUEUES, false)
        }
    }

    val featureOptionLiveData: LiveData<Triple<Boolean, Boolean, String?>>
        get() = featureOptionState

    /**
     * Sets the opt out reason for the call queue.
     *
     * @param reason The reason to set.
     */
    private fun setOptOutReason(reason: String) {
        // Example: with reason "" and 2 enabled queues, the title becomes the active-count string
        // for 2. With a non-empty reason, the title is the reason itself.
        optOutReason = reason
        summaryItems?.firstOrNull { it.type == TYPE_CALL_QUEUES }
            ?.apply {
                title = if (reason.isEmpty()) {
                    getFormattedString(
                        R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                        callQueueEnabledCount
                    )
                } else reason
                // The summary item is changed in place and emitted as an event, without rebuilding
                // summaryItems.
                summaryItemEvent.setValue(ConsumableEvent(this))
            }
        Logger2.log(logTag, "set cqOptOutAllReason = $optOutReason")
    }

    /**
     * Returns an empty string when no application context is available.
     */
    private fun getFormattedString(
        @StringRes resId: Int,
        vararg args: Any
    ): String {
        ZmBaseApplication.getContext()?.getString(resId, *args)?.let {
            return it
        }
        return ""
    }

    /**
     * Compares the changed bits with the current type and refreshes only what they affect. Several
     * groups can match at once, which reloads the summaries more than once.
     */
    private fun onFeatureOptionsChanged(changedBits: MutableList<CmmPBXFeatureOptionBit?>?) {
        Logger2.log(logTag, "onPBXFeatureOptionsChanged")
        // A null or empty bit list carries no detail, so only the switch is refreshed, and only
        // while someone observes feature-option changes.
        if (true != changedBits?.isNotEmpty()) {
            if (hasFeatureOptionObservers()) {
                initFeatureOptionLiveData()
            }
            return
        }

        val avail_call_queue = FeatureFlags.hasFeatureOption(changedBits, 0)
        val avail_receive_call_queue = FeatureFlags.hasFeatureOption(changedBits, 1)

        val sla_optin = FeatureFlags.hasFeatureOption(changedBits, 2)
        val feature_avail_sla_line_appearance = FeatureFlags.hasFeatureOption(changedBits, 104)
        val feature_avail_sla_line_appearance_signaling_presence = FeatureFlags.hasFeatureOption(changedBits, 103)

        val sip_feature_avail_slg_line = FeatureFlags.hasFeatureOption(changedBits, 6)
        val sip_feature_avail_receive_slg_line = FeatureFlags.hasFeatureOption(changedBits, 8)
        val sip_feature_avail_slg_line_signaling_presence = FeatureFlags.hasFeatureOption(changedBits, 7)
        // Common
        if ((FeatureFlags.hasFeatureOption(changedBits, 45) && CmmSIPCallManager.getInstance().isSipRegistered) ||

            // CQ
            (avail_receive_call_queue && !FeatureFlags.isReceiveCallQueueAvailable() && currentType == TYPE_CALL_QUEUES) ||

            // SLA
            (feature_avail_sla_line_appearance && !FeatureFlags.isReceiveSlaAvailable() && currentType == TYPE_SHARED_LINE_APPEARANCES) ||

            // SLG
            (sip_feature_avail_receive_slg_line && !FeatureFlags.isReceiveSlgAvailable() && currentType == TYPE_SHARED_LINE_GROUPS)
        ) {
            if (hasFeatureOptionObservers()) {
                featureOptionChangeEvent.value = ConsumableEvent(true)
            }
        }
        if (avail_call_queue || avail_receive_call_queue) {
            updateSummaryItems()
            if (currentType == TYPE_CALL_QUEUES) {
                initFeatureOptionLiveData()
            }
        }
        if (sla_optin || feature_avail_sla_line_appearance || feature_avail_sla_line_appearance_signaling_presence) {
            updateSummaryItems()
            if (currentType == TYPE_SHARED_LINE_APPEARANCES) {
                initFeatureOptionLiveData()
            }
        }
        if (sip_feature_avail_slg_line || sip_feature_avail_receive_slg_line || sip_feature_avail_slg_line_signaling_presence) {
            updateSummaryItems()
            if (currentType == TYPE_SHARED_LINE_GROUPS) {
                initFeatureOptionLiveData()
            }
        }
    }

    /**
     * For every type, the switch is shown in its target state right away. The request is then
     * sent, and applyFeatureOption restores the old state if it is rejected.
     */
    fun toggleFeatureOption() {
        Logger2.log(logTag, "changeFeatureOptionStatus")
        val isEnable = featureOptionState.value?.second ?: false

        // Switch the feature option status.
        if (currentType == TYPE_CALL_QUEUES) {
            // Turning call queues off is a two-step flow: the switch goes to off and unusable
            // while the opt-out code list is queried, and the reply arrives in
            // onQueryOptOutAllCodesResult.
            if (isEnable) {
                featureOptionState.setValue(Triple(false, false, null))
                // Fetch the full opt out code list.
                SipApi.reqQueryOptOutAllCodeList()
            } else {
                // Turning call queues on clears any reason first, so the summary title goes back
                // to the active count.
                setOptOutReason("")
                featureOptionState.setValue(Triple(false, true, ""))
                applyFeatureOption(currentType, true)
            }
        } else {
            // Update the option status.
            featureOptionState.setValue(Triple(false, !isEnable, ""))
            applyFeatureOption(currentType, !isEnable)
        }
    }

    /**
     * Uses LiveData's own active-observer check, so events are not queued when no screen listens.
     */
    private fun hasFeatureOptionObservers(): Boolean {
        return featureOptionChangeLiveData.hasActiveObservers()
    }

    /**
     * Only an item of the type on screen, present in that type's current list, is toggled. Other
     * calls are ignored. The item is changed in place, recorded in the pending map under its
     * config id, and sent after 300 ms with no further toggles of the same type.
     */
    fun toggleItemStatus(item: SharedCallsItem) {
        Logger2.log(logTag, "changeItemStatus $item")

        if (currentType == TYPE_CALL_QUEUES
            && item.type == TYPE_CALL_QUEUES
            && item.originData is CmmPBXCallQueueConfig
            && callQueueItems?.contains(item) == true
        ) {

            item.isSelected = !item.isSelected
            itemChangeEvent.setValue(ConsumableEvent(item))
            pendingCqChanges[(item.originData as CmmPBXCallQueueConfig).userCallQueueId] = item
            cqJob?.cancel()
            cqJob = viewModelScope.launch {
                delay(300)
                updateCallQueueConfigItems()
            }
        }

        if (currentType == TYPE_SHARED_LINE_APPEARANCES
            && item.type == TYPE_SHARED_LINE_APPEARANCES
            && item.originData is CmmPBXSLAConfig
            && slaItems?.contains(item) == true
        ) {

            item.isSelected = !item.isSelected
            itemChangeEvent.setValue(ConsumableEvent(item))
            pendingSlaChanges[(item.originData as CmmPBXSLAConfig).sharedUserId] = item
            slaJob?.cancel()
            slaJob = viewModelScope.launch {
                delay(300)
                updateSlaConfigItems()
            }
        }

        if (currentType == TYPE_SHARED_LINE_GROUPS
            && item.type == TYPE_SHARED_LINE_GROUPS
            && item.originData is CmmPBXSLGConfig
            && slgItems?.contains(item) == true
        ) {

            item.isSelected = !item.isSelected
            itemChangeEvent.setValue(ConsumableEvent(item))
            pendingSlgChanges[(item.originData as CmmPBXSLGConfig).slgExtId] = item
            slgJob?.cancel()
            slgJob = viewModelScope.launch {
                delay(300)
                updateSlgConfigItems()
            }
        }
    }

    /**
     * Reads the stored option from FeatureFlags and network state, not from the last switch value,
     * so it also corrects any shown state that was never applied.
     */
    private fun initFeatureOptionLiveData() {
        val isNetworkConnect = NetworkUtil.hasDataNetwork(ZmBaseApplication.getContext())
        featureOptionState.value = when (currentType) {
            // The opt-out reason is shown only while receiving from call queues is off.
            TYPE_CALL_QUEUES -> Triple(isNetworkConnect, FeatureFlags.isReceiveCallsFromCallQueues(), if (FeatureFlags.isReceiveCallsFromCallQueues()) "" else optOutReason)
            TYPE_SHARED_LINE_APPEARANCES -> Triple(isNetworkConnect, FeatureFlags.isReceiveSlaEnabled(), "")
            TYPE_SHARED_LINE_GROUPS -> Triple(isNetworkConnect, FeatureFlags.isReceiveSlgEnabled(), "")
        }
        Logger2.log(logTag, "initFeatureOptionLiveData $currentType:${featureOptionState.value?.second}")

        // Turn the SLA option back on when it is off.
        if (currentType == TYPE_SHARED_LINE_APPEARANCES && !FeatureFlags.isReceiveSlaEnabled()) {
            toggleFeatureOption()
        }
    }

    /**
     * Returns null when call queues are hidden by policy, not available, have no configs, or have
     * an empty config list. In each of these cases the type gets no summary row.
     */
    private fun buildCallQueueSummary(): SharedCallsInfo? {
        val mainService = ServiceLocator.getInstance().getService(IMainService::class.java)

        val isHide = mainService?.policyHideZoomPhoneCallQueue() ?: false
        if (!isHide && FeatureFlags.isReceiveCallQueueAvailable()) {
            SipApi.getCmmPbxCallQueueConfigs()
                ?.map { SharedCallsItem(TYPE_CALL_QUEUES, it.enable, it) }
                ?.let {
                    // Assigning through the setter recounts the enabled queues before the title
                    // below reads callQueueEnabledCount.
                    callQueueItems = mutableListOf<SharedCallsItem>().apply { addAll(it) }
                    Logger2.log(logTag, "loadCQ $callQueueEnabledCount active")
                    if (!callQueueItems.isNullOrEmpty())
                        return SharedCallsInfo(
                            TYPE_CALL_QUEUES,
                            optOutReason.ifEmpty {
                                getFormattedString(
                                    R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                                    callQueueEnabledCount
                                )
                            }
                        )
                }
        }
        return null
    }

    /**
     * Splits the SLA configs: those with enableOptInOut go into slaItems, and the rest that are
     * opted in go into slaOptInItems. Configs with neither are dropped.
     */
    private fun buildSlaSummary(): SharedCallsInfo? {
        val feature_avail_sla_line_appearance = FeatureFlags.isSlaAvailable() && FeatureFlags.isReceiveSlaAvailable()// when sla is available and receive sla is available
        if (feature_avail_sla_line_appearance) {
            SipApi.getSlaConfigs()?.let {
                val slaItemList = mutableListOf<SharedCallsItem>()
                val slaOptInItemList = mutableListOf<SharedCallsItem>()
                it.forEach { itemCfg ->
                    { SharedCallsItem(TYPE_SHARED_LINE_APPEARANCES, itemCfg.isOptIn, itemCfg) }.let { dataItems ->
                        if (itemCfg.enableOptInOut) slaItemList.add(dataItems.invoke())
                        else if (itemCfg.isOptIn) slaOptInItemList.add(dataItems.invoke())
                    }
                }
                slaItems = slaItemList
                slaOptInItems = slaOptInItemList
                // Example: 2 selectable items selected and 1 fixed opt-in item give 3 active. With
                // receive SLA off, the result is 1, because slaOptInCount has no flag check.
                Logger2.log(logTag, "loadSLA ${slaEnabledCount + slaOptInCount} active")
                if (!slaItems.isNullOrEmpty() || !slaOptInItems.isNullOrEmpty())
                    return SharedCallsInfo(
                        TYPE_SHARED_LINE_APPEARANCES,
                        getFormattedString(R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595, slaEnabledCount + slaOptInCount)
                    )
            }
        }
        return null
    }

    /**
     * Each SLG config becomes a selectable item, marked selected when it is opted in. No configs,
     * or an empty list, means no SLG summary row.
     */
    private fun buildSlgSummary(): SharedCallsInfo? {
        if (FeatureFlags.isReceiveSlgAvailable()) {
            SipApi.getSlgConfigs()
                ?.map { SharedCallsItem(TYPE_SHARED_LINE_GROUPS, it.isOptIn, it) }
                ?.let {
                    slgItems = mutableListOf<SharedCallsItem>().apply { addAll(it) }
                    Logger2.log(logTag, "loadSLG $slgEnabledCount active")
                    if (!slgItems.isNullOrEmpty())
                        return SharedCallsInfo(
                            TYPE_SHARED_LINE_GROUPS,
                            getFormattedString(
                                R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                                slgEnabledCount
                            )
                        )
                }
        }
        return null
    }

    /**
     * Update the settings of call queue
     */
    private fun updateCallQueueConfigItems() {
        // Each pending entry becomes a config carrying its id, the new enable state, and the name
        // and code copied from the original config.
        val cfgList = mutableListOf<CmmPBXCallQueueConfig>()
        Logger2.log(logTag, "updateCQConfigItems size = ${pendingCqChanges.size}")
        pendingCqChanges.forEach {
            (it.value.originData as? CmmPBXCallQueueConfig)?.let { item ->
                cfgList.add(
                    CmmPBXCallQueueConfig.newBuilder()
                        .setUserCallQueueId(StringUtils.safeString(it.key))
                        .setEnable(it.value.isSelected)
                        .setCallQueueName(StringUtils.safeString(item.callQueueName))
                        .setOutCallQueueCode(StringUtils.safeString(item.outCallQueueCode))
                        .build()
                )
            }
        }
        if (cfgList.isEmpty()) return
        val isAccepted = SipApi.updateCallQueueConfigList(cfgList)
        // A rejected update or a stream conflict reloads the summaries from SipApi, which resets
        // the lists to the stored state, and emits a revert event.
        if (ZoomMessengerHolder.getInstance().zoomMessenger?.isStreamConflict == true || !isAccepted) {
            updateSummaryItems()
            revertTypeEvent.setValue(ConsumableEvent(TYPE_CALL_QUEUES))
        }
        // Pending changes are dropped after each send, even a rejected one, so they are not sent
        // again.
        pendingCqChanges.clear()
    }

    /**
     * Applies the receive option of the given type.
     */
    private fun applyFeatureOption(changeType: ReceiveSharedCallsType, isEnable: Boolean) {
        // The stream-conflict check is read once and used by whichever branch runs.
        Logger2.log(logTag, "updateFeatureOption changeType = $changeType, action = $isEnable")
        val isStreamConflict = ZoomMessengerHolder.getInstance().zoomMessenger?.isStreamConflict ?: false

        when (changeType) {
            TYPE_CALL_QUEUES -> {
                val cqCfg = FeatureFlags.isReceiveCallsFromCallQueues()
                // Nothing is sent when the stored option already matches the request.
                if (cqCfg == isEnable) {
                    return
                }
                // A nonzero return from SipApi, or a stream conflict, counts as failure.
                if (isStreamConflict
                    || SipApi.updateReceiveCallsFromCallQueues(isEnable, optOutReason) != 0
                ) {
                    revertTypeEvent.setValue(ConsumableEvent(TYPE_CALL_QUEUES))
                    if (currentType == changeType) {
                        // Restores the previous state with the switch usable. When the failed
                        // request was to turn the option on, the old opt-out reason is shown
                        // again.
                        featureOptionState.value = Triple(true, !isEnable, if (isEnable) optOutReason else "")
                    }
                }
            }

            TYPE_SHARED_LINE_APPEARANCES -> {
                val sla = FeatureFlags.isReceiveSlaEnabled()
                if (sla == isEnable) {
                    return
                }
                if (isStreamConflict
                    || SipApi.updateReceiveCallsFromSla(isEnable) != 0
                ) {
                    revertTypeEvent.setValue(ConsumableEvent(TYPE_SHARED_LINE_APPEARANCES))
                    if (currentType == changeType) {
                        featureOptionState.value = Triple(true, !isEnable, "")
                    }
                }
            }

            TYPE_SHARED_LINE_GROUPS -> {
                val slg = FeatureFlags.isReceiveSlgEnabled()
                if (slg == isEnable) {
                    return
                }
                if (isStreamConflict
                    || SipApi.updateReceiveCallsFromSlg(isEnable) != 0
                ) {
                    revertTypeEvent.setValue(ConsumableEvent(TYPE_SHARED_LINE_GROUPS))
                    if (currentType == changeType) {
                        featureOptionState.value = Triple(true, !isEnable, "")
                    }
                }
            }
        }
    }

    /**
     * Update the config item of sla.
     */
    private fun updateSlaConfigItems() {
        // Works like updateCallQueueConfigItems, with the SLA opt-in state and the original
        // enableOptInOut flag copied into each config.
        val cfgList = mutableListOf<CmmPBXSLAConfig>()
        Logger2.log(logTag, "updateSLAConfigItems size = ${pendingSlaChanges.size}")
        pendingSlaChanges.forEach {
            (it.value.originData as? CmmPBXSLAConfig)?.let { item ->
                cfgList.add(
                    CmmPBXSLAConfig.newBuilder()
                        .setSharedUserId(StringUtils.safeString(it.key))
                        .setIsOptIn(it.value.isSelected)
                        .setSharedUserName(StringUtils.safeString(item.sharedUserName))
                        .setEnableOptInOut(item.enableOptInOut)
                        .build()
                )
            }
        }
        if (cfgList.isEmpty()) return
        val isAccepted = SipApi.updateSlaConfigList(cfgList)
        // On failure, reloading restores the stored opt-in states before the revert event goes
        // out.
        if (ZoomMessengerHolder.getInstance().zoomMessenger?.isStreamConflict == true || !isAccepted) {
            updateSummaryItems()
            revertTypeEvent.setValue(ConsumableEvent(TYPE_SHARED_LINE_APPEARANCES))
        }
        pendingSlaChanges.clear()
    }

    /**
     * Update the config item of slg.
     */
    private fun updateSlgConfigItems() {
        // Works like updateCallQueueConfigItems, with the SLG opt-in state and name copied into
        // each config.
        val cfgList = mutableListOf<CmmPBXSLGConfig>()
        Logger2.log(logTag, "updateSLGConfigItems size = ${pendingSlgChanges.size}")
        pendingSlgChanges.forEach {
            (it.value.originData as? CmmPBXSLGConfig)?.let { item ->
                cfgList.add(
                    CmmPBXSLGConfig.newBuilder()
                        .setSlgExtId(StringUtils.safeString(it.key))
                        .setIsOptIn(it.value.isSelected)
                        .setSlgName(StringUtils.safeString(item.slgName))
                        .build()
                )
            }
        }
        if (cfgList.isEmpty()) return
        val isAccepted = SipApi.updateSlgConfigList(cfgList)
        // On failure, reloading restores the stored opt-in states before the revert event goes
        // out.
        if (ZoomMessengerHolder.getInstance().zoomMessenger?.isStreamConflict == true || !isAccepted) {
            updateSummaryItems()
            revertTypeEvent.setValue(ConsumableEvent(TYPE_SHARED_LINE_GROUPS))
        }
        pendingSlgChanges.clear()
    }

    /**
     * Refresh the item live data based on the current type.
     */
    private fun refreshItemLiveData() {
        // Runs on every list assignment, so rebuilding all three types republishes the visible
        // list three times.
        itemsData.value = when (currentType) {
            TYPE_CALL_QUEUES -> callQueueItems
            TYPE_SHARED_LINE_GROUPS -> slgItems
            TYPE_SHARED_LINE_APPEARANCES -> slaItems
        }
        // The fixed SLA opt-in list is published only while SLA is on screen, and is null for the
        // other types.
        slaOptInItemsData.value = if (currentType == TYPE_SHARED_LINE_APPEARANCES) slaOptInItems else null
    }

    /**
     * Updates the summary items based on the received call types.
     */
    private fun updateSummaryItems() {
        // Call queues, then SLA, then SLG. Each builder also refreshes its own item list through
        // the setters, so the counts used in the titles are current when each row is built.
        summaryItems =
            mutableListOf<SharedCallsInfo>()
                .apply {
                    buildCallQueueSummary()?.let {
                        add(it)
                    }
                    buildSlaSummary()?.let {
                        add(it)
                    }
                    buildSlgSummary()?.let {
                        add(it)
                    }
                }
    }
}
