package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** One party of a phone conference, as a call controller is told it (ThirdPartyReporter). */
data class ConferenceParticipantInfo(
    val memberId: String,
    val name: String,
    val number: String,
    val isHold: Boolean,
    val isModerator: Boolean,
)

object ParticipantMapper {
    @JvmStatic
    fun toInfo(proto: PhoneProtos.ConferenceParticipantProto): ConferenceParticipantInfo =
        ConferenceParticipantInfo(proto.memberId, proto.name, proto.number, proto.ishold, proto.ismoderator)
}
