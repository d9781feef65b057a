package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto

/** A voicemail topic (intent) as a prioritization filter; checked: the list shows voicemails of the topic. */
class PrioritizationInfo(private val intent: CmmSIPCallVoicemailIntentProto, var isChecked: Boolean) {

    val id: String get() = intent.id

    val label: String get() = intent.name
}
