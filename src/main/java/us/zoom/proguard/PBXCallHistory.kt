package us.zoom.proguard

import android.os.Parcelable
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.parcelize.Parcelize
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * One entry of the phone history as the pages show it: a voicemail (id = voicemailId) or a call,
 * with its peer, its media file and the play state a page keeps across the cover view.
 */
@Parcelize
class PBXCallHistory(
    var id: String = "",
    var voicemailId: String? = null,
    var callId: String? = null,
    /** The call log entry a call-history item stands for. */
    var callLogId: String? = null,
    /** The chat session the entry is shown in (voicemail cards in a chat). */
    var sessionId: String? = null,
    var createTime: Long = 0,
    /** The peer's name as shown, and its number (raw, and formatted for display). */
    var displayName: String? = null,
    var number: String? = null,
    var displayNumber: String? = null,
    /** The peer's chat contact, when the number belongs to one. */
    var jid: String? = null,
    /** Caller / callee numbers and the extension of a call-log entry (call back uses them). */
    var fromNumber: String? = null,
    var toNumber: String? = null,
    var extension: String? = null,
    /** The recipients of a voicemail left for a group (call queue, shared line). */
    var toName: String? = null,
    /** Who shared the voicemail with the user, if it was shared. */
    var sharedBy: String? = null,
    var otherInfo: String? = null,
    /** -1 unknown peer, 0 a plain number, other values a contact kind. */
    var peerType: Int = 0,
    var isUnread: Boolean = false,
    var isFollowUp: Boolean = false,
    /** 2, 3, 5 (threat), 50 (abuse): the phone system's flags on the voicemail. */
    var voicemailStatus: Int = 0,
    /** 2 likely fraud, 3 strong fraud. */
    var spamType: Int = 0,
    var isMarkedSafe: Boolean = false,
    /** The caller-identity check of the number (STIR/SHAKEN result). */
    var verifyResult: Int = 0,
    var isCallLogItem: Boolean = false,
    var isSharedLine: Boolean = false,
    var canShare: Boolean = false,
    var isAllowDelete: Boolean = false,
    var isCallbackDisabled: Boolean = false,
    /** The transcript's language, and the language the user had it translated to. */
    var language: String? = null,
    var translationLanguage: String? = null,
    var isShowingTranslation: Boolean = false,
    /** End-to-end encrypted: streamed and decrypted with devKey instead of downloaded. */
    var isEncrypted: Boolean = false,
    var devKey: String? = null,
    var mediaFile: CmmSIPMediaFileItemBean? = null,
    /** Seconds played when the card handed the item to the cover view. */
    var savedPlayPosition: Int = 0,
    var wasPlaying: Boolean = false,
    /** Where the cover view starts playing (seconds), and whether it starts on its own. */
    var seekPosition: Int = 0,
    var isAutoPlay: Boolean = false,
    var playWhenReady: Boolean = false,
    /** The call recording the entry plays (a call-history entry); null for a voicemail. */
    var recordingItem: CmmSIPRecordingItemBean? = null,
    /** An archived entry: playing it or showing its translation leaves the list's flags as they are. */
    var isArchived: Boolean = false,
    /** The cover view asks for the entry's content again shortly after it opens. */
    var needsRefresh: Boolean = false,
    /** The AI summary of the call (a call-history entry), as the call log names it; null without one. */
    var callSummaryId: String? = null,
    /** The call log's summary state: 0 none, 1 only the id is known, 2 detail available, 4 failed. */
    var callSummaryState: Int = 0,
    /** A call-history entry in the recently deleted list. */
    var isDeleted: Boolean = false,
    var isMissedCall: Boolean = false,
    /** The peer's chat contact (a call-history entry), when the number belongs to one. */
    var contactInfo: ZmBuddyMetaInfo? = null,
) : Parcelable {

    val recordingId: String?
        get() = recordingItem?.getId()

    val isRecording: Boolean
        get() = recordingItem != null

    /** There is something to play: a voicemail's media file or a call's recording. */
    val isPlayable: Boolean
        get() = mediaFile != null || recordingItem != null

    /** A voicemail of the voicemail list; the caller's name comes from the core's voicemail item. */
    constructor(info: VoicemailInfo) : this(
        id = info.id,
        voicemailId = info.id,
        callId = info.callId,
        createTime = info.createTime,
        isAllowDelete = info.isAllowDelete,
        displayName = AppModuleHolder.instance.pbxModule?.getVoicemailService()?.getVoiceMailItemByID(info.id)?.getFromUserName(),
    )

    /** A row of the call history list. */
    constructor(bean: CallHistoryBean) : this(
        id = bean.callLogId() ?: "",
        callId = bean.callId(),
        callLogId = bean.callLogId(),
        createTime = bean.createTime(),
        displayName = bean.peerName(),
        number = bean.phoneNumber(),
        displayNumber = bean.displayNumber(),
        jid = bean.buddyMetaInfo()?.getJid(),
        isCallLogItem = true,
        translationLanguage = bean.translationState(),
        isShowingTranslation = bean.isShowTranslation(),
        mediaFile = bean.recordingItem().getMediaFile(),
        recordingItem = if (bean.recordingId().isNullOrEmpty()) null else bean.recordingItem(),
        callSummaryId = bean.callSummaryId(),
        callSummaryState = bean.summaryStatus(),
        isDeleted = bean.isDeleted(),
        isMissedCall = bean.isMissedCall(),
        contactInfo = bean.buddyMetaInfo(),
    )

    /** Played from a downloaded file (plain items with a media file); the others are streamed. */
    fun isLocal(): Boolean = mediaFile != null && !isEncrypted

    fun isFileDownloaded(): Boolean = mediaFile?.isFileExist() == true

    fun canDelete(): Boolean = isAllowDelete

    /** The topics the AI Companion found in the voicemail (from the core's voicemail item). */
    val intentResults: PhoneProtos.CmmSIPCallIntentResultProtoList?
        get() = AppModuleHolder.instance.pbxModule?.getVoicemailService()?.getVoiceMailItemByID(id)?.getIntentResults()

    /** The core's voicemail item says this voicemail may not be shared. */
    fun isSharingRestricted(): Boolean =
        AppModuleHolder.instance.pbxModule?.getVoicemailService()?.getVoiceMailItemByID(id)?.isSharingRestricted() == true
}
