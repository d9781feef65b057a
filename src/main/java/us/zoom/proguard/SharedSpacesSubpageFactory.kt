package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.sharedspaces.IMSharedSpacesFragment
import us.zoom.zimmsg.teamchat.sharedspaces.IMShareSpaceChannelsFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/**
 * Builds the team chat's Shared spaces tab page (IMSharedSpacesFragment); a subpage naming one shared space
 * (SHARED_SPACE_ID_KEY) gets that space's channels (IMShareSpaceChannelsFragment).
 */
class SharedSpacesSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.SHARED_SPACES.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { IMSharedSpacesFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? = when {
        args?.getString("SHARED_SPACE_ID_KEY") != null -> IMShareSpaceChannelsFragment()
        className == IMSharedSpacesFragment::class.java.name -> IMSharedSpacesFragment()
        else -> null
    }
}
