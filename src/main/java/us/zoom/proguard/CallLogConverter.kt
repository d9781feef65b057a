package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.history.CallLogEntry

/** The core's call log protos as CallLogEntry values. */
object CallLogConverter {
    @JvmStatic
    fun toCallLogEntry(proto: PhoneProtos.CmmCallLogProto): CallLogEntry = CallLogEntry(proto)

    /** The entries in list order. */
    @JvmStatic
    fun toCallLogEntries(list: PhoneProtos.CmmCallLogProtoList): List<CallLogEntry> =
        list.callLogsList.map { CallLogEntry(it) }
}
