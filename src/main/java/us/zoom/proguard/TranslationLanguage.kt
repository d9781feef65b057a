package us.zoom.proguard

import java.util.Locale

/**
 * One language messages can be translated into: its code as the core names it and the name shown
 * in the language lists, in the device's language.
 */
class TranslationLanguage(val code: String) {
    val displayName: String
        get() = Locale.forLanguageTag(code).displayName.ifEmpty { code }

    private var selected = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
