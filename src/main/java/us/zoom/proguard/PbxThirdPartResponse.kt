package us.zoom.proguard

/**
 * The app's answer to a call-control command of a third-party controller (ISIPCallControlSinkUI
 * onCallControlCommand: cmd on callId); result 0 is success. The kinds below add the call the
 * command produced.
 */
open class PbxThirdPartResponse(val callId: String, val cmd: Int, val result: Int, val reason: String = "") {
    /** The other call of the command (the transfer target, the conference); empty when none. */
    open val relatedCallId: String
        get() = ""
}

class PbxStartWarmTransferResponse(callId: String, cmd: Int, result: Int, val transferCallId: String, reason: String = "") :
    PbxThirdPartResponse(callId, cmd, result, reason) {
    override val relatedCallId: String
        get() = transferCallId
}

class PbxCompleteWarmTransferResponse(callId: String, cmd: Int, result: Int, val transferCallId: String, reason: String = "") :
    PbxThirdPartResponse(callId, cmd, result, reason) {
    override val relatedCallId: String
        get() = transferCallId
}

class PbxBlindTransferResponse(callId: String, cmd: Int, result: Int, val targetNumber: String, reason: String = "") :
    PbxThirdPartResponse(callId, cmd, result, reason) {
    override val relatedCallId: String
        get() = targetNumber
}

class PbxTransferToVoicemailResponse(callId: String, cmd: Int, result: Int, val voicemailExtension: String, reason: String = "") :
    PbxThirdPartResponse(callId, cmd, result, reason) {
    override val relatedCallId: String
        get() = voicemailExtension
}

class PbxStartConferenceResponse(callId: String, cmd: Int, result: Int, val conferenceCallId: String, reason: String = "") :
    PbxThirdPartResponse(callId, cmd, result, reason) {
    override val relatedCallId: String
        get() = conferenceCallId
}

/** A conference call's status, told to the third-party controller. */
class PbxCallStatusNotify(val callId: String, val status: Int)
