package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** A command an app that controls the user's calls sent for a call (ISIPCallControlSinkUI). */
class CallControlCommand(proto: PhoneProtos.CmmPbxDirectCallControlProto) {
    val commandType: Int = proto.cmd
    val traceId: String = proto.traceId
    val transferTarget: String = proto.transferTarget
    val dtmfNumber: String = proto.dtmfNumber
}
