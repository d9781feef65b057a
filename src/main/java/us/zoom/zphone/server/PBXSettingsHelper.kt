package us.zoom.zphone.server

import us.zoom.proguard.MainboardGate

/** Phone settings of the user as the native core holds them. */
object PBXSettingsHelper {

    /** The expanded view of a list item (the cover view with its player, transcript and summary) is off. */
    @JvmStatic
    fun isCoverViewDisabled(): Boolean = MainboardGate.isLoaded() && isCoverViewDisabledImpl()

    private external fun isCoverViewDisabledImpl(): Boolean
}
