package us.zoom.proguard

import us.zoom.zphone.zpsi.server.avaya.AvayaParticipant

/** An Avaya call's conference as the conference controller reports it. */
class ConferenceInfo(
    val isRecording: Boolean,
    val isInitiator: Boolean,
    private val participants: List<AvayaParticipant>,
) {
    fun partyCount(): Int = participants.size

    fun parties(): List<AvayaParticipant> = participants
}
