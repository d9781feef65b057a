package us.zoom.proguard

/** A row of the transcript language picker: the language's name, and its code for the core. */
class LanguageItem(val languageId: String, name: String) : BaseMenuItem(0, name)
