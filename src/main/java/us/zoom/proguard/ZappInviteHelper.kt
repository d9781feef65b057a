package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.business.model.SelectContactsParamter
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.contacts.MMSelectContactsActivity

/** Opens the pickers of the people an app page invites to its app; their result comes back to the page. */
object ZappInviteHelper {

    /** The page's request code for the chat contacts picked to invite (ZappAppFragment: 1002). */
    const val REQUEST_INVITE_BUDDIES = 1002

    /** Picks chat contacts to send the app [appName] to. */
    @JvmStatic
    fun showInvite(fragment: Fragment, appName: String, source: Int) {
        val context = fragment.context ?: return
        val parameter = SelectContactsParamter()
        parameter.title = appName.ifEmpty { context.getString(AppResources.string.zm_btn_invite) }
        parameter.btnOkText = context.getString(AppResources.string.zm_btn_invite)
        parameter.isAnimBottomTop = true
        parameter.includeMe = false
        parameter.includeRobot = false
        Logger2.info("ZappInviteHelper", "showInvite from source $source")
        MMSelectContactsActivity.show(fragment, parameter, REQUEST_INVITE_BUDDIES, null)
    }
}
