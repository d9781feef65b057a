package us.zoom.proguard

/**
 * The speaking-language dialog of live transcription: the language it proposes ([languageId]), its texts and
 * what each of its three buttons does.
 */
data class LanguageDialogParam(
    val languageId: Int,
    val title: String,
    val message: String,
    val positiveButtonInfo: String,
    val positiveButtonClick: () -> Unit,
    val neutralButtonInfo: String,
    val neutralButtonClick: () -> Unit,
    val negativeButtonInfo: String,
    val negativeButtonClick: () -> Unit,
)
