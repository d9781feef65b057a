package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.server.ISIPAICompanionMgr

/**
 * The phone's AI Companion data as the pages read it: the voicemail topics (intents) the user defined
 * and the call summaries the core sent, cached from the core's answers (ISIPAICompanionEventSinkUI),
 * and the requests that change them (ISIPAICompanionMgr). Pages listen to the same answers through
 * addListener.
 */
class CallSummaryRepository private constructor() {
    companion object {
        private const val TAG = "CallSummaryRepository"

        private val holder: CallSummaryRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallSummaryRepository() }

        @JvmStatic
        fun getInstance(): CallSummaryRepository = holder
    }

    /** Topic id -> topic, in the order the core listed them. */
    private val intents = LinkedHashMap<String, PhoneProtos.CmmSIPCallVoicemailIntentProto>()

    private var intentsRequested = false

    /** Summary id -> the summary as the core last sent it. */
    private val summaries = HashMap<String, PhoneProtos.CallSummaryDetailProto>()

    /** Summary id -> the user's edit that was sent and not answered yet. */
    private val pendingEdits = HashMap<String, PhoneProtos.CallSummaryDetailProto>()

    private val cacheListener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onGetAllIntents(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?, callId: String?) {
            super.onGetAllIntents(requestId, result, callId)
            result ?: return
            intents.clear()
            putIntents(result.intentsList)
        }

        override fun onCreateIntents(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?, callId: String?) {
            super.onCreateIntents(requestId, result, callId)
            result?.let { putIntents(it.intentsList) }
        }

        override fun onUpdateIntent(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProto?, callId: String?) {
            super.onUpdateIntent(requestId, result, callId)
            result?.let { putIntents(listOf(it)) }
        }

        override fun onGetIntent(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProto?, callId: String?) {
            super.onGetIntent(requestId, result, callId)
            result?.let { putIntents(listOf(it)) }
        }

        // The first value is the result code (0 = deleted), as the voicemail cover reads it.
        override fun onDeleteIntents(requestId: Int, listResult: List<String>?, callId: String?) {
            super.onDeleteIntents(requestId, listResult, callId)
            if (requestId != 0 || listResult == null) return
            for (id in listResult) {
                intents.remove(id)
            }
        }

        override fun onRequestCallSummaryDetail(requestId: Int, callId: String?, result: PhoneProtos.CallSummaryDetailProto?) {
            super.onRequestCallSummaryDetail(requestId, callId, result)
            if (requestId != 0 || result == null || !result.hasId()) return
            summaries[result.id] = result
        }

        // A share that went through adds the people it went to to the summary's share history.
        override fun onRequestShareCallSummary(
            requestId: Int,
            callId: String?,
            summaryRowID: String?,
            list: PhoneProtos.CallSummaryShareRecipientProtoList?
        ) {
            super.onRequestShareCallSummary(requestId, callId, summaryRowID, list)
            if (requestId != 0 || summaryRowID == null || list == null) return
            val summary = summaries[summaryRowID] ?: return
            summaries[summaryRowID] = summary.toBuilder().addAllShareHistory(list.recipientsList).build()
        }

        override fun onRequestDeleteCallSummary(requestId: Int, callId: String?, summaryRowID: String?) {
            super.onRequestDeleteCallSummary(requestId, callId, summaryRowID)
            if (requestId != 0 || summaryRowID == null) return
            summaries.remove(summaryRowID)
        }

        override fun onRequestCreateSummaryDoc(
            requestId: Int,
            callId: String?,
            param: PhoneProtos.CreateSummaryDocParamProto?,
            result: PhoneProtos.CreateSummaryDocResponseProto?
        ) {
            super.onRequestCreateSummaryDoc(requestId, callId, param, result)
            if (requestId != 0 || param == null || result == null) return
            setDocReady(param.summaryId, result.docLink)
        }

        override fun onRequestRestoreSummaryDoc(
            requestId: Int,
            callId: String?,
            summaryDocId: String,
            restoreSummaryDocResponseProto: PhoneProtos.RestoreSummaryDocResponseProto?
        ) {
            super.onRequestRestoreSummaryDoc(requestId, callId, summaryDocId, restoreSummaryDocResponseProto)
            if (requestId != 0 || restoreSummaryDocResponseProto == null) return
            setDocReady(summaryDocId, restoreSummaryDocResponseProto.docLink)
        }

        // A saved edit replaces the summary's text, quick recap and next steps; a refused one is dropped.
        override fun onRequestEditCallSummary(requestId: Int, callId: String?, summaryRowID: String?) {
            super.onRequestEditCallSummary(requestId, callId, summaryRowID)
            val edit = pendingEdits.remove(summaryRowID ?: return) ?: return
            if (requestId != 0) return
            val summary = summaries[summaryRowID] ?: return
            summaries[summaryRowID] = summary.toBuilder().setSummary(edit.summary).setQuickRecap(edit.quickRecap)
                .clearNextSteps().addAllNextSteps(edit.nextStepsList).build()
        }
    }

    init {
        ISIPAICompanionEventSinkUI.getInstance().addListener(cacheListener)
    }

    private fun putIntents(list: List<PhoneProtos.CmmSIPCallVoicemailIntentProto>) {
        for (intent in list) {
            if (intent.hasId()) {
                intents[intent.id] = intent
            }
        }
    }

    /** The summary's document is ready at this link (made or restored). */
    private fun setDocReady(summaryId: String, link: String) {
        val summary = summaries[summaryId] ?: return
        summaries[summaryId] = summary.toBuilder().setDocInfo(
            PhoneProtos.CallSummaryDocInfoProto.newBuilder().setLink(link).setStatus(DocInfoBean.STATUS_READY)
        ).build()
    }

    /** Asks the admin to turn on the AI Companion feature (1: call summaries). */
    fun requestSummary(featureOption: Int): Boolean = companionMgr()?.requestFeatureOP(featureOption) == true

    private fun companionMgr(): ISIPAICompanionMgr? = AppModuleHolder.instance.pbxModule?.getAICompanionMgr()

    fun addListener(listener: ISIPAICompanionEventSinkUI.AbsDocsUIProxy) {
        ISIPAICompanionEventSinkUI.getInstance().addListener(listener)
    }

    fun removeListener(listener: ISIPAICompanionEventSinkUI.AbsDocsUIProxy) {
        ISIPAICompanionEventSinkUI.getInstance().removeListener(listener)
    }

    /** The first look-up asks the core for all topics; a miss is filled by their answer (onGetAllIntents). */
    private fun requestIntentsOnce() {
        if (!intentsRequested) {
            intentsRequested = companionMgr()?.getAllIntents() == true
        }
    }

    /** The cached topic. */
    fun getIntent(intentId: String?): PhoneProtos.CmmSIPCallVoicemailIntentProto? {
        requestIntentsOnce()
        return if (intentId == null) null else intents[intentId]
    }

    /** All cached topics, in the core's order (the first call asks the core for them; they arrive as onGetAllIntents). */
    fun getIntents(): List<PhoneProtos.CmmSIPCallVoicemailIntentProto> {
        requestIntentsOnce()
        return intents.values.toList()
    }

    /** The topics the voicemail list is filtered by (the prioritization filter). */
    private val checkedIntents = HashSet<String>()

    /** The user's topics, or null when there are none (the prioritization filter has nothing to offer). */
    fun getPriorityInfo(): PhoneProtos.CmmSIPCallVoicemailIntentProtoList? {
        val list = getIntents()
        if (list.isEmpty()) {
            return null
        }
        return PhoneProtos.CmmSIPCallVoicemailIntentProtoList.newBuilder().addAllIntents(list).build()
    }

    /** The topics as prioritization filters, each with whether the list is filtered by it. */
    fun getPrioritizations(): List<PrioritizationInfo> =
        getIntents().map { PrioritizationInfo(it, checkedIntents.contains(it.id)) }

    fun setChecked(intentId: String?, checked: Boolean) {
        intentId ?: return
        if (checked) checkedIntents.add(intentId) else checkedIntents.remove(intentId)
    }

    fun isAnyChecked(): Boolean = checkedIntents.isNotEmpty()

    /** Keeps only these topics on the voicemail. */
    fun updateIntents(voicemailId: String?, intentIds: List<String>): Boolean {
        if (voicemailId.isNullOrEmpty()) {
            Logger2.error(TAG, "[updateIntents] no voicemail")
            return false
        }
        return companionMgr()?.updateVoicemailIntents(voicemailId, intentIds) ?: false
    }

    fun createVoicemailIntent(intent: PhoneProtos.CmmSIPCallVoicemailIntentProto): Boolean =
        companionMgr()?.createIntents(PhoneProtos.CmmSIPCallVoicemailIntentProtoList.newBuilder().addIntents(intent).build()) ?: false

    fun generateIntentDescription(text: String): Boolean =
        companionMgr()?.generateIntentDescription(text) ?: false

    fun updateVoicemailIntent(intent: PhoneProtos.CmmSIPCallVoicemailIntentProto): Boolean =
        companionMgr()?.updateIntent(intent) ?: false

    fun deleteVoicemailIntents(intentIds: List<String>): Boolean =
        companionMgr()?.deleteIntents(intentIds) ?: false

    /** The cached summary (null until the core sent it). */
    fun getCallSummary(callSummaryId: String?): CallSummaryBean? {
        if (callSummaryId == null) return null
        return summaries[callSummaryId]?.let { CallSummaryBean(it) }
    }

    /** Shares the summary with these people; the answer arrives as onRequestShareCallSummary. */
    fun shareCallSummary(callSummaryId: String, records: List<CallSummaryRecord>): Boolean {
        val recipients = PhoneProtos.CallSummaryShareRecipientProtoList.newBuilder()
        for (record in records) {
            recipients.addRecipients(record.toProto())
        }
        return companionMgr()?.shareCallSummary(callSummaryId, recipients.build()) ?: false
    }

    /** Saves the user's edit of the summary; the answer arrives as onRequestEditCallSummary. */
    fun updateCallSummary(callSummaryId: String?, summary: String, nextSteps: List<NextStepItem>?, quickRecap: String): Boolean {
        if (callSummaryId.isNullOrEmpty()) return false
        val edit = PhoneProtos.CallSummaryDetailProto.newBuilder().setId(callSummaryId).setSummary(summary).setQuickRecap(quickRecap)
        nextSteps?.forEach { edit.addNextSteps(it.toProto()) }
        pendingEdits[callSummaryId] = edit.build()
        val sent = companionMgr()?.editCallSummary(edit.build()) ?: false
        if (!sent) {
            pendingEdits.remove(callSummaryId)
        }
        return sent
    }

    /** Asks the core for the summary; it arrives as onRequestCallSummaryDetail (and fills the cache). */
    fun requestDetail(callSummaryId: String?): Boolean {
        if (callSummaryId.isNullOrEmpty()) return false
        return companionMgr()?.requestCallSummaryDetail(callSummaryId) ?: false
    }

    fun rateSummary(callSummaryId: String?, upVote: Boolean): Boolean {
        if (callSummaryId.isNullOrEmpty()) return false
        return companionMgr()?.rateCallSummary(callSummaryId, upVote) ?: false
    }

    /** Deletes the summary; a deleted one leaves the cache (onRequestDeleteCallSummary). */
    fun deleteSummary(callSummaryId: String?): Boolean {
        if (callSummaryId.isNullOrEmpty()) return false
        return companionMgr()?.deleteCallSummary(callSummaryId) ?: false
    }

    /** Makes a document of the summary of the call with this person at this time. */
    fun createDoc(callSummaryId: String?, callWith: String?, createTime: Long): Boolean {
        if (callSummaryId.isNullOrEmpty()) return false
        val param = PhoneProtos.CreateSummaryDocParamProto.newBuilder().setSummaryId(callSummaryId).setCreateTime(createTime)
        if (callWith != null) {
            param.setCallWith(callWith)
        }
        return companionMgr()?.createSummaryDoc(param.build()) ?: false
    }

    fun restoreDoc(callSummaryId: String?): Boolean {
        if (callSummaryId.isNullOrEmpty()) return false
        return companionMgr()?.restoreSummaryDoc(callSummaryId) ?: false
    }
}
