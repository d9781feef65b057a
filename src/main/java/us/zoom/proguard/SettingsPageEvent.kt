package us.zoom.proguard

/** What the in-meeting settings list's controller asks of its page. */
sealed class SettingsPageEvent {
    /** Open the video effects page on the tab of [page] (a ZmVideoEffectsFeature tag). */
    class ShowPage(val page: String) : SettingsPageEvent()

    /** Open the settings page. */
    object ClickSettings : SettingsPageEvent()

    /** Open the audio settings. */
    object OpenAudioSetting : SettingsPageEvent()
}
