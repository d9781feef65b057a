/*
 * Registers the team chat Files tab under its FILES tab key and creates that tab's
 * MMContentFragment on request.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.filecontentv2.MMContentFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Files tab page (filecontentv2's MMContentFragment). */
class FilesSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.FILES.tabKey()

    /**
     * The lambda ignores its argument and returns the same class name each time.
     */
    override val classNameProvider: Function1<Any?, String>
        get() = { MMContentFragment::class.java.name }

    /**
     * Any other or null class name yields null, and args never reach the new fragment.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == MMContentFragment::class.java.name) MMContentFragment() else null
}
