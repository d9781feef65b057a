/*
 * Links the Mentions tab key to IMMentionFragment: the class-name provider ignores its argument
 * and always names that class, and instantiateFragment creates a fragment only for exactly that
 * name, returning null for any other.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.mention.IMMentionFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Mentions tab page (IMMentionFragment). */
class MentionsSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.Mention.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { IMMentionFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == IMMentionFragment::class.java.name) IMMentionFragment() else null
}
