package us.zoom.proguard

/**
 * The dialog a participant's request to start captions (and translation) opens for the host: who asked, what for,
 * and the dialog's texts.
 */
data class CaptionRequestDialogInfo(
    val isShow: Boolean,
    val requestorId: Long,
    val isTurnOnCaption: Boolean,
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val tip: String,
    val isFlagSet: Boolean,
)
