package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The emergency (911) details the core keeps for one call-history entry (CmmCallLog.getEmergencyInfo).
 */
class CmmSIPCallHistoryEmergencyInfoBean private constructor(
    val proto: PhoneProtos.CmmSIPCallHistoryEmergencyInfoProto
) {
    companion object {
        @JvmStatic
        fun protoToSIPHistoryEmerengencyInfo(
            proto: PhoneProtos.CmmSIPCallHistoryEmergencyInfoProto
        ): CmmSIPCallHistoryEmergencyInfoBean = CmmSIPCallHistoryEmergencyInfoBean(proto)
    }
}
