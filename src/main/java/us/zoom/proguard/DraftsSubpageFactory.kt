/*
 * Maps the drafts tab key to the drafts fragment. The class name the provider gives is the only
 * name instantiateFragment accepts.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Drafts tab page (IMDraftsFragment). */
class DraftsSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.DRAFTS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { IMDraftsFragment::class.java.name }

    /**
     * Null or any other name gives null, and args goes unused.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == IMDraftsFragment::class.java.name) IMDraftsFragment() else null
}
