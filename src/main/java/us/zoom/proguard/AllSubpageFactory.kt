/*
 * The three members agree on one class: the provider yields CLAllFragment's name, and only that
 * name builds a fragment.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's All tab page (CLAllFragment). */
class AllSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.ALL.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { CLAllFragment::class.java.name }

    /**
     * A null or different class name returns null; args are not passed on.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == CLAllFragment::class.java.name) CLAllFragment() else null
}
