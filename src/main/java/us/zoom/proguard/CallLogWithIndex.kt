package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.history.CallLogEntry

/** A call log added to a view, with the position the core inserted it at. */
class CallLogWithIndex(proto: PhoneProtos.CmmCallLogWithIndexProto) {
    val index: Int = proto.index
    val callLog: CallLogEntry = CallLogEntry(proto.callLog)
}
