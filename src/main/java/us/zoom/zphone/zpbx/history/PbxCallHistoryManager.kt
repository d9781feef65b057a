/*
 * Wraps the phone module's call log, recording, block and call-note services behind one lazily
 * created singleton, so screens reach them without holding the services themselves. Each private
 * getter looks its service up again through AppModuleHolder on every call, and a missing module or
 * service turns each call into a fixed fallback (null, false, 0 or 2) rather than an error. The
 * only state kept between calls is the id of the block session last used. Filter methods share one
 * flow: loadFilterBean reads and normalises the saved CallLogFilter, buildFilterItems turns it
 * into UI rows, and the other filter methods send it to the service as a proto. refreshAll
 * registers the event sinks and block listener, and releaseServices removes them.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.BlockNumberParams
import us.zoom.proguard.CallLogFilter
import us.zoom.proguard.CallerIdItem
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FilterItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.CmmBlockService
import us.zoom.zphone.zpbx.server.CmmBlockSessionService
import us.zoom.zphone.zpbx.server.CmmCallNotesController

/**
 * The constructor is private, so the companion's instance is the only object that exists.
 */
class PbxCallHistoryManager private constructor() {
    companion object {
        const val TAG = "CmmPbxCallHistoryNewManager"

        @JvmStatic
        val instance: PbxCallHistoryManager by lazy {
            PbxCallHistoryManager()
        }
    }

    /**
     * Holds the id of the block session the last lookup found. Only getBlockSessionService reads
     * or writes it, and an empty value sends the next lookup to the default session.
     */
    private var cachedSessionId: String = ""

    /**
     * Nothing is cached here, so the service can appear or disappear between calls, and every
     * caller has to handle null.
     */
    private fun getCallLogService(): CmmCallLogService? {
        return AppModuleHolder.instance.pbxModule?.getSIPCallLogService()
    }

    private fun getRecordingService(): CmmRecordingService? {
        return AppModuleHolder.instance.pbxModule?.getSIPRecordingService()
    }

    private fun getBlockService(): CmmBlockService? {
        return AppModuleHolder.instance.pbxModule?.getSIPBlockService()
    }

    // 缓存的会话 id 为空或已失效时，改用默认会话并记录其 id
    fun getBlockSessionService(): CmmBlockSessionService? {
        if (StringUtils.isEmpty(cachedSessionId)) {
            return getBlockService()?.getSession().also {
                cachedSessionId = it?.getId() ?: ""
            }
        }

        // If the cached id no longer finds a session, this falls back to the default session and
        // overwrites the id. If there is no default session either, the id is cleared, so the next
        // call takes the first branch again.
        return getBlockService()?.getBlockSessionByID(cachedSessionId)
            ?: getBlockService()?.getSession().also {
                cachedSessionId = it?.getId() ?: ""
            }
    }

    private fun getCallNotesController(): CmmCallNotesController? {
        return AppModuleHolder.instance.pbxModule?.getCmmCallNotesController()
    }

    /** The missed calls not looked at yet (the history chip's badge); 0 without the call log service. */
    fun getMissedCallCount(): Int = getCallLogService()?.getUnreadCount() ?: 0

    /**
     * A null filter returns null without touching the service, which is the same result as having
     * no service.
     */
    fun queryCallLogView(filterBean: CallLogFilter?): CmmCallLogView? {
        if (filterBean == null) return null
        return getCallLogService()?.getCallLogView(filterBean.toFilterProto())
    }

    /**
     * Returns null rather than false when the service is missing, so callers can tell "not saved"
     * apart from "no service".
     */
    fun checkCallLogFilter(filterBean: CallLogFilter): Boolean? {
        return getCallLogService()?.saveLatestFilterParam(filterBean.toFilterProto())
    }

    fun getCallLog(callLogId: String): CmmCallLog? {
        return getCallLogService()?.getCallLogById(callLogId)
    }

