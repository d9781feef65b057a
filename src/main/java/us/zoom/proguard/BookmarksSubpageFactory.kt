/*
 * Registers the Bookmarks tab with the team chat pager: the tab key names it, the provider always
 * answers IMBookmarkFragment's class name, and only that name is instantiated.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Bookmarks tab page (IMBookmarkFragment). */
class BookmarksSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.BOOKMARKS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { IMBookmarkFragment::class.java.name }

    /**
     * Any other class name gives null; args are not used.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == IMBookmarkFragment::class.java.name) IMBookmarkFragment() else null
}
