package us.zoom.proguard

/** The meeting SDK's conference part the AI Companion dialogs read: the AI Companion settings of a conference. */
class ConfComponent(private val bridge: NativeBridge) {
    private val aicSettingApi: AicSettingApi = AicSettingApi()

    fun getAicSettingApi(): AicSettingApi = aicSettingApi
}

class AicSettingApi {
    /** Whether the conference is a voice notes session (its AI Companion assets are the voice notes). */
    fun isVoiceNotes(confInstInfo: ConfInstInfo): Boolean = isVoiceNotesImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo))

    private external fun isVoiceNotesImpl(confInstInfo: ByteArray): Boolean
}