    /**
     * 获取呼叫记录筛选类型
     */
    fun buildFilterItems(): ArrayList<FilterItem>? {
        // A missing service or type list gives null here, not an empty list.
        val callLogTypes = getCallLogTypes() ?: return null
        val filterBean = loadFilterBean()
        val result = ArrayList<FilterItem>()
        // Example: enabled types [1, 3, 4] give one row for 1 when the caller-ID flag is off, and
        // rows for 1 and 4 when it is on. Type 3 is never listed here.
        for (callLogType in callLogTypes) {
            //开关打开了在筛选列表里显示
            if (callLogType == 3 || (callLogType == 4 && !FeatureFlags2.isCallerIdFilterEnabled())) {
                continue
            }

            val filterItem = FilterItem()
            filterItem.setFilterType(callLogType)
            //筛选项的选中状态判断
            val selected = if (callLogType == 4) {
                // The caller-ID row counts as checked when any caller id is selected, whatever
                // getSelectedTypes holds.
                filterBean.getSelectedCallerIds().isNotEmpty()
            } else {
                filterBean.getSelectedTypes().contains(callLogType)
            }
            filterItem.setChecked(selected)
            result.add(filterItem)
        }
        return result
    }

    fun getCallLogTypes(): IntArray? {
        return getCallLogService()?.getEnabledFilterList()
    }

    /**
     * 填充主叫号码筛选项
     */
    fun buildCallerIdList(): ArrayList<CallerIdItem>? {
        // Every early exit returns null, never an empty list. That covers the flag being off, no
        // cloud PBX and no caller ids.
        if (!FeatureFlags2.isCallerIdFilterEnabled()) return null
        val cloudPbx = SipApi.getCloudPbx()
        if (cloudPbx == null) return null

        val allSipCallerIds = SipLineManager.getInstance().getCallerIdList()
        if (allSipCallerIds == null || allSipCallerIds.isEmpty()) {
            return null
        }

        val callerIdItems = ArrayList<CallerIdItem>()

        /*
        primaryCallerId 为"PBX 主叫号"（extension number），已经会被添加到筛选项中间，防止出现重复项，需要去除掉
         */
        val primaryCallerId = cloudPbx.getExtension()
        val isCallerReplacementEnabled = SipLineManager.getInstance().isCallerReplacementEnabled()

        for (sipCallerId in allSipCallerIds) {
            // Entries that are null, or whose number is null, are dropped without a row.
            if (sipCallerId == null || sipCallerId.number == null) continue

            // 当主叫替换功能开启时，过滤掉黑名单类型的主叫号码
            val isBlocked = sipCallerId.isTypeBlock
            if (isCallerReplacementEnabled && isBlocked) continue
            // Mode-locked ids are skipped even when caller replacement is off. Blocked-type ids
            // are skipped only when it is on.
            if (sipCallerId.isModeLocked) continue

            val callerIdItem = CallerIdItem()
            val phoneNumber = sipCallerId.displayNumber

            // The match uses displayNumber, not number, against the extension, because the
            // extension is added separately below.
            if (phoneNumber.equals(primaryCallerId)) continue

            callerIdItem.setName(sipCallerId.name)
            callerIdItem.setNumber(phoneNumber)
            callerIdItem.setFormattedNumber(PhoneNumberFormatter.formatNumber(phoneNumber))
            callerIdItem.setExtensionId(sipCallerId.sourceExtensionId)
            callerIdItems.add(callerIdItem)
        }

        // The extension row is appended after the loop, so it is always the last item. Its
        // formatted number is the raw extension, not run through PhoneNumberFormatter, and its
        // name comes from a string resource.
        if (!(primaryCallerId.isNullOrEmpty())) {
            val callerIdItem = CallerIdItem()
            callerIdItem.setNumber(primaryCallerId)
            val context = ZmBaseApplication.getAppContext()
            callerIdItem.setName(
                context?.getString(AppResources.string.zm_title_extension_35373)
            )
            callerIdItem.setFormattedNumber(primaryCallerId)
            callerIdItem.setExtensionId(cloudPbx.getExtensionId())
            callerIdItems.add(callerIdItem)
        }

        return callerIdItems
    }

