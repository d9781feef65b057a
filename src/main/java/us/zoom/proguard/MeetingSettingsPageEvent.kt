package us.zoom.proguard

/** What an in-meeting settings page's controller asks of its page. */
sealed class MeetingSettingsPageEvent {
    /** The setting just turned on needs [permissions]; a result comes back with [requestCode]. */
    class RequestPermissions(val requestCode: Int) : MeetingSettingsPageEvent() {
        val permissions: Array<String> get() = PermissionChecker.NEARBY_DETECTION_PERMISSIONS
    }
}
