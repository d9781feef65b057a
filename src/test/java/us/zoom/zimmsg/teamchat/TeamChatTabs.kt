package us.zoom.zimmsg.teamchat

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.robolectric.Shadows.shadowOf
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.login.SignInSupport
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.videomeetings.R

/** Signs in from the launcher, opens the main tabs' Team Chat tab and taps the team chat's own tabs by name. */
object TeamChatTabs {

    /** Signs in and taps the main tabs' Team Chat tab; returns the team chat page. */
    @JvmStatic
    fun open(): IMTeamChatFragment {
        val main = SignInSupport.openMainTabs()
        val tabs = ArrayList<View>()
        main.findViewById<View>(R.id.navigationTabs)!!
            .findViewsWithText(tabs, main.getString(R.string.zm_tab_content_team_chat_419860), View.FIND_VIEWS_WITH_TEXT)
        tabs.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ViewModelProvider(main)[NavigationViewModel::class.java].getFragment(IMActivity.TAB_TEAM_CHAT) as IMTeamChatFragment
    }

    /** Taps the team chat's tab named [name] and returns its page once it shows (a page of type [type]). */
    @JvmStatic
    fun <T : Fragment> tap(page: IMTeamChatFragment, name: String, type: Class<T>): T {
        tapText(page.requireView().findViewById(R.id.tab_bar_layout)!!, name)
        return find(page.childFragmentManager, type).single { it.isResumed }
    }

    /** Taps the view under [root] that shows [text] (or the clickable view holding it). */
    @JvmStatic
    fun tapText(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    /** Whether [list] shows on [page]: it has a size and sits in the page's refresh layout, whose error text shows nowhere. */
    @JvmStatic
    fun showsList(page: Fragment, list: RecyclerView): Boolean {
        val error = ArrayList<View>()
        page.requireView().findViewsWithText(error, "SmartRefreshLayout", View.FIND_VIEWS_WITH_TEXT)
        return error.isEmpty() && list.isShown && list.width > 0 && list.height > 0 && list.parent is RefreshLayout
    }

    /** The fragments of [type] under [fm], at any depth. */
    @JvmStatic
    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): List<T> =
        fm.fragments.flatMap { (if (type.isInstance(it)) listOf(type.cast(it)!!) else emptyList()) + find(it.childFragmentManager, type) }
}
