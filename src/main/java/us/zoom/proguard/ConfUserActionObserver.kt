package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto

/**
 * Receives the callbacks that ZmConfUserActionUniversalUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ConfUserActionObserver {
    fun HideDialog(dialogType: Int, m: UuiConfUserKeyProto) {}
    fun OnDialogUpdated(dialogType: Int, m: UuiConfUserKeyProto) {}
    fun ShowDialog(dialogType: Int, m: UuiConfUserKeyProto) {}
}
