/*
 * Models one voicemail message for a list: fromProto fills absent proto fields with null, 0 or
 * false. Setters then update heard state, transcription status, local audio path, list position
 * and the cached contact. The display name and number come from the nested sender unless
 * loadContactInfo has resolved a contact, and that call clears isDataChanged.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.ZMPhoneSearchHelper

data class MitelVoicemailMessageBean(
    private val messageId: String?,
    private val createTime: Long,
    private val durationSeconds: Int,
    private val sender: MitelVMMessageSenderBean?,
    private var isHeard: Boolean,
    private var transcriptionStatus: Int,
    private val transcription: MitelVMMessageTranscriptionBean?,
    private val isAudioDownloaded: Boolean,
    private val audioUrl: String?,
    private var audioLocalPathWithExt: String?,
    private val audioLocalPathWithoutExt: String?,

    // 缓存的联系人信息
    private var contactInfo: ZmBuddyMetaInfo? = null,
    private var isDataChanged: Boolean = true,
    @Transient private var position: Int? = null,
) {

    fun getMessageIdValue(): String? {
        return messageId
    }

    fun getCreateTimeValue(): Long {
        return createTime
    }

    fun getDurationSecondsValue(): Int {
        return durationSeconds
    }

    fun getSenderValue(): MitelVMMessageSenderBean? {
        return sender
    }

    fun isHeardValue(): Boolean {
        return isHeard
    }

    fun setHeardValue(heard: Boolean) {
        isHeard = heard
    }

    fun getTranscriptionStatusValue(): Int {
        return transcriptionStatus
    }

    fun setTranscriptionStatusValue(status: Int) {
        transcriptionStatus = status
    }

    fun getTranscriptionValue(): MitelVMMessageTranscriptionBean? {
        return transcription
    }

    fun isAudioDownloadedValue(): Boolean {
        return isAudioDownloaded
    }

    fun getAudioUrlAlias(): String? {
        return audioUrl
    }

    fun getAudioLocalPathWithExtValue(): String? {
        return audioLocalPathWithExt
    }

    fun setAudioLocalPathWithExtValue(path: String?) {
        audioLocalPathWithExt = path
    }

    fun getAudioLocalPathWithoutExtValue(): String? {
        return audioLocalPathWithoutExt
    }

    fun getContactInfoValue(): ZmBuddyMetaInfo? {
        return contactInfo
    }

    fun setContactInfoValue(info: ZmBuddyMetaInfo?) {
        contactInfo = info
    }

    fun getPositionValue(): Int? {
        return position
    }

    fun setPositionValue(value: Int?) {
        position = value
    }

    fun isDataChangedValue(): Boolean {
        return isDataChanged
    }

    fun setDataChangedValue(changed: Boolean) {
        isDataChanged = changed
    }

    /**
     * The fallback order is contact screen name, then sender name, then sender number. With no
     * contact, a null name and extension "200", it returns "200".
     */
    fun getSenderDisplayName(): String? {
        contactInfo?.screenName?.let {
            return it
        }
        return sender?.getNameAlias() ?: getSenderNumber()
    }

    /**
     * A non-empty extension wins; otherwise the external number is returned even if it is null or
     * empty. With extension "" and external number "300", the result is "300". With no sender, the
     * result is null.
     */
    fun getSenderNumber(): String? {
        val number: String? = sender?.let {
            if (sender.getExtensionAlias().isNullOrEmpty()) {
                sender.getExternalNumberAlias()
            } else {
                sender.getExtensionAlias()
            }
        }
        return number
    }


    /**
     * Returns true only when this call fills contactInfo. An already cached contact, an empty
     * search or a result without meta info all return false, and the flag is cleared on every
     * path.
     */
    fun loadContactInfo(): Boolean {
        isDataChanged = false
        if (contactInfo == null) {
            // The sender number is passed through formatDialNumber before the search, so the
            // lookup runs on the formatted form.
            val contact = ZMPhoneSearchHelper.getInstance().getSearchResult(
                PhoneNumberFormatter.formatDialNumber(getSenderNumber()), false
            )
            contact?.let {
                contactInfo = it.getBuddyMetaInfo()
            }
            return contactInfo != null
        }
        return false
    }

    companion object {

        fun fromProto(proto: PhoneProtos.MitelVMMessageProto): MitelVoicemailMessageBean {
            val messageId = if (proto.hasMessageId()) proto.messageId else null
            val createTime = if (proto.hasCreateTime()) proto.createTime else 0L
            // The value is converted with toInt(); absent numeric and boolean fields become 0 or
            // false.
            val durationSeconds = if (proto.hasDurationSeconds()) proto.durationSeconds.toInt() else 0
            // Nested beans are built only when present, so with no sender both getSenderNumber and
            // getSenderDisplayName return null unless a contact with a screen name is cached.
            val sender = if (proto.hasSender()) MitelVMMessageSenderBean.fromProto(proto.sender) else null
            val isHeard = if (proto.hasIsHeard()) proto.isHeard else false
            val transcriptionStatus = if (proto.hasTranscriptionStatus()) proto.transcriptionStatus else 0
            val transcription =
                if (proto.hasTranscription())
                    MitelVMMessageTranscriptionBean.fromProto(proto.transcription)
                else null
            val isAudioDownloaded = if (proto.hasIsAudioDownloaded()) proto.isAudioDownloaded else false
            val audioUrl = if (proto.hasAudioUrl()) proto.audioUrl else null
            val audioLocalPathWithExt =
                if (proto.hasAudioLocalPathWithExt()) proto.audioLocalPathWithExt else null
            val audioLocalPathWithoutExt =
                if (proto.hasAudioLocalPathWithoutExt()) proto.audioLocalPathWithoutExt else null

            // Only the eleven proto-backed values are passed, so contactInfo and position start
            // null and isDataChanged starts true.
            return MitelVoicemailMessageBean(
                messageId,
                createTime,
                durationSeconds,
                sender,
                isHeard,
                transcriptionStatus,
                transcription,
                isAudioDownloaded,
                audioUrl,
                audioLocalPathWithExt,
                audioLocalPathWithoutExt
            )
        }
    }
}
