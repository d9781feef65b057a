package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** What the core answers when a fax was sent: 0 sent, else failed, with the recipients it failed for (null when it names none). */
class SendFaxResult(val sendState: Int, val failedRecipients: List<PhoneProtos.CmmFaxRecipientProto>?)
