package us.zoom.proguard

/**
 * One live transcription (caption) line as the caption pages show it. Exactly one of [msgContent]
 * (a line that is not real-time) and [translationText] (a real-time line) holds the text.
 */
data class CaptionData @JvmOverloads constructor(
    val msgId: String,
    val msgContent: String?,
    val speakerId: Long,
    val speakerName: String,
    val timestamp: Long,
    val sourceLanguage: Int,
    val spokenLanguage: Int,
    val isRealTime: Boolean,
    val translationText: String?,
    val resolvedName: String? = null,
    /** The speaker's picture, when the meeting shows avatars. */
    val avatarPath: String? = null,
)
