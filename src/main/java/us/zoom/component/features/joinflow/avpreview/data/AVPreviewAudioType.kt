package us.zoom.component.features.joinflow.avpreview.data

/**
 * How the preview connects audio; AUDIO_NONE means no connection.
 */
enum class AVPreviewAudioType {
    AUDIO_VOIP, //VoIP audio
    AUDIO_PHONE, //phone audio
    AUDIO_NONE //无语音
}
