/*
 * A two-tab sample screen built on AbsMultiTabFragment, with no filter model and no tab key.
 * getTabList supplies tab items, and createTabFragment turns each item's type into a content
 * fragment. showAsActivity hosts the screen in SimpleActivity using its class name.
 */
package us.zoom.zimmsg.teamchat.sample

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.FilterData
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.TabItem2
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.ToolbarConfig

class DemoTabFragment : AbsMultiTabFragment<Unit, FilterData>() {

    companion object {
        @JvmStatic
        fun showAsActivity(fragment: Fragment, args: Bundle) {
            // The activity finds this screen by class name, so a rename or move must keep the name
            // reachable.
            SimpleActivity.show(
                fragment, DemoTabFragment::class.java.name, args, 0, false, true
            )
        }
    }
    /**
     * Type 0 and type 1 both yield a fresh CLAllFragment; any other type yields null.
     */
    override fun createTabFragment(data: TabItem2): Fragment? {
        return when(data.type) {
            0 -> CLAllFragment()
            1 -> CLAllFragment()
            else -> {
                return null
            }
        }
    }

    override fun getFilterViewModel(): FilterViewModel2<FilterData>? {
        return null
    }

    override fun getTabKey(): String? {
        return null
    }

    /**
     * Both tabs share one title string; their types 0 and 1 are the only ones createTabFragment
     * can build.
     */
    override fun getTabList(): List<TabItem2> {
        return listOf(TabItem2(0,AppResources.string.zm_tab_content_team_chat_419860,""), TabItem2(1, AppResources.string.zm_tab_content_team_chat_419860, ""))
    }

    override fun getTopBarConfig(): ToolbarConfig {
        val topBarConfig = ToolbarConfig()
        topBarConfig.setPosition(AppResources.string.zm_tab_content_team_chat_419860)
        return topBarConfig
    }
}
