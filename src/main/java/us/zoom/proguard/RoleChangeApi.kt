/*
 * Passes the grant-co-owner dialog's steps to the core's user-action facade: fetch the dialog data
 * for a dialog type and user key, then either confirm with data or cancel. Each call asks the
 * bridge for the facade again, and the class keeps no state of its own.
 */
package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/** Granting a user a role (host, co-host, permissions) through the core's user-action dialog facade. */
class RoleChangeApi(private val bridge: NativeBridge) {
    fun getGrantCoOwnerData(dialogType: Int, userKey: ConfAppProtos.UuiConfUserKeyProto): ConfAppProtos.UuiGrantCoOwnerDataProto =
        bridge.getConfUserActionUniversalUi().getGrantCoOwnerDialogData2(dialogType, userKey)

    fun grantCoOwner(dialogType: Int, userKey: ConfAppProtos.UuiConfUserKeyProto, data: ConfAppProtos.UuiGrantCoOwnerDataProto) {
        bridge.getConfUserActionUniversalUi().confirmDialog(dialogType, userKey, data)
    }

    fun cancelGrantCoOwner(dialogType: Int, userKey: ConfAppProtos.UuiConfUserKeyProto) {
        bridge.getConfUserActionUniversalUi().cancelDialog(dialogType, userKey)
    }
}
