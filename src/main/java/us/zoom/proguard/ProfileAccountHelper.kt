package us.zoom.proguard

import android.view.View
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SwitchAccountActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The account menu of the profile page (MainProfileFragment): tapping the account line under the user's
 * name opens a menu anchored to it with "Switch account" (the account switcher) and "Sign out" (the
 * sign-out confirmation). The menu closes when the core starts signing out (PT app event 70) and when
 * the page goes away.
 */
class ProfileAccountHelper(private val fragment: Fragment) {

    private companion object {
        const val MENU_ID_SWITCH_ACCOUNT = 1
        const val MENU_ID_SIGN_OUT = 2
    }

    private var anchorView: View? = null
    private var accountMenu: ActionMenu? = null

    fun bindAnchorView(view: View?) {
        anchorView = view
    }

    fun showAccountMenu() {
        val anchor = anchorView ?: return
        val activity = fragment.activity as? ZMActivity ?: return
        val items = arrayListOf(
            PrismMenuItem(activity.getString(R.string.zm_btn_switch_account)).apply { setId(MENU_ID_SWITCH_ACCOUNT) },
            PrismMenuItem(activity.getString(R.string.zm_btn_signout)).apply { setId(MENU_ID_SIGN_OUT) }
        )
        accountMenu?.dismiss()
        accountMenu = ActionMenu.show(activity, anchor) {
            setMenuItems(arrayListOf(items))
            setDismissOnItemClick(true)
            setOnMenuItemClickListener(ActionMenu.ActionMenuCallback { item ->
                when (item.getId()) {
                    MENU_ID_SWITCH_ACCOUNT ->
                        SwitchAccountActivity.show(activity, R.string.zm_btn_switch_account, true)
                    MENU_ID_SIGN_OUT -> LogoutUiHelper.show(activity)
                }
            })
        }
    }

    /** The core is about to sign out (PT app event 70): the menu's choices no longer apply. */
    fun onPTAppEvent(result: Long) {
        accountMenu?.dismiss()
        accountMenu = null
    }

    fun release() {
        accountMenu?.dismiss()
        accountMenu = null
        anchorView = null
    }
}