    fun loadFilterBean(): CallLogFilter {
        // A fresh CallLogFilter stands in when the service is missing or has nothing saved, so
        // this method never returns null.
        var filterBean = getCallLogService()?.getLastFilterParam()
        if (filterBean == null) {
            filterBean = CallLogFilter()
        }
        // Kiwi search is on only when the index URL exists and the feature flag is set. Even then,
        // it follows the user's opt-in.
        if (!SipApi.hasKiwiIndexUrl() || !FeatureFlags2.isKiwiSearchEnabled()) {
            filterBean.setKiwiSearchEnabled(false)
        } else {
            filterBean.setKiwiSearchEnabled(FeatureFlags2.isKiwiSearchOptedIn())
        }

        // 去掉筛选类型 0 后保存筛选条件
        if (filterBean.getSelectedTypes().remove(0)) {
            checkCallLogFilter(filterBean)
        }
        return filterBean
    }

    /**
     * Returns false when the service is missing, which reads the same as "not in filter".
     */
    fun updateCallLogWithFilter(callLog: CmmCallLog, paramBean: CallLogFilter): Boolean {
        return getCallLogService()?.isCallLogInFilter(callLog, paramBean.toFilterProto()) ?: false
    }

    fun getFilteredCallLogView(filterBean: CallLogFilter): CmmCallLogView? {
        return getCallLogService()?.createCallLogView(filterBean.toFilterProto())
    }

    fun hasFilteredCallLogs(filterBean: CallLogFilter?): Boolean {
        if (filterBean == null) return false
        return getCallLogService()?.destroyCallLogView(filterBean.toFilterProto()) ?: false
    }

    /**
     * Same as blockPhoneNumberWithComment with an empty comment.
     */
    fun blockPhoneNumber(bean: BlockNumberParams?, reason: String?): Boolean {
        return blockPhoneNumberWithComment(bean, reason, "")
    }

    fun blockPhoneNumberWithComment(bean: BlockNumberParams?, reason: String?, comment: String?): Boolean {
        val callerNumber = bean?.getNumber()
        // A null bean or empty number returns false without building a request.
        if (bean == null || callerNumber.isNullOrEmpty()) {
            return false
        }
        val requestParams = bean.toBlockRequest(reason, comment)
        Logger2.e(TAG, "blockPhoneNumber, param: $requestParams")
        return getCallLogService()?.blockPhoneNumber(requestParams) ?: false
    }

    fun unblockPhoneNumber(bean: BlockNumberParams?): Boolean {
        val callerNumber = bean?.getNumber()
        if (bean == null || callerNumber.isNullOrEmpty()) return false

        Logger2.e(TAG, "unblockPhoneNumber, number:$callerNumber")
        // The network check runs after the number check. With no data network, nothing is sent and
        // false is returned.
        if (!NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())) {
            return false
        }

        // The service takes a list, so the one number and its owner name are wrapped in a
        // single-entry list.
        val paramItem = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
            .setT(2)
            .setPhoneNumber(callerNumber)
            .setOwnerName(StringUtils.safeString(bean.getOwnerName()))
            .build()
        val params = ArrayList<PhoneProtos.CmmSIPCallUnblockNumberParam>()
        params.add(paramItem)

