package us.zoom.proguard

/**
 * The in-meeting settings container as its child pages reach it: opening another settings page, going back from a
 * child page, reloading the settings, and the host's delegate that may take over a setting change.
 */
interface MeetingSettingsController {
    /** Opens the settings page of a route (MeetingSettingsPage's route factories) on top of the current one. */
    fun navigateTo(route: String)

    /** Leaves the current child page (the container closes when it is the first one). */
    fun navigateBack()

    /** Whether the user may change the meeting's settings (host or co-host, or a role the account allows). */
    fun canEditSettings(): Boolean

    /** The sharing page has a setting to show: the account offers an annotation option and the user may edit settings. */
    fun isSharingSettingsVisible(): Boolean = canEditSettings() &&
        (BusinessLineManager.getConfig().isEnableAllowAnnotation() || BusinessLineManager.getConfig().isEnableShowAnnotatorName())

    /** A child page's settings changed: the container redraws what depends on them. */
    fun onChildPageChanged()

    /** Reads the settings again and redraws the pages that show them. */
    fun reloadSettings()

    /** The host's handling of setting changes; null when the host leaves them to the pages. */
    fun getSettingsDelegate(): MeetingSettingsActions?
}
