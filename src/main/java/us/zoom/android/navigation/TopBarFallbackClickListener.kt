package us.zoom.android.navigation

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.profile.MainProfileDialogFragment
import com.belrozo.videobox.fragment.profile.MainProfileFragment
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar
import us.zoom.proguard.ActivityProvider
import us.zoom.proguard.NavigationFragment
import us.zoom.proguard.NavigationTopBarHandlerProvider
import us.zoom.uicommon.activity.ZMActivity

/**
 * Fallback implementation of [ZMPrismMainScreenTopBar.ActionListener] for the navigation top bar.
 *
 * When the page's top bar is enabled, the top bar data's listener is notified.
 * Otherwise the action is forwarded to the top bar handler of the given fragment.
 */
internal class TopBarFallbackClickListener(
    private val page: NavigationPage,
    private val topBarData: NavigationTopBarData,
    private val fragment: Fragment
) : ZMPrismMainScreenTopBar.ActionListener {
    /** The top bar's avatar opens the signed-in user's profile page (a dialog on tablets). */
    override fun onAvatarClick() {
        val activity = fragment.activity as? ZMActivity ?: return
        if (ZmDeviceUtils.isTabletNew(activity)) {
            MainProfileDialogFragment.show(activity.supportFragmentManager)
        } else {
            MainProfileFragment.showProfile(activity)
        }
    }

    override fun onSearchClick() {
        // When the top bar is enabled, the fragment handler is skipped, even if the data's
        // listener is null.
        if ((page.owner.topBar as ZmNavigationTopBarPage).isTopBarEnabled()) {
            topBarData.getActionsListener()?.onDismissed(page.owner.tag)
            return
        }
        // The first matching type wins, and an ActivityProvider acts as its own handler. Any other
        // fragment makes the click a no-op.
        val handler = when (fragment) {
            is NavigationFragment -> fragment.navigationFragmentHandler
            is NavigationTopBarHandlerProvider -> fragment.getNavigationTopBarHandler()
            is ActivityProvider -> fragment
            else -> null
        }
        handler?.onBackRequested()
    }

}
