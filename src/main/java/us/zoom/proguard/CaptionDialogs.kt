package us.zoom.proguard

/** The dialog that asks the host to turn on captions: whether it shows, its texts, and whether the request is sent. */
data class RequestCaptionDialog(
    val isShow: Boolean,
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val isFlagSet: Boolean,
)

/** The dialog that offers translated captions: whether it shows, its texts and its two buttons. */
data class TranslationDialog(
    val isShow: Boolean,
    val title: String,
    val message: String,
    val selectLanguageText: String,
    val saveText: String,
)
