package us.zoom.zphone.zpbx.history

import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean

/**
 * One row of the call history list: the core's call log value (CallLogEntry) with what the row
 * shows beside it, read from the live call log (recording, summary, trash state) and the row's own
 * translation state, which only the page changes.
 */
class CallHistoryBean(private val entry: CallLogEntry) {

    private var summaryState: Int = liveCallLog()?.getCallSummaryState() ?: 0
    private var translationLanguage: String? = null
    private var showTranslation: Boolean = false
    private var buddy: ZmBuddyMetaInfo? = null
    private var buddyLoaded: Boolean = false
    private var recording: CmmSIPRecordingItemBean? = null

    private fun liveCallLog(): CmmCallLog? {
        val id: String = entry.getId() ?: return null
        return PbxCallHistoryManager.instance.getCallLog(id)
    }

    fun callLogId(): String? = entry.getId()

    /** The other party of the call as the call log names it: the caller of an inbound call, else the callee. */
    fun peerInfo(): CmmCallLogEntity? = liveCallLog()?.let { if (it.getIsInbound()) it.getFrom() else it.getTo() }

    fun callId(): String? = liveCallLog()?.getCallId()

    fun traceId(): String? = entry.getTraceId()

    /** Start of the call in milliseconds since the epoch. */
    fun createTime(): Long = entry.getCallStartTime()

    /** Length of the call in seconds. */
    fun duration(): Long = entry.getDuration()

    fun peerName(): String? = entry.getDisplayName()

    fun phoneNumber(): String? = entry.getPeerNumber()

    /** The peer's number as the phone screens show it; the raw number when it does not format. */
    fun displayNumber(): String? = PhoneNumberFormatter.formatNumber(phoneNumber()) ?: phoneNumber()

    fun isClickDisabled(): Boolean = entry.isClickDisabled()

    /** The log sits in the recently deleted list. */
    fun isDeleted(): Boolean = liveCallLog()?.getDeleted() == true

    fun isMissedCall(): Boolean = liveCallLog()?.isMissedCall() == true

    /** When the log went to the recently deleted list, in seconds since the epoch (0 when it is not there). */
    fun deleteTime(): Long = liveCallLog()?.getDeleteTime() ?: 0L

    /** The peer is a contact outside the user's account. */
    fun isExternal(): Boolean = buddyMetaInfo()?.isExternalUser() == true

    /** The chat contact the peer's number belongs to, looked up once. */
    fun buddyMetaInfo(): ZmBuddyMetaInfo? {
        if (!buddyLoaded) {
            buddy = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(phoneNumber())
            buddyLoaded = true
        }
        return buddy
    }

    /** The contact of the number was looked up. */
    fun isNameLoaded(): Boolean = buddyLoaded

    /** The contacts changed: the next read looks the number's contact up again. */
    fun clearDisplayName() {
        buddy = null
        buddyLoaded = false
    }

    fun callSummaryId(): String? = liveCallLog()?.getCallSummaryId()

    /** The call log's summary state: 0 none, 1 only the id is known, 2 detail available, 4 failed. */
    fun summaryStatus(): Int = summaryState

    /** Reads the summary state again after the core reported a change of the summary. */
    fun updateSummaryStatus() {
        summaryState = liveCallLog()?.getCallSummaryState() ?: 0
    }

    fun recordingId(): String? = liveCallLog()?.getRecordingId()

    /** The call's recording as the pages read it; an empty recording when the call has none. */
    fun recordingItem(): CmmSIPRecordingItemBean {
        val cached: CmmSIPRecordingItemBean? = recording
        if (cached != null) {
            return cached
        }
        val bean = CmmSIPRecordingItemBean()
        val live: CmmCallRecording? = liveCallLog()?.getRecording()
        if (live != null) {
            bean.setId(live.iD)
            bean.setCreateTime(live.createTime)
            bean.setInbound(live.isInbound)
            bean.setFromUserName(live.fromUserName)
            bean.setFromPhoneNumber(live.fromPhoneNumber)
            bean.setToUserName(live.toUserName)
            bean.setToPhoneNumber(live.toPhoneNumber)
            bean.setExtensionId(live.extensionID)
            bean.setRecordingType(live.recordingType)
            bean.setFromNumberType(live.fromNumberType)
            bean.setToNumberType(live.toNumberType)
            bean.setRestrictedRecording(live.isRestrictedRecording)
            bean.setComplete(live.isComplete)
            bean.setRecordingTransStatus(live.recordingTransStatus)
            bean.setTransLang(live.transLang)
            bean.setTranscriptStatus(live.transcriptStatus)
            val transcript: CmmRecordingTranscriptBean? = live.transcript
            bean.setTranscriptBean(transcript)
            val fileProto = PbxCallHistoryManager.instance.getRecordingFile(live.mediaFileItem?.getID())
            if (fileProto != null) {
                bean.setMediaFile(CmmSIPMediaFileItemBean.protoToMediaFileItemBean(fileProto))
            }
        }
        recording = bean
        return bean
    }

    /** The recording has a finished transcript (status 1). */
    fun hasTranscript(): Boolean = !recordingId().isNullOrEmpty() && recordingItem().getTranscriptStatus() == 1

    /** The language the user had the row translated to; null while it is not translated. */
    fun translationState(): String? = translationLanguage

    fun setTranslationLanguage(language: String?) {
        translationLanguage = language
    }

    fun isShowTranslation(): Boolean = showTranslation

    fun setShowTranslation(show: Boolean) {
        showTranslation = show
    }

    override fun equals(other: Any?): Boolean = other is CallHistoryBean && entry == other.entry

    override fun hashCode(): Int = entry.hashCode()
}
