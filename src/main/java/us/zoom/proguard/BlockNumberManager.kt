package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem
import us.zoom.zphone.zpbx.server.CmmVoicemailService
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI

/**
 * The voicemail requests of the phone pages, over the PBX module's voicemail service; its events
 * reach the listeners added here through CmmVoicemailServiceSinkUI. Without a PBX module every
 * request fails (null / false).
 */
class BlockNumberManager private constructor() {

    companion object {
        private const val TAG = "BlockNumberManager"

        private const val FILTER_TRASH = 16

        /** The filter menu's types: unread, follow-up, lines, VIP contacts, prioritization, conversations. */
        private val MENU_FILTERS = intArrayOf(2, 4, 8, 32, 64, 128)

        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BlockNumberManager() }

        @JvmStatic
        fun getInstance(): BlockNumberManager = INSTANCE
    }

    private val voicemailService: CmmVoicemailService?
        get() = AppModuleHolder.instance.pbxModule?.getVoicemailService()

    /**
     * Blocks the number of a voicemail's caller, with the reason picked (and what the user wrote about it);
     * false when it could not be asked for.
     */
    @JvmOverloads
    fun blockNumber(bean: BlockNumberParams?, reason: String?, comment: String? = ""): Boolean {
        if (bean == null || bean.getNumber().isNullOrEmpty()) {
            return false
        }
        return voicemailService?.blockPhoneNumber(bean.toBlockRequest(reason, comment)) ?: false
    }

    fun addListener(listener: CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListener?) {
        CmmVoicemailServiceSinkUI.getInstance().addListener(listener)
    }

    fun removeListener(listener: CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListener?) {
        CmmVoicemailServiceSinkUI.getInstance().removeListener(listener)
    }

    fun getVoicemailByCallId(callId: String?): VoicemailInfo? =
        voicemailService?.getVoiceMailItemBeanByCallId(callId)

    /** Asks the core to delete the voicemail; the outcome arrives as onVoiceMailDeleted. */
    fun deleteVoicemail(voicemailId: String?): Boolean {
        if (voicemailId.isNullOrEmpty()) {
            return false
        }
        val ok = voicemailService?.deleteVoiceMail(listOf(voicemailId)) ?: false
        Logger2.info(TAG, "[deleteVoicemail] id: %s, requested: %b", voicemailId, ok)
        return ok
    }

    /** The request id; the play URL arrives as onRequestDoneForPlayVoicemailURL. */
    fun requestPlayVoicemailURL(voicemailId: String?): String? =
        voicemailService?.requestPlayVoicemailUrl(voicemailId)

    /** The file arrives as onMediaFileDownloadProgress / onMediaFileDownloadFinished under requestId. */
    fun requestDownloadMediaFile(fileId: String?, requestId: String?): Boolean =
        voicemailService?.requestDownloadMediaFile(fileId, requestId) ?: false

    /** Asks the core to delete every voicemail of the list. */
    fun clearAllVoicemails() {
        voicemailService?.clearAllVoiceMail()
    }

    fun updateUnreadState(voicemailId: String?, unread: Boolean): Boolean {
        if (voicemailId.isNullOrEmpty()) {
            return false
        }
        return voicemailService?.updateVoiceMailReadStatus(listOf(voicemailId), unread) ?: false
    }

    /** The core's voicemail entry (transcript, task); null when the core does not hold it. */
    /** The voicemails not listened to yet (the voicemail chip's badge); 0 without a PBX module. */
    fun getUnreadCount(): Int = voicemailService?.getTotalUnreadVoiceMailCount() ?: 0

    /** Members may delete their own voicemails and chat mails (the account's policy, from the core). */
    val isDeleteEnabled: Boolean
        get() = voicemailService?.isDeleteEnabled() ?: false

    fun getVoicemailItem(voicemailId: String?): CmmSIPVoiceMailItem? =
        if (voicemailId.isNullOrEmpty()) null else voicemailService?.getVoiceMailItemByID(voicemailId)

    /** The transcript arrives as onRequestDoneForVoiceMailTranscript. */
    fun requestTranscript(voicemailId: String?): Boolean =
        voicemailService?.requestForVoiceMailTranscript(voicemailId) ?: false

    /** Shares the voicemail with the recipients (privately or not); delay in milliseconds, lazyMode = only when not cached. */
    fun shareVoicemail(
        voicemailId: String?,
        isPrivate: Boolean,
        recipients: PhoneProtos.CmmPbxVoicemailShareRecipientList,
        lazyMode: Boolean,
        delayMillis: Int,
    ): Boolean = voicemailService?.requestShareVoicemail(voicemailId, isPrivate, recipients, lazyMode, delayMillis) ?: false

    /** The caller's masked details arrive as the voicemail's partial-info answer. */
    fun requestPartialInfo(voicemailId: String): Boolean =
        voicemailService?.requestForVoicemailPartialInfo(voicemailId) ?: false

    /** The task arrives as onRequestDoneForTranscriptTask; delay in seconds, lazyMode = only when not cached. */
    fun requestTask(voicemailId: String?, delay: Int, lazyMode: Boolean): String? =
        voicemailService?.requestForGetTranscriptTask(voicemailId, delay, lazyMode)

    /** Sends the edited task (text, status, the user's vote); the outcome arrives as onRequestDoneForUpdateTranscript. */
    fun updateTask(voicemailId: String?, task: PhoneProtos.CmmSIPCallTranscriptTaskProto?, delay: Int, lazyMode: Boolean): String? =
        voicemailService?.requestForUpdateTranscriptTask(voicemailId, task, delay, lazyMode)

    /** Shows the voicemail's task in the user's task list (the service hub's tasks). */
    fun openInTasks(voicemailId: String): Boolean =
        voicemailService?.viewTaskByServiceHub(voicemailId) ?: false

    /** Deletes the downloaded media file (and its attachment) of a voicemail from the device. */
    fun deleteMediaFile(fileId: String?): Boolean {
        if (fileId.isNullOrEmpty()) {
            return false
        }
        return voicemailService?.deleteMediaAndAttachmentFile(fileId) ?: false
    }

    /** Downloads the attachment (the thumbnail) of a video voicemail's media file. */
    fun fetchMediaFile(fileId: String?): String? =
        voicemailService?.requestDownloadMediaAttachment(fileId)

    /** Whether the voicemail filter of this type (a bit of the core's filter mask) is on. */
    fun isFilterEnabled(filterType: Int): Boolean =
        voicemailService?.isVoicemailFilterSelected(filterType) ?: false

    fun setFilterEnabled(filterType: Int, enabled: Boolean): Boolean =
        voicemailService?.setVoicemailSelectFilterType(filterType, enabled) ?: false

    /** The page shows the recently deleted voicemails (filter type 16). */
    fun isInTrash(): Boolean = isFilterEnabled(FILTER_TRASH)

    /** Whether a filter of the filter menu is on. */
    fun hasActiveFilter(): Boolean = MENU_FILTERS.any { isFilterEnabled(it) }

    /** Switches every filter of the filter menu off. */
    fun clearFilters() {
        MENU_FILTERS.forEach { setFilterEnabled(it, false) }
    }

    /** The lines whose voicemails the user can see, with whether each is checked; null without the voicemail service. */
    fun getFilters(): List<VoicemailFilter>? {
        val service = voicemailService ?: return null
        val relationships = service.getVoicemailSharedRelationships() ?: return null
        val checked = service.getCheckedVoicemailSharedRelationships().orEmpty()
        return relationships.filterNotNull().map { VoicemailFilter(it, checked.contains(it.extensionId)) }
    }

    fun setLineChecked(lineId: String?, checked: Boolean) {
        voicemailService?.checkVoicemailSharedRelationship(lineId, checked)
    }

    fun hasCheckedLine(): Boolean =
        !voicemailService?.getCheckedVoicemailSharedRelationships().isNullOrEmpty()
}
