package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType
import com.belrozo.videobox.fragment.ConfMeetingSubChatBuddyChooseFragment
import us.zoom.business.model.SelectContactsParamter
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.contacts.MMSelectContactsActivity

/** Opens the pickers of the people an app page invites to its app; their result comes back to the page. */
object ZappInviteHelper {

    /** The page's request code for the meeting participant picked to send the app to (ZappAppFragment: 1001). */
    const val REQUEST_CONF_INVITE = 1001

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

    /** In a meeting: picks the participant (or everyone) to send the shown app to; the pick comes back with its name. */
    @JvmStatic
    fun showConfInvite(fragment: Fragment) {
        ConfMeetingSubChatBuddyChooseFragment.showWithBuddyInfo(fragment, ZmContextGroupSessionType.CONF_NORMAL,
            REQUEST_CONF_INVITE, true)
    }
}
