package us.zoom.proguard

import us.zoom.zphone.server.SipApi

/** Tells the app that controls the user's calls (ISIPCallControlAPI) how a conference call stands. */
object ThirdPartyReporter {
    private const val TAG = "ThirdPartyReporter"

    fun report(conferenceId: String?, status: Int, callId: String, participants: List<ConferenceParticipantInfo>) {
        Logger2.i(TAG, "report conference:$conferenceId call:$callId status:$status parties:${participants.size}")
        SipApi.getCallControlApi()?.notifyConferenceCallStatus(PbxCallStatusNotify(conferenceId ?: callId, status))
    }
}
