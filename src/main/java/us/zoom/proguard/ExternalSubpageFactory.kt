/*
 * Maps the External tab's key to IMExternalFragment: the class name it reports is the only one
 * instantiateFragment builds.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.external.IMExternalFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's External tab page (IMExternalFragment). */
class ExternalSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.EXTERNAL.tabKey()

    /**
     * The provider ignores its argument and always names IMExternalFragment.
     */
    override val classNameProvider: Function1<Any?, String>
        get() = { IMExternalFragment::class.java.name }

    /**
     * Any other class name, including null, yields null.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == IMExternalFragment::class.java.name) IMExternalFragment() else null
}
