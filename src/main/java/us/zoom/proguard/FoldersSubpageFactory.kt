/*
 * Supplies the Folders tab to the team chat pager: the tab key serves as its name, and a fragment
 * is made only when the requested class name is MMFoldersFragment's.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.folderv2.MMFoldersFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Folders tab page (folderv2's MMFoldersFragment). */
class FoldersSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.FOLDERS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { MMFoldersFragment::class.java.name }

    /**
     * A null or different class name returns null instead of a fragment.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == MMFoldersFragment::class.java.name) MMFoldersFragment() else null
}
