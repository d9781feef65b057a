package us.zoom.proguard

/** A language offered in a caption language list, and whether it is the one chosen. */
data class LanguageOption(
    val languageId: Int,
    val languageName: String,
    val selected: Boolean,
)
