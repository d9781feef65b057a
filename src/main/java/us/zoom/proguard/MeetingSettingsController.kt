package us.zoom.proguard

/**
 * The in-meeting settings container as its child pages reach it: going back from a child page, reloading the
 * settings, and the host's delegate that may take over a setting change.
 */
interface MeetingSettingsController {
    /** Leaves the current child page (the container closes when it is the first one). */
    fun navigateBack()

    /** Whether the user may change the meeting's settings (host or co-host, or a role the account allows). */
    fun canEditSettings(): Boolean

    /** A child page's settings changed: the container redraws what depends on them. */
    fun onChildPageChanged()

    /** Reads the settings again and redraws the pages that show them. */
    fun reloadSettings()

    /** The host's handling of setting changes; null when the host leaves them to the pages. */
    fun getSettingsDelegate(): MeetingSettingsDelegate?
}
