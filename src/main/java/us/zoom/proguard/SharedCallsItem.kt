package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

/** One call queue, shared line or line group (originData: its config from the core) and whether its calls ring here. */
class SharedCallsItem(val type: ReceiveSharedCallsType, var isSelected: Boolean, val originData: Any) {
    val name: String?
        get() = when (originData) {
            is PhoneProtos.CmmPBXCallQueueConfig -> originData.callQueueName
            is PhoneProtos.CmmPBXSLAConfig -> originData.sharedUserName
            is PhoneProtos.CmmPBXSLGConfig -> originData.slgName
            else -> null
        }
}
