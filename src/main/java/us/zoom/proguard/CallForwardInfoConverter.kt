package us.zoom.proguard

import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zphone.zpbx.history.CmmCallLog
import us.zoom.zphone.zpbx.history.CmmCallLogEntity
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXShareCallBean

/**
 * A call history row as the share-call page takes it. The callee is the call log's "to" party;
 * on a shared line (SLA) the line's owner is the log's operator entry.
 */
object CallForwardInfoConverter {

    @JvmStatic
    fun convert(bean: CallHistoryBean): PBXShareCallBean {
        val callLog: CmmCallLog? = bean.callLogId()?.let { PbxCallHistoryManager.instance.getCallLog(it) }
        val owner: CmmCallLogEntity? = callLog?.getOperatorInfo()
        return PBXShareCallBean(
            bean.callLogId(),
            bean.callId(),
            bean.createTime(),
            bean.peerName(),
            bean.displayNumber(),
            callLog?.getIsInbound() == true,
            callLog?.isSLA() == true,
            owner?.getExtNumber(),
            owner?.getNumber() ?: "",
            callLog?.getTo()?.getExtNumber(),
        )
    }
}
