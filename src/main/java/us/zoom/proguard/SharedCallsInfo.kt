package us.zoom.proguard

import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

/** One kind of shared calls the user receives (call queues, shared lines, line groups) and its summary line. */
class SharedCallsInfo(val type: ReceiveSharedCallsType, var title: String)
