package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos.PBXVoiceMailHistoryProto

/** A voicemail as a row of the voicemail tab: the call it was left on and its times. */
data class VoicemailInfo(
    override val id: String,
    val callId: String,
    override val createTime: Long,
    override val deleteTime: Long,
    override val isAllowDelete: Boolean,
    override val isChangePending: Boolean
) : ChatMailInfo {
    override val sortTime: Long
        get() = createTime

    companion object {
        @JvmStatic
        fun fromProto(proto: PBXVoiceMailHistoryProto): VoicemailInfo = VoicemailInfo(
            proto.id, proto.callId, proto.createTime, proto.deleteTime, proto.isAllowDelete, proto.isChangePending
        )
    }
}
