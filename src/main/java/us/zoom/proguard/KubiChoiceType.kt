package us.zoom.proguard

/** A choice of the in-meeting Kubi dialog, handed to the meeting screen as a toolbar event. */
sealed class KubiChoiceType {
    /** Open the Kubi stand's settings (the meeting settings page with its Kubi option). */
    object Settings : KubiChoiceType()
}