        val paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder().addAllParams(params).build()
        return getCallLogService()?.unblockPhoneNumber(paramList) ?: false
    }

    /**
     * Builds the same single-entry list as unblockPhoneNumber, and differs only in the service
     * call at the end.
     */
    fun markPhoneNumberNotSpam(bean: BlockNumberParams?): Boolean {
        val callerNumber = bean?.getNumber()
        if (bean == null || callerNumber.isNullOrEmpty()) return false

        Logger2.e(TAG, "markPhoneNumbersNotSpam, number:$callerNumber")
        if (!NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())) {
            return false
        }

        val paramItem = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
            .setT(2)
            .setPhoneNumber(callerNumber)
            .setOwnerName(StringUtils.safeString(bean.getOwnerName()))
            .build()
        val params = ArrayList<PhoneProtos.CmmSIPCallUnblockNumberParam>()
        params.add(paramItem)

        val paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder().addAllParams(params).build()
        return getCallLogService()?.markPhoneNumbersNotSpam(paramList) ?: false
    }

    /**
     * Listeners are registered on the sink singleton, so this works even while the call log
     * service is missing. Each add needs a matching remove.
     */
    fun addCallLogListener(listener: CmmCallLogServiceSinkUI.CallLogListener2) {
        CmmCallLogServiceSinkUI.getInstance().addListener(listener)
    }

    fun removeCallLogListener(listener: CmmCallLogServiceSinkUI.CallLogListener2) {
        CmmCallLogServiceSinkUI.getInstance().removeListener(listener)
    }

    fun addRecordingListener(listener: CmmRecordingServiceSinkUI.Listener) {
        CmmRecordingServiceSinkUI.getInstance().addListener(listener)
    }

    fun removeRecordingListener(listener: CmmRecordingServiceSinkUI.Listener) {
        CmmRecordingServiceSinkUI.getInstance().removeListener(listener)
    }

    // 获取呼叫记录详情
    fun getCallLogDetail(callLogId: String): CallLogEntry? {
        return getCallLogService()?.getCallLogEntryById(callLogId)
    }

    /**
     * Null ids return null before the recording service is looked up.
     */
    fun getRecordingFile(fileId: String?): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (fileId == null) return null
        return getRecordingService()?.getMediaFileItemByID(fileId)
    }

    fun getRecording(recordingId: String?): CmmCallRecording? {
        if (recordingId == null) return null
        return getRecordingService()?.getRecording(recordingId)
    }

    fun getCallNote(traceId: String?): PhoneProtos.CallNoteProto? {
        if (traceId.isNullOrEmpty()) return null
        return getCallNotesController()?.getDraft(traceId)
    }

    /**
     * An empty number and a missing block service both give 0, so the result alone can't tell them
     * apart.
     */
    fun getNumberBlockStatus(number: String?): Int {
        if (number.isNullOrEmpty()) return 0
        return getBlockService()?.getSpamType(number) ?: 0
    }

    /**
     * An empty number and a missing service both fall back to 2 here, unlike the 0 used by the
     * neighbouring status and state methods.
     */
    fun getNumberBlockLevel(number: String?): Int {
        if (number.isNullOrEmpty()) return 2
        return getBlockService()?.getSpamLevel(number) ?: 2
    }

    fun getNumberBlockState(number: String?): Int {
        if (number.isNullOrEmpty()) return 0
        return getBlockService()?.getBlockType(number) ?: 0
    }

    fun getNumberBlockType(number: String?): Int {
        if (number.isNullOrEmpty()) return 2
        return getBlockService()?.getBlockLevel(number) ?: 2
    }

    fun isRecordingExist(recordingId: String?): Boolean {
        if (recordingId.isNullOrEmpty()) return false
        // The result is what requestPlayRecordingURL reports, and the == true comparison turns a
        // missing service into false.
        return getRecordingService()?.requestPlayRecordingURL(recordingId) == true
    }

    fun hasCallNote(traceId: String?): Boolean {
        if (traceId.isNullOrEmpty()) return false
        return getCallNotesController()?.checkDraftExist(traceId) ?: false
    }

    fun saveCallNote(callNoteProto: PhoneProtos.CallNoteProto?): Boolean {
        if (callNoteProto == null) return false
        // The == true comparison maps a missing controller to false.
        return getCallNotesController()?.addDraft(callNoteProto) == true
    }

    fun deleteCallNote(traceId: String?) {
        if (traceId.isNullOrEmpty()) return
        getCallNotesController()?.deleteDraft(traceId)
    }

    fun moveCallLogs(idList: List<String>, isTrash: Boolean): Boolean {
        return getCallLogService()?.requestDeleteCallLog(idList, isTrash) ?: false
    }

    /**
     * Each service is set up on its own, so a missing one is skipped without stopping the rest.
     * The block lookup may also refresh the cached session id.
     */
    fun refreshAll() {
        getCallLogService()?.setEventSink()
        getRecordingService()?.setEventSink()
        getBlockSessionService()?.registerListener()
    }

    /**
     * This undoes refreshAll's registrations and should be paired with it, using the same
     * services.
     */
    fun releaseServices() {
        getCallLogService()?.removeEventSink()
        getRecordingService()?.removeEventSink()
        getBlockSessionService()?.unregisterListener()
    }

    fun deleteCallLogs(idList: List<String>): Boolean {
        return getCallLogService()?.requestRecoverCallLog(idList) ?: false
    }

    /**
     * Clears the unread count, then removes missed-call notifications through IMainService if that
     * service is registered. Either step can run without the other.
     */
    fun removeAllMissedCalls() {
        getCallLogService()?.requestClearUnreadCount()
        ServiceLocator2.getInstance().getService(IMainService::class.java)
            ?.removeAllMissCallNotifications()
    }

    fun reloadCallSummaryConfig() {
        getCallLogService()?.reloadCallSummaryConfig()
    }

    /**
     * Gives 0 when the service is missing.
     */
    fun callSummaryOption(): Int = getCallLogService()?.getCallSummaryOption() ?: 0

    fun clearCallNotes() {
        getCallNotesController()?.deleteAllDraft()
    }

    /**
     * Reads the same unread count as getMissedCallCount.
     */
    fun getCallLogCount(): Int {
        return getCallLogService()?.getUnreadCount() ?: 0
    }

    fun hasUnreadCallLogs(): Boolean {
        return getCallLogService()?.requestRecoverAllCallLog() ?: false
    }

    fun hasBlockedNumbers(): Boolean {
        return getBlockService()?.isBlockEnabled() ?: false
    }

    fun blockNumbers(numbers: List<String>): Unit? {
        return getBlockSessionService()?.unsubscribe(numbers)
    }

    fun clearBlockedNumbers(): Unit? {
        return getBlockSessionService()?.clearSubscription()
    }

    fun unblockNumbers(numbers: List<String>): Unit? {
        return getBlockSessionService()?.subscribe(numbers)
    }

    fun isCallLogsTrashedOrNot(isTrash: Boolean): Boolean {
        return getCallLogService()?.isOldCallLogExist(isTrash) ?: false
    }

    fun setCallLogsTrashed(isTrash: Boolean): Boolean {
        return getCallLogService()?.requestClearCallLog(isTrash) ?: false
    }

    /**
     * True only when the missed-call flag is on and type 3 is among the enabled filters. This is
     * the only method here that reports type 3, since buildFilterItems always leaves it out.
     */
    fun hasMissedCalls(): Boolean {
        if (FeatureFlags2.isMissedCallFilterEnabled()) {
            val enabledFilterList = getCallLogService()?.getEnabledFilterList()
            if (enabledFilterList == null) return false
            for (callLogType in enabledFilterList) {
                if (callLogType == 3) return true
            }
        }
        return false
    }

    fun linkRecordingToCallLog(recordingId: String?, callLogId: String?) {
        // Both ids are needed, and either being null makes this a no-op.
        if (recordingId == null || callLogId == null) return
        getRecordingService()?.requestRecording(recordingId, callLogId)
    }

    /** The transcript arrives through the recording service's listeners. */
    fun requestRecordingTranscript(recordingId: String?) {
        if (recordingId.isNullOrEmpty()) return
        getRecordingService()?.requestRecordingTranscript(recordingId)
    }

    /**
     * A null param is passed on to the service unchanged, and a missing service gives false.
     */
    fun setTranscriptLanguage(param: PhoneProtos.CmmSIPCallTranscriptLangParam?): Boolean {
        return getRecordingService()?.requestUpdateDefaultTranscript(param) ?: false
    }

    fun deleteRecording(recordingId: String?) {
        if (recordingId == null) return
        getRecordingService()?.requestRecordingTranscript(recordingId)
    }

    /** The play URL arrives as onRequestDoneForPlayRecordingURL. */
    fun requestPlayRecordingURL(recordingId: String?): Boolean {
        // The boolean only reports whether the request was made.
        if (recordingId.isNullOrEmpty()) return false
        return getRecordingService()?.requestPlayRecordingURL(recordingId) ?: false
    }

    fun restoreRecording(recordingId: String?) {
        if (recordingId.isNullOrEmpty()) return
        getRecordingService()?.requestDownloadMediaFile(recordingId)
    }

    fun deleteAllCallLogs(isTrash: Boolean): Boolean {
        return getCallLogService()?.isOldRecordingExist(isTrash) ?: false
    }

    fun updateCallLogContact(
        phoneNumber: String?,
        newName: String?,
        contactId: String?,
        needUpdateTrash: Boolean
    ) {
        // The !! operators below rely on this check rejecting null as well as empty values.
        if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(newName) || StringUtils.isEmpty(contactId)) {
            return
        }
        getCallLogService()?.applyNewNameForSpecificNumber(
            phoneNumber!!,
            newName!!,
            contactId!!,
            needUpdateTrash
        )
    }
}
