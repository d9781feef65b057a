package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** The department's common-area accounts the core sent (SME members) as rows of the account switch list. */
fun PhoneProtos.SMEMemberInfoProtoList.toSwitchAccountItems(): List<SwitchAccountItem> =
    membersList.map { SwitchAccountItem(it.userId, it.jid, it.displayName, it.isInUse) }
